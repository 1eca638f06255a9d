/*
 * Defines the "ShareIncome" task; Show_off_my_income gives the description and, through
 * AppHelperKt.getString2, the detail text, with Share as action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class ShareIncomeTask extends TaskBase {
    public ShareIncomeTask() {
        super("ShareIncome",
                MusicApplication.instance.getString(R.string.Show_off_my_income),
                R.drawable.icon_task_share_income,
                MusicApplication.instance.getString(R.string.Share),
                AppHelperKt.getString2(R.string.Show_off_my_income));

    }
}
