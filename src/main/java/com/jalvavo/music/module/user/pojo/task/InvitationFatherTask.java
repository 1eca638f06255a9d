/*
 * Defines the "InvitationFather" task, labelled with the Invite_friends and Invite strings, plus a
 * static check of whether the current user has any invited friends.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.db.UserConfig;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.music.free.online.infinity.R;

public class InvitationFatherTask extends TaskBase {
    public InvitationFatherTask() {
        super("InvitationFather",
                MusicApplication.instance.getString( R.string.Invite_friends),
                R.drawable.icon_task_invite,
                MusicApplication.instance.getString(R.string.Invite),
                MusicApplication.instance
                        .getString( R.string.Invite_friends));

    }

    /**
     * Needs both a loaded user and a current UserConfig; if either is null, or the friends total
     * is 0 or below, the result is false. The short-circuit order keeps getFriendsTotal from
     * running on a null config.
     */
    public static boolean hasInvitedFriends() {
        UserBen userBen = UserManager.getInstance().loadUser();
        UserConfig currentConfig = UserManager.getInstance().getCurrentConfig();
        return userBen != null && currentConfig != null && currentConfig
                .getFriendsTotal() > 0;
    }
}
