package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzbw;
import com.google.firebase.FirebaseApp;
import com.google.firebase.c.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide connector that checks origins, event names and user properties before passing them
 * to AppMeasurement. Only one instance is ever built.
 */
public class b_2 implements a_2 {
    private static volatile a_2 b;
    @VisibleForTesting
    private final AppMeasurement c;
    @VisibleForTesting
    final Map<String, Object> a;

    private b_2(AppMeasurement measurement) {
        Preconditions.a(measurement);
        this.c = measurement;
        this.a = new ConcurrentHashMap<>();
    }

    @KeepForSdk
    public static a_2 a(FirebaseApp firebaseApp, Context context, d_2 subscriber) {
        Preconditions.a(firebaseApp);
        Preconditions.a(context);
        Preconditions.a(subscriber);
        Preconditions.a(context.getApplicationContext());
        // This is double-checked locking. The volatile field lets threads that skip the lock still
        // see the instance built inside it.
        if (b == null) {
            synchronized (b_2.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.d()) {
                        // keep measurement in step with later changes of the data collection default
                        subscriber.a(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.a_2) event.b()).a;
                            // This is the same lock that guards construction, so a callback from
                            // another thread waits until b has been assigned.
                            synchronized (b_2.class) {
                                ((b_2) b).c.a(enabled);
                            }
                        });
                        // The flag goes into the bundle only when firebaseApp.d() holds; otherwise
                        // the bundle stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    b = new b_2(zzbw.a(context, zzan.a(bundle)).i());
                }
            }
        }
        return b;
    }

    @Override
    @KeepForSdk
    public void a(String origin, String name, Bundle bundle) {
        // A null bundle becomes an empty one, so the checks and logEventInternal never receive
        // null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Each failed check returns silently, and the event is dropped without any error.
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(name, bundle)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name, bundle)) {
            return;
        }
        this.c.logEventInternal(origin, name, bundle);
    }

    @Override
    @KeepForSdk
    public void a(String origin, String name, Object value) {
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name)) {
            return;
        }
        this.c.a(origin, name, value);
    }
}
