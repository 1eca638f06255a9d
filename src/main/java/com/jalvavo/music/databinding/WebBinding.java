package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.module.letter.list.LettersPlaceholder;
import com.music.free.online.infinity.R;

/**
 * Binds the web layout. The view model is stored, but executeBindings() applies nothing from it.
 */
public class WebBinding extends WebBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Only the web view has an id entry (slot 1); the ConstraintLayout root sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    
    /**
     * The layout root, taken from slot 0 of the 2-entry bindings array.
     */
    private final android.support.constraint.ConstraintLayout rootLayout;
    
    public WebBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    /**
     * Zero observable slots, so no field change can mark this binding dirty.
     */
    private WebBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.jalvavo.music.views.WebView) bindings[1]
                );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has found it, then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with a single bit and asks for a rebind.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
                // The single pending bit only makes hasPendingBindings() true until the next executeBindings().
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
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
            setViewModel((LettersPlaceholder) variable);
        }
        
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Stores the model only. It sets no dirty bit, sends no notifyPropertyChanged and requests no
     * rebind, so hasPendingBindings does not change.
     */
    public void setViewModel(LettersPlaceholder ViewModel) {
        this.viewModel = ViewModel;
    }
    
    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings() returns false afterwards. No view is changed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    
    /**
     * No observables are registered, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
