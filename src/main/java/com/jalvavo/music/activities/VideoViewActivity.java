/*
 * Plays a list of cloud videos and coordinates the player with a floating window, listen-count
 * tasks and ads. In setup, a nonzero "video_from" extra reuses the presenter and queue held by the
 * FloatingWindowManager singleton. Otherwise a new VideoViewModel starts from the list, id, token,
 * position and shuffle extras. Each onResume hands this screen's player view and playback manager
 * to that manager. When the manager calls showNotificationDialog and floating is allowed, the
 * video moves into the window, and pendingResume makes the next onResume reinitialize the model.
 * Static builders create HomeActivity intents carrying the extras read here.
 */
package com.jalvavo.music.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.ActivityVideoViewBinding;
import com.jalvavo.music.dialog.ListenMusicDialog;
import com.jalvavo.music.model.IntHolder;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.state.ListenCounter;
import com.jalvavo.music.utils.AdCache;
import com.jalvavo.music.utils.AdFrequencyController;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.FloatWindowManager;
import com.jalvavo.music.viewmodels.VideoViewModel;
import com.jalvavo.music.views.PercentIndicateView;
import com.jalvavo.music.window.FloatingWindowManager;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.BaseAd;
import com.music.free.online.infinity.R;

import kotlin.jvm.functions.Function0;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.utils.Logger;

/**
 * FloatingWindowListener supplies showNotificationDialog, the callback through which the floating
 * window manager asks this screen to give up its video.
 */
public class VideoViewActivity extends BaseActivity implements PercentIndicateView.OnFinishListener, FloatingWindowManager.FloatingWindowListener {
    /**
     * These keys are shared by the intent builders below and initViews. Renaming one side alone
     * makes initViews read defaults, or finish at once when the list is missing.
     */
    private static final String MEDIAID_KEY = "mediaId_key";
    private static final String MEDIATOKEN_KEY = "mediaToken_key";
    private static final String MEDIATA_LIST_KEY = "mediaList_key";
    private static final String LISTID_KEY = "listId_key";
    private static final String POSITION_KEY = "position_key";
    private static final String IS_SHUFFLE = "isShuffle";
    private static final String VIDEO_TYPE = "video_type";
    private ActivityVideoViewBinding binding;
    private VideoViewModel viewModel;
    /**
     * The queue being played. startPlaybackOrExit checks whether it is empty to decide between
     * floating the video and finishing.
     */
    private ArrayList<CloudMedia> mediaList;
    private String mediaId;
    private String mediaToken;
    private int videoType;
    private int position;
    private boolean shuffle;

    private ListenMusicDialog listenDialog;

    /**
     * Set by showNotificationDialog after handing the video to the floating window. The next
     * onResume clears it and reinitializes the view model, and while it is set handleBackPressed
     * skips startPlaybackOrExit.
     */
    private boolean pendingResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops the MusicPlayer singleton before any video playback is set up.
        MusicPlayer.getInstance(this).stop();

        // Paired with the unregister call in onDestroy. The @Subscribe method below receives
        // IntHolder events.
        EventBus.getDefault().register(this);
        ListenCounter.resetIfNewDay();
    }

    @Override
    protected void initViews() {
        // Closes any floating window first, so the restored or new player is set up on this
        // screen's layout.
        FloatingWindowManager.getInstance().dismiss();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        registerWindowListener();

        // A nonzero "video_from" (createAutoplayIntent and launchFromNotification set 1) together
        // with an existing presenter continues from the floating window's queue. If the extra is
        // set but no presenter exists, the else branch runs, and it finishes when no list extra is
        // present.
        if (getIntent().getIntExtra("video_from", 0) != 0 && FloatingWindowManager.getInstance().getPresenter() != null) {
            // The queue goes into a new ArrayList, so mediaList is filled on this path too and
            // startPlaybackOrExit can float the video.
            mediaList = new ArrayList<>(FloatingWindowManager.getInstance().getPresenter().getQueue());
            viewModel = new VideoViewModel(this, binding, (VideoPlayPresenter) FloatingWindowManager.getInstance().getPresenter());
            binding.setViewModel(viewModel);
            viewModel.onPlaybackChanged((VideoPlayPresenter) FloatingWindowManager.getInstance().getPresenter());
            viewModel.getPlaybackManager().restoreQueue();
        } else {
            mediaList = getIntent().getParcelableArrayListExtra(MEDIATA_LIST_KEY);
            // With nothing to play the screen closes. The return skips the listener setup below,
            // and onPause, onStop and onDestroy check for the null viewModel this leaves.
            if (mediaList == null || mediaList.isEmpty()) {
                finish();
                return;
            }
            mediaId = getIntent().getStringExtra(MEDIAID_KEY);
            videoType = getIntent().getIntExtra(VIDEO_TYPE, 0);
            mediaToken = getIntent().getStringExtra(MEDIATOKEN_KEY);
            // listId defaults to 0 here, while startWithMediaId passes -1 and start passes the
            // caller's id.
            int listId = getIntent().getIntExtra(LISTID_KEY, 0);
            position = getIntent().getIntExtra(POSITION_KEY, 0);
            shuffle = getIntent().getBooleanExtra(IS_SHUFFLE, false);

            viewModel = new VideoViewModel(this, binding, listId, videoType, shuffle);

            /**
             * Set ViewModel
             * */
            binding.setViewModel(viewModel);

            viewModel.playFromList(mediaId, mediaToken, position, mediaList, videoType, listId);
        }

        // Tapping the percent indicator or its surrounding layout runs the same ad-then-dialog
        // flow.
        binding.percentIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListenIndicatorClick();
            }
        });
        binding.indicatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListenIndicatorClick();
            }
        });

        binding.percentIndicator.setListener(this);
    }

    /**
     * With the ad switch off, the dialog opens at once. Otherwise play-ad type 1 tries the cached
     * ad before the frequency controller's ad, and any other type tries them in the reverse order.
     * A cached ad opens the dialog only in onAdClosed, and a controller ad never opens it. With
     * neither ad available, the dialog opens directly. Example: type 1, no cached ad, controller
     * ad ready: that ad is shown, the counter advances, "ads_incentive_listen_show" is logged, and
     * no dialog follows.
     */
    public void onListenIndicatorClick() {
        if (!AdSwitchSettings.INSTANCE.isInsListenShown()) {
            showListenIndicatorDialog();
            return;
        }
        if (AdFrequencyController.getInstance().getPlayAdType() == 1) {
            if (AdCache.getInstance().hasCachedAd()) {
                AdCache.getInstance().showAd(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        showListenIndicatorDialog();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Analytics.logEvent("ads_listen_indicator_click");
                    }
                });
                // The show event and the counter advance happen as soon as showAd is called, while
                // the dialog waits for onAdClosed.
                Analytics.logEvent("ads_listen_indicator_show");
                AdFrequencyController.getInstance().advancePlayCounter();
                return;
            }
            if (AdFrequencyController.getInstance().isAdReady()) {
                AdFrequencyController.getInstance().showAd(new BaseAd() {
                });
                AdFrequencyController.getInstance().advancePlayCounter();
                Analytics.logEvent("ads_incentive_listen_show");
                return;
            }
            showListenIndicatorDialog();
        } else {
            if (AdFrequencyController.getInstance().isAdReady()) {
                AdFrequencyController.getInstance().showAd(new BaseAd() {
                });
                AdFrequencyController.getInstance().advancePlayCounter();
                Analytics.logEvent("ads_incentive_listen_show");
                return;
            }
            if (AdCache.getInstance().hasCachedAd()) {
                AdCache.getInstance().showAd(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        showListenIndicatorDialog();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Analytics.logEvent("ads_listen_indicator_click");
                    }
                });
                Analytics.logEvent("ads_listen_indicator_show");
                AdFrequencyController.getInstance().advancePlayCounter();
                return;
            }
            showListenIndicatorDialog();
        }

    }

    @Subscribe
    public void onListenCountIncreased(IntHolder intHolder) {
    }

    /**
     * Below the listen limit, the dialog is created on first use and reused on later taps, and
     * type 1 is logged. At the limit, the count sync is passed to LazyLoginIntercept.runIfLoggedIn
     * and type 0 is logged.
     */
    private void showListenIndicatorDialog() {
        if (!ListenCounter.isLimitReached()) {
            if (listenDialog == null) {
                listenDialog = new ListenMusicDialog(this);
            }
            listenDialog.show();
            Analytics.logEvent("task_listen_indicator", "type", 1);
        } else {
            LazyLoginIntercept.Companion.getInstance().runIfLoggedIn(this, "ListenMusicVideo", new Function0<Object>() {
                @Override
                public Object invoke() {
                    ListenCounter.syncListenCount();
                    return null;
                }
            });
            Analytics.logEvent("task_listen_indicator", "type", 0);
        }
    }


    private void registerWindowListener() {
        FloatingWindowManager.getInstance().setListener(this);
    }

    /**
     * Each return reclaims the player: the window is dismissed and then given this screen's
     * current player view, playback manager and listener. A later show() therefore works on the
     * objects this screen holds now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FloatingWindowManager.getInstance().dismiss();
        FloatingWindowManager.getInstance().setVideoPlayerView(viewModel.getVideoPlayerView());
        FloatingWindowManager.getInstance().setPresenter(viewModel.getPlaybackManager());
        FloatingWindowManager.getInstance().setListener(this);
        viewModel.setYoutubeOpened(false);
        viewModel.dismissPermissionDialog();

        // Fires once after showNotificationDialog moved the video into the floating window.
        if (pendingResume) {
            pendingResume = false;
            viewModel.reinitialize();
        }
    }

    /**
     * viewModel is null when initViews finished early because of a missing or empty list.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.resumePlayback();
        }
    }

    /**
     * Order matters. A visible floating window swallows the key. Landscape means full screen,
     * which is exited without leaving. Otherwise, unless a floating hand-off is pending, a video
     * that is not playing goes through startPlaybackOrExit, and then the base handling runs.
     */
    @Override
    public void handleBackPressed() {
        if (FloatingWindowManager.getInstance().isShowing()) {
            return;
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewModel.exitFullScreen();
            return;
        }
        if (!pendingResume) {
            if (viewModel != null) {
                if (!viewModel.isVideoPlaying()) {
                    startPlaybackOrExit();
                }
            }
        }
        super.handleBackPressed();
    }

    /**
     * viewModel.resumePlayback is called here unless floating permission is held and the floating
     * window preference is on; with both set, the call is skipped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (viewModel != null) {
            if (!FloatWindowManager.getInstance().hasPermission(this)
                    || !AppPreferences.getInstance(this).isFloatingWindowUsed()) {
                viewModel.resumePlayback();
            }
        }
    }

    /**
     * With a non-empty list, the video goes to the floating window unless one is already showing,
     * and stopVideoWindow also needs permission and the preference. With no list, the screen
     * finishes.
     */
    private void startPlaybackOrExit() {
        if (mediaList != null && !mediaList.isEmpty()) {
            if (FloatingWindowManager.getInstance().isShowing()) {
                return;
            }
            stopVideoWindow();
            return;
        }
        finish();
    }

    /**
     * Every finish, including those from back handling and empty-list setup, uses the close
     * animation as the exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * The player is released before super.onDestroy. The listener is cleared afterwards, so the
     * FloatingWindowManager singleton no longer holds this activity as its listener.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (viewModel != null) {
            viewModel.releaseVideoPlayer();
        }
        super.onDestroy();
        unregisterWindowListener();
    }

    private void unregisterWindowListener() {
        FloatingWindowManager.getInstance().setListener((FloatingWindowManager.FloatingWindowListener) null);
    }

    @Override
    protected void initData() {

    }

    /**
     * List playback with no media id or token, and video type 1.
     */
    public static void start(Context context, ArrayList<CloudMedia> mediaList, int listId, int position, boolean isShuffle) {
        startActivityWithExtras(context, mediaList, listId, position, null, null, isShuffle, 1);
    }

    /**
     * Launch keyed by media id and token, with listId -1, no shuffle and video type 0.
     */
    public static void startWithMediaId(Context context, ArrayList<CloudMedia> mediaList, int position, String mediaId, String mediaToken) {
        Logger.log("VideoViewActivity", " " + mediaId + " " + mediaToken);
        startActivityWithExtras(context, mediaList, -1, position, mediaId, mediaToken, false, 0);
    }

    /**
     * Targets HomeActivity with the extras initViews reads. context is cast to Activity for the
     * transition, so a non-Activity context throws ClassCastException after the activity has
     * already been started.
     */
    private static void startActivityWithExtras(Context context, ArrayList<CloudMedia> mediaList, int listId, int position, String mediaId, String mediaToken, boolean shuffle, int videoType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putParcelableArrayListExtra(MEDIATA_LIST_KEY, mediaList);
        intent.putExtra(LISTID_KEY, listId);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(MEDIAID_KEY, mediaId);
        intent.putExtra(MEDIATOKEN_KEY, mediaToken);
        intent.putExtra(IS_SHUFFLE, shuffle);
        intent.putExtra(VIDEO_TYPE, videoType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Same extras as startActivityWithExtras, but the intent is returned without being started and
     * no transition is applied.
     */
    public static Intent createIntent(Context context, ArrayList<CloudMedia> mediaList, int listId, int position, String mediaId, String mediaToken, boolean shuffle, int videoType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putParcelableArrayListExtra(MEDIATA_LIST_KEY, mediaList);
        intent.putExtra(LISTID_KEY, listId);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(MEDIAID_KEY, mediaId);
        intent.putExtra(MEDIATOKEN_KEY, mediaToken);
        intent.putExtra(IS_SHUFFLE, shuffle);
        intent.putExtra(VIDEO_TYPE, videoType);
        return intent;
    }

    public static Intent createListIntent(Context context, ArrayList<CloudMedia> mediaList, int listId, int position, boolean isShuffle) {
        return createIntent(context, mediaList, listId, position, null, null, isShuffle, 1);
    }

    /**
     * Wraps one item into a one-element list with position 0, listId -1 and no shuffle.
     */
    public static Intent createSingleMediaIntent(Context context, CloudMedia cloudMedia) {
        ArrayList<CloudMedia> mediaList = new ArrayList<>();
        mediaList.add(cloudMedia);
        return createListIntent(context, mediaList, -1, 0, false);
    }

    /**
     * Acts only with floating permission and the preference enabled. The video view is detached
     * from this screen, the window's player view loses its video listener, and the window is shown
     * with the application context rather than this activity.
     */
    private void stopVideoWindow() {
        if (FloatWindowManager.getInstance().hasPermission(this)
                && AppPreferences.getInstance(this).isFloatingWindowUsed()) {
            viewModel.removeVideoView();
            if (FloatingWindowManager.getInstance().getPresenter() != null && FloatingWindowManager.getInstance().getVideoPlayerView() != null) {
                FloatingWindowManager.getInstance().getVideoPlayerView().setVideoListener(null);
            }
            FloatingWindowManager.getInstance().show(getApplicationContext());
        }
    }

    /**
     * "video_from" 1 sends initViews down the restore path. "video_from_autoplay" is 10 when
     * theEnd is true and 11 otherwise, and this class never reads it.
     */
    public static Intent createAutoplayIntent(Context context, boolean theEnd) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("video_from", 1);
        if (theEnd) {
            intent.putExtra("video_from_autoplay", 10);
        } else {
            intent.putExtra("video_from_autoplay", 11);
        }
        return intent;
    }

    /**
     * Sends the restore-path intent through a PendingIntent, with FLAG_ACTIVITY_NEW_TASK because
     * context need not be an Activity. If the PendingIntent is cancelled, the intent is started
     * directly instead.
     */
    public static void launchFromNotification(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("video_from", 1);
        intent.putExtra("video_from_autoplay", 10);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            context.startActivity(intent);
        }
    }


    /**
     * Needs permission, the preference, a window player view, a presenter and a view model. Full
     * screen is exited first. The hand-off happens only while the video is not playing and YouTube
     * is not open: the window is disabled and prepared, the video moves out, and pendingResume is
     * set for onResume.
     */
    @Override
    public void showNotificationDialog() {
        if (FloatWindowManager.getInstance().hasPermission(this)
                && AppPreferences.getInstance(this).isFloatingWindowUsed()) {
            if (FloatingWindowManager.getInstance().getVideoPlayerView() == null || FloatingWindowManager.getInstance().getPresenter() == null) {
                return;
            }
            if (viewModel == null) {
                return;
            }
            if (viewModel.isFullScreen()) {
                viewModel.exitFullScreen();
            }
            if (!viewModel.isVideoPlaying() && !viewModel.isYoutubeOpened()) {
                FloatingWindowManager.getInstance().setEnabled(false);
                FloatingWindowManager.getInstance().prepare();
                startPlaybackOrExit();
                pendingResume = true;
            }
        }
    }

    @Override
    public void onFinished() {

    }

    /**
     * Every result is forwarded to ShareUtils after the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }
}
