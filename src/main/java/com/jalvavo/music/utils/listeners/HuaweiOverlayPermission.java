/*
 * Checks and requests the floating-window permission on EMUI: the check is left to RomDetector,
 * and the request opens the phone manager's add-view monitor screen.
 */
package com.jalvavo.music.utils.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on Huawei's EMUI, granted in its phone manager.
 */
public class HuaweiOverlayPermission {

    public static boolean checkPermission(Context context) {
        return RomDetector.canDrawOverlays(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        // An explicit component, so the intent reaches that one activity of the system manager.
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomDetector.open(context, intent);
    }
}
