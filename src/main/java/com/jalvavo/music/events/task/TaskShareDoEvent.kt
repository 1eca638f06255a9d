/*
 * Analytics event task_share_do. Through this class, its "type" param is set only by the withType
 * methods, to "0", "1" or "2".
 */
package com.jalvavo.music.events.task

import com.event.BaseEvent

class TaskShareDoEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_share_do"
    }

    companion object


    /**
     * Private, so the withType methods are the only way in; each returns this for chaining.
     */
    private fun setType(type: Int): TaskShareDoEvent {
        putParam("type", type.toString())
        return this
    }

    fun withTypeZero(): TaskShareDoEvent {
        return setType(0)
    }

    fun withTypeOne(): TaskShareDoEvent {
        return setType(1)
    }

    fun withTypeTwo(): TaskShareDoEvent {
        return setType(2)
    }

}
