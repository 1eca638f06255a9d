/*
 * Acts on the category of a notification intent: "use" calls handleClick and "ignore" calls
 * reducePriorityByDefault on the parceled notification, while any other category does nothing.
 */
package com.jalvavo.music.module.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvavo.music.module.notification.item.PriorityNotification
import music.commonlibrary.utils.Logger

/**
 * Hands the user's action on a notification back to the PriorityNotification carried in the intent.
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null)
            // A missing extra leaves a null whose call throws; that exception, like any other
            // here, is only logged, falling back to an empty message, so the broadcast ends
            // quietly.
            try {
                val priorityNotification = intent.getParcelableExtra<PriorityNotification>("notification_class")
                if (intent.hasCategory("use"))
                    priorityNotification.handleClick()
                else if (intent.hasCategory("ignore"))
                    priorityNotification.reducePriorityByDefault()
            } catch(e: Exception) {
                Logger.info(e.message ?: "")
            }
    }

    companion object
}
