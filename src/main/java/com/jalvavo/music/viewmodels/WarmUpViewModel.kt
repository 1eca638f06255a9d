/*
 * Drives the warm-up invite screen. It binds the layout, spins a placeholder image and shows one
 * of two Lottie animations chosen by the dialog ID. setExtraData must come before bind, since bind
 * reads the data once to pick the animation and log the show event. Close and cancel log a state
 * code and finish the hosting Activity. Confirm does the same only when a user is signed in, after
 * posting a ShareHelper that carries the matching link key on EventBus.
 */
package com.jalvavo.music.viewmodels

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.jalvavo.music.activities.LoginActivity
import com.jalvavo.music.databinding.ActivityWarmUpBinding
import com.jalvavo.music.model.ShareHelper
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.viewmodels.base.BaseViewModel
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import music.commonlibrary.analytics.Analytics

class WarmUpViewModel(context: Context) : BaseViewModel(context) {
    private var extraData: WarmUpExtraData? = null
    /**
     * Set only in bind, so stopAnimations and setActiveAnimation throw if they are called before
     * it.
     */
    private lateinit var mBinding: ActivityWarmUpBinding

    private val groupIds = intArrayOf( R.id.group_warm_up_1)


    fun setExtraData(d:WarmUpExtraData?){
        extraData = d
    }

    fun bind(binding: ActivityWarmUpBinding){
        this.mBinding = binding
        this.mBinding.viewModel = this
        setAnimating(true)
        // One full turn every 3000 ms around the view's centre, linear and repeating forever, so
        // the placeholder spins at a constant rate.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 3000
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        mBinding.ivUrlPlace.setAnimation(rotateAnimation)
        rotateAnimation.start()
        mBinding.lottieAnimation1.playAnimation()
        mBinding.lottieAnimation2.playAnimation()
        // Without extra data the first animation is shown and no show event is logged.
        if (extraData==null){
            setActiveAnimation(1)
        }else{
            extraData?.let {
                val dialogID = it.dialogID
                // Any unknown ID falls back to the first animation and the invite_0 event, the
                // same as warm_friend0_ID.
                when(dialogID){
                    "warm_friend0_ID"->{
                        setActiveAnimation(1)
                        Analytics.logEvent("task_dialog_invite_0_show")
                    }
                    "warm_friend1_ID"->{
                        setActiveAnimation(2)
                        Analytics.logEvent("task_dialog_invite_1_show")
                    }
                    else->{
                        setActiveAnimation(1)
                        Analytics.logEvent("task_dialog_invite_0_show")
                    }
                }
            }
        }

    }



    fun stopAnimations(){
        mBinding.lottieAnimation1.cancelAnimation()
        mBinding.lottieAnimation2.cancelAnimation()
    }

    /**
     * Shows exactly one of the two Lottie views: 2 selects the second, and any other value selects
     * the first.
     */
    fun setActiveAnimation(i:Int){
        when(i){
            1-> {
                mBinding.lottieAnimation1.setVisibility(View.VISIBLE)
                mBinding.lottieAnimation2.setVisibility(View.GONE)
            }

            2->{
                mBinding.lottieAnimation1.setVisibility(View.GONE)
                mBinding.lottieAnimation2.setVisibility(View.VISIBLE)
            }

            else->{
                mBinding.lottieAnimation1.setVisibility(View.VISIBLE)
                mBinding.lottieAnimation2.setVisibility(View.GONE)
            }
        }
    }

    fun onCloseClick(){
        // The context must be an Activity, or the cast below fails; states 0, 1 and 2 tell close,
        // cancel and confirm apart.
        Analytics.logEvent("task_reactive_invite","state",0)
        (context as Activity).finish()
    }
    fun onCancelClick(){
        Analytics.logEvent("task_reactive_invite","state",1)
        (context as Activity).finish()
    }

    fun onConfirmClick(){
        Analytics.logEvent("task_reactive_invite","state",2)
        val share = ShareHelper()
        // With null extra data no link key is set on the share.
        extraData?.let {
            val dialogID = it.dialogID
            when (dialogID) {
                "warm_friend0_ID" -> {
                    Analytics.logEvent("task_dialog_invite_0_click")
                    share.setLinkKey("task_dialog_invite_0_link")
                }
                "warm_friend1_ID" -> {
                    Analytics.logEvent("task_dialog_invite_1_click")
                    share.setLinkKey("task_dialog_invite_1_link")
                }
                else -> {
                    Analytics.logEvent("task_dialog_invite_0_click")
                    share.setLinkKey("task_dialog_invite_0_link")
                }
            }
        }

        // Without a signed-in user, login starts and the dialog stays open. With one, the share is
        // posted and the screen closes through onCloseClick.
        if (!UserManager.getInstance().hasUser()){
            LoginActivity.start(context,true)
        }else{
            ShareHelper()
            EventBus.getDefault().post(share)
            onCloseClick()
        }
    }


    companion object {
        private var animating = false

        fun setAnimating( e:Boolean){
            animating = e
        }
    }
}
