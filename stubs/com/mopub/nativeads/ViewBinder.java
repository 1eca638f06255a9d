// Stand-in for MoPub's com.mopub.nativeads.ViewBinder (mopub-sdk-native-static, not rebuilt). The app only hands a
// binder on to its ad adapters; the stand-in carries nothing.
package com.mopub.nativeads;

public class ViewBinder {
}
