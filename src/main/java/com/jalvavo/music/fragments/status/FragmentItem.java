package com.jalvavo.music.fragments.status;

import android.support.v4.app.Fragment;

/**
 * One page of a PageFragmentAdapter: the fragment and its tab title.
 */
public class FragmentItem {
    public final Fragment fragment;
    public final String title;

    public FragmentItem(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
