/*
 * Nearly every public call wraps its work in a Work that submit runs on the single executor with
 * the writable database; deliver then posts the result to the main thread. Calls therefore run in
 * the order they were made, and a failing work hands its callback null. A scan runs on the same
 * executor but reports to finishScan on the main thread, which owns the scan counters and sends
 * EventBus events, registered callbacks and the one-shot ScanListener. Work that changes data
 * queues its events through post, so subscribers also get them on the main thread. The automatic
 * playlists have negative ids and are built from music and media columns, not playlist rows.
 */
package music.commonlibrary.datasource;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;
import music.commonlibrary.accessor.SettingsAccessor;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ListCallback;
import music.commonlibrary.datasource.callbacks.DataCallbacks.PlaylistsCallback;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ResultCallback;
import music.commonlibrary.datasource.callbacks.ScanListener;
import music.commonlibrary.datasource.event.DataSourceEvent;
import music.commonlibrary.datasource.event.MusicItemEvent;
import music.commonlibrary.datasource.event.MusicListEvent;
import music.commonlibrary.datasource.events.AlbumDataEvent;
import music.commonlibrary.datasource.events.ArtistDataEvent;
import music.commonlibrary.datasource.events.GenreDataEvent;
import music.commonlibrary.utils.DebugLog;

/**
 * The music library. Local songs, albums, artists, genres and folders come from the media store,
 * which a scan copies into the app's database; the database also keeps online songs and videos,
 * playlists, favourites, plays and the search history. Work runs in order on one background
 * thread; callbacks (which may be null where nothing waits for them) come on the main thread.
 * The first getInstance (for an application) starts a scan.
 */
public class MusicDataSource {
    /** Ids of the automatic playlists. */
    public static final int PLAYLIST_RECENT = -1;
    public static final int PLAYLIST_LAST_ADDED = -2;
    public static final int PLAYLIST_FAVORITE_MUSIC = -3;
    public static final int PLAYLIST_MOST_PLAYED = -4;
    /**
     * The ids run from -1 down to -5 without gaps; loadPlaylists loops over that range, and
     * autoPlaylist maps each id to a label index.
     */
    public static final int PLAYLIST_FAVORITE_VIDEO = -5;
    /**
     * Row limit for the recent, last added and most played lists; the two favourite lists have no
     * limit.
     */
    private static final int AUTO_LIST_SIZE = 100;
    private static final String TAG = "DS_MusicDataSource";

    /**
     * Replaced when getInstance sees a different application context.
     */
    private static MusicDataSource instance;

    private final Context context;
    private final MusicDatabase database;
    /**
     * A single thread, so queued work and scans never overlap in the database and run in
     * submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so finishScan can iterate it on the main thread while callbacks are added or
     * removed from elsewhere.
     */
    private final List<ResultCallback<List<DbMusic>>> musicCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Resource ids in the order recent, last added, favourite music, most played, favourite video;
     * null until setAutoPlayLabels, which leaves automatic playlist names null.
     */
    private int[] autoPlayLabels;
    // Scan state, touched on the main thread only.
    private ScanListener scanListener;
    /**
     * Scans queued or running. startScan raises it and finishScan lowers it; the listener fires
     * only when it is back at 0.
     */
    private int runningScans;
    /**
     * Set by the first finished scan, failed ones included.
     */
    private boolean scanned;
    /** Whether the last scan could read the media store. */
    private boolean readable;
    /**
     * The list getPlaylists delivered last, passed back as the old list on the next call; read and
     * written on the main thread only.
     */
    private List<DbPlaylist> lastPlaylists = new ArrayList<>();

    private MusicDataSource(Context context) {
        this.context = context;
        // Also stores the context for DataSourceSettings, so settings work even if
        // DataSourceManager.init never ran.
        DataSourceManager.remember(context);
        database = new MusicDatabase(context);
    }

    public static synchronized MusicDataSource getInstance(Context context) {
        // The comparison uses the application context, so activities and services of one app share
        // an instance. A new instance starts with no registered callbacks and its own executor.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MusicDataSource(context.getApplicationContext());
            // Posted rather than called, so startScan changes runningScans on the main thread even
            // when getInstance runs on another thread.
            instance.main.post(instance::startScan);
        }
        return instance;
    }

    // ---- work and results ----

    private interface Work<T> {
        T run(SQLiteDatabase db);
    }

    /**
     * A RuntimeException from the work is logged and becomes a null result, so every callback must
     * accept null. The result is handed to deliver only after the work returns.
     */
    private <T> void submit(Work<T> work, ResultCallback<T> callback) {
        executor.execute(() -> {
            T result;
            try {
                result = work.run(database.getWritableDatabase());
            } catch (RuntimeException e) {
                DebugLog.e(TAG, "library operation failed", e);
                result = null;
            }
            deliver(callback, result);
        });
    }

    private <T> void deliver(ResultCallback<T> callback, T result) {
        if (callback != null) {
            // A null callback is allowed for work nobody waits on, such as recordPlay and
            // removeLiked.
            main.post(() -> callback.onResult(result));
        }
    }

    private void post(Object event) {
        // Events queued here during a work reach subscribers before that work's callback result,
        // which is posted after the work returns.
        main.post(() -> EventBus.getDefault().post(event));
    }

    private static List<DbMusic> musics(SQLiteDatabase db, String sql, String... args) {
        List<DbMusic> list = new ArrayList<>();
        // try-with-resources closes the cursor even when MusicDatabase.music throws partway
        // through.
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(MusicDatabase.music(c));
            }
        }
        return list;
    }

    private static List<DbMusic> localMusic(SQLiteDatabase db) {
        // NOCASE sorts titles without regard to letter case; only rows with the local source are
        // returned, never online songs.
        return musics(db, "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE source = ? ORDER BY title COLLATE NOCASE",
                DbMusic.SOURCE_LOCAL);
    }

    private static DbMusic music(SQLiteDatabase db, int id) {
        List<DbMusic> list = musics(db, "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE _id = ?", String.valueOf(id));
        // Null when no row, local or online, has this id.
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- scan ----

    /**
     * Which resources name the automatic playlists: recently played, last added, favourite songs,
     * most played, favourite videos.
     */
    public void setAutoPlayLabels(int recent, int lastAdded, int favoriteMusic, int mostPlayed, int favoriteVideo) {
        // Not coordinated with the executor, so it should be called before loadPlaylists or
        // queryPlaylist; otherwise those lists may get null names.
        autoPlayLabels = new int[]{recent, lastAdded, favoriteMusic, mostPlayed, favoriteVideo};
    }

    /**
     * The listener hears once about the next scan to finish. If no scan is running when this
     * call's turn comes on the main thread, it hears at once when the last scan read the media
     * store, and otherwise (no access then) after a new scan.
     */
    public void setScanListener(ScanListener listener) {
        // Replacing the field drops any earlier listener without calling it.
        scanListener = listener;
        main.post(() -> {
            // The identity check skips the immediate answer when another listener replaced or
            // removed this one before the post ran; while a scan is counted, finishScan calls it
            // instead.
            if (scanned && runningScans == 0 && scanListener == listener) {
                if (readable) {
                    scanListener = null;
                    listener.onScanFinished();
                } else {
                    // The last scan could not read the media store, so a new scan starts, and
                    // finishScan calls the listener when it ends, whether or not that scan can
                    // read.
                    startScan();
                }
            }
        });
    }

    /** Drops the listener if it is still the one waiting; one set since by another screen stays. */
    public void removeScanListener(ScanListener listener) {
        if (scanListener == listener) {
            scanListener = null;
        }
    }

    /** Reads the media store again into the library. Call on the main thread. */
    public void startScan() {
        // Counted before queuing, so a listener set in the meantime waits for this scan. Main
        // thread only, because runningScans is not synchronized.
        runningScans++;
        executor.execute(() -> {
            ScanResult result;
            try {
                // Runs on the executor after any work already queued, so earlier writes are
                // visible to the scan.
                result = scan(database.getWritableDatabase());
            } catch (RuntimeException e) {
                DebugLog.e(TAG, "scan failed", e);
                result = null;
            }
            ScanResult done = result;
            // done is a final copy of result, which the lambda needs because result is assigned in
            // two branches.
            main.post(() -> finishScan(done));
        });
    }

    private void finishScan(ScanResult result) {
        runningScans--;
        scanned = true;
        // A failed scan (null) still sets scanned, so setScanListener starts a fresh scan instead
        // of reporting success.
        readable = result != null;
        if (result != null) {
            if (!result.added.isEmpty() || !result.removed.isEmpty() || result.changed) {
                // New-music flag: raised only by a scan that follows a non-empty library and finds
                // new songs.
                if (!result.firstScan && !result.added.isEmpty()) {
                    SettingsAccessor.getInstance(context).setLocalMusicUpdated(true);
                }
                EventBus bus = EventBus.getDefault();
                if (!result.removed.isEmpty()) {
                    // Removals are posted before additions.
                    bus.post(new MusicListEvent(MusicListEvent.REMOVED, result.removed));
                }
                if (!result.added.isEmpty()) {
                    bus.post(new MusicListEvent(MusicListEvent.ADDED, result.added));
                }
                // Album, artist and genre events go out on any change, since those groups are
                // built from the music rows.
                bus.post(new AlbumDataEvent());
                bus.post(new ArtistDataEvent());
                bus.post(new GenreDataEvent());
            }
            // Posted after every readable scan, changed or not, with the number of local songs.
            EventBus.getDefault().post(new DataSourceEvent(DataSourceEvent.SCANNED, result.all.size()));
            // Called directly, as finishScan already runs on the main thread.
            for (ResultCallback<List<DbMusic>> callback : musicCallbacks) {
                callback.onResult(result.all);
            }
        }
        // The listener waits while another scan is still counted. For example, with two scans
        // started, the first finish takes runningScans from 2 to 1 and keeps the listener; the
        // second finish calls it. Clearing the field first keeps a listener that sets itself again
        // during the call.
        if (runningScans == 0 && scanListener != null) {
            ScanListener listener = scanListener;
            scanListener = null;
            listener.onScanFinished();
        }
    }

    /**
     * added and removed hold whole songs for the list events; changed marks an update in place;
     * all is the local list read after the commit.
     */
    private static class ScanResult {
        final List<DbMusic> added = new ArrayList<>();
        final List<DbMusic> removed = new ArrayList<>();
        boolean changed;
        boolean firstScan;
        List<DbMusic> all;
    }

    /**
     * scan reads these by index, so their order matters: 0 is _id and 10 is album_id.
     */
    private static final String[] MEDIA_PROJECTION = {"_id", "_data", "title", "duration", "_size", "date_added",
            "date_modified", "artist", "artist_id", "album", "album_id"};

    /** Copies the media store's music into the music table; null when the media store can't be read. */
    private ScanResult scan(SQLiteDatabase db) {
        ContentResolver resolver = context.getContentResolver();
        Map<Integer, Object[]> genres = readGenres(resolver);
        List<DbMusic> found = new ArrayList<>();
        // Only rows the media store marks as music. A null cursor, like an exception, ends the
        // scan with null.
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, "is_music != 0", null, null)) {
            if (c == null) {
                return null;
            }
            while (c.moveToNext()) {
                int id = c.getInt(0);
                Object[] genre = genres.get(id);
                long modified = c.getLong(6);
                // The media store keeps date_added and date_modified in seconds; both are stored
                // in milliseconds, so 1000 becomes 1000000. The raw modified seconds are also
                // passed as text.
                found.add(new DbMusic(id, c.getString(1), c.getString(2), c.getLong(3), c.getLong(4), c.getLong(5) * 1000,
                        modified * 1000, c.getString(7), c.getInt(8), c.getString(9), c.getInt(10),
                        genre != null ? (String) genre[1] : null, genre != null ? (Integer) genre[0] : 0,
                        0, 0, 0, null, null, String.valueOf(modified), 0, DbMusic.SOURCE_LOCAL));
            }
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "media store not readable", e);
            return null;
        }
        // Stored local songs by id. Each one the media store still has is removed from the map, so
        // what remains afterwards has left the device.
        Map<Integer, DbMusic> known = new HashMap<>();
        for (DbMusic m : localMusic(db)) {
            known.put(m.id, m);
        }
        ScanResult result = new ScanResult();
        // An empty local table counts as the first scan, so its additions don't raise the
        // new-music flag.
        result.firstScan = known.isEmpty();
        // One transaction commits every insert, update and delete together; an exception rolls all
        // of them back and the scan gives null.
        db.beginTransaction();
        try {
            for (DbMusic m : found) {
                DbMusic old = known.remove(m.id);
                if (old == null) {
                    db.insert("music", null, MusicDatabase.values(m));
                    result.added.add(m);
                } else if (!m.cacheTag.equals(old.cacheTag) || !same(m.genre, old.genre)) {
                    ContentValues v = MusicDatabase.values(m);
                    // These columns are dropped from the values, so the update keeps their stored
                    // values instead of overwriting them with the scan's defaults.
                    for (String keep : new String[]{"last_play_time", "favorite", "play_count", "cached_cover_url", "cover_url", "restricted"}) {
                        v.remove(keep);
                    }
                    db.update("music", v, "_id = ?", new String[]{String.valueOf(m.id)});
                    result.changed = true;
                }
            }
            for (DbMusic gone : known.values()) {
                String[] id = {String.valueOf(gone.id)};
                db.delete("music", "_id = ?", id);
                // Its playlist entries go with it, so no playlist keeps an entry for a removed
                // song.
                db.delete("playlist_music", "music_id = ?", id);
                result.removed.add(gone);
            }
            // saveAlbumArt catches and logs its own failures, so missing album art never rolls
            // back the song changes.
            saveAlbumArt(db, resolver);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Read after endTransaction, so it reflects the committed table, sorted by title.
        result.all = localMusic(db);
        return result;
    }

    private static boolean same(String a, String b) {
        // Null-safe equality: two nulls are equal, and null never equals a name.
        return a == null ? b == null : a.equals(b);
    }

    /** Song id to {genre id, genre name}; empty when the media store keeps no genres. */
    private static Map<Integer, Object[]> readGenres(ContentResolver resolver) {
        Map<Integer, Object[]> genres = new HashMap<>();
        try (Cursor c = resolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                Object[] genre = {c.getInt(0), c.getString(1)};
                try (Cursor m = resolver.query(MediaStore.Audio.Genres.Members.getContentUri("external", c.getLong(0)),
                        new String[]{"audio_id"}, null, null, null)) {
                    while (m != null && m.moveToNext()) {
                        // A song listed under several genres keeps the last genre read, since put
                        // replaces. A failure is logged and leaves whatever was collected so far,
                        // possibly nothing.
                        genres.put(m.getInt(0), genre);
                    }
                }
            }
        } catch (RuntimeException e) {
            DebugLog.d(TAG, "no genres: " + e.getMessage());
        }
        return genres;
    }

    private static void saveAlbumArt(SQLiteDatabase db, ContentResolver resolver) {
        // For each album, updates artwork in album_info and inserts a row only when none has that
        // album id; cover_url set by updateAlbumCover stays.
        try (Cursor c = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_art"}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                ContentValues v = new ContentValues();
                v.put("artwork", c.getString(1));
                String[] id = {String.valueOf(c.getInt(0))};
                if (db.update("album_info", v, "album_id = ?", id) == 0) {
                    v.put("album_id", c.getInt(0));
                    db.insert("album_info", null, v);
                }
            }
        } catch (RuntimeException e) {
            DebugLog.d(TAG, "no album art: " + e.getMessage());
        }
    }

    /** The callback gets all local songs now and again after every scan, until unregistered. */
    public void registerCallback(ResultCallback<List<DbMusic>> callback) {
        // Added before the load is queued, so a scan finishing in between also reaches it, and the
        // callback may get the list twice.
        musicCallbacks.add(callback);
        submit(MusicDataSource::localMusic, callback);
    }

    public void unregisterCallback(ResultCallback<List<DbMusic>> callback) {
        // Until this call, the instance holds the callback and whatever it references.
        musicCallbacks.remove(callback);
    }

    // ---- songs, albums, artists, genres ----

    /** All local songs by title. */
    public void loadAllMusic(ResultCallback<List<DbMusic>> callback) {
        submit(MusicDataSource::localMusic, callback);
    }

    public void queryMusic(int id, ResultCallback<DbMusic> callback) {
        // Null when the id is unknown or the work fails.
        submit(db -> music(db, id), callback);
    }

    /** The songs with these ids, in the order of the ids; unknown ids are left out. */
    public void queryMusicList(List<Integer> ids, ResultCallback<List<DbMusic>> callback) {
        // One lookup per id keeps the requested order and repeats duplicates: ids [5, 9, 5] with
        // no song 9 give song 5 twice.
        submit(db -> {
            List<DbMusic> list = new ArrayList<>();
            for (Integer id : ids) {
                DbMusic m = music(db, id);
                if (m != null) {
                    list.add(m);
                }
            }
            return list;
        }, callback);
    }

    /** Keeps an online song in the library (new, or updating the one with its id) and returns it as stored. */
    public void saveMusic(DbMusic music, ResultCallback<DbMusic> callback) {
        submit(db -> saveMusic(db, music), callback);
    }

    public void saveMusicList(List<DbMusic> list, ResultCallback<List<DbMusic>> callback) {
        // One transaction for the list: a failure rolls back every save, and the callback gets
        // null.
        submit(db -> {
            List<DbMusic> saved = new ArrayList<>();
            db.beginTransaction();
            try {
                for (DbMusic m : list) {
                    saved.add(saveMusic(db, m));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return saved;
        }, callback);
    }

    /**
     * A new id is inserted and the argument itself returned. An existing online song has every
     * column overwritten except plays, favourite and cached cover; an existing local song is left
     * as it is and read back.
     */
    private static DbMusic saveMusic(SQLiteDatabase db, DbMusic m) {
        DbMusic old = music(db, m.id);
        if (old == null) {
            db.insert("music", null, MusicDatabase.values(m));
            return m;
        }
        if (m.isOnline()) {
            ContentValues v = MusicDatabase.values(m);
            for (String keep : new String[]{"last_play_time", "favorite", "play_count", "cached_cover_url"}) {
                v.remove(keep);
            }
            db.update("music", v, "_id = ?", new String[]{String.valueOf(m.id)});
        }
        return music(db, m.id);
    }

    /**
     * Deletes the songs from the device: the local files, their media store entries and their
     * rows, playlist entries included. A song whose media store entry can't be deleted keeps its
     * rows. Gives the number of songs removed.
     */
    public void deleteMusics(List<DbMusic> musics, ResultCallback<Integer> callback) {
        submit(db -> {
            List<DbMusic> removed = new ArrayList<>();
            for (DbMusic m : musics) {
                if (m.isLocal()) {
                    // The file delete's result is not checked; only an exception from the media
                    // store delete makes the song keep its rows.
                    if (m.path != null) {
                        new File(m.path).delete();
                    }
                    try {
                        context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, m.id), null, null);
                    } catch (RuntimeException e) {
                        DebugLog.e(TAG, "media store kept " + m.id, e);
                        continue;
                    }
                }
                String[] id = {String.valueOf(m.id)};
                // Counted only when a music row went; online songs skip the file and media store
                // steps and just lose their rows.
                if (db.delete("music", "_id = ?", id) > 0) {
                    removed.add(m);
                }
                db.delete("playlist_music", "music_id = ?", id);
            }
            if (!removed.isEmpty()) {
                // Both events are skipped when nothing was removed.
                post(new MusicListEvent(MusicListEvent.REMOVED, removed));
                post(new DataSourceEvent(DataSourceEvent.ENTRIES, removed.size()));
            }
            return removed.size();
        }, callback);
    }

    /** Stores the cover URL found online for a local song; gives the number of rows changed. */
    public void updateMusicCover(int musicId, String url, ResultCallback<Integer> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("cached_cover_url", url);
            int n = db.update("music", v, "_id = ?", new String[]{String.valueOf(musicId)});
            if (n > 0) {
                // The event carries the song's index in the full local list by title. indexOf
                // compares with DbMusic's equals; when nothing matches, no event is posted.
                List<DbMusic> all = localMusic(db);
                int index = all.indexOf(music(db, musicId));
                if (index >= 0) {
                    post(new MusicItemEvent(index, all.get(index)));
                }
            }
            return n;
        }, callback);
    }

    public void updateAlbumCover(int albumId, String url, ResultCallback<Integer> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("cover_url", url);
            String[] id = {String.valueOf(albumId)};
            // Update first, insert when album_info has no row for the album; both give 1, and 0
            // comes only from a failed insert, which returns -1.
            if (db.update("album_info", v, "album_id = ?", id) > 0) {
                return 1;
            }
            v.put("album_id", albumId);
            return db.insert("album_info", null, v) >= 0 ? 1 : 0;
        }, callback);
    }

    public void updateArtistCover(int artistId, String url, ResultCallback<Integer> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("image_url", url);
            String[] id = {String.valueOf(artistId)};
            // The same update-or-insert as updateAlbumCover, for artist_info.image_url.
            if (db.update("artist_info", v, "artist_id = ?", id) > 0) {
                return 1;
            }
            v.put("artist_id", artistId);
            return db.insert("artist_info", null, v) >= 0 ? 1 : 0;
        }, callback);
    }

    /** Marks the song favourite (or not); true when it is in the library. */
    public void setFavorite(DbMusic music, boolean favorite, ResultCallback<Boolean> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            // The mark is the time it was set, so the favourite list sorts newest first; 0 clears
            // it.
            v.put("favorite", favorite ? System.currentTimeMillis() : 0);
            boolean done = db.update("music", v, "_id = ?", new String[]{String.valueOf(music.id)}) > 0;
            if (done) {
                post(new DataSourceEvent(DataSourceEvent.ENTRIES, 1));
            }
            return done;
        }, callback);
    }

    /** Counts one play of the song, for the recently and most played lists. */
    public void recordPlay(DbMusic music) {
        submit(db -> {
            // A song played before it was stored, such as an online one, is inserted first so the
            // play has a row to count.
            if (music(db, music.id) == null) {
                db.insert("music", null, MusicDatabase.values(music));
            }
            // Increments in SQL rather than reading the count first; last_play_time orders the
            // recent list.
            db.execSQL("UPDATE music SET play_count = play_count + 1, last_play_time = ? WHERE _id = ?",
                    new Object[]{System.currentTimeMillis(), music.id});
            return null;
        }, null);
    }

    public void queryAlbums(ResultCallback<List<DbAlbum>> callback) {
        submit(db -> albums(db, null), callback);
    }

    public void queryAlbum(int albumId, ResultCallback<DbAlbum> callback) {
        submit(db -> {
            List<DbAlbum> albums = albums(db, albumId);
            return albums.isEmpty() ? null : albums.get(0);
        }, callback);
    }

    /**
     * Groups songs by album id in query order (album name, then title), which the LinkedHashMap
     * keeps. Name and artist come from each group's first song. With onlyId, the whole table is
     * still read and filtered here.
     */
    private static List<DbAlbum> albums(SQLiteDatabase db, Integer onlyId) {
        Map<Integer, List<DbMusic>> groups = new LinkedHashMap<>();
        for (DbMusic m : musics(db, "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE source = ? ORDER BY album COLLATE NOCASE, title COLLATE NOCASE",
                DbMusic.SOURCE_LOCAL)) {
            // onlyId is unboxed for the comparison, so album ids are compared by value.
            if (onlyId == null || onlyId == m.albumId) {
                groups.computeIfAbsent(m.albumId, k -> new ArrayList<>()).add(m);
            }
        }
        List<DbAlbum> albums = new ArrayList<>();
        for (Map.Entry<Integer, List<DbMusic>> e : groups.entrySet()) {
            String artwork = null;
            String coverUrl = null;
            // One album_info lookup per album; with no row, artwork and coverUrl stay null.
            try (Cursor c = db.rawQuery("SELECT artwork, cover_url FROM album_info WHERE album_id = ?", new String[]{String.valueOf(e.getKey())})) {
                if (c.moveToFirst()) {
                    artwork = c.getString(0);
                    coverUrl = c.getString(1);
                }
            }
            DbMusic first = e.getValue().get(0);
            albums.add(new DbAlbum(e.getKey(), first.album, first.artist, artwork, coverUrl, e.getValue().size(), e.getValue()));
        }
        return albums;
    }

    public void getArtists(ResultCallback<List<DbArtist>> callback) {
        submit(db -> artists(db, null), callback);
    }

    public void queryArtist(int artistId, ResultCallback<DbArtist> callback) {
        submit(db -> {
            List<DbArtist> artists = artists(db, artistId);
            return artists.isEmpty() ? null : artists.get(0);
        }, callback);
    }

    /**
     * The same grouping as albums, keyed by artist id, with the name from the first song and the
     * image from artist_info.
     */
    private static List<DbArtist> artists(SQLiteDatabase db, Integer onlyId) {
        Map<Integer, List<DbMusic>> groups = new LinkedHashMap<>();
        for (DbMusic m : musics(db, "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE source = ? ORDER BY artist COLLATE NOCASE, title COLLATE NOCASE",
                DbMusic.SOURCE_LOCAL)) {
            if (onlyId == null || onlyId == m.artistId) {
                groups.computeIfAbsent(m.artistId, k -> new ArrayList<>()).add(m);
            }
        }
        List<DbArtist> artists = new ArrayList<>();
        for (Map.Entry<Integer, List<DbMusic>> e : groups.entrySet()) {
            String imageUrl = null;
            try (Cursor c = db.rawQuery("SELECT image_url FROM artist_info WHERE artist_id = ?", new String[]{String.valueOf(e.getKey())})) {
                if (c.moveToFirst()) {
                    imageUrl = c.getString(0);
                }
            }
            artists.add(new DbArtist(e.getKey(), e.getValue().get(0).artist, imageUrl, e.getValue().size(), e.getValue()));
        }
        return artists;
    }

    public void loadGenres(ResultCallback<List<DbGenres>> callback) {
        submit(db -> genres(db, null), callback);
    }

    public void queryGenres(int genreId, ResultCallback<DbGenres> callback) {
        submit(db -> {
            List<DbGenres> genres = genres(db, genreId);
            return genres.isEmpty() ? null : genres.get(0);
        }, callback);
    }

    private static List<DbGenres> genres(SQLiteDatabase db, Integer onlyId) {
        Map<Integer, List<DbMusic>> groups = new LinkedHashMap<>();
        // Songs with a null genre are left out of every genre.
        for (DbMusic m : musics(db, "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE source = ? AND genre IS NOT NULL "
                + "ORDER BY genre COLLATE NOCASE, title COLLATE NOCASE", DbMusic.SOURCE_LOCAL)) {
            if (onlyId == null || onlyId == m.genreId) {
                groups.computeIfAbsent(m.genreId, k -> new ArrayList<>()).add(m);
            }
        }
        List<DbGenres> genres = new ArrayList<>();
        for (Map.Entry<Integer, List<DbMusic>> e : groups.entrySet()) {
            genres.add(new DbGenres(e.getKey(), e.getValue().get(0).genre, e.getValue()));
        }
        return genres;
    }

    // ---- playlists ----

    /**
     * The automatic playlists (with their songs or videos) and all the user's playlists, deleted
     * and hidden ones included; onEmpty with the error when the database can't be read.
     */
    public void loadPlaylists(PlaylistsCallback<List<DbPlaylist>> callback) {
        // Bypasses submit, so a failure reaches onEmpty with its exception instead of a null
        // result.
        executor.execute(() -> {
            List<DbPlaylist> predefined = new ArrayList<>();
            List<DbPlaylist> custom;
            try {
                SQLiteDatabase db = database.getWritableDatabase();
                // Walks -1 down to -5, so predefined comes as recent, last added, favourite songs,
                // most played, favourite videos.
                for (int id = PLAYLIST_RECENT; id >= PLAYLIST_FAVORITE_VIDEO; id--) {
                    predefined.add(autoPlaylist(db, id));
                }
                custom = playlists(db, "SELECT " + MusicDatabase.PLAYLIST_COLUMNS + " FROM playlist ORDER BY play_order");
            } catch (RuntimeException e) {
                DebugLog.e(TAG, "playlists not readable", e);
                main.post(() -> callback.onEmpty(e));
                return;
            }
            main.post(() -> callback.onLoaded(predefined, custom));
        });
    }

    /** The user's playlists that are neither deleted nor hidden, with their contents. */
    public void getPlaylists(ListCallback<List<DbPlaylist>> callback) {
        executor.execute(() -> {
            List<DbPlaylist> list;
            try {
                list = playlists(database.getWritableDatabase(), "SELECT " + MusicDatabase.PLAYLIST_COLUMNS
                        + " FROM playlist WHERE deleted = 0 AND visible = 1 ORDER BY play_order");
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(e));
                return;
            }
            // lastPlaylists is swapped on the main thread, keeping it on one thread; the first
            // call gets an empty old list.
            main.post(() -> {
                List<DbPlaylist> old = lastPlaylists;
                lastPlaylists = list;
                callback.onSuccess(old, list);
            });
        });
    }

    /** A playlist with its songs or videos; the automatic ones by their ids. Null for unknown or deleted ones. */
    public void queryPlaylist(int id, ResultCallback<DbPlaylist> callback) {
        submit(db -> {
            if (id < 0) {
                // Ids -1 to -5 give an automatic list and lower ones give null. A deleted user
                // playlist gives null, but a hidden one is still returned.
                return id >= PLAYLIST_FAVORITE_VIDEO ? autoPlaylist(db, id) : null;
            }
            List<DbPlaylist> list = playlists(db, "SELECT " + MusicDatabase.PLAYLIST_COLUMNS + " FROM playlist WHERE _id = ? AND deleted = 0",
                    String.valueOf(id));
            return list.isEmpty() ? null : list.get(0);
        }, callback);
    }

    /**
     * Reads the rows, then fills each playlist with one more query. count is the number of entries
     * found; the JOIN drops entries whose song or video row is missing.
     */
    private List<DbPlaylist> playlists(SQLiteDatabase db, String sql, String... args) {
        List<DbPlaylist> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(MusicDatabase.playlist(c));
            }
        }
        for (DbPlaylist p : list) {
            String[] id = {String.valueOf(p.id)};
            if (p.isMusicList()) {
                p.getSongs().addAll(musics(db, "SELECT " + prefixed("m") + " FROM playlist_music pm JOIN music m ON m._id = pm.music_id "
                        + "WHERE pm.playlist_id = ? ORDER BY pm.position", id));
                p.count = p.getSongs().size();
            } else {
                p.getMediaList().addAll(media(db, "SELECT v.video_id, v.title, v.url, v.thumbnail, v.favorite FROM playlist_media pm "
                        + "JOIN media v ON v.video_id = pm.video_id WHERE pm.playlist_id = ? ORDER BY pm.position", id));
                p.count = p.getMediaList().size();
            }
        }
        return list;
    }

    /**
     * Puts the alias before every column, relying on ", " between them: for "a, b" and alias m it
     * gives "m.a, m.b".
     */
    private static String prefixed(String alias) {
        return alias + "." + MusicDatabase.MUSIC_COLUMNS.replace(", ", ", " + alias + ".");
    }

    private static List<CloudMedia> media(SQLiteDatabase db, String sql, String... args) {
        List<CloudMedia> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(MusicDatabase.media(c));
            }
        }
        return list;
    }

    private DbPlaylist autoPlaylist(SQLiteDatabase db, int id) {
        // -id - 1 maps -1 to index 0 and -5 to 4, the order of setAutoPlayLabels' arguments.
        String name = autoPlayLabels != null ? context.getString(autoPlayLabels[-id - 1]) : null;
        DbPlaylist p = new DbPlaylist(id, name);
        p.source = DbMusic.SOURCE_LOCAL;
        String select = "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music ";
        String limit = " LIMIT " + AUTO_LIST_SIZE;
        switch (id) {
            case PLAYLIST_RECENT:
                // Recent covers local and online songs; last added is local only.
                p.getSongs().addAll(musics(db, select + "WHERE last_play_time > 0 ORDER BY last_play_time DESC" + limit));
                break;
            case PLAYLIST_LAST_ADDED:
                p.getSongs().addAll(musics(db, select + "WHERE source = ? ORDER BY date_added DESC" + limit, DbMusic.SOURCE_LOCAL));
                break;
            case PLAYLIST_FAVORITE_MUSIC:
                // No limit: every favourite song is listed, newest mark first.
                p.getSongs().addAll(musics(db, select + "WHERE favorite > 0 ORDER BY favorite DESC"));
                break;
            case PLAYLIST_MOST_PLAYED:
                p.getSongs().addAll(musics(db, select + "WHERE play_count > 0 ORDER BY play_count DESC, last_play_time DESC" + limit));
                break;
            // Reached for -5, the favourite videos, which are filled from the media table.
            default:
                p.type = DbPlaylist.TYPE_VIDEO;
                p.getMediaList().addAll(media(db, "SELECT " + MusicDatabase.MEDIA_COLUMNS + " FROM media WHERE favorite > 0 ORDER BY favorite DESC"));
                p.count = p.getMediaList().size();
                return p;
        }
        p.count = p.getSongs().size();
        return p;
    }

    /** Creates an empty playlist of DbPlaylist.TYPE_MUSIC or TYPE_VIDEO. */
    public void createTypedPlaylist(int type, String name, ResultCallback<DbPlaylist> callback) {
        submit(db -> createPlaylist(db, type, name), callback);
    }

    public void createPlaylistWithMusics(String name, List<DbMusic> musics, ResultCallback<DbPlaylist> callback) {
        submit(db -> {
            DbPlaylist p = createPlaylist(db, DbPlaylist.TYPE_MUSIC, name);
            List<Integer> ids = new ArrayList<>();
            for (DbMusic m : musics) {
                saveMusic(db, m);
                ids.add(m.id);
            }
            addMusics(db, p.id, ids);
            p.getSongs().addAll(musics);
            p.count = musics.size();
            return p;
        }, callback);
    }

    public void createPlaylistWithCloudMedia(String name, List<CloudMedia> medias, ResultCallback<DbPlaylist> callback) {
        submit(db -> {
            DbPlaylist p = createPlaylist(db, DbPlaylist.TYPE_VIDEO, name);
            addMedia(db, p.id, medias);
            p.getMediaList().addAll(medias);
            p.count = medias.size();
            return p;
        }, callback);
    }

    private DbPlaylist createPlaylist(SQLiteDatabase db, int type, String name) {
        int order;
        // A new playlist goes after the last one: the highest play_order plus 1, or 1 for an empty
        // table. Deleted rows still count.
        try (Cursor c = db.rawQuery("SELECT COALESCE(MAX(play_order), 0) + 1 FROM playlist", null)) {
            c.moveToFirst();
            order = c.getInt(0);
        }
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("type", type);
        v.put("source", DbMusic.SOURCE_LOCAL);
        v.put("play_order", order);
        v.put("create_time", System.currentTimeMillis());
        // The row id returned by insert becomes the playlist id.
        DbPlaylist p = new DbPlaylist((int) db.insert("playlist", null, v), name);
        p.type = type;
        p.source = DbMusic.SOURCE_LOCAL;
        p.playlistOrder = order;
        post(new DataSourceEvent(DataSourceEvent.PLAYLISTS, 1));
        return p;
    }

    /** Marks the playlist deleted; true when there was one. */
    public void deletePlaylist(int id, ResultCallback<Boolean> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("deleted", 1);
            // Soft delete: the row and its entries stay. getPlaylists and queryPlaylist skip it,
            // but loadPlaylists still returns it.
            boolean done = db.update("playlist", v, "_id = ?", new String[]{String.valueOf(id)}) > 0;
            if (done) {
                post(new DataSourceEvent(DataSourceEvent.PLAYLISTS, 1));
            }
            return done;
        }, callback);
    }

    /** Gives the playlist a new name; the renamed playlist, or null when there is none. */
    public void renamePlaylist(int id, String name, ResultCallback<DbPlaylist> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("name", name);
            // A deleted playlist is not renamed and gives null.
            if (db.update("playlist", v, "_id = ? AND deleted = 0", new String[]{String.valueOf(id)}) == 0) {
                return null;
            }
            post(new DataSourceEvent(DataSourceEvent.PLAYLISTS, 1));
            return playlists(db, "SELECT " + MusicDatabase.PLAYLIST_COLUMNS + " FROM playlist WHERE _id = ?", String.valueOf(id)).get(0);
        }, callback);
    }

    /** Notes that the playlist (id as text) was played now. */
    public void markPlaylistPlayed(String playlistId, ResultCallback<Boolean> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("play_time", System.currentTimeMillis());
            return db.update("playlist", v, "_id = ?", new String[]{playlistId}) > 0;
        }, callback);
    }

    /**
     * Appends the songs that are not yet in the playlist (favourite songs: marks them); gives how
     * many were added.
     */
    public void addMusicsToPlaylist(List<Integer> ids, int playlistId, ResultCallback<Integer> callback) {
        submit(db -> {
            int n;
            if (playlistId == PLAYLIST_FAVORITE_MUSIC) {
                n = 0;
                for (Integer id : ids) {
                    ContentValues v = new ContentValues();
                    v.put("favorite", System.currentTimeMillis());
                    // The favorite = 0 condition leaves songs already marked, and their times, as
                    // they are, so n counts only new marks.
                    n += db.update("music", v, "_id = ? AND favorite = 0", new String[]{String.valueOf(id)});
                }
            } else {
                n = addMusics(db, playlistId, ids);
            }
            // Posted even when nothing changed, with n possibly 0.
            post(new DataSourceEvent(DataSourceEvent.ENTRIES, n));
            return n;
        }, callback);
    }

    /**
     * Appends after the highest stored position, skipping ids already present or repeated. With
     * positions 0 and 3 stored and ids [7, 7, 8], none present: 7 gets 4, the second 7 is skipped,
     * 8 gets 5, and 2 is returned.
     */
    private static int addMusics(SQLiteDatabase db, int playlistId, List<Integer> ids) {
        String[] pid = {String.valueOf(playlistId)};
        Set<Integer> present = new HashSet<>();
        int position;
        try (Cursor c = db.rawQuery("SELECT music_id, position FROM playlist_music WHERE playlist_id = ?", pid)) {
            position = 0;
            while (c.moveToNext()) {
                present.add(c.getInt(0));
                position = Math.max(position, c.getInt(1) + 1);
            }
        }
        int added = 0;
        for (Integer id : ids) {
            if (present.add(id)) {
                ContentValues v = new ContentValues();
                v.put("playlist_id", playlistId);
                v.put("music_id", id);
                v.put("position", position++);
                db.insert("playlist_music", null, v);
                added++;
            }
        }
        return added;
    }

    /** Appends the videos that are not yet in the playlist (favourite videos: marks them); gives how many were added. */
    public void addCloudMediaToPlaylist(List<CloudMedia> medias, int playlistId, ResultCallback<Integer> callback) {
        submit(db -> {
            int n;
            if (playlistId == PLAYLIST_FAVORITE_VIDEO) {
                n = 0;
                for (CloudMedia media : medias) {
                    // The video is stored first, so the update has a row to mark.
                    MusicDatabase.saveMedia(db, media);
                    ContentValues v = new ContentValues();
                    v.put("favorite", System.currentTimeMillis());
                    n += db.update("media", v, "video_id = ? AND favorite = 0", new String[]{media.YoutubeVideoID});
                }
            } else {
                n = addMedia(db, playlistId, medias);
            }
            post(new DataSourceEvent(DataSourceEvent.ENTRIES, n));
            return n;
        }, callback);
    }

    private static int addMedia(SQLiteDatabase db, int playlistId, Collection<CloudMedia> medias) {
        String[] pid = {String.valueOf(playlistId)};
        Set<String> present = new HashSet<>();
        int position = 0;
        try (Cursor c = db.rawQuery("SELECT video_id, position FROM playlist_media WHERE playlist_id = ?", pid)) {
            while (c.moveToNext()) {
                present.add(c.getString(0));
                position = Math.max(position, c.getInt(1) + 1);
            }
        }
        int added = 0;
        for (CloudMedia media : medias) {
            // Each video is stored even when it is already in the playlist.
            MusicDatabase.saveMedia(db, media);
            if (present.add(media.YoutubeVideoID)) {
                ContentValues v = new ContentValues();
                v.put("playlist_id", playlistId);
                v.put("video_id", media.YoutubeVideoID);
                v.put("position", position++);
                db.insert("playlist_media", null, v);
                added++;
            }
        }
        return added;
    }

    /**
     * Takes the songs out of the playlist. For the automatic lists this unmarks favourites, or
     * forgets the plays (recent, most played). Gives how many entries changed.
     */
    public void removeMusicsFromPlaylist(List<Integer> ids, int playlistId, ResultCallback<Integer> callback) {
        submit(db -> {
            int n = 0;
            for (Integer id : ids) {
                String[] args = {String.valueOf(id)};
                ContentValues v = new ContentValues();
                // Each automatic list undoes what puts a song on it; any other id removes playlist
                // entries.
                switch (playlistId) {
                    case PLAYLIST_FAVORITE_MUSIC:
                        v.put("favorite", 0);
                        n += db.update("music", v, "_id = ?", args);
                        break;
                    case PLAYLIST_RECENT:
                    case PLAYLIST_MOST_PLAYED:
                        // Both lists forget every play of the song, so it leaves recent and most
                        // played together.
                        v.put("last_play_time", 0);
                        v.put("play_count", 0);
                        n += db.update("music", v, "_id = ?", args);
                        break;
                    default:
                        n += db.delete("playlist_music", "playlist_id = ? AND music_id = ?", new String[]{String.valueOf(playlistId), args[0]});
                }
            }
            post(new DataSourceEvent(DataSourceEvent.ENTRIES, n));
            return n;
        }, callback);
    }

    /** Exchanges the places of two songs in a playlist; false if either is not in it. */
    public void swapPlaylistMusics(int playlistId, int musicIdA, int musicIdB, ResultCallback<Boolean> callback) {
        submit(db -> {
            String[] pid = {String.valueOf(playlistId)};
            Integer a = null;
            Integer b = null;
            // Equal ids give false, since a matching row only ever sets a.
            try (Cursor c = db.rawQuery("SELECT music_id, position FROM playlist_music WHERE playlist_id = ?", pid)) {
                while (c.moveToNext()) {
                    if (c.getInt(0) == musicIdA) {
                        a = c.getInt(1);
                    } else if (c.getInt(0) == musicIdB) {
                        b = c.getInt(1);
                    }
                }
            }
            if (a == null || b == null) {
                return false;
            }
            // Two updates, one per song, each matched by music id, so the first leaves the second
            // song's row alone.
            db.execSQL("UPDATE playlist_music SET position = ? WHERE playlist_id = ? AND music_id = ?", new Object[]{b, playlistId, musicIdA});
            db.execSQL("UPDATE playlist_music SET position = ? WHERE playlist_id = ? AND music_id = ?", new Object[]{a, playlistId, musicIdB});
            return true;
        }, callback);
    }

    /**
     * Likes a playlist of the online catalogue: it appears among the video playlists, with the
     * catalogue id as path. Liking it again shows the same row again.
     */
    public void savePlaylist(String name, String type, String title, String genre, String path, String source, int style,
                             ResultCallback<DbPlaylist> callback) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("name", name);
            v.put("visible", 1);
            v.put("deleted", 0);
            String[] args = {path, source};
            // Matched by path and source. An existing row is shown again, undeleted and renamed;
            // otherwise a new playlist is created.
            if (db.update("playlist", v, "path = ? AND source = ?", args) == 0) {
                DbPlaylist created = createPlaylist(db, "video".equals(type) ? DbPlaylist.TYPE_VIDEO : DbPlaylist.TYPE_MUSIC, name);
                ContentValues where = new ContentValues();
                where.put("path", path);
                where.put("source", source);
                // path and source need this second update because createPlaylist writes neither.
                db.update("playlist", where, "_id = ?", new String[]{String.valueOf(created.id)});
            } else {
                // createPlaylist posts its own event, so only the re-shown case posts here.
                post(new DataSourceEvent(DataSourceEvent.PLAYLISTS, 1));
            }
            List<DbPlaylist> list = playlists(db, "SELECT " + MusicDatabase.PLAYLIST_COLUMNS + " FROM playlist WHERE path = ? AND source = ?", args);
            return list.isEmpty() ? null : list.get(0);
        }, callback);
    }

    /** Whether the catalogue playlist with this id is liked. Reads the database on the calling thread. */
    public boolean isLiked(String path) {
        // Runs outside the executor, so it may not see work still queued, such as a savePlaylist
        // just submitted.
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT 1 FROM playlist WHERE path = ? AND visible = 1 AND deleted = 0",
                new String[]{path})) {
            return c.moveToFirst();
        }
    }

    public void removeLiked(String path) {
        submit(db -> {
            ContentValues v = new ContentValues();
            v.put("visible", 0);
            // Hides rather than deletes, so savePlaylist can show the same row again.
            if (db.update("playlist", v, "path = ?", new String[]{path}) > 0) {
                post(new DataSourceEvent(DataSourceEvent.PLAYLISTS, 1));
            }
            return null;
        }, null);
    }

    // ---- videos ----

    /** The stored video with this YouTube id (with its favourite mark), or null. */
    public void queryMedia(String videoId, ResultCallback<CloudMedia> callback) {
        submit(db -> {
            List<CloudMedia> list = media(db, "SELECT " + MusicDatabase.MEDIA_COLUMNS + " FROM media WHERE video_id = ?", videoId);
            return list.isEmpty() ? null : list.get(0);
        }, callback);
    }

    /** Marks the video favourite (or not), storing it if needed. */
    public void setFavorite(CloudMedia media, boolean favorite, ResultCallback<Boolean> callback) {
        submit(db -> {
            MusicDatabase.saveMedia(db, media);
            ContentValues v = new ContentValues();
            v.put("favorite", favorite ? System.currentTimeMillis() : 0);
            boolean done = db.update("media", v, "video_id = ?", new String[]{media.YoutubeVideoID}) > 0;
            // Posted whether or not the update matched a row.
            post(new DataSourceEvent(DataSourceEvent.ENTRIES, 1));
            return done;
        }, callback);
    }

    // ---- search history ----

    public void saveSearchHistory(String keyword, ResultCallback<Boolean> callback) {
        submit(db -> {
            if (keyword == null || keyword.trim().isEmpty()) {
                return false;
            }
            ContentValues v = new ContentValues();
            // Trimmed, so " hello " and "hello" are stored as the same text.
            v.put("keyword", keyword.trim());
            v.put("time", System.currentTimeMillis());
            return db.insertWithOnConflict("search_history", null, v, SQLiteDatabase.CONFLICT_REPLACE) >= 0;
        }, callback);
    }

    public void clearAllSearchHistory(ResultCallback<Boolean> callback) {
        // A delete count is never negative, so this gives true; a failed delete throws, and submit
        // delivers null.
        submit(db -> db.delete("search_history", null, null) >= 0, callback);
    }

    /** The last 20 search keywords, newest first. */
    public void loadTopRanking(ResultCallback<List<String>> callback) {
        submit(db -> {
            List<String> list = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT keyword FROM search_history ORDER BY time DESC LIMIT 20", null)) {
                while (c.moveToNext()) {
                    list.add(c.getString(0));
                }
            }
            return list;
        }, callback);
    }

    /** Local songs whose title, artist or album contain the query, by title. Runs on the calling thread. */
    List<DbMusic> searchLocal(String query) {
        // Escapes backslash first, then % and _, so they match literally with ESCAPE '\\': "50%"
        // becomes "%50\%%".
        String like = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        return musics(database.getReadableDatabase(), "SELECT " + MusicDatabase.MUSIC_COLUMNS + " FROM music WHERE source = ? AND "
                + "(title LIKE ? ESCAPE '\\' OR artist LIKE ? ESCAPE '\\' OR album LIKE ? ESCAPE '\\') ORDER BY title COLLATE NOCASE",
                DbMusic.SOURCE_LOCAL, like, like, like);
    }

    /** Runs work on the library's thread, after what is queued. */
    void execute(Runnable work) {
        // Lets classes of this package run code after what is queued, on the thread that does the
        // database work.
        executor.execute(work);
    }
}
