package com.jalvavo.music.fragments;

/**
 * Extra keys of the intents that open an online video list (TopicFragment). The callers name the
 * same five keys in three ways, so the aliases below are the same strings.
 */
public class IntentExtras {
    public static final String TITLE = "title";
    /** The id of the video list (a topic's first list). */
    public static final String COVER = "list_id";
    public static final String STYLE = "style";
    public static final String THUMBNAIL = "thumbnail";
    public static final String DESCRIPTION = "description";

    public static final String EXTRA_TITLE = TITLE;
    public static final String EXTRA_ID = COVER;
    public static final String EXTRA_TYPE = STYLE;
    public static final String EXTRA_IMAGE = THUMBNAIL;
    public static final String EXTRA_SUBTITLE = DESCRIPTION;

    public static final String KEY_NAME = TITLE;
    public static final String KEY_PATH = COVER;
    public static final String KEY_TYPE = STYLE;
    public static final String KEY_ID = "playlist_id";
    public static final String KEY_COUNT = "count";
}
