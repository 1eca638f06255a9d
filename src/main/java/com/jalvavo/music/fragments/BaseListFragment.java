/*
 * Base for list fragments that reload through refreshData, which each subclass implements.
 * onViewCreated only defers to the parent.
 */
package com.jalvavo.music.fragments;

import android.os.Bundle;
import android.view.View;

import com.jalvavo.music.fragments.toolbar.BaseFragment;

public abstract class BaseListFragment extends BaseFragment {
    abstract void refreshData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
