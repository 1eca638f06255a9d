package com.jalvavo.music.utils.listeners;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the phone maker's system (ROM) apart, for the overlay permission, which each of them
 * grants on its own screen.
 */
public class RomDetector {

    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMiui() {
        return !systemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isMiuiV6() {
        return systemProperty("ro.miui.ui.version.name").matches("V([6-9]|\\d{2,}).*");
    }

    public static boolean isMeizu() {
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("meizu");
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("huawei");
    }

    public static boolean is360() {
        String maker = Build.MANUFACTURER.toLowerCase(Locale.US);
        return maker.contains("qiku") || maker.contains("360");
    }

    /** Whether the app may draw over other apps: the overlay app-op, read the way the ROMs keep it. */
    static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the ROM's permission screen, or the app's system details when the ROM has none. */
    static void open(Context context, Intent romScreen) {
        romScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (romScreen.resolveActivity(context.getPackageManager()) == null) {
            romScreen = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(romScreen);
    }

    private static String systemProperty(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
