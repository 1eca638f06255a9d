package com.jalvavo.music.module.user.guide

/**
 * One step of the newbie guide, shown over the screen until the user goes on.
 */
interface Step {
    fun show()

    /** Closes the step; false when only an inner step closed and this one stays. */
    fun dismissGuide(): Boolean

    fun isGuiding(): Boolean
}
