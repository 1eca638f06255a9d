/*
 * Parameterless analytics event that reports the name task_countdown_get.
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskCountdownGetEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_countdown_get"
    }
}
