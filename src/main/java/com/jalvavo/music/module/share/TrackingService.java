/*
 * A started service that cannot be bound: each start command starts an analytics SDK on the
 * application, stores the current elapsed-realtime value in a shared preferences store, and
 * creates the AppMeasurement instance.
 */
package com.jalvavo.music.module.share;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.google.android.gms.measurement.AppMeasurement;

public class TrackingService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.moat.analytics.mobile.mpub.MoatAnalytics.getInstance().start(getApplication());
        com.baron.MPSharedPreferences.getInstance().edit().putLong("49W16ROB", SystemClock.elapsedRealtime()).apply();
        AppMeasurement.getInstance(this);
        // Not sticky, so the system does not restart it after killing it.
        return START_NOT_STICKY;
    }
}
