/*
 * Opens a video by id, first through the YouTube app's URI scheme, then through its web address.
 */
package music.commonlibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class YoutubeUtils {

    /** Opens the video in the YouTube app, or in a browser when there is none. */
    public static void playVideo(Activity activity, String videoId, String title) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        app.putExtra(Intent.EXTRA_TITLE, title);
        try {
            activity.startActivity(app);
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the vnd.youtube scheme; the same id and title go
            // into a standard watch URL.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            web.putExtra(Intent.EXTRA_TITLE, title);
            try {
                activity.startActivity(web);
            } catch (ActivityNotFoundException e2) {
                // With no handler for either intent, the failure is only logged and the caller is
                // not told.
                Logger.error("YoutubeUtils", "no app plays " + videoId);
            }
        }
    }
}
