/*
 * Reward prompt for one task id, built on LoginHintDialog. populateViews reworks the parent's
 * views: it hides the images, subtitle and bonus line, sets the title from the task id, and fills
 * the share line with the task's points from TaskManager. Pressing the bottom button opens login
 * when no user is loaded and then always closes the dialog.
 */
package com.jalvavo.music.dialog

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.Html
import android.view.View
import com.jalvavo.music.activities.LoginActivity
import com.jalvavo.music.dialogs.LoginHintDialog
import com.jalvavo.music.getDrawable2
import com.jalvavo.music.getString2
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.user.actions.TaskManager
import com.music.free.online.infinity.R

open class TaskDialog(ctx: Context, private val taskId: String) : LoginHintDialog(ctx, R.style.dialog) {

    private val context: Context

    init {
        context = ctx
    }

    override fun populateViews() {
        super.populateViews()
        labelImage.visibility = View.GONE
        topImage.visibility = View.GONE
        topIconTitle.setImageDrawable(getDrawable2(R.drawable.ic_invite_mark))
        titleText.text = getTaskDescription()
        subtitleText.visibility = View.GONE
        bonusText.visibility = View.GONE
        // With the top image hidden, the title's top margin is set to zero so the title sits at
        // the top.
        val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 0
        titleText.layoutParams = layoutParams

        val point = TaskManager.getInstance().getTask(taskId)?.point
        // The claim_more string is formatted with the points and then parsed as HTML, so markup in
        // the resource shows as styled text.
        shareText.text = Html.fromHtml(String.format(getString2(R.string.claim_more), point))
    }

    override fun show() {
        super.show()
    }

    fun getTaskDescription(): String {
        // Any task id not listed here falls back to the share message.
        when (taskId) {
            "CheckIn" -> return getString2(R.string.successfully_checked_in)
            "ListenMusicVideo" -> return getString2(R.string.successfully_checked_in)
            "ExcitingVideo" -> return getString2(R.string.successfully_watched)
            "ShareContent" -> return getString2(R.string.share_successful)
            "GoldTimer" -> return getString2(R.string.successfully_hourly_checked_in)
        }
        return getString2(R.string.share_successful)
    }

    override fun onBottomClicked() {
        super.onBottomClicked()
        if (UserManager.getInstance().loadUser() == null) {
            LoginActivity.start(context, true)
        }
        dismiss()
    }

}
