// Stand-in for AdMob's NativeContentAd (play-services-ads 17, not rebuilt): a content ad of plain content.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private final Image logo = new Image();
    private final List<Image> images = Collections.singletonList(new Image());

    /**
     * Fixed text here, where AdMob's abstract getters return the served ad's assets.
     */
    public CharSequence getHeadline() {
        return "Stand-in content";
    }

    public CharSequence getBody() {
        return "Plain content from the stand-in ad network";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public Image getLogo() {
        return logo;
    }

    public List<Image> getImages() {
        return images;
    }
}
