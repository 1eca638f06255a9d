package com.zalvilor.android.adsdk.ads.util;

public final class Validator {
    private Validator() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
