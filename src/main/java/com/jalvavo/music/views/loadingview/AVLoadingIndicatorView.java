/*
 * Owns one drawable and registers itself as its callback, so the drawable's invalidations redraw
 * this view. The drawable's bounds are fitted again whenever the view's size changes or a new
 * drawable is set. Drawing only delegates to the drawable. Leaving the window stops the animation.
 */
package com.jalvavo.music.views.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a running {@link LoadingIndicatorDrawable} centred in the view. {@link #show()} makes it
 * visible and starts it, {@link #hide()} stops it and removes it from the layout.
 */
public class AVLoadingIndicatorView extends View {
    private LoadingIndicatorDrawable indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicator(new LoadingIndicatorDrawable());
    }

    public void setIndicator(LoadingIndicatorDrawable drawable) {
        if (indicator != null) {
            // The old drawable is stopped and unhooked so it stops invalidating this view.
            indicator.stop();
            indicator.setCallback(null);
        }
        indicator = drawable;
        drawable.setCallback(this);
        // Before layout the size may be zero; onSizeChanged places the drawable again once the
        // view has a size.
        placeIndicator(getWidth(), getHeight());
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
    }

    public void hide() {
        indicator.stop();
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the indicator here is what lets its invalidateSelf calls redraw this view.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIndicator(w, h);
    }

    /** Centres the indicator at its intrinsic aspect ratio, as large as the view allows. */
    private void placeIndicator(int w, int h) {
        int iw = indicator.getIntrinsicWidth(), ih = indicator.getIntrinsicHeight();
        int width = w - getPaddingLeft() - getPaddingRight(), height = h - getPaddingTop() - getPaddingBottom();
        // With no intrinsic size the drawable fills the padded area.
        if (iw > 0 && ih > 0) {
            // Compares aspect ratios by cross-multiplying. Example: a 60x20 intrinsic size in a
            // 200x100 area gives 4000 < 6000, so height becomes 200*20/60 = 66, and in a 100 px
            // tall view the top is 17.
            if (width * ih > height * iw) {
                width = height * iw / ih;
            } else {
                height = width * ih / iw;
            }
        }
        int left = (w - width) / 2, top = (h - height) / 2;
        indicator.setBounds(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
