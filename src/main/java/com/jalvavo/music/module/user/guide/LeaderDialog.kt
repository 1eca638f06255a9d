package com.jalvavo.music.module.user.guide

import android.support.v7.widget.RecyclerView
import com.jalvavo.music.fragments.toolbar.BaseFragment

/**
 * Leads a new user through the wallet's first tasks: check in, then invite friends. Each step
 * closes when the user goes on from it, and the next one opens.
 */
class LeaderDialog(private val fragment: BaseFragment, private val recyclerView: RecyclerView) : StepCallback {

    private var steps: List<Step> = emptyList()
    private var current = -1

    /** Shows the first step; false when the screen is gone and nothing can be shown. */
    fun tryShow(): Boolean {
        if (fragment.activity == null || current >= 0) {
            return false
        }
        steps = listOf<Step>(CheckInStep(fragment, recyclerView, this), InviteFriendStep(fragment, recyclerView, this))
        current = 0
        steps[0].show()
        return true
    }

    override fun onStepClicked(step: Step) {
        if (step.dismissGuide() && current + 1 < steps.size) {
            current++
            steps[current].show()
        }
    }
}
