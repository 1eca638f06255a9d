/*
 * Runs a wallet task's action when its button is tapped, choosing the action by the task name held
 * in the base's taskUIInfo. Depending on the name, a tap calls into the task or wallet view
 * models, opens a fragment, activity or tab, shows a dialog or share flow, posts an EventBus
 * event, or shows an ad. A name with no branch does nothing.
 */
package com.jalvavo.music.viewmodels.task

import android.view.View
import com.jalvavo.music.activities.BindPhoneActivity
import com.jalvavo.music.dialog2.InvitationInputDialog
import com.jalvavo.music.fragments.InviteTabFragment
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.model.InvitationInputEvent
import com.jalvavo.music.model.SimpleBean
import com.jalvavo.music.model.StubBean
import com.jalvavo.music.module.invite.dialog.InviteDialogController
import com.jalvavo.music.module.share.ShareListener
import com.jalvavo.music.module.share.ShareUtils
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.module.user.home.TaskViewModel
import com.jalvavo.music.module.user.home.WalletViewModel
import com.jalvavo.music.utils.AdFrequencyController
import com.jalvavo.music.utils.ShareController2
import com.zalvilor.android.adsdk.ads.BaseAd
import de.greenrobot.event.EventBus

/** The wallet's row for a task other than the check-in: its button runs the flow the app has for that task. */
class TaskActionViewModel(private val tasks: TaskViewModel, private val wallet: WalletViewModel,
                          private val fragment: BaseFragment) : TaskBaseViewModel() {

    override fun onButtonClick(v: View) {
        // The match is on exact strings, so a renamed task falls through to no action.
        when (taskUIInfo.name) {
            "GoldTimer" -> tasks.onTimerClick(null)
            "NewbieGuide" -> wallet.taskLeaderShowAction.onShow()
            "InvitationFather" -> fragment.start(InviteTabFragment.newInstance(4, 0))
            "InvitationInput" -> InvitationInputDialog(context).run {
                // The dialog is set up completely before show() is called, so the mode and result
                // callback are in place when it appears.
                setMode(2)
                setCallback(object : InvitationInputDialog.ResultCallback {
                    override fun onResult(result: Int) {
                        // This needs the fragment attached to an activity, because the !! throws
                        // if activity is null.
                        InviteDialogController.InviteDialogListener(fragment.activity!!).onResult(result)
                        // Posted after the result is handled, for whatever listens for a finished
                        // invitation input.
                        EventBus.getDefault().post(InvitationInputEvent())
                    }
                })
                show()
            }
            "ShareContent" -> EventBus.getDefault().post(StubBean())
            "ListenMusicVideo" -> EventBus.getDefault().post(SimpleBean())
            "ShareApp" -> ShareUtils.FacebookShareUtils.shareApp(fragment, object : ShareListener {
                // The share is reported to UserActions only when the share succeeds; failure or
                // cancel sends nothing.
                override fun onShareSuccess() = UserActions.shareApp2(DefaultCallback())
            })
            "ShareIncome" -> ShareController2(fragment) {}.showShareDialog()
            "BindMobile" -> BindPhoneActivity.start(context)
            "BindEmail" -> FragmentNavigator.openFriendsTab(context, 3, 0)
            "Awaken" -> FragmentNavigator.openFriendsTab(context, 0, 2)
            "ExcitingVideo" -> if (AdFrequencyController.getInstance().isAdReady) {
                // Shown only when the controller says an ad is ready; otherwise the tap does
                // nothing. The empty BaseAd subclass adds no behaviour of its own.
                AdFrequencyController.getInstance().showAd(object : BaseAd() {})
            }
        }
    }
}
