package com.jalvavo.music.analytics;

import com.tracking.TrackingEvent;

/**
 * Logged by name only from LockActivity.onCreate through Analytics.event.
 */
public class LockscreenShowEvent extends TrackingEvent {
    @Override
    public String getEventName() {
        return "lockscreen_show";
    }
}
