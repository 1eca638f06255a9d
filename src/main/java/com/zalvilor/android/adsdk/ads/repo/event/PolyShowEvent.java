/*
 * Builds a show report event with repoType 3 that always reports itself as reportable and as a
 * show event. Its single JSON record, placed in a "data" array inside the common parameters
 * object, carries the session id but no start time.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.utils.CommonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyShowEvent extends BaseRepoEvent implements RepoEvent {

    public PolyShowEvent(int platformId, String spaceId, String thirdPartySpIds, String ssnId, int type) {
        if (AdSdkConfig.isDebug) {
            AdLog.debug(true, "repoAdEvent RepoShow:repoType=" + 3, new Object[0]);
        }

        repoType = 3;
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        this.typeCode = type;
        this.ssnId = ssnId;
    }


    @Override
    public boolean isShowEvent() {
        return true;
    }

    @Override
    public boolean isReportable() {
        return true;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("eventname", "POLY_SHOW");
            jb.put("spaceId", getSpaceId());
            jb.put("thirdPartySpIds", getThirdPartySpIds());
            jb.put("platformId", getPlatformId());
            jb.put("typeCode", getTypeCode());
            jb.put("count", 1);
            jb.put("ssnId", getSsnId());

        } catch (JSONException e) {
            // The partly filled record is still added to the array after an error is printed.
            e.printStackTrace();
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jb);

        JSONObject out = CommonParams.toJson(context);

        try {
            out.put("data", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }
}
