/*
 * Reuses the share-success dialog for the share-income task. It hides the subtitle, shows the
 * ShareIncome task's point reward and a show-off-income prompt, and logs the step2 analytics event
 * each time it is shown.
 */
package com.jalvavo.music.dialog.task

import android.content.Context
import android.text.Html
import android.view.View
import com.jalvavo.music.dialogs.ShareSuccessDialog
import com.jalvavo.music.getString2
import com.jalvavo.music.module.user.actions.TaskManager
import com.music.free.online.infinity.R
import music.commonlibrary.analytics.Analytics

open class ShareIncomeTaskDialog(context: Context)
    : ShareSuccessDialog(context, R.style.dialog) {

    override fun populateViews() {
        super.populateViews()
        titleText.text = getString2(R.string.share_successful)
        subtitleText.visibility = View.GONE
        // A missing ShareIncome task leaves point null, which the format call prints as "null".
        val point = TaskManager.getInstance().getTask("ShareIncome")?.point
        val points = String.format(getString2(R.string.wanna_more_coins), point)
        bonusText.text = Html.fromHtml(points)
        shareText.text = getString2(R.string.Show_off_my_income)

    }



    override fun show() {
        super.show()
        Analytics.logEvent("task_dialog_invite_step2")
    }

}
