/*
 * Builds a load-success report event with repoType 5, carrying the platform, space, third-party
 * ids, session id, start time and a reportable flag chosen by the caller. buildEventJson puts a
 * single record into a "data" array inside the common parameters object returned by CommonParams,
 * and the event reports itself as not a show event.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.utils.CommonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyLoadSuccessEvent extends BaseRepoEvent implements RepoEvent {
    private long startTime;

    public PolyLoadSuccessEvent(int platformId, String spaceId, String thirdPartySpIds, String ssnId, long startTime, int type, boolean reportable) {
        if (AdSdkConfig.isDebug) {
            AdLog.debug(true, "repoAdEvent RepoSuccess:repoType=" + 5, new Object[0]);
        }

        repoType = 5;
        this.platformId = platformId;
        this.spaceId = spaceId;
        this.thirdPartySpIds = thirdPartySpIds;
        typeCode = type;
        this.startTime = startTime;
        this.reportable = reportable;
        this.ssnId = ssnId;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public JSONObject buildEventJson(Context context) {
        JSONObject jb = new JSONObject();

        try {
            jb.put("eventname", "POLY_LOAD_SUCC");
            jb.put("spaceId", getSpaceId());
            jb.put("thirdPartySpIds", getThirdPartySpIds());
            jb.put("platformId", getPlatformId());
            jb.put("typeCode", getTypeCode());
            jb.put("count", 1);
            // count is fixed at 1, and the start time is sent as a string. The stored ssnId is not
            // written into this record.
            jb.put("st", String.valueOf(getStartTime()));
        } catch (JSONException e) {
            // On a JSONException the record is still added with whatever keys were already put.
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

    @Override
    public boolean isShowEvent() {
        return false;
    }

    @Override
    public boolean isReportable() {
        return this.reportable;
    }
}
