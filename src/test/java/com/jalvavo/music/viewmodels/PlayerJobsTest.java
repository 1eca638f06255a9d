/*
 * Robolectric tests of HomeActivity's player panel on a phone-sized screen. setUp fills the fake
 * MediaStore from LibraryJobsTest, builds the activity, waits for the scan and the library load,
 * and has the player play the loaded songs from Amber in LOOP order without shuffle. Tests then
 * touch, click or tap views by their text, and use waitFor to poll until background work has
 * landed. Each test ends by checking the player's state, the started activity, or the playlists
 * read back from MusicDataSource.
 */
package com.jalvavo.music.viewmodels;

import static com.jalvavo.music.MainLooper.waitFor;
import static com.jalvavo.music.fragments.lib.LibraryJobsTest.find;
import static com.jalvavo.music.fragments.lib.LibraryJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.databinding.PlayerBindingBase2;
import com.jalvavo.music.fragments.lib.LibraryJobsTest;
import com.jalvavo.music.player.MusicPlayer;
import com.music.free.online.infinity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import jalvavo.com.player.model.PlayMode;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;

/**
 * The player panel of the home screen, with the library's three songs (Amber, Blue, Coal) in the queue and Amber playing,
 * on a phone's screen, which the full player needs.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class PlayerJobsTest {

    /**
     * These are set fresh in setUp before each test. home is kept so that a test can take the
     * activity down.
     */
    private Application app;
    private ActivityController<HomeActivity> home;
    private HomeActivity activity;
    private PlayerBindingBase2 controls;
    private MusicPlayer player;

    @Before
    public void setUp() {
        // The fake store's song list is reached through the class, so it is emptied before this
        // test's three rows go in.
        LibraryJobsTest.MediaStore.songs.clear();
        LibraryJobsTest.MediaStore.put(1, "Music", "Amber", "Ann", 1, "Sea", 7, "Pop");
        LibraryJobsTest.MediaStore.put(2, "Music", "Blue", "Ann", 1, "Sea", 7, "Pop");
        LibraryJobsTest.MediaStore.put(3, "Download", "Coal", "Bo", 2, "Mine", 8, "Rock");
        // Registered under the "media" authority, so media queries from the app reach the fake
        // store.
        Robolectric.setupContentProvider(LibraryJobsTest.MediaStore.class, "media");
        app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = home.get();
        // The holder stays null until the scan callback runs, and waitFor polls it, passing 100 as
        // its limit.
        AtomicReference<Boolean> scanned = new AtomicReference<>();
        MusicDataSource.getInstance(app).setScanListener(() -> scanned.set(true));
        waitFor(() -> scanned.get() != null, 100);
        AtomicReference<List<DbMusic>> songs = new AtomicReference<>();
        MusicDataSource.getInstance(app).loadAllMusic(songs::set);
        waitFor(() -> songs.get() != null, 100);
        player = MusicPlayer.getInstance(app);
        player.disableShuffle();
        player.setPlayMode(app, PlayMode.LOOP);
        // Id 1 is Amber, and with LOOP and no shuffle the next song after Amber is Blue.
        player.play(songs.get(), 1, null);
        waitFor(() -> player.isPlaying(), 100);
        // Data binding keeps the binding in the root view's tag under this id, so these are the
        // same views the activity bound.
        controls = (PlayerBindingBase2) activity.getPlayerLayout().getChildAt(0).getTag(android.databinding.library.R.id.dataBinding);
    }

    /** On a 640dp phone less its navigation bar, the whole control row shows. */
    @Test
    @Config(qualifiers = "w360dp-h592dp")
    public void playerControlsPauseSkipAndSwitchMode() {
        // Touching the mini play button pauses Amber.
        LibraryJobsTest.touch(controls.ivPlayMini);
        assertFalse(player.isPlaying());
        // Touching the mini bar expands the bottom sheet that holds the player layout, and idling
        // lets the sheet settle.
        LibraryJobsTest.touch(activity.getPlayerLayout().findViewById(R.id.mini_player_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from((View) activity.getPlayerLayout().getParent()).getState());
        // The subtitle shows the artist of Amber.
        assertEquals("Ann", controls.tvSubtitle.getText().toString());
        LibraryJobsTest.touch(controls.ivPlayPause);
        waitFor(() -> player.isPlaying(), 100);
        // On this shorter screen, each child of control_part must end at or above the root view's
        // bottom edge.
        ViewGroup row = activity.getPlayerLayout().findViewById(R.id.control_part);
        for (int i = 0; i < row.getChildCount(); i++) {
            int[] at = new int[2];
            row.getChildAt(i).getLocationInWindow(at);
            assertTrue("control " + i + " inside the window", at[1] + row.getChildAt(i).getHeight() <= row.getRootView().getHeight());
        }
        // In LOOP order the song after Amber is Blue.
        LibraryJobsTest.touch(activity.getPlayerLayout().findViewById(R.id.next_btn));
        assertEquals("Blue", player.getCurrentMusic().title);
        // From LOOP, one touch of the repeat button gives LOOP_SINGLE, and a second touch turns
        // shuffle on.
        LibraryJobsTest.touch(controls.ivRepeatMode);
        assertEquals(PlayMode.LOOP_SINGLE, player.getPlayMode());
        LibraryJobsTest.touch(controls.ivRepeatMode);
        assertTrue("then loop with shuffle", player.isShuffle(app));
        // The home screen made again (Back and back in, or a rotation) shows the song still playing.
        home.pause().stop().destroy();
        // The new activity gets a new binding, and its mini title must show Blue, which is still
        // current.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        controls = (PlayerBindingBase2) activity.getPlayerLayout().getChildAt(0).getTag(android.databinding.library.R.id.dataBinding);
        assertEquals("Blue", controls.tvTitleMini.getText().toString());
    }

    /** Closing the player asks for a rating; after the stars' intro, five stars open the Play Store page. */
    @Test
    public void closingThePlayerAsksForARating() {
        // Clicking the mini bar opens the full player, which has the close button.
        activity.getPlayerLayout().findViewById(R.id.mini_player_layout).performClick();
        ShadowLooper.idleMainLooper();
        activity.getPlayerLayout().findViewById(R.id.close).performClick();
        // Two seconds of looper time let the rating dialog appear and run its intro before a star
        // is clicked. Two more let the five-star click start the store activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_score5).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("https://play.google.com/store/apps/details?id=com.music.free.online.infinity",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void likePlayingSongPutsItInFavourites() {
        // Liking the song that is playing (Amber). Each pass of the outer waitFor reads the
        // favourites again and waits for that query's own callback, until it holds exactly one
        // song, Amber.
        controls.ivLike.performClick();
        waitFor(() -> {
            AtomicReference<DbPlaylist> favourites = new AtomicReference<>();
            MusicDataSource.getInstance(app).queryPlaylist(MusicDataSource.PLAYLIST_FAVORITE_MUSIC, favourites::set);
            waitFor(() -> favourites.get() != null);
            return favourites.get().getSongs().size() == 1 && favourites.get().getSongs().get(0).title.equals("Amber");
        }, 100);
    }

    @Test
    public void upNextPlaysARowAndClearsAfterConfirm() {
        // find returns the title's view, and its parent is the row, which must be both shown and
        // given a height.
        View queue = openUpNext();
        for (String title : new String[] {"Blue", "Coal"}) {
            View row = (View) find(queue, title).getParent();
            assertTrue(title + " laid out", row.isShown() && row.getHeight() > 0);
        }
        // The play_view in Blue's row makes Blue the current song.
        LibraryJobsTest.touch(((View) find(queue, "Blue").getParent()).findViewById(R.id.play_view));
        assertEquals("Blue", player.getCurrentMusic().title);
        // Clearing asks for confirmation first, and only tapping "Clear" in that dialog empties
        // the queue.
        queue.findViewById(R.id.iv_clear).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear");
        assertTrue(player.getPlayQueue().isEmpty());
    }

    @Test
    public void upNextMenuClearsTheQueueAtTheLastSong() {
        // With Coal playing, the sheet's menu offers "Clear queue", which empties the queue.
        openUpNextMenuAtTheLastSong();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear queue");
        assertTrue(player.getPlayQueue().isEmpty());
    }

    @Test
    public void upNextMenuSavesTheQueueAsAPlaylist() {
        AtomicReference<DbPlaylist> road = new AtomicReference<>();
        // The playlist "Road" is made first so that the save dialog can list it.
        MusicDataSource.getInstance(app).createTypedPlaylist(DbPlaylist.TYPE_MUSIC, "Road", road::set);
        waitFor(() -> road.get() != null, 100);
        openUpNextMenuAtTheLastSong();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save as playlist");
        // The playlist picker loads in the background, so the test waits for "Road" to show before
        // tapping it.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Road") != null, 100);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Road");
        // The saved playlist must reach three songs, which is the whole queue of Amber, Blue and
        // Coal.
        waitFor(() -> {
            AtomicReference<DbPlaylist> saved = new AtomicReference<>();
            MusicDataSource.getInstance(app).queryPlaylist(road.get().id, saved::set);
            waitFor(() -> saved.get() != null);
            return saved.get().getSongs().size() == 3;
        }, 100);
    }

    /** Opens the full player's "Up next" sheet once its rows (Blue, Coal) show; returns the sheet. */
    private View openUpNext() {
        LibraryJobsTest.touch(activity.getPlayerLayout().findViewById(R.id.mini_player_layout));
        LibraryJobsTest.touch(controls.ivUpNext);
        // The sheet is the latest dialog, and its decor view is what find searches.
        View queue = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The rows fill in after the sheet opens, so the test waits for both titles.
        waitFor(() -> find(queue, "Blue") != null && find(queue, "Coal") != null, 100);
        return queue;
    }

    /** Plays the last song from "Up next"; nothing comes after it, so the sheet's "Up next" row offers its menu, which is opened. */
    private void openUpNextMenuAtTheLastSong() {
        View queue = openUpNext();
        LibraryJobsTest.touch(((View) find(queue, "Coal").getParent()).findViewById(R.id.play_view));
        assertEquals("Coal", player.getCurrentMusic().title);
        // The menu view shows only once Coal is current, so the test waits until it is both
        // present and shown.
        waitFor(() -> queue.findViewById(R.id.menu_view) != null && queue.findViewById(R.id.menu_view).isShown(), 100);
        LibraryJobsTest.touch(queue.findViewById(R.id.menu_view));
    }
}
