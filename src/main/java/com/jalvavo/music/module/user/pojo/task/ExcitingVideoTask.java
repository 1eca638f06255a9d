/*
 * Defines the "ExcitingVideo" task with no action label; description and detail text both read
 * Incentive_video_task_title, the description through AppHelperKt.getString2.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class ExcitingVideoTask extends TaskBase {
    public ExcitingVideoTask() {
        super("ExcitingVideo",
                AppHelperKt.getString2(
                        R.string.Incentive_video_task_title),
                R.drawable.icon_task_inform_excitingvideo,
                "",
                MusicApplication.instance.getString(
                        R.string.Incentive_video_task_title));

    }
}
