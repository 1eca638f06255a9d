package com.jalvavo.music.utils.listeners;

import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on Meizu's Flyme, granted in its security app.
 */
public class MeizuOverlayPermission {

    public static boolean checkPermission(Context context) {
        return RomDetector.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        RomDetector.open(context, intent);
    }
}
