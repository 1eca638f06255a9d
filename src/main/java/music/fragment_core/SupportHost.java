package music.fragment_core;

import music.fragment_core.anim.FragmentAnimator;

/**
 * An activity that holds a fragment stack run by a {@link Result} delegate.
 */
public interface SupportHost {

    Result getSupportDelegate();

    /** The animator the stack uses; the delegate creates it once from onCreateFragmentAnimator. */
    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /** Called once, after the activity's creation has finished (onPostCreate). */
    void onLazyInitView();

    /** Whether the screen may be closed by a swipe; the delegate offers no swipe, so none is. */
    boolean isSwipeBackEnabled();

    /**
     * Sees back before the fragments do. Returns true when the activity used it up.
     */
    default boolean onBackPressed8() {
        return false;
    }

    /**
     * Back that no fragment used: pops the activity's fragment stack, or finishes the activity
     * when the stack is empty.
     */
    default void handleBackPressed() {
        getSupportDelegate().pop();
    }

    /** Hook for a host whose content is covered; nothing to do by default. */
    default void onSupportInvisible() {
    }
}
