/*
 * Highlights one RecyclerView row. show() registers a one-shot layout listener and scrolls to
 * scrollPosition. After the resulting layout, a posted task measures the row and scrolls it down
 * if it sits too high. It then clears that rect in the dimmed GuideView, places the title and
 * description panel above or below it, and fills the texts. By default, tapping the clear rect
 * reports the step to the callback; subclasses install their own handler with
 * setOnGuideClickListener.
 */
package com.jalvavo.music.module.user.guide

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalvavo.music.getResources2 as getResource
import com.jalvavo.music.getVisibleRect
import com.jalvavo.music.views.GuideView
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

/**
 * scrollPosition must be set before show(), as subclasses do in their init blocks.
 */
open class RecyclerGuideStep(activity: Activity , private val recycleView: RecyclerView, private val title: String, private val desc: String, val callback: StepCallback, var scrollPosition: Int = 0) : BaseStep(activity) {


    init {
        layout = GuideView(activity)
        layout.setBackgroundColor(getResource().getColor(R.color.black_75))
        (layout as GuideView).setOnLucencyRectClickListener { callback.onStepClicked(this) }
    }

    override fun show() {
        scrollAndPosition(recycleView, scrollPosition)
        super.show()
    }

    private fun positionGuideView(recycler: RecyclerView) {
        layout.post {
            val textView = View.inflate(activity, R.layout.layout_task_guide_text_part, null)
            val layoutManager = recycler.layoutManager!!
            val lucencyRect = getVisibleRect(layoutManager.findViewByPosition(scrollPosition))
            val baseline = DensityUtil.dp2px(150f)
            // Keeps the row at least 150dp from the top. If the baseline is 450px and the row top
            // is 100px, the list scrolls by -350 and the rect moves down to a top of 450.
            if(lucencyRect.top < baseline) {
                val scrollY = baseline - lucencyRect.top
                recycler.scrollBy(0, -scrollY.toInt())
                lucencyRect.top += scrollY
                lucencyRect.bottom += scrollY
            }

            (layout as GuideView).setLucencyPart(lucencyRect)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if(lucencyRect.centerY() > DensityUtil.screenHeight/2) {
                // bottom
                params.gravity = Gravity.BOTTOM
                params.bottomMargin = DensityUtil.screenHeight - lucencyRect.top.toInt() + DensityUtil.dp2px(30f)
            } else {
                // Bottom placement ends 30dp above the row; top placement starts 30dp below its
                // bottom.
                params.topMargin = lucencyRect.bottom.toInt() + DensityUtil.dp2px(30f)
            }
            (layout as GuideView).addView(textView, params)
            setupTexts()
        }
    }

    private fun scrollAndPosition(recycler: RecyclerView, position: Int) {
        recycler.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself, so the guide is positioned once per show().
                recycler.removeOnLayoutChangeListener(this)
                positionGuideView(recycler)
            }

        })
        // The listener is added first, so the layout caused by this scroll reaches it.
        recycler.scrollToPosition(position)
    }

    private fun setupTexts() {
        initViews()
        titleView.gravity = Gravity.START
        titleView.setText(title)
        descriptionView.setText(desc)
    }

    fun setOnGuideClickListener(listener: (event: MotionEvent)->Unit) {
        (layout as GuideView).setOnLucencyRectClickListener { event -> event?.let(listener) }
    }

}
