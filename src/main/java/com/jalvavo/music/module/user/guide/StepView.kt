/*
 * Exposes the root View of a guide step to its users.
 */
package com.jalvavo.music.module.user.guide

import android.view.View

interface StepView {

    val view: View
}
