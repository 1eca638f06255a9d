/*
 * Abstract base for a genre row binding: it keeps the container layout and title text view
 * supplied by a concrete subclass. It also holds the fragment, genre and view model variables that
 * the subclass reads when binding and when handling a click. Subclasses must implement the
 * fragment and view model setters; the genre field has no abstract setter declared here.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.fragments.GenreListFragment;
import com.jalvavo.music.viewmodels.GenresViewModel;

import music.commonlibrary.datasource.bean.DbGenres;

public abstract class GenreItemBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final TextView title;

    protected GenreItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
    }

    //binding setters
    public abstract void setFragment(@Nullable GenreListFragment Fragment);

    public abstract void setViewModel(@Nullable GenresViewModel ViewModel);
    protected com.jalvavo.music.fragments.GenreListFragment fragment;

    protected DbGenres genre;

    protected GenresViewModel viewModel;

}
