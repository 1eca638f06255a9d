package com.jalvavo.music.utils.listeners;

import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on MIUI before V6, granted in its permission editor.
 */
public class MiuiOverlayPermission {

    public static boolean checkPermission(Context context) {
        return RomDetector.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomDetector.open(context, intent);
    }
}
