/*
 * Analytics event task_checkin_dialog; setState stores the int as a string "state" param and
 * returns this for chaining.
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskCheckinDialogEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_checkin_dialog"
    }

    fun setState(state: Int): TaskCheckinDialogEvent {
        putParam("state", state.toString())
        return this
    }

    companion object

}
