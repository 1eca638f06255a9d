/*
 * Invite-friend step. It highlights the InvitationFather task row, and a tap opens
 * InviteTabFragment and hides the highlight. When the fragment reports its InviteFriendsFragment,
 * the step creates and shows an InviteFriendRulesStep over it. While that rules step is held,
 * isGuiding() and dismissGuide() cover it too.
 */
package com.jalvavo.music.module.user.guide

import android.support.v7.widget.RecyclerView
import com.jalvavo.music.fragments.InviteFriendsFragment
import com.jalvavo.music.fragments.InviteTabFragment
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.getString2
import com.jalvavo.music.module.user.home.UserAdapter
import com.music.free.online.infinity.R

class InviteFriendStep(private val userFragment: BaseFragment, recycleView: RecyclerView, callback: StepCallback): RecyclerGuideStep(userFragment.activity!!, recycleView, getString2(R.string.invite_friend_step_title), getString2(R.string.invite_friend_step_desc), callback){

    init {
        scrollPosition = (recycleView.adapter as UserAdapter).findTaskIndex("InvitationFather")
        setOnGuideClickListener {
            setupTexts()
        }
    }

    private var inviteCompleteStep: InviteFriendRulesStep ?= null

    private fun setupTexts() {

        val inviteTabFragment = InviteTabFragment.newInstance(4, 0)
        userFragment.start(inviteTabFragment)
        dismissGuide()
        inviteTabFragment.setExiting(true)
        // The rules step is built only in this callback, because its constructor reads the invite
        // and share buttons from the fragment's binding.
        inviteTabFragment.setListener(object : InviteTabFragment.InviteFriendsListener {
            override fun onInviteFriendsCreated(fragment: InviteFriendsFragment) {
                inviteCompleteStep = InviteFriendRulesStep(fragment, activity, callback).apply {
                    show()
                }
            }
        })

    }


    override fun isGuiding() = inviteCompleteStep?.isGuiding() == true || super.isGuiding()

    override fun dismissGuide(): Boolean {
        val completeStep = inviteCompleteStep
        if(completeStep != null) {
            if(completeStep.dismissGuide()){
                // The reference is dropped only once the rules step itself has closed; closing
                // just its popup keeps it.
                inviteCompleteStep = null
            }
            return false
        }
        return super.dismissGuide()
    }
}
