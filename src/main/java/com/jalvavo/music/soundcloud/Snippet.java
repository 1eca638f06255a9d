package com.jalvavo.music.soundcloud;

/**
 * A result of a YouTube video search, as the YouTube Data API gives it: the video's id and its
 * snippet (title and thumbnails). A result with no snippet is a list title.
 */
public class Snippet {
    private Id id;
    private Info snippet;

    public Id getId() {
        return id;
    }

    public Info getSnippet() {
        return snippet;
    }

    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Info {
        private String title;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        public Thumbnail medium;
    }

    public static class Thumbnail {
        public String url;
    }
}
