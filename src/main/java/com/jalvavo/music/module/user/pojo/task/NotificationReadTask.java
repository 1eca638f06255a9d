/*
 * Defines the "NotificationRead" task; Interact_notifications supplies description and detail
 * text, icon_task_notification_click the icon, and Share the action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class NotificationReadTask extends TaskBase {
    public NotificationReadTask() {
        super("NotificationRead",
                MusicApplication.instance.getString(
                        R.string.Interact_notifications),
                R.drawable.icon_task_notification_click,
                MusicApplication.instance.getString(
                        R.string.Share), MusicApplication
                .instance.getString(R.string.Interact_notifications));

    }
}
