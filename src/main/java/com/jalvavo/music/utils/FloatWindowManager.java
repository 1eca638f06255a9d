/*
 * Decides whether the app may draw overlay windows and leads the user to the screen that grants
 * it. Checks and requests branch first on API level: below 23, RomDetector picks a vendor helper
 * class, and on 23 and up, or when no vendor matches, the standard Settings.canDrawOverlays path
 * is used through reflection. Request flows show a confirm dialog through DialogManager. On
 * confirm they either call a vendor helper's applyPermission or open the system overlay settings
 * screen for this package; a refusal is only logged. One shared instance is handed out by
 * getInstance.
 */
package com.jalvavo.music.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.jalvavo.music.utils.listeners.FloatingWindowListener;
import com.jalvavo.music.utils.listeners.HuaweiOverlayPermission;
import com.jalvavo.music.utils.listeners.MeizuOverlayPermission;
import com.jalvavo.music.utils.listeners.MiuiOverlayPermission;
import com.jalvavo.music.utils.listeners.MiuiV6OverlayPermission;
import com.jalvavo.music.utils.listeners.Qihoo360OverlayPermission;
import com.jalvavo.music.utils.listeners.RomDetector;
import com.music.free.online.infinity.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import music.commonlibrary.utils.Logger;

public class FloatWindowManager {

    private boolean enabled = true;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile FloatWindowManager instance;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test, under the class lock, stops two threads that both saw null from each creating
     * one.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Below API 23 the first matching RomDetector test wins, in the order MIUI, Meizu, Huawei,
     * 360, MIUI V6, so a device that matches both MIUI tests takes the MIUI branch. Each branch
     * reaches its helper through a private method: for example, the MIUI branch calls checkMeizu,
     * which asks MiuiOverlayPermission. With no vendor match, or on API 23 and up, checkDefault
     * decides.
     */
    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiui()) {
                return checkMeizu(context);
            } else if (RomDetector.isMeizu()) {
                return check360(context);
            } else if (RomDetector.isHuawei()) {
                return checkHuawei(context);
            } else if (RomDetector.is360()) {
                return checkMiuiV6(context);
            } else if (RomDetector.isMiuiV6()) {
                return checkMiui(context);
            }
        }
        return checkDefault(context);
    }

    private boolean checkHuawei(Context context) {
        return HuaweiOverlayPermission.checkPermission(context);
    }

    /**
     * Delegates to MiuiOverlayPermission; reached from the MIUI branch of hasPermission.
     */
    private boolean checkMeizu(Context context) {
        return MiuiOverlayPermission.checkPermission(context);
    }

    /**
     * Delegates to MeizuOverlayPermission; reached from the Meizu branch of hasPermission and from
     * checkDefault.
     */
    private boolean check360(Context context) {
        return MeizuOverlayPermission.checkPermission(context);
    }

    /**
     * Delegates to Qihoo360OverlayPermission; reached from the 360 branch of hasPermission.
     */
    private boolean checkMiuiV6(Context context) {
        return Qihoo360OverlayPermission.checkPermission(context);
    }

    /**
     * Delegates to MiuiV6OverlayPermission; reached from the MIUI V6 branch of hasPermission.
     */
    private boolean checkMiui(Context context) {
        return MiuiV6OverlayPermission.checkPermission(context);
    }

    /**
     * Meizu devices go to the Meizu helper at every API level. For the others, result starts as
     * true, so below API 23 the permission counts as granted.
     */
    private boolean checkDefault(Context context) {
        if (RomDetector.isMeizu()) {
            return check360(context);
        }
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class clazz = Settings.class;
                // canDrawOverlays is looked up by name and invoked as a static method (null
                // receiver); its Boolean result replaces the default.
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Logger.error("FloatWindowManager", Log.getStackTraceString(e));
            }
        }
        return result;
    }


    /**
     * Below API 23 a vendor match first shows that vendor's dialog. requestOverlayPermission then
     * runs whether or not a vendor dialog was shown: it shows its own dialog on Meizu at any API
     * level, or on any device at API 23 and up.
     */
    public void requestPermission(final Context context, final DelayedLaunchHandler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiui()) {
                showMiuiDialog(context);
            } else if (RomDetector.isMeizu()) {
                showMeizuDialog(context);
            } else if (RomDetector.isHuawei()) {
                showHuaweiDialog(context);
            } else if (RomDetector.is360()) {
                show360Dialog(context);
            } else if (RomDetector.isMiuiV6()) {
                showMiuiV6Dialog(context);
            }
        }
        requestOverlayPermission(context, handler);
    }

    /**
     * Same routing as requestPermission, but the dialog body is the string resource messageId
     * instead of the default content. No handler is taken, so the API 23+ path schedules no later
     * check.
     */
    public void requestPermissionWithMessage(final Context context, final int messageId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiui()) {
                showMiuiDialogWithMessage(context, messageId);
            } else if (RomDetector.isMeizu()) {
                showMeizuDialogWithMessage(context, messageId);
            } else if (RomDetector.isHuawei()) {
                showHuaweiDialogWithMessage(context, messageId);
            } else if (RomDetector.is360()) {
                show360DialogWithMessage(context, messageId);
            } else if (RomDetector.isMiuiV6()) {
                showMiuiV6DialogWithMessage(context, messageId);
            }
        }
        requestOverlayPermissionWithMessage(context, messageId);
    }

    /**
     * Pattern shared by every show*Dialog method below: the generic prompt is shown, a confirm
     * hands off to one vendor helper's applyPermission, and a cancel only writes an error log
     * naming the ROM.
     */
    private void show360Dialog(final Context context) {
        showOverlayDialog(context, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    Qihoo360OverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Same as show360Dialog, with the body text taken from messageId.
     */
    private void show360DialogWithMessage(final Context context, final int messageId) {
        showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    Qihoo360OverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Confirm routes to HuaweiOverlayPermission.
     */
    private void showHuaweiDialog(final Context context) {
        showOverlayDialog(context, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    HuaweiOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void showHuaweiDialogWithMessage(final Context context, int messageId) {
        showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    HuaweiOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Confirm routes to MeizuOverlayPermission. Also used by requestOverlayPermission for Meizu
     * devices on every API level.
     */
    private void showMeizuDialog(final Context context) {
        showOverlayDialog(context, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MeizuOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void showMeizuDialogWithMessage(final Context context, int messageId) {
        showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MeizuOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Confirm routes to MiuiOverlayPermission.
     */
    private void showMiuiDialog(final Context context) {
        showOverlayDialog(context, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MiuiOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void showMiuiDialogWithMessage(final Context context, int messageId) {
        showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MiuiOverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Confirm routes to MiuiV6OverlayPermission. The refusal log uses the same "ROM:miui" text as
     * the MIUI dialog, so the two cannot be told apart in logs.
     */
    private void showMiuiV6Dialog(final Context context) {
        showOverlayDialog(context, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MiuiV6OverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void showMiuiV6DialogWithMessage(final Context context, int messageId) {
        showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    MiuiV6OverlayPermission.applyPermission(context);
                } else {
                    Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Meizu devices get the Meizu dialog at any API level. Other devices get the generic dialog
     * only on API 23 and up; below that this method shows nothing.
     */
    private void requestOverlayPermission(final Context context, final DelayedLaunchHandler handler) {
        if (RomDetector.isMeizu()) {
            showMeizuDialog(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayDialog(context, new FloatingWindowListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            // The check is scheduled before the settings screen opens, so it is
                            // queued even when opening the screen throws and is only logged.
                            handler.scheduleCheck();
                            try {
                                FloatWindowManager.openOverlaySettings(context);
                            } catch (Exception e) {
                                Logger.error("FloatWindowManager", Log.getStackTraceString(e));
                            }
                        } else {
                            Logger.warn("FloatWindowManager", "user manually refuse OVERLAY_PERMISSION");
                        }
                    }
                });
            }
        }
    }

    /**
     * Mirror of requestOverlayPermission that takes a message id and has no handler, so a confirm
     * only opens the settings screen.
     */
    private void requestOverlayPermissionWithMessage(final Context context, int messageId) {
        if (RomDetector.isMeizu()) {
            showMeizuDialogWithMessage(context, messageId);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayDialogWithMessage(context, messageId, new FloatingWindowListener() {
                    @Override
                    public void onResult(boolean confirm) {
                        if (confirm) {
                            try {
                                FloatWindowManager.openOverlaySettings(context);
                            } catch (Exception e) {
                                Logger.error("FloatWindowManager", Log.getStackTraceString(e));
                            }
                        } else {
                            Logger.warn("FloatWindowManager", "user manually refuse OVERLAY_PERMISSION");
                        }
                    }
                });
            }
        }
    }

    public static void openOverlaySettings(final Context context) throws NoSuchFieldException, IllegalAccessException {
        // The intent action is read from the Settings.ACTION_MANAGE_OVERLAY_PERMISSION field by
        // reflection. A NoSuchFieldException or IllegalAccessException goes to the caller, and
        // every caller shown here catches it and logs it.
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        // "package:" plus this app's package name points the settings screen at this app's own
        // entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Shows the shared prompt built from string resources; DialogManager delivers the user's
     * choice to listener.onResult.
     */
    private void showOverlayDialog(final Context context, FloatingWindowListener listener) {
        //floating window permission needed
        DialogManager.getInstance().showDialog(context, context.getString(R.string.floating_window_title),
                context.getString(R.string.floating_window_content),
                context.getString(R.string.floating_window_permission),
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.search_guide_content_btn), listener);
    }

    /**
     * Same as showOverlayDialog except the body comes from messageId; an id that resolves to no
     * string makes getString throw Resources.NotFoundException.
     */
    private void showOverlayDialogWithMessage(final Context context, int messageId, FloatingWindowListener listener) {
        DialogManager.getInstance().showDialog(context, context.getString(R.string.floating_window_title),
                context.getString(messageId),
                context.getString(R.string.floating_window_permission),
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.search_guide_content_btn), listener);
    }

    /**
     * Public form of showOverlayDialog that returns the Dialog from DialogManager, so the caller
     * can keep or dismiss it. Paired with createPermissionCallback, it gives requestPermission's
     * routing behind a single dialog.
     */
    public Dialog showPermissionDialog(final Context context, FloatingWindowListener listener){
        return DialogManager.getInstance().showDialog(context, context.getString(R.string.floating_window_title),
                context.getString(R.string.floating_window_content),
                context.getString(R.string.floating_window_permission),
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.search_guide_content_btn), listener);
    }

    /**
     * Folds the routing of requestPermission into one listener. Below API 23 the first matching
     * RomDetector test picks the helper; with no match the callback does nothing. On API 23 and
     * up, Meizu uses its helper, and every other device schedules a check through handler and
     * opens the overlay settings screen. Unlike requestPermission, at most one action runs per
     * result.
     */
    public FloatingWindowListener createPermissionCallback(final Context context,
                                                           final DelayedLaunchHandler handler){
        return new FloatingWindowListener() {
            @Override
            public void onResult(boolean confirm) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (RomDetector.isMiui()) {
                        if (confirm) {
                            MiuiOverlayPermission.applyPermission(context);
                        } else {
                            Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                        }
                    } else if (RomDetector.isMeizu()) {
                        if (confirm) {
                            MeizuOverlayPermission.applyPermission(context);
                        } else {
                            Logger.error("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                        }
                    } else if (RomDetector.isHuawei()) {
                        if (confirm) {
                            HuaweiOverlayPermission.applyPermission(context);
                        } else {
                            Logger.error("FloatWindowManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                        }
                    } else if (RomDetector.is360()) {
                        if (confirm) {
                            Qihoo360OverlayPermission.applyPermission(context);
                        } else {
                            Logger.error("FloatWindowManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
                        }
                    } else if (RomDetector.isMiuiV6()) {
                        if (confirm) {
                            MiuiV6OverlayPermission.applyPermission(context);
                        } else {
                            Logger.error("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                        }
                    }
                } else if (RomDetector.isMeizu()) {
                    if (confirm) {
                        MeizuOverlayPermission.applyPermission(context);
                    } else {
                        Logger.error("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (confirm) {
                            // Scheduled before the settings screen opens, matching
                            // requestOverlayPermission, so a failure to open the screen still
                            // leaves the check queued.
                            handler.scheduleCheck();
                            try {
                                FloatWindowManager.openOverlaySettings(context);
                            } catch (Exception e) {
                                Logger.error("FloatWindowManager", Log.getStackTraceString(e));
                            }
                        } else {
                            Logger.warn("FloatWindowManager", "user manually refuse OVERLAY_PERMISSION");
                        }
                    }
                }
            }
        };
    }
}
