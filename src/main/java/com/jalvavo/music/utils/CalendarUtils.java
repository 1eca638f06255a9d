package com.jalvavo.music.utils;

import java.util.Calendar;

/**
 * Day arithmetic in the device's time zone; times are in ms.
 */
public class CalendarUtils {

    public static boolean isSameDay(long time1, long time2) {
        return getDayStart(Calendar.getInstance(), time1) == getDayStart(Calendar.getInstance(), time2);
    }

    public static boolean isSameDay(Calendar calendar, long time) {
        return isSameDay(calendar.getTimeInMillis(), time);
    }

    public static boolean isToday(long time) {
        return isSameDay(System.currentTimeMillis(), time);
    }

    /** Midnight at the start of the day of time, using (and changing) the given calendar. */
    public static long getDayStart(Calendar calendar, long time) {
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
