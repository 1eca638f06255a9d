package com.jalvavo.music.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The recycler view of the home channel list; its owner sets the layout manager and adapter. */
public class HomeRecyleView extends RecyclerView {
    public HomeRecyleView(Context context) {
        this(context, null);
    }

    public HomeRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
