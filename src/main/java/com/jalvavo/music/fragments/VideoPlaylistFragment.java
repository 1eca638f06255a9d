/*
 * Adapts the video screen's queue for a RecyclerView. The rows are the videos from the start
 * position on, followed by a footer while the token says more pages exist or the last load failed.
 * The adapter never notifies itself: setLoadState and showLoadingMore redraw through whatever
 * adapter is attached to the RecyclerView given to setRecyclerView. A video tap goes to the
 * OnMediaClickListener. The footer's retry tap asks for a refresh when the queue is empty and for
 * the next page otherwise.
 */
package com.jalvavo.music.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.AbstractMediaItemBinding;
import com.jalvavo.music.databinding.AbstractVideoListFootBinding;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * The "up next" part of the video screen: the queue from the playing video on, and a footer while
 * more of the list can be loaded (loading, or failed with a tap to retry). The video screen's
 * list shows these rows under the player (VideoPageAdapter).
 */
public class VideoPlaylistFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemCallback<CloudMedia> {

    public interface OnMediaClickListener {
        void onMediaClick(CloudMedia media);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_FOOT = 1;

    private final Activity activity;
    private List<CloudMedia> medias = new ArrayList<>();
    /**
     * The same convention as the video list: the literal string "null" means there is no next
     * page.
     */
    private String token = "null";
    private boolean loadSuccess = true;
    /**
     * Used only to reach the attached adapter for redraws; until it is set, setLoadState and
     * showLoadingMore change state but redraw nothing.
     */
    private RecyclerView recyclerView;
    private OnMediaClickListener mediaClickListener;
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;

    /** The queue from startPosition on; listMode is how the screen was opened (unused here). */
    public VideoPlaylistFragment(Activity activity, List<CloudMedia> queue, int startPosition, int listMode,
                                 OnMediaClickListener listener) {
        this.activity = activity;
        // Example: with a queue of 10 and startPosition 3, items 3 to 9 are kept; startPosition 10
        // gives an empty list, and a null queue or an out-of-range position leaves the list empty.
        if (queue != null && startPosition >= 0 && startPosition <= queue.size()) {
            // subList returns a view backed by the caller's queue, not a copy, so the queue must
            // not change size while this adapter still reads it.
            medias = queue.subList(startPosition, queue.size());
        }
        this.mediaClickListener = listener;
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.mediaClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** The list these rows are shown in; footer changes are told to its adapter. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The rows and the token of the next page ("null" when the list is complete). */
    public void setData(List<CloudMedia> medias, String token) {
        // Replaces the view built by the constructor; a null list becomes empty, and no redraw is
        // requested here.
        this.medias = medias == null ? new ArrayList<CloudMedia>() : medias;
        this.token = token;
    }

    /** Whether the last page request worked; a failure turns the footer into a retry. */
    public void setLoadState(boolean success) {
        loadSuccess = success;
        refresh();
    }

    public void showLoadingMore() {
        loadSuccess = true;
        refresh();
    }

    private void refresh() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Notifies the adapter attached to the list rather than this one, so the rows are
            // redrawn wherever that list shows them.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        // Example: token "null" after a good load shows no footer, but the same token after a
        // failed load still shows one, so the retry stays reachable.
        return !"null".equals(token) || !loadSuccess;
    }

    @Override
    public int getItemCount() {
        return medias.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any index at or past the last video is the footer; there can be only one, since
        // getItemCount adds a single row.
        return position < medias.size() ? TYPE_MEDIA : TYPE_FOOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MEDIA ? R.layout.item_video_list : R.layout.item_video_foot;
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((Holder) holder).binding;
        if (binding instanceof AbstractMediaItemBinding) {
            final CloudMedia media = medias.get(position);
            ((AbstractMediaItemBinding) binding).setMedia(media);
            ((AbstractMediaItemBinding) binding).executePendingBindings();
            ((AbstractMediaItemBinding) binding).moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().showOnlineMediaMenu(activity, media, media.Title, VideoPlaylistFragment.this);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaClickListener != null) {
                        mediaClickListener.onMediaClick(media);
                    }
                }
            });
        } else if (binding instanceof AbstractVideoListFootBinding) {
            AbstractVideoListFootBinding foot = (AbstractVideoListFootBinding) binding;
            // The image shows only while loading; a failure hides it and turns the text into a
            // retry prompt.
            foot.footImage.setVisibility(loadSuccess ? View.VISIBLE : View.GONE);
            if (loadSuccess) {
                foot.footText.setText(R.string.video_list_foot_loading);
                foot.footText.setOnClickListener(null);
            } else {
                foot.footText.setText(AppUtils.buildRetryText(activity.getResources().getColor(R.color.video_list_refresh_color),
                        activity.getString(R.string.video_list_foot_error_loading), activity.getString(R.string.video_list_foot_error_retry)));
                foot.footText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty queue means no page ever arrived, so retry reloads the list.
                        // Otherwise it asks for the next page. With an empty queue and no refresh
                        // listener, the tap falls through to onLoadMore, and with no matching
                        // listener it does nothing.
                        if (medias.isEmpty() && refreshListener != null) {
                            refreshListener.onRefresh();
                        } else if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /** Shares the row's video as the video screen's menu shares the playing one (ShareContent reward on success). */
    @Override
    public void onShare(List<CloudMedia> items) {
        // Shares only the first video of the passed list, by its YouTube id.
        ShareUtils.FacebookShareUtils.shareMusicById(activity, items.get(0).YoutubeVideoID, null);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so that onBindViewHolder can branch on the binding's class.
         */
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
