package music.commonlibrary.analytics;

import android.content.Context;

import com.event.BaseEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.utils.Logger;

/**
 * The app's usage events: a name with optional parameters, written to the log under the tag
 * "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void init(Context context) {
        Logger.info(TAG, "events of " + context.getPackageName());
    }

    /** A new event of the given class, to fill with its setters and send(). */
    public static <T extends BaseEvent> T create(Class<T> eventClass) {
        try {
            return eventClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + eventClass.getName(), e);
        }
    }

    /** Sends an event of the given class without parameters. */
    public static void logEvent(Class<? extends BaseEvent> eventClass) {
        create(eventClass).send();
    }

    public static void logEvent(String name) {
        logEvent(name, Collections.<String, Object>emptyMap());
    }

    public static void logEvent(String name, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        logEvent(name, params);
    }

    public static void logEvent(String name, Map<String, ?> params) {
        Logger.info(TAG, params == null || params.isEmpty() ? name : name + " " + params);
    }
}
