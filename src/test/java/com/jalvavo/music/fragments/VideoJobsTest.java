/*
 * Exercises the online video screens from Home: channel and topic rows, the video screen and its
 * controls, the row menu's share, turning to full screen and the listening reward indicator. setUp
 * launches Home and resets the listen-ad flag once the app has set it. Each test opens topics by
 * their text and builds a VideoViewActivity from the intent Home started. Waits go through await,
 * which sleeps and idles the main looper until a probe returns non-null or 300 rounds pass.
 * tearDown destroys the video screen, if one was built, and then Home.
 */
package com.jalvavo.music.fragments;

import static com.jalvavo.music.MainLooper.waitFor;
import static com.jalvavo.music.fragments.lib.LibraryJobsTest.tap;
import static com.jalvavo.music.fragments.lib.LibraryJobsTest.touch;
import static com.jalvavo.music.fragments.lib.PlaylistJobsTest.click;
import static com.jalvavo.music.fragments.lib.PlaylistJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.MusicWebwiewActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.dialog.ListenMusicDialog;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.state.ListenCounter;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.views.VideoControllerView;
import com.jalvavo.music.views.VideoPlayerView;
import com.jalvavo.music.window.FloatingWindowManager;
import com.music.free.online.infinity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import jalvavo.com.player.model.PlayMode;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;

/** Online channels and videos, served by the local catalogue. */
@RunWith(AppTestRunner.class)
public class VideoJobsTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * video stays null unless a test opens the video screen; tearDown checks for that.
     */
    private ActivityController<VideoViewActivity> video;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup();
        home = controller.get();
        // No ad before the listening indicator's flow: the incentive video's turns pay Task/ExcitingVideo instead.
        waitFor(AdSwitchSettings.INSTANCE::isInsListenShown);
        // The flag is awaited as true before it is cleared, so the app cannot set it again
        // afterwards and undo the reset.
        AdSwitchSettings.INSTANCE.setInsListenShown(false);
    }

    /** The bus outlives the test's application: the screens let go of it as the app closes. */
    @After
    public void tearDown() {
        if (video != null) {
            video.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void homeTabShowsOnlineChannels() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        // await gives null once its rounds run out, so the title not showing fails the assert.
        assertNotNull(await(() -> find(screen, "Hot Music")));
    }

    @Test
    public void topicOpensItsOnlineVideoList() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        click(await(() -> find(screen, "Summer Hits")));
        // The title's parent is its row, which holds the more button that opens the menu share()
        // reads.
        View row = (View) await(() -> find(screen, "Nova Lane - Midnight Avenue (Official Video)")).getParent();
        touch(row.findViewById(R.id.more));
        assertTrue(share(home).getStringExtra(Intent.EXTRA_TEXT).contains("/video?id=lsv00000001"));
    }

    /** The video plays, goes on to the next, and its controls shuffle the list and switch the play mode. */
    @Test
    public void videoTappedInTopicPlaysOnVideoScreen() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        click(await(() -> find(screen, "Summer Hits")));
        click(await(() -> find(screen, "Nova Lane - Paper Hearts (Official Video)")));
        // The first intent Home started is delivered back to Home, and the next one queued is the
        // intent for the video screen.
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        Intent toVideo = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), toVideo.getComponent().getClassName());
        video = Robolectric.buildActivity(VideoViewActivity.class, toVideo).setup();
        // The presenter exists only once the video screen's player is set up, so it is awaited.
        VideoPlayPresenter player = await(() -> FloatingWindowManager.getInstance().getPresenter());
        assertEquals("lsv00000002", player.getCurrentMedia().YoutubeVideoID);
        // Playing on moves from the topic's second video to its third.
        player.playNextAutomatic();
        assertEquals("lsv00000003", player.getCurrentMedia().YoutubeVideoID);
        ImageView shuffle = (ImageView) control(video.get(), SHUFFLE);
        click(shuffle);
        // getCreatedFromResId tells which drawable resource the icon came from, so this checks the
        // shuffle image after the click.
        assertEquals(R.drawable.shuffle, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        click(control(video.get(), PLAY_MODE));
        // A single click on the play mode button must store single-video looping in the
        // preferences.
        assertEquals(PlayMode.LOOP_SINGLE, AppPreferences.getInstance(home).getVideoPlayMode());
    }

    /** A tall screen, so that the channel rows below the first ones are laid out to be tapped. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void mvChannelHeaderOpensItsTopicsSortedByTitle() throws InterruptedException {
        click(await(() -> find(home.getWindow().getDecorView(), "Moods")));
        MvCategoryFragment channel = await(() -> home.findFragment(MvCategoryFragment.class));
        await(() -> find(channel.getView(), "Workout"));
        // Collects every TextView's text in tree order; retainAll keeps that order, so the three
        // topic titles must already appear sorted.
        List<String> shown = texts(channel.getView(), new ArrayList<>());
        shown.retainAll(Arrays.asList("Workout", "Chill", "Focus"));
        assertEquals(Arrays.asList("Chill", "Focus", "Workout"), shown);
    }

    @Test
    public void videoOptionsFavouriteAndOpenYoutubePage() throws InterruptedException {
        VideoViewActivity screen = watch("Nova Lane - Paper Hearts (Official Video)");
        click(control(screen, LIKE));
        assertEquals("lsv00000002", favouriteVideos().getMediaList().get(0).YoutubeVideoID);
        click(control(screen, YOUTUBE));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicWebwiewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Nova Lane - Paper Hearts (Official Video)", page.getStringExtra(MusicWebwiewActivity.Companion.getTitleKey()));
    }

    /** The screen handles the turn itself: the same screen shows the player over all of it, then back in its slot. */
    @Test
    public void fullScreenTurnsTheVideoAndBackTurnsItBack() throws InterruptedException {
        VideoViewActivity screen = watch("Nova Lane - Paper Hearts (Official Video)");
        VideoPlayerView player = find(screen.getWindow().getDecorView(), VideoPlayerView.class);
        // The full-screen control is the video area itself, child 0 of the controls.
        touch(control(screen, FULL_SCREEN));
        // The screen only requests landscape here; turn then applies the matching configuration so
        // the screen receives the change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        turn("+land");
        // The same instance shows that the screen handled the change without being recreated.
        assertSame(screen, video.get());
        View content = screen.findViewById(android.R.id.content);
        assertTrue(player.isShown());
        // The player filling the content view's width and height means it covers the whole screen.
        assertEquals(content.getWidth(), player.getWidth());
        assertEquals(content.getHeight(), player.getHeight());
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        turn("+port");
        // After back and the turn to portrait, the player is attached to the video container
        // again.
        assertEquals(R.id.video_container, ((View) player.getParent()).getId());
        assertTrue(player.isShown());
        assertFalse(screen.isFinishing());
    }

    /** A row's Share shares its video; a share done pays the ShareContent reward. */
    @Test
    public void rowMoreOpensTheVideoMenu() throws InterruptedException {
        // nanoTime gives a different account name on each run of the login.
        GoogleFacebookLogin.loginWithGoogle("account-" + System.nanoTime(), null);
        // hasUser is mapped to true or null, so await can poll it.
        await(() -> UserManager.getInstance().hasUser() ? true : null);
        VideoViewActivity screen = watch("Nova Lane - Paper Hearts (Official Video)");
        touch(await(() -> screen.findViewById(R.id.more)));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Nova Lane - Paper Hearts (Official Video)"));
        Intent share = share(screen);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/video?id=lsv00000002"));
        // Points are read before the share, so the reward shows as an increase.
        int points = UserManager.getInstance().loadUser().getPoints();
        // Delivers a successful result for the share intent, as if sharing had been completed.
        shadowOf(screen).receiveResult(share, Activity.RESULT_OK, null);
        assertNotNull(await(() -> UserManager.getInstance().loadUser().getPoints() > points ? true : null));
    }

    /** Taps Share in the open video menu, which has no Delete row, and returns what the screen started to share. */
    private static Intent share(Activity screen) {
        // The latest dialog is the video menu opened just before this call.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The Delete row must exist in the menu but not be shown.
        assertFalse(find(menu, "Delete playlist").isShown());
        tap(menu, "Share");
        return shadowOf(screen).getNextStartedActivity();
    }

    private void turn(String qualifiers) {
        // Sets the new qualifiers, hands the configuration change to the video screen and runs
        // pending main-thread work, so layout has followed before the asserts.
        RuntimeEnvironment.setQualifiers(qualifiers);
        video.configurationChange();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void indicatorClaimsTheListeningRewardAfterThreeVideos() throws Exception {
        GoogleFacebookLogin.loginWithGoogle("account-" + System.nanoTime(), null);
        await(() -> UserManager.getInstance().hasUser() ? true : null);
        VideoViewActivity screen = watch("Nova Lane - Paper Hearts (Official Video)");
        VideoPlayPresenter player = FloatingWindowManager.getInstance().getPresenter();
        // Each of the three rounds reports states 3 then 1 to the player and then plays the next
        // video automatically.
        for (int played = 0; played < 3; played++) {
            youtubeReports(screen, 3, 1);
            player.playNextAutomatic();
        }
        click(screen.findViewById(R.id.percent_indicator));
        // The listen count dropping to 0 marks the reward as claimed; the popup is then read from
        // the application's started activities.
        await(() -> ListenCounter.getListenCount() == 0 ? true : null);
        Intent popup = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(AddPointDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(screen.getString(R.string.Listen_to_the_music), popup.getStringExtra("desc"));
    }

    @Test
    public void indicatorBeforeThreePlaysOnlyExplainsTheReward() throws Exception {
        VideoViewActivity screen = watch("Nova Lane - Paper Hearts (Official Video)");
        youtubeReports(screen, 3, 1);
        click(screen.findViewById(R.id.percent_indicator));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListenMusicDialog);
        // One reported play leaves the count at 1, so the indicator only shows the explaining
        // dialog.
        assertEquals(1, ListenCounter.getListenCount());
    }

    /** Plays the part of the YouTube page in the screen's player: it reports these player states. */
    private static void youtubeReports(VideoViewActivity screen, int... states) throws Exception {
        WebView page = find(screen.getWindow().getDecorView(), WebView.class);
        // The object registered under "Android" is taken from the WebView's shadow and onState is
        // called on it by reflection, so the test needs no compile-time type for it.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        Method onState = bridge.getClass().getMethod("onState", int.class);
        // setAccessible lets the call go through even when the bridge's class is not public.
        onState.setAccessible(true);
        for (int state : states) {
            onState.invoke(bridge, state);
            // Idling after each state lets the screen handle it before the next one arrives.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the topic "Summer Hits" on Home and taps the video: the video screen plays it. */
    private VideoViewActivity watch(String title) throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        click(await(() -> find(screen, "Summer Hits")));
        click(await(() -> find(screen, title)));
        // As in the topic test, the first started intent goes back to Home and the next one builds
        // the video screen.
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        video = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Called only for its wait; the playlist it returns is not needed here.
        favouriteVideos();
        return video.get();
    }

    /** The library answers in order: once this is read, so is the screen's earlier favourite state. */
    private static DbPlaylist favouriteVideos() throws InterruptedException {
        AtomicReference<DbPlaylist> favourites = new AtomicReference<>();
        // The callback fills the reference, and await polls it until it is set.
        MusicDataSource.getInstance(RuntimeEnvironment.getApplication()).queryPlaylist(MusicDataSource.PLAYLIST_FAVORITE_VIDEO, favourites::set);
        return await(favourites::get);
    }

    /** The video area (full screen) and the buttons of the video screen's controls. */
    private static final int FULL_SCREEN = -1, LIKE = 0, SHUFFLE = 1, PLAY_MODE = 2, YOUTUBE = 3;

    private static View control(VideoViewActivity screen, int button) throws InterruptedException {
        VideoControllerView controls = await(() -> find(screen.getWindow().getDecorView(), VideoControllerView.class));
        // FULL_SCREEN selects child 0 of the controls; any other value indexes the button row at
        // child 2, for example LIKE gives button 0.
        return button == FULL_SCREEN ? controls.getChildAt(0) : ((ViewGroup) controls.getChildAt(2)).getChildAt(button);
    }

    private static List<String> texts(View root, List<String> texts) {
        // Texts are collected in pre-order: a view's own text comes before its children's.
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts(((ViewGroup) root).getChildAt(i), texts);
        }
        return texts;
    }

    private interface Probe<T> {
        T get();
    }

    /** Lets the app's threads and the main looper run until the probe finds something. */
    private static <T> T await(Probe<T> probe) throws InterruptedException {
        // The probe gets at most 300 rounds of a 10 ms sleep plus 20 ms of looper time, about 3 s
        // of sleep in all; after that its last value, possibly null, is returned.
        for (int i = 0; i < 300 && probe.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return probe.get();
    }
}
