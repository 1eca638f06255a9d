/*
 * Exercises what notifications and pushes lead to: push intents handed to the splash screen, the
 * points reminder and its priority, the hot-music tap, the now-playing notification and the
 * lock-screen player. Notifications are read by id from the shadow notification manager. Started
 * activities and services are read from the application's shadow, one per call. Helpers log in a
 * new account and queue three local songs on the shared player. The tests that play clear the
 * player at their end so its state does not reach later tests.
 */
package com.jalvavo.music.module.notification;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.IncomeHistoryActivity;
import com.jalvavo.music.activities.LockActivity;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.notification.item.HotMusicTopicUpdate;
import com.jalvavo.music.module.notification.item.PointNotify;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;

/** Push taps, priority reminders, the now-playing notification and the lock-screen player. */
@RunWith(AppTestRunner.class)
public class NotificationJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void logInNewAccount() throws InterruptedException {
        // Logging out first makes hasUser() false until the new login lands, so the wait cannot
        // pass on an earlier user.
        UserManager.getInstance().logout(RuntimeEnvironment.getApplication());
        GoogleFacebookLogin.loginWithGoogle("notify-" + System.nanoTime(), null);
        waitFor(() -> UserManager.getInstance().hasUser());
        // Drops screens the login started, so that a test's first getNextStartedActivity reads its
        // own start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private Notification posted(int id) {
        // Null when nothing is posted under that id, which the no-points test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the started component's class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Plays three songs of the media store as the player's queue, from the first. */
    private MusicPlayer playThreeSongs() {
        List<DbMusic> songs = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            String path = "/sdcard/Music/song" + id + ".mp3";
            // Registers each path with the shadow media player as 1000 ms long with no preparation
            // delay, so the player can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
            songs.add(new DbMusic(id, path, "Song " + id, 1000, 0, 0, 0, "Artist", 1, "Album", 1, "", 0,
                    0, 0, 0, null, null, null, 0, DbMusic.SOURCE_LOCAL));
        }
        MusicPlayer player = MusicPlayer.getInstance(app);
        player.play(songs, 1, null);
        // Runs the queued playback work, so the now-playing notification is posted before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void incomePushOpensIncomeHistoryOverHome() {
        Intent push = new Intent(app, SplashActivity.class)
                .putExtra("type", "Redirection").putExtra("Redirection_Tab", "Redirection_Income");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // The splash must start income history first, with source 3, and then home. Both are read
        // in that order.
        Intent income = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomeHistoryActivity.class.getName(), income.getComponent().getClassName());
        assertEquals(3, income.getIntExtra("source", 0));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownPushTypeShowsTheSplash() {
        Intent push = new Intent(app, SplashActivity.class).putExtra("type", "Unknown");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // An unknown push type leaves the splash running, with its policy checkbox on screen.
        assertFalse(splash.isFinishing());
        assertTrue(splash.findViewById(R.id.policy_check_box).isShown());
    }

    @Test
    public void pointReminderTapOpensHomeAndIgnoreLowersItsRank() throws Exception {
        logInNewAccount();
        // Checking in gives the new account points. The next test shows that no reminder is posted
        // without them.
        UserActions.checkIn(new DefaultCallback<NormalBean>() {});
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() > 0);
        // The priority is read before any interaction and is the base for both expected values.
        int rank = new PointNotify().getPriority();

        new PointNotify().show();
        Notification reminder = posted(10101);
        // Sending the content intent acts as a tap. Home opens with notification_flag set, and the
        // priority rises by 9, capped at 100.
        reminder.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("notification_flag", false));
        assertEquals(Math.min(rank + 9, 100), new PointNotify().getPriority());

        reminder.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing lowers the priority by 19, with a floor of 1. From a base of 50 it goes to 59
        // after the tap, then to 40. From 95, the cap gives 100, then 81.
        assertEquals(Math.max(Math.min(rank + 9, 100) - 19, 1), new PointNotify().getPriority());
    }

    @Test
    public void noPointReminderWithoutPoints() throws Exception {
        logInNewAccount();
        new PointNotify().show();
        assertNull(posted(10101));
    }

    /** The hot-music notification's tap (CloudMediaNotifier itself has no caller that hands it a media list). */
    @Test
    public void hotMusicNotificationTapOpensTheVideo() {
        // Builds the intent the hot-music tap carries: one CloudMedia and a list id.
        CloudMedia media = new CloudMedia();
        media.YoutubeVideoID = "video1";
        media.Title = "Hot song";
        Intent tap = new Intent(app, HomeActivity.class).putExtra("notification", "hot_music")
                .putExtra("media", media).putExtra("listid", "list1");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Home starts an activity with the tap's intent. Handing that intent back through
        // newIntent makes home start the video page with the media as a parcelable list.
        home.newIntent(shadowOf(app).getNextStartedActivity());
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        ArrayList<CloudMedia> list = video.getParcelableArrayListExtra("mediaList_key");
        assertEquals("Hot song", list.get(0).Title);
    }

    @Test
    public void nowPlayingNotificationShowsTheSongAndItsNextButtonSkips() throws Exception {
        MusicPlayer player = playThreeSongs();
        // The now-playing notification is posted under id 0, titled with the song and showing the
        // artist and album.
        Notification playing = posted(0);
        assertEquals("Song 1", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist - Album", playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The third action is the next button. Its pending intent starts a service, which is
        // resolved by name and run by hand with a start command, after which the player is on song
        // 2.
        playing.actions[2].actionIntent.send();
        Intent next = shadowOf(app).getNextStartedService();
        String service = app.getPackageManager().resolveService(next, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), next).create().startCommand(0, 1);
        assertEquals(2, player.getCurrentMusic().id);

        // Tapping the notification body must resolve to the home activity.
        playing.contentIntent.send();
        assertEquals(HomeActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);
        // Clears the shared player so that later tests start without a queue.
        player.clear();
    }

    @Test
    public void screenOffWhilePlayingShowsTheLockScreenPlayer() {
        // Lock-screen use must be enabled for screen-off to start the lock activity.
        AppPreferences.getInstance(app).setLockScreenUsed(true);
        MusicPlayer player = playThreeSongs();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());

        LockActivity screen = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        assertFalse(((TextView) screen.findViewById(R.id.time_text)).getText().toString().isEmpty());
        View root = screen.findViewById(android.R.id.content);
        // A swipe from x 0 to the content's full width, at y 100 and 10 ms apart, must finish the
        // lock screen.
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        screen.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, root.getWidth(), 100, 0));
        assertTrue("a swipe to the right unlocks", screen.isFinishing());
        player.clear();
    }

    /** The hot-music reminder's tap, its broadcast handed over as a parcel, as the system does between processes. */
    @Test
    public void hotMusicReminderTapOpensTheHotItemAfterItsBroadcastIsParcelled() throws Exception {
        new HotMusicTopicUpdate().show();
        // The intent saved behind the reminder's pending intent is written to a parcel and read
        // back.
        Intent sent = shadowOf(posted(10101).contentIntent).getSavedIntent();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start before reading the intent back.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras such as CloudMedia need the app's class loader to be read back.
        received.setExtrasClassLoader(app.getClassLoader());
        Thread.sleep(1100); // a click within 1 s of an earlier one (of any notification) is dropped
        // The receiver is called directly with the parcelled intent, in place of the system
        // delivering the broadcast.
        new NotificationActionReceiver().onReceive(app, received);

        Intent video = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the hot item", video);
        ArrayList<CloudMedia> list = video.getParcelableArrayListExtra("mediaList_key");
        assertNotNull(list.get(0).YoutubeVideoID);
    }
}
