package com.jalvavo.music.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.music.free.online.infinity.R;

import java.util.ArrayList;

/**
 * Desc:快捷方式创建工具类
 */
public class ShortcutHelper {

    /**
     * Resolves the activity for MAIN with the HOME category. The result is an empty string when
     * the context, the package manager or the resolution is missing, or when it resolves to the
     * system package "android".
     */
    public static String getHomePackage(Context context) {
        String name = "";
        if (context != null) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ResolveInfo info = packageManager.resolveActivity(intent, 0);
                // The "android" package is excluded because it is not a launcher with its own
                // favorites provider to query.
                if (info != null && info.activityInfo != null
                        && info.activityInfo.packageName != null
                        && !info.activityInfo.packageName.equals("android")) {
                    name = info.activityInfo.packageName;
                }
            }
        }
        return name;
    }

    /**
     * Collects the package's provider authorities that end with ".settings" and have a read
     * permission ending READ_SETTINGS or a write permission ending WRITE_SETTINGS. The list has no
     * duplicates, and read-permission matches come first within each provider.
     */
    private static ArrayList<String> getProviderAuthorities(Context context, String packageName) {
        ArrayList<String> list = new ArrayList<>();
        // A null context or an empty package name gives an empty list, which hasShortcut treats as
        // no shortcut found.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return list;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                // GET_PROVIDERS is needed for packageInfo.providers to be filled in; an unknown
                // package throws and is caught below.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
                if (packageInfo != null && packageInfo.providers != null
                        && packageInfo.providers.length > 0) {
                    for (ProviderInfo provider : packageInfo.providers) {
                        // The write branch repeats the contains check, because the read branch may
                        // already have added the same authority for this provider.
                        if (!TextUtils.isEmpty(provider.authority) && !list.contains(provider.authority)) {
                            // 先添加带有权限READ_SETTINGS并且authority以.settings结尾的Provider
                            if (provider.readPermission != null
                                    && provider.readPermission.endsWith("READ_SETTINGS")
                                    && provider.authority.endsWith(".settings")) {
                                list.add(provider.authority);
                            }
                            // 再添加带有权限WRITE_SETTINGS并且authority以.settings结尾的Provider
                            if (provider.writePermission != null
                                    && provider.writePermission.endsWith("WRITE_SETTINGS")
                                    && !list.contains(provider.authority)
                                    && provider.authority.endsWith(".settings")) {
                                list.add(provider.authority);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On any failure, the authorities gathered before it are still returned.
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * 添加快捷方式
     */
    public static boolean addShortcut(Context context, int resName, int resIcon, Class<?> clsName)
    {
        boolean addShortcut = false;
        String shortcutName = null;
        // For the app-name shortcut, the name saved at creation time is also checked, so a
        // shortcut made under an earlier label still counts as present.
        if (resName == R.string.app_name) { // 如果是应用程序名字，从偏好中获取已保存的名字
            shortcutName = AppPreferences.getInstance(context).getShortcutName();
        }

        // 如果快捷方式已存在，不再创建
        if(!hasShortcut(context, context.getString(resName), resIcon) && !hasShortcut(context, shortcutName, resIcon))
        {
            // The old shortcut for this class and label is removed before installing, so an
            // install does not stack on a stale entry.
            removeShortcut(context, clsName, resName);

            Intent shortcutIntent = new Intent();
            shortcutIntent.setPackage(context.getPackageName());
            shortcutIntent.setClass(context, clsName);
            // Only the app-name shortcut gets the LAUNCHER category and has its label saved for
            // later hasShortcut checks.
            if (resName == R.string.app_name) {
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // app_name 保存创建快捷方式时使用的名字
                AppPreferences.getInstance(context).setShortcutName(context.getString(resName));
            }
            shortcutIntent.setAction(Intent.ACTION_MAIN);

            // 创建快捷方式Intent
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // With "duplicate" set to false, the launcher is asked not to add a second shortcut
            // with the same name.
            intent.putExtra("duplicate", false);// 是否可以重复创建快捷方式
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(resName));
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, resIcon);//获取快捷键的图标
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);// 需要启动的intent
            context.sendBroadcast(intent);

            // True means the install broadcast was sent; the launcher's handling of it is not
            // confirmed here.
            addShortcut = true;
        }

        return addShortcut;
    }

    /**
     * 卸载快捷方式
     */
    public static void removeShortcut(Context context, Class<?> cls, int appNameId) {
        // The target intent always carries MAIN and LAUNCHER, matching the intent addShortcut
        // builds for the app-name shortcut, so the launcher can find the entry to remove.
        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(appNameId));
        Intent shortcutIntent = new Intent();
        shortcutIntent.setPackage(context.getPackageName());
        shortcutIntent.setClass(context, cls);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(intent);
    }

    /**
     * Returns true when a row in any home favorites provider matches the icon resource name of
     * resIcon or the given title. An empty name, a null context, or an unresolved home package or
     * resolver gives false.
     */
    public static boolean hasShortcut(Context context, String shortcutName, int resIcon) {
        boolean isInstallShortcut = false;

        if (context == null || TextUtils.isEmpty(shortcutName)) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String AUTHORITY = getHomePackage(context);
        if (TextUtils.isEmpty(AUTHORITY) || null == contentResolver) {
            return false;
        }
        final ArrayList<String> authorityList = getProviderAuthorities(context, AUTHORITY);
        if (authorityList != null && authorityList.size() > 0) {
            final String NAME_URL = "/favorites?notify=true";
            StringBuilder builder = new StringBuilder();
            Cursor cursor = null;
            Cursor cursor2 = null;
            for (String CONTENT_URI : authorityList) {
                builder.delete(0, builder.length());
                builder.append("content://");
                builder.append(CONTENT_URI);
                builder.append(NAME_URL);
                final Uri CONTENT_URI_CUR = Uri.parse(builder.toString());
                try {
                    // The icon query runs first; any matching row marks the shortcut as installed
                    // and stops the loop.
                    cursor = contentResolver.query(
                            CONTENT_URI_CUR,
                            new String[]{"iconResource"},
                            "iconResource=? ",
                            new String[]{Intent.ShortcutIconResource.fromContext(context, resIcon).resourceName}, null);
                    if (null != cursor) {
                        if (cursor.getCount() > 0) {
                            isInstallShortcut = true;
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                            break;
                        } else {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                            // The cursor is reset to null after closing, so the catch block does
                            // not touch a cursor from an earlier query.
                            cursor = null;
                        }
                    }

                    // The title query runs only when the icon query found no row or returned a
                    // null cursor.
                    cursor2 = contentResolver.query(
                            CONTENT_URI_CUR,
                            new String[]{"title"},
                            "title=? ",
                            new String[]{shortcutName}, null);
                    if (null != cursor2) {
                        int count = cursor2.getCount();
                        if (count > 0) {
                            isInstallShortcut = true;
                            if (!cursor2.isClosed()) {
                                cursor2.close();
                            }
                            break;
                        } else {
                            if (!cursor2.isClosed()) {
                                cursor2.close();
                            }
                            cursor2 = null;
                        }
                    }
                } catch (Exception e) {
                    // A failure for one authority closes any open cursors and moves on to the next
                    // authority, leaving the result unchanged.
                    e.printStackTrace();
                    if (null != cursor && !cursor.isClosed()) {
                        cursor.close();
                        cursor = null;
                    }
                    if (null != cursor2 && !cursor2.isClosed()) {
                        cursor2.close();
                        cursor2 = null;
                    }
                }
            }
        }

        // The result stays false unless one of the queries returned at least one row.
        return isInstallShortcut;
    }
}
