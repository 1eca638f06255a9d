package music.fragment_core.anim;

import android.view.animation.Animation;

/**
 * The animations of the fragment stack: a started fragment comes in (enter) over the one it
 * covers (exit); on pop the covered one comes back (popEnter) and the top one leaves (popExit).
 * This base animates nothing.
 */
public class FragmentAnimator {

    public Animation enter() {
        return null;
    }

    public Animation exit() {
        return null;
    }

    public Animation popEnter() {
        return null;
    }

    public Animation popExit() {
        return null;
    }

    /** Length of one animation in ms; 0 when there is none. */
    public long getDuration() {
        return 0;
    }
}
