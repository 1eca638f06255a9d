/*
 * An abstract base that exposes the search page's loading indicator, three lists and suggestion
 * title as public final fields. It leaves binding the view model to a subclass such as
 * SearchLayoutBinding2.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/** The search page that SearchViewModel drives: results, suggestions and top ranking. */
public abstract class SearchBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView loadingView;
    public final RecyclerView resultList;
    public final RecyclerView suggestionList;
    public final TextView suggestionTitle;
    public final RecyclerView topRankingList;

    /**
     * The subclass looks up the views and passes them here in this order; localFieldCount goes to
     * the base class.
     */
    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AVLoadingIndicatorView loadingView, RecyclerView resultList, RecyclerView suggestionList,
            TextView suggestionTitle, RecyclerView topRankingList) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.resultList = resultList;
        this.suggestionList = suggestionList;
        this.suggestionTitle = suggestionTitle;
        this.topRankingList = topRankingList;
    }

    /**
     * Declared here so that callers holding a SearchBinding can set the model without knowing the
     * subclass.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
