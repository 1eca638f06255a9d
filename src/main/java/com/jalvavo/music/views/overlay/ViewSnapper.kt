/*
 * Shows one short-lived "snap" view near the bottom of a parent layout and fades it in. If asked,
 * it later fades the view out and removes it. Each public function makes a new SnapSession, and a
 * session keeps nothing but the last parent given. So the snap is tracked only by the fixed id
 * R.id.snap: attach skips if a view with that id exists, and the fade-out looks it up again when
 * it runs. createLayoutParams chooses bottom-anchored params that match the parent's layout type.
 */
package com.jalvavo.music.views.overlay

import android.app.Activity
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalvavo.music.getDimensionPixels
import com.music.free.online.infinity.R
import java.lang.ref.WeakReference
import java.util.ArrayList

object  ViewSnapper{

    private val activities = ArrayList<WeakReference<Activity>>()

    /**
     * With needRemove, a fade-out is scheduled after delay ms even when attach skipped the new
     * view. In that case it fades whichever snap is present at that time.
     */
    fun attachSnap(snap: View, parent: ViewGroup, needRemove: Boolean, delay: Long) {
        val session = SnapSession()
        session.attach(snap, parent)
        if (needRemove) session.scheduleFadeOut(delay, parent)
    }

    /**
     * The cast to T is unchecked, so a wrong type only fails where the caller uses the result.
     */
    fun <T : View> findView(id: Int, parent: ViewGroup): T? {
        val session = SnapSession()
        return session.findView<View>(id, parent) as T?
    }

    /**
     * Even with delay 0 the fade is posted, so removal starts on a later message-loop turn and
     * ends after the 1 s fade.
     */
    fun removeSnap(parent: ViewGroup) {
        val session = SnapSession()
        session.scheduleFadeOut(0, parent)
    }

    /**
     * FrameLayout parents get bottom-centre params with side margins of player_artist_margin_name
     * and a bottom margin of that plus navigate_bar_height. Relative and constraint parents use
     * video_list_item_bloock_width for the sides. Their bottom margin is sliding_panel_height plus
     * a raw 50 pixels plus navigate_bar_height. Any other parent type throws.
     */
    fun createLayoutParams(parent: ViewGroup): ViewGroup.LayoutParams {
        val p: ViewGroup.LayoutParams

        if (parent is FrameLayout) {
            p = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            p.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
            val margin = getDimensionPixels(R.dimen.player_artist_margin_name)
            p.marginStart = margin
            p.marginEnd = margin
            p.bottomMargin = margin + getDimensionPixels(R.dimen.navigate_bar_height)
        } else if (parent is RelativeLayout) {
            p = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            val margin = getDimensionPixels(R.dimen.video_list_item_bloock_width)
            p.marginStart = margin
            p.marginEnd = margin
            p.bottomMargin =getDimensionPixels(R.dimen.sliding_panel_height) + 50+getDimensionPixels(R.dimen.navigate_bar_height)
        } else if (parent is ConstraintLayout) {
            p = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            p.constrainedWidth = true
            // 0 is ConstraintLayout's parent id, so the snap's bottom is tied to the parent's
            // bottom.
            p.bottomToBottom =0
            val margin = getDimensionPixels(R.dimen.video_list_item_bloock_width)
            p.marginStart = margin
            p.marginEnd = margin
            p.bottomMargin =getDimensionPixels(R.dimen.sliding_panel_height) + 50+ getDimensionPixels(R.dimen.navigate_bar_height)
        } else {
            throw RuntimeException("LayoutParams type not impl yet!")
        }
        return p
    }

    class SnapSession {
        companion object SnapSessionCompanion {
            private var handler=Handler()
        }

        private var parent: ViewGroup? = null

        /**
         * findViewById searches the whole subtree, so a snap anywhere under the parent blocks a
         * second one.
         */
        fun attach(snap: View, parent: ViewGroup) {
            this.parent = parent
            parent?.let { p ->
                if (p.findViewById<View>(R.id.snap) == null) {
                    // set id for snap removal
                    snap.setId(R.id.snap)
                    val params = createLayoutParams(p)
                    // Added as the last child so it draws above its siblings.
                    p.addView(snap, p.childCount, params)
                    val alphaAnim = AlphaAnimation(0.0f, 1.0f)
                    // Fades in from fully transparent over 1000 ms.
                    alphaAnim.duration = 1000
                    snap.startAnimation(alphaAnim)
                }
            }
        }

        fun <T : View> findView(id: Int, parent: ViewGroup): T? {
            this.parent = parent

            parent?.let { p->
                return p.findViewById<View>(id) as T?
            }

            return null
        }

        /**
         * new Handler() binds to the calling thread's looper, so this must be called on a looper
         * thread. The snap is looked up only when the delay ends, so it may be one attached after
         * scheduling.
         */
        fun scheduleFadeOut(delay: Long, parent: ViewGroup) {
            this.parent = parent

            Handler().postDelayed(object :Runnable{
                override fun run() {
                    parent?.let { p ->
                        val snap = p.findViewById<View>(R.id.snap)
                        val alphaAnim: AlphaAnimation?
                        if (p.findViewById<View>(R.id.snap) != null) {
                            alphaAnim = AlphaAnimation(1f, 0f)
                            alphaAnim.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation) {
                                }

                                override fun onAnimationEnd(animation: Animation) {
                                    // Removed only when the 1000 ms fade-out ends, so the view
                                    // stays in the layout until then.
                                    p.removeView(snap)
                                }

                                override fun onAnimationRepeat(animation: Animation) {
                                }
                            })
                            alphaAnim.duration = 1000
                            snap.startAnimation(alphaAnim)
                        }
                    }
                }
            },delay)
        }
    }
}
