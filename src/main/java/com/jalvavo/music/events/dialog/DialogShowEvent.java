package com.jalvavo.music.events.dialog;

import com.event.BaseEvent;

/** Logged when a shared song's dialog is shown. */
public class DialogShowEvent extends BaseEvent {
    @Override
    public String getEventName() {
        return "dialog_show";
    }
}
