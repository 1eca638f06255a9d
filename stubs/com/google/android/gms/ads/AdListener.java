// Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads 17, not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
