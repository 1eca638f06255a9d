package com.zalvilor.android.adsdk.ads.widget;

import android.app.Dialog;
import android.content.Context;

/** The dialog the SDK's own interstitial is shown in. */
public class AdDialog extends Dialog {
    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
