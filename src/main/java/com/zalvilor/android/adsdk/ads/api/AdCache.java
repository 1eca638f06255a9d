package com.zalvilor.android.adsdk.ads.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Frequency state per ad unit: whether an ad of the unit was shown, and how many requests were
 * counted since. The loaders let a request through once the count reaches the unit's "frequency".
 */
public class AdCache {
    public static final Map<String, Boolean> showFlags = Collections.synchronizedMap(new HashMap<String, Boolean>());
    public static final Map<String, Integer> requestCounts = Collections.synchronizedMap(new HashMap<String, Integer>());
}
