package music.commonlibrary.datasource.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song of the library: a local file from the media store, or an online track (source
 * "online", path its stream URL). Times are in ms.
 */
public class DbMusic implements Parcelable {
    public static final String SOURCE_LOCAL = "local";
    public static final String SOURCE_ONLINE = "online";

    public int id;
    public String path;
    public String title;
    public long duration;
    public long size;
    public long dateAdded;
    public long dateModified;
    public String artist;
    public int artistId;
    public String album;
    public int albumId;
    public String genre;
    public int genreId;
    public long lastPlayTime;
    /** When it was marked favourite, 0 if it is not. */
    public long favorite;
    public int playCount;
    /** Cover image URL given with an online track. */
    public String coverUrl;
    /** Cover image URL found online for a local track. */
    public String cachedCoverUrl;
    /** Changes when the file changes, so cached covers keyed on it are renewed. */
    public String cacheTag;
    /** Non-zero when the track may not be played here. */
    public int restricted;
    public String source;

    public DbMusic(int id, String path, String title, long duration, long size, long dateAdded, long dateModified,
                   String artist, int artistId, String album, int albumId, String genre, int genreId,
                   long lastPlayTime, long favorite, int playCount, String coverUrl, String cachedCoverUrl,
                   String cacheTag, int restricted, String source) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.artist = artist;
        this.artistId = artistId;
        this.album = album;
        this.albumId = albumId;
        this.genre = genre;
        this.genreId = genreId;
        this.lastPlayTime = lastPlayTime;
        this.favorite = favorite;
        this.playCount = playCount;
        this.coverUrl = coverUrl;
        this.cachedCoverUrl = cachedCoverUrl;
        this.cacheTag = cacheTag;
        this.restricted = restricted;
        this.source = source;
    }

    public boolean isFavorite() {
        return favorite > 0;
    }

    public boolean isOnline() {
        return SOURCE_ONLINE.equals(source);
    }

    public boolean isLocal() {
        return !isOnline();
    }

    public boolean isRestricted() {
        return restricted != 0;
    }

    /** Songs are the same when id and source are. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DbMusic)) {
            return false;
        }
        DbMusic other = (DbMusic) o;
        return id == other.id && isOnline() == other.isOnline();
    }

    @Override
    public int hashCode() {
        return isOnline() ? ~id : id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(artist);
        dest.writeInt(artistId);
        dest.writeString(album);
        dest.writeInt(albumId);
        dest.writeString(genre);
        dest.writeInt(genreId);
        dest.writeLong(lastPlayTime);
        dest.writeLong(favorite);
        dest.writeInt(playCount);
        dest.writeString(coverUrl);
        dest.writeString(cachedCoverUrl);
        dest.writeString(cacheTag);
        dest.writeInt(restricted);
        dest.writeString(source);
    }

    public static final Creator<DbMusic> CREATOR = new Creator<DbMusic>() {
        @Override
        public DbMusic createFromParcel(Parcel in) {
            return new DbMusic(in.readInt(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(),
                    in.readLong(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readString(), in.readInt(),
                    in.readLong(), in.readLong(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readString());
        }

        @Override
        public DbMusic[] newArray(int size) {
            return new DbMusic[size];
        }
    };
}
