/*
 * Defines the "ShareApp" task, labelled with Share_with_friends and Share, plus a static check of
 * whether the current user has shared the app.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.music.free.online.infinity.R;

public class ShareAppTask extends TaskBase{
    public ShareAppTask() {
        super("ShareApp",
                MusicApplication.instance.getString(R.string.Share_with_friends),
                R.drawable.icon_task_share_app,
                MusicApplication.instance.getString(R.string.Share),
                MusicApplication.instance.getString( R.string.Share_with_friends));

    }

    /**
     * True once any "ShareApp" record exists for the user's HiId, with no date filter; a missing
     * user returns false before TaskManager is queried.
     */
    public static boolean isAppShared() {
        UserBen userBen = UserManager.getInstance().loadUser();
        return userBen != null && !TaskManager.getInstance().findRecords(userBen.getHiId(), "ShareApp").isEmpty();
    }
}
