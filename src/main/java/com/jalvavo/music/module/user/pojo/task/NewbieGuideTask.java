/*
 * Defines the "NewbieGuide" task, labelled with Complete_newbie_task and Share, plus a static test
 * of whether the current user has finished it.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.music.free.online.infinity.R;

public class NewbieGuideTask extends TaskBase {
    public NewbieGuideTask() {
        super("NewbieGuide",
                MusicApplication.instance
                        .getString(
                                R.string.Complete_newbie_task),
                R.drawable.icon_task_finish_guide,
                MusicApplication.instance.getString(
                        R.string.Share),
                MusicApplication.instance.getString(
                        R.string.Complete_newbie_task));
    }

    /**
     * Completion means TaskManager holds at least one "NewbieGuide" record for the user's HiId,
     * with no date filter; with no loaded user the lookup is skipped and false is returned.
     */
    public static boolean isGuideCompleted() {
        UserBen userBen = UserManager.getInstance().loadUser();
        return userBen != null && !TaskManager
                .getInstance().findRecords(userBen.getHiId(), "NewbieGuide").isEmpty();
    }

}
