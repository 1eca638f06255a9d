/*
 * RecyclerView adapter that shows friend rows followed by one footer row. The footer exists only
 * while the list is non-empty. View type 100 inflates a friend card and 2000 inflates the footer.
 * bindFriend either gives a card its view model or lays out the footer from the paging state. A
 * scroll listener asks the load-more listener for data when scrolling stops at the end.
 * showFooterLoading and setFooterVisible change that shared paging state and redraw only the
 * footer.
 */
package com.jalvavo.music.viewmodels.friends;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.FootBindingBase;
import com.jalvavo.music.databinding.UserCardBindingBase;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.AdapterBindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.music.free.online.infinity.R;

import java.util.List;

public class FriendsAdapter extends BaseBindingAdapter {

    private static final String TAG = "c";

    /**
     * Taken from the first parent seen in createBindingHolder, and null until a holder has been
     * created.
     */
    private  Context context;

    private RecyclerView recyclerView;

    private OnLoadMoreListener loadMoreListener;

    /**
     * Shared by the scroll listener, which marks a load as started, and by the footer binding,
     * which reads it. showFooterLoading and setFooterVisible reset it.
     */
    private PagingState pagingState = new PagingState();

    private FriendsActionListener actionListener;

    /**
     * Tracks whether a load-more is in flight and whether the footer may show. It also keeps a
     * footer state code in page: 1 or 2 show the loading view, 3 the failed view and 4 the end
     * view.
     */
    private static class PagingState {

        private boolean loading;

        public boolean hasMore = true;

        private int page = 1;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public boolean isLoading() {
            return loading;
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        bindFriend((BindingViewHolder) viewHolder,(FriendItemViewModel) item);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosition((BindingViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent,viewType);
    }


    public FriendsAdapter(List<FriendItemViewModel> dataList) {
        // The list is kept by reference, so addFriends and clearFriends also change the list the
        // caller passed in.
        this.items = dataList;
    }


    public BindingViewHolder<ViewDataBinding> createBindingHolder(ViewGroup parent, int viewType) {

        if (context ==null){
            this.context = parent.getContext();
        }
        // Any view type other than 100 or 2000 returns null, so getItemViewType must produce only
        // these two.
        AdapterBindingViewHolder viewHolder = null;
        if (viewType == 100) {
            UserCardBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_friends, parent, false);
            viewHolder = new AdapterBindingViewHolder(binding,this);
        }else if (viewType==2000){
            FootBindingBase binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_footer_view,parent,false);
            viewHolder= new AdapterBindingViewHolder(binding,this);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position holds the footer
        if (getFooterCount()>0&&position+getFooterCount()==getItemCount()){
            // For example, with 3 friends getItemCount is 4, so position 3 gets the footer type.
            return 2000;
        }
        return 100;
    }

    public void bindPosition(BindingViewHolder<ViewDataBinding> holder, int position) {
        // The footer position lies past the end of items, so its holder is bound with null instead
        // of a friend.
        if (position >= items.size()) {
            holder.bind(null);
        } else {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer.
        if (items.size()>0){
            return items.size()+getFooterCount();
        }
        return 0;
    }

    private int getFooterCount(){
        return items.size()>0?1:0;
    }

    public void bindFriend(BindingViewHolder<ViewDataBinding> holder, FriendItemViewModel viewModel) {

        if (holder.binding instanceof UserCardBindingBase){
            ((UserCardBindingBase) holder.binding).setViewModel(viewModel);
        }
        if (holder.binding instanceof FootBindingBase){
            FootBindingBase footView = (FootBindingBase) holder.binding;
            // The page field is read here as a footer state code, not as a page number.
            int loadState = pagingState.getPage();
            // Each footer view maps to one action: the end view to invite, the loading view to
            // remind and the failed view to share. No click listeners are attached while no action
            // listener is set.
            if (actionListener!=null) {
                footView.loadMoreEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onInvite();
                    }
                });
                footView.loadMoreLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onRemind();
                    }
                });

                footView.loadMoreFailed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onShare();
                    }
                });
            }

            // 上拉加载更多的逻辑判断
            if (pagingState.hasMore) {
                //显示上拉布局
                ((FootBindingBase) holder.binding).getRoot().setVisibility(View.VISIBLE);
            } else {
                ((FootBindingBase) holder.binding).getRoot().setVisibility(View.GONE);
            }

            // 各种状态切换
            footView.loadMoreLoading.setVisibility(View.GONE);
            footView.loadMoreEnd.setVisibility(View.GONE);
            footView.loadMoreFailed.setVisibility(View.GONE);
            // All three views are hidden first, so only the one matching the state code becomes
            // visible. A code outside 1 to 4 leaves all three hidden.
            switch (loadState) {
                case 1:
                case 2:
                    footView.loadMoreLoading.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footView.loadMoreFailed.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    footView.loadMoreEnd.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }


    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static abstract class FriendsActionListener{

        public void onRemind(){}

        public void onInvite(){}

        public void onShare(){}

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only once scrolling has come to rest, not on every scroll step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

                RecyclerView.LayoutManager layoutManager = FriendsAdapter.this.recyclerView.getLayoutManager();
                int lastVisibleItem = 0;

                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // A staggered grid reports one last visible position per span, and the largest
                    // of these is used.
                    int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                    for (int position : into) lastVisibleItem = Math.max(lastVisibleItem, position);

                }else if (layoutManager instanceof LinearLayoutManager){
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // More data is requested only when the last visible position reaches the footer
                // slot and the list is longer than what is on screen. For example, 20 friends plus
                // the footer gives 21 items, so position 20 or beyond qualifies.
                if (layoutManager.getChildCount() > 0
                        && lastVisibleItem >= layoutManager.getItemCount() - getFooterCount()
                        && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                    // The loading flag blocks repeat requests until showFooterLoading clears it.
                    // Page 2 selects the footer's loading view.
                    if (pagingState.hasMore && !pagingState.isLoading()) {
                        pagingState.setLoading(true);
                        pagingState.setPage(2);
                        // The listener is called after a one-second delay. The loading flag is set
                        // even when no listener is registered.
                        if (loadMoreListener != null)
                            FriendsAdapter.this.recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListener.onLoadMore();
                                }
                            }, 1000);
                    }
                }
            }
        });

    }

    public void addFriends(List<FriendItemViewModel> data){
        // Usually only the new range is announced. When the list was empty the footer appears
        // along with the rows, so a full refresh is used instead.
        int start = items.size();
        items.addAll(data);
        if (start==0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(start,data.size());
        }
    }

    public void clearFriends(){
        if (items !=null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void showFooterLoading(){
        pagingState.setLoading(false);
        pagingState.setPage(1);
        // Redraws only the last position, the footer. With an empty list the range is empty.
        notifyItemRangeChanged(getItemCount()-getFooterCount(),getFooterCount());
    }

    public void setFooterVisible(boolean visible){
        // hasMore both shows the footer and lets the scroll listener request more.
        pagingState.hasMore = visible;
        notifyItemRangeChanged(getItemCount()-getFooterCount(),getFooterCount());
    }
}
