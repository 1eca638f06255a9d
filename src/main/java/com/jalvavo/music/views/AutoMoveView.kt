/*
 * Pans three screen-height background images sideways and cross-fades from each one to the next.
 * Two pan animators take turns: one moves the image on screen, and the other starts when a fade
 * begins and moves the incoming image. When a fade ends, the animators swap roles, so the incoming
 * image keeps its pan position. Each fade's start posts run() two seconds later, which begins the
 * next fade. onDraw reads the animators' fractions on every frame; the animators only invalidate.
 */
package com.jalvavo.music.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import com.jalvavo.music.getResources2
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

class AutoMoveView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : ImageView(context, attrs, defStyleAttr), Runnable {
    /**
     * Decoded during construction because travelDistance needs its width; the other two images are
     * decoded only when selectBitmap first asks for index 1 or 2.
     */
    private var src1 = decodeScaledBitmap(R.drawable.login_bg_one)
    private val src2Delegate = lazy { decodeScaledBitmap(R.drawable.login_bg_two) }
    private val src2 by src2Delegate

    private val src3Delegate = lazy { decodeScaledBitmap(R.drawable.login_bg_three) }
    private val src3 by src3Delegate

    private var currentIndex = 0
    private var drawOffset = 0f
    private var nextOffset = 0f
    private var animating = false
    private var nextBitmap: Bitmap? = null

    private val mPaint = Paint().apply { alpha = 255 }

    private val mNextPaintDelegate = lazy { Paint() }
    private val mNextPaint by mNextPaintDelegate

    /**
     * Only animatedFraction (0 to 1 over 3000 ms) is read, in onDraw; each update just calls
     * invalidate().
     */
    private val moveAnimator = createMoveAnimator()
    private val nextMoveAnimator = createMoveAnimator()

    /**
     * currentAnimator moves the image at currentIndex and nextAnimator moves the incoming one; the
     * roles swap at the end of every fade.
     */
    private var currentAnimator = moveAnimator
    private var nextAnimator = nextMoveAnimator

    private val fadeAnimatorDelegate = lazy { createFadeAnimator() }
    private val fadeAnimator by fadeAnimatorDelegate

    /**
     * Measured from the first image only. The offset runs from 0 to this many pixels leftward, so
     * a first image narrower than the screen makes it negative.
     */
    private var travelDistance = src1.width - DensityUtil.screenWidth

    companion object

    /**
     * Over 1000 ms the outgoing paint fades from 255 to 0 while the incoming one rises from 0 to
     * 255; at 500 ms both are about 127.
     */
    private fun createFadeAnimator(): ValueAnimator {
        return ObjectAnimator.ofInt(0, 255).apply {
            duration = 1000
            addUpdateListener {
                mPaint.alpha = 255 - (it.animatedValue as Int)
                mNextPaint.alpha = it.animatedValue as Int
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    animating = true
                    //advance to next one
                    advance()
                }

                // Restores full opacity before the incoming image becomes current, and clears
                // nextBitmap so onDraw paints a single layer again.
                override fun onAnimationEnd(animation: Animator?) {
                    animating = false
                    mPaint.alpha = 255

                    if (currentAnimator == moveAnimator) {
                        currentAnimator = nextMoveAnimator
                        nextAnimator = moveAnimator
                    } else {
                        currentAnimator = moveAnimator
                        nextAnimator = nextMoveAnimator
                    }

                    currentIndex = (currentIndex + 1) % 3
                    nextBitmap = null
                    invalidate()
                }
            })
        }
    }

    /**
     * Restarts nextAnimator from zero for the incoming image and posts run(), so the next fade
     * starts 2000 ms after this one began.
     */
    private fun advance() {
        postDelayed(this, 2000)
        nextAnimator.start()
        nextBitmap = selectBitmap((currentIndex + 1) % 3)
    }

    private fun createMoveAnimator(): ValueAnimator {
        return ObjectAnimator.ofInt(0, 3000).apply {
            duration = 3000
            addUpdateListener { invalidate() }
        }
    }

    private fun decodeScaledBitmap(resId: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // This bounds-only pass allocates no pixels before the sample size is chosen.
        BitmapFactory.decodeResource(getResources2(), resId, options)
        val originWidth = options.outWidth
        val originHeight = options.outHeight

        // 计算原始比例
        val b = originWidth.toFloat() / originHeight.toFloat()
        // 以机器复杂的那个(高)为比对
        val h = DensityUtil.screenHeight
        // Keeps the aspect ratio at screen height; a 3000x2000 image on a 1000 px tall screen
        // gives 1500.
        val targetWidth = (b * DensityUtil.screenHeight).toInt()
        // 判断原始图片的宽高是否都大于目标尺寸
        if (originWidth > targetWidth && originHeight > h) {
            // 计算缩放比例，这里取整数类型
            val be = Math.min(originWidth / h, originHeight / h)
            options.inSampleSize = be
        }

        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inScaled = true
        options.inTargetDensity = DensityUtil.targetDensity

        var bitmap = BitmapFactory.decodeResource(getResources2(), resId, options)
        // Forces exactly targetWidth by screen height; the first bitmap is recycled only when a
        // new one was returned.
        val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, h, false)
        if (bitmap != scaled) {
            bitmap.recycle()
            bitmap = scaled
        }

        return bitmap
    }

    private fun selectBitmap(index: Int) =
            when (index) {
                0 -> src1
                1 -> src2
                2 -> src3
                else -> src1
            }

    /**
     * The current image is drawn first with mPaint, then the incoming one over it with mNextPaint
     * during a fade, so their alphas blend.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawOffset = travelDistance * currentAnimator.animatedFraction
        canvas?.drawBitmap(selectBitmap(currentIndex), -drawOffset, 0f, mPaint)

        val next = nextBitmap
        if (animating && next != null) {
            nextOffset = travelDistance * nextAnimator.animatedFraction
            canvas?.drawBitmap(next, -nextOffset, 0f, mNextPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts panning only if no fade was ever created and the animator is idle, so reattaching
        // after the cycle has begun restarts nothing.
        if (!fadeAnimatorDelegate.isInitialized() && !currentAnimator.isStarted) {
            currentAnimator.start()
        }
    }


    override fun run() {
        fadeAnimator.start()
    }
}
