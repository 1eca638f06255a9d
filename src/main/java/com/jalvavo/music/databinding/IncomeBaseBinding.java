/*
 * Holds the views of the income details screen for subclasses to bind, plus the IncomeViewModel
 * they bind from. The constructor receives fourteen views in a fixed positional order, keeps seven
 * of them in fields and passes localFieldCount on to ViewDataBinding as the number of
 * observed-field slots. Subclasses implement setViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.IncomeViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/**
 * Views of the income details screen (fragment_income_details): the totals, the record list and its loading
 * view. The constructor takes the views in the order IncomeDetailsBinding passes them; views that only the
 * layout needs get no field.
 */
public abstract class IncomeBaseBinding extends ViewDataBinding {
    public final LinearRecyclerView recordList;
    public final AVLoadingIndicatorView loadingView;
    protected final TextView mAmountText;
    protected final TextView mShareButton;
    protected final TextView mStoreButton;
    protected final TextView mSubtitleText;
    protected final TextView mTitleText;

    /**
     * Never assigned in this class; it stays null unless a subclass sets it.
     */
    protected IncomeViewModel mViewModel;

    /**
     * Several parameters share a type, such as the six TextViews, so passing two of them in
     * swapped order compiles and runs but stores the wrong view in a field.
     */
    protected IncomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView amountText, RelativeLayout content, LinearRecyclerView recordList, LinearLayout addUpLayout,
            LinearLayout listLayout, AVLoadingIndicatorView loadingView, RelativeLayout topLayout,
            NestedScrollView scrollView, TextView shareButton, TextView currentText, TextView subtitleText,
            TextView titleText, TextView storeButton, View bottomView) {
        super(bindingComponent, root, localFieldCount);
        this.mAmountText = amountText;
        this.recordList = recordList;
        this.loadingView = loadingView;
        this.mShareButton = shareButton;
        this.mSubtitleText = subtitleText;
        this.mTitleText = titleText;
        this.mStoreButton = storeButton;
    }

    public abstract void setViewModel(IncomeViewModel viewModel);
}
