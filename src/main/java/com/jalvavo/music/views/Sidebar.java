/*
 * Fills two parallel lists from the map, draws each letter centred in an equal-height cell, and on
 * touch turns the finger's y coordinate into a cell index. The index is highlighted and reported
 * to the listener only when it changes, so sliding within one cell reports once. Lifting or
 * cancelling the touch clears the highlight without a report.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A vertical index of first letters beside a list. Touching or sliding over a letter reports it
 * with the list position where its rows start, so the list can scroll there.
 */
public class Sidebar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Parallel to positions: index i of both lists comes from the same map entry, so they are
     * always cleared and filled together.
     */
    private final List<String> letters = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private OnAlphabetChangeListener listener;
    /**
     * Index of the highlighted letter, or -1 while no finger is down; it also stops repeat reports
     * while the finger stays in one cell.
     */
    private int touched = -1;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the letters, in order, each with the position of its first row. */
    public void setSongsAlphabets(Map<String, Integer> alphabets) {
        letters.clear();
        positions.clear();
        // Letters take the map's iteration order, so the map must keep insertion or sorted order
        // for the letters to read top to bottom.
        for (Map.Entry<String, Integer> entry : alphabets.entrySet()) {
            letters.add(entry.getKey());
            positions.add(entry.getValue());
        }
        invalidate();
    }

    public void setOnAlphabetChangeListener(OnAlphabetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // Example: a 260 px view with 26 letters gives 10 px cells, so letter 3 is centred at
        // y=35.
        float cell = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touched ? 0xFFE53935 : 0xFF757575);
            // Ascent is negative, so subtracting the average of ascent and descent puts the
            // glyph's middle, not its baseline, on the cell centre.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            // Returning false with no letters lets the touch go to the views beneath.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            invalidate();
            return true;
        }
        // Example: y=95 in a 260 px view with 26 letters gives 9.5, truncated to 9. A finger
        // dragged above or below the view gives an out-of-range index, which the next line clamps
        // to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (index != touched) {
            touched = index;
            invalidate();
            if (listener != null) {
                listener.onAlphabetChanged(this, letters.get(index), positions.get(index));
            }
        }
        return true;
    }

    public interface OnAlphabetChangeListener {
        void onAlphabetChanged(View view, String alphabet, int position);
    }
}
