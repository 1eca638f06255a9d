/*
 * Binds the letter box layout, which has a swipe refresh layout, a loading animation and a list,
 * to a LettersFragmentModel. It observes no fields. Its only binding attaches a click listener to
 * the loading animation, and that listener calls shareToFacebook on the current model. The
 * constructor's invalidateAll sets bit 0x2, which is the only bit that makes executeBindings
 * attach the listener.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.module.letter.list.LettersFragmentModel;
import com.music.free.online.infinity.R;

public class LetterBoxBinding extends RefreshListBinding implements com.jalvavo.music.generated.callback.ClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps the ids to slots 2 to 5 of the 6-entry bindings array; slots 0 and 1 have no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_letter_box_layout, 2);
        sViewsWithIds.put(R.id.iv_letter_box, 3);
        sViewsWithIds.put(R.id.group_letters, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Passes clicks on the loading animation to onClick with source id 1.
     */
    private final View.OnClickListener clickListener;
    
    public LetterBoxBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    /**
     * Zero observable slots: nothing is registered, so onFieldChange is never needed. The casts
     * must follow RefreshListBinding's parameter order.
     */
    private LetterBoxBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                );
        // Clears the tags on the refresh layout and the animation once mapBindings has found them.
        this.mRefreshLayout.setTag(null);
        this.mLoadingAnimation.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.jalvavo.music.generated.callback.ClickListener(this, 1);
        // Starts the first bind, which attaches the click listener.
        invalidateAll();
    }
    
    /**
     * Replaces the pending bits with 0x2 instead of adding to them.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * True from construction until the first executeBindings clears the flags.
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
     * Only variable id 18 is accepted; other ids return false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((LettersFragmentModel) variable);
        }
        
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(LettersFragmentModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a new view model. executeBindings() reads no view-model value, so this bit changes
            // no view there.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 18 changed, then asks for a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock before any view is touched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvavo.music.module.letter.list.LettersFragmentModel viewModel = mViewModel;
        // The listener is attached only when bit 0x2 is set, and only invalidateAll() sets it. A new view
        // model does not re-attach it.
        if ((dirtyFlags & 0x2L) != 0) {
            
            this.mLoadingAnimation.setOnClickListener(clickListener);
        }
    }
    
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null;
        com.jalvavo.music.module.letter.list.LettersFragmentModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        
        
        
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            
            
            viewModel.shareToFacebook();
        }
    }
    
    /**
     * No observable fields are registered, so no change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
