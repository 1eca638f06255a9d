package com.jalvavo.music.soundcloud;

import java.util.List;

/** A page of YouTube search results, with the token of the next page (null on the last). */
public class YoutubeVideoData {
    private List<Snippet> items;
    private String nextPageToken;

    public List<Snippet> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
