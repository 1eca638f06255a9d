/*
 * Checks whether the app may draw over other apps, and asks for that permission by opening the
 * settings overlay screen, through RomDetector's shared check and opener.
 */
package com.jalvavo.music.utils.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on 360 (Qiku) phones, granted in their settings.
 */
public class Qihoo360OverlayPermission {

    public static boolean checkPermission(Context context) {
        return RomDetector.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity"));
        // Falls back to the app's system details page when this settings activity does not exist
        // on the phone.
        RomDetector.open(context, intent);
    }
}
