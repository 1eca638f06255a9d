/*
 * Binds an IncomeViewModel to an income details layout: three observable strings fill three text
 * views, and two view-model click handlers are attached to two buttons. setViewModel and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and refreshes just the views whose masks match. The updateRegistration calls
 * inside executeBindings link each ObservableField to local id 0, 1 or 2, so field changes are
 * observed once a binding pass has run with a non-null model.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.music.free.online.infinity.R;
import com.jalvavo.music.viewmodels.IncomeViewModel;

public class IncomeDetailsBinding extends IncomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array built by mapBindings; the static block fills slots 6
     * to 14, and slots 0 to 5 hold the root and the tagged views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cached listener, created on first need in executeBindings and then re-pointed at each new
     * view model instead of being replaced; mListenerB works the same way.
     */
    private ReloadClickListener mListenerA;

    private DetailsClickListener mListenerB;

    static {
        sViewsWithIds.put(R.id.scroll_View, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.rl_top, 8);
        sViewsWithIds.put(R.id.tv_current, 9);
        sViewsWithIds.put(R.id.view_bottom, 10);
        sViewsWithIds.put(R.id.ll_add_up, 11);
        sViewsWithIds.put(R.id.ll_list, 12);
        sViewsWithIds.put(R.id.income_details_list, 13);
        sViewsWithIds.put(R.id.loading, 14);
    }

    /**
     * Pending-work bits: 0x1 title field changed, 0x2 subtitle field, 0x4 amount field, 0x8 view
     * model replaced, 0x10 everything. It starts with all bits set, and the constructor replaces
     * that with 0x10 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public IncomeDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds 15 views, slots 0 to 14, under the root in one scan and hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncomeDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observable fields handled in onFieldChange. The base constructor
        // takes the views by position, so each cast must keep the slot its view was mapped to.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.jalvavo.music.views.LinearRecyclerView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (com.jalvavo.music.views.loadingview.AVLoadingIndicatorView) bindings[14]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.support.v4.widget.NestedScrollView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[10]
                );
        // The views in slots 0 to 5 were found through their tags; setting the tags to null
        // removes those markers now that each view is held in a field, with slot 0 kept in
        // mboundView0.
        this.mSubtitleText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mAmountText.setTag(null);
        this.mStoreButton.setTag(null);
        this.mTitleText.setTag(null);
        this.mShareButton.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * 0x10 is part of every mask tested in executeBindings, so the next pass rewrites all three
     * texts and both listeners.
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
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted, and it is routed to setViewModel; any other id changes
        // nothing and returns false so the caller knows it was not applied.
        if (18 == variableId) {
            setViewModel((IncomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IncomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 drives the listener refresh, and because it is also in the 0x19, 0x1a and
            // 0x1c masks, the next pass re-reads all three fields from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told under the same id 18 before the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for coinsText, 1 for levelText, 2
        // for rankText. Unknown ids return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when set, marks the
        // field dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock. A field change that lands while views are
        // being updated therefore sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.jalvavo.music.viewmodels.IncomeViewModel viewModel = mViewModel;
        ReloadClickListener viewModelOnStoreClickAndroidViewViewAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAmount = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        DetailsClickListener viewModelOnShareClickAndroidViewViewAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> ViewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> ViewModelAmount = null;

        // Example: after only rankText changes, dirtyFlags is 0x4. 0x4 & 0x1c is nonzero, so the
        // amount text is read and set. 0x4 & 0x18, 0x4 & 0x19 and 0x4 & 0x1a are zero, so the
        // listeners, title and subtitle stay as they were.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    // With a null model both listener locals stay null, so the buttons lose their
                    // click listeners below; the cached listener's setViewModel also returns null
                    // for a null model.
                    if (viewModel != null) {
                        // read viewModel::onStoreClick(android.view.View)
                        ReloadClickListener viewModelOnStoreClickAndroidViewViewAndroidViewViewOnClickListenerTemp = (mListenerA == null) ? (mListenerA = new ReloadClickListener()) : mListenerA;
                        viewModelOnStoreClickAndroidViewViewAndroidViewViewOnClickListener = viewModelOnStoreClickAndroidViewViewAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
                        // read viewModel::onShareClick(android.view.View)
                        DetailsClickListener viewModelOnShareClickAndroidViewViewAndroidViewViewOnClickListenerTemp = (mListenerB == null) ? (mListenerB = new DetailsClickListener()) : mListenerB;
                        viewModelOnShareClickAndroidViewViewAndroidViewViewOnClickListener = viewModelOnShareClickAndroidViewViewAndroidViewViewOnClickListenerTemp.setViewModel(viewModel);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
            
                    if (viewModel != null) {
                        ViewModelTitle = viewModel.coinsText;
                    }
                    // Called even when the field is null, so replacing or clearing the model moves
                    // the registration off the old field under local id 0.
                    updateRegistration(0, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read viewModel.coinsText.get()
                        viewModelTitle = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
            
                    if (viewModel != null) {
                        ViewModelSubtitle = viewModel.levelText;
                    }
                    updateRegistration(1, ViewModelSubtitle);


                    if (ViewModelSubtitle != null) {
                        // read viewModel.levelText.get()
                        viewModelSubtitle = ViewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
            
                    if (viewModel != null) {
                        ViewModelAmount = viewModel.rankText;
                    }
                    updateRegistration(2, ViewModelAmount);


                    if (ViewModelAmount != null) {
                        // read viewModel.rankText.get()
                        viewModelAmount = ViewModelAmount.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The model's levelText goes to mSubtitleText, rankText to mAmountText and coinsText
            // to mTitleText; a null model or field passes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountText, viewModelAmount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mStoreButton ends up calling onStoreClick and mShareButton calls onShareClick.
            this.mStoreButton.setOnClickListener(viewModelOnStoreClickAndroidViewViewAndroidViewViewOnClickListener);
            this.mShareButton.setOnClickListener(viewModelOnShareClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ReloadClickListener implements android.view.View.OnClickListener{
        private IncomeViewModel viewModel;
        /**
         * Re-points this cached listener at the given model and returns null for a null model, so
         * no listener is attached; onClick passes the clicked view to onStoreClick.
         */
        public ReloadClickListener setViewModel(IncomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onStoreClick(arg0);
        }
    }
    public static class DetailsClickListener implements android.view.View.OnClickListener{
        private IncomeViewModel viewModel;
        /**
         * Same pattern as ReloadClickListener, except that onClick forwards to onShareClick.
         */
        public DetailsClickListener setViewModel(IncomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onShareClick(arg0);
        }
    }
}
