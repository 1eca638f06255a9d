package com.zalvilor.android.adsdk.ads.network;

import java.util.Map;

/** Response cache keyed by URL. */
public interface Cache {

    void initialize();

    /** Null when nothing is cached for the key. */
    Entry get(String key);

    void put(String key, Entry entry);

    class Entry {
        public byte[] data;
        public String etag;
        /** Epoch millis until which the entry may be served without asking the server. */
        public long ttl;
        public Map<String, String> responseHeaders;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }
}
