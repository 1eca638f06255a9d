package music.commonlibrary.datasource.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the local library.
 */
public class DbAlbum {
    public int id;
    public String name;
    public String artist;
    /** Path of the album art the media store holds, or null. */
    public String artwork;
    /** Cover image URL found online, or null. */
    public String coverUrl;
    private final int songCount;
    private final List<DbMusic> songs;

    public DbAlbum(int id, String name, String artist, String artwork, String coverUrl, int songCount, List<DbMusic> songs) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.artwork = artwork;
        this.coverUrl = coverUrl;
        this.songCount = songCount;
        this.songs = songs != null ? songs : new ArrayList<DbMusic>();
    }

    public int getSongCount() {
        return songCount;
    }

    public List<DbMusic> getSongs() {
        return songs;
    }
}
