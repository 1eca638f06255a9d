package com.jalvavo.music.utils;

import android.view.View;

import music.commonui.utils.DensityUtil;

/**
 * Small view helpers of the list screens.
 */
public class ViewUtils {

    /** Moves the header's content below the status bar, which the screen draws under. */
    public static void adjustHeader(View header) {
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + DensityUtil.statusBarHeight,
                header.getPaddingRight(), header.getPaddingBottom());
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
