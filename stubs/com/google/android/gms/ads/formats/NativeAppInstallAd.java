// Stand-in for AdMob's NativeAppInstallAd (play-services-ads 17, not rebuilt): an app-install ad of plain content.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final Image icon = new Image();
    private final List<Image> images = Collections.singletonList(new Image());

    /**
     * Fixed text here, where AdMob's abstract getters return the served ad's assets.
     */
    public CharSequence getHeadline() {
        return "Stand-in app";
    }

    public CharSequence getBody() {
        return "Plain content from the stand-in ad network";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }
}
