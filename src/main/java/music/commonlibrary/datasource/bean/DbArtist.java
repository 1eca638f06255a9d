/*
 * Holds one artist's id, name, picture URL, song count and songs as the constructor receives them.
 */
package music.commonlibrary.datasource.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist of the local library.
 */
public class DbArtist {
    public int id;
    public String name;
    /** Picture URL found online, or null. */
    public String imageUrl;
    private final int songCount;
    private final List<DbMusic> songs;

    public DbArtist(int id, String name, String imageUrl, int songCount, List<DbMusic> songs) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        // Stored as given and not counted from the songs list, so the two can differ.
        this.songCount = songCount;
        // A null list becomes an empty one, so getSongs never returns null.
        this.songs = songs != null ? songs : new ArrayList<DbMusic>();
    }

    public int getSongCount() {
        return songCount;
    }

    public List<DbMusic> getSongs() {
        return songs;
    }
}
