/*
 * Checks and requests the floating-window permission on MIUI V6 and later; the check is left to
 * RomDetector, like the other ROM classes.
 */
package com.jalvavo.music.utils.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on MIUI V6 and later, granted in its security center.
 */
public class MiuiV6OverlayPermission {

    public static boolean checkPermission(Context context) {
        return RomDetector.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Same action and package extra as the pre-V6 class, but pinned to the security center's
        // permissions editor by an explicit component.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomDetector.open(context, intent);
    }
}
