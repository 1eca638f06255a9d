package music.commonui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen measures in px, read once by init (at application start), and dp conversion.
 */
public class DensityUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    /** The screen's density in dpi, as BitmapFactory.Options.inTargetDensity takes it. */
    public static int targetDensity;

    public static void init(Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        targetDensity = metrics.densityDpi;
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** dp to px, rounded: 10 dp at density 2.0 is 20 px. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
