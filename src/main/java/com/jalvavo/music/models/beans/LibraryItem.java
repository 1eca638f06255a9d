package com.jalvavo.music.models.beans;

/**
 * A row of the search results from the local library: a song (type 0), artist (1), album (2),
 * playlist (3) or genre (4), or a header row; viewType tells result rows from headers.
 */
public class LibraryItem {
    public String title;
    /** The artist of a song; the number of songs of an artist, album, playlist or genre. */
    public String description;
    /** "music" for songs and music playlists, "video" for video playlists. */
    public String category;
    /** The id of the song, artist, album, playlist or genre in the library. */
    public int id;
    public int type;
    public int viewType;

    public LibraryItem(String title, String description, String category, int id, int type, int viewType) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.id = id;
        this.type = type;
        this.viewType = viewType;
    }

    public boolean isAudio() {
        return "music".equals(category);
    }
}
