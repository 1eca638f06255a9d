package com.jalvavo.music.views;

import android.content.Context;

import com.jalvavo.music.utils.FloatWindowManager;

/** Tells the library screens whether the app may draw its floating windows over other apps. */
public class FloatingViewManager {
    public boolean hasOverlayPermission(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }
}
