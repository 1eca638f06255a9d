package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/** An image view that shows its image inside the largest circle that fits, as for avatars. */
public class CircleImageView extends RoundImageView {
    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void makeClip(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
