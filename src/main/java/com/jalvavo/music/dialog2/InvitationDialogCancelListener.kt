/*
 * Logs a cancel of the invitation-code dialog as state 0 to both analytics loggers, the same state
 * the dialog's close button logs.
 */
package com.jalvavo.music.dialog2

import android.content.DialogInterface
import com.jalvavo.music.analytics.EventLogger
import music.commonlibrary.analytics.Analytics

internal object InvitationDialogCancelListener : DialogInterface.OnCancelListener{
    override fun onCancel(di: DialogInterface) {
        Analytics.logEvent("task_entercode_dialog","state",0)
        EventLogger.logEvent("task_entercode_dialog","state",0)
    }
}
