/*
 * Defines the "BeAwakened" task with an empty description and an empty action label; only its icon
 * and detail text come from resources.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.music.free.online.infinity.R;

public class BeAwakenedTask extends TaskBase {
    public BeAwakenedTask() {
        super("BeAwakened", "", R.drawable.icon_task_be_awaked,
                "",
                AppHelperKt.getString2(
                        R.string.Reactivated_via_friend_message));
    }
}
