/*
 * Analytics event share_dialog_close. Its two setters fix the "type" param to "0" or "1" and
 * return this for chaining.
 */
package com.jalvavo.music.events.dialog

import com.event.BaseEvent

class ShareDialogCloseEvent : BaseEvent() {

    override fun getEventName(): String {
        return "share_dialog_close"
    }

    fun setTypeZero(): ShareDialogCloseEvent {
        putParam("type", "0")
        return this
    }

    fun setTypeOne(): ShareDialogCloseEvent {
        putParam("type", "1")
        return this
    }

}
