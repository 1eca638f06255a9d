/*
 * Parameterless analytics event that reports the name task_notification_get.
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskNotificationGetEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_notification_get"
    }
}
