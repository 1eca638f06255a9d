/*
 * Auto-advances the pager one page every individual milliseconds, wrapping from the last page to
 * the first. A single AutoPlayRunnable reposts itself while paused is true. Touches stop it on
 * press and restart it on release, and window visibility starts or stops it through
 * updateAutoPlay.
 */
package com.jalvavo.music.views

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class CycleViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A held finger stops auto-play; lifting or cancelling schedules the next switch one full
        // interval later.
        when (event?.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                paused = false
                removeCallbacks(autoPlayTask)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                paused = true
                postDelayed(autoPlayTask, individual)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    var individual = 3000L
    private var paused = false
    private val autoPlayTask = AutoPlayRunnable()
    var currentPage = 0
    private var isViewVisible = false

    private inner class AutoPlayRunnable : Runnable {
        override fun run() {
            // Stops the loop once paused is false; needs a non-null adapter.
            if (paused) {
                currentPage = currentItem + 1
                // With 3 pages and item 2 showing, currentPage becomes 3 and wraps to 0.
                if (currentPage >= adapter!!.count) currentPage = 0
                setCurrentItem(currentPage)
                postDelayed(this, individual)
            }
        }

    }

    //控制 ViewPager 的自动切换
    fun updateAutoPlay() {
        // Starting switches a page at once and then schedules the loop. Stopping happens only
        // while it runs, so repeated calls with unchanged visibility do nothing.
        if (isViewVisible && !paused) {
            //启动
            currentPage = currentItem + 1
            if (currentPage >= adapter!!.count) currentPage = 0
            setCurrentItem(currentPage)
            postDelayed(autoPlayTask, individual)
            paused = true
        } else if (!isViewVisible && paused) {
            removeCallbacks(autoPlayTask)
            paused = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isViewVisible = false
        updateAutoPlay()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        isViewVisible = visibility == View.VISIBLE
        updateAutoPlay()
    }

    override fun onVisibilityChanged(changedView: View?, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Re-evaluates using the last window visibility; isViewVisible is not changed here.
        updateAutoPlay()
    }
}
