/*
 * Opens one SQLite database at schema version 1 and creates its eight tables the first time it is
 * opened. The static helpers convert between rows and beans. music, playlist and media read cursor
 * columns by position, so each query must select exactly the matching column-list constant, in its
 * order. values builds a complete music row, including its id. saveMedia updates a video row by
 * its id, or inserts it if none exists.
 */
package music.commonlibrary.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;

/**
 * The app's own library database: the songs (copied from the media store by the scan, and online
 * ones the user keeps), playlists with their entries, videos, cover URLs found online and the
 * search history.
 */
class MusicDatabase extends SQLiteOpenHelper {
    /**
     * The order here sets the index music(Cursor) reads, e.g. index 14 is favorite and 20 is
     * source, so a new column must be appended both here and in music() at the same position.
     */
    static final String MUSIC_COLUMNS = "_id, path, title, duration, size, date_added, date_modified, artist, artist_id, "
            + "album, album_id, genre, genre_id, last_play_time, favorite, play_count, cover_url, cached_cover_url, "
            + "cache_tag, restricted, source";
    /**
     * create_time and play_time are left out, so rows read through playlist() never carry them.
     */
    static final String PLAYLIST_COLUMNS = "_id, name, type, path, source, cover_url, play_order, visible, deleted";
    static final String MEDIA_COLUMNS = "video_id, title, url, thumbnail, favorite";

    MusicDatabase(Context context) {
        // Version 1 with an empty onUpgrade: raising this number alone would leave existing
        // databases on the old schema.
        super(context, "music_library.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY, path TEXT, title TEXT, duration INTEGER, size INTEGER, "
                + "date_added INTEGER, date_modified INTEGER, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, "
                + "genre TEXT, genre_id INTEGER, last_play_time INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, "
                + "play_count INTEGER DEFAULT 0, cover_url TEXT, cached_cover_url TEXT, cache_tag TEXT, "
                + "restricted INTEGER DEFAULT 0, source TEXT)");
        db.execSQL("CREATE TABLE album_info (album_id INTEGER PRIMARY KEY, artwork TEXT, cover_url TEXT)");
        db.execSQL("CREATE TABLE artist_info (artist_id INTEGER PRIMARY KEY, image_url TEXT)");
        db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type INTEGER, path TEXT, "
                + "source TEXT, cover_url TEXT, play_order INTEGER, visible INTEGER DEFAULT 1, deleted INTEGER DEFAULT 0, "
                + "create_time INTEGER, play_time INTEGER DEFAULT 0)");
        // No key or unique constraint, so the same song may appear more than once in a playlist;
        // position carries the order.
        db.execSQL("CREATE TABLE playlist_music (playlist_id INTEGER, music_id INTEGER, position INTEGER)");
        db.execSQL("CREATE TABLE media (video_id TEXT PRIMARY KEY, title TEXT, url TEXT, thumbnail TEXT, favorite INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE playlist_media (playlist_id INTEGER, video_id TEXT, position INTEGER)");
        // keyword is the primary key, so there is at most one row per keyword.
        db.execSQL("CREATE TABLE search_history (keyword TEXT PRIMARY KEY, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Reads a row selected with MUSIC_COLUMNS. */
    static DbMusic music(Cursor c) {
        return new DbMusic(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4), c.getLong(5),
                c.getLong(6), c.getString(7), c.getInt(8), c.getString(9), c.getInt(10), c.getString(11), c.getInt(12),
                c.getLong(13), c.getLong(14), c.getInt(15), c.getString(16), c.getString(17), c.getString(18),
                c.getInt(19), c.getString(20));
    }

    static ContentValues values(DbMusic m) {
        ContentValues v = new ContentValues();
        // The id is written explicitly, so an inserted row keeps the id the bean carries rather
        // than getting a new one, and a second insert with the same id hits the primary key.
        v.put("_id", m.id);
        v.put("path", m.path);
        v.put("title", m.title);
        v.put("duration", m.duration);
        v.put("size", m.size);
        v.put("date_added", m.dateAdded);
        v.put("date_modified", m.dateModified);
        v.put("artist", m.artist);
        v.put("artist_id", m.artistId);
        v.put("album", m.album);
        v.put("album_id", m.albumId);
        v.put("genre", m.genre);
        v.put("genre_id", m.genreId);
        v.put("last_play_time", m.lastPlayTime);
        v.put("favorite", m.favorite);
        v.put("play_count", m.playCount);
        v.put("cover_url", m.coverUrl);
        v.put("cached_cover_url", m.cachedCoverUrl);
        v.put("cache_tag", m.cacheTag);
        v.put("restricted", m.restricted);
        v.put("source", m.source);
        return v;
    }

    /** Reads a row selected with PLAYLIST_COLUMNS. */
    static DbPlaylist playlist(Cursor c) {
        // Only id and name go through the constructor; the remaining fields are set one by one
        // from the same positional columns.
        DbPlaylist p = new DbPlaylist(c.getInt(0), c.getString(1));
        p.type = c.getInt(2);
        p.path = c.getString(3);
        p.source = c.getString(4);
        p.coverUrl = c.getString(5);
        p.playlistOrder = c.getInt(6);
        // Flags are stored as integers; any non-zero value reads as true.
        p.visible = c.getInt(7) != 0;
        p.deleted = c.getInt(8) != 0;
        return p;
    }

    /** Reads a row selected with MEDIA_COLUMNS. */
    static CloudMedia media(Cursor c) {
        CloudMedia media = new CloudMedia();
        media.YoutubeVideoID = c.getString(0);
        media.Title = c.getString(1);
        media.URL = c.getString(2);
        // A Thumbnails object is created only when the column holds a URL, mirroring saveMedia,
        // which stores null when there is none.
        if (c.getString(3) != null) {
            media.Thumbnails = new Thumbnails();
            media.Thumbnails.URL = c.getString(3);
        }
        media.favorite = c.getLong(4);
        return media;
    }

    /** Stores the video's catalogue fields, keeping its favourite mark. */
    static void saveMedia(SQLiteDatabase db, CloudMedia media) {
        // The update sets only title, url and thumbnail, so an existing row keeps its favorite.
        // Only when update matches no row (returns 0) are video_id and favorite added and the row
        // inserted, so the favorite from media counts only for a new video.
        ContentValues v = new ContentValues();
        v.put("title", media.Title);
        v.put("url", media.URL);
        v.put("thumbnail", media.Thumbnails != null ? media.Thumbnails.URL : null);
        if (db.update("media", v, "video_id = ?", new String[]{media.YoutubeVideoID}) == 0) {
            v.put("video_id", media.YoutubeVideoID);
            v.put("favorite", media.favorite);
            db.insert("media", null, v);
        }
    }
}
