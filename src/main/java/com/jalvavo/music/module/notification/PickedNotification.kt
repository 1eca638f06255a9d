/*
 * Pairs a chosen PriorityNotification with its built Notification; show posts it through the
 * system NotificationManager, then tells the notifier it was shown.
 */
package com.jalvavo.music.module.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.jalvavo.music.getApplication2
import com.jalvavo.music.module.notification.item.PriorityNotification

class PickedNotification(private val priNotification: PriorityNotification, private val notification: Notification) {

    fun show() {
        val systemService = getApplication2().getSystemService(Context.NOTIFICATION_SERVICE)
        (systemService as NotificationManager).notify(10101, notification)
        markShown()
    }

    private fun markShown() {
        priNotification.notifier.onShown()
    }
}
