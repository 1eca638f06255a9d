/*
 * Lists a playlist's songs in a RecyclerView with a title row, song rows with drag handles and an
 * empty row, each row's kind taken from its bean's item type. Besides the drag-to-reorder wiring,
 * it marks the song whose music id equals the stored current id: that row gets a highlighted title
 * and a playing icon, animated while playing and still when paused. setPlayingState only records
 * the id and the flag, so rows change only when they are bound again.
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

import com.bumptech.glide.Glide;
import com.jalvavo.music.databinding.PlayListEmptyBinding;
import com.jalvavo.music.databinding.PlaylistMusicContentItemBinding;
import com.jalvavo.music.databinding.PlaylistMusicTitleItemBinding;
import com.jalvavo.music.viewmodels.library.LibraryPlaylistViewModel2;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseBindingAdapter {
    private List<MusicListBean> items;

    private Context context;

    /**
     * Optional; when null, pressing a drag handle starts no drag.
     */
    private LibraryPlaylistViewModel2.StartDragListener listener;
    private boolean playing;
    /**
     * Starts at 0, so until setPlayingState is called only a song whose id is 0 is marked as
     * current.
     */
    private int currentPlayingId = 0;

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
        bindMusicItem((BindingViewHolder2) holder, (MusicListBean) bean);
    }

    public MusicListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public MusicListAdapter(List<MusicListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(LibraryPlaylistViewModel2.StartDragListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter. Example: setPlayingState(42, true) followed by a refresh
     * animates the icon on song 42's row and clears the marks from every other song row.
     */
    public void setPlayingState(int currentId, boolean playing){
        this.currentPlayingId = currentId;
        this.playing = playing;
    }

    public BindingViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding bing;
        // Type 1 gives the title layout, 2 a song row, and any other value the empty layout;
        // bindItem's cast relies on type 2 being the song layout.
        if (viewType == 1) {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_music_title_item, parent, false);
        }else if(viewType == 2) {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playlist_music_content_item, parent, false);
        }else {
            bing = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.play_list_empty, parent, false);
        }
        return new BindingViewHolder2<>(bing, this);
    }

    public void bindItem(BindingViewHolder2<ViewDataBinding> holder, int position) {
        holder.bind(items.get(position));
        if (items.get(position).getItemType() == 2) {
            // Set on each bind, so a recycled handle's listener refers to the holder it now shows.
            setTouchListener(((PlaylistMusicContentItemBinding) holder.binding).dragHandle, holder);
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

    public void bindMusicItem(final BindingViewHolder2<ViewDataBinding> holder, final MusicListBean musicListBean) {

        if (holder.binding instanceof PlaylistMusicTitleItemBinding) {
            ((PlaylistMusicTitleItemBinding) holder.binding).setBean(musicListBean);
        } else if (holder.binding instanceof PlaylistMusicContentItemBinding) {
            PlaylistMusicContentItemBinding binding = (PlaylistMusicContentItemBinding)holder.binding;
            binding.setBean(musicListBean);
            // Compares music ids, so if one song appears twice in the list, both rows are marked.
            if(musicListBean.getMusic().id == currentPlayingId){
                binding.playingIcon.setVisibility(View.VISIBLE);
                binding.titleView.setTextColor(context.getResources().getColor(R.color.current_player_music_title));
                if(playing){
                    // asGif loads the drawable as an animation while playing; asBitmap loads it as
                    // a still image, so a paused song keeps its icon without motion.
                    Glide.with(context).load(R.drawable.play_music).asGif().into(binding.playingIcon);
                }else{
                    Glide.with(context).load(R.drawable.play_music).asBitmap().into(binding.playingIcon);
                }

            }else{
                // The colour and the icon are both reset because a recycled row may still carry
                // the marks of the song it showed before.
                binding.titleView.setTextColor(context.getResources().getColor(R.color.cr_H3));
                binding.playingIcon.setVisibility(View.GONE);
            }
        } else if (holder.binding instanceof PlayListEmptyBinding) {
            ((PlayListEmptyBinding) holder.binding).setBean(musicListBean);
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
        // Swaps only the list reference; nothing is notified here.
        this.items = list;
    }

    public List<MusicListBean> getItems() {
        return this.items;
    }


}
