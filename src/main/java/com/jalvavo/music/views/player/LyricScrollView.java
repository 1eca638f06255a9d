package com.jalvavo.music.views.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling area of the player page that holds the song's texts and controls. */
public class LyricScrollView extends ScrollView {
    public LyricScrollView(Context context) {
        this(context, null);
    }

    public LyricScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
