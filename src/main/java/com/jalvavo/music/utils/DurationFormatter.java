/*
 * Turns a millisecond duration into an m:ss string, or returns null when it is a minute or more
 * below zero.
 */
package com.jalvavo.music.utils;

import java.util.concurrent.TimeUnit;

public class DurationFormatter {

    public static String formatDuration(long durationMs) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        if (minutes < 0) {
            return null;
        } else {
            // For 125000 ms this gives 2 minutes and 125 - 120 = 5 seconds, so "2:05".
            return String.format("%d:%02d", minutes,
                    Math.abs(TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(minutes)));
        }
    }
}
