package com.jalvavo.music.module.user.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.music.free.online.infinity.R

/**
 * A guide step drawn over the whole activity: its layout (inflated from layoutRes, or set by the
 * subclass) goes into the activity's content frame while the step shows.
 */
abstract class BaseStep(val activity: Activity) : Step {

    lateinit var layout: View
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView

    constructor(layoutRes: Int, activity: Activity) : this(activity) {
        layout = View.inflate(activity, layoutRes, null)
        initViews()
    }

    /** Looks up the title and description in the layout (or in the text part a subclass added). */
    fun initViews() {
        titleView = layout.findViewById(R.id.title)
        descriptionView = layout.findViewById(R.id.desc)
    }

    override fun show() {
        if (!isGuiding()) {
            activity.findViewById<ViewGroup>(android.R.id.content).addView(layout,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun dismissGuide(): Boolean {
        (layout.parent as? ViewGroup)?.removeView(layout)
        return true
    }

    override fun isGuiding() = layout.parent != null
}
