/*
 * Analytics event task_invite_show that carries int type and state, each stored as a string param.
 * Both setters return this, so they can be chained.
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskInviteShowEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_invite_show"
    }


    fun setType(type: Int): TaskInviteShowEvent {
        putParam("type", type.toString())
        return this
    }

    fun setState(state: Int): TaskInviteShowEvent {
        putParam("state", state.toString())
        return this
    }

    companion object

}
