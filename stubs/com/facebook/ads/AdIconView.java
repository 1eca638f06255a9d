// Stand-in for Facebook Audience Network's AdIconView (com.facebook.android:audience-network-sdk, not rebuilt):
// an empty view that NativeAd fills with a plain colour when the ad is registered on it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
