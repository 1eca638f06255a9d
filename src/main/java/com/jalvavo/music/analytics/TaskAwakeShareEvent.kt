/*
 * Analytics event task_awake_share; setType stores the int as a string "type" param and returns
 * this for chaining.
 */
package com.jalvavo.music.analytics

import com.event.BaseEvent

class TaskAwakeShareEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_awake_share"
    }

    fun setType(type: Int): TaskAwakeShareEvent {
        putParam("type", type.toString())
        return this
    }

    companion object

}
