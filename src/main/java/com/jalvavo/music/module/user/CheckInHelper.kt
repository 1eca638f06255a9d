/*
 * Shows the CheckIn TaskDialog on a live Activity, and triggers a check-in with no callback.
 */
package com.jalvavo.music.module.user

import android.app.Activity
import android.content.Context
import com.jalvavo.music.dialog.TaskDialog
import com.jalvavo.music.module.user.actions.UserActions
import java.lang.ref.WeakReference

class CheckInHelper {

    fun showCheckIn(weakContext: WeakReference<Context>): Boolean {
        val context = weakContext.get()
        // A finished or destroyed activity, a collected reference or a non-Activity context skips
        // the dialog; both paths return true.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            TaskDialog(context, "CheckIn").show()
            return true
        }
        return true
    }

    fun checkIn() {
        UserActions.checkIn(null)
    }
}
