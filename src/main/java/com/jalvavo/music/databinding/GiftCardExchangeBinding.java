/*
 * Binds the gift card exchange layout to a LettersRedeemModel. It chooses the description text
 * from the model's redeemable flag, and both the receive and exchange buttons call openRedeemPage
 * on the model. setViewModel and onFieldChange only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits under the lock, re-reads redeemable and
 * updates the views those bits cover. The click listeners are attached once, on the full rebind
 * that the constructor starts through invalidateAll.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.module.letter.list.LettersRedeemModel;
import com.music.free.online.infinity.R;

public class GiftCardExchangeBinding extends BaseGiftCardBinding implements com.jalvavo.music.generated.callback.ClickListener.ClickHandler {
    
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the 16-entry array that mapBindings fills; slots 0 to 3
     * have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_desc_normal, 4);
        sViewsWithIds.put(R.id.tv_title_1, 5);
        sViewsWithIds.put(R.id.group_desc_pay_account, 6);
        sViewsWithIds.put(R.id.tv_pay_title_1, 7);
        sViewsWithIds.put(R.id.tv_pay_des_1, 8);
        sViewsWithIds.put(R.id.group_desc_exchange, 9);
        sViewsWithIds.put(R.id.tv_title_2, 10);
        sViewsWithIds.put(R.id.tv_des_2, 11);
        sViewsWithIds.put(R.id.ll_detail, 12);
        sViewsWithIds.put(R.id.iv_gift_card_img, 13);
        sViewsWithIds.put(R.id.tv_gift_card_title, 14);
        sViewsWithIds.put(R.id.tv_gift_card_code, 15);
    }
    
    /**
     * Bit 0x1 means redeemable changed, 0x2 means a new view model and 0x4 means a full rebind
     * with listeners. executeBindings() sets 0x8 and 0x10 only on its local copy.
     */
    private long dirtyFlags = -1L;
    
    /**
     * Passes exchange button clicks to onClick with source id 2; built once in the constructor and
     * reused on every rebind.
     */
    private final View.OnClickListener exchangeButtonandroidViewViewOnClickListener;
    
    /**
     * Passes receive button clicks to onClick with source id 1.
     */
    private final View.OnClickListener receiveButtonandroidViewViewOnClickListener;
    
    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    private final android.widget.ScrollView scrollView;
    
    /**
     * mapBindings walks the root view and fills a 16-slot array using sViewsWithIds, then the
     * private constructor unpacks it.
     */
    public GiftCardExchangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    
    /**
     * Each cast must match the view type at that slot and the parameter order of
     * BaseGiftCardBinding; a mismatch throws ClassCastException here.
     */
    private GiftCardExchangeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot. Slot 0 is the redeemable registered in executeBindings() and handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tags on the bound views once mapBindings has used them to find the views.
        this.scrollView.setTag(null);
        this.descText.setTag(null);
        this.receiveButton.setTag(null);
        this.exchangeButton.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        exchangeButtonandroidViewViewOnClickListener = new com.jalvavo.music.generated.callback.ClickListener(this, 2);
        receiveButtonandroidViewViewOnClickListener = new com.jalvavo.music.generated.callback.ClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings reads redeemable, sets the description and
        // attaches both listeners.
        invalidateAll();
    }
    
    /**
     * Replaces all pending bits with 0x4 rather than adding to them; 0x4 is inside the 0x7 mask,
     * so nothing that was pending is skipped.
     */
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        // Asks the library to run executeBindings on a later frame instead of binding at once.
        requestRebind();
    }
    
    /**
     * Returns true while any bit is set; the initial -1L makes it true before the first
     * executeBindings.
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
     * Only variable id 18 is accepted and goes to setViewModel; any other id returns false. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((LettersRedeemModel) variable);
        }
        
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Bit 0x2 makes the next executeBindings read redeemable from the new model and move
     * observable slot 0 onto it. A null model is allowed: redeemable then counts as false.
     */
    public void setViewModel(LettersRedeemModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that variable 18 changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    /**
     * Slot 0 is the only observed field. Returning true marks the binding dirty, so the library
     * then requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRedeemable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to the observable's value as a whole, which is the only change
     * that sets bit 0x1.
     */
    private boolean onChangeViewModelRedeemable(android.databinding.ObservableBoolean ViewModelRedeemable, int fieldId) {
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
    
    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that comes in during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelRedeemableBooleanDearUserExchangePayAccountReceivedAndroidResInt0DearUserExchange1 = null;
        android.databinding.ObservableBoolean viewModelRedeemable = null;
        boolean viewModelRedeemableB = false;
        com.jalvavo.music.module.letter.list.LettersRedeemModel viewModel = this.viewModel;
        boolean viewModelRedeemableBooleanFalse = false;
        
        // Mask 0x7 covers a redeemable change (0x1), a new model (0x2) and a full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            
            
                    if (viewModel != null) {
                        // read viewModel.redeemable
                        viewModelRedeemable = viewModel.getRedeemable();
                    }
                    // Points slot 0 at the current model's observable and drops the old one; with
                    // a null model it leaves slot 0 unregistered.
                    updateRegistration(0, viewModelRedeemable);
            
            
                    if (viewModelRedeemable != null) {
                        // read viewModel.redeemable.get()
                        viewModelRedeemableB = viewModelRedeemable.get();
                    }
            // True when redeemable is false or cannot be read. For example, a null model leaves
            // viewModelRedeemableB false, so this is true.
            viewModelRedeemableBooleanFalse = (viewModelRedeemableB) == (false);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRedeemableBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            
            // Redeemable true gives dear_user_exchange_pay_account_received. False, a null
            // observable or a null model gives dear_user_exchange1. The strings come from
            // descText's resources.
            viewModelRedeemableBooleanDearUserExchangePayAccountReceivedAndroidResInt0DearUserExchange1 = viewModelRedeemableBooleanFalse ? descText.getResources().getString(R.string.dear_user_exchange1) : descText.getResources().getString(R.string.dear_user_exchange_pay_account_received);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            
            // Runs under the same 0x7 mask as the computation above, so the text is set whenever
            // it was recomputed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelRedeemableBooleanDearUserExchangePayAccountReceivedAndroidResInt0DearUserExchange1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            
            // Listeners are attached only on bit 0x4, which only invalidateAll() sets.
            this.receiveButton.setOnClickListener(receiveButtonandroidViewViewOnClickListener);
            this.exchangeButton.setOnClickListener(exchangeButtonandroidViewViewOnClickListener);
        }
    }
    
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Reads this.viewModel at click time, so a click always goes to the latest model. Source 1
        // is the receive button and source 2 is the exchange button; both call openRedeemPage.
        // Nothing happens while the model is null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.jalvavo.music.module.letter.list.LettersRedeemModel viewModel = this.viewModel;
                
                
                
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    
                    
                    viewModel.openRedeemPage();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.jalvavo.music.module.letter.list.LettersRedeemModel viewModel_1 = this.viewModel;
                
                
                
                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    
                    
                    viewModel_1.openRedeemPage();
                }
                break;
            }
        }
    }
}
