package music.fragment_core.anim;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * A started fragment slides in from the right while the covered one moves a little to the left;
 * pop runs the same the other way.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300;

    @Override
    public Animation enter() {
        return slide(1f, 0f);
    }

    @Override
    public Animation exit() {
        return slide(0f, -0.3f);
    }

    @Override
    public Animation popEnter() {
        return slide(-0.3f, 0f);
    }

    @Override
    public Animation popExit() {
        return slide(0f, 1f);
    }

    @Override
    public long getDuration() {
        return DURATION;
    }

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
