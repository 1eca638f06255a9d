/*
 * Reuses the share-success dialog for the share-app task. It sets the title, hides the subtitle,
 * fills the bonus line with the ShareApp task's point reward and sets the share prompt. It logs
 * the step1 analytics event each time it is shown.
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

open class ShareAppTaskDialog(context: Context) :
    ShareSuccessDialog(
        context,
        R.style.dialog
    ) {

    override fun populateViews() {
        super.populateViews()
        titleText.text = getString2(R.string.share_successful)
        subtitleText.visibility = View.GONE
        // If no ShareApp task is registered, point is null and the formatted text shows "null" in
        // its place.
        val point = TaskManager.getInstance().getTask("ShareApp")?.point
        val points = String.format(
            getString2(R.string.wanna_more_coins),
            point
        )
        // Html.fromHtml parses the formatted string as markup, so the resource text can carry
        // styling tags.
        bonusText.text = Html.fromHtml(points)
        shareText.text = getString2(R.string.share_with_your_friends)
    }



    override fun show() {
        super.show()
        Analytics.logEvent("task_dialog_invite_step1")
    }


}
