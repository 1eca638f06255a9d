/*
 * Defines the "InvitationInput" task; its description reads Enter_your_invitation_code while its
 * detail text reads the separate Enter_invitation_code resource, with Enter as action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class InvitationInputTask extends TaskBase {
    public InvitationInputTask() {
        super("InvitationInput",
                MusicApplication.instance.getString(
                        R.string.Enter_your_invitation_code),
                R.drawable.icon_task_enter,
                MusicApplication.instance.getString(
                        R.string.Enter),
                MusicApplication.instance.getString(R.string.Enter_invitation_code));

    }
}
