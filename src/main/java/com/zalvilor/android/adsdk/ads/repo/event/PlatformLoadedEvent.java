/*
 * Records a platform's loaded answer as a PLAT_LOADED event with repoType 4. The constructor takes
 * no reportable flag, so these events keep the inherited default of true.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

/** A platform answered that its ad has loaded. */
public class PlatformLoadedEvent extends BaseRepoEvent {

    public PlatformLoadedEvent(int platformId, String spaceId, String thirdPartySpIds, String ssnId, int type) {
        repoType = 4;
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        this.ssnId = ssnId;
        this.typeCode = type;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        return toJson(context, "PLAT_LOADED");
    }
}
