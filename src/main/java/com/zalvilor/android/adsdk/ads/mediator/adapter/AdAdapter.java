package com.zalvilor.android.adsdk.ads.mediator.adapter;

import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;

/**
 * Base of the native platform adapters that NewAdLoader runs side by side; AdLoaderFactory makes
 * one per platform.
 */
public abstract class AdAdapter extends AdLoader {

    /** What an adapter reports to while it loads. */
    public interface AdListener extends AdCallback {
    }
}
