package com.jalvavo.music.soundcloud;

import android.os.Parcel;
import android.os.Parcelable;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * A SoundCloud track as the SoundCloud API describes it (id, title, duration in ms, artwork and
 * stream URLs, uploader). Rows that are no track, such as list titles, have id 0 and a type.
 */
public class SoundCloudMusic implements Parcelable {
    private long id;
    /** The kind of a row that is no track: 2 is the title of a chart. */
    private int type;
    private long duration;
    private String title;
    private String artwork_url;
    private String stream_url;
    private String genre;
    private User user;

    public SoundCloudMusic(long id, int type, long duration, String title, String artwork_url, String stream_url, User user) {
        this.id = id;
        this.type = type;
        this.duration = duration;
        this.title = title;
        this.artwork_url = artwork_url;
        this.stream_url = stream_url;
        this.user = user;
    }

    /** A row that is no track, with a title. */
    public SoundCloudMusic(String title, int type) {
        this(0, type, 0, title, "", "", null);
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return user == null ? null : user.username;
    }

    public String getArtwork_url() {
        return artwork_url;
    }

    /** The track as an online song of the library, which plays from the stream URL. */
    public DbMusic changeToDbMusic() {
        return new DbMusic((int) id, stream_url, title, duration, 0L, 0L, 0L, getUserName(), 0, "", 0, genre, 0,
                0L, 0L, 0, artwork_url, null, null, 0, DbMusic.SOURCE_ONLINE);
    }

    public static class User {
        public String username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeString(title);
        dest.writeString(artwork_url);
        dest.writeString(stream_url);
        dest.writeString(genre);
        dest.writeString(getUserName());
    }

    public static final Creator<SoundCloudMusic> CREATOR = new Creator<SoundCloudMusic>() {
        @Override
        public SoundCloudMusic createFromParcel(Parcel in) {
            SoundCloudMusic music = new SoundCloudMusic(in.readLong(), in.readInt(), in.readLong(), in.readString(),
                    in.readString(), in.readString(), null);
            music.genre = in.readString();
            String userName = in.readString();
            if (userName != null) {
                music.user = new User();
                music.user.username = userName;
            }
            return music;
        }

        @Override
        public SoundCloudMusic[] newArray(int size) {
            return new SoundCloudMusic[size];
        }
    };
}
