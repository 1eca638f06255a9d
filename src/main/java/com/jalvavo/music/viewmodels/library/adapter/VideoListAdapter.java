/*
 * Lists a playlist's videos in a RecyclerView with a title row, video rows with drag handles and
 * an empty row, chosen by each bean's item type: 1, 2 or any other value. getItemViewType and
 * createItemViewHolder both read that type, so the content-binding cast in bindItem matches the
 * inflated layout. Pressing a video row's drag handle passes its holder to the StartDragListener
 * to begin a reorder drag.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.PlayListEmptyBinding;
import com.jalvavo.music.databinding.PlaylistVideoContentItemBinding;
import com.jalvavo.music.databinding.PlaylistVideoTitleItemBinding;
import com.jalvavo.music.viewmodels.library.LibraryPlaylistViewModel2;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoBean;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class VideoListAdapter extends BaseBindingAdapter{

    /**
     * Comes only from the constructor or setItems; no constructor starts with an empty list, so
     * the list given must not be null for getItemCount to work.
     */
    private List<VideoBean> items;

    private Context context;

    /**
     * Optional; when null, handle touches start no drag.
     */
    private LibraryPlaylistViewModel2.StartDragListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder2) holder, position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object bean) {
        // The casts are unchecked: the holder must be a BindingViewHolder2 and the bean a
        // VideoBean.
        bindVideoItem((BindingViewHolder2) holder, (VideoBean) bean);
    }

    public VideoListAdapter(List<VideoBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(LibraryPlaylistViewModel2.StartDragListener listener) {
        this.listener = listener;
    }

    public BindingViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding bing;
        if (viewType == 1) {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_video_title_item, parent, false);
        } else if (viewType == 2) {
            // Type 2 must map to this layout, because bindItem casts type-2 bindings to
            // PlaylistVideoContentItemBinding to reach the drag handle.
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_video_content_item, parent, false);
        } else {
            // The empty row uses the same play_list_empty layout as MusicListAdapter's empty row.
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.play_list_empty, parent, false);
        }
        return new BindingViewHolder2<>(bing, this);
    }

    public void bindItem(BindingViewHolder2<ViewDataBinding> holder, int position) {
        holder.bind(items.get(position));
        if (items.get(position).getItemType() == 2) {
            // Reset on every bind, so a recycled handle reports the holder it now shows.
            setTouchListener(((PlaylistVideoContentItemBinding) holder.binding).dragHandle, holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = items.get(position).getItemType();
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindVideoItem(final BindingViewHolder2<ViewDataBinding> holder, final VideoBean videoBean) {
        // Dispatches on the binding's class. The empty layout's binding takes a MusicListBean, so
        // that row is bound with a null of that type instead of the VideoBean.
        if (holder.binding instanceof PlaylistVideoTitleItemBinding) {
            ((PlaylistVideoTitleItemBinding) holder.binding).setBean(videoBean);
        } else if (holder.binding instanceof PlaylistVideoContentItemBinding) {
            ((PlaylistVideoContentItemBinding) holder.binding).setBean(videoBean);
        } else if (holder.binding instanceof PlayListEmptyBinding) {
            ((PlayListEmptyBinding) holder.binding).setBean((MusicListBean) null);
        }

    }

    private void setTouchListener(View view, final RecyclerView.ViewHolder holder) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onStartDrag(holder);
                    }
                }
                // Returning false leaves the touch unconsumed, so the handle's other touch
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void setItems(List list) {
        // Only replaces the list reference; no change notification is sent, so the caller
        // refreshes the view.
        this.items = list;
    }
}
