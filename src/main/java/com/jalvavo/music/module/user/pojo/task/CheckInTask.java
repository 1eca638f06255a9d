/*
 * Defines the "CheckIn" task and static queries on whether, and for how long, the current user has
 * checked in. Two sources are used: the loaded user bean's last update time, checked-in flag and
 * continuous-day count, and TaskManager's stored "CheckIn" records keyed by the user's HiId. Every
 * query returns false or 0 when no user is loaded.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.utils.CalendarUtils;
import com.music.free.online.infinity.R;

import java.util.Calendar;
import java.util.List;

public class CheckInTask extends TaskBase {

    public CheckInTask() {
        super("CheckIn", MusicApplication.instance.getString(R.string.Daily_check_in),
                R.drawable.icon_task_checkin,
                MusicApplication.instance.getString(R.string.Check),
                AppHelperKt.getString2(R.string.Daily_check_in));
    }

    /**
     * True when the user bean already marks a check-in today; otherwise it falls back to a stored
     * CheckIn record looked up by the start of the current day.
     */
    public static boolean isCheckedInNow() {
        return isCheckedInToday() || isCheckedInAt(System.currentTimeMillis());
    }

    /**
     * Passing 0 takes the else branch of isCheckedInAt, so any stored CheckIn record for the user
     * counts, whatever its date.
     */
    public static boolean hasCheckedIn() {
        return isCheckedInAt(0);
    }

    public static boolean isCheckedInToday() {
        UserBen currentUser = UserManager.getInstance().loadUser();
        if (currentUser != null) {
            boolean has = false;
            long lastCheckInTime = currentUser.getLastUpdateTime();
            Calendar currentTime = Calendar.getInstance();

            // The last update must fall on today's date and the checked-in flag must also be set;
            // an update today with the flag cleared still gives false.
            if (CalendarUtils.isSameDay(currentTime, lastCheckInTime) && currentUser.isCheckedIn()) {
                has = true;
            }
            return has;
        }
        return false;
    }

    public static boolean isCheckedInAt(long time) {
        UserBen currentUser = UserManager.getInstance().loadUser();
        if (currentUser != null) {
            List<?> list;
            // A time of 0 or below skips the date filter; a positive time is first cut to the
            // start of its day, so every millisecond of one day gives the same lookup key.
            if (time > 0) {
                Calendar calendar = Calendar.getInstance();
                long timeDayStart = CalendarUtils.getDayStart(calendar, time);
                list = TaskManager.getInstance().findRecords(currentUser.getHiId(), "CheckIn", timeDayStart);
            } else {
                list = TaskManager.getInstance().findRecords(currentUser.getHiId(), "CheckIn");
            }
            return !list.isEmpty();
        }
        return false;
    }

    /**
     * Returns the stored streak only while it is still live, meaning the last update was today or
     * yesterday; otherwise the streak is treated as broken and 0 is returned.
     */
    public static int getContinuousDays() {
        UserBen userBen = UserManager.getInstance().loadUser();
        if (userBen != null) {
            boolean isOneContinuous = false;
            long lastCheckInTime = userBen.getLastUpdateTime();
            boolean istoday = CalendarUtils.isSameDay(Calendar.getInstance(), lastCheckInTime);
            // the streak still counts when the last check-in was yesterday
            boolean isTwoContinuous = CalendarUtils.isSameDay(Calendar.getInstance(), (lastCheckInTime + 3600 * 1000 * 24L));
            if (istoday || isTwoContinuous) {
                isOneContinuous = true;
            }
            if (isOneContinuous) {
                return userBen.getCheckInContinuous();
            } else {
                return 0;
            }
        }
        return 0;
    }
}
