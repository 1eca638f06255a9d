/*
 * Drives a VideoPlayerView for a playlist screen. It receives the player's callbacks, forwards
 * state, progress and errors to the VideoPlaylistView, and picks the next or previous CloudMedia
 * when a video ends or the user skips. initData has to run before navigation or paging, since it
 * starts the inner MediaFetcher and sets playlist. Navigation walks playlist through getQueue,
 * while paging decisions compare positions against the fetched list from getOriginalList. After
 * each page result, the token field holds the fetcher's current token.
 */
package com.jalvavo.music.module.video;

import android.content.Context;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.state.ListenCounter;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.views.VideoPlayerView;
import com.jalvavo.music.window.FloatingWindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ResultCallback;
import music.commonlibrary.utils.Logger;

public class VideoPlayPresenter implements VideoPlayerView.VideoListener {
    private VideoPlaylistView view;
    private ArrayList<CloudMedia> queue;
    /**
     * When true, next and previous come from the play order stored in AppPreferences, and page
     * prefetching is skipped.
     */
    private boolean shuffling = false;
    private int position;

    private VideoPlayerView player;
    private MediaFetcher fetcher;
    /**
     * Navigation list: either the fetched list object itself, so new pages show up in it, or a
     * shuffled copy that does not grow.
     */
    private List<CloudMedia> playlist;
    private CloudMedia currentMedia;
    private boolean shuffleEnabled = false;
    private String token = "null";

    public VideoPlayPresenter(VideoPlaylistView view) {
        this.view = view;
        // The player comes from the view once; attachView later swaps the view but keeps this
        // player.
        player = view.getVideoPlayerView();
        player.setVideoListener(this);
        fetcher = new MediaFetcher();
    }

    public void attachView(VideoPlaylistView playlistView) {
        this.view = playlistView;
    }

    public void bindPlayer() {
        if (player != null) {
            player.setVideoListener(this);
        }
    }

    public void setShuffling(boolean shuffling) {
        this.shuffling = shuffling;
    }

    public boolean isShuffling() {
        return this.shuffling;
    }

    public void setQueue(List<CloudMedia> queue) {
        // The argument must be an ArrayList, or the cast throws ClassCastException.
        this.queue = (ArrayList<CloudMedia>) queue;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShuffleEnabled() {
        return this.shuffleEnabled;
    }

    public void setShuffleEnabled(boolean shuffleEnabled) {
        this.shuffleEnabled = shuffleEnabled;
    }

    @Override
    public void onVideoStarted() {
        view.onPlaybackStarted();
    }

    public boolean isPlayerReady() {
        return player.isReady();
    }

    @Override
    public void onVideoStateChanged(PlaybackState videoState) {
        view.onStateChanged(videoState);
    }

    @Override
    public void onVideoProgress(final PlaybackState state) {
        // Idle is taken as the end of the video. Position is pinned to duration so the view shows
        // it finished. Then either the next item plays or, if the sleep timer asks to stop at the
        // end, playback stops. Progress is reported in every case.
        if (state.isIdle()) {
            state.setPosition(state.getDuration());
            view.onStateChanged(state);
            if (!SleepTimer.consumeStopWhenFinish()) {
                // Posted, so the next load runs later rather than inside this callback.
                player.post(new Runnable() {
                    @Override
                    public void run() {
                        playNextAutomatic();
                    }
                });
            } else {
                stopPlayback();
            }
        }
        view.onProgressChanged(state);
    }

    @Override
    public void onVideoError(String message) {
        view.onPlaybackError();
    }

    public void playNextAutomatic() {
        CloudMedia nextMedia = pickNextMedia();
        if (nextMedia != null) {
            startMedia(nextMedia);
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    public void stopPlayback() {
        FloatingWindowManager.getInstance().hide();
        FloatingWindowManager.getInstance().reset();
        player.stop();
    }

    private CloudMedia pickNextMedia() {
        return shuffling ? getNextShuffled() : getNextInOrder();
    }

    private CloudMedia getNextInOrder() {
        // If the current item is missing, indexOf gives -1 and the first item is chosen. Past the
        // last item null is returned, so automatic play stops there.
        int index = getQueue().indexOf(getCurrentMedia()) + 1;
        prefetchIfNeeded(index);
        return index >= getQueue().size() ? null : getQueue().get(index);
    }

    private CloudMedia getNextShuffled() {
        // Delegates to the play order held in AppPreferences, which gets the navigation list and
        // the current item.
        return AppPreferences.getInstance(getContext()).getVideoPlayMode().getPlayOrder().next(getQueue(), getCurrentMedia());
    }

    private CloudMedia pickPreviousMedia() {
        return shuffling ? getPreviousShuffled() : getPreviousInOrder();
    }

    private CloudMedia getPreviousInOrder() {
        // A missing current item gives -2 and the first item gives -1; both return null.
        int index = getQueue().indexOf(getCurrentMedia()) - 1;
        return index < 0 ? null : getQueue().get(index);
    }

    private CloudMedia getPreviousShuffled() {
        return AppPreferences.getInstance(getContext()).getVideoPlayMode().getPlayOrder().previous(getQueue(), getCurrentMedia());
    }

    public void playPrevious() {
        CloudMedia previousMedia = pickPreviousMedia();
        if (previousMedia != null) {
            startMedia(previousMedia);
        }
    }

    public void togglePlayPause() {
        // Buffering counts as playing, so a toggle while buffering pauses.
        if (player.getVideoState().isPlayingOrBuffering()) {
            player.pause();
        } else {
            player.play();
        }
    }

    public void resumeIfPaused() {
        if (!player.getVideoState().isPlayingOrBuffering()) {
            player.play();
        }
    }

    public boolean playMedia(CloudMedia media) {
        int index = getQueue().indexOf(media);
        // Media not in the navigation list is refused without touching the player.
        if (index < 0) {
            return false;
        }
        prefetchIfNeeded(index);
        startMedia(media);
        return true;
    }

    private void startMedia(CloudMedia cloudMedia) {
        if (cloudMedia != null) {
            SleepTimer.isModeOff();
            // The current media is set before loading, so getCurrentMedia already returns the new
            // item while it loads.
            updateCurrentMedia(cloudMedia);
            loadVideo(cloudMedia);
            if (view != null) {
                view.onMediaChanged(cloudMedia);
            }
        }
    }

    public void setFavorite(final CloudMedia media, final boolean favorite, final ResultCallback<Boolean> callback) {
        MusicDataSource.getInstance(getContext()).setFavorite(media, favorite, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    // Stores the change time in milliseconds as the favorite value, or 0 to clear
                    // it; the caller's callback gets the result whether or not it succeeded.
                    media.favorite = favorite ? System.currentTimeMillis() : 0;
                    view.onMediaChanged(media);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public Context getContext() {
        return player.getContext();
    }

    public void setCurrentFavorite(boolean favorite, final ResultCallback<Boolean> callback) {
        setFavorite(getCurrentMedia(), favorite, callback);
    }

    private void loadVideo(CloudMedia cloudMedia) {
        player.load(cloudMedia);
    }

    public void seekTo(int positionMs) {
        // Sets the shared static skip flag before seeking.
        ListenCounter.skipCount = true;
        player.seekTo(positionMs);
    }

    private void updateCurrentMedia(CloudMedia cloudMedia) {
        this.currentMedia = cloudMedia;
        player.setCurrentVideo(cloudMedia);
    }

    public CloudMedia getCurrentMedia() {
        return currentMedia;
    }

    public boolean isFetching() {
        return fetcher != null && fetcher.loading;
    }

    public void fetchMore() {
        fetcher.fetchNextPage();
    }

    public String getToken() {
        return token;
    }

    public void initData(String listId, String token, int position, List<CloudMedia> list, boolean shuffling, boolean shuffleEnabled, int pos) {
        // position indexes list to choose the first video; pos is only stored through setPosition.
        CloudMedia video = list.get(position);
        this.token = token;
        // The fetcher keeps a reference to list, so fetched pages are appended to the caller's
        // list.
        fetcher.start(player.getContext().getApplicationContext(), listId, token, list);
        AppHelperKt.getMusicPre().setVideoListId(listId);
        setShuffling(shuffling);
        setPosition(pos);
        setShuffleEnabled(shuffleEnabled);
        setQueue(list);

        if (!shuffling) {
            prefetchIfNeeded(position);
        }

        // shuffleEnabled is the screen's shuffle choice (the IS_SHUFFLE extra); shuffling is list
        // mode 1, a local list that is not paged.
        if (shuffleEnabled) {
            playlist = new ArrayList<>(list);
            // Shuffles a copy of list, so getOriginalList() keeps the fetched order.
            Collections.shuffle(playlist);
        } else {
            playlist = getOriginalList();
        }
        updateCurrentMedia(video);
        Logger.log("VideoPlayController", "initdata : " + video.YoutubeVideoID);
        // When the player is not ready, the video is only recorded as current, not loaded.
        if (isPlayerReady()) {
            Logger.log("VideoPlayController", "player had ready ,start play");
            loadVideo(video);
        }
    }

    public void resetQueueToCurrent() {
        // Trims the fetched list to the current item; when playlist is that same list, the
        // navigation list shrinks too.
        fetcher.items.clear();
        fetcher.items.add(currentMedia);
    }

    public void shuffleQueue() {
        playlist = new ArrayList<>(getOriginalList());
        // Shuffles a copy, not the fetched list itself, so restoreQueue afterwards returns the
        // fetched order.
        Collections.shuffle(playlist);
        view.setPlaylist(playlist);
    }

    public void restoreQueue() {
        // Points playlist back at the fetched list itself, so later pages appear in it again.
        playlist = getOriginalList();
        view.setPlaylist(playlist);
    }

    public void setLoadCallback(LoadCallback<CloudMedia> callback) {
        this.fetcher.loadCallback = callback;
    }

    public List<CloudMedia> getQueue() {
        return playlist;
    }

    public List<CloudMedia> getOriginalList() {
        return fetcher.items;
    }

    private class MediaFetcher {

        private final int pageSize = 10;

        private List<CloudMedia> items;
        private boolean loading;
        private CloudMusicObtain.MediaDetailFetcher detailFetcher;
        private LoadCallback<CloudMedia> loadCallback;

        public void start(Context context, String listId, String nextToken, List<CloudMedia> items) {
            this.items = items;
            detailFetcher = new CloudMusicObtain.MediaDetailFetcher(context.getApplicationContext(), listId, pageSize
                    , new CloudMusicObtain.ICloudCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // Appends the page, copies the fetcher's next token into the presenter, clears
                    // loading, then reports the whole list and this page's length.
                    List<CloudMedia> mediaList = (List<CloudMedia>) data;
                    MediaFetcher.this.items.addAll(mediaList);
                    VideoPlayPresenter.this.token = detailFetcher.getToken();
                    loading = false;
                    if (loadCallback != null) {
                        loadCallback.onPageLoaded(MediaFetcher.this.items, mediaList.size());
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // Failure also clears loading, so prefetchIfNeeded can try again on the next
                    // navigation.
                    loading = false;
                    VideoPlayPresenter.this.token = detailFetcher.getToken();
                    if (loadCallback != null) {
                        loadCallback.onError(e);
                    }
                }
            });
            // Only sets the starting token; the first request is made by fetchNextPage.
            detailFetcher.setToken(nextToken);
        }

        public void fetchNextPage() {
            // Before start there is no detail fetcher, so the call does nothing and loading stays
            // false.
            if (detailFetcher != null) {
                loading = true;
                detailFetcher.requestData();
            }
        }
    }

    public interface LoadCallback<T> {

        void onPageLoaded(List<T> list, int pageLength);

        void onError(Throwable t);
    }


    public void releasePlayer() {
        // Unlike stopPlayback, this stops the player first and then releases the floating window
        // rather than hiding and resetting it.
        player.stop();
        FloatingWindowManager.getInstance().release();
    }

    // Requests the next page once fewer than five items are left after the given index.
    private boolean prefetchIfNeeded(int position) {
        // Compared with the fetched list, not playlist: with 12 fetched items and index 8, 8 + 5 =
        // 13 > 12 starts a fetch, while index 6 gives 11 and starts none.
        if (!shuffling && ((position + 5) > getOriginalList().size()) && !fetcher.loading) {
            fetchMore();
            return true;
        }
        return false;
    }
}
