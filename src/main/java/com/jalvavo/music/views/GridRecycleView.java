package com.jalvavo.music.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A recycler view that lays its rows out in a grid of two columns. */
public class GridRecycleView extends RecyclerView {
    public GridRecycleView(Context context) {
        this(context, null);
    }

    public GridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
    }
}
