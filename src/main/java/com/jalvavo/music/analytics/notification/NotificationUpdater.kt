package com.jalvavo.music.analytics.notification

import com.event.BaseEvent

/** Logged when one of the app's notifications is shown: its id and, where it has one, its title. */
class NotificationUpdater : BaseEvent() {

    override fun getEventName(): String {
        return "notification_show"
    }

    fun forId(id: Int): NotificationUpdater {
        putParam("id", id.toString())
        return this
    }

    fun setTitle(title: String?): NotificationUpdater {
        putParam("title", title ?: "")
        return this
    }

    fun onShown() {
        send()
    }
}
