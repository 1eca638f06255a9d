/*
 * Wraps an optional MediatorAdWrapper: isReady reports false and show does nothing while it is
 * null; otherwise both delegate to it.
 */
package com.zalvilor.android.adsdk.ads;

import com.zalvilor.android.adsdk.ads.loader.MediatorAdWrapper;

public class AdController {
    private MediatorAdWrapper adCore;

    public boolean isReady() {
        if (this.adCore != null) {
            return this.adCore.isReady();
        }
        return false;
    }

    public void show() {
        if (this.adCore != null) {
            this.adCore.release();
        }
    }
}
