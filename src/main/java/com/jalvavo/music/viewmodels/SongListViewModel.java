/*
 * Backs a song-list screen for one album, artist, genre or playlist. Each load method queries
 * MusicDataSource and fills musicList with a count header row at index 0 followed by the songs. It
 * keeps the songs alone in sourceMusic and hands musicList to the AlbumSongsAdapter. A listener on
 * the MusicPlayer singleton keeps the adapter's playing-song mark current. The MusicActionListener
 * callbacks play, queue, add to playlists or delete songs, logging analytics keyed by typeCode, so
 * setType and setAutoPlay should be set before loading.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.TitleBaseBinding;
import com.jalvavo.music.fragments.AlbumSongsAdapter;
import com.jalvavo.music.fragments.lib.MusicListFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.DeleteConfirmDialog;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.pojo.PlayError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonui.utils.DensityUtil;

public class SongListViewModel extends BaseViewModel implements MusicActionListener<DbMusic> {

    public AlbumSongsAdapter adapter;
    /**
     * Header height in pixels, computed once in the constructor.
     */
    public int height;
    public ObservableBoolean hasSongs;
    public int position;
    /**
     * Rows as shown: after a load, index 0 holds the count header. Stays null until a load
     * callback runs.
     */
    public ObservableList<DbMusic> musicList;
    /**
     * Only the real songs from the last load, without the header row.
     */
    public ObservableList<DbMusic> sourceMusic;
    public ObservableField<Boolean> shuffleEnabled;
    public ObservableField<String> artworkField;
    /**
     * title and subtitle are filled by the load callbacks from the loaded item and its song count.
     */
    public String title;

    public ObservableField<String> titleField;
    public String subtitle;

    private MusicPlayer player;
    private BaseFragment fragment;
    private String type;
    /**
     * Read only by loadPlaylist: when set, a non-empty playlist starts playing from its first song
     * once loaded.
     */
    private boolean autoPlay;

    /**
     * Registers a listener on the shared MusicPlayer so the playing-song highlight follows the
     * player, until unregisterPlayerListener. It paints the current state once straight away.
     */
    public SongListViewModel(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
        this.artworkField = new ObservableField<>();
        this.titleField = new ObservableField<>();
        this.hasSongs = new ObservableBoolean();
        this.shuffleEnabled = new ObservableField<>(false);
        this.adapter = new AlbumSongsAdapter(this);
        this.player = MusicPlayer.getInstance(this.context);
        // playerListener is a field initializer, so it is already assigned here even though it is
        // declared further down. Initializers run right after super(context), before the rest of
        // this body.
        player.addListener(playerListener);
        showCurrent(player.getCurrentMusic());

        height = context.getResources().getDimensionPixelSize(R.dimen.music_back_view_height);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // On KitKat and later, the status bar height is added to the header height.
            height += DensityUtil.statusBarHeight;
        }
        // Compound assignment truncates to int: 224 times 0.75 gives 168, and 201 times 0.75 gives
        // 150.75, stored as 150.
        height *= 0.75;
    }


    /**
     * A null song clears the mark by passing id 0 with playing false. Every call redraws the whole
     * adapter.
     */
    private void showCurrent(DbMusic music)
    {
        if(music != null)
        {
            adapter.setCurrentSong(music.id, player.isPlaying());
        }
        else
        {
            adapter.setCurrentSong(0, false);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Undoes the constructor's addListener; call it when the screen is torn down.
     */
    public void unregisterPlayerListener() {
        player.removeListener(playerListener);
    }

    private PlayerControlListener playerListener = new PlayerControlListener() {
        // Remembers the last isPlaying value, so state callbacks redraw only when play and pause
        // flip, not on every position update.
        boolean lastPlaying;

        @Override
        public void onError(PlayError error) {
            super.onError(error);
            // A player error clears the playing mark on every row.
            showCurrent(null);
        }

        @Override
        public void onMusicChanged(DbMusic music) {
            showCurrent(music);
        }

        @Override
        public void onStateChanged(int errorCode, long position) {
            super.onStateChanged(errorCode, position);
            if (lastPlaying != player.isPlaying()) {
                lastPlaying = player.isPlaying();
                showCurrent(player.getCurrentMusic());
            }
        }
    };

    /**
     * A null adapter leaves whatever adapter the view already has.
     */
    public static void bindAdapter(LinearRecyclerView view, AlbumSongsAdapter adapter) {
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void onPlayTypeClick(View v) {
        if (v.getId() == R.id.play_type_layout) {

            trackTypeEvent();
            Analytics.logEvent("library_shuffle_click","type",typeCode());

            // Before any load has built musicList, the click is logged but nothing plays.
            if (musicList == null) {
                return;
            }
            // Works on a copy, so the shown list keeps its header row while the shuffle gets songs
            // only.
            List<DbMusic> temp = new ArrayList<>();
            temp.addAll(musicList);
            // the first item is the header row with the song count
            temp.remove(0);

            MusicPlayer.getInstance(context).shufflePlay(temp);
        }
    }

    /**
     * Playlists match a branch but log nothing. Unknown types also log nothing.
     */
    public void trackTypeEvent() {
        if ("type_album".equals(type)) {
            Analytics.logEvent("local_play_albums");
        } else if ("type_artist".equals(type)) {
            Analytics.logEvent("local_play_artist");
        } else if ("type_genre".equals(type)) {
            Analytics.logEvent("local_play_genre");
        } else if ("type_playlist".equals(type)) {
        }
    }

    public int typeCode() {
        // Maps album to 2, artist to 3, genre to 4 and playlist to 0. Any other type, including
        // null, gives -1.
        return "type_album".equals(type) ? 2 : "type_artist".equals(type) ? 3 : "type_genre".equals(type) ? 4 : "type_playlist".equals(type) ? 0 : -1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void loadAlbum(Context context, int albumId, final TitleBaseBinding binding) {
        // The binding is also stored on the field, because the callback reaches backView through
        // it.
        this.binding = binding;
        MusicDataSource.getInstance(context).queryAlbum(albumId, new DataCallbacks.ResultCallback<DbAlbum>() {
            @Override
            public void onResult(DbAlbum dbAlbum) {
                musicList = new ObservableArrayList<>();
                sourceMusic = new ObservableArrayList<>();
                // With no album, the list gets a "0" header (count 0 uses the singular string)
                // plus one blank row. setItems is not called in this case.
                if (dbAlbum == null) {
                    DbMusic dbMusic = placeholderForCount(0);
                    musicList.add(0, dbMusic);
                    DbMusic dbMusic2 = placeholderNamed("");
                    musicList.add(dbMusic2);
                    adapter.setSongs(musicList);
                    binding.setTitleViewModel(SongListViewModel.this);

                } else {
                    artworkField.set(dbAlbum.artwork);
                    title = dbAlbum.name;
                    // Counts above 1 use the plural string: 3 songs gives "3 " plus the plural
                    // title, and 1 gives "1 " plus the singular title.
                    subtitle = "" + dbAlbum.getSongCount() + " " + (dbAlbum.getSongCount() > 1 ? SongListViewModel.this.context.getString(R.string.search_songs_title) : SongListViewModel.this.context.getString(R.string.search_song_title));
                    titleField.set(title);
                    SongListViewModel.this.binding.backView.getTitleTextView().setText(title);
                    sourceMusic.addAll(dbAlbum.getSongs());
                    DbMusic dbMusic = placeholderForCount(dbAlbum.getSongCount());
                    musicList.add(0, dbMusic);
                    musicList.addAll(dbAlbum.getSongs());
                    adapter.setSongs(musicList);
                    binding.setItems(dbAlbum.getSongs());
                    binding.setTitleViewModel(SongListViewModel.this);
                }
            }
        });
    }

    /**
     * Same flow as loadAlbum without artwork. The subtitle counts getSongs().size(), while the
     * header row uses getSongCount().
     */
    public void loadArtist(Context context, int artistId, final TitleBaseBinding binding) {
        this.binding = binding;
        MusicDataSource.getInstance(context).queryArtist(artistId, new DataCallbacks.ResultCallback<DbArtist>() {
            @Override
            public void onResult(DbArtist dbArtist) {
                musicList = new ObservableArrayList<>();
                sourceMusic = new ObservableArrayList<>();
                if (dbArtist == null) {
                    DbMusic dbMusic = placeholderForCount(0);
                    musicList.add(0, dbMusic);
                    DbMusic dbMusic2 = placeholderNamed("");
                    musicList.add(dbMusic2);
                    adapter.setSongs(musicList);
                    binding.setTitleViewModel(SongListViewModel.this);
                } else {
                    title = dbArtist.name;
                    subtitle = "" + dbArtist.getSongs().size() + " " + (dbArtist.getSongs().size() > 1 ? SongListViewModel.this.context.getString(R.string.search_songs_title) : SongListViewModel.this.context.getString(R.string.search_song_title));
                    titleField.set(title);
                    SongListViewModel.this.binding.backView.getTitleTextView().setText(title);
                    sourceMusic.addAll(dbArtist.getSongs());
                    DbMusic dbMusic = placeholderForCount(dbArtist.getSongCount());
                    musicList.add(0, dbMusic);
                    musicList.addAll(dbArtist.getSongs());
                    adapter.setSongs(musicList);
                    binding.setItems(dbArtist.getSongs());
                    binding.setTitleViewModel(SongListViewModel.this);

                }
            }

        });
    }

    /**
     * Same flow as loadArtist. Here both the subtitle and the header count getSongs().size().
     */
    public void loadGenre(Context context, int id, final TitleBaseBinding binding) {
        this.binding = binding;
        MusicDataSource.getInstance(context).queryGenres(id, new DataCallbacks.ResultCallback<DbGenres>() {
            @Override
            public void onResult(DbGenres dbGenres) {
                musicList = new ObservableArrayList<>();
                sourceMusic = new ObservableArrayList<>();
                if (dbGenres == null) {
                    DbMusic dbMusic = placeholderForCount(0);
                    musicList.add(0, dbMusic);
                    DbMusic dbMusic2 = placeholderNamed("");
                    musicList.add(dbMusic2);
                    adapter.setSongs(musicList);
                    binding.setTitleViewModel(SongListViewModel.this);

                } else {
                    title = dbGenres.name;
                    subtitle = "" + dbGenres.getSongs().size() + " " + (dbGenres.getSongs().size() > 1 ? SongListViewModel.this.context.getString(R.string.search_songs_title) : SongListViewModel.this.context.getString(R.string.search_song_title));
                    titleField.set(title);
                    SongListViewModel.this.binding.backView.getTitleTextView().setText(title);
                    sourceMusic.addAll(dbGenres.getSongs());
                    DbMusic dbMusic = placeholderForCount(dbGenres.getSongs().size());
                    musicList.add(0, dbMusic);
                    musicList.addAll(dbGenres.getSongs());
                    adapter.setSongs(musicList);
                    binding.setItems(dbGenres.getSongs());
                    binding.setTitleViewModel(SongListViewModel.this);

                }
            }
        });
    }

    /**
     * Same flow as loadGenre, plus optional auto-play after the list is set up.
     */
    public void loadPlaylist(Context context, int id, final TitleBaseBinding binding) {
        this.binding = binding;
        MusicDataSource.getInstance(context).queryPlaylist(id, new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist dbPlaylist) {
                musicList = new ObservableArrayList<>();
                sourceMusic = new ObservableArrayList<>();
                if (dbPlaylist == null) {
                    DbMusic dbMusic = placeholderForCount(0);
                    musicList.add(0, dbMusic);
                    DbMusic dbMusic2 = placeholderNamed("");
                    musicList.add(dbMusic2);
                    adapter.setSongs(musicList);
                    binding.setTitleViewModel(SongListViewModel.this);
                } else {
                    title = dbPlaylist.name;
                    subtitle = "" + dbPlaylist.getSongs().size() + " " + (dbPlaylist.getSongs().size() > 1 ? SongListViewModel.this.context.getString(R.string.search_songs_title) : SongListViewModel.this.context.getString(R.string.search_song_title));
                    titleField.set(title);
                    SongListViewModel.this.binding.backView.getTitleTextView().setText(title);
                    sourceMusic.addAll(dbPlaylist.getSongs());
                    DbMusic dbMusic = placeholderForCount(dbPlaylist.getSongs().size());
                    musicList.add(0, dbMusic);
                    musicList.addAll(dbPlaylist.getSongs());
                    adapter.setSongs(musicList);
                    binding.setItems(dbPlaylist.getSongs());
                    binding.setTitleViewModel(SongListViewModel.this);

                    if (autoPlay && !dbPlaylist.getSongs().isEmpty()) {
                        // Plays the whole playlist, starting at the id of its first song.
                        MusicPlayer.getInstance(SongListViewModel.this.context).play(dbPlaylist.getSongs(), dbPlaylist.getSongs().get(0).id, null);
                    }
                }
            }
        });
    }

    /**
     * Logs the same type code to Analytics and to AppsFlyer, then plays the given list.
     */
    public void playMusic(List<DbMusic> musics) {
        Analytics.logEvent("play_music_source","type",typeCode());


        Map<String, Object> params = new HashMap<>();
        params.put("type", typeCode());
        AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source", params);

        MusicPlayer.getInstance(context).play(musics, null);
    }

    @Override
    public void onAddToQueue(List<DbMusic> musics) {
        Analytics.logEvent("play_music_source","type",typeCode());

        Map<String, Object> params = new HashMap<>();
        params.put("type", typeCode());
        AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source", params);

        // Same logging as playMusic, but appends to the queue instead of starting playback.
        MusicPlayer.getInstance(context).addToQueue(musics, null);
    }


    @Override
    public void onAddToPlaylist(final List<DbMusic> songs) {
        // After a successful add, logs type 1 for several songs and 0 for one. It then opens a
        // MusicListFragment for getPlaylistId(), and shows a toast only when getPlaylistName() is
        // not null.
        DialogManager.getInstance().showAddToPlaylistDialog(fragment, songs, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer message) {
                Map<String, String> map = new HashMap<>();
                map.put("type", songs.size() > 1 ? "1" : "0");
                map.put("category", "0");
                Analytics.logEvent("playlist_add_success", map);


                MusicListFragment fragment = MusicListFragment.newInstance(getPlaylistId(), "music");
                SongListViewModel.this.fragment.start(fragment);
                if (getPlaylistName() != null) {
                    Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * songs must not be empty, since get(0) is read before the dialog opens. Every song goes to
     * the player and the data source; the full songs list is removed from musicList afterwards.
     */
    @Override
    public void deleteMusic(final List<DbMusic> songs) {
        final DbMusic music = songs.get(0);
        final DeleteConfirmDialog dialog = new DeleteConfirmDialog(context, false, null, songs);
        dialog.create().setMessage(context.getString(R.string.dialog_sample_delete_music))
                .setNegativeButton(context.getString(R.string.library_create_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.dialog_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The songs leave the player queue first, before the data source delete.
                        // The dialog stays open until the delete callback returns.
                        for (DbMusic song : songs) {
                            MusicPlayer.getInstance(context).removeFromQueue(song);
                        }
                        MusicDataSource.getInstance(context).deleteMusics(songs, new DataCallbacks.ResultCallback<Integer>() {
                            @Override
                            public void onResult(Integer code) {
                                dialog.dismiss();
                                // Rebuilds the header from what remains. A header plus 4 songs,
                                // with 1 deleted, leaves 4 rows; removing the old header leaves 3,
                                // so the new header reads "3" plus the plural title.
                                musicList.removeAll(songs);
                                musicList.remove(0);
                                musicList.add(0, placeholderForCount(musicList.size()));
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).show();
    }

    public void onMusicRemoved(List<DbMusic> songs) {

    }

    public void onMusicAdded(List<DbMusic> songs) {

    }

    public void onMusicReordered(List<DbMusic> songs) {

    }


    /**
     * Set by each load method. The load callbacks use it for backView.
     */
    private TitleBaseBinding binding;

    /**
     * Builds a header row with id 0 and empty fields, passing the count text as the third
     * constructor argument. A count of 0 or 1 takes the singular string.
     */
    private DbMusic placeholderForCount(int count) {
        String subtitle = "" + count + " " + (count > 1 ? context.getString(R.string.search_songs_title) : context.getString(R.string.search_song_title));
        return new DbMusic(0, "", subtitle, 0L, 0L, 0L, 0L, "", 0, "", 0, "", 0, 0L, 0L, 0, "", "", "", 0, "");
    }

    /**
     * Same empty row shape as placeholderForCount, but carries the given text in the same slot.
     */
    private DbMusic placeholderNamed(String named) {
        return new DbMusic(0, "", named, 0L, 0L, 0L, 0L, "", 0, "", 0, "", 0, 0L, 0L, 0, "", "", "", 0, "");
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
