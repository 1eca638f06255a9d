package com.zalvilor.android.adsdk.ads.mediator;

import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;

/**
 * mediator 层间回调
 */

public interface MediatorAdListener extends AdLoader.AdCallback {

}
