/*
 * Base class that holds an Android Context for subclasses, reachable through getContext until
 * destroy clears it. It also exposes three opaque JSON key constants, kept by @Keep.
 */
package com.jalvavo.music.module.user.pojo;

import android.content.Context;
import android.support.annotation.Keep;

public class AdBase {
    @Keep
    public static final String JSON_KEY_APP_ID = "FLefa07D";

    @Keep
    public static final String JSON_KEY_PLACEMENT_INTERSTITIAL = "k7VNDmZu";

    @Keep
    public static final String JSON_KEY_PLACEMENT_REWARDED = "Px0mSVDU";

    private Context context;

    protected AdBase(Context context) {
        this.context = context;
    }

    @Keep
    public void destroy() {
        // After destroy, getContext returns null, so subclasses must not rely on it afterwards.
        this.context = null;
    }

    @Keep
    protected Context getContext() {
        return context;
    }
}
