package com.jalvavo.music.analytics.notification

import com.event.BaseEvent

/** Logged when one of the app's notifications is tapped: its id and, where it has one, its title. */
class NotificationTracker : BaseEvent() {

    override fun getEventName(): String {
        return "notification_click"
    }

    fun forId(id: Int): NotificationTracker {
        putParam("id", id.toString())
        return this
    }

    fun setTitle(title: String?): NotificationTracker {
        putParam("title", title ?: "")
        return this
    }

    fun onClicked() {
        send()
    }
}
