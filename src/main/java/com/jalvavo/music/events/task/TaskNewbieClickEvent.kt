/*
 * Parameterless analytics event that reports the name task_newbie_click.
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskNewbieClickEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_newbie_click"
    }
}
