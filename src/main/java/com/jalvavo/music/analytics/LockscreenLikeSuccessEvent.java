/*
 * Supplies the fixed event name "lockscreen_like_success" for the event base class.
 */
package com.jalvavo.music.analytics;

import com.event.BaseEvent;

public class LockscreenLikeSuccessEvent extends BaseEvent {
    @Override
    public String getEventName() {
        return "lockscreen_like_success";
    }
}
