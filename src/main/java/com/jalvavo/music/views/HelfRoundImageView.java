package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/** An image view with only its top corners rounded, for the picture on top of a card or dialog. */
public class HelfRoundImageView extends RoundImageView {
    public HelfRoundImageView(Context context) {
        this(context, null);
    }

    public HelfRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void makeClip(Path path, int w, int h) {
        float r = 8 * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
    }
}
