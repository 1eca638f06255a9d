/*
 * Process-wide holder for an invite code and a flag. InviteDialogController acts only when both
 * are set, and clears both once it shows the dialog.
 */
package com.jalvavo.music.module.invite.dialog

object PendingInviteState {
    private var pendingCode: String? = null
    private var pendingFlag: Boolean = false;

    fun getPendingCode() = pendingCode
    fun setPendingCode(code: String?) {
        pendingCode = code
    }

    fun setPendingFlag(flag: Boolean) {
        pendingFlag = flag
    }

    fun isPendingFlag() = pendingFlag
}
