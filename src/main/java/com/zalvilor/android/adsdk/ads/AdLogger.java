/*
 * Keeps a static switch for ad logging. When logging is turned on, it also calls a static method
 * in an optional companion class, located by reflection.
 */
package com.zalvilor.android.adsdk.ads;

import com.zalvilor.android.adsdk.ads.api.event.AdEvent;
import com.zalvilor.android.adsdk.ads.util.AdLog;

import java.lang.reflect.Method;

public class AdLogger {
    /**
     * No method here turns logging off again once enable has run.
     */
    private static boolean enabled = false;
    private static AdLogListener listener;

    public interface AdLogListener {
        void onAdEvent(AdEvent adEvent);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
        openAdLog();
    }

    // turns on logging in the optional own-ad SDK when it is on the classpath
    private static void openAdLog() {
        try {
            Class<?> clazz = Class.forName("com.zalvilor.ownadsdk.HKAdLogControl");
            Method printAdLogMethod = clazz.getDeclaredMethod("OpenAdLog", new Class[0]);
            printAdLogMethod.invoke(null, new Object[0]);
        } catch (ClassNotFoundException e) {
            AdLog.info(e.getMessage());
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    public static AdLogListener getListener() {
        return listener;
    }
}
