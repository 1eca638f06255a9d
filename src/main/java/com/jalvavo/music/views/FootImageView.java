package com.jalvavo.music.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/** The loading indicator of a list footer that loads the next page. */
public class FootImageView extends AVLoadingIndicatorView {
    public FootImageView(Context context) {
        this(context, null);
    }

    public FootImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
