package com.jalvavo.music.views;

import android.content.Context;
import android.util.AttributeSet;

/** The cover of the round music cards: a circle-clipped image. */
public class SimpleRoundImageView extends CircleImageView {
    public SimpleRoundImageView(Context context) {
        this(context, null);
    }

    public SimpleRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
