/*
 * Static helpers that read system services to report the app's runtime state. They answer whether
 * its activity is on top, whether a network is available, whether a call is in progress, and
 * whether the process is in front with the screen on and unlocked. Each method fetches the
 * services it needs from the given Context and returns false when a service is missing or a check
 * fails. The class keeps no state between calls.
 */
package com.jalvavo.music.fragments.status;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.util.Log;

import com.jalvavo.music.fragments.container.ContainerBean;
import com.twitter.sdk.android.core.identity.OAuthActivity;

import music.commonui.view.ViewBase;

import java.util.Iterator;
import java.util.List;

/**
 * 提供系统相关的状态检测接口
 */
public class SystemStatus {

    /**
     * 栈顶 Activity 是否属于本应用（不含被排除的页面）
     */
    public static boolean isAppOnTop(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        if (activityManager != null) {

            // Below Lollipop the check is skipped, and the method falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Up to 5 tasks are requested, but only the first, the top task, is examined.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(5);
                if (tasks != null && tasks.size() > 0) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
                    ComponentName componentName = runningTaskInfo.topActivity;
                    if (componentName != null) {
                        String className = componentName.getClassName();
                        Log.e("Lcom/jalvavo/music/fragments/c/d;", className);
                        // An excluded top class returns false without comparing packages;
                        // otherwise the result is whether the top activity's package equals this
                        // app's.
                        return !isExcludedActivity(className) ? packageName.equals(componentName.getPackageName()) : false;
                    }
                }
            }

        }

        return false;
    }

    public static boolean isExcludedActivity(String className) {
        // Compares exact fully qualified names, so subclasses of these three classes do not count
        // as excluded.
        return className.equals(ViewBase.class.getName()) ||
                className.equals(OAuthActivity.class.getName()) || className.equals(ContainerBean.class.getName());
    }

    /**
     * 是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // Needs an active network that also reports itself available; with no manager or no
            // active network, the result stays false.
            if (netInfo != null && netInfo.isAvailable()) {
                available = true;
            }
        }
        return available;
    }

    /**
     * 是否在打电话
     */
    public static boolean isInCall(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only MODE_IN_CALL counts; every other audio mode returns false.
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_CALL;

    }

    /**
     * 应用前台并且在屏幕最上层
     */
    public static boolean isForeground(Context context) {

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            // Either manager missing returns false at once.
            if (activityManager != null && keyguardManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes == null) {
                    return false;
                }

                // The loop checks hasNext before each next, so an empty list, or one without this
                // process's pid, returns false.
                Iterator iterator = processes.iterator();

                ActivityManager.RunningAppProcessInfo info;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }

                    info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                } while (Process.myPid() != info.pid);

                // The matched process must have importance exactly 100; any other value returns
                // false.
                if (info.importance != 100) {
                    return false;
                }

                // A restricted-input keyguard returns false even when the process is in front.
                if (keyguardManager.inKeyguardRestrictedInputMode()) {
                    return false;
                }

                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // The last check requires the screen to be on; a missing PowerManager gives false.
                return powerManager != null && powerManager.isScreenOn();
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }
}
