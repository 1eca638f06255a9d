// Stand-in for com.google.android.gms.measurement.AppMeasurement (play-services-measurement, not rebuilt):
// accepts the analytics calls and does nothing else.
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

public class AppMeasurement {
    private static final AppMeasurement INSTANCE = new AppMeasurement();

    public static AppMeasurement getInstance(Context context) {
        return INSTANCE;
    }

    public void setMeasurementEnabled(boolean enabled) {
    }

    public void logEventInternal(String origin, String name, Bundle params) {
    }

    public void setUserPropertyInternal(String origin, String name, Object value) {
    }
}
