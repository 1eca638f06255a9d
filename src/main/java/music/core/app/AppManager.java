/*
 * Static registry of live activities, filled and emptied by lifecycle callbacks once init is
 * called with the Application, so that exitApp can finish them all at once.
 */
package music.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, so that the whole app can be closed at once.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Call once, before activities start: activities created earlier are never tracked, and a
     * second call registers a second callback that adds each activity twice.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open activity. */
    public static void exitApp() {
        // Walks a copy, so removals by onActivityDestroyed never touch the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied at once rather than waiting for each onDestroy; the later remove calls for these
        // activities then find nothing.
        activities.clear();
    }
}
