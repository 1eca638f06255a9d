package com.zalvilor.android.adsdk.ads.mediator;

/** Banner sizes a MediatorAdView can ask for (its hkAdSize attribute). */
public enum HkMediatorAdSize {
    BANNER, FULL_BANNER, LARGE_BANNER, LEADERBOARD, MEDIUM_RECTANGLE, SMART_BANNER, WIDE_SKYSCRAPER
}
