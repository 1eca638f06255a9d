/*
 * Defines the "BindMobile" task; its description and detail text both read the Bind_Mobile string,
 * and its action label reads the shared Bind string.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class BindMobileTask extends TaskBase {

    public BindMobileTask() {
        super("BindMobile", MusicApplication.instance.getString(R.string.Bind_Mobile),
                R.drawable.icon_task_bind_mobile,
                MusicApplication.instance.getString(R.string.Bind),
                MusicApplication.instance.getString(R.string.Bind_Mobile));
    }
}
