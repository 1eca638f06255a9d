package music.fragment_core;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import music.fragment_core.anim.FragmentAnimator;

/**
 * The fragment stack of one {@link SupportHost} activity: the activity forwards its lifecycle,
 * touches and back presses here. Fragments pushed with start cover the previous one in the same
 * container and go on its back stack; back pops them again.
 */
public class Result {
    private final FragmentActivity activity;
    private final SupportHost host;
    private FragmentAnimator fragmentAnimator;
    private boolean lazyInitDone;
    /** Touches are swallowed until this uptime, while a push or pop animation runs. */
    private long touchBlockedUntil;

    public Result(SupportHost host) {
        this.host = host;
        this.activity = (FragmentActivity) host;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = host.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        if (!lazyInitDone) {
            lazyInitDone = true;
            host.onLazyInitView();
        }
    }

    /** Runs the fragment transactions still pending, so the fragments added in onCreate have views. */
    public void onLazyInitView() {
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public void onDestroy() {
        touchBlockedUntil = 0;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return SystemClock.uptimeMillis() < touchBlockedUntil;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = host.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** The default animator: no animation. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Back goes to the activity first (onBackPressed8), then to the top fragment and its children;
     * if none uses it, to the activity's handleBackPressed.
     */
    public void onBackPressed() {
        if (host.onBackPressed8()) {
            return;
        }
        CoreFragment top = FragmentUtils.activeFragment(activity.getSupportFragmentManager());
        if (top != null && dispatchBack(top)) {
            return;
        }
        host.handleBackPressed();
    }

    private boolean dispatchBack(CoreFragment fragment) {
        FragmentManager children = fragment.getChildFragmentManager();
        CoreFragment child = FragmentUtils.activeFragment(children);
        if (child != null && dispatchBack(child)) {
            return true;
        }
        if (fragment.onBackPressed()) {
            return true;
        }
        if (children.getBackStackEntryCount() > 0) {
            pop(children);
            return true;
        }
        return false;
    }

    /** Pops the activity's stack, or finishes the activity when it is empty. */
    public void pop() {
        pop(activity.getSupportFragmentManager());
    }

    void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            blockTouches();
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /** Adds a root fragment to the container, without back stack. */
    public void addFragment(int containerId, CoreFragment fragment) {
        addFragment(containerId, fragment, false, true);
    }

    /**
     * Adds the fragment to the container, or shows it if it is already added. A root fragment
     * comes in without animation.
     */
    public void addFragment(int containerId, CoreFragment fragment, boolean addToBack, boolean isRootFragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!isRootFragment) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            blockTouches();
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, fragment.getClass().getName());
        }
        if (addToBack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds sibling root fragments to one container and shows the one at showPosition. Fragments
     * restored with the activity are kept instead of being added twice.
     */
    public void loadMultipleRootFragments(int containerId, int showPosition, CoreFragment... toFragments) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            CoreFragment fragment = toFragments[i];
            String tag = fragment.getClass().getName() + "#" + i;
            if (fm.findFragmentByTag(tag) != null) {
                continue;
            }
            ft.add(containerId, fragment, tag);
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Pushes to over the page on top of from's stack, in from's container. */
    void start(CoreFragment from, CoreFragment to, int launchMode) {
        FragmentManager fm = from.getFragmentManager();
        if (launchMode == CoreFragment.SINGLETASK) {
            CoreFragment existing = FragmentUtils.findFragment(fm, to.getClass());
            if (existing != null && existing != from) {
                fm.popBackStackImmediate(existing.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                CoreFragment top = FragmentUtils.activeFragment(fm);
                if (top != null) {
                    from = top;
                }
            }
        }
        CoreFragment top = FragmentUtils.activeFragment(fm);
        blockTouches();
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(from.getId(), to, to.getClass().getName())
                .hide(top != null ? top : from)
                .addToBackStack(to.getClass().getName())
                .commitAllowingStateLoss();
    }

    private void blockTouches() {
        FragmentAnimator animator = getFragmentAnimator();
        if (animator != null && animator.getDuration() > 0) {
            touchBlockedUntil = SystemClock.uptimeMillis() + animator.getDuration();
        }
    }
}
