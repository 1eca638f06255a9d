/*
 * Builds the search page by inflating the results layout and giving a SearchViewModel the
 * activity, this fragment, and the toolbar's search field and clear button. It then starts loading
 * the ranking, suggestions and playlist charts. A query left in the static searchQuery is searched
 * at once and cleared, so it runs only once. Back, from the toolbar or the system, hides the
 * keyboard and pops the page.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.SearchBinding;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.music.free.online.infinity.R;

/**
 * The search page: the search field in the toolbar, the trending keywords and search history, and
 * the results from the library, SoundCloud and YouTube.
 */
public class SearchFragment extends ToolbarFragment {

    /** A query to search as soon as the page opens; the player's MV search sets it. */
    public static String searchQuery;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        // An empty argument bundle, so getArguments() returns a bundle rather than null for pages
        // made here.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.search_layout, container, false);
        SearchViewModel viewModel = new SearchViewModel(getActivity(), binding);
        viewModel.setActivity(getActivity());
        viewModel.setSearchFragment(this);
        viewModel.setSearchInput(getSearchEdit());
        viewModel.setClearButton(getSearchClearImage());
        // The clear button only empties the search field; anything else that follows comes from
        // listeners on that field.
        getSearchClearImage().setOnClickListener(v -> getSearchEdit().setText(""));
        viewModel.bindInputListeners();
        viewModel.initDataSource();
        binding.setViewModel(viewModel);
        showSearchLayout();
        showBackButton();
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewModel.showTopRanking();
        viewModel.loadSuggestions();
        viewModel.loadPlaylistCharts();
        if (!TextUtils.isEmpty(searchQuery)) {
            viewModel.startSearch(searchQuery);
            // Cleared after use so that opening the page again does not repeat the query; being
            // static, the value is shared by every instance.
            searchQuery = null;
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        hideSoftKeyboard();
        pop();
        // Returns true after popping, to mark the back press as handled.
        return true;
    }
}
