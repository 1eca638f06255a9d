package com.jalvavo.music.analytics;

import com.tracking.TrackingEvent;

/**
 * Supplies only an event name, with no parameters attached.
 */
public class LockscreenLikeSuccessEvent extends TrackingEvent {
    @Override
    public String getEventName() {
        return "lockscreen_like_success";
    }
}
