package com.jalvavo.music;

import com.music.free.online.infinity.R;

/**
 * Resource ids that Kotlin views and activities look up through these names.
 */
public final class AppIds {

    public static final class ActivityIds {
        public static final int content_layout = R.id.content_layout;
        public static final int tools_layout = R.id.tools_layout;
        public static final int fragment_content = R.id.fragment_content;
    }

    public static final class StyleableIds {
        public static final int[] ChronometerView = R.styleable.ChronometerView;
        public static final int[] StorePercentView = R.styleable.StorePercentView;
    }
}
