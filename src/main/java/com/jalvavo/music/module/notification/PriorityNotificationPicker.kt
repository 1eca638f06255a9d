/*
 * Chooses one notification to show: on a pool thread it tries the registered PriorityNotifications
 * from highest priority down, keeps those that build at the top successful priority, and passes a
 * random one, or null, to the callback.
 */
package com.jalvavo.music.module.notification

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import com.jalvavo.music.module.notification.item.PriorityNotification
import music.commonlibrary.utils.Logger
import java.util.Random

class PriorityNotificationPicker {

    private val notifications = ArrayList<PriorityNotification>()

    init {
        init()
    }

    private fun init() {
    }

    private fun pickNotification(context: Context): PickedNotification? {
        var maxPriority = 0
        val list = ArrayList<PickedNotification>()

        notifications.sortedWith(PriorityComparator()).forEach lit@ { notification ->
            val priority = notification.priority
            // maxPriority starts at 0 and rises only on success, so negative priorities are never
            // tried and, after a success, lower ones are skipped. Example: priorities 5, 5 and 3,
            // where both 5s build, give two candidates and skip the 3.
            if (priority < maxPriority) return@lit

            Logger.info("PriorityNotification", "尝试获取 [${notification.javaClass.simpleName}] --- priority : $priority")
            notification.createNotification(context)?.let {
                list.add(PickedNotification(notification, it))
                maxPriority = priority
                Logger.info("PriorityNotification", "获取成功 [${notification.javaClass.simpleName}] --- priority : $priority")
            } ?: Logger.warn("PriorityNotification", "获取失败 [${notification.javaClass.simpleName}] --- priority : $priority")
        }

        if (list.size > 0) return list[Random().nextInt(list.size)]

        return null
    }

    /**
     * Returns at once; the listener runs on an AsyncTask pool thread, not the caller's.
     */
    fun requestNotification(context: Context, listener: NotificationCallback<PickedNotification>) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            listener.onResult(PriorityNotificationPicker@this.pickNotification(context))
        }
    }

    // Highest priority first
    private class PriorityComparator : Comparator<PriorityNotification> {
        override fun compare(first: PriorityNotification, second: PriorityNotification): Int {
            // Comparing second before first puts higher priority first; sortedWith leaves
            // notifications unchanged.
            return compareValues(second.priority, first.priority)
        }
    }

    companion object {

        fun hasNotificationClass(intent: Intent): Boolean {
            return intent.hasExtra("notification_class")
        }
    }

}
