/*
 * Tests that drive the app's floating windows under Robolectric: a video moved from its page into
 * an overlay window and back, the prompt for overlay permission, the hourly gold window that
 * Settings turns on and that appears once the home screen stops, and a sleep timer stopping the
 * floating video. Helpers open the video page, pick the menu entry, find a view by its drawable,
 * tap, and settle the main looper after a real sleep so that work from other threads gets posted.
 * Tests that wait on login, task loading or the gold timer poll with a 10-second real-time
 * deadline.
 */
package com.jalvavo.music.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.lib.LibraryJobsTest;
import com.jalvavo.music.fragments.settings.SettingsFragment;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.views.ChronometerView;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import localserver.LocalServers;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;

/** The floating windows: a video playing over other apps, and the hourly gold coin. */
@RunWith(AppTestRunner.class)
public class FloatingWindowJobsTest {
    /**
     * The shadow of this application records every activity started through it, and the tests read
     * those intents back with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoMovesToTheFloatingWindowAndBack() {
        // Granted before the menu is used: with it denied, the same menu choice shows a dialog
        // instead of the window, as the next test checks.
        ShadowSettings.setCanDrawOverlays(true);
        VideoViewActivity page = openVideo();
        chooseFloatingWindowFromTheVideoMenu(page);
        FloatingWindowManager window = FloatingWindowManager.getInstance();
        assertTrue(window.isShowing());
        View player = window.getVideoPlayerView();
        // The player view has been moved out of the page and now hangs directly under the floating
        // view.
        assertSame(window.getFloatingView(), player.getParent());

        // A tap on the floating window closes it and puts the player back, shown by its root view
        // being the page's decor view again.
        tap(window.getFloatingView());
        assertFalse(window.isShowing());
        assertSame(page.getWindow().getDecorView(), player.getRootView());
    }

    @Test
    public void withoutOverlayPermissionTheVideoMenuAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        VideoViewActivity page = openVideo();
        chooseFloatingWindowFromTheVideoMenu(page);
        assertFalse(FloatingWindowManager.getInstance().isShowing());
        // Only the action of the started intent is checked, so the test shows the request for the
        // system overlay screen and nothing past it.
        ShadowDialog.getLatestDialog().findViewById(R.id.floating_window_confirm).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingTheHourlyGoldWindowOutsideTheAppOpensTheGoldTimer() {
        // Login finishes on other threads, so the loop settles until UserManager has a user and
        // fails after 10_000_000_000 ns, which is 10 s.
        GoogleFacebookLogin.loginWithFacebook("gold-user", new DefaultCallback<UserBen>() {});
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!UserManager.getInstance().hasUser()) {
            assertTrue("no login", System.nanoTime() < deadline);
            settle();
        }
        // A logged-in user's tap opens HomeActivity with showAd set, while the guest in the next
        // test gets LoginActivity instead.
        leaveTheAppWithTheGoldWindowOn().performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showAd", false));
    }

    @Test
    public void aGuestTappingTheHourlyGoldWindowIsAskedToLogIn() {
        leaveTheAppWithTheGoldWindowOn().performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isShowSkip", false));
    }

    /** Turns the hourly reminder on in Settings (with overlay permission) and leaves the app; the window that then floats. */
    private View leaveTheAppWithTheGoldWindowOn() {
        ShadowSettings.setCanDrawOverlays(true);
        // setup runs create, start and resume, so the home screen is live before Settings is
        // opened on top of it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        home.get().findFragment(HomeFragment.class).start(SettingsFragment.newInstance());
        settle(); // Settings reads the overlay permission on a thread of its own, then redraws its switches.
        CompoundButton reminder = home.get().findViewById(R.id.setting_gold_floating_window_switch);
        // Clicks only when unchecked, so the switch ends up on whatever state was stored before;
        // clicking a checked switch would turn it off.
        if (!reminder.isChecked()) {
            reminder.performClick();
        }
        // The window manager's shadow lists the views added to it, and the count taken before
        // leaving lets the test pick out the one window added when the app stops.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        int before = windows.size();
        // Pause then stop stands for leaving the app; idling the main looper runs whatever the
        // stop posted, which is when the gold window gets added.
        home.pause().stop();
        ShadowLooper.idleMainLooper();
        windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertEquals(before + 1, windows.size());
        return windows.get(before);
    }

    private VideoViewActivity openVideo() {
        // A media item with only an id, a title and a thumbnail, which createSingleMediaIntent
        // turns into the extras of the video page's intent.
        CloudMedia media = new CloudMedia();
        media.YoutubeVideoID = "video1";
        media.Title = "A video";
        media.Thumbnails = new Thumbnails();
        media.Thumbnails.URL = "http://127.0.0.1:9/img/video1.png";
        Intent intent = new Intent(app, VideoViewActivity.class)
                .putExtras(VideoViewActivity.createSingleMediaIntent(app, media));
        VideoViewActivity page = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // Runs work posted during setup, so the page is ready when it is returned.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The player's "more" button, then "power saving" (the floating window) in its menu. */
    private static void chooseFloatingWindowFromTheVideoMenu(VideoViewActivity page) {
        // The more button is found by the drawable resource it was created from, not by an id.
        find(page.getWindow().getDecorView(), R.drawable.icon_music_more).performClick();
        ShadowLooper.idleMainLooper();
        // The menu opens as a dialog; the looper is idled after each click so the dialog exists
        // before it is read and the window exists after the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.power_save_mode_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first ImageView whose drawable was created from the
     * given resource id, checking a view before its children and children in index order, or null
     * when none matches.
     */
    private static View find(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app's other threads run a moment, then runs what they posted to the main looper. */
    private static void settle() {
        try {
            // Real time, not Robolectric's clock: other threads need actual time to run before
            // their posted work can be drained.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        // Down and up at the same point 50 ms apart make a tap; the looper is idled afterwards
        // because a View posts its click on ACTION_UP rather than running it at once.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappingTheGoldWindowOnceItsHourIsOverShowsTheReward() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy(); // loads the task definitions
        // nanoTime makes the account name differ on each run, so this login does not reuse the
        // gold-user account of the earlier test.
        GoogleFacebookLogin.loginWithFacebook("gold-reward-" + System.nanoTime(), new DefaultCallback<UserBen>() {});
        long deadline = System.nanoTime() + 10_000_000_000L;
        // The gold window needs both the user and the GoldTimer task, and each arrives on another
        // thread, so both are polled under one deadline.
        while (!UserManager.getInstance().hasUser() || TaskManager.getInstance().getTask("GoldTimer") == null) {
            assertTrue("no login", System.nanoTime() < deadline);
            settle();
        }
        View gold = leaveTheAppWithTheGoldWindowOn();
        ChronometerView timer = gold.findViewById(R.id.chron_view);
        gold.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric reports added windows as GONE
        deadline = System.nanoTime() + 10_000_000_000L;
        // The timer's state changes only after work on other threads, so it is polled with settle
        // rather than read once after a single idle.
        while (timer.getState() != 2) {
            assertTrue("timer not ready", System.nanoTime() < deadline);
            settle();
        }
        gold.performClick(); // starts the hour
        deadline = System.nanoTime() + 10_000_000_000L;
        while (timer.getState() != 3) {
            assertTrue("hour not started", System.nanoTime() < deadline);
            settle();
        }
        // The local server's clock moves forward by 3600 s and the device clock by 3601 s, one
        // second more, so the hour has passed on both sides; the finally moves the server back by
        // the same 3600.
        LocalServers.moveClock(3600);
        try {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3601));
            ShadowLooper.idleMainLooper();
            assertEquals(2, timer.getState());
            // Cleared so that the scan below sees only activities started by the claiming click.
            shadowOf(app).clearNextStartedActivities();
            gold.performClick(); // claims the hour
            Intent popup = null;
            deadline = System.nanoTime() + 10_000_000_000L;
            while (popup == null) {
                assertTrue("no reward popup", System.nanoTime() < deadline);
                settle();
                // Drains started intents until the reward popup shows up, skipping any other
                // activity started alongside it.
                for (Intent next; popup == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (AddPointDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                        popup = next;
                    }
                }
            }
            assertEquals(app.getString(R.string.Hourly_rewards_v2), popup.getStringExtra("desc"));
        } finally {
            LocalServers.moveClock(-3600);
            UserManager.getInstance().logout(app); // the account lives on in this process
        }
    }

    @Test
    public void sleepTimerEndingStopsTheVideoInTheFloatingWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        VideoViewActivity page = openVideo();
        chooseFloatingWindowFromTheVideoMenu(page);
        FloatingWindowManager window = FloatingWindowManager.getInstance();
        assertTrue(window.isShowing());
        // The YouTube page reports ready, so the player's commands reach it.
        WebView web = (WebView) window.getVideoPlayerView().getChildAt(0);
        // The object registered as "Android" is the one the page's script calls; onReady is
        // invoked through reflection, with setAccessible, as the page would after loading.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method onReady = bridge.getClass().getMethod("onReady");
        onReady.setAccessible(true);
        onReady.invoke(bridge);
        ShadowLooper.idleMainLooper();

        // The timer page is opened with source 0, and its 15:00 option is picked through
        // LibraryJobsTest's tap by text.
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, new Intent().putExtra("source", 0)).setup().get();
        LibraryJobsTest.tap(timer.getWindow().getDecorView(), "15:00");
        // 15 minutes and 1 second of looper time let the timer run out, and the floating player's
        // last command must then be stopVideo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1));
        assertEquals("player.stopVideo()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
