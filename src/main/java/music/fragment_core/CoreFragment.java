package music.fragment_core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import music.fragment_core.anim.FragmentAnimator;

/**
 * A screen of the fragment stack. start pushes a fragment over this one in the same container,
 * pop closes the top one; the host activity must be a {@link SupportHost}.
 */
public class CoreFragment extends Fragment {
    /** Launch mode: push a new instance. */
    public static final int STANDARD = 0;
    /** Launch mode: close an instance of the same class that is already in the stack (and all above it) first. */
    public static final int SINGLETASK = 2;

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    public void start(CoreFragment to) {
        start(to, STANDARD);
    }

    public void start(CoreFragment to, int launchMode) {
        delegate().start(this, to, launchMode);
    }

    /** Closes the top fragment of this fragment's stack, or the activity when that stack is empty. */
    public void pop() {
        delegate().pop(getFragmentManager());
    }

    public <T extends CoreFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentUtils.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends CoreFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentUtils.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /** Puts these values into the arguments, replacing those under the same keys. */
    public void putNewBundle(Bundle newBundle) {
        Bundle args = getArguments();
        if (args == null) {
            setArguments(newBundle);
        } else {
            args.putAll(newBundle);
        }
    }

    /**
     * Back while this is the top fragment. Returns true when the fragment used it up; otherwise
     * the stack closes it.
     */
    public boolean onBackPressed() {
        return false;
    }

    Result delegate() {
        return ((SupportHost) getActivity()).getSupportDelegate();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!(getActivity() instanceof SupportHost)) {
            return null;
        }
        FragmentAnimator animator = ((SupportHost) getActivity()).getFragmentAnimator();
        if (animator == null) {
            return null;
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? animator.enter() : animator.exit();
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return enter ? animator.popEnter() : animator.popExit();
        }
        return null;
    }
}
