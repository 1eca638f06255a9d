/*
 * Holds one genre's id, name and songs as the constructor receives them.
 */
package music.commonlibrary.datasource.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A genre of the local library.
 */
public class DbGenres {
    public int id;
    public String name;
    private final List<DbMusic> songs;

    public DbGenres(int id, String name, List<DbMusic> songs) {
        this.id = id;
        this.name = name;
        // A null list becomes an empty one, so getSongs never returns null.
        this.songs = songs != null ? songs : new ArrayList<DbMusic>();
    }

    public List<DbMusic> getSongs() {
        return songs;
    }
}
