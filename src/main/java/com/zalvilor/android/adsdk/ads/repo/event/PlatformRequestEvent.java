/*
 * Records the app's request for a loaded ad as a POLY_GET event with repoType 6. Its entry adds
 * succeeded under the key succ to the shared fields.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

/** The app asked for the loaded ad; succeeded is 1 if there was one, else 0. */
public class PlatformRequestEvent extends BaseRepoEvent {
    /**
     * An int rather than a boolean, so it goes into the JSON as the number given.
     */
    private final int succeeded;

    public PlatformRequestEvent(int platformId, String spaceId, String thirdPartySpIds, String ssnId, int type, int succeeded, boolean reportable) {
        repoType = 6;
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        this.ssnId = ssnId;
        this.typeCode = type;
        this.succeeded = succeeded;
        this.reportable = reportable;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        return toJson(context, "POLY_GET", "succ", succeeded);
    }
}
