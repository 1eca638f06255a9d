package com.jalvavo.music.views

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

class UserGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int =0) : GuideView(context, attrs, defStyle){

    /**
     * Set in onFinishInflate, so the inflated layout must contain R.id.confirm_btn.
     */
    private lateinit var confirmBtn :TextView
    private var guideView: View? = null
    private var pinView : View? = null

    /**
     * Receives both callbacks; when null, taps still change the view but nobody is told.
     */
    var guideOption: GuideOptions.GuideListener? = null

    companion object GuideOptions {
        interface GuideListener{
            fun onConfirm()
            fun onDismiss()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        confirmBtn  = findViewById(R.id.confirm_btn)
        confirmBtn.setOnClickListener {
            confirm()
        }
    }

    private fun confirm() {
        // Replacing the listener means confirm runs at most once per inflation; later taps only
        // dismiss.
        confirmBtn.setOnClickListener {
            dismiss()
        }

        confirmBtn.setText(R.string.I_Know)

        // Only when highlightRect is set is it passed as the single rect to setLucencyPart and the
        // view redrawn.
        if (highlightRect != null) {
            val array = arrayOf(highlightRect!!)
            setLucencyPart(*array)
            invalidate()
        }

        // Removes the current guide and pin views before adding new ones.
        if(guideView != null){
            removeView(guideView)
            removeView(pinView)
            addGuideViews()
        }
        guideOption?.onConfirm()
    }

    private fun dismiss() {
        guideOption?.onDismiss()
    }

    private var targetRect: RectF? = null

    /**
     * Measures the card at most the screen width minus 20 dp wide and the screen height tall, then
     * fixes that size in its params. The card sits 50 dp below targetRect.bottom, centred
     * horizontally. targetRect and highlightRect must both be non-null here, or the !! throws.
     */
    private fun addGuideViews() {
        val guideStore = View.inflate(context, R.layout.layout_user_guide_task, null)
        guideStore.measure(MeasureSpec.makeMeasureSpec(DensityUtil.screenWidth -DensityUtil.dp2px(20f), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DensityUtil.screenHeight, MeasureSpec.AT_MOST))

        val width = guideStore.measuredWidth
        val height = guideStore.measuredHeight

        val params = FrameLayout.LayoutParams(width, height)
        params.topMargin = (targetRect!!.bottom + DensityUtil.dp2px(50f)).toInt()
        params.gravity = Gravity.CENTER_HORIZONTAL

        val pin = View(context)
        // The pin is 4 dp wide and as tall as the card, starting 5 dp above the target's bottom at
        // highlightRect.right minus 5 dp.
        val pinParams = FrameLayout.LayoutParams(DensityUtil.dp2px(4f),guideStore.measuredHeight)
        pinParams.topMargin = (targetRect!!.bottom - DensityUtil.dp2px(5f)).toInt()
        pinParams.leftMargin = (highlightRect!!.right - DensityUtil.dp2px(5f)).toInt()
        pin.setBackgroundResource(R.drawable.pin)
        pin.layoutParams = pinParams
        // The pin is added before the card, so the card draws above it where they overlap.
        addView(pin , pinParams)
        addView(guideStore, params)
    }

    private var highlightRect: RectF? = null
}
