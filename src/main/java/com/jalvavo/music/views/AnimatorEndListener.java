package com.jalvavo.music.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animator listener for callers that only care about the end of the animation. */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationEnd(Animator animation);
}
