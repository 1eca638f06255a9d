/*
 * Defines the "GoldTimer" task: Hourly_rewards_v2 supplies description and detail text, the latter
 * via AppHelperKt.getString2, icon_task_count_down the icon, and Share the action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class GoldTimerTask extends TaskBase {
    public GoldTimerTask() {
        super("GoldTimer",
                MusicApplication.instance.getString(
                        R.string.Hourly_rewards_v2),
                R.drawable.icon_task_count_down,
                MusicApplication.instance.getString(
                        R.string.Share), AppHelperKt.getString2(
                        R.string.Hourly_rewards_v2));

    }
}
