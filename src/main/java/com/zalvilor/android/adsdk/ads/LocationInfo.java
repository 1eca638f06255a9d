/*
 * Wraps one Location, exposed only through a getter.
 */
package com.zalvilor.android.adsdk.ads;

import android.location.Location;

public final class LocationInfo {
    private Location location;

    public Location getLocation() {
        return this.location;
    }
}
