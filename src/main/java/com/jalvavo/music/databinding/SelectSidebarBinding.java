/*
 * Binds a SongSelectViewModel to a selection screen. The recycler list is fed the model's adapter,
 * and an empty view follows emptyVisible. rightLayout is shown only while confirmEnabled is true
 * and closes on click, and centerLayout adds to the playlist on click. The two ObservableBooleans
 * are observed as local fields 0 and 1. Their changes, a new view model or invalidateAll set dirty
 * bits, and executeBindings recomputes only the views those bits reach. A root view can also be
 * set under variable id 14, but it is only stored.
 */
package com.jalvavo.music.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.fragments.SelectAdapter;
import com.jalvavo.music.views.EmptyView;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;
import com.jalvavo.music.viewmodels.SongSelectViewModel;
import com.music.free.online.infinity.R;

public class SelectSidebarBinding extends RecyclerSidebarBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 emptyVisible changed, 0x2 confirmEnabled changed, 0x8 view model replaced and 0x10
     * full rebind. The -1 start value lasts only until invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final EmptyView emptyView;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    static {
        sViewsWithIds.put(R.id.select_title, 5);
        sViewsWithIds.put(R.id.select_sidebar, 6);
    }

    public SelectSidebarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 7 slots: tagged views at 0 to 4, and the views with ids select_title
        // and select_sidebar at 5 and 6, as registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectSidebarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // leftLayout and sidebar come from the id slots 5 and 6; only the tagged views have their
        // tags cleared below.
        super(bindingComponent, root, 2
                , (LinearRecyclerView) bindings[3]
                , (Sidebar) bindings[6]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView = (EmptyView) bindings[4];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.centerLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        // In onClick, source id 2 closes and source id 1 adds to the playlist. The field names
        // do not follow the ids.
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 0x10, which every mask tested in executeBindings() includes, so the next pass refreshes all views.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setRootView((View) variable);
        }
        else if (18 == variableId) {
            setViewModel((SongSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind; executeBindings does not read rootView.
     */
    public void setRootView(View RootView) {

        this.rootView = RootView;
    }
    @Override
    public void setViewModel(SongSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local field 0 is the emptyVisible observable and local field 1 is the confirmEnabled
     * observable, matching the ids executeBindings() uses for them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSidebar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
        // Only field id 0, a change of the whole value as raised by ObservableBoolean.set, is
        // handled; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {

                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSidebar(ObservableBoolean Sidebar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {

                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during this pass trigger another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SongSelectViewModel model = this.viewModel;

        ObservableBoolean confirmEnabled = null;

        // Starts at 0, which is View.VISIBLE, and switches to GONE only when confirmEnabled reads
        // false. A null model therefore hides rightLayout.
        int viewModelConfirmEnabledViewVISIBLEViewGONE = 0;

        int viewModelEmptyVisibleViewVISIBLEViewGONE;

        SelectAdapter selectAdapter;

        if ((dirtyFlags & 0x1bL) != 0) {

            long emptyMask = dirtyFlags & 0x19L;
            if (emptyMask != 0) {

                ObservableBoolean viewModelEmptyVisible;
                if (model != null) {
                    // read ViewModel.emptyVisible
                    viewModelEmptyVisible = model.emptyVisible;
                } else {
                    viewModelEmptyVisible = null;
                }
                // Registering again on each pass moves the observer to the current model's
                // emptyVisible; null unregisters slot 0.
                updateRegistration(0, viewModelEmptyVisible);

                boolean viewModelEmptyVisibleGet;
                if (viewModelEmptyVisible != null) {
                    // read ViewModel.emptyVisible.get()
                    viewModelEmptyVisibleGet = viewModelEmptyVisible.get();
                } else {
                    viewModelEmptyVisibleGet = false;
                }

                if (emptyMask != 0) {
                    if(viewModelEmptyVisibleGet) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // A null model or null observable reads as false, so the empty view is GONE.
                viewModelEmptyVisibleViewVISIBLEViewGONE = (viewModelEmptyVisibleGet) ? View.VISIBLE : View.GONE;
            } else {
                viewModelEmptyVisibleViewVISIBLEViewGONE = 0;
            }

            // The adapter is a plain field read only on 0x8 or 0x10. Assigning model.adapter later
            // reaches the list only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                // read ViewModel.adapter
                selectAdapter = model.adapter;
            } else {
                selectAdapter = null;
            }

            long confirmMask = dirtyFlags & 0x1aL;
            if (confirmMask != 0) {

                if (model != null) {
                    // read ViewModel.confirmEnabled
                    confirmEnabled = model.confirmEnabled;
                }
                // Same re-registration as slot 0, for confirmEnabled in slot 1.
                updateRegistration(1, confirmEnabled);

                boolean viewModelConfirmEnabled;
                if (confirmEnabled != null) {
                    // read ViewModel.confirmEnabled.get()
                    viewModelConfirmEnabled = confirmEnabled.get();
                } else {
                    viewModelConfirmEnabled = false;
                }
                if (confirmMask != 0) {
                    if (viewModelConfirmEnabled) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (!viewModelConfirmEnabled) {
                    viewModelConfirmEnabledViewVISIBLEViewGONE = View.GONE;
                }
            }
        } else {
            // Reached only when no dirty bit is set, and then none of the view updates below run.
            selectAdapter = null;
            viewModelEmptyVisibleViewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x19L) != 0) {

                this.emptyView.setVisibility(viewModelEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Called with a null adapter when no model is bound.
                SongSelectViewModel.bindAdapter(this.recyclerView, selectAdapter);
        }

        // The click callbacks read viewModel only when clicked, so they are attached once on a
        // full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                this.centerLayout.setOnClickListener(mCallback4);
                this.rightLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.rightLayout.setVisibility(viewModelConfirmEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                SongSelectViewModel model = viewModel;
                if(model != null) {
                    model.addToPlaylist();
                }
                break;
            }
            case 2: {
                SongSelectViewModel model = viewModel;
                if(model != null) {
                    model.close();
                }
                break;
            }
        }
    }
}
