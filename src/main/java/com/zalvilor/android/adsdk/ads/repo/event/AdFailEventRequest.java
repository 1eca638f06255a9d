/*
 * Records a failed load as a POLY_LOAD_FAIL event with repoType 2. The constructor sets the
 * inherited fields, and buildEventJson adds errorCode under the key errCode to the shared entry.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

/** A platform (or, with platform -1, the whole request) failed with errorCode. */
public class AdFailEventRequest extends BaseRepoEvent {
    /**
     * Kept here rather than in the base class because only this event sends it.
     */
    private final int errorCode;

    public AdFailEventRequest(int platformId, int errorCode, String spaceId, String thirdPartySpIds, String ssnId, int type, boolean reportable) {
        repoType = 2;
        this.platformId = platformId;
        this.errorCode = errorCode;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        this.ssnId = ssnId;
        this.typeCode = type;
        this.reportable = reportable;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        return toJson(context, "POLY_LOAD_FAIL", "errCode", errorCode);
    }
}
