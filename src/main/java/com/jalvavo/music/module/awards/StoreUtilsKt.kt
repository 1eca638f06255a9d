/*
 * Helpers for award items and time labels. The type checks test substrings of the item type, and
 * the two formatters turn second or millisecond counts into display text.
 */
package com.jalvavo.music.module.awards

import java.util.concurrent.TimeUnit

fun AwardItem.isAmazonCard(): Boolean {
    // Throws if the type is null. The match is a case-sensitive substring test.
    return getType()!!.contains("AmazonCard")
}

fun AwardItem.isPaytm(): Boolean {
    return getType()!!.contains("Paytm")
}

fun AwardItem.isPaypal(): Boolean {
    return getType()!!.contains("Paypal")
}

fun formatDuration(seconds: Long): String {
    return when {
        // Days are truncated, and only exactly 86400 seconds uses the singular, so 90000 seconds
        // shows "1 days".
        seconds >= TimeUnit.DAYS.toSeconds(1) -> {
            if (seconds == TimeUnit.DAYS.toSeconds(1)) {
                String.format("%01d day", TimeUnit.SECONDS.toDays(seconds));
            } else {
                String.format("%01d days", TimeUnit.SECONDS.toDays(seconds));
            }
        }

        seconds < TimeUnit.DAYS.toSeconds(1) && seconds >= TimeUnit.HOURS.toSeconds(1) -> {
            if (seconds == TimeUnit.HOURS.toSeconds(1)) {
                String.format("%01d hour", TimeUnit.SECONDS.toHours(seconds));
            } else {
                String.format("%01d hours", TimeUnit.SECONDS.toHours(seconds));
            }
        }

        else -> {
            // Anything under an hour, including zero or negative input, prints truncated minutes.
            // For example, 150 seconds gives "2 Minutes".
            String.format("%01d Minutes", TimeUnit.SECONDS.toMinutes(seconds));
        }
    }
}

fun formatCountdown(startTime: Long, remainingMillis: Long): String {
    var result = "";
    var diffTime = remainingMillis;

    val days = TimeUnit.MILLISECONDS.toDays(diffTime);
    // Hours and minutes are remainders after removing whole days and hours. For example, 90061000
    // ms prints "01 : 01 : 01".
    val hour = TimeUnit.MILLISECONDS.toHours(diffTime) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diffTime));
    val minute = TimeUnit.MILLISECONDS.toMinutes(diffTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffTime));
    val second = TimeUnit.MILLISECONDS.toSeconds(diffTime);
    val second2 = second - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diffTime));

    result = if (days == 0L) {
        String.format("%02d : %02d : %02d", 0, hour, minute);
    } else {
        String.format("%02d : %02d : %02d", days, hour, minute);
    }
    return result;
}
