// Stand-in for MoPub's bundled Moat viewability SDK, com.moat.analytics.mobile.mpub.MoatAnalytics (not rebuilt):
// starting it is accepted and does nothing else.
package com.moat.analytics.mobile.mpub;

import android.app.Application;

public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(Application application) {
    }
}
