package com.jalvavo.music.fragments.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
