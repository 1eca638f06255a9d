/*
 * Abstract base that holds the fourteen views of a friends list layout as public final fields.
 * They are an error group with image, summary, retry and ad-name texts, a swipe-refresh layout
 * around a recycler view, friends-list and invite groups with an icon and texts, and a loading
 * layout with a loading indicator. The constructor takes every view already cast by the subclass
 * and assigns each one to its field once. Subclasses decide how setViewModel stores the
 * FriendsViewModel, and getViewModel returns whatever was last stored in the protected field.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    protected LoadingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView errorImage, android.widget.TextView errorSummary, android.widget.LinearLayout groupErrorLayout
            , android.widget.RelativeLayout groupLoadingLayout, android.support.constraint.Group idGroupFriendsList, android.support.constraint.Group idGroupInviteInfo
            , android.widget.ImageView ivFriendsIcon, android.support.v4.widget.SwipeRefreshLayout layoutSwipeRefresh, android.support.v7.widget.RecyclerView recyclerView
            , android.widget.TextView tvInvite, android.widget.TextView tvInviteDesc, com.jalvavo.music.views.loadingview.AVLoadingIndicatorView videoListLoading
            , android.widget.TextView viewRetry, android.widget.TextView vpTvAdName
    ) {
        // localFieldCount tells the data binding base how many observable slots to reserve; taking
        // the views as arguments lets the subclass decide which binding index feeds each field.
        super(bindingComponent, root, localFieldCount);
        this.errorImage = errorImage;
        this.errorSummary = errorSummary;
        this.groupErrorLayout = groupErrorLayout;
        this.groupLoadingLayout = groupLoadingLayout;
        this.idGroupFriendsList = idGroupFriendsList;
        this.idGroupInviteInfo = idGroupInviteInfo;
        this.ivFriendsIcon = ivFriendsIcon;
        this.layoutSwipeRefresh = layoutSwipeRefresh;
        this.recyclerView = recyclerView;
        this.tvInvite = tvInvite;
        this.tvInviteDesc = tvInviteDesc;
        this.videoListLoading = videoListLoading;
        this.viewRetry = viewRetry;
        this.vpTvAdName = vpTvAdName;
    }

    public final android.widget.ImageView errorImage;
    public final android.widget.TextView errorSummary;
    public final android.widget.LinearLayout groupErrorLayout;
    public final android.widget.RelativeLayout groupLoadingLayout;
    public final android.support.constraint.Group idGroupFriendsList;
    public final android.support.constraint.Group idGroupInviteInfo;
    public final android.widget.ImageView ivFriendsIcon;
    public final android.support.v4.widget.SwipeRefreshLayout layoutSwipeRefresh;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvInvite;
    public final android.widget.TextView tvInviteDesc;
    public final com.jalvavo.music.views.loadingview.AVLoadingIndicatorView videoListLoading;
    public final android.widget.TextView viewRetry;
    public final android.widget.TextView vpTvAdName;

    /**
     * Returns null until a subclass's setViewModel has stored a model.
     */
    public com.jalvavo.music.viewmodels.friends.FriendsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(com.jalvavo.music.viewmodels.friends.FriendsViewModel viewModel);

    protected com.jalvavo.music.viewmodels.friends.FriendsViewModel viewModel;
}
