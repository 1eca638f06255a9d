/*
 * Newbie guide popup shown after check-in, with fixed check-in-complete title and description and
 * a proceed button, built on TextGuideStep.
 */
package com.jalvavo.music.module.user.guide

import android.app.Activity
import com.jalvavo.music.getString2
import com.music.free.online.infinity.R

class CheckInCompleteStep(activity: Activity, callback: StepCallback): TextGuideStep(activity, getString2(R.string.check_in_step_complete), getString2(R.string.check_in_step_complete_desc), getString2(R.string.got_it_and_proceed), callback) {


}
