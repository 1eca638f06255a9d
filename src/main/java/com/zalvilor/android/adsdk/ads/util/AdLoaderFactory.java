package com.zalvilor.android.adsdk.ads.util;

import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;

public final class AdLoaderFactory {
    private AdLoaderFactory() {
    }

    /** A new native adapter for the platform's type, or null if none is on the class path. */
    public static AdAdapter createAdLoader(PlatformEntity platform) {
        Class<?> clazz = AdapterLoader.getNativeAdapterClass(platform.getType());
        if (clazz == null || !AdAdapter.class.isAssignableFrom(clazz)) {
            return null;
        }
        try {
            return (AdAdapter) clazz.newInstance();
        } catch (Throwable t) {
            AdLog.logException(t);
            return null;
        }
    }
}
