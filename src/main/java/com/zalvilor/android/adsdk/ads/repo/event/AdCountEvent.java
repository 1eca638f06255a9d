/*
 * Reports how often load was called per space as a POLY_COUNT event with repoType 7. Its single
 * data entry carries count and the counts object beside the shared fields.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

/** Counts load calls per space: counts maps space id to calls. */
public class AdCountEvent extends BaseRepoEvent {
    private final JSONObject counts;
    private final int count;

    public AdCountEvent(int type, JSONObject counts, String spaceId, int count) {
        repoType = 7;
        this.typeCode = type;
        this.counts = counts;
        this.spaceId = spaceId;
        this.count = count;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        return toJson(context, "POLY_COUNT", "count", count, "counts", counts);
    }
}
