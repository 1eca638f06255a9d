/*
 * setLabels rebuilds one TextView child per string, each with a click listener bound to its text
 * and index. onMeasure walks the children in order and wraps a child to a new line when it would
 * pass the available width. It also hides children beyond maxLines with GONE and sums the line
 * heights. onLayout repeats the same wrapping over only the visible children to place them, so the
 * two passes must wrap alike for the measured height to fit the layout.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows texts as labels that flow left to right and wrap onto new lines; a tap on a label is
 * passed to the {@link OnLabelClickListener} with the label's text and position.
 */
public class LabelsView extends ViewGroup {
    /**
     * Space in pixels between labels on a line and between lines.
     */
    private final int gap;
    /**
     * Zero or less means no limit, as the checks in onMeasure use maxLines <= 0.
     */
    private int maxLines;
    private OnLabelClickListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    /**
     * Converts dp to pixels for the current display.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final String text = labels.get(i);
            // Copied into final locals so that each click reports its own label's text and index.
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(16));
            background.setColor(0xFFF0F0F0);
            label.setBackground(background);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLabelClick(label, text, position);
                    }
                }
            });
            addView(label);
        }
    }

    /** Labels that don't fit in this many lines are not shown; 0 shows all. */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label is at most as wide as the row and as tall as it likes, so a long label
            // wraps its text instead of running past the edge.
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // A label that does not fit starts a new line unless it is the first on its line (x >
            // 0), so one label wider than the row gets a line to itself and never leaves an empty
            // line.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                lines++;
                height += lineHeight + (maxLines <= 0 || lines <= maxLines ? gap : 0);
                x = 0;
                lineHeight = 0;
            }
            // Once past the limit, hidden labels leave x at 0, so no later label starts a new line
            // and all of them stay hidden.
            boolean shown = maxLines <= 0 || lines <= maxLines;
            child.setVisibility(shown ? VISIBLE : GONE);
            if (shown) {
                // x includes the gap after each label, so the fit test leaves a gap before the
                // next one.
                x += child.getMeasuredWidth() + gap;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // Adds the last line, which no wrap has counted, plus the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width is always the spec's size; the height is resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This matches onMeasure's width when the view is laid out at its measured width.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Labels hidden by the line limit take no room.
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                // Wraps by the same rule as onMeasure, so the lines match the measured height.
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        /**
         * data is the label's string.
         */
        void onLabelClick(TextView label, Object data, int position);
    }
}
