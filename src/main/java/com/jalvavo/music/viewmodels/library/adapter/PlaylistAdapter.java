/*
 * Shows playlists in a RecyclerView and sizes them when the layout is a grid; each row's view type
 * is its bean's getPosition value. Types 1 and 3 get the content layout, one grid column wide,
 * with a more button that calls the bean's onItemClick. Every other type gets the title layout,
 * two columns wide. createItemViewHolder and the span lookup apply the same 1-or-3 test, so a
 * row's layout and its width match.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.PlaylistContentItemBinding;
import com.jalvavo.music.databinding.PlaylistTitleItemBinding;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class PlaylistAdapter extends BaseBindingAdapter{

    private Context context;

    private List<PlaylistItemBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The int overload is chosen because position is an int, so the bean is found by position.
        // The cast holds because the holder created here is a BindingViewHolder2, which must be a
        // subtype of BindingViewHolder for createItemViewHolder's return to compile.
        bindItem((BindingViewHolder) holder,position);

    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object bean) {
        bindPlaylistItem((BindingViewHolder) holder,(PlaylistItemBean)bean);
    }

    public PlaylistAdapter(List<PlaylistItemBean> items , Context context) {
        this.items = items;
        this.context = context;
    }
    public BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding bing;
        // Example: a bean whose getPosition is 3 gets playlist_content_item, while one returning 0
        // or 2 gets playlist_title_item.
        if(viewType == 1 || viewType == 3){
            bing = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.playlist_content_item,parent, false);
        }else {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.playlist_title_item,parent, false);
        }
        return new BindingViewHolder2<>(bing, this);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        holder.bind(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = items.get(position).getPosition();
        return itemViewType;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager must already be set on the RecyclerView when this adapter is
        // attached; otherwise it reads as null here and no span lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == 1||type == 3) {
                        return 1;
                    } else {
                        // Span size 2 makes title rows wider than content rows; in a two-column
                        // grid, a title fills a whole row and content items sit two to a row.
                        return 2;
                    }
                }
            });
        }
    }

    public void bindPlaylistItem(final BindingViewHolder<ViewDataBinding> holder, final PlaylistItemBean item) {

       if(holder.binding instanceof PlaylistContentItemBinding){

           ((PlaylistContentItemBinding) holder.binding).setBean(item);

           ((PlaylistContentItemBinding) holder.binding).moreLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   // Passes the more icon view itself to the bean, which decides what the tap
                   // does.
                   item.onItemClick(((PlaylistContentItemBinding) holder.binding).moreIcon);

               }
           });
       }else if(holder.binding instanceof PlaylistTitleItemBinding){
           ((PlaylistTitleItemBinding) holder.binding).setBean(item);
       }

    }

}
