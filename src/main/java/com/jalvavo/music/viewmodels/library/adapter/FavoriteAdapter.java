/*
 * Lists favorite video entries in a RecyclerView with three row kinds, chosen by each bean's item
 * type: 1 for a title row, 2 for a content row with a drag handle, and any other value for an
 * empty row. getItemViewType and createItemViewHolder read the same type, so a type-2 row gets the
 * layout whose binding bindItem casts to. Pressing a content row's drag handle hands its holder to
 * the StartDragListener so a reorder drag can begin. setItems replaces the list and getItems reads
 * it back.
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

import com.jalvavo.music.databinding.PlayListFavoriteEmptyBinding;
import com.jalvavo.music.databinding.PlaylistFavoriteContentItemBinding;
import com.jalvavo.music.databinding.PlaylistFavoriteTitleItemBinding;
import com.jalvavo.music.viewmodels.library.LibraryPlaylistViewModel2;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoListBean;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseBindingAdapter {
    private List<VideoListBean> items;

    private Context context;

    /**
     * Optional; when null, touches on a drag handle start no drag.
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
        bindVideoItem((BindingViewHolder2) holder, (VideoListBean) bean);

    }

    public FavoriteAdapter(List<VideoListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public FavoriteAdapter(Context context) {
        // Starts with an empty list, so getItemCount returns 0 until setItems supplies data.
        this.items = new ArrayList<>();
        this.context = context;

    }

    public void setListener(LibraryPlaylistViewModel2.StartDragListener listener) {
        this.listener = listener;
    }

    public BindingViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding bing;
        // Example: a bean with item type 2 gets playlist_favorite_content_item, whose binding
        // bindItem casts to reach the drag handle; a type of 0 or 5 falls through to the empty
        // layout.
        if (viewType == 1) {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_favorite_title_item, parent, false);
        }else if(viewType == 2) {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_favorite_content_item, parent, false);
        }else {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.play_list_favorite_empty, parent, false);
        }
        return new BindingViewHolder2<>(bing, this);
    }

    public void bindItem(BindingViewHolder2<ViewDataBinding> holder, int position) {
        holder.bind(items.get(position));
        if (items.get(position).getItemType() == 2) {
            // The touch listener is set on every bind, replacing the one left on a recycled handle
            // so that it refers to this holder.
            setTouchListener(((PlaylistFavoriteContentItemBinding) holder.binding).dragHandle, holder);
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

    public void bindVideoItem(final BindingViewHolder2<ViewDataBinding> holder, final VideoListBean videoBean) {
        // Dispatches on the binding's class rather than on the item type; a binding of any other
        // class gets no bean.
        if (holder.binding instanceof PlaylistFavoriteTitleItemBinding) {
            ((PlaylistFavoriteTitleItemBinding) holder.binding).setBean(videoBean);
        } else if (holder.binding instanceof PlaylistFavoriteContentItemBinding) {
            ((PlaylistFavoriteContentItemBinding) holder.binding).setBean(videoBean);
        } else if (holder.binding instanceof PlayListFavoriteEmptyBinding) {
            ((PlayListFavoriteEmptyBinding) holder.binding).setBean(videoBean);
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
        // Only swaps the list reference; no change notification is sent here, so the caller has to
        // refresh the view.
        this.items = list;
    }

    public List<VideoListBean> getItems() {
        return this.items;
    }
}
