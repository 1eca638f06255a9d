/*
 * Reuses the share-success dialog for the share-content task. It keeps only the invite group
 * visible, shows the ShareContent task's point reward and a share-with-media prompt, and logs the
 * step3 analytics event each time it is shown.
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

open class ShareContentTaskDialog(context: Context)
    : ShareSuccessDialog(context, R.style.dialog) {



    override fun populateViews() {
        super.populateViews()
        titleText.text = getString2(R.string.share_successful)
        // Unlike the share-app and share-income variants, which only hide the subtitle, this one
        // switches layout groups: invite shown, success and WhatsApp hidden.
        inviteGroup.visibility = View.VISIBLE
        successGroup.visibility = View.GONE
        whatsappGroup.visibility = View.GONE
        val point = TaskManager.getInstance().getTask("ShareContent")?.point
        val points = String.format(getString2(R.string.wanna_more_coins), point)
        bonusText.text = Html.fromHtml(points)
        shareText.text = getString2(R.string.share_with_media)
    }

    override fun onBottomClicked() {
        super.onBottomClicked()
    }

    override fun show() {
        super.show()
        Analytics.logEvent("task_dialog_invite_step3")
    }

}
