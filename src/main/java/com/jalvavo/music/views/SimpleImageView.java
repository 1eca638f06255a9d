package com.jalvavo.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The plain image view of list rows and cards (covers, icons, thumbnails). */
public class SimpleImageView extends ImageView {
    public SimpleImageView(Context context) {
        this(context, null);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
