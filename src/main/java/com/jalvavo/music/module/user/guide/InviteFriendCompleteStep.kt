/*
 * Final popup after a successful share, showing the share texts and a Close button.
 */
package com.jalvavo.music.module.user.guide

import android.app.Activity
import com.jalvavo.music.getResources2 as getResource
import com.jalvavo.music.getString2
import com.music.free.online.infinity.R

class InviteFriendCompleteStep(activity: Activity, callback: StepCallback): TextGuideStep(activity, getResource().getString(R.string.share_successful), getString2(R.string.share_newbie), getString2(R.string.Close), callback) {

    init {
        // Replaces the onStepClicked listener set by TextGuideStep, so Close only dismisses this
        // popup.
        nextButton.setOnClickListener {
            dismissGuide()
        }
    }

}
