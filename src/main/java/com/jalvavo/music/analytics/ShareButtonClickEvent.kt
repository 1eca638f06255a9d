/*
 * Analytics event share_button_click. Its setters store type, name and category as string params
 * and return this, so calls can be chained.
 */
package com.jalvavo.music.analytics

import com.event.BaseEvent

class ShareButtonClickEvent : BaseEvent() {

    override fun getEventName(): String {
        return "share_button_click"
    }

    fun setType(type: Int): ShareButtonClickEvent {
        // Ints are stored as decimal strings, e.g. type 3 becomes "3".
        putParam("type", type.toString())
        return this
    }

    fun setName(name: String): ShareButtonClickEvent {
        putParam("name", name)
        return this
    }

    fun setCategory(category: Int): ShareButtonClickEvent {
        putParam("category", category.toString())
        return this
    }

    companion object

}
