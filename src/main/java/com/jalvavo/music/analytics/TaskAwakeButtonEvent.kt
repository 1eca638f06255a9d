/*
 * Parameterless analytics event that reports the name task_awake_button.
 */
package com.jalvavo.music.analytics

import com.event.BaseEvent

class TaskAwakeButtonEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_awake_button"
    }
}
