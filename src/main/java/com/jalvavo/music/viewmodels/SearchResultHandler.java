/*
 * Routes taps on search results to playback, detail screens or option menus. LibraryItem results
 * are dispatched on their type: 0 is a track, 1 an artist, 2 an album, 3 a playlist and 4 a genre.
 * SoundCloud results are first saved through MusicDataSource and acted on only in the save
 * callback, while YouTube snippets open a video screen. The EditText given at construction is the
 * shared state: clearSearchAndHideKeyboard saves its current text to search history and closes its
 * keyboard, and several handlers call it right after issuing their data-source request, without
 * waiting for the callback. Several handlers also set clearingHistory on the SearchViewModel
 * first.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.fragments.AlbumSongsListFragment;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.fragments.lib.MusicListFragment;
import com.jalvavo.music.fragments.lib.VideoListFragment;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.utils.MusicActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class SearchResultHandler {

    /**
     * Source of the query saved to history and of the window token used to hide the keyboard; when
     * null, clearSearchAndHideKeyboard does nothing.
     */
    private EditText searchInput;

    public SearchResultHandler(EditText searchInput){
        this.searchInput = searchInput;
    }

    /**
     * Hides the keyboard from the tapped view, then either plays tracks (type 0) or opens a detail
     * fragment (other types), and in both cases logs the click and saves the query.
     */
    public void onResultClick(final SearchViewModel viewModel, View view, final SearchFragment fragment, final LibraryItem item, List<LibraryItem> searchResultsData){
        viewModel.clearingHistory = true;
        ((InputMethodManager)fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        if (item.type == 0) {
            // The queue is every track result with a nonzero id, in result order. For example,
            // results [track 5, album 9, track 0, track 7] give [5, 7], and the clicked item's id
            // picks where playback starts.
            List<Integer> cloudIds = new ArrayList<>();
            for (LibraryItem i : searchResultsData) {
                if (i.type == 0 && i.id != 0){
                    cloudIds.add(i.id);
                }
            }

            // The played list is whatever queryMusicList returns for those ids, not the search
            // results themselves.
            MusicDataSource.getInstance(fragment.getContext()).queryMusicList(cloudIds, new DataCallbacks.ResultCallback<List<DbMusic>>() {
                @Override
                public void onResult(List<DbMusic> dbMusics) {
                    Analytics.logEvent("search_online_play");
                    MusicPlayer.getInstance(fragment.getContext()).play(dbMusics, item.id, null);
                }
            });
        } else {
            openResultFragment(fragment, item);
        }
        // These two steps run as soon as the query is issued, not from its callback.
        Analytics.logEvent("search_all_result_click", "type", item.type);
        clearSearchAndHideKeyboard(fragment.getContext());
    }

    /**
     * Types 1, 2 and 4 open the same AlbumSongsListFragment, told apart by the "type" string, with
     * the id always stored under "album_id". Type 3 opens a music or video list depending on
     * isAudio(). Any other type opens nothing.
     */
    private void openResultFragment(SearchFragment fragment, final LibraryItem item){
        switch (item.type){
            case 1 :
                AlbumSongsListFragment artistFragment = new AlbumSongsListFragment();
                Bundle artistBundle = new Bundle();
                artistBundle.putString("type", "type_artist");
                artistBundle.putInt("album_id", item.id);
                artistFragment.setArguments(artistBundle);
                fragment.start(artistFragment);
                break;

            case 2 :
                AlbumSongsListFragment albumFragment  = new AlbumSongsListFragment();
                Bundle albumBundle = new Bundle();
                albumBundle.putString("type", "type_album");
                albumBundle.putInt("album_id", item.id);
                albumFragment.setArguments(albumBundle);
                fragment.start(albumFragment);
                break;

            case 3 :
                if(item.isAudio()){
                    MusicListFragment musicFragment = MusicListFragment.newInstance(item.id, "music");
                    fragment.start(musicFragment);
                }else {
                   VideoListFragment videoFragment = VideoListFragment.newInstance(item.id);
                   fragment.start(videoFragment);
                }
                break;

            case 4 :
                AlbumSongsListFragment categoryFragment  = new AlbumSongsListFragment();
                Bundle categoryBundle = new Bundle();
                categoryBundle.putString("type", "type_genre");
                categoryBundle.putInt("album_id", item.id);
                categoryFragment.setArguments(categoryBundle);
                fragment.start(categoryFragment);
                break;
        }
    }

    /**
     * context must be an Activity with a focused view, since the keyboard is hidden through
     * getCurrentFocus(). Unlike onResultClick, this path shows a menu or dialog instead of
     * playing, and it does not save the query to history.
     */
    public void playResult(final Context context, LibraryItem searchResult, final SearchViewModel searchViewModel){
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Type 0 results are single tracks, so they get the per-track menu; every other type is a
        // collection resolved in playResultFromDb.
        if (searchResult.type == 0) {
            MusicDataSource.getInstance(context).queryMusic(searchResult.id, new DataCallbacks.ResultCallback<DbMusic>() {
                @Override
                public void onResult(DbMusic dbMusic) {
                    // A track id that no longer resolves shows no menu.
                    if(dbMusic == null) return;
                    DialogManager.getInstance().showSearchMusicMenu(context, dbMusic, dbMusic.title, dbMusic.artist, searchViewModel);
                }
            });


        } else  {
            playResultFromDb(context, searchResult, searchViewModel);
        }
    }

    /**
     * Each case loads the entity by id and shows its songs in a list dialog titled with the
     * entity's name and an empty subtitle. A null load result shows nothing, and types outside 1
     * to 4 do nothing.
     */
    private void playResultFromDb(final Context context, LibraryItem result, final SearchViewModel viewModel){
        int type = result.type;
        int id = result.id;

        switch (type){
            case 1:
                MusicDataSource.getInstance(context).queryArtist(id, new DataCallbacks.ResultCallback<DbArtist>() {
                    @Override
                    public void onResult(DbArtist dbAtrist) {
                        if(dbAtrist == null) return;
                        List<DbMusic> list = dbAtrist.getSongs();
                        DialogManager.getInstance().showMusicListDialog(context, list, dbAtrist.name, "", viewModel);
                    }
                });
                break;

            case 2:
                MusicDataSource.getInstance(context).queryAlbum(id, new DataCallbacks.ResultCallback<DbAlbum>() {
                    @Override
                    public void onResult(DbAlbum dbAlbum) {
                        if(dbAlbum == null) return;
                        List<DbMusic> list = dbAlbum.getSongs();
                        DialogManager.getInstance().showMusicListDialog(context, list, dbAlbum.name, "", viewModel);
                    }
                });
                break;

            case 3:
                MusicDataSource.getInstance(context).queryPlaylist(id, new DataCallbacks.ResultCallback<DbPlaylist>() {
                    @Override
                    public void onResult(DbPlaylist dbPlaylist) {
                        if(dbPlaylist == null) return;
                        // Video playlists hold CloudMedia rather than DbMusic, so they go to the
                        // cloud-media dialog instead of the song list dialog.
                        if(dbPlaylist.isVideoList()){
                            List<CloudMedia> cloudMediaList = dbPlaylist.getMediaList();
                            DialogManager.getInstance().showCloudMediaListDialog(context, cloudMediaList, dbPlaylist.name, "", new MusicActionListener<CloudMedia>() {
                                public void onPlay(List<CloudMedia> list) {}

                                @Override
                                public void onPlayNext(List<CloudMedia> list) {}

                                // Adding to a playlist is the one action in this listener that is
                                // passed on to the view model.
                                @Override
                                public void onAddToPlaylist(List<CloudMedia> list) {
                                    viewModel.addToPlaylist(list);
                                }

                                @Override
                                public void onAddToQueue(List<CloudMedia> list) {}

                                @Override
                                public void onRemove(List<CloudMedia> list) {}

                                public void onShare(List<CloudMedia> list) {}

                                public void onDetails(List<CloudMedia> list) {}
                            });
                        }else{
                            List<DbMusic> list = dbPlaylist.getSongs();
                            DialogManager.getInstance().showMusicListDialog(context, list, dbPlaylist.name, "", viewModel);
                        }
                    }
                });
                break;

            case 4:
                MusicDataSource.getInstance(context).queryGenres(id, new DataCallbacks.ResultCallback<DbGenres>() {
                    @Override
                    public void onResult(DbGenres dbGenres) {
                        if(dbGenres == null) return;
                        List<DbMusic> list = dbGenres.getSongs();
                        DialogManager.getInstance().showMusicListDialog(context, list, dbGenres.name, "", viewModel);
                    }
                });
                break;
        }
    }

    /**
     * Converts the SoundCloud track and saves it, and the menu is shown for the DbMusic returned
     * by the save, not for the converted copy. The query is saved and the keyboard hidden without
     * waiting for the save.
     */
    public void playSoundCloudTrack(final View view, SoundCloudMusic music, final ItemCallback callback){
        MusicDataSource.getInstance(view.getContext()).saveMusic(music.changeToDbMusic(), new DataCallbacks.ResultCallback<DbMusic>() {
            @Override
            public void onResult(DbMusic dbMusic) {
                if(dbMusic != null){
                    DialogManager.getInstance().showSearchMusicMenu(view.getContext(), dbMusic, dbMusic.title, dbMusic.artist, callback);
                }
            }
        });
        clearSearchAndHideKeyboard(view.getContext());
    }

    /**
     * Same sequence as playSoundCloudTrack: save, then show the menu only on a non-null result.
     */
    public void playSoundCloudMusic(final View view, final SoundCloudMusic music, final ItemCallback callback){
        MusicDataSource.getInstance(view.getContext()).saveMusic(music.changeToDbMusic(), new DataCallbacks.ResultCallback<DbMusic>() {
            @Override
            public void onResult(DbMusic dbMusic) {
                if(dbMusic != null){
                    DialogManager.getInstance().showSearchMusicMenu(view.getContext(), dbMusic, dbMusic.title, dbMusic.artist, callback);
                }
            }
        });
        clearSearchAndHideKeyboard(view.getContext());
    }

    /**
     * Saves every chart entry with a nonzero id, then plays the saved list starting from the
     * clicked track's id and logs its title. For example, entries with ids [12, 0, 30] and a tap
     * on 30 save [12, 30] and start at 30.
     */
    public void playSoundCloudCharts(final View view, final SoundCloudMusic music, List<SoundCloudMusic> searchResultsData){
        // 便利热门搜索歌曲，获取歌曲资源id,这里返回的不是playlist
        List<DbMusic> list = new ArrayList<>();
        for (SoundCloudMusic m : searchResultsData) {
            if (m.changeToDbMusic().id != 0){
                list.add(m.changeToDbMusic());
            }
        }
        MusicDataSource.getInstance(view.getContext()).saveMusicList(list, new DataCallbacks.ResultCallback<List<DbMusic>>() {
            @Override
            public void onResult(List<DbMusic> list) {
                // A null save result means no log and no playback.
                if(list != null){
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", music.changeToDbMusic().title);
                    Analytics.logEvent("search_charts_play", map);

                    // The start id comes from converting the clicked track again, so it matches
                    // the ids used when filtering the list above.
                    MusicPlayer.getInstance(view.getContext()).play(list, music.changeToDbMusic().id, null);
                }
            }
        });
        clearSearchAndHideKeyboard(view.getContext());
    }

    /**
     * Same save-then-play flow as playSoundCloudCharts, but it flags the view model, logs a
     * generic online-play event instead of the chart title, and logs the click under category
     * "soundcloud".
     */
    public void playSoundCloudList(SearchViewModel viewModel, final View view, final SoundCloudMusic music, List<SoundCloudMusic> searchResultsData) {
        viewModel.clearingHistory = true;
        // 便利热门搜索歌曲，获取歌曲资源id,这里返回的不是playlist
        List<DbMusic> list = new ArrayList<>();
        for (SoundCloudMusic m : searchResultsData) {
            if (m.changeToDbMusic().id != 0){
                list.add(m.changeToDbMusic());
            }
        }
        MusicDataSource.getInstance(view.getContext()).saveMusicList(list, new DataCallbacks.ResultCallback<List<DbMusic>>() {
            @Override
            public void onResult(List<DbMusic> list) {
                if(list != null){
                    Analytics.logEvent("search_online_play");

                    MusicPlayer.getInstance(view.getContext()).play(list, music.changeToDbMusic().id, null);
                }
            }
        });
        // Unlike the playback, these steps run without waiting for the save callback.
        clearSearchAndHideKeyboard(view.getContext());
        Analytics.logEvent("search_all_result_click", "category", "soundcloud");
    }

    /**
     * Builds a single CloudMedia from the clicked snippet's title, video id and medium thumbnail
     * URL and opens it alone in VideoViewActivity. This path does not save the query to history.
     */
    public void playYoutubeVideo(SearchViewModel viewModel, View view, com.jalvavo.music.soundcloud.Snippet clickItem, List<com.jalvavo.music.soundcloud.Snippet> searchResultsData){
        viewModel.clearingHistory = true;
        CloudMedia media = new CloudMedia();
        media.Title = clickItem.getSnippet().getTitle();
        media.YoutubeVideoID = clickItem.getId().getVideoId();

        Thumbnails thumbnails = new Thumbnails();
        thumbnails.URL = clickItem.getSnippet().getThumbnails().medium.url;
        media.Thumbnails = thumbnails;

        view.getContext().startActivity(VideoViewActivity.createSingleMediaIntent(view.getContext(), media));
        Analytics.logEvent("search_all_result_click", "category", "youtube");
    }

    /**
     * Saves the text currently in the search box, with no callback, then hides the keyboard using
     * the box's own window token.
     */
    private void clearSearchAndHideKeyboard(Context context){
        if(searchInput == null) return;

        MusicDataSource.getInstance(context).saveSearchHistory(searchInput.getText().toString(), null);
        ((InputMethodManager)searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
