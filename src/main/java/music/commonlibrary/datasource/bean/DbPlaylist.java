package music.commonlibrary.datasource.bean;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * A playlist: of songs (TYPE_MUSIC) or of online videos (TYPE_VIDEO). The automatic lists have
 * the negative ids of MusicDataSource (recent, last added, favourites...). A liked playlist of
 * the online catalogue has source "online" and its catalogue id as path.
 */
public class DbPlaylist {
    public static final int TYPE_MUSIC = 0;
    public static final int TYPE_VIDEO = 1;

    public int id;
    public String name;
    public int type;
    public String path;
    public String source;
    public String coverUrl;
    /** Number of songs or videos. */
    public int count;
    /** Position among the user's playlists. */
    public int playlistOrder;
    public boolean visible = true;
    public boolean deleted;
    /** Marked in a list the user picks from; not stored. */
    public boolean selected;
    private final List<DbMusic> songs = new ArrayList<>();
    private final List<CloudMedia> media = new ArrayList<>();

    public DbPlaylist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isMusicList() {
        return type == TYPE_MUSIC;
    }

    public boolean isVideoList() {
        return type == TYPE_VIDEO;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The songs of a music list. */
    public List<DbMusic> getSongs() {
        return songs;
    }

    /** The videos of a video list. */
    public List<CloudMedia> getMediaList() {
        return media;
    }
}
