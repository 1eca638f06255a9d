/*
 * Records that a request went to a platform. The constructor fills the inherited fields with
 * repoType 1, and buildEventJson emits them as one POLY_REQ entry with no extra fields; reportable
 * is passed through to isReportable.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

/** A request sent to a platform. */
public class AdEventRequest extends BaseRepoEvent {

    public AdEventRequest(int platformId, String spaceId, String thirdPartySpIds, String ssnId, int type, boolean reportable) {
        repoType = 1;
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        this.ssnId = ssnId;
        this.typeCode = type;
        this.reportable = reportable;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        return toJson(context, "POLY_REQ");
    }
}
