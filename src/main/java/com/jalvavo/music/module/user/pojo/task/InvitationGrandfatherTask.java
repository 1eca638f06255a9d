/*
 * Defines the task keyed "InvitationGrandFather" with a capital F, using subinvite_friend as
 * description and detail text and Enter as the action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class InvitationGrandfatherTask extends TaskBase {
    public InvitationGrandfatherTask() {
        super("InvitationGrandFather",
                MusicApplication.instance.getString(R.string.subinvite_friend), R
                .drawable.icon_task_subinvite,
                MusicApplication.instance.getString(R.string.Enter),
                MusicApplication.instance.getString(R.string.subinvite_friend));
    }
}
