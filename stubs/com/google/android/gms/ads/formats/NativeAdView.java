// Stand-in for AdMob's NativeAdView (play-services-ads 17, not rebuilt): a plain container for the ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
