/*
 * Maps ad unit ids to analytics event names, logging one event each time an ad is requested,
 * filled, shown or clicked; an id not listed in a method's when logs nothing.
 */
package com.jalvavo.music.advertise

import music.commonlibrary.analytics.Analytics

object AdEventReporter {

    /**
     * JvmStatic lets Java callers write AdEventReporter.reportShow(id) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun reportShow(id: String) {
        // Show and click events cover only the playlist and splash units, so the wallet banner id
        // is ignored here.
        when (id) {
            "YOUR_PLAYLIST_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_playlist_show")
            }
            "YOUR_SPLASH_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_Splash_show")
            }
        }
    }

    @JvmStatic
    fun reportClick(id: String) {
        when (id) {
            "YOUR_PLAYLIST_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_playlist_click")
            }
            "YOUR_SPLASH_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_Splash_click")
            }
        }
    }

    @JvmStatic
    fun reportRequest(id: String) {
        // Request and fill also cover the wallet banner unit.
        when (id) {
            "YOUR_PLAYLIST_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_playlist_request")
            }
            "YOUR_SPLASH_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_Splash_request")
            }
            "YOUR_WALLET_BANNER_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_wallet_banner_request")
            }

        }
    }

    @JvmStatic
    fun reportFill(id:String){
        when (id) {
            "YOUR_PLAYLIST_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_playlist_fill")
            }
            "YOUR_SPLASH_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_Splash_fill")
            }
            "YOUR_WALLET_BANNER_AD_UNIT_ID" -> {
                Analytics.logEvent("ads_wallet_banner_fill")
            }

        }
    }
}
