/*
 * Exposes the views of a video list page whose header collapses, and holds its VideoListViewModel
 * for a subclass to bind. The constructor receives 21 views in a fixed order and keeps 15 as
 * public final fields. The collapsing toolbar, the two wrapping layouts, the error image and
 * summary, and the playlist layout are dropped. Nothing is bound here: the subclass supplies
 * localFieldCount and stores the model through setViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.VideoListViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.SimpleImageView;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/**
 * Views of a video playlist with a collapsing header (fragment_video_list). The constructor takes the views in
 * the order CollapsingListBinding passes them; views that only the layout needs get no field.
 */
public abstract class VideoListBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout emptyView;
    public final RelativeLayout likeButton;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final RelativeLayout loadingContainer;
    public final LinearLayout playAllButton;
    public final AVLoadingIndicatorView progressBar;
    public final LinearRecyclerView recyclerView;
    public final TextView retryButton;
    public final TextView subtitle;
    public final TextView title;
    public final ImageView titleForeground;
    public final SimpleImageView titleImage;
    public final Toolbar toolbar;

    /**
     * Protected so the subclass implementing setViewModel can keep the model; this class never
     * sets it.
     */
    protected VideoListViewModel viewModel;

    /**
     * Neighbouring parameters of one type (RelativeLayouts, TextViews, ImageViews) can be swapped
     * without a compile error, so the caller must keep exactly this order. For example, title sits
     * between contentLayout and errorImage.
     */
    protected VideoListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBarLayout, RelativeLayout bgLayout,
            RelativeLayout contentLayout, TextView title, ImageView errorImage, TextView errorSummary,
            ImageView likeIcon, RelativeLayout likeButton, TextView likeText, LinearLayout emptyView,
            LinearLayout playAllButton, RelativeLayout playListLayout, ImageView titleForeground,
            SimpleImageView titleImage, TextView subtitle, Toolbar toolbar, LinearRecyclerView recyclerView,
            AVLoadingIndicatorView progressBar, RelativeLayout loadingContainer, TextView retryButton) {
        // localFieldCount is the subclass's count of watched observables.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.title = title;
        this.likeIcon = likeIcon;
        this.likeButton = likeButton;
        this.likeText = likeText;
        this.emptyView = emptyView;
        this.playAllButton = playAllButton;
        this.titleForeground = titleForeground;
        this.titleImage = titleImage;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.loadingContainer = loadingContainer;
        this.retryButton = retryButton;
    }

    /**
     * Left abstract, so the subclass decides how a new model is stored and bound.
     */
    public abstract void setViewModel(VideoListViewModel viewModel);
}
