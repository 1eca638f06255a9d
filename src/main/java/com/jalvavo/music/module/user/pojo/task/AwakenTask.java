/*
 * Defines the "Awaken" task entry, giving TaskBase its key, the Inform_your_friends text as
 * description and detail, its icon, and no action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class AwakenTask extends TaskBase {
    public AwakenTask() {
        super("Awaken",
                AppHelperKt.getString2(
                        R.string.Inform_your_friends),
                R.drawable.icon_task_inform_friends, "",
                MusicApplication.instance.getString(
                        R.string.Inform_your_friends));
    }
}
