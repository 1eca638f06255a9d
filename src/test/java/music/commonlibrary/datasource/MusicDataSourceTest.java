/*
 * Tests run MusicDataSource against a fake media store that Robolectric registers under the
 * "media" authority. Before each test three songs are seeded and the test waits for the library's
 * scan listener to fire. Each library call answers through a callback; the tests catch the answer
 * in an AtomicReference and poll it with await, sleeping and idling the main looper in turn. The
 * provider's static songs list and refuseDelete flag are the state the tests and the provider
 * share.
 */
package music.commonlibrary.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.jalvavo.music.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;

/** The scan copies the media store's songs into the library; playlists are kept and read back. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class MusicDataSourceTest {

    /** The media store of the test: audio rows only. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so a test can fill it before Robolectric creates the provider; each row follows
         * the column order of the cursor in query.
         */
        static final List<Object[]> songs = new ArrayList<>();
        /**
         * When set, delete throws SecurityException; otherwise delete reports 0 rows. The test
         * that sets it clears it in a finally so later tests are not affected.
         */
        static boolean refuseDelete;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the audio media path gets rows; any other query gets null.
            if (!uri.getPath().startsWith("/external/audio/media")) {
                return null;
            }
            // Column order matches the seeded rows: for row 11, "_data" is /sdcard/Music/b.mp3,
            // "title" is Blue, "artist" is Ann, "album" is Sea and "album_id" is 7.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title", "duration", "_size", "date_added",
                    "date_modified", "artist", "artist_id", "album", "album_id"});
            for (Object[] song : songs) {
                cursor.addRow(song);
            }
            return cursor;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (refuseDelete) {
                throw new SecurityException("no write access to " + uri);
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MusicDataSource library;

    @Before
    public void setUp() throws InterruptedException {
        // Cleared first because the list is static and would otherwise keep growing with each
        // test.
        MediaStoreProvider.songs.clear();
        MediaStoreProvider.songs.add(new Object[]{11, "/sdcard/Music/b.mp3", "Blue", 200_000, 3_000_000, 1_700_000_000, 1_700_000_000, "Ann", 1, "Sea", 7});
        MediaStoreProvider.songs.add(new Object[]{12, "/sdcard/Music/a.mp3", "Amber", 180_000, 2_000_000, 1_700_000_100, 1_700_000_100, "Ann", 1, "Sea", 7});
        MediaStoreProvider.songs.add(new Object[]{13, "/sdcard/Music/c.mp3", "Coal", 240_000, 4_000_000, 1_700_000_200, 1_700_000_200, "Bo", 2, "Mine", 8});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        library = MusicDataSource.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> scanned = new AtomicReference<>();
        library.setScanListener(() -> scanned.set(true));
        // await gives up after 500 rounds, roughly 5 s, and returns null, so setUp does not fail
        // on its own if no scan ends.
        await(scanned);
    }

    @Test
    public void scanFillsLibraryFromMediaStore() throws InterruptedException {
        AtomicReference<List<DbMusic>> songs = new AtomicReference<>();
        library.loadAllMusic(songs::set);
        // Seeded as Blue, Amber, Coal but read back as Amber, Blue, Coal, so the order comes from
        // the library, not from the provider's rows.
        assertEquals("[Amber, Blue, Coal]", titles(await(songs)));
        assertTrue(songs.get().get(0).isLocal());

        AtomicReference<List<DbAlbum>> albums = new AtomicReference<>();
        library.queryAlbums(albums::set);
        await(albums);
        // Albums Sea (id 7, two songs) and Mine (id 8, one song) come back with Mine first and Sea
        // second.
        assertEquals(2, albums.get().size());
        assertEquals("Mine", albums.get().get(0).name);
        assertEquals(2, albums.get().get(1).getSongCount());

        // A song gone from the media store leaves the library at the next scan.
        MediaStoreProvider.songs.remove(0);
        AtomicReference<Boolean> rescanned = new AtomicReference<>();
        library.setScanListener(() -> rescanned.set(true));
        library.startScan();
        await(rescanned);
        // Reset to null so await waits for the new answer instead of returning the old list at
        // once.
        songs.set(null);
        library.loadAllMusic(songs::set);
        assertEquals("[Amber, Coal]", titles(await(songs)));
    }

    @Test
    public void aSongTheMediaStoreRefusesToDeleteStaysInTheLibrary() throws InterruptedException {
        AtomicReference<List<DbMusic>> songs = new AtomicReference<>();
        library.loadAllMusic(songs::set);
        // Index 1 of the title-sorted list is Blue; the sublist is copied into a list of its own.
        List<DbMusic> blue = new ArrayList<>(await(songs).subList(1, 2));
        MediaStoreProvider.refuseDelete = true;
        try {
            AtomicReference<Integer> deleted = new AtomicReference<>();
            library.deleteMusics(blue, deleted::set);
            // The provider threw, so the library reports 0 songs deleted.
            assertEquals(0, (int) await(deleted));
        } finally {
            MediaStoreProvider.refuseDelete = false;
        }
        songs.set(null);
        library.loadAllMusic(songs::set);
        assertEquals("[Amber, Blue, Coal]", titles(await(songs)));
    }

    @Test
    public void playlistsAreKeptAndReadBack() throws InterruptedException {
        AtomicReference<DbPlaylist> created = new AtomicReference<>();
        library.createTypedPlaylist(DbPlaylist.TYPE_MUSIC, "Road", created::set);
        int id = await(created).id;
        AtomicReference<Integer> added = new AtomicReference<>();
        // Id 13 appears twice but counts once, so 2 songs are added.
        library.addMusicsToPlaylist(Arrays.asList(13, 11, 13), id, added::set);
        assertEquals(2, (int) await(added));

        AtomicReference<DbPlaylist> read = new AtomicReference<>();
        library.queryPlaylist(id, read::set);
        assertEquals("Road", await(read).name);
        // Coal comes before Blue, following the order the ids were given rather than title order.
        assertEquals("[Coal, Blue]", titles(read.get().getSongs()));

        AtomicReference<Boolean> swapped = new AtomicReference<>();
        library.swapPlaylistMusics(id, 13, 11, swapped::set);
        assertTrue(await(swapped));
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        library.deletePlaylist(id, deleted::set);
        await(deleted);
        // Starts with a non-null placeholder because await stops only on a non-null value and
        // cannot wait for a null answer; this loop waits for the value to become null instead.
        AtomicReference<DbPlaylist> gone = new AtomicReference<>(new DbPlaylist(0, "not yet"));
        library.queryPlaylist(id, gone::set);
        for (int i = 0; i < 500 && gone.get() != null; i++) {
            idle();
        }
        assertNull(gone.get());
    }

    private static String titles(List<DbMusic> songs) {
        List<String> titles = new ArrayList<>();
        for (DbMusic song : songs) {
            titles.add(song.title);
        }
        return titles.toString();
    }

    /** Lets the library's thread and the main looper run until the value arrives. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // At most 500 rounds of about 10 ms each; on timeout the value stays null and is returned
        // as null.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            idle();
        }
        return ref.get();
    }

    private static void idle() throws InterruptedException {
        // The sleep gives the library's own thread time to work, and the idle then runs the
        // callbacks it posted to the main looper.
        Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }
}
