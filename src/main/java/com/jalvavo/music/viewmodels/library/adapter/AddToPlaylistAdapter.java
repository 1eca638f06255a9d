/*
 * Shows a list of playlists as RecyclerView rows, each marked with a check icon when its playlist
 * is selected. Each holder wraps the inflated row binding and a reference to this adapter. Binding
 * goes from the position to its bean, then to bindPlaylistItem, which sets the bean and the icon.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.DialogAdd2playlistContentItemBinding;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class AddToPlaylistAdapter extends BaseBindingAdapter{

    private Context context;
    private List<PlaylistItemBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Java picks the bindItem(BindingViewHolder, int) overload here because position matches
        // int without boxing, so the bean is looked up by position rather than passed as an
        // Object.
        bindItem((BindingViewHolder) holder,position);

    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object bean) {
        // The casts are unchecked: the holder must be a BindingViewHolder and the bean a
        // PlaylistItemBean.
        bindPlaylistItem((BindingViewHolder) holder,(PlaylistItemBean)bean);
    }

    public AddToPlaylistAdapter(List<PlaylistItemBean> items , Context context) {
        this.items = items;
        this.context = context;
    }
    public BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        DialogAdd2playlistContentItemBinding bing = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_add2playlist_content_item,parent, false);

        return new BindingViewHolder2<>(bing, this);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        holder.bind(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindPlaylistItem(final BindingViewHolder<DialogAdd2playlistContentItemBinding> holder, final PlaylistItemBean cardItem) {

        holder.binding.setBean(cardItem);

        // Visibility is set on both branches because rows are recycled; a row that showed a
        // checked playlist would keep its visible icon unless it is hidden again here.
        if(cardItem.getPlaylist().isSelected()){
            holder.binding.checkedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.binding.checkedIcon.setVisibility(View.GONE);
        }
    }
}
