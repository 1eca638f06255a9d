package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.view.View;

import com.jalvavo.music.databinding.SongsBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.AlphabetUtils;
import com.jalvavo.music.views.Sidebar;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;

/**
 * The library's song list: a header row with the song count over the songs, an alphabet sidebar
 * that scrolls to a letter, and the empty view when there are no songs.
 */
public class SongsViewModel extends SongListViewModel {
    private SongsBinding binding;

    public SongsViewModel(Activity activity, BaseFragment fragment) {
        super(activity, fragment);
    }

    public void bind(SongsBinding binding) {
        this.binding = binding;
        binding.recyclerView.setAdapter(adapter);
        binding.sidebar.setOnAlphabetChangeListener(new Sidebar.OnAlphabetChangeListener() {
            @Override
            public void onAlphabetChanged(View view, String alphabet, int position) {
                SongsViewModel.this.binding.recyclerView.scrollToPosition(position);
            }
        });
    }

    /** The songs to show; null (the library's Songs tab) shows all songs of the library once they are read. */
    public void setMusicList(List<DbMusic> songs) {
        if (songs == null) {
            MusicDataSource.getInstance(context).loadAllMusic(all -> {
                if (all != null) {
                    setMusicList(all);
                }
            });
        }
        musicList = new ObservableArrayList<>();
        sourceMusic = new ObservableArrayList<>();
        if (songs != null) {
            sourceMusic.addAll(songs);
        }
        musicList.add(countRow(sourceMusic.size()));
        musicList.addAll(sourceMusic);
        adapter.setSongs(musicList);
        showList();
    }

    /** Replaces the song at an index of the songs (the header row not counted). */
    public void updateMusic(int index, DbMusic music) {
        sourceMusic.set(index, music);
        musicList.set(index + 1, music);
        adapter.notifyItemChanged(index + 1);
    }

    public void addMusics(List<DbMusic> songs) {
        sourceMusic.addAll(songs);
        musicList.addAll(songs);
        musicList.set(0, countRow(sourceMusic.size()));
        adapter.notifyDataSetChanged();
        showList();
    }

    public void removeMusics(List<DbMusic> songs) {
        sourceMusic.removeAll(songs);
        musicList.removeAll(songs);
        musicList.set(0, countRow(sourceMusic.size()));
        adapter.notifyDataSetChanged();
        showList();
    }

    /** Stops a fling of the list while the page is away. */
    public void pause() {
        binding.recyclerView.stopScroll();
    }

    public void release() {
        binding.recyclerView.setAdapter(null);
    }

    private void showList() {
        boolean empty = sourceMusic.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.sidebar.setSongsAlphabets(AlphabetUtils.getAlphabets(musicList));
    }

    /** The header row: only its title holds text, the count of songs. */
    private DbMusic countRow(int count) {
        String text = count + " " + context.getString(count > 1 ? R.string.search_songs_title : R.string.search_song_title);
        return new DbMusic(0, "", text, 0L, 0L, 0L, 0L, "", 0, "", 0, "", 0, 0L, 0L, 0, "", "", "", 0, "");
    }
}
