package com.zalvilor.android.adsdk.ads.mediator.platform;

import java.io.Serializable;
import java.util.List;

public class PlatformFinder {

    /**
     * Without a platform id the first entry is returned. Otherwise the first entry of another
     * type that follows an entry of the given type, or else the last entry of another type.
     */
    public static PlatformEntity findPlatform(List<PlatformEntity> list, Integer platformID) {
        // Holds the most recently seen entry of another type, so it ends up as the last such
        // entry.
        PlatformEntity lastOther = null;
        boolean matched = false;
        // An empty list skips the loop and returns null.
        for (int i = 0; i < list.size(); i++) {
            PlatformEntity entity = list.get(i);
            if (platformID == null) {

                return entity;
            } else {
                // Unboxes platformID, which is non-null on this branch.
                if (entity.getType() != platformID) {
                    lastOther = entity;
                }
                if (entity.getType() == platformID) {
                    matched = true;
                    // Skips the return below, so an entry of the given type is never returned.
                    continue;
                }
            }
            if (matched) {
                return entity;
            }

        }

        // Null when the list is empty or every entry has the given type.
        return lastOther;
    }

    public static abstract class BaseEntity implements Serializable {

    }
}
