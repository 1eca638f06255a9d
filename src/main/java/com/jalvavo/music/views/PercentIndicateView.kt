/*
 * Circular progress indicator on a TextView. A clockwise arc from twelve o'clock sweeps
 * current/100 of a circle, and the text shows earned points. setCount turns a count into a
 * percentage, animated through the "current" property, and into a point total capped by the task's
 * limit. onMeasure sizes the ring from the measured width.
 */
package com.jalvavo.music.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.TextView
import com.jalvavo.music.db.DataBoxes
import com.jalvavo.music.getResources2
import com.music.free.online.infinity.R

class PercentIndicateView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : TextView(context, attrs, defStyleAttr, defStyleRes) {
    fun animateTo(target: Float, animate: Boolean, duration: Long = 500) {
        if (animate && duration > 0) {
            // ObjectAnimator calls the setter of current by reflection, and that setter
            // invalidates on every frame.
            ObjectAnimator.ofFloat(this, "current", current, target).apply {
                this.duration = duration
                addListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // Fires only when an animation reaches 100 and a listener was set; the
                        // non-animated branch never calls it.
                        if (target == 100f && this@PercentIndicateView::mListen.isInitialized) {
                            mListen.onFinished()
                        }
                    }

                })
                start()
            }
        } else {
            current = target
        }
    }

    interface OnFinishListener {
        fun onFinished()
    }

    lateinit var mListen: OnFinishListener

    init {
        setBackgroundResource(R.drawable.icon_task_music_task_percent)
    }

    var current = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var inset = 0f
    private var outerInset = 0f

    private val tracePaintDelegate = lazy {
        Paint().apply {
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            color = getResources2().getColor(R.color.base_red)
            style = Paint.Style.STROKE
            // Read once, on first draw, so later size changes keep the first stroke width.
            strokeWidth = outerInset - inset
        }
    }
    private val tracePaint by tracePaintDelegate

    private val arcBounds = RectF()

    fun setCount(count: Int) {
        //分数
        var mount = count /3
        // A count of 0 still yields one point's worth.
        if (mount<1){
            mount = 1
        }

        animateTo(
                if (count>=3) 100f else ( count%3 /3.0f * 100f),
                true)
        val task = DataBoxes.provideTaskBox().findByType("ListenMusicVideo")
        if (task != null) {
            // For example, count 7 gives mount 2; with point 10 and upperLimit 15, finalPoint 20
            // is shown as 15.
            val finalPoint = mount * task.point
            val maxPoint = task.upperLimit.toInt()
            this@PercentIndicateView.text = if (finalPoint >= maxPoint) maxPoint.toString() else "" + finalPoint
        }
    }

    companion object {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are 3/32 and 5/32 of the width; at 320 px that gives 30 and 50, a 20 px stroke.
        inset = measuredWidth * 0.09375f
        outerInset = measuredWidth * 0.15625f

        arcBounds.set(inset, inset, measuredWidth - inset, measuredHeight - inset)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawArc(canvas!!)
    }


    private fun drawArc(canvas: Canvas) {
        // Zero progress draws no arc, not even a rounded dot.
        if (current > 0) {
            canvas.drawArc(arcBounds, -90f, getAngle(), false, tracePaint)
        }
    }

    private fun getAngle() = (current / 100f) * 360

    fun setListener(listen: OnFinishListener) {
        this.mListen = listen
    }
}
