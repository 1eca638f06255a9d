/*
 * Contract every ad exposes: loading, a priority, availability and its placement id.
 */
package com.zalvilor.android.adsdk.ads.mediator.ad;

public interface Ad {

    void load();

    int getPriority();

    boolean isAvailable();

    String getPlacementId();


}
