// Stand-in for com.facebook.FacebookSdk (com.facebook.android:facebook-core, not rebuilt). As in the SDK, the
// manifest's FacebookInitProvider initialises it when the app starts.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
