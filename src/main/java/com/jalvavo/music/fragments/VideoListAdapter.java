/*
 * Backs a paged online video list. setData gives the rows, each a ValueHolder holding either a
 * CloudMedia or an ad wrapper, along with the next-page token. setMedias gives the plain video
 * queue that is handed to the video screen. A footer follows the rows whenever the token is not
 * the string "null"; it shows the loading image and text or, after setLoadSuccess(false), a retry
 * text that calls the listener's loadMore. Tapping a video finds it in the queue and opens the
 * video screen there, with the list id and token, so that screen can keep paging.
 */
package com.jalvavo.music.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.advertise.HawkAdManager;
import com.jalvavo.music.databinding.AbstractCategoryAdBinding;
import com.jalvavo.music.databinding.AbstractMediaItemBinding;
import com.jalvavo.music.databinding.AbstractVideoListFootBinding;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.wrapper.ValueHolder;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * The videos of an online list, with native ads mixed in and a footer while more pages come.
 * A tapped video (or play-all) opens the video screen on the list.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemCallback<CloudMedia> {

    public interface AdapterListener {
        void loadMore();

        void saveToPlaylist();
    }

    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_FOOT = 2;

    private final Activity activity;
    private final String playlistId;
    private List<ValueHolder> items = new ArrayList<>();
    private ArrayList<CloudMedia> medias = new ArrayList<>();
    /**
     * Starts as the literal string "null", which hasFooter reads as no further page; an actual
     * null token counts as having one, since "null".equals(null) is false.
     */
    private String token = "null";
    /**
     * True shows the footer as loading, false as a retry prompt.
     */
    private boolean loadSuccess = true;
    private AdapterListener listener;

    public VideoListAdapter(Activity activity, String playlistId, String title, String subtitle) {
        this.activity = activity;
        this.playlistId = playlistId;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /** The rows (videos and ads) and the token of the next page ("null" when there is none). */
    public void setData(List<ValueHolder> items, String token) {
        // A null list becomes empty; no redraw is requested here, so the caller must notify the
        // list itself or follow with setLoadSuccess or loadMore, which do.
        this.items = items == null ? new ArrayList<ValueHolder>() : items;
        this.token = token;
    }

    /** The videos alone, in order: the queue of the video screen. */
    public void setMedias(List<CloudMedia> medias) {
        // Copied, so later changes to the caller's list do not alter the queue handed to the video
        // screen.
        this.medias = medias == null ? new ArrayList<CloudMedia>() : new ArrayList<>(medias);
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
        notifyDataSetChanged();
    }

    /** Shows the footer as loading while the next page is fetched. */
    public void loadMore() {
        loadSuccess = true;
        notifyDataSetChanged();
    }

    public void playAll() {
        play(0);
    }

    private void play(int position) {
        // With no videos nothing opens, play-all included.
        if (!medias.isEmpty()) {
            VideoViewActivity.startWithMediaId(activity, medias, position, playlistId, token);
        }
    }

    private boolean hasFooter() {
        return !"null".equals(token);
    }

    @Override
    public int getItemCount() {
        // Example: 20 rows with token "abc" give 21 items, the last being the footer; with token
        // "null" they give 20.
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer can sit at index items.size(), because getItemCount adds exactly one
        // extra row, and only when hasFooter is true.
        if (position == items.size()) {
            return TYPE_FOOT;
        }
        // Anything that is not a CloudMedia counts as an ad and is later cast to
        // HawkAdManager.AdWrapper, so rows may hold only these two kinds.
        return items.get(position).value instanceof CloudMedia ? TYPE_MEDIA : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_MEDIA ? R.layout.item_video_list : viewType == TYPE_AD ? R.layout.item_video_ad : R.layout.item_video_foot;
        return new Holder(DataBindingUtil.inflate(inflater, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the binding's class, not by the view type, so each of the three
        // layouts must inflate to one of the binding classes tested below.
        ViewDataBinding binding = ((Holder) holder).binding;
        if (binding instanceof AbstractMediaItemBinding) {
            final CloudMedia media = (CloudMedia) items.get(position).value;
            ((AbstractMediaItemBinding) binding).setMedia(media);
            ((AbstractMediaItemBinding) binding).executePendingBindings();
            ((AbstractMediaItemBinding) binding).moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().showOnlineMediaMenu(activity, media, media.Title, VideoListAdapter.this);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row positions also count ads, so the video's own index in medias is looked
                    // up; if it is missing, indexOf gives -1 and Math.max starts the queue at 0.
                    play(Math.max(0, medias.indexOf(media)));
                }
            });
        } else if (binding instanceof AbstractCategoryAdBinding) {
            HawkAdManager.AdWrapper ad = (HawkAdManager.AdWrapper) items.get(position).value;
            ((AbstractCategoryAdBinding) binding).adView.setAdUI(ad.getNativeAd());
        } else if (binding instanceof AbstractVideoListFootBinding) {
            AbstractVideoListFootBinding foot = (AbstractVideoListFootBinding) binding;
            if (loadSuccess) {
                foot.footImage.setVisibility(View.VISIBLE);
                foot.footText.setText(R.string.video_list_foot_loading);
                // Clearing the listener on each bind keeps a recycled footer from holding a retry
                // action left over from an earlier failure.
                foot.footText.setOnClickListener(null);
            } else {
                foot.footImage.setVisibility(View.GONE);
                // The retry text is built from the refresh colour plus the error and retry
                // strings.
                foot.footText.setText(AppUtils.buildRetryText(activity.getResources().getColor(R.color.video_list_refresh_color),
                        activity.getString(R.string.video_list_foot_error_loading), activity.getString(R.string.video_list_foot_error_retry)));
                foot.footText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.loadMore();
                        }
                    }
                });
            }
        }
    }

    /** Shares the row's video as the video screen's menu shares the playing one (ShareContent reward on success). */
    @Override
    public void onShare(List<CloudMedia> items) {
        // Only the first video of the passed list is shared, by its YouTube id.
        ShareUtils.FacebookShareUtils.shareMusicById(activity, items.get(0).YoutubeVideoID, null);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so that onBindViewHolder can choose its branch by the binding's class.
         */
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
