/*
 * Defines the "BindEmail" task; its description and detail text both read the Bind_Email string,
 * and its action label reads the Bind string.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class BindEmailTask extends TaskBase {

    public BindEmailTask() {
        super("BindEmail", MusicApplication.instance.getString(R.string.Bind_Email),
                R.drawable.icon_task_bind_email,
                MusicApplication.instance.getString(R.string.Bind),
                MusicApplication.instance.getString(R.string.Bind_Email));
    }

}
