/*
 * Overlay that paints rounded rectangles in a transparent color with an SRC_IN transfer mode and
 * reports single taps that land inside any of them. Callers set the rects and corner radius, which
 * are read on every draw. Taps go through a lazily built gesture detector, and the view consumes
 * every touch.
 */
package com.jalvavo.music.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.support.v4.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.jalvavo.music.getResources2
import music.commonui.utils.DensityUtil

open class GuideView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    interface OnLucencyRectClickListener {
        fun onLucencyRectClick(event: MotionEvent?)
    }

    private val lucencyPaintDelegate = lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            color = getResources2().getColor(android.R.color.transparent)
            isAntiAlias = true
            // Inside apply, setLayerType resolves to the view, since Paint has no such method, so
            // first use of this paint switches the view to a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    private val lucencyPaint by lucencyPaintDelegate

    /**
     * setLucencyPart replaces the whole array; null means nothing is drawn or hit-tested.
     */
    private var lucencyRects: Array<out RectF>? = null
    private var clickListener: OnLucencyRectClickListener? = null
    private var cornerRadius = DensityUtil.dp2px(5f).toFloat()
    private val gestureDetectorDelegate = lazy {
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                lucencyRects?.forEach {
                    // Tests screen-absolute rawX/rawY, while onDraw uses the same rects in view
                    // coordinates. A null event is tested at (0, 0). Each overlapping rect fires
                    // the listener, so one tap can notify it more than once.
                    if (it.contains(e?.rawX ?: 0f, e?.rawY ?: 0f)) {
                        clickListener?.onLucencyRectClick(e)
                    }
                }

                return super.onSingleTapUp(e)
            }
        })
    }
    private val gestureDetector by gestureDetectorDelegate

    fun setOnLucencyRectClickListener(listener: OnLucencyRectClickListener?) {
        clickListener = listener
    }

    /**
     * Wraps the lambda in the interface so both setters share clickListener.
     */
    fun setOnLucencyRectClickListener(listener: (MotionEvent?) -> Unit) {
        clickListener = object : OnLucencyRectClickListener {
            override fun onLucencyRectClick(event: MotionEvent?) {
                listener(event)
            }
        }
    }

    fun setLucencyPart(vararg rect: RectF) {
        lucencyRects = rect
    }

    fun setRound(radius: Float) {
        cornerRadius = radius
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.save()
        lucencyRects?.forEach {
            canvas?.drawRoundRect(it, cornerRadius, cornerRadius, lucencyPaint)
        }

        canvas?.restore()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(event)
        // Always true, so touches never reach views beneath the overlay.
        return true
    }
}
