/*
 * Drives the playlist screens end to end under Robolectric, backed by a fake media store that
 * serves three songs. setUp registers that store, builds the home activity and waits for the data
 * source's scan to finish. Each test opens a fragment through the home fragment, clicks through
 * dialogs found by view id or visible text, and then re-reads the data source to check what was
 * saved. The data source answers through callbacks and the screens post work to the main looper,
 * so every wait goes through await. await sleeps briefly and idles the looper in turn until a
 * probe returns non-null or 100 rounds pass.
 */
package com.jalvavo.music.fragments.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.SelectActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.fragments.TopicFragment;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.views.VideoControllerView;
import com.music.free.online.infinity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

/** Playlists: made, filled and edited through the library screens, with three songs on the device. */
@RunWith(AppTestRunner.class)
public class PlaylistJobsTest {

    /** The device's media store: three songs. */
    public static class MediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only audio-media queries get rows; any other path gets null, so other content
            // lookups see no provider data.
            if (!uri.getPath().startsWith("/external/audio/media")) {
                return null;
            }
            // The cursor takes the caller's projection as its columns, and each row below holds 11
            // values, so the caller must ask for 11 columns in matching order; MatrixCursor.addRow
            // throws IllegalArgumentException on a count mismatch.
            MatrixCursor songs = new MatrixCursor(projection);
            // Ids 11, 12 and 13 are Blue, Amber and Coal; the tests refer to them by id, e.g.
            // adding 12 and 13 puts Amber and Coal in a playlist, and the last-added list is
            // expected as Coal, Amber, Blue, the reverse of the row order here.
            songs.addRow(new Object[]{11, "/sdcard/Music/b.mp3", "Blue", 200_000, 3_000_000, 1_700_000_000, 1_700_000_000, "Ann", 1, "Sea", 7});
            songs.addRow(new Object[]{12, "/sdcard/Music/a.mp3", "Amber", 180_000, 2_000_000, 1_700_000_100, 1_700_000_100, "Ann", 1, "Sea", 7});
            songs.addRow(new Object[]{13, "/sdcard/Music/c.mp3", "Coal", 240_000, 4_000_000, 1_700_000_200, 1_700_000_200, "Bo", 2, "Mine", 8});
            return songs;
        }

        /**
         * Returning true marks the provider as loaded; the write methods below change nothing and
         * report no rows touched.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;
    private MusicDataSource library;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Stays null unless a test opened the video screen, which is why tearDown checks it.
     */
    private ActivityController<VideoViewActivity> videoScreen;

    @Before
    public void setUp() throws InterruptedException {
        // Registered under the "media" authority before the activity is built, so the library's
        // scan reads these three rows.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        home = controller.get();
        library = MusicDataSource.getInstance(app);
        // The listener fills the reference once the scan ends; if it never fires, await gives up
        // after its 100 rounds and setUp goes on regardless.
        AtomicReference<Boolean> scanned = new AtomicReference<>();
        library.setScanListener(() -> scanned.set(true));
        await(scanned);
    }

    /** The bus outlives the test's application: the screens let go of it as the app closes. */
    @After
    public void tearDown() {
        // The video screen, started from home, is shut down before the home activity it came from.
        if (videoScreen != null) {
            videoScreen.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void createPlaylistShowsItInLibrary() throws InterruptedException {
        PlaylistFragment grid = createInGrid("Road trip");
        // createInGrid has already waited for a toast, so the latest toast is the one the Create
        // tap produced.
        assertEquals(app.getString(R.string.dialog_add_to_playlist_create_toast), ShadowToast.getTextOfLatestToast());
        // find gives null until the new tile is bound, so await keeps idling; a null after 100
        // rounds fails the assertion.
        assertNotNull(await(() -> find(grid.getView(), "Road trip")));
    }

    @Test
    public void createPlaylistWithEmptyNameOnlyWarns() throws InterruptedException {
        PlaylistFragment grid = createInGrid("");
        assertEquals(app.getString(R.string.library_create_dialog_empty), ShadowToast.getTextOfLatestToast());
        // With a blank name no playlist is stored, so the user-made list must be empty.
        assertEquals(0, ownPlaylists().size());
    }

    /** Types the name into the create dialog of the playlist grid's "+" tile and taps Create. */
    private PlaylistFragment createInGrid(String name) throws InterruptedException {
        PlaylistFragment grid = open(PlaylistFragment.newInstance());
        // The "+" tile is found by its Create label text and then clicked through its nearest
        // clickable parent.
        click(await(() -> find(grid.getView(), app.getString(R.string.library_create_dialog_create))));
        ((EditText) dialog(R.id.name_edit)).setText(name);
        click(dialog(R.id.dialog_create));
        // Waiting for any toast marks the end of the create attempt, whether it succeeded or
        // warned.
        await(() -> ShadowToast.getLatestToast());
        return grid;
    }

    @Test
    public void addSongsToExistingPlaylistThroughPicker() throws InterruptedException {
        // The playlist is made directly through the data source, so the test starts with an empty
        // "Road trip".
        DbPlaylist roadTrip = playlist("Road trip");
        MusicListFragment lastAdded = open(MusicListFragment.newInstance(MusicDataSource.PLAYLIST_LAST_ADDED, null));
        // The list's "more" menu adds every song in the last-added list at once.
        click(lastAdded.getView().findViewById(R.id.more));
        click(dialog(R.id.add_playlist_layout));
        // The picker dialog fills its rows later, so the search over its window is retried until
        // "Road trip" shows up.
        View row = await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Road trip"));
        click(row);
        await(() -> ShadowToast.getLatestToast());
        assertEquals(app.getString(R.string.dialog_add_to_playlist_toast, "Road trip"), ShadowToast.getTextOfLatestToast());
        // All three songs are stored, in the last-added list's order.
        assertEquals("[Coal, Amber, Blue]", titles(reload(roadTrip).getSongs()));
    }

    @Test
    public void pickSongsFromLibraryIntoPlaylist() throws InterruptedException {
        DbPlaylist roadTrip = playlist("Road trip");
        MusicListFragment list = open(MusicListFragment.newInstance(roadTrip.id, roadTrip.name));
        click(await(() -> list.getView().findViewById(R.id.add_btn)));
        // The add button starts the song picker from the home activity; the intent it started is
        // replayed to build that screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, started).setup().get();
        // Coal is awaited because the picker's rows load later; once it is there Amber is present
        // too.
        View songs = await(() -> find(select.getWindow().getDecorView(), "Coal"));
        tick(find(select.getWindow().getDecorView(), "Amber"));
        tick(songs);
        click(find(select.findViewById(R.id.select_title), app.getString(R.string.library_select_confirm)));
        // isFinishing is mapped to true or null because await stops only on non-null.
        await(() -> select.isFinishing() ? true : null);
        // Amber was ticked before Coal, and the stored list holds them in that order.
        assertEquals("[Amber, Coal]", titles(reload(roadTrip).getSongs()));
    }

    @Test
    public void renamePlaylistInEditMode() throws InterruptedException {
        DbPlaylist roadTrip = playlist("Road trip");
        MusicListFragment list = open(MusicListFragment.newInstance(roadTrip.id, roadTrip.name));
        click(await(() -> list.getView().findViewById(R.id.more)));
        click(dialog(R.id.edit_layout));
        // In edit mode the name area opens the rename dialog.
        click(list.getView().findViewById(R.id.listname_layout));
        ((EditText) dialog(R.id.name_edit)).setText("Gym");
        click(dialog(R.id.dialog_create));
        await(() -> ShadowToast.getLatestToast());
        assertEquals(app.getString(R.string.library_rename_playlist_toast), ShadowToast.getTextOfLatestToast());
        // reload reads the stored copy by id, so the new name must be saved, not only shown.
        assertEquals("Gym", reload(roadTrip).name);
        LibraryJobsTest.touch(list.getView().findViewById(R.id.sure));
        // Leaving edit mode brings back the play-type bar.
        assertTrue(list.getView().findViewById(R.id.play_type_layout).isShown());
    }

    @Test
    public void removeSongFromPlaylistInEditMode() throws InterruptedException {
        DbPlaylist roadTrip = playlist("Road trip");
        // Songs 12 and 13 (Amber, Coal) are put in straight through the data source, with no
        // callback.
        library.addMusicsToPlaylist(Arrays.asList(12, 13), roadTrip.id, null);
        MusicListFragment list = open(MusicListFragment.newInstance(roadTrip.id, roadTrip.name));
        // The row is captured before edit mode so the same Coal row is clicked to select it.
        View row = await(() -> find(list.getView(), "Coal"));
        click(list.getView().findViewById(R.id.more));
        click(dialog(R.id.edit_layout));
        click(row);
        click(list.getView().findViewById(R.id.delete_button));
        LibraryJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from playlist");
        // The check flips to true only when no view shows "Coal" any more.
        assertNotNull(await(() -> find(list.getView(), "Coal") == null ? true : null));
        assertEquals("[Amber]", titles(reload(roadTrip).getSongs()));
    }

    @Test
    public void likeOnlineListSavesItInLibrary() throws InterruptedException {
        TopicFragment topic = open(TopicFragment.newInstance("Chill", "chill", 2, null, "Slow songs"));
        click(await(() -> topic.getView().findViewById(R.id.like_layout)));
        // The first user-made playlist is taken as the one the like created, since no other is
        // made in this test.
        DbPlaylist saved = ownPlaylists().get(0);
        assertEquals("Chill", saved.name);
        assertTrue(saved.isVideoList());
    }

    @Test
    public void deleteFavouriteVideoInEditMode() throws InterruptedException {
        CloudMedia video = video("lsv00000002", "Paper Hearts");
        AtomicReference<Boolean> marked = new AtomicReference<>();
        // The callback's argument fills the reference, and await returns once it is non-null.
        library.setFavorite(video, true, marked::set);
        await(marked);
        VideoFavoriteFragment favourites = open(VideoFavoriteFragment.newInstance(MusicDataSource.PLAYLIST_FAVORITE_VIDEO));
        View row = await(() -> find(favourites.getView(), "Paper Hearts"));
        // The item's own more button sits in the row's parent, not in the title view found by
        // text.
        LibraryJobsTest.touch(((View) row.getParent()).findViewById(R.id.music_item_more_button));
        LibraryJobsTest.touch(dialog(R.id.add_playlist_layout));
        // The add-to-playlist sheet must offer a create button for videos; the test then carries
        // on in the fragment's edit mode.
        assertNotNull(dialog(R.id.create_button));
        click(favourites.getView().findViewById(R.id.more));
        click(row);
        click(favourites.getView().findViewById(R.id.delete_button));
        LibraryJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from playlist");
        assertNotNull(await(() -> find(favourites.getView(), "Paper Hearts") == null ? true : null));
        // The favourite-video list is read by its fixed id alone; no name is needed.
        assertEquals(0, reload(new DbPlaylist(MusicDataSource.PLAYLIST_FAVORITE_VIDEO, null)).getMediaList().size());
    }

    @Test
    public void addPlayingVideoToNewVideoPlaylist() throws InterruptedException {
        addPlayingVideoToNewList("MV");
        assertEquals(app.getString(R.string.dialog_add_to_playlist_create_toast), ShadowToast.getTextOfLatestToast());
        DbPlaylist mv = ownPlaylists().get(0);
        assertEquals("MV", mv.name);
        assertEquals("Paper Hearts", reload(mv).getMediaList().get(0).Title);
    }

    @Test
    public void addPlayingVideoToListWithEmptyNameOnlyWarns() throws InterruptedException {
        addPlayingVideoToNewList("");
        assertEquals(app.getString(R.string.library_create_dialog_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ownPlaylists().size());
    }

    /** On the video screen: more, "Add to playlist", "New playlist", the name, Create. */
    private void addPlayingVideoToNewList(String name) throws InterruptedException {
        // The single-video intent is delivered to home as a new intent, and the activity home then
        // starts is read back and built.
        controller.newIntent(VideoViewActivity.createSingleMediaIntent(home, video("lsv00000002", "Paper Hearts")));
        videoScreen = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        VideoControllerView controls = await(() -> find(videoScreen.get().getWindow().getDecorView(), VideoControllerView.class));
        // The button is reached by child position, so a change to the controls' layout order moves
        // this click elsewhere.
        click(((ViewGroup) controls.getChildAt(2)).getChildAt(5)); // the controls' "more" button
        click(dialog(R.id.add_playlist_layout));
        // The create button appears only once the add-to-playlist dialog is filled, so it is
        // awaited.
        click(await(() -> dialog(R.id.create_button)));
        ((EditText) dialog(R.id.name_edit)).setText(name);
        click(dialog(R.id.dialog_create));
        await(() -> ShadowToast.getLatestToast());
    }

    private DbPlaylist playlist(String name) throws InterruptedException {
        AtomicReference<DbPlaylist> created = new AtomicReference<>();
        // The callback gives the created playlist, with the id later reads need.
        library.createTypedPlaylist(DbPlaylist.TYPE_MUSIC, name, created::set);
        return await(created::get);
    }

    private List<DbPlaylist> ownPlaylists() throws InterruptedException {
        AtomicReference<List<DbPlaylist>> own = new AtomicReference<>();
        // Only the user-made list is kept; the predefined ones are ignored.
        library.loadPlaylists(new DataCallbacks.PlaylistsCallback<List<DbPlaylist>>() {
            @Override
            public void onLoaded(List<DbPlaylist> predefined, List<DbPlaylist> custom) {
                own.set(custom);
            }

            @Override
            public void onEmpty(Object error) {
            }
        });
        return await(own);
    }

    private static CloudMedia video(String id, String title) {
        CloudMedia video = new CloudMedia();
        video.YoutubeVideoID = id;
        video.Title = title;
        video.Thumbnails = new Thumbnails();
        // The thumbnail points at the loopback address, so no outside host is involved.
        video.Thumbnails.URL = "http://127.0.0.1/" + id + ".jpg";
        return video;
    }

    private DbPlaylist reload(DbPlaylist playlist) throws InterruptedException {
        AtomicReference<DbPlaylist> read = new AtomicReference<>();
        // A fresh copy by id, so checks see what was saved, not the object the test holds.
        library.queryPlaylist(playlist.id, read::set);
        return await(read::get);
    }

    private <T extends BaseFragment> T open(T fragment) throws InterruptedException {
        // The fragment is pushed on top of the home fragment, then one idle round lets it lay out.
        home.findFragment(HomeFragment.class).start(fragment);
        idle();
        return fragment;
    }

    private static View dialog(int id) {
        // Looks only in the most recent dialog; a view not in it gives null.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String titles(List<DbMusic> songs) {
        List<String> titles = new ArrayList<>();
        for (DbMusic song : songs) {
            titles.add(song.title);
        }
        // List.toString gives the "[Coal, Amber, Blue]" form the tests compare against.
        return titles.toString();
    }

    public static View find(View root, String text) {
        // contentEquals compares the displayed CharSequence, so styled text still matches plain
        // text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order: the first match wins, so with duplicates the earliest in
        // layout order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <V extends View> V find(View root, Class<V> type) {
        // The root itself counts, so a root of the wanted type is returned without searching its
        // children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that takes clicks, as a finger on it would. */
    public static void click(View view) {
        // Climbs until a view has a click listener; some ancestor must have one, as the climb has
        // no other stop.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The 20 ms idle lets work the click posted, such as dialogs and toasts, run before the
        // caller looks.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Ticks the box of the list row that shows the view. */
    private static void tick(View view) {
        // Climbs to the direct child of the RecyclerView, which is the whole row, then clicks the
        // first clickable view inside it; no looper idle follows, unlike click.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        clickable(view).performClick();
    }

    private static View clickable(View view) {
        // The row itself wins if it takes clicks; otherwise the search goes depth-first and gives
        // null when nothing inside does.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /**
     * A non-null answer means the awaited thing is ready.
     */
    private interface Probe<T> {
        T get();
    }

    /** Lets the library's thread and the main looper run until the probe finds something. */
    private static <T> T await(Probe<T> probe) throws InterruptedException {
        // Each round costs a 10 ms sleep plus 20 ms of looper time, so the limit is about a second
        // of sleeping; a probe that is already non-null costs no rounds.
        for (int i = 0; i < 100 && probe.get() == null; i++) {
            idle();
        }
        // The final probe is returned as is, so a caller gets null on timeout and must check or
        // assert.
        return probe.get();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        return await(ref::get);
    }

    private static void idle() throws InterruptedException {
        // The sleep gives the data source's other threads time to post their results; the looper
        // idle then runs what is due on the main thread.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
