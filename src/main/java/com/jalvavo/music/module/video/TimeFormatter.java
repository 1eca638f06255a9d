/*
 * Formats seconds as minutes:seconds with zero-padded seconds: 125 gives 2:05 and 3725 gives
 * 62:05.
 */
package com.jalvavo.music.module.video;

public class TimeFormatter {

    public static String formatDuration(int seconds) {
        int sec = seconds % 60;
        int min = seconds / 60;
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        return min + ":" + secStr;
    }
}
