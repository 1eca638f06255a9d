/*
 * Provides one process-wide analytics connector that forwards events and user properties to an
 * AppMeasurement instance. The static factory builds that instance once, under the class lock,
 * using double-checked locking. For the default app it also subscribes to data collection default
 * changes, so later toggles switch measurement on or off. The logging calls drop input whose
 * origin or name is empty and pass everything else straight to the measurement object.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.FirebaseApp;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements AnalyticsConnector {
    /**
     * Shared singleton; volatile so the unlocked first check in the factory sees a fully built
     * instance published by another thread.
     */
    private static volatile AnalyticsConnector b;
    @VisibleForTesting
    private final AppMeasurement c;
    @VisibleForTesting
    final Map<String, Object> a;

    private b_2(AppMeasurement measurement) {
        Preconditions.checkNotNull(measurement);
        this.c = measurement;
        this.a = new ConcurrentHashMap<>();
    }

    @KeepForSdk
    public static AnalyticsConnector a(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check skips the lock once the instance exists; the inner one stops two racing
        // threads from each building an instance.
        if (b == null) {
            synchronized (b_2.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // keep measurement in step with later changes of the data collection default
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            // Takes the same lock the factory holds while assigning b, so a change
                            // event delivered from another thread waits until b has been set.
                            synchronized (b_2.class) {
                                ((b_2) b).c.setMeasurementEnabled(enabled);
                            }
                        });
                        // The flag goes into the bundle only when firebaseApp.isDefaultApp() holds; otherwise
                        // the bundle stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    // The checks above guarantee the context and its application context are
                    // non-null before getInstance receives it.
                    b = new b_2(AppMeasurement.getInstance(context));
                }
            }
        }
        return b;
    }

    @Override
    @KeepForSdk
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the measurement call never receives null, even
        // though the event may still be dropped below for an empty origin or name.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (TextUtils.isEmpty(origin)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        this.c.logEventInternal(origin, name, bundle);
    }

    @Override
    @KeepForSdk
    public void setUserProperty(String origin, String name, Object value) {
        // Unlike logEvent, nothing is substituted for value, so a null value reaches
        // setUserPropertyInternal as null.
        if (TextUtils.isEmpty(origin)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        this.c.setUserPropertyInternal(origin, name, value);
    }
}
