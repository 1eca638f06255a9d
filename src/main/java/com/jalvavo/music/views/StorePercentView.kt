/*
 * Draws a rounded progress bar for a 0–1 fraction: a background outline, a fill whose width
 * follows percent, and a label showing the whole percent or, at 1 and above, an "Available"
 * string. Colors, corner radius, text size and the starting percent are read from styled
 * attributes in init. onDraw paints the background path, then FillPainter, then TextPainter on the
 * same canvas. Setting percent redraws the view, and animatePercent runs it up from 0.
 */
package com.jalvavo.music.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.jalvavo.music.AppIds
import com.jalvavo.music.getString2
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

class StorePercentView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int =0) : View(context, attr, defStyle) {
    /**
     * Corner radius in pixels. A clip path is created only if this is above 0 during init, so
     * raising it later adds no background or clipping.
     */
    var radius: Float = 0f
    /**
     * 0.0-1.0
     */
    var percent: Float = 0f
        set(value) {
            // Stored without clamping; values above 1 are allowed, and FillPainter caps only the
            // fill width.
            field = value
            invalidate()
        }

    private val fillPainter = FillPainter()
    private val textPainter = TextPainter()

    private val clipPaint = AntiAliasPaint()
    private var clipPath: Path? = null

    private val progressTextColor: Int
    private val availableTextColor: Int


    init {
        // Indices 0–6 below are positions in AppIds.StyleableIds.StorePercentView, so reordering
        // that array changes which attribute each read gets.
        val typeArray = context.obtainStyledAttributes(attr, AppIds.StyleableIds.StorePercentView, defStyle,0)
        radius = typeArray.getDimension(4, 0f)

        fillPainter.getPaint().color = typeArray.getColor(3, 0)
        // Goes through the setter, so invalidate runs during construction.
        percent = typeArray.getFloat(2, 0f)


        clipPaint.color = typeArray.getColor(0, 0)

        progressTextColor = typeArray.getColor(5, 0)
        textPainter.getPaint().textSize = typeArray.getDimension(6, 0f)

        availableTextColor = typeArray.getColor(1, 0)

        typeArray.recycle()

        // With radius 0, clipPath stays null: no background is painted and the fill is not
        // clipped.
        if (radius > 0) {
            clipPath = Path()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Rebuilt on every draw from the measured size, so the outline follows size changes.
        clipPath?.reset()
        clipPath?.addRoundRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), radius, radius, Path.Direction.CW)
        clipPath?.let {
            canvas?.drawPath(it, clipPaint)
        }
        // FillPainter clips the canvas without restoring it, so the text drawn next is clipped to
        // the same rounded outline.
        fillPainter.draw(canvas!!)
        textPainter.draw(canvas)
    }


    fun animatePercent(){
        // ObjectAnimator calls the generated setPercent, which invalidates on each frame; it
        // animates from 0 to the percent value held now, over 500 ms.
        val animator = ObjectAnimator.ofFloat(this, "percent", 0f, percent)
        animator.duration = 500
        animator.start()
    }

    private class AntiAliasPaint : Paint(){
        init {
            isAntiAlias = true
        }
    }

    private inner class FillPainter{
        private var path = Path()
        private val paint = AntiAliasPaint()
        fun getPaint():Paint = paint

        fun draw(canvas: Canvas){

            // Draws only when the truncated whole percent is above 0, e.g. 0.005 gives 0 and draws
            // nothing, while 0.01 draws.
            if ((percent*100).toInt()>0){
                clipPath?.let {
                    canvas.clipPath(it)
                }
                val clipPercent = if (percent > 1f) {
                    1f
                } else {
                    percent
                }

                path.reset()
                // The radii round the top-left and bottom-left corners and leave the right end
                // square; e.g. 0.4 on a 300 px view gives a 120 px fill.
                path.addRoundRect(0f,0f,clipPercent*measuredWidth,measuredHeight.toFloat(), floatArrayOf(radius,radius,0f,0f,0f,0f, radius, radius), Path.Direction.CW)

                canvas.drawPath(path,paint)
            }
        }
    }

    private inner class TextPainter{
        private val paint = AntiAliasPaint()
        fun getPaint():Paint = paint

        fun draw(canvas: Canvas){
            val rect = Rect()
            // At or above 1 the "Available" text is centred; below 1 the value is truncated, so
            // 0.999 shows "99%".
            if (percent >=1f){
                val text = getString2(R.string.Available)
                paint.getTextBounds(text, 0, text.length, rect)
                paint.color= availableTextColor
                // The baseline at (height + text height) / 2 roughly centres the text vertically,
                // e.g. 40 px height and 12 px text gives 26.
                canvas.drawText(text, 0, text.length, (measuredWidth-rect.width()).toFloat()/2f, (measuredHeight.toFloat()+rect.height())/2f, paint)
            }else{
                val text ="${(percent*100).toInt()}%"
                paint.getTextBounds(text, 0, text.length, rect)
                paint.color= progressTextColor
                // Right-aligned with a 10 dp gap from the right edge.
                canvas.drawText(text, 0, text.length, (measuredWidth-rect.width()-DensityUtil.dp2px(10f)).toFloat(), (measuredHeight.toFloat()+rect.height())/2f, paint)
            }
        }
    }
}
