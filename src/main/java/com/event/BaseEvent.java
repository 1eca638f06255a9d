package com.event;

import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;

/**
 * An analytics event: a name and string parameters, handed to Analytics by send(). Instances come
 * from Analytics.create.
 */
public abstract class BaseEvent {
    private final Map<String, String> params = new HashMap<>();

    public abstract String getEventName();

    protected void putParam(String key, String value) {
        params.put(key, value);
    }

    public void send() {
        Analytics.logEvent(getEventName(), params);
    }
}
