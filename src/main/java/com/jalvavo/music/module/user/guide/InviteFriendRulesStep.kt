/*
 * Reward-rules step over InviteFriendsFragment. It dims the screen, leaving clear the area from
 * the invite button down to the share button, and explains the rules using the point values of the
 * two invitation tasks. The constructor builds the view, fills the texts and registers the step as
 * the fragment's back and activity-result handler. A successful share opens
 * InviteFriendCompleteStep and may request newbie guide points. dismissGuide() closes the
 * completion popup and this step one at a time.
 */
package com.jalvavo.music.module.user.guide

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvavo.music.activities.DialogActivity
import com.jalvavo.music.fragments.InviteFriendsFragment
import com.jalvavo.music.getResources2 as getResource
import com.jalvavo.music.getVisibleRect
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.share.ShareListener
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.TaskManager
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.net.NormalBean
import com.jalvavo.music.state.StateChecker
import com.jalvavo.music.views.GuideView
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import music.commonui.utils.DensityUtil

class InviteFriendRulesStep(private val inviteFragment: InviteFriendsFragment, activity: Activity, callback: StepCallback): BaseStep(activity), StateChecker, ShareListener {

    private lateinit var button: TextView
    private val inviteFriendCompleteStep: InviteFriendCompleteStep by lazy {
        InviteFriendCompleteStep(activity, callback)
    }

    init {
        setupGuideView()
        setupTexts()
        inviteFragment.setBackHandler(this)
        inviteFragment.setActivityResultHandler(this)
    }


    override fun onShareSuccess() {
        inviteFriendCompleteStep.show()
        val config = UserManager.getInstance().currentConfig
        // The completion popup is shown for every successful share. Points are requested only when
        // a config is loaded and friendsTotal is positive.
        if(config != null && config.friendsTotal > 0) {
            UserActions.addNewbieGuidePoints(object : DefaultCallback<NormalBean>() {
                override fun onSuccess(t: NormalBean) {
                    DialogActivity.startWithDescriptionRes(activity, t.point.toString(), R.string.Newbie_task_completed)
                    EventBus.getDefault().post(TitleHolder(t.points))
                }
            })
        }

    }


    private fun setupGuideView() {
        layout = GuideView(activity)
        layout.setBackgroundColor(getResource().getColor(R.color.black_75))
        val textView = View.inflate(activity, R.layout.layout_task_guide_text_part, null) as LinearLayout
        val inviteButton = inviteFragment.binding.inviteButton
        val shareButton = inviteFragment.binding.shareButton
        // The clear area starts as the invite button's visible rect and is stretched down to the
        // share button's bottom.
        val lucencyRect = getVisibleRect(inviteButton)
        lucencyRect.bottom = getVisibleRect(shareButton).bottom
        (layout as GuideView).setLucencyPart(lucencyRect)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // If the clear area is centred below mid-screen, the panel is bottom-anchored with margin
        // screenHeight - top + 30dp, which puts it 30dp above the area. For example, a screen of
        // 1920 and a top of 1400 give 520 plus 30dp. Otherwise the panel starts 50dp below the
        // area's bottom.
        if(lucencyRect.centerY() > DensityUtil.screenHeight/2) {
            // bottom
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = DensityUtil.screenHeight - lucencyRect.top.toInt() + DensityUtil.dp2px(30f)
        } else {
            params.topMargin = lucencyRect.bottom.toInt() + DensityUtil.dp2px(50f)
        }
        // Inflating into textView attaches the button layout to it and returns textView, so
        // next_btn is looked up inside the text panel.
        button = View.inflate(activity, R.layout.view_btn_textview, textView).findViewById<TextView>(R.id.next_btn)
        (layout as GuideView).addView(textView, params)
        button.setOnClickListener {
            dismissGuide()
        }
        // This goes through the override below. The override creates inviteFriendCompleteStep
        // lazily and, while that step is not guiding, falls through to BaseStep's dismissGuide().
        dismissGuide()
    }

    private fun setupTexts() {
        initViews()
        titleView.setText(R.string.reward_rules_title)
        val taskManager = TaskManager.getInstance()
        // Both tasks must exist in TaskManager; a missing one throws here, and the step is never
        // built.
        val invitationFather = taskManager.getTask("InvitationFather")!!
        val invitationGrandFather = taskManager.getTask("InvitationGrandFather")!!
        descriptionView.setText(getResource().getString(R.string.invite_friend_step2_desc, invitationFather.point, invitationGrandFather.point))
        button.setText(R.string.got_it_and_proceed)
    }

    override fun isGuiding() = inviteFriendCompleteStep.isGuiding() || super.isGuiding()

    /**
     * Returns false after closing only the completion popup. InviteFriendStep clears its reference
     * only once this returns true.
     */
    override fun dismissGuide() = if(inviteFriendCompleteStep.isGuiding()) {
        inviteFriendCompleteStep.dismissGuide()
        false
    } else {
        super.dismissGuide()
    }

    /**
     * Returns true only if a guide was showing, and then dismisses it. One call closes at most the
     * popup or this step, not both.
     */
    override fun isActive(): Boolean {
        var result = false
        if(isGuiding()) {
            dismissGuide()
            result = true
        }
        return result
    }

    override fun onShareFinished(success: Boolean, e: Exception) {
        super<ShareListener>.onShareFinished(success, e)
    }

}
