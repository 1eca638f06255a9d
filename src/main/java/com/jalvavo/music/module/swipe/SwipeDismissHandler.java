/*
 * Lets the user drag a content view upward to close its hosting Activity. The host forwards touch
 * events to onTouchEvent, and a GestureDetector turns a fast upward fling into a dismiss.
 * Otherwise the drag distance on release picks either a dismiss animation or a bouncing snap back.
 * setContentOffset alone moves the view and fades the optional shadow, and the snapping and
 * dismissing flags drop touch input while an animation runs.
 */
package com.jalvavo.music.module.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

public class SwipeDismissHandler {

    private View contentView;
    private View shadowView;
    private float touchStartY;
    private int screenHeight;
    private final GestureDetector gestureDetector;
    private ValueAnimator snapAnimator;
    private boolean snapping;
    private boolean dismissing;

    public SwipeDismissHandler(View contentView) {
        this(contentView, null);
    }

    public SwipeDismissHandler(View contentView, View shadowView) {
        this.contentView = contentView;
        this.shadowView = shadowView;
        this.screenHeight = contentView.getResources().getDisplayMetrics().heightPixels;
        this.gestureDetector = new GestureDetector(contentView.getContext(), new FlingListener());
    }

    public void onTouchEvent(MotionEvent event) {
        // The detector is fed before the flags are checked, so it sees every event; when it
        // consumes a fling, the manual handling is skipped.
        if (gestureDetector.onTouchEvent(event) || dismissing || snapping) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float delta = event.getY() - touchStartY;

            // Only upward drags count. Past half the screen height (integer half, so 1001 px gives
            // 500) the view is dismissed, a shorter drag snaps back, and a downward release resets
            // to zero.
            if (delta < 0) {
                if (Math.abs(delta) > screenHeight/2) {
                    animateDismiss(delta);
                } else {
                    animateSnapBack(delta);
                }
            } else {
                setContentOffset(0);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float delta = event.getY() - touchStartY;
            if (delta <= 0) {
                setContentOffset(delta);
            }
        }
    }

    private void setContentOffset(float offset) {
        contentView.setTranslationY(offset);
        if (shadowView != null) {
            shadowView.getBackground().setAlpha(computeShadowAlpha(offset));
        }
    }

    /**
     * Linear fade from 255 at rest to 122 at a full-screen offset; an offset of half the screen
     * gives 255 - 133 * 0.5 = 188.
     */
    private int computeShadowAlpha(float contentOffset) {
        return (int) (255 - (255 - 122) * (Math.abs(contentOffset)/screenHeight));
    }

    private void animateSnapBack(float currentOffset) {
        // Duration grows with distance, 4000 ms per screen height, capped at 800 ms: on a 2000 px
        // screen a 300 px drag gives 600 ms and a 500 px drag gives 800 ms.
        long duration = (long) (Math.abs(currentOffset)/screenHeight * 4000);
        duration = duration <= 800 ? duration : 800;

        snapAnimator = ValueAnimator.ofFloat(currentOffset, 0);
        snapAnimator.setDuration(duration);
        snapAnimator.setTarget(contentView);
        snapAnimator.setInterpolator(new SnapInterpolator());
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                snapping = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                snapping = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                snapping = false;
            }
        });
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setContentOffset(value);
            }
        });
        snapAnimator.start();
    }

    private void cancelSnapAnimation() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
    }

    private void animateDismiss(float currentOffset) {
        // A fling can still reach here during a running dismiss, because the detector is fed
        // before the flags are checked.
        if (dismissing) {
            return;
        }

        cancelSnapAnimation();
        // Time is proportional to the distance left, 500 ms per screen height: with 2000 px and
        // offset -1200, 800 * 500 / 2000 = 200 ms. At 100 ms or less, meaning under a fifth of the
        // screen left, the host finishes at once.
        long duration = Math.abs((long) ((screenHeight + currentOffset) * 500 / screenHeight));
        if (duration > 100) {
            ValueAnimator animator = ValueAnimator.ofFloat(currentOffset, -screenHeight);
            animator.setTarget(contentView);
            animator.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    float t = input - 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setContentOffset(value);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishHost();
                }
            });
            animator.start();
        } else {
            finishHost();
        }
    }

    private void finishHost() {
        // The content view's context must be an Activity, or the cast throws.
        Activity activity = (Activity) contentView.getContext();
        activity.finish();
    }

    private class SnapInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // The first part reaches 1.0 at input 0.4, so the view arrives at rest early. The
            // second part dips to 0.7 at input 0.7, pushing the view back by 30 percent of its
            // start offset, then returns to 1.0, giving one bounce.
            if (input < 0.4f) {
                return input * input * 6.25f;
            } else {
                return 3.3333f * input * input -  4.6666f * input + 2.3333f;
            }
        }
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            float delta = e2.getY() - e1.getY();
            // A fling counts only when it moves upward faster than 5000 px per second across more
            // than 300 px; returning true makes onTouchEvent skip its own handling.
            if (velocityY < -5000 && delta < -300) {
                animateDismiss(delta);
                return true;
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
