// Stand-in for Facebook Audience Network's Ad (com.facebook.android:audience-network-sdk, not rebuilt).
package com.facebook.ads;

/** An ad of the stand-in network. */
public interface Ad {
    String getPlacementId();
}
