/*
 * Binds a search result header to a TopInfoController. It shows or hides views from two
 * ObservableBooleans, visible and loading, and sets the title from an ObservableField. Each
 * observable has its own slot and its own dirty bit, and a new model or a full rebind sets a bit
 * that falls in all three masks. executeBindings copies and clears the bits under the lock,
 * re-reads and re-registers only the observables whose mask is hit, then updates only the views
 * tied to those masks.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.fragments.lib.TopInfoController;
import com.music.free.online.infinity.R;

public class SearchPlayBinding extends ListBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps ids to slots 4 to 6 of the 7-entry array; slots 0 to 3 are filled without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    
    /**
     * Bit 0x1 is visible, 0x2 title, 0x4 loading, 0x8 a new view model and 0x10 a full rebind.
     * Bits 0x20 to 0x100 are set only on the local copy in executeBindings().
     */
    private long dirtyFlags = -1L;
    
    /**
     * The layout root, taken from slot 0.
     */
    private final android.support.v4.widget.NestedScrollView rootLayout;
    
    public SearchPlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    /**
     * Each cast must match the view in that slot and ListBaseBinding's parameter order; slot 2 is
     * passed as groupOne and slot 1 as groupTwo.
     */
    private SearchPlayBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is visible, 1 is title and 2 is loading. They must match
        // onFieldChange and the updateRegistration calls in executeBindings().
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        // Clears the tags on the views this class updates, once mapBindings has found them.
        this.groupOne.setTag(null);
        this.groupTwo.setTag(null);
        this.rootLayout = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Replaces the pending bits with 0x10 instead of adding to them.
     */
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 falls in every mask in executeBindings() (0x19, 0x1a, 0x1c), so all three values are
                // re-read and all views updated.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    /**
     * True from construction until the first executeBindings, and again after any change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only variable id 18 is accepted and goes to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((TopInfoController) variable);
        }
        
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Bit 0x8 falls in all three masks, so a new model, even null, makes every observable be
     * re-read and re-registered and every view be updated.
     */
    public void setViewModel(TopInfoController ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 18 changed before asking for a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    /**
     * The slot index decides which observable changed: 0 visible, 1 title, 2 loading. Returning
     * true leads the library to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to the observable's value as a whole; any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Sets only bit 0x2, so just the title text is rebound.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Sets only bit 0x4, so just groupTwo's visibility is rebound.
     */
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock so a change that comes in during binding is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelVisibleBooleanTrueViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelLoading = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelLoadingBooleanTrueViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelVisible = null;
        com.jalvavo.music.fragments.lib.TopInfoController viewModel = this.viewModel;
        boolean viewModelVisibleB = false;
        boolean viewModelLoadingB = false;
        
        // Mask 0x1f covers all five bits, so this skips all reads when nothing relevant is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {
        
        
        if ((dirtyFlags & 0x19L) != 0) {
            
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Moves slot 0 onto the current model's visible observable; a null model
                    // leaves the slot unregistered.
                    updateRegistration(0, viewModelVisible);
            
            
                    // A null model or a null observable leaves viewModelVisibleB false, which
                    // gives View.GONE.
                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleB = viewModelVisible.get();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelVisibleB) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleBooleanTrueViewVISIBLEViewGONE = ((viewModelVisibleB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    
                            if (viewModel != null) {
                                // read viewModel.title
                                viewModelTitle = viewModel.getTitle();
                            }
                            // Moves slot 1 onto the current title observable.
                            updateRegistration(1, viewModelTitle);
                    
                    
                            // A null title observable leaves viewModelTitleGet null, and that null
                            // is then passed to setText.
                            if (viewModelTitle != null) {
                                // read viewModel.title.get()
                                viewModelTitleGet = viewModelTitle.get();
                            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves slot 2 onto the current loading observable.
                    updateRegistration(2, viewModelLoading);
            
            
                    // A missing loading observable leaves viewModelLoadingB false, so groupTwo is
                    // hidden.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingB = viewModelLoading.get();
                    }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelLoadingB) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingBooleanTrueViewVISIBLEViewGONE = ((viewModelLoadingB) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // Only the views whose mask matched are touched. For example, a title-only change (0x2)
        // gives 0x2 & 0x19 = 0 and 0x2 & 0x1c = 0, so only setText runs. groupOne and titleText
        // share the visible value.
        if ((dirtyFlags & 0x19L) != 0) {
            
            this.groupOne.setVisibility(viewModelVisibleBooleanTrueViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelVisibleBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            
            // Loading true gives View.VISIBLE; false or missing gives View.GONE.
            this.groupTwo.setVisibility(viewModelLoadingBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            
            // Sets the title text after its visibility, both on titleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
