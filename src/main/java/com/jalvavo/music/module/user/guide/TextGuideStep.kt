/*
 * Text popup whose texts and header image follow newbie-guide progress. On each show() it counts
 * how many of check-in, app share and friend invitation are done, then picks the image for that
 * count. When all three are done, it replaces the given title, description and button text with
 * completion texts. By default, its next button reports the step to the callback.
 */
package com.jalvavo.music.module.user.guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.jalvavo.music.getResources2 as getResource
import com.jalvavo.music.getString2
import com.jalvavo.music.module.user.actions.TaskManager
import com.jalvavo.music.module.user.pojo.task.CheckInTask
import com.jalvavo.music.module.user.pojo.task.InvitationFatherTask
import com.jalvavo.music.module.user.pojo.task.ShareAppTask
import com.music.free.online.infinity.R

open class TextGuideStep(activity: Activity, private val title: String, private val desc: String, private val btn: String, callback: StepCallback) : BaseStep(R.layout.layout_task_guide_first, activity) {

    private val titleImage: ImageView = layout.findViewById<ImageView>(R.id.title_image)
    /**
     * Subclasses such as InviteFriendCompleteStep replace this click listener.
     */
    val nextButton: TextView = layout.findViewById<TextView>(R.id.next_btn)


    init {
        nextButton.setOnClickListener {
            callback.onStepClicked(this)
        }
    }


    override fun show() {
        // Texts and image are set after super.show(), so they reflect progress at each show, not
        // at construction.
        super.show()
        val step = computeCompletedSteps()
        updateTexts(step)
        updateImage(step)
    }

    private fun updateTexts(step: Int) {
        if(isFinalStep(step)) {
            // The title is formatted with the NewbieGuide task's points; that task must exist or
            // this throws.
            titleView.text = getResource().getString(R.string.step_complete, TaskManager.getInstance().getTask("NewbieGuide")!!.point)
            descriptionView.text = getString2(R.string.step_complete_desc)
            nextButton.text = getString2(R.string.Close)
        }else{
            titleView.text = title
            descriptionView.text = desc
            nextButton.text = btn
        }
    }

    private fun updateImage(step: Int) {
        val image = if(step == 0) {
            R.drawable.step_begin_title
        } else if(step == 1) {
            R.drawable.first_step_completed
        } else if(step == 2) {
            R.drawable.second_step_completed
        }else {
            R.drawable.all_step_completed
        }
        titleImage.setImageResource(image)
    }


    /**
     * Ranges from 0 to 3. For example, checked in and shared but no invitation gives 2, which
     * selects the second-step image and the normal texts.
     */
    private fun computeCompletedSteps(): Int {
        var step = 0
        if(CheckInTask.hasCheckedIn()) {
            step++
        }
        if(ShareAppTask.isAppShared()) {
            step++
        }
        if(InvitationFatherTask.hasInvitedFriends()) {
            step++
        }
        return step
    }

    private fun isFinalStep(step: Int) = step == 3


}
