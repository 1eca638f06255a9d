package com.jalvavo.music.fragments.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import music.fragment_core.CoreFragment;

/**
 * Base of the app's screens on the fragment stack. A screen gives its view through createView (or
 * overrides onCreateView), pushes further screens with start and closes with pop.
 */
public class BaseFragment extends CoreFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /** The screen's view; none by default. */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * A page of a pager holds no stack of its own, so it starts the new screen from the fragment
     * that holds the pager.
     */
    @Override
    public void start(CoreFragment to, int launchMode) {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewPager && getParentFragment() instanceof CoreFragment) {
            ((CoreFragment) getParentFragment()).start(to, launchMode);
        } else {
            super.start(to, launchMode);
        }
    }

    public Activity getHostActivity() {
        return _mActivity;
    }

    /** Adds a fragment into a container of this screen's own view. */
    public void addFragment(int containerId, CoreFragment fragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void hideSoftKeyboard() {
        Activity activity = getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Called when the screen's page becomes the one shown in a pager. */
    public void onPageShow() {
    }
}
