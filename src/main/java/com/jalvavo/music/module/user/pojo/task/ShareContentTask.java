/*
 * Defines the "ShareContent" task; share_the_content_v2 gives both description and detail text,
 * and Share gives the action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class ShareContentTask extends TaskBase{
    public ShareContentTask() {
        super("ShareContent",
                MusicApplication.instance.getString(R.string.share_the_content_v2),
                R.drawable.icon_task_share_content,
                MusicApplication.instance.getString(R.string.Share),
                MusicApplication.instance.getString( R.string.share_the_content_v2));

    }

}
