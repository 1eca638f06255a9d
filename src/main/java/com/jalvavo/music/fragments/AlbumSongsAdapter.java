/*
 * Turns a flat DbMusic list into three kinds of row. An entry with id 0 and no path becomes a
 * title row, or an empty-state row when its title is also empty, and every other entry becomes a
 * song row. Song rows are bound to the SongListViewModel, a PlaybackTracker and the song list
 * minus its first entry. The current song id and play state passed to setCurrentSong decide, at
 * bind time, which song row is highlighted and whether its icon animates.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvavo.music.databinding.GenreItemBinding2;
import com.jalvavo.music.databinding.PlaylistItemBinding;
import com.jalvavo.music.databinding.PlayListEmptyBinding;
import com.jalvavo.music.fragments.holder.ArtistItemHolder;
import com.jalvavo.music.fragments.holder.GenreItemHolder;
import com.jalvavo.music.fragments.holder.PlaylistItemHolder;
import com.jalvavo.music.viewmodels.PlaybackTracker;
import com.jalvavo.music.viewmodels.SongListViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class AlbumSongsAdapter extends RecyclerView.Adapter {
    public SongListViewModel viewModel;
    private List<DbMusic> songs;
    /**
     * Stays 0 until setCurrentSong is called, and each song row's id is compared against it when
     * the row is bound.
     */
    private int currentSongId = 0;
    private boolean isPlaying;

    public AlbumSongsAdapter(SongListViewModel viewModel) {
        this.viewModel = viewModel;
        songs = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row, so later edits to
     * that list show on the next bind.
     */
    public void setSongs(List<DbMusic> songs) {
        this.songs = songs;
        this.notifyDataSetChanged();
    }


    /**
     * Only stores the two values. They are read in onBindViewHolder, so the highlight changes only
     * once rows are bound again.
     */
    public void setCurrentSong(int currentSongId, boolean isPlaying) {
        this.currentSongId = currentSongId;
        this.isPlaying = isPlaying;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    // 1000: title row, 1002: empty placeholder, 1001: song list
    @Override
    public int getItemViewType(int position) {

        // For example, an entry with id 0, an empty path and the title "Tracks" gives 1000. The
        // same entry with an empty title gives 1002. Any entry with a non-zero id or a path gives
        // 1001.
        if (songs.get(position).id == 0 && TextUtils.isEmpty(songs.get(position).path)) {
            if (TextUtils.isEmpty(songs.get(position).title)) {
                return 1002;
            }

            return 1000;
        }

        return 1001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            GenreItemBinding2 binding = (GenreItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_album_song_title, parent, false);

            GenreItemHolder holder = new GenreItemHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
        // Any view type other than 1000 and 1002 falls through to the song-row branch below.
        if (viewType == 1002) {
            PlayListEmptyBinding binding = (PlayListEmptyBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.play_list_empty, parent, false);

            ArtistItemHolder holder = new ArtistItemHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else {
            PlaylistItemBinding binding = (PlaylistItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_album_songs, parent, false);
            PlaylistItemHolder holder = new PlaylistItemHolder(binding.getRoot());
            holder.setBinding(binding);

            // This copy is taken once, when the holder is created, and drops element 0, which is
            // expected to be the title row. onBindViewHolder replaces it with a fresh copy of the
            // current songs.
            List<DbMusic> list = new ArrayList<>();
            list.addAll(songs);
            list.remove(0);

            binding.setMusicList(list);
            binding.setViewModel(viewModel);

            // The tracker is created once per holder and kept across rebinds.
            binding.setPlaybackTracker(new PlaybackTracker(viewModel.typeCode(), viewModel));

            return holder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GenreItemHolder) {
            GenreItemHolder itemHolder = (GenreItemHolder) holder;
            // executePendingBindings applies the item at once, so a recycled holder does not keep
            // showing the previous row's data.
            itemHolder.getBinding().setVariable(59, songs.get(position));
            itemHolder.getBinding().executePendingBindings();
        } else if (holder instanceof PlaylistItemHolder) {

            PlaylistItemHolder itemHolder = (PlaylistItemHolder) holder;
            PlaylistItemBinding binding = itemHolder.getBinding();
            binding.setVariable(15, songs.get(position));
            // The list is rebuilt on every bind, so a holder created before a later setSongs still
            // gets the current list. With N entries the copy holds N-1; for example, a title plus
            // 5 songs gives 5.
            List<DbMusic> list = new ArrayList<>(songs);
            list.remove(0);
            binding.setMusicList(list);
            binding.executePendingBindings();

            // Both branches set the text colour and the icon explicitly because holders are
            // recycled. Without that, a row could keep the highlight from the song it showed
            // before.
            if (songs.get(position).id == currentSongId) {
                binding.playingIcon.setVisibility(View.VISIBLE);
                binding.titleView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.current_player_music_title));
                // While playing, the drawable loads as an animated GIF. When paused, it loads as a
                // still bitmap, so the icon stops moving.
                if (isPlaying) {
                    Glide.with(holder.itemView.getContext())
                            .load(R.drawable.play_music)
                            .asGif()
                            .into(binding.playingIcon);
                } else {

                    Glide.with(holder.itemView.getContext())
                            .load(R.drawable.play_music)
                            .asBitmap()
                            .into(binding.playingIcon);

                }
            } else {
                binding.titleView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.cr_H3));
                binding.playingIcon.setVisibility(View.GONE);
            }

        } else if (holder instanceof ArtistItemHolder) {
            ArtistItemHolder itemHolder = (ArtistItemHolder) holder;
            // The empty-state row has no item to bind; this only flushes its pending bindings.
            itemHolder.getBinding().executePendingBindings();
        }

    }
}
