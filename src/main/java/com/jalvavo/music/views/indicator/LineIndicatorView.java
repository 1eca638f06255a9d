/*
 * Listens to the pager's scrolling, stores the fractional position and redraws. onDraw reads the
 * page count from the pager's adapter on each draw, paints every line dim and then paints the
 * highlight line at the stored position. Setting another pager removes the listener from the
 * previous one.
 */
package com.jalvavo.music.views.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short lines under a {@link ViewPager}, one per page; the line of the current page is
 * highlighted and the highlight follows the pager as it scrolls.
 */
public class LineIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    /**
     * Page plus scroll offset, e.g. 1.25 a quarter of the way from page 1 to page 2; the fraction
     * slides the highlight between lines.
     */
    private float position;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int page, float offset, int offsetPixels) {
            position = page + offset;
            invalidate();
        }
    };

    public LineIndicatorView(Context context) {
        this(context, null);
    }

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Starts at the current page, so the highlight is right before any scroll event arrives.
        position = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No pager or no adapter counts as zero pages, and nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float line = 12 * density, gap = 6 * density, y = getHeight() / 2f;
        // Centres the row: at density 2, three pages take 3*24 + 2*12 = 96 px, so in a 200 px view
        // the first line starts at x=52.
        float start = (getWidth() - count * line - (count - 1) * gap) / 2;
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            float x = start + i * (line + gap);
            canvas.drawLine(x, y, x + line, y, paint);
        }
        paint.setColor(0xFFFFFFFF);
        float x = start + position * (line + gap);
        canvas.drawLine(x, y, x + line, y, paint);
    }
}
