/*
 * Analytics event task_income_share; setType stores the int as a string "type" param and returns
 * this for chaining.
 */
package com.jalvavo.music.analytics

import com.event.BaseEvent

class TaskIncomeShareEvent : BaseEvent() {

    override fun getEventName(): String {
        return "task_income_share"
    }

    fun setType(type: Int): TaskIncomeShareEvent {
        putParam("type", type.toString())
        return this
    }

    companion object

}
