/*
 * A ValueAnimator runs from 0 to 1 every 900 ms without end, and each frame invalidates the
 * drawable. draw then works out the three dot radii from the animated fraction. The dots sit in
 * three equal columns of the bounds, and while the animator is stopped all three are drawn at full
 * radius.
 */
package com.jalvavo.music.views.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Three dots that grow and shrink one after another while the drawable runs; subclasses may give
 * it another intrinsic size.
 */
public class LoadingIndicatorDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The one animator drives drawing, start, stop and isRunning.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LoadingIndicatorDrawable() {
        paint.setColor(0xFFE53935);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float step = b.width() / 3f;
        // Half the smaller of column width and height, so dots neither overlap nor get clipped.
        // Example: 90x20 bounds give 30 px columns and a 10 px radius.
        float maxRadius = Math.min(step, b.height()) / 2f;
        boolean running = animator.isRunning();
        float phase = running ? animator.getAnimatedFraction() : 0f;
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous one by a third of the cycle.
            float t = (phase + 1f - i / 3f) % 1f;
            // Example: at phase 0.5, dot 0 has t=0.5 and scale 1.0, while dot 1 has t of about
            // 0.167, sin 0.5, and scale 0.4+0.6*0.5 = 0.7.
            float scale = running ? 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * t)) : 1f;
            canvas.drawCircle(b.left + step * (i + 0.5f), b.exactCenterY(), maxRadius * scale, paint);
        }
    }

    @Override
    public void start() {
        // A second start while running would otherwise restart the cycle from zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // end jumps to the final value and stops, so isRunning turns false and draw shows
        // full-size dots.
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the dots are painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
