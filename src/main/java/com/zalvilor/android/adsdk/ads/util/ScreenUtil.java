/*
 * Converts between pixels and dp using the display density. Width and height divide pixels by
 * density and truncate, e.g. 1080 px at density 2.75 gives 392 dp. dipToPx adds 0.5 to round, so
 * 10 dp gives 28 px.
 */
package com.zalvilor.android.adsdk.ads.util;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Screen width in dp. */
    public static int getScreenWidth(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels / density(context));
    }

    /** Screen height in dp. */
    public static int getScreenHeight(Context context) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels / density(context));
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * density(context) + 0.5f);
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
