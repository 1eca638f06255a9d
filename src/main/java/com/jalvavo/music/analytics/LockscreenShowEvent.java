/*
 * Supplies the fixed event name "lockscreen_show" for the event base class.
 */
package com.jalvavo.music.analytics;

import com.event.BaseEvent;

public class LockscreenShowEvent extends BaseEvent {
    @Override
    public String getEventName() {
        return "lockscreen_show";
    }
}
