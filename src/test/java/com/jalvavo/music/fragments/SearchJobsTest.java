/*
 * Drives the search page of Home under Robolectric. A content provider registered for the media
 * authority supplies one local song, and the config and chart fetches are awaited before Home
 * launches, goes through stop and restart, and has its search item clicked. Each test types a
 * query or taps charts and history, waits for the results adapter to fill, and checks row view
 * types, menus, suggestions, the player's song or the activity's next started intent. Helpers bind
 * rows directly or lay a list out at a fixed size, so rows can be clicked or read without a real
 * frame.
 */
package com.jalvavo.music.fragments;

import static com.jalvavo.music.MainLooper.waitFor;
import static com.jalvavo.music.fragments.lib.LibraryJobsTest.touch;
import static com.jalvavo.music.fragments.lib.PlaylistJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.cloudconfig.ConfigManager;
import com.jalvavo.music.fragments.lib.LibraryJobsTest;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppPreferences;
import com.music.free.online.infinity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.utils.lastfm.LastFMClient;
import music.commonlibrary.utils.prefs.PreferenceHelper;

/** The search page: results from the library, SoundCloud and YouTube; trending labels and history; playing a result. */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {

    /** The host's media store: one song. */
    public static class MediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column names are those of the media store's audio table; any URI other than the
            // audio media path gets this cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title", "duration", "_size", "date_added",
                    "date_modified", "artist", "artist_id", "album", "album_id"});
            if (uri.getPath().startsWith("/external/audio/media")) {
                // Song id 21, 200,000 ms long, by artist id 1 on album id 7; its title contains
                // "nova", so the library part of that search has one match.
                cursor.addRow(new Object[]{21, "/sdcard/Music/nova.mp3", "Nova Nights", 200_000, 3_000_000,
                        1_700_000_000, 1_700_000_000, "Nova Lane", 1, "City", 7});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private View page;
    private EditText input;

    /** After a first launch, the user comes back to Home from another screen and taps its search item. */
    @Before
    public void openSearchFromHome() {
        app = RuntimeEnvironment.getApplication();
        // Registers MediaStore under the media authority, so the app's queries for audio reach it.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        // Both fetches start before Home opens, and the wait makes sure the search page never
        // opens without the cloud config or the cached chart.
        new ConfigManager().fetchConfig(app, false);
        new LastFMClient().cacheTopRanking(app);
        waitFor(() -> AppPreferences.getInstance(app).isSoundCloudConfigEnabled()
                && PreferenceHelper.getInstance(app).getString("last_fm_top_ranking", (String) null) != null, 50);
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        // Going through pause, stop, restart, start and resume acts out the return to Home before
        // the search item is tapped.
        controller.pause().stop().restart().start().resume();
        activity = controller.get();
        click(activity.findViewById(R.id.search_text));
        waitFor(() -> activity.findFragment(SearchFragment.class) != null);
        page = activity.findFragment(SearchFragment.class).getView();
        // The page and its field are kept for the helpers and tests below.
        input = page.findViewById(R.id.search_edit);
    }

    /** The bus outlives the test's application: the screen lets go of it as the app closes. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    private SearchAdapter results() {
        return (SearchAdapter) ((RecyclerView) page.findViewById(R.id.result_list)).getAdapter();
    }

    /** The user touches the field, types and presses Enter. */
    private void search(String text) {
        // Focus is set first, as a user's tap would set it, and then the text and the Enter key
        // arrive.
        shadowOf(activity).setCurrentFocus(input);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The helper returns only once the adapter has a row, so the no-results test repeats these
        // steps and waits for the message instead.
        waitFor(() -> results().getItemCount() > 0, 50);
    }

    /** Lays out and clicks the row at position, as RecyclerView would show it. */
    private static void clickRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound outside the RecyclerView's own layout, so a row can be
        // clicked even when it lies outside the laid-out area.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    private static List<String> labels(RecyclerView list) {
        // A zero measure spec and a fixed 1000 by 2000 layout give the list children; its first
        // child is read as the group whose TextView children are the labels.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        ViewGroup labels = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < labels.getChildCount(); i++) {
            texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchMusicAcrossLibrarySoundCloudAndYoutube() {
        search("nova");
        RecyclerView list = page.findViewById(R.id.result_list);
        // The first row needs a height before touch can hit a button inside it.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0, 50);
        SearchAdapter adapter = results();
        assertEquals("YouTube section first", 1001, adapter.getItemViewType(0));
        assertEquals("Nova Nights", adapter.getLibraryItems().get(1).title);
        // A row of type 1003 sets bit 1 and a row of type 1006 sets bit 2, so 3 means both types
        // appear; for example, types 1001, 1003 and 1006 give 0 | 1 | 2 = 3.
        int types = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types |= adapter.getItemViewType(i) == 1003 ? 1 : adapter.getItemViewType(i) == 1006 ? 2 : 0;
        }
        assertEquals("SoundCloud tracks and YouTube videos", 3, types);
        // touch sends real touch events at the button's place on screen, which is why the row had
        // to be laid out first.
        touch(list.getChildAt(1).findViewById(R.id.more_button));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("no Delete playlist", View.GONE, menu.findViewById(R.id.delete_layout).getVisibility());
        // Choosing Add to playlist is expected to open the dialog that has a create button.
        touch(menu.findViewById(R.id.add_playlist_layout));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.create_button));
        List<String> history = new ArrayList<>();
        // The search is expected to be recorded where loadTopRanking reads, so its callback's list
        // is polled for "nova".
        MusicDataSource.getInstance(app).loadTopRanking(history::addAll);
        waitFor(() -> history.contains("nova"), 50);

        // Going back and searching again must give a new fragment view, and that view lists the
        // earlier query as its only suggestion.
        activity.onBackPressed();
        click(activity.findViewById(R.id.search_text));
        waitFor(() -> activity.findFragment(SearchFragment.class).getView() != page);
        RecyclerView shown = activity.findFragment(SearchFragment.class).getView().findViewById(R.id.suggestion_list);
        waitFor(() -> shown.getChildCount() > 0 && shown.getHeight() > 0, 50);
        assertEquals(Arrays.asList("nova"), labels(shown));
    }

    /** A search that nothing matches says so on the page. */
    @Test
    public void aSearchWithNoResultsSaysSo() {
        shadowOf(activity).setCurrentFocus(input);
        input.setText("qzxv");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The message counts once a shown view has this exact text.
        waitFor(() -> LibraryJobsTest.find(page, "No results") != null, 50);
    }

    @Test
    public void chartsAndSearchHistoryLeadToResults() {
        RecyclerView charts = page.findViewById(R.id.top_ranking_list);
        // More than two rows are needed, because row 2 is the one clicked below.
        waitFor(() -> charts.getAdapter() != null && charts.getAdapter().getItemCount() > 2, 50);
        assertTrue("trending keywords above the chart", labels(charts).contains("Nova Lane"));
        clickRow(charts, 2);
        waitFor(() -> MusicPlayer.getInstance(app).getCurrentMusic() != null, 50);

        search("nova");
        // Clearing the field brings back the suggestion list, holding the query just searched.
        touch(page.findViewById(R.id.search_txt_clear_img));
        RecyclerView suggestions = page.findViewById(R.id.suggestion_list);
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0, 50);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(Arrays.asList("nova"), labels(suggestions));
        ((ViewGroup) suggestions.getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> results().getItemCount() > 0, 50);
        assertEquals("nova", input.getText().toString());
    }

    @Test
    public void playLocalResultAndOpenYoutubeResult() {
        search("nova");
        RecyclerView list = page.findViewById(R.id.result_list);
        SearchAdapter adapter = results();
        // Media info for the song's path lets the shadow media player prepare it when the row is
        // played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/nova.mp3"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
        // The last row is expected to be the local song.
        clickRow(list, adapter.getItemCount() - 1);
        waitFor(() -> MusicPlayer.getInstance(app).getCurrentMusic() != null, 50);
        assertEquals("Nova Nights", MusicPlayer.getInstance(app).getCurrentMusic().title);

        clickRow(list, 1);
        // Row 1 is expected to start Home again with the result, as the activity shadow records.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
