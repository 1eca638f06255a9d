/*
 * Receives the step whose highlight or next button was tapped.
 */
package com.jalvavo.music.module.user.guide

interface StepCallback {
    fun onStepClicked(step: Step)
}
