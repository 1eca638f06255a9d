/*
 * Registers the app's two notification channels on API 26 or later.
 */
package music.commonlibrary.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Creates the notification channels the app posts to: "1" for the now-playing notification,
 * "hi_channel_01" for the update notifications.
 */
public class NotificationInitializer {
    private static final NotificationInitializer instance = new NotificationInitializer();

    public static NotificationInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Channels only exist from API 26; older versions post without them, so there is nothing
        // to create.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel playing = new NotificationChannel("1", "Now playing", NotificationManager.IMPORTANCE_LOW);
        playing.setShowBadge(false);
        // Creating a channel whose id already exists does not reset the importance or badge
        // setting the user chose, so init can run again.
        manager.createNotificationChannel(playing);
        manager.createNotificationChannel(new NotificationChannel("hi_channel_01", "Updates", NotificationManager.IMPORTANCE_HIGH));
    }
}
