/*
 * Puts an ad content view inside a Google native ad container, binds that container to the given
 * loader and returns it for the caller to show. Type 1 picks an app-install container, and any
 * other value picks a content container.
 */
package com.jalvavo.music.advertise;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zalvilor.android.adsdk.ads.AdLoader;

public class NativeAdWrapper {

    public static View wrap(AdLoader adLoader, View adContent, int type) {
        NativeAdView adView = null;
        switch (type) {
            case 1:
                adView = new NativeAppInstallAdView(adContent.getContext());
                break;
            default:
                adView = new NativeContentAdView(adContent.getContext());
                break;
        }
        // A view can have only one parent, so addView below would throw if adContent were still
        // attached elsewhere.
        if (adContent.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) (adContent.getParent());
            viewGroup.removeView(adContent);
        }
        adView.addView(adContent);
        adLoader.destroy();
        adLoader.bindView(adView);

        return adView;
    }

}
