/*
 * Drives the library screens of Home against songs that setUp puts into a content provider
 * registered for the media authority. Ann's Amber and Blue are on album Sea in folder Music with
 * genre Pop; Bo's Coal is on Mine in Download with genre Rock. Tests open Home, reach the
 * playlists tab or the six-page library, grant or deny storage, and tap rows by their text,
 * checking the lists, the menus, the queue and the player's current song. The public helpers find,
 * tap and touch locate shown text and deliver clicks or real touch events, and the search and
 * video tests import them. Every wait here goes through waitFor with a bound of 100.
 */
package com.jalvavo.music.fragments.lib;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.fragments.AlbumSongsListFragment;
import com.jalvavo.music.fragments.FolderSongsFragment;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.home.HomeRootFragment;
import com.jalvavo.music.player.MusicPlayer;
import com.music.free.online.infinity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonui.view.BackView;

/** The library jobs, run from the home screen on songs that the test puts into the media store. */
@RunWith(AppTestRunner.class)
public class LibraryJobsTest {

    /** The host's media store: songs (id, path, title, artist, album, genre). */
    public static class MediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees what setUp put; setUp clears
         * it, since it outlives each test.
         */
        public static final List<Object[]> songs = new ArrayList<>();

        /** Puts a playable song into the media store. */
        public static void put(int id, String folder, String title, String artist, int artistId, String album, int albumId, String genre) {
            // The path is /sdcard/<folder>/<title>.mp3, for example /sdcard/Music/Amber.mp3, which
            // gives the folder page its Music and Download entries.
            String path = "/sdcard/" + folder + "/" + title + ".mp3";
            // Media info of 100,000 ms for the path lets the shadow media player prepare and play
            // the song.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(100_000, 0));
            // The row holds id, path, title, duration, size, two dates offset by id, artist,
            // artist id, album, album id and, at index 11, the genre that the genre queries read.
            songs.add(new Object[]{id, path, title, 100_000, 1_000_000, 1_700_000_000 + id, 1_700_000_000 + id, artist, artistId, album, albumId, genre});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            MatrixCursor c = new MatrixCursor(projection);
            if (path.startsWith("/external/audio/media")) {
                for (Object[] s : songs) {
                    // Each row is cut or null-padded to the projection's length, so the requested
                    // columns get the stored values in order.
                    c.addRow(Arrays.copyOf(s, projection.length));
                }
            } else if (path.equals("/external/audio/genres")) {
                // Genres get ids 1, 2 and so on in the order they first appear, so Pop is 1 and
                // Rock is 2.
                List<String> names = new ArrayList<>();
                for (Object[] s : songs) {
                    if (!names.contains(s[11])) {
                        names.add((String) s[11]);
                        c.addRow(new Object[]{names.size(), s[11]});
                    }
                }
            } else if (path.endsWith("/members")) {
                // The numbering of the genre list is rebuilt here, so that a path like
                // .../genres/2/members matches the second genre seen and returns its song ids, for
                // example 3 for Rock.
                List<String> names = new ArrayList<>();
                for (Object[] s : songs) {
                    if (!names.contains(s[11])) {
                        names.add((String) s[11]);
                    }
                    if (path.equals("/external/audio/genres/" + (names.indexOf(s[11]) + 1) + "/members")) {
                        c.addRow(new Object[]{s[0]});
                    }
                }
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<HomeActivity> screen;
    private HomeActivity activity;
    private HomeFragment home;
    private MusicPlayer player;

    @Before
    public void setUp() {
        // Cleared first, because the static list still holds the songs of the previous test.
        MediaStore.songs.clear();
        MediaStore.put(1, "Music", "Amber", "Ann", 1, "Sea", 7, "Pop");
        MediaStore.put(2, "Music", "Blue", "Ann", 1, "Sea", 7, "Pop");
        MediaStore.put(3, "Download", "Coal", "Bo", 2, "Mine", 8, "Rock");
        Robolectric.setupContentProvider(MediaStore.class, "media");
        player = MusicPlayer.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the shared player makes queue sizes start from zero in each test.
        player.clear();
    }

    @Test
    public void grantStorageScansAndShowsSongs() {
        LibraryFragment library = answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        ViewPager pager = library.getView().findViewById(R.id.main_viewpager);
        // The pager gets its adapter only after access is granted.
        waitFor(() -> pager.getAdapter() != null, 100);
        assertEquals(View.GONE, library.getView().findViewById(R.id.rl_authorize).getVisibility());
        // Page 1 is the songs page, and songs from both folders must appear there.
        View songs = page(library, 1);
        waitFor(() -> find(songs, "Amber") != null && find(songs, "Coal") != null, 100);
    }

    @Test
    public void storageDeniedForGoodOpensAppSettingsWithToast() {
        LibraryFragment library = answerStorageRequest(PackageManager.PERMISSION_DENIED);
        // A lasting denial sends the user to the app's details screen with a toast, while the
        // authorize panel stays up.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.permissison_appinfo_toast_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, library.getView().findViewById(R.id.rl_authorize).getVisibility());
    }

    @Test
    public void libraryTabListsPlaylistsAndOpensOne() {
        // The playlist is made before Home opens, so the library tab loads it on first show.
        putCoalInRoad();
        View lib = openLibTab();
        waitFor(() -> find(lib, "Road") != null && find(lib, "Last added") != null, 100);
        assertNotNull(find(lib, "1 music playlist"));
        openRoad(lib);
        // The more button is looked up in the row holding the Coal title.
        touch(((View) find(activity.findFragment(MusicListFragment.class).getView(), "Coal").getParent()).findViewById(R.id.music_item_more_button));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(menu, "Add to playlist"));
        assertNotNull(find(menu, "Delete from device"));
        assertNull("no queue action", find(menu, "Add to queue"));
        assertNull("no share action", find(menu, "Share"));
    }

    @Test
    public void playlistMenuDeletesThePlaylist() {
        createPlaylist("Road");
        View lib = openLibTab();
        waitFor(() -> find(lib, "Road") != null, 100);
        tap(lib, "Road");
        waitFor(() -> activity.findFragment(MusicListFragment.class) != null, 100);
        // The list's own more button opens the playlist menu, and a second dialog then confirms
        // the deletion.
        activity.findFragment(MusicListFragment.class).getView().findViewById(R.id.more).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete playlist");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_delete_button_text));
        // The list must close and the tab must drop Road while still showing Last added.
        waitFor(() -> activity.findFragment(MusicListFragment.class) == null && find(lib, "Last added") != null && find(lib, "Road") == null, 100);
    }

    @Test
    public void folderOpensItsSongsAndPlaysOne() {
        // Page 2 is the folders page.
        View folders = page(openLibrary(), 2);
        waitFor(() -> find(folders, "Music") != null, 100);
        tap(folders, "Music");
        waitFor(() -> activity.findFragment(FolderSongsFragment.class) != null, 100);
        View songs = activity.findFragment(FolderSongsFragment.class).getView();
        waitFor(() -> find(songs, "Blue") != null, 100);
        // Coal lives in Download, so the Music folder leaves it out.
        assertNull(find(songs, "Coal"));
        tap(songs, "Blue");
        waitFor(() -> player.isPlaying(), 100);
        assertEquals("Blue", player.getCurrentMusic().title);
    }

    @Test
    public void artistOpensItsSongsAndPlaysOne() {
        // Page 4 is the artists page.
        View artists = page(openLibrary(), 4);
        waitFor(() -> find(artists, "Ann") != null, 100);
        tap(artists, "Ann");
        waitFor(() -> activity.findFragment(AlbumSongsListFragment.class) != null, 100);
        View artist = activity.findFragment(AlbumSongsListFragment.class).getView();
        waitFor(() -> find(artist, "Blue") != null, 100);
        // Ann has two songs, so the header reads 2 songs.
        assertNotNull(find(artist, "2 songs"));
        assertNull(find(artist, "Coal"));
        tap(artist, "Blue");
        waitFor(() -> player.isPlaying(), 100);
        assertEquals("Blue", player.getCurrentMusic().title);
    }

    @Test
    public void songDeletedFromAnArtistIsLeftOutWhenAnotherPlays() {
        View artists = page(openLibrary(), 4);
        waitFor(() -> find(artists, "Ann") != null, 100);
        tap(artists, "Ann");
        waitFor(() -> activity.findFragment(AlbumSongsListFragment.class) != null, 100);
        View artist = activity.findFragment(AlbumSongsListFragment.class).getView();
        waitFor(() -> find(artist, "Amber") != null && find(artist, "Blue") != null, 100);
        touch(((View) find(artist, "Amber").getParent()).findViewById(R.id.more_view));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete from device");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_confirm));
        // Amber leaving the artist's list marks the deletion done, before Blue is played.
        waitFor(() -> find(artist, "Amber") == null, 100);
        tap(artist, "Blue");
        waitFor(() -> player.isPlaying(), 100);
        // Only Blue is left for Ann, so the queue built by tapping it holds one song.
        assertEquals(1, player.getPlayQueue().size());
    }

    @Test
    public void albumsArtistsAndGenresListTheTags() {
        LibraryFragment library = openLibrary();
        View albums = page(library, 3);
        waitFor(() -> find(albums, "Sea") != null && find(albums, "Mine") != null, 100);
        View artists = page(library, 4);
        waitFor(() -> find(artists, "Ann") != null && find(artists, "Bo") != null, 100);
        // Page 5 lists genres, through the genre and members paths of the media store.
        View genres = page(library, 5);
        waitFor(() -> find(genres, "Pop") != null && find(genres, "Rock") != null, 100);
    }

    @Test
    public void openAlbumAndShufflePlaysItsSongs() {
        View albums = page(openLibrary(), 3);
        waitFor(() -> find(albums, "Sea") != null, 100);
        tap(albums, "Sea");
        waitFor(() -> activity.findFragment(AlbumSongsListFragment.class) != null, 100);
        View album = activity.findFragment(AlbumSongsListFragment.class).getView();
        waitFor(() -> find(album, "Amber") != null && find(album, "Blue") != null, 100);
        // getGlobalVisibleRect returns true only when some part of the back icon is visible on
        // screen.
        assertTrue(((BackView) album.findViewById(R.id.back)).getBackIconView().getGlobalVisibleRect(new Rect()));
        assertEquals("Sea", ((TextView) ((ViewGroup) album.findViewById(R.id.listname_layout)).getChildAt(0)).getText().toString());
        tap(album, "Shuffle play");
        waitFor(() -> player.isPlaying(), 100);
        // Sea holds Amber and Blue, both by Ann, so shuffle queues two songs and the artist is Ann
        // whatever the order.
        assertEquals(2, player.getPlayQueue().size());
        assertEquals("Ann", player.getCurrentMusic().artist);
    }

    @Test
    public void songMenuAddsTheSongToTheQueue() {
        View songs = page(openLibrary(), 1);
        waitFor(() -> find(songs, "Coal") != null, 100);
        touch(((View) find(songs, "Coal").getParent()).findViewById(R.id.more_view));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to queue");
        // The queue was cleared in setUp, so the added song is its only item.
        assertEquals(1, player.getPlayQueue().size());
        assertEquals("Coal", player.getPlayQueue().get(0).title);
    }

    @Test
    public void songMenuAddsTheSongToAPlaylist() {
        createPlaylist("Road");
        View songs = page(openLibrary(), 1);
        waitFor(() -> find(songs, "Coal") != null, 100);
        ((View) find(songs, "Coal").getParent()).findViewById(R.id.more_view).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to playlist");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Road") != null, 100);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Road");
        // The song lands in Road, whose list is then shown as a child of Home.
        waitFor(() -> home.findChildFragment(MusicListFragment.class) != null
                && find(home.findChildFragment(MusicListFragment.class).getView(), "Coal") != null, 100);
    }

    private DbPlaylist createPlaylist(String name) {
        AtomicReference<DbPlaylist> created = new AtomicReference<>();
        // The callback gives the created playlist, and polling the reference waits for it.
        MusicDataSource.getInstance(RuntimeEnvironment.getApplication()).createTypedPlaylist(DbPlaylist.TYPE_MUSIC, name, created::set);
        waitFor(() -> created.get() != null, 100);
        return created.get();
    }

    /** Puts Coal in a new playlist Road, to be listed on the library tab. */
    private void putCoalInRoad() {
        AtomicReference<Integer> added = new AtomicReference<>();
        // Song id 3 is Coal; the callback's count being set marks the insert as done.
        MusicDataSource.getInstance(RuntimeEnvironment.getApplication()).addMusicsToPlaylist(Arrays.asList(3), createPlaylist("Road").id, added::set);
        waitFor(() -> added.get() != null, 100);
    }

    /** Taps Road on the library tab and waits for its list to show Coal. */
    private void openRoad(View lib) {
        tap(lib, "Road");
        waitFor(() -> activity.findFragment(MusicListFragment.class) != null
                && find(activity.findFragment(MusicListFragment.class).getView(), "Coal") != null, 100);
    }

    /** Opens the home screen and shows its Library tab (the playlists), returning its view. */
    private View openLibTab() {
        openHome();
        // Child 1 of the root is the pager of Home's tabs, and item 1 holds the playlists.
        ViewPager tabs = (ViewPager) ((ViewGroup) home.findChildFragment(HomeRootFragment.class).getView()).getChildAt(1);
        tabs.setCurrentItem(1);
        View lib = home.findChildFragment(HomeRootFragment.class).findChildFragment(LibFragment.class).getView();
        waitFor(() -> find(lib, "Last added") != null, 100);
        return lib;
    }

    private void openHome() {
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = screen.get();
        home = activity.findFragment(HomeFragment.class);
        idle();
    }

    /** Opens the library without storage access, taps Allow and answers the system's request as the user did. */
    private LibraryFragment answerStorageRequest(int answer) {
        Application app = RuntimeEnvironment.getApplication();
        // Denying first makes the library show its authorize panel, whose button asks for access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LibraryFragment library = openLibraryTab();
        assertEquals(View.VISIBLE, library.getView().findViewById(R.id.rl_authorize).getVisibility());
        library.getView().findViewById(R.id.tv_btn_next).performClick();
        // The request code the screen used is read back, so the answer below reaches the matching
        // handler.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting before answering keeps the app's own permission check in line with the
            // granted result.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The system's reply is played by calling the activity directly with the chosen answer.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{answer});
        return library;
    }

    /** The six-tab library (playlists, songs, folders, albums, artists, genres) of the home's Library tab, storage granted. */
    private LibraryFragment openLibrary() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LibraryFragment library = openLibraryTab();
        ViewPager pager = library.getView().findViewById(R.id.main_viewpager);
        waitFor(() -> pager.getAdapter() != null, 100);
        return library;
    }

    /** Opens the home screen and taps its Library tab. */
    private LibraryFragment openLibraryTab() {
        openHome();
        HomeRootFragment root = home.findChildFragment(HomeRootFragment.class);
        // Child 0 of the root is the tab bar, and the tab is found by its label.
        tap(((ViewGroup) root.getView()).getChildAt(0), activity.getString(R.string.tab_library));
        return root.findChildFragment(LibraryFragment.class);
    }

    /** Shows a tab of the library and returns its view. */
    private View page(LibraryFragment library, int index) {
        ViewPager pager = library.getView().findViewById(R.id.main_viewpager);
        pager.setCurrentItem(index);
        return waitForView(() -> {
            // Pages are looked up by the tag FragmentPagerAdapter gives them,
            // android:switcher:<pager id>:<position>; the view is null until the page exists, so
            // it is polled.
            Fragment tab = library.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
            return tab == null ? null : tab.getView();
        });
    }

    /** The shown view with this text, or null. */
    public static TextView find(View root, String text) {
        // Only a shown TextView with exactly this text matches; the search is depth-first, so the
        // first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user does: the click goes to the nearest clickable view around it. */
    public static void tap(View root, String text) {
        idle();
        View view = find(root, text);
        assertNotNull(text, view);
        // The label itself is often not clickable, so the click climbs to the first clickable
        // ancestor, such as its row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Taps the middle of the view where it is on screen: the host draws frames until the view stands still (a
     * pager's page change scrolls it into place), then the touch goes down the window's views as a finger's does.
     */
    public static void touch(View view) {
        idle();
        View window = view.getRootView();
        int[] at = new int[2];
        int[] was;
        // Each round runs 16 ms of looper time and draws the window, until the view's position is
        // the same two rounds in a row; for example, a page sliding in from x 1080 loops until x
        // stops changing.
        do {
            was = at.clone();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(new Canvas());
            view.getLocationInWindow(at);
        } while (!Arrays.equals(at, was));
        // The touch goes to the view's centre, in window coordinates.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The centre must fall inside the window, or the events would land on nothing.
        assertTrue("on screen", view.isShown() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap that goes through the window's
        // own dispatch.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static View waitForView(Supplier<View> view) {
        // The supplier is called again after the wait, so the view returned is the current one.
        waitFor(() -> view.get() != null, 100);
        return view.get();
    }

    @Test
    public void playlistMarksThePlayingSongAfterTheAppComesBack() {
        putCoalInRoad();
        View lib = openLibTab();
        waitFor(() -> find(lib, "Road") != null, 100);
        openRoad(lib);
        View list = activity.findFragment(MusicListFragment.class).getView();
        // The user goes to the phone's home screen and comes back to the playlist.
        screen.pause().stop();
        // Coming back reuses the same list view, which must still mark the song that starts
        // playing.
        screen.restart().resume();
        tap(list, "Coal");
        waitFor(() -> player.isPlaying(), 100);
        // The playing icon must appear in Coal's row once playback has started.
        waitFor(() -> ((View) find(list, "Coal").getParent()).findViewById(R.id.playing_icon).getVisibility() == View.VISIBLE, 100);
    }
}
