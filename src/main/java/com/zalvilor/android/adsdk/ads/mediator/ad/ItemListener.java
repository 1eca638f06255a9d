/*
 * Receives an integer event code about one ad item.
 */
package com.zalvilor.android.adsdk.ads.mediator.ad;

public interface ItemListener<T extends Ad> {

    void onEvent(T item,int event);
}
