/*
 * Turns a size name into its HkMediatorAdSize constant and throws IllegalArgumentException for any
 * name it cannot map.
 */
package com.zalvilor.android.adsdk.ads.mediator;

/**
 * 把String类型的AdSize转换**/
public class AdSizeParser {

	public static HkMediatorAdSize parseAdSize(String adSize) {
		HkMediatorAdSize adSizeParse = null;
		if ("BANNER".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.BANNER;

		} else if ("FLUID".equals(adSize)) {

		} else if ("FULL_BANNER".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.FULL_BANNER;
		} else if ("LEADERBOARD".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.LEADERBOARD;
		} else if ("MEDIUM_RECTANGLE".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.MEDIUM_RECTANGLE;
		} else if ("LARGE_BANNER".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.LARGE_BANNER;
		} else if ("SEARCH".equals(adSize)) {

		} else if ("SMART_BANNER".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.SMART_BANNER;
		} else if ("WIDE_SKYSCRAPER".equals(adSize)) {
			adSizeParse = HkMediatorAdSize.WIDE_SKYSCRAPER;
		}
		// This throws for a null name, for any name not listed, and for "FLUID" and "SEARCH",
		// since their branches leave the result null. MediatorAdView relies on this, so a bad size
		// attribute fails at inflation.
		if (adSizeParse == null){
			throw new IllegalArgumentException("adSize is wrong,it must be HawkAdSize");
		}
		return adSizeParse;
	}
}
