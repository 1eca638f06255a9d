/*
 * Parameterless analytics event that reports the name task_home_entrance.
 */
package com.jalvavo.music.analytics

import com.event.BaseEvent

class TaskHomeEntranceEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_home_entrance"
    }
}
