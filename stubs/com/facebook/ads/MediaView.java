// Stand-in for Facebook Audience Network's MediaView (com.facebook.android:audience-network-sdk, not rebuilt):
// an empty view that NativeAd fills with a plain colour when the ad is registered on it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
