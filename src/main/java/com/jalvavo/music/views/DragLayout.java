/*
 * Lets a child chip be dragged by touch. onInterceptTouchEvent finds the topmost visible
 * ChronometerView under the down point and records that point and the chip's translation. It
 * starts taking the gesture only once the finger moves past the touch slop, so shorter gestures
 * reach the chip as taps. From then on, onTouchEvent moves the chip by changing its translation,
 * clamped to this layout's bounds, and clears the drag state on up or cancel. One hit rect is
 * shared by the chip search and the clamping.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout in which the user can move its countdown chip (a {@link ChronometerView} anywhere
 * inside) by dragging it; the chip stays inside the layout, and a tap still clicks it.
 */
public class DragLayout extends FrameLayout {
    /**
     * Distance in pixels the finger must move from the down point before the gesture counts as a
     * drag; below it the touch stays a click on the chip.
     */
    private final int touchSlop;
    private final Rect hit = new Rect();
    private View target;
    /**
     * Down point in this layout's coordinates and the chip's translation at that moment; every
     * move is measured from these, not from the previous move.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so that a finished drag never causes the next down to
                // be intercepted.
                dragging = false;
                target = findChip(this, (int) event.getX(), (int) event.getY());
                if (target != null) {
                    downX = event.getX();
                    downY = event.getY();
                    startTx = target.getTranslationX();
                    startTy = target.getTranslationY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (target != null && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the framework sends the rest of the gesture to onTouchEvent and
        // cancels it in the chip, so the chip gets no click.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that are not a chip drag get the normal FrameLayout handling.
        if (!dragging || target == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            target.getHitRect(hit);
            offsetDescendantRectToMyCoords((View) target.getParent(), hit);
            // The wanted translation is the start translation plus the finger's travel, and dx is
            // the step from the current translation; e.g. start 0, down at x 100, now at x 130,
            // current translation 20 gives dx = 10.
            float dx = startTx + event.getX() - downX - target.getTranslationX();
            float dy = startTy + event.getY() - downY - target.getTranslationY();
            // Keeps the chip inside the layout.
            dx = Math.max(-hit.left, Math.min(getWidth() - hit.right, dx));
            dy = Math.max(-hit.top, Math.min(getHeight() - hit.bottom, dy));
            target.setTranslationX(target.getTranslationX() + dx);
            target.setTranslationY(target.getTranslationY() + dy);
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragging = false;
            target = null;
        }
        return true;
    }

    /** The visible countdown chip under the point (in this layout's coordinates), if any. */
    private View findChip(ViewGroup group, int x, int y) {
        // Children are scanned from last to first because later children draw on top, so the
        // topmost chip under the point wins.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(hit);
            // Moves the child's hit rect from the group's coordinates into this layout's, so the
            // point is compared in one space at every depth.
            offsetDescendantRectToMyCoords(group, hit);
            if (!hit.contains(x, y)) {
                continue;
            }
            if (child instanceof ChronometerView) {
                return child;
            }
            // If a group under the point holds no chip there, the search goes on with the siblings
            // below it.
            if (child instanceof ViewGroup) {
                View found = findChip((ViewGroup) child, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
