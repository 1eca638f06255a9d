/*
 * Names the lockscreen_entrance event and also sends it to AppsFlyer, with no parameters, on every
 * getEventName call.
 */
package com.jalvavo.music.analytics;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.event.BaseEvent;

import java.util.Map;

public class LockscreenEntranceEvent extends BaseEvent {
    @Override
    public String getEventName() {
        Map<String, Object> map = null;
        String event = "lockscreen_entrance";
        AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, event, map);
        return event;
    }
}
