/*
 * Counts songs played each day and exchanges them for server rewards. A play adds one to the count
 * in the logged-in user's config, or to a device preference when no config exists. resetIfNewDay
 * zeroes a count whose last listen falls on an earlier day. Once a count reaches 3, syncWithServer
 * asks the server to reward one unit per full three plays and clears the counts when points come
 * back. Changes are announced with a LISTEN broadcast, and all state is static.
 */
package com.jalvavo.music.state;

import android.content.Intent;
import android.os.Process;

import okhttp3.ResponseBody;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.db.UserConfig;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.jalvavo.music.net.error.ErrorCodes;
import com.jalvavo.music.utils.CalendarUtils;
import com.music.free.online.infinity.R;

import java.util.Calendar;
import music.commonlibrary.utils.Logger;

public class ListenCounter {
    private static final String TAG = "b";
    /**
     * Set while a reward request is outstanding, so another sync returns at once instead of
     * sending a duplicate; every callback path clears it.
     */
    private static boolean isSyncing = false;

    /**
     * While true, increasePlayCount returns at once without counting.
     */
    public static boolean skipCount = false;

    public static void resetIfNewDay() {
        UserConfig info = UserManager.getInstance().getCurrentConfig();
        // With a config from an earlier day, only the config count is reset. Otherwise the
        // preference count is reset if its last listen day is not today. For example, a logged-in
        // user who last listened yesterday gets the config count zeroed, and the preference count
        // is left alone.
        if (info != null && !CalendarUtils.isSameDay(Calendar.getInstance(), info.getLastListenTime())) {
            info.setListenMusicCount(0);
            UserManager.getInstance().saveConfig(info);
        } else if (!CalendarUtils.isSameDay(Calendar.getInstance(), AppHelperKt.getMusicPre().getLatestListenDay())) {
            AppHelperKt.getMusicPre().setDailyListenCount(0);
        }
        // The broadcast is sent even when nothing was reset.
        notifyListenChanged();
    }

    public static int getListenCount() {
        return getListenCountOf(false);
    }

    public static int getListenCountOf(boolean offline) {
        UserConfig info = UserManager.getInstance().getCurrentConfig();
        Logger.log(TAG, "getCurrentListenCount: offline " + AppHelperKt.getMusicPre().getDailyListenCount()+" current process pid"+Process.myPid());
        if (offline) {
            return AppHelperKt.getMusicPre().getDailyListenCount();
        }
        // Unless offline is requested, a present config wins; the preference count is used only
        // when no user config exists.
        return info == null ? AppHelperKt.getMusicPre().getDailyListenCount() : info.getListenMusicCount();
    }

    public static void clearListenCount() {
        UserConfig info = UserManager.getInstance().getCurrentConfig();
        if (info != null) {
            // With a config, both counts are zeroed, not just the config one.
            info.setListenMusicCount(0);
            UserManager.getInstance().saveConfig(info);
            AppHelperKt.getMusicPre().setDailyListenCount(0);
        } else {
            AppHelperKt.getMusicPre().setDailyListenCount(0);
        }
    }

    public static boolean isLimitReached() {
        // A count of 3 or more means the limit is reached; 2 does not.
        return getListenCount() >= 3;
    }

    public static void syncListenCount() {
        syncWithServer(true, false);
    }

    public static void syncWithServer(final boolean showReward, final boolean offline) {
        if (isSyncing) return;

        int count = getListenCountOf(offline);
        // Below 3 there is nothing to reward, so no request is sent.
        if (count < 3) {
            return;
        }
        // Integer division gives whole groups of three; for example, 7 plays send 2, and 2 plays
        // already returned above.
        int rewardCount = count / 3;
        isSyncing = true;
        UserActions.rewardListenMusic(rewardCount, new DefaultCallback<NormalBean>() {

            @Override
            public void onFailure(String type, String msg) {
                Logger.log(TAG, "onServerFailed() called with: type = [" + type + "], msg = [" + msg + "]");
                // A login error also clears the local counts; other failures keep them for a later
                // sync.
                if (ErrorCodes.isLoginError(type)) {
                    clearListenCount();
                }
                isSyncing = false;
            }

            @Override
            public void onError(retrofit2.Call<ResponseBody> call, Throwable t) {
                // The base error handling runs first, then the guard is lifted so a later sync can
                // try again.
                super.onError(call, t);
                isSyncing = false;
            }

            @Override
            public void onSuccess(NormalBean baseEntity) {
                Logger.log(TAG, "onSuccess: " + baseEntity);
                // Counts are cleared only when the server grants points; a zero-point reply leaves
                // them for the next sync.
                if (baseEntity.getPoint() > 0) {
                    // showReward lets callers sync without the dialog; syncListenCount always
                    // passes true.
                    if (showReward)
                        DialogActivity.startWithDescriptionRes(AppHelperKt.getApplication2(), String.valueOf(baseEntity.getPoint()), R.string.Listen_to_the_music);
                    clearListenCount();
                    notifyListenChanged();
                }
                isSyncing = false;
            }
        });
    }


    public static void increasePlayCount() {
        if (skipCount) {
            return;
        }
        UserConfig userInfo = UserManager.getInstance().getCurrentConfig(); // whether user is log in or not
        if (userInfo != null) { // increase online listen count
            int count = userInfo.getListenMusicCount() + 1;
            userInfo.setListenMusicCount(count);
            // resetIfNewDay compares this time with today to decide whether to reset the config
            // count.
            userInfo.setLastListenTime(System.currentTimeMillis());
            UserManager.getInstance().saveConfig(userInfo);
            notifyListenChanged();
            Logger.log(TAG, "increasePlayCount: online->" + count + " offline->" + AppHelperKt.getMusicPre().getDailyListenCount()+" current process pid"+Process.myPid());
        } else { // increase offline listen count
            int count = AppHelperKt.getMusicPre().getDailyListenCount();
            count++;
            AppHelperKt.getMusicPre().setDailyListenCount(count);
            // resetIfNewDay compares this day with today to decide whether to reset the preference
            // count.
            AppHelperKt.getMusicPre().setLatestListenDay(System.currentTimeMillis());
            Logger.log(TAG, "increasePlayCount: only offline-> " + count+" current process pid"+Process.myPid());
            notifyListenChanged();
        }
        skipCount = false;
    }

    public static void notifyListenChanged() {
        // The intent carries no extras, so receivers must read the new count from this class.
        Intent intent = new Intent("com.jalvavo.music.intent.action.LISTEN");
        AppHelperKt.getApplication2().sendBroadcast(intent);
    }
}
