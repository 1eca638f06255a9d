/*
 * Shows the invitation-code dialog for a code held in PendingInviteState. checkPendingInvite needs
 * both a stored code and the pending flag. showInviteDialog then skips the user if none is loaded,
 * if they are registered, or if their own code matches. A code that is shown clears the pending
 * state, so it appears once, while a skipped code stays pending. Each controller creates the
 * dialog once and reuses it.
 */
package com.jalvavo.music.module.invite.dialog

import android.app.Activity
import com.jalvavo.music.activities.DialogActivity
import com.jalvavo.music.dialog2.InvitationInputDialog
import com.jalvavo.music.model.InviteCodeEvent
import com.jalvavo.music.models.beans.UserBen
import com.jalvavo.music.models.beans.UserManager
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus

class InviteDialogController : InviteCallback {
    private var dialog: InvitationInputDialog? = null

    fun checkPendingInvite(activity: Activity) {
        val code = PendingInviteState.getPendingCode()
        if (code != null && PendingInviteState.isPendingFlag()) {
            showInviteDialog(activity, code)
        }
    }

    private fun showInviteDialog(activity: Activity, code: String) {
        if (!shouldShowInvite(code)) {
            return
        }
        if (dialog == null) {
            dialog = InvitationInputDialog(activity)
            dialog!!.setMode(1)
            dialog!!.setCallback(InviteDialogListener(activity))
        }
        // The reused dialog is dismissed before the new code is set and it is shown again.
        dialog!!.dismiss()
        dialog!!.setCode(code)
        dialog!!.show()
        PendingInviteState.setPendingCode(null)
        PendingInviteState.setPendingFlag(false)
    }
    private fun shouldShowInvite(code: String): Boolean {
        val ben: UserBen? = UserManager.getInstance().loadUser()
        if (ben == null || UserManager.getInstance().isRegistered()) {
            return false
        }
        if (ben.getCode() == code) {
            return false
        }
        return true
    }

    class InviteDialogListener(private val activity: Activity) : InvitationInputDialog.ResultCallback {
        override fun onResult(code: Int) {
            // Only a positive result opens DialogActivity with the code as text. Every result,
            // including 0 or a negative one, is posted as an InviteCodeEvent.
            if (code > 0) {
                DialogActivity.startWithDescriptionRes(activity, code.toString(), R.string.Enter_invitation_code)
            }
            EventBus.getDefault().post(InviteCodeEvent(code))
        }
    }
}
