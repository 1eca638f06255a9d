/*
 * Check-in step of the newbie guide. It highlights the check-in task row in the user list, and a
 * tap on the highlight requests the check-in reward. A success, or a failure reporting the task as
 * already finished, hides the highlight and opens a CheckInCompleteStep popup. isGuiding() and
 * dismissGuide() treat the popup and the highlight as one step, closing the popup first.
 */
package com.jalvavo.music.module.user.guide

import android.support.v7.widget.RecyclerView
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.getString2
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.home.UserAdapter
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.net.NormalBean
import com.jalvavo.music.net.error.ErrorCodes
import com.music.free.online.infinity.R

class CheckInStep(private val fragment: BaseFragment, recycleView: RecyclerView, callback: StepCallback): RecyclerGuideStep(fragment.activity!!, recycleView, getString2(R.string.check_in_step_title), getString2(R.string.check_in_step_desc), callback) {

    private val checkInCompleteStep: CheckInCompleteStep by lazy {
        CheckInCompleteStep(activity, callback)
    }

    init {
        // The highlighted row is the adapter index of the task named CheckIn. The adapter must be
        // a UserAdapter or this cast throws.
        scrollPosition = (recycleView.adapter as UserAdapter).findTaskIndex("CheckIn")
        setOnGuideClickListener {
            requestCheckInReward()
        }
    }

    private fun requestCheckInReward() {
        UserActions.checkIn(object: DefaultCallback<NormalBean>(){
            override fun onSuccess(t: NormalBean) {
                showCheckInResult(t)
            }

            override fun onFailure(type: String, msg: String) {
                // Other failure types leave the highlight showing and open no popup.
                if(ErrorCodes.isTaskFinished(type)) {
                    showCheckInResult(null)
                }
            }
        })

    }

    private fun showCheckInResult(result: NormalBean?) {
        // The highlight is hidden before the popup is shown, because once the popup is guiding,
        // dismissGuide() would close the popup instead.
        dismissGuide()
        checkInCompleteStep.show()
    }


    override fun isGuiding() = checkInCompleteStep.isGuiding() || super.isGuiding()

    /**
     * Returns false after closing only the popup, so a second call is needed to end the step
     * itself.
     */
    override fun dismissGuide() = if(checkInCompleteStep.isGuiding()) {
        checkInCompleteStep.dismissGuide()
        false
    } else {
        super.dismissGuide()
    }


}
