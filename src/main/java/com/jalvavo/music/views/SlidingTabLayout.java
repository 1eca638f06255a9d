package com.jalvavo.music.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a {@link LibSlidingTabStrip}: an icon, plus any texts placed in it, coloured between
 * the start colour (progress 0, not selected) and the end colour (progress 1, selected).
 */
public class SlidingTabLayout extends LinearLayout {
    private final ImageView imageView;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int startColor = 0xFF9E9E9E;
    private int endColor = 0xFF212121;
    private float progress;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageId(int resId) {
        imageView.setImageResource(resId);
    }

    public void setStartColor(int color) {
        startColor = color;
        setProcess(progress);
    }

    public void setEndColor(int color) {
        endColor = color;
        setProcess(progress);
    }

    /** Colours the tab for a selection progress from 0 to 1. */
    public void setProcess(float progress) {
        this.progress = progress;
        int color = (Integer) evaluator.evaluate(Math.max(0f, Math.min(1f, progress)), startColor, endColor);
        imageView.setImageTintList(ColorStateList.valueOf(color));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }
}
