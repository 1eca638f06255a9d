/*
 * Describes where a cover image for a track, a list of tracks, an album or an artist can be found.
 * Static factories each pick a private subclass. Each subclass supplies computeCacheKey, and may
 * override openStream to return a fallback image stream and fetchOnlineCover to look the cover up
 * on Last.fm and store the found URL in the music database. The base class keeps the file paths of
 * the given tracks, a base key taken from a stored URL, an ImageCache and a cacheable flag, which
 * the subclass keys and streams build on.
 */
package music.commonlibrary.utils.glide;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ResultCallback;
import music.commonlibrary.utils.DebugLog;
import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.lastfm.AlbumBean;
import music.commonlibrary.utils.lastfm.ArtistBean;
import music.commonlibrary.utils.lastfm.Callback;
import music.commonlibrary.utils.lastfm.LastFMClient;
import music.commonlibrary.utils.lastfm.LastFMImageBean;

public abstract class AudioCoverSource {
    /**
     * Base key set at construction, taken from a stored cover or image URL; it may be null or
     * empty, which the key builders check.
     */
    final String cacheKey;
    public ImageCache cache;
    /**
     * Set per subclass: true for local tracks and for albums, false for tracks that are not local
     * and for artists.
     */
    public boolean cacheable;
    /**
     * File paths of the given tracks in list order; tracks with a null path are skipped.
     */
    final List<String> paths = new ArrayList();

    public abstract String computeCacheKey();

    AudioCoverSource(List<DbMusic> tracks, String forceBaseKey, boolean cacheable) {
        this.paths.clear();
        // A null track list leaves paths empty instead of failing.
        if (tracks != null) {
            for (DbMusic track : tracks) {
                if (track.path != null) {
                    this.paths.add(track.path);
                }
            }
        }
        this.cacheKey = forceBaseKey;
        this.cache = new ImageCache();
        this.cacheable = cacheable;
    }

    public InputStream getCachedStream(String key) {
        return this.cache.getStream(key);
    }

    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise the first track alone decides the base key,
     * the cacheable flag and the online lookup, while every track's path feeds the key.
     */
    public static AudioCoverSource forMusicList(Context context, List<DbMusic> list) {
        return (list == null || list.size() <= 0) ? null : new MusicCover(context, list, list.get(0));
    }

    private static class MusicCover extends AudioCoverSource {
        private Context context;
        private DbMusic track;

        public MusicCover(Context context, List<DbMusic> list, DbMusic music) {
            // A local track keys on its cachedCoverUrl and any other track on its coverUrl; only
            // local tracks are marked cacheable.
            super(list, music.isLocal() ? music.cachedCoverUrl : music.coverUrl, music.isLocal());
            this.context = context;
            this.track = music;
        }

        @Override
        public String computeCacheKey() {
            String key = "";
            if (!TextUtils.isEmpty(this.cacheKey)) {
                key = "" + this.cacheKey.hashCode();
            }
            Iterator<String> it = this.paths.iterator();
            while (it.hasNext()) {
                key = key + it.next().hashCode();
            }
            return "" + key.hashCode();
        }

        @Override
        public void fetchOnlineCover() {
            if (this.track != null && TextUtils.isEmpty(this.track.cachedCoverUrl)) {
                new LastFMClient().fetchAlbumInfo(this.context, this.track.artist, this.track.album, new Callback() {
                    @Override
                    public void onResult(Object object) {
                        if (object != null && (object instanceof AlbumBean)) {
                            final AlbumBean albumBean = (AlbumBean) object;
                            if (albumBean.getImages() != null && albumBean.getImages().size() > 2) {
                                LastFMImageBean bean = albumBean.getImages().get(2);
                                if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {
                                    final String url = bean.getImageUrl();
                                    MusicDataSource.getInstance(MusicCover.this.context).updateMusicCover(MusicCover.this.track.id, url, new ResultCallback<Integer>() {
                                        @Override
                                        public void onResult(Integer integer) {
                                            // An update count of 0 or less is logged as a failed
                                            // write, anything higher as success with the URL.
                                            if (integer.intValue() <= 0) {
                                                Logger.log("DbMusic CacheImage AudioCover 存入数据库失败");
                                                return;
                                            }
                                            Logger.log("DbMusic CacheImage AudioCover 存入数据库成功 url = " + url);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    public static AudioCoverSource forArtist(Context context, DbArtist artist) {
        return new ArtistCover(context, artist);
    }

    private static class ArtistCover extends AudioCoverSource {
        private DbArtist artist;
        private Context context;

        public ArtistCover(Context context, DbArtist artist) {
            // An artist has no track paths and is never cacheable; its imageUrl is the base key.
            super(new ArrayList(), artist.imageUrl, false);
            this.context = context;
            this.artist = artist;
        }

        @Override
        public InputStream openStream() {
            if (this.artist == null) {
                Logger.log("Artist AudioCover getLowPriority() failed");
                return null;
            } else if (!TextUtils.isEmpty(this.artist.imageUrl)) {
                return this.cache.getStream(this.artist.imageUrl);
            } else {
                LastFMClient client = new LastFMClient();
                ArtistBean bean = client.fetchArtistInfo(this.context, this.artist.name);
                if (bean != null && bean.getImages() != null && bean.getImages().size() > 2) {
                    LastFMImageBean imageBean = bean.getImages().get(2);
                    if (imageBean != null && !TextUtils.isEmpty(imageBean.getImageUrl())) {
                        final String url = imageBean.getImageUrl();
                        MusicDataSource.getInstance(this.context).updateArtistCover(this.artist.id, url, new ResultCallback<Integer>() {
                            @Override
                            public void onResult(Integer integer) {
                                if (integer.intValue() <= 0) {
                                    Logger.log("Artist AudioCover 存入数据库失败");
                                    return;
                                }
                                Logger.log("Artist AudioCover 存入数据库成功 url = " + url);
                            }
                        });
                        return this.cache.getStream(url);
                    }
                }
                Logger.log("Artist AudioCover getLowPriority() failed");
                return null;
            }
        }

        @Override
        public String computeCacheKey() {
            return "Artist" + this.artist.id;
        }
    }

    public static AudioCoverSource forAlbum(Context context, DbAlbum album) {
        return new AlbumCover(context, album);
    }

    private static class AlbumCover extends AudioCoverSource {
        private DbAlbum album;
        private Context context;

        public AlbumCover(Context context, DbAlbum album) {
            // Every album song with a path feeds the key; the album's coverUrl is the base key,
            // and album covers are always cacheable.
            super(album.getSongs(), album.coverUrl, true);
            this.context = context;
            this.album = album;
        }

        @Override
        public String computeCacheKey() {
            String key = "";
            if (!TextUtils.isEmpty(this.cacheKey)) {
                key = "" + this.cacheKey.hashCode();
            }
            Iterator<String> it = this.paths.iterator();
            while (it.hasNext()) {
                key = key + it.next().hashCode();
            }
            return "" + key.hashCode();
        }

        @Override
        public void fetchOnlineCover() {
            // Runs only while the album has no coverUrl. The lookup uses the album's artist and
            // name, and the found URL goes to the album row through updateAlbumCover, with the
            // same index-2 rule as MusicCover.
            if (this.album != null && TextUtils.isEmpty(this.album.coverUrl)) {
                new LastFMClient().fetchAlbumInfo(this.context, this.album.artist, this.album.name, new Callback() {
                    @Override
                    public void onResult(Object object) {
                        if (object != null && (object instanceof AlbumBean)) {
                            final AlbumBean albumBean = (AlbumBean) object;
                            if (albumBean.getImages() != null && albumBean.getImages().size() > 2) {
                                LastFMImageBean bean = albumBean.getImages().get(2);
                                if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {
                                    final String url = bean.getImageUrl();
                                    MusicDataSource.getInstance(AlbumCover.this.context).updateAlbumCover(AlbumCover.this.album.id, url, new ResultCallback<Integer>() {
                                        @Override
                                        public void onResult(Integer integer) {
                                            if (integer.intValue() <= 0) {
                                                Logger.log("Album CacheImage AudioCover 存入数据库失败");
                                                return;
                                            }
                                            Logger.log("Album CacheImage AudioCover 存入数据库成功 url = " + url);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Single-track source keyed by track id and cacheTag instead of by URL, whose stream is the
     * MediaStore album art of that track's album.
     */
    private static class LowPriorityCover extends AudioCoverSource {
        Context context;
        private DbMusic track;
        final String key;
        final int musicId;

        public LowPriorityCover(Context context, List<DbMusic> list, DbMusic music) {
            super(list, music.isLocal() ? music.cachedCoverUrl : music.coverUrl, music.isLocal());
            this.context = context;
            this.track = music;
            if (list != null) {
                // Example: id 42 and cacheTag "v1" give "MUSIC:\t42v1", so a new cacheTag gives a
                // new key for the same track.
                this.key = "MUSIC:\t" + list.get(0).id + list.get(0).cacheTag;
                this.musicId = list.get(0).id;
            } else {
                // -1 marks that there is no track id; openStream checks it before querying.
                this.key = "";
                this.musicId = -1;
            }
            DebugLog.d("DS_AudioCover", list.get(0).title + ", " + list.get(0).cacheTag);
        }

        @Override
        public String computeCacheKey() {
            return this.key;
        }

        @Override
        public void fetchOnlineCover() {
            if (this.track != null && TextUtils.isEmpty(this.track.cachedCoverUrl)) {
                new LastFMClient().fetchAlbumInfo(this.context, this.track.artist, this.track.album, new Callback() {
                    @Override
                    public void onResult(Object object) {
                        if (object != null && (object instanceof AlbumBean)) {
                            final AlbumBean albumBean = (AlbumBean) object;
                            if (albumBean.getImages() != null && albumBean.getImages().size() > 2) {
                                LastFMImageBean bean = albumBean.getImages().get(2);
                                if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {
                                    final String url = bean.getImageUrl();
                                    MusicDataSource.getInstance(LowPriorityCover.this.context).updateMusicCover(LowPriorityCover.this.track.id, url, new ResultCallback<Integer>() {
                                        @Override
                                        public void onResult(Integer integer) {
                                            if (integer.intValue() <= 0) {
                                                Logger.log("DbMusic CacheImage AudioCover 存入数据库失败");
                                                return;
                                            }
                                            Logger.log("DbMusic CacheImage AudioCover 存入数据库成功 url = " + url);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }

        // Falls back to the MediaStore album art of the track's album
        @Override
        public InputStream openStream() {
            if (-1 != this.musicId) {
                // The audio row is found by _id to read its album_id, and the album art URI is
                // that id appended to the albumart base, e.g. album id 5 gives ".../albumart/5".
                Cursor cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"album_id"}, "_id=?", new String[]{"" + this.musicId}, null);
                try {
                    // A missing cursor or row gives null; the finally block still closes any
                    // cursor.
                    if (cursor == null || !cursor.moveToFirst()) {
                        DebugLog.e("DS_AudioCover", "Low priority return failed:\t" + this.musicId);
                        return null;
                    }
                    int albumId = cursor.getInt(cursor.getColumnIndex("album_id"));
                    Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                    return this.context.getContentResolver().openInputStream(uri);
                } catch (IOException e) {
                    DebugLog.e("DS_AudioCover", "Low priority return failed:\t" + this.musicId, e);
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            DebugLog.d("DS_AudioCover", "Low priority return failed:\t" + this.musicId);
            return null;
        }
    }

    public static AudioCoverSource forMusic(DbMusic music, Context context) {
        // Wraps the single track in a list so the LowPriorityCover key and id come from it.
        List<DbMusic> list = new ArrayList<>();
        list.add(music);
        return new LowPriorityCover(context, list, music);
    }

    /**
     * No-op by default; MusicCover, AlbumCover and LowPriorityCover override it.
     */
    public void fetchOnlineCover() {
    }

    /**
     * Null by default; ArtistCover and LowPriorityCover override it.
     */
    public InputStream openStream() {
        return null;
    }
}
