// Stand-in for Facebook Audience Network's AdChoicesView (com.facebook.android:audience-network-sdk, not rebuilt):
// a plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
