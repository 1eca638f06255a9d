/*
 * Runs the online video screen: a VideoPlayerView sits above a RecyclerView whose header is the
 * player controls and whose rows are the presenter's queue from the current media on. Playback and
 * paging live in VideoPlayPresenter. This class acts as its view, passing state to
 * PlayerControlsViewModel and rebuilding the list when the media changes or a page loads, with
 * currentIndex marking the cut. The player view can be handed to a floating window and taken back,
 * after which reinitialize rebuilds the layout around the same presenter. Scrolling the list
 * slides the video container up by the same distance.
 */
package com.jalvavo.music.viewmodels;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.adapters.listeners.VideoPageAdapter;
import com.jalvavo.music.databinding.ActivityVideoViewBinding;
import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding;
import com.jalvavo.music.fragments.VideoPlaylistFragment;
import com.jalvavo.music.module.video.FullscreenController;
import com.jalvavo.music.module.video.PlaybackState;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.module.video.VideoPlaylistView;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DelayedLaunchHandler;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.FloatWindowManager;
import com.jalvavo.music.utils.PlayEditCallback;
import com.jalvavo.music.utils.ShareController;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.media.BaseMediaViewModel;
import com.jalvavo.music.views.VideoControllerView;
import com.jalvavo.music.views.VideoPlayerView;
import com.jalvavo.music.window.FloatingWindowManager;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.utils.prefs.PreferenceHelper;

/**
 * One instance is both the playlist fragment's refresh, load-more and click listener and the
 * presenter's view.
 */
public class VideoViewModel extends BaseViewModel implements VideoPlaylistFragment.OnRefreshListener,
        VideoPlaylistFragment.OnLoadMoreListener, VideoPlaylistFragment.OnMediaClickListener, VideoPlaylistView {

    public VideoPlaylistFragment playlistFragment;

    /**
     * Mirrors controlViewModel.favorite; both are set together once the stored favorite state has
     * been read.
     */
    public ObservableField<Boolean> isFavorite = new ObservableField<Boolean>(false);
    public ShareController shareController;
    VideoPageAdapter adapter;

    /**
     * False while a favorite query is in flight; toggleFavorite does nothing until it turns true.
     */
    private boolean favoriteLoaded;
    /**
     * Latest scroll distance in pixels, written by PlaylistScrollListener on every scroll event.
     */
    private volatile int scrollOffset;
    private RecyclerView.OnScrollListener playlistScrollListener;
    private VideoViewActivity activity;
    private ActivityVideoViewBinding binding;
    /**
     * A listMode of 0 turns on load-more when the list reaches its end; any other value disables
     * it. startPosition is passed to the playlist fragment.
     */
    private int listMode, startPosition;
    private boolean shuffleEnabled;
    private VideoControllerView videoController;
    private VideoPlayerView videoPlayerView;
    private PlayerControlsViewModel controlViewModel;
    private FullscreenController fullScreenSwitcher;
    private DelayedLaunchHandler permissionHelper;
    final VideoPlayPresenter playbackManager;
    /**
     * Index of the current media in the presenter's queue. The list shows the queue from this
     * index on, so a page load cuts the new data at the same point.
     */
    int currentIndex;

    /**
     * initViews runs first because it creates controlViewModel, videoController and
     * videoPlayerView, which the later calls and getFullScreenSwitcher all use.
     */
    public VideoViewModel(VideoViewActivity activity, ActivityVideoViewBinding binding, int position, int mode, boolean shuffleEnabled) {
        super(activity);
        this.activity = activity;
        this.binding = binding;
        this.listMode = mode;
        this.startPosition = position;
        this.shuffleEnabled = shuffleEnabled;
        permissionHelper = new DelayedLaunchHandler(activity, VideoViewActivity.class);
        initViews();

        // Created after the views. The scroll listener reads playbackManager only at scroll time,
        // so it can be built before this line.
        playbackManager = new VideoPlayPresenter(this);
        videoController.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setPresenter(playbackManager);
        controlViewModel.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setListener(this);
        playbackManager.setLoadCallback(new VideoPlayPresenter.LoadCallback<CloudMedia>() {
            @Override
            public void onPageLoaded(List<CloudMedia> data, int position) {
                playlistFragment.setLoadState(true);
                // Example: with currentIndex 4 and 12 loaded items, the list shows items 4 to 11,
                // so the current media stays first.
                playlistFragment.setData(data.subList(currentIndex, data.size()), playbackManager.getToken());
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed page load only clears the loading state; the rows already shown stay.
                playlistFragment.setLoadState(false);
            }
        });
        // setupAdapter needs both the presenter's queue and videoController, so it comes after
        // both exist.
        setupAdapter();
        requestFloatingPermission();
    }

    /**
     * Builds a screen around an existing presenter. The list mode comes from its shuffle flag,
     * shuffleEnabled from its shuffle flag, and the start position from its position.
     */
    public VideoViewModel(VideoViewActivity activity, ActivityVideoViewBinding binding, VideoPlayPresenter controller) {
        super(activity);
        this.activity = activity;
        // Assigned before initPlayerLayout, because that method calls bindPlayer on the presenter.
        this.playbackManager = controller;
        this.binding = binding;
        this.listMode = controller.isShuffling() ? 1 : 0;
        this.startPosition = controller.getPosition();
        this.shuffleEnabled = controller.isShuffleEnabled();

        // Passing true builds new controls and a new full-screen layout; the player view is reused
        // from the floating window when one is there.
        initPlayerLayout(true);
        // Registers this instance as the presenter's view before the player is bound.
        controller.attachView(this);
        controller.bindPlayer();
        videoController.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setPresenter(controller);
        controlViewModel.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setListener(this);
        controller.setLoadCallback(new VideoPlayPresenter.LoadCallback<CloudMedia>() {
            @Override
            public void onPageLoaded(List<CloudMedia> data, int position) {
                playlistFragment.setLoadState(true);
                playlistFragment.setData(data.subList(currentIndex, data.size()), playbackManager.getToken());
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                playlistFragment.setLoadState(false);
            }
        });
        setupAdapter();
        requestFloatingPermission();
    }

    /**
     * Shared by the presenter-based constructor and reinitialize. Any earlier scroll listener is
     * removed first, so repeated calls do not stack listeners that each move the video and fetch
     * pages. With initController false, the existing controls, video controller and full-screen
     * layout are kept.
     */
    private void initPlayerLayout(boolean initController) {
        AppUtils.resizeByRatio(binding.videoContainer, 320, 180);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (playlistScrollListener != null)
            binding.recyclerView.removeOnScrollListener(playlistScrollListener);
        if (listMode == 0) {
            playlistScrollListener = new PlaylistScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The header takes adapter position 0, so the last playlist row sits at a
                    // position equal to the playlist's item count. A page is requested only there,
                    // when no fetch is running and the token is not the text "null".
                    if (layoutManager.findLastVisibleItemPosition() == playlistFragment.getItemCount()
                            && !playbackManager.isFetching() && !playbackManager.getToken().equals("null") ) {
                        playlistFragment.showLoadingMore();
                        // fetchMore requests the next page from the presenter.
                        fetchMore();
                    }
                }
            };
        } else {
            playlistScrollListener = new PlaylistScrollListener();
        }
        binding.recyclerView.addOnScrollListener(playlistScrollListener);

        if (initController) {
            controlViewModel = new PlayerControlsViewModel(activity, shuffleEnabled);
            bindFullScreenLayout(controlViewModel);
            createVideoController(controlViewModel);
        }

        binding.videoContainer.removeAllViews();
        // A player view owned by the floating window is moved here instead of creating a new one.
        // It is first detached from its old parent, because a view can belong to only one parent.
        if (FloatingWindowManager.getInstance().getVideoPlayerView() == null) {
            videoPlayerView = new VideoPlayerView(MusicApplication.instance);
            videoPlayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            videoPlayerView = FloatingWindowManager.getInstance().getVideoPlayerView();
            if (videoPlayerView.getParent() != null) {
                ((ViewGroup) videoPlayerView.getParent()).removeView(videoPlayerView);
            }
        }
        // The player is bound before the view is added and before playback resumes.
        playbackManager.bindPlayer();
        binding.videoContainer.addView(videoPlayerView);
        // Posted so the resume runs after the view is attached; it is skipped while the floating
        // window is still showing.
        videoPlayerView.post(new Runnable() {
            @Override
            public void run() {
                if (!FloatingWindowManager.getInstance().isShowing())
                    playbackManager.resumeIfPaused();
            }
        });
    }


    /**
     * position indexes medias, and a shuffleMode of 1 starts the presenter shuffling.
     * onMediaChanged then recomputes currentIndex from the presenter's queue.
     */
    public void playFromList(String videoId, String token, int position, List<CloudMedia> medias, int shuffleMode, int offest) {
        this.currentIndex = position;
        playbackManager.initData(videoId, token, position, medias, shuffleMode == 1, shuffleEnabled, offest);
        onMediaChanged(medias.get(position));
    }

    /**
     * Finds the presenter's current media in its queue and redraws the list from that point; the
     * media is expected to be in the queue.
     */
    public void onPlaybackChanged(VideoPlayPresenter controller) {
        currentIndex = playbackManager.getQueue().lastIndexOf(controller.getCurrentMedia());
        switchMedia(playbackManager.getQueue().get(currentIndex));
    }

    /**
     * First-time layout for the first constructor. Unlike initPlayerLayout, it always builds a
     * fresh player view and fresh controls, and it neither binds the player nor removes an old
     * listener.
     */
    public void initViews() {
        AppUtils.resizeByRatio(binding.videoContainer, 320, 180);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (listMode == 0) {
            playlistScrollListener = new PlaylistScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (layoutManager.findLastVisibleItemPosition() == playlistFragment.getItemCount()
                            && !playbackManager.isFetching() && !playbackManager.getToken().equals("null") ) {
                        playlistFragment.showLoadingMore();
                        fetchMore();
                    }
                }
            };
        } else {
            playlistScrollListener = new PlaylistScrollListener();
        }
        binding.recyclerView.addOnScrollListener(playlistScrollListener);

        controlViewModel = new PlayerControlsViewModel(activity, shuffleEnabled);
        bindFullScreenLayout(controlViewModel);
        createVideoController(controlViewModel);

        binding.videoContainer.removeAllViews();
        videoPlayerView = new VideoPlayerView(MusicApplication.instance);
        videoPlayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.videoContainer.addView(videoPlayerView);
    }

    /**
     * Collapses the list to the current media alone and resets the presenter's queue to match, so
     * the current item becomes index 0.
     */
    @Override
    public void onRefresh() {
        playlistFragment.setLoadState(true);
        List<CloudMedia> medias = new ArrayList<>();
        medias.add(playbackManager.getCurrentMedia());
        playlistFragment.setData(medias, playbackManager.getToken());
        if (adapter != null)
            adapter.notifyDataSetChanged();
        playbackManager.resetQueueToCurrent();
        currentIndex = 0;
    }

    public void onItemMoved(int from, int to) {
        if (adapter != null) {
            adapter.notifyItemMoved(from, to);
        }
    }

    /**
     * The presenter is given to the controller only after the dialog opens.
     */
    public void showShareDialog() {
        shareController = new ShareController(activity);
        shareController.showShareDialog();
        shareController.setPresenter(playbackManager);
    }

    /**
     * Builds a new playlist fragment and adapter on each call, with the video controller as the
     * adapter's header.
     */
    private void setupAdapter() {
        playlistFragment = new VideoPlaylistFragment(activity, playbackManager.getQueue(), startPosition, listMode, this);
        playlistFragment.setOnMediaClickListener(this);
        playlistFragment.setRecyclerView(binding.recyclerView);
        playlistFragment.setOnLoadMoreListener(this);
        playlistFragment.setOnRefreshListener(this);
        adapter = new VideoPageAdapter();
        adapter.setPlaylist(playlistFragment);
        adapter.setHeaderView(videoController);
        binding.recyclerView.setAdapter(adapter);
    }

    private void createVideoController(PlayerControlsViewModel controlViewModel) {
        videoController = new VideoControllerView(context.getApplicationContext());
        videoController.setViewModel(controlViewModel);
        videoController.setup(listMode, shuffleEnabled);
    }

    /**
     * Inflates the full-screen layout, attaches it into binding.fullScreenContainer, and gives its
     * binding to the controls.
     */
    private void bindFullScreenLayout(BaseMediaViewModel controlViewModel) {
        final LayoutVideoFullScreenBinding fullLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_video_full_screen, binding.fullScreenContainer, true);
        controlViewModel.setFullScreenBinding(fullLayoutBinding);
        fullLayoutBinding.setViewModel(controlViewModel);
    }

    /**
     * Built once and cached, so later calls return the same instance. Both constructors and
     * reinitialize call it, so exitFullScreen and isFullScreen find it set.
     */
    private FullscreenController getFullScreenSwitcher() {
        if (fullScreenSwitcher == null)
            fullScreenSwitcher = new FullscreenController(activity, getVideoPlayerView(), controlViewModel.getFullScreenLayout());
        return fullScreenSwitcher;
    }

    /**
     * Shows the loading row and asks the presenter for the next page; the result arrives through
     * the LoadCallback.
     */
    @Override
    public void onLoadMore() {
        playlistFragment.showLoadingMore();
        fetchMore();
    }

    /**
     * Skips the request when there is no presenter.
     */
    final void fetchMore() {
        if (playbackManager != null)
            playbackManager.fetchMore();
    }

    public void showPlayMenu() {
        // The timer activity is started with the extra source set to 1; opening the floating
        // window also logs an analytics event.
        DialogManager.getInstance().showPlayMenu(context, playbackManager.getCurrentMedia(), new PlayEditCallback() {
            @Override
            public void onAddToPlaylist(List medium) {
                showAddToPlaylistDialog();
            }

            @Override
            public void onSetTimer() {
                Intent intent = new Intent();
                intent.putExtra("source", 1);
                intent.setClass(context, TimerActivity.class);
                context.startActivity(intent);
                if (activity != null) {
                    activity.showNotificationDialog();
                }
            }

            @Override
            public void onOpenFloatingWindow() {
                switchToFloatingWindow();
                Analytics.logEvent("play_power_show", "type", 0);
            }
        });
    }

    public void showAddToPlaylistDialog() {
        final CloudMedia currentMedia = playbackManager.getCurrentMedia();
        // Analytics and the toast run only when getPlaylistName returns a name; the dialog is
        // dismissed in every case.
        DialogManager.getInstance().showAddCloudToPlaylistDialog(activity, currentMedia, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer position) {
                if (getPlaylistName() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("category", "1");
                    params.put("type", "0");
                    Analytics.logEvent("playlist_add_success", params);
                    Toast.makeText(activity, activity.getString(R.string.dialog_add_to_playlist_toast,
                            getPlaylistName()), Toast.LENGTH_SHORT).show();
                }
                DialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Flips the stored favorite of the current media. The call is ignored until loadFavoriteState
     * has finished and when there is no current media.
     */
    public void toggleFavorite() {
        if (favoriteLoaded && playbackManager.getCurrentMedia() != null) {
            playbackManager.setCurrentFavorite(!playbackManager.getCurrentMedia().isFavor(), null);
            Map<String, Object> params = new HashMap<>();
            params.put("category", "1");
            Analytics.logEvent("play_like_success", params);
        }
    }

    /**
     * Reads the stored copy of the current media by its video ID. A missing record counts as not a
     * favorite, and favorite becomes 0. The result is written into the current media object as
     * well as into both observable flags.
     */
    public void loadFavoriteState() {
        favoriteLoaded = false;
        final CloudMedia current = playbackManager.getCurrentMedia();
        MusicDataSource.getInstance(context.getApplicationContext()).queryMedia(current.YoutubeVideoID, new DataCallbacks.ResultCallback<CloudMedia>() {
            @Override
            public void onResult(CloudMedia result) {
                boolean favor = result != null && result.favorite > 0;
                current.favorite = result != null ? result.favorite : 0;
                controlViewModel.favorite.set(favor);
                isFavorite.set(favor);
                favoriteLoaded = true;
            }
        });
    }

    public void exitFullScreen() {
        fullScreenSwitcher.exitFullscreen();
    }

    public boolean isFullScreen() {
        return fullScreenSwitcher.isFullscreen();
    }

    public void resumePlayback() {
        playbackManager.pausePlayback();
    }

    /**
     * The player is released unless floating-window permission is granted and the floating window
     * has been used; in that case it is left to the floating window. The controls are released
     * either way.
     */
    public void releaseVideoPlayer() {
        if (!FloatWindowManager.getInstance().hasPermission(context)
                || !AppPreferences.getInstance(context).isFloatingWindowUsed()) {
            playbackManager.releasePlayer();
        }
        controlViewModel.release();
        videoPlayerView = null;
    }

    public VideoPlayPresenter getPlaybackManager() {
        return playbackManager;
    }

    @Override
    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    @Override
    public void onStateChanged(PlaybackState state) {
        controlViewModel.setPlaybackState(state);
    }

    @Override
    public void onProgressChanged(PlaybackState state) {
        controlViewModel.setPlaybackState(state);
    }

    @Override
    public void onPlaybackStarted() {
        controlViewModel.playing.set(true);
    }

    @Override
    public void onPlaybackError() {
        controlViewModel.playing.set(false);
    }

    /**
     * Called on a new media: updates the controls, reloads the favorite state, scrolls to the top
     * and redraws the list from the new media's index. Play events go to analytics and AppsFlyer
     * only when not shuffling.
     */
    @Override
    public void onMediaChanged(CloudMedia media) {
        controlViewModel.setMedia(media);
        loadFavoriteState();
        binding.recyclerView.smoothScrollToPosition(0);
        List<CloudMedia> queue = playbackManager.getQueue();
        if (queue != null) {
            currentIndex = queue.lastIndexOf(media);
            playlistFragment.setData(queue.subList(currentIndex, queue.size()), playbackManager.getToken());
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        if (playbackManager != null && !playbackManager.isShuffling()) {
            Map<String, Object> params = new HashMap<>();
            params.put("name", media.Title);
            Analytics.logEvent("video_online_play", params);
            AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "video_online_play", params);
        }
    }

    public void onExpand() {

    }

    public void onCollapse() {

    }

    @Override
    public void setPlaylist(List<CloudMedia> playlist) {
        // Uses lastIndexOf, so if the current media appears more than once, the list starts from
        // its last copy.
        int index = playlist.lastIndexOf(playbackManager.getCurrentMedia());
        playlistFragment.setData(playlist.subList(index, playlist.size()), playbackManager.getToken());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onMediaClick(CloudMedia media) {
        playbackManager.playMedia(media);
    }

    /**
     * Does the same controls and list update as onMediaChanged, without the analytics.
     */
    public void switchMedia(CloudMedia media) {
        controlViewModel.setMedia(media);
        loadFavoriteState();
        binding.recyclerView.smoothScrollToPosition(0);
        List<CloudMedia> queue = playbackManager.getQueue();
        if (queue != null) {
            currentIndex = queue.lastIndexOf(media);
            playlistFragment.setData(queue.subList(currentIndex, queue.size()), playbackManager.getToken());
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * With floating permission granted and the floating window in use, the player view is
     * detached, and the floating window is shown when the video is neither playing nor paused. The
     * activity finishes in every case.
     */
    public void onClose() {
        if (FloatWindowManager.getInstance().hasPermission(context)
                && AppPreferences.getInstance(context).isFloatingWindowUsed()) {
            removeVideoView();
            if (!isVideoPlaying()) {
                FloatingWindowManager.getInstance().show(context.getApplicationContext());
            }
        }
        activity.finish();
    }

    /**
     * Position 1 is the first row after the header.
     */
    public void resetScroll() {
        binding.recyclerView.smoothScrollToPosition(1);
    }

    public void dismissPermissionDialog() {
        if (permissionHelper != null)
            permissionHelper.cancelCheck();
    }


    /**
     * Asks at most once: the preference flag is set right after the first request, whatever the
     * user chooses, so later screens skip the request.
     */
    private void requestFloatingPermission() {
        if (!FloatWindowManager.getInstance().hasPermission(context) && !PreferenceHelper.getInstance(context).getBoolean("floating_window_permission_state", false)) {
            FloatWindowManager.getInstance().requestPermission(context, permissionHelper);
            PreferenceHelper.getInstance(context).putBoolean("floating_window_permission_state", true);
        }
    }

    public void removeVideoView() {
        binding.videoContainer.removeView(videoPlayerView);
    }

    /**
     * Rebuilds the screen around the same presenter once the floating window returns the player.
     * It keeps the existing controls, makes a new list adapter, redraws the list for the current
     * media and resumes playback if paused.
     */
    public void reinitialize() {
        initPlayerLayout(false);
        playbackManager.attachView(this);
        videoController.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setPresenter(playbackManager);
        controlViewModel.setFullScreenSwitcher(getFullScreenSwitcher());
        controlViewModel.setListener(this);
        playbackManager.setLoadCallback(new VideoPlayPresenter.LoadCallback<CloudMedia>() {
            @Override
            public void onPageLoaded(List<CloudMedia> data, int position) {
                playlistFragment.setLoadState(true);
                playlistFragment.setData(data.subList(currentIndex, data.size()), playbackManager.getToken());
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                playlistFragment.setLoadState(false);
            }
        });
        setupAdapter();
        requestFloatingPermission();
        onPlaybackChanged(playbackManager);
        playbackManager.resumeIfPaused();
    }

    /**
     * A paused video counts as playing here.
     */
    public boolean isVideoPlaying() {
        return videoPlayerView.getVideoState().isPlaying() || videoPlayerView.getVideoState().isPaused();
    }

    public boolean isYoutubeOpened() {
        return controlViewModel.isYoutubeOpened();
    }

    public void setYoutubeOpened(boolean opened) {
        controlViewModel.setYoutubeOpened(opened);
    }

    /**
     * Without permission, this only requests it. Otherwise the player view is detached, the
     * floating player's video listener is cleared if one exists, and the window is shown.
     * Returning to the app dismisses the window and calls reinitialize.
     */
    public void switchToFloatingWindow() {
        if (!FloatWindowManager.getInstance().hasPermission(context)) {
            FloatWindowManager.getInstance().requestPermission(context, permissionHelper);
        } else {
            removeVideoView();
            if (FloatingWindowManager.getInstance().getFloatingView() != null && FloatingWindowManager.getInstance().getVideoPlayerView() != null)
                FloatingWindowManager.getInstance().getVideoPlayerView().setVideoListener(null);
            FloatingWindowManager.getInstance().show(context.getApplicationContext(), true);
            FloatingWindowManager.getInstance().setOnReturnListener(new FloatingWindowManager.OnReturnListener() {
                @Override
                public void onReturnToApp() {
                    FloatingWindowManager.getInstance().dismiss();
                    reinitialize();
                }
            });
        }
    }

    /**
     * Base scroll listener: moves the video container up by the scroll distance so the video
     * scrolls along with the header row.
     */
    class PlaylistScrollListener extends RecyclerView.OnScrollListener {

        private final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        /**
         * Height of the header row, recorded the first time the header is the first visible row;
         * it stays 0 until then.
         */
        private int headerHeight;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset = computeScrollOffset();
            binding.videoContainer.setTranslationY(-scrollOffset);
        }

        /**
         * Scrolled distance of the list; the first item is the header and keeps its own height.
         */
        public int computeScrollOffset() {
            // Assumes every row after the header has the height of the first visible one. Example:
            // with a 200 header, 100 rows, and first visible position 3 whose top is -40, the
            // result is 200 + 2 * 100 + 40 = 440.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            View firstItem = layoutManager.findViewByPosition(firstPosition);
            int itemHeight = firstItem.getHeight();

            if (firstPosition == 0 && headerHeight == 0)
                headerHeight = itemHeight;
            if (firstPosition == 0) {
                return -firstItem.getTop();
            } else {
                return headerHeight + (firstPosition - 1) * itemHeight - firstItem.getTop();
            }
        }
    }
}
