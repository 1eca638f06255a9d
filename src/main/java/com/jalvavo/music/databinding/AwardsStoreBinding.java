/*
 * Base for the awards store screen's binding: it holds the views passed in by a subclass (the
 * loading indicator, list, toolbar, and the instructions and points texts). It also declares
 * setViewModel, through which a subclass receives the AwardsStorePresenter.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.module.awards.AwardsStorePresenter;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/** Views of the awards store screen (activity_awards_store) and its presenter. */
public abstract class AwardsStoreBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvInstructions;
    public final TextView tvInstructionsTitle;
    public final TextView tvPoints;

    /**
     * Holds the presenter that a subclass's setViewModel receives; the field is named viewModel
     * although its type is the presenter.
     */
    protected AwardsStorePresenter viewModel;

    protected AwardsStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AVLoadingIndicatorView progressBar, RecyclerView recyclerView, Toolbar toolbar, TextView tvInstructions,
            TextView tvInstructionsTitle, TextView tvPoints) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvInstructions = tvInstructions;
        this.tvInstructionsTitle = tvInstructionsTitle;
        this.tvPoints = tvPoints;
    }

    public abstract void setViewModel(AwardsStorePresenter viewModel);
}
