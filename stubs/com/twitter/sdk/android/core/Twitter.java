// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter (twitter-core, not rebuilt): initialisation is
// accepted and does nothing else.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
