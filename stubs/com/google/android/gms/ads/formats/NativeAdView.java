// Stand-in for AdMob's NativeAdView (play-services-ads 17, not rebuilt): a plain container for the ad's views that keeps
// the ad it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
