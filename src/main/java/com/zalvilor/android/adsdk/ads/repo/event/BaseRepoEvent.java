package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import com.zalvilor.android.adsdk.ads.api.event.AdEvent;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.utils.CommonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields shared by the repo events: the platform and space they concern, the platform's own space
 * id (thirdPartySpIds), the session and the ad type code.
 */
public abstract class BaseRepoEvent extends AdEvent implements RepoEvent {
    protected int repoType;
    protected int platformId;
    protected String spaceId;
    protected String thirdPartySpIds;
    protected String ssnId;
    protected int typeCode;
    protected boolean reportable = true;

    public int getPlatformId() {
        return platformId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getThirdPartySpIds() {
        return thirdPartySpIds;
    }

    public String getSsnId() {
        return ssnId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    @Override
    public int getAdType() {
        return typeCode;
    }

    @Override
    public boolean isShowEvent() {
        return false;
    }

    @Override
    public boolean isReportable() {
        return reportable;
    }

    /**
     * The common params with a one-element "data" array holding this event: its name, the shared
     * fields, count 1 and the given extra name/value pairs.
     */
    protected JSONObject toJson(Context context, String eventName, Object... extra) {
        JSONObject jb = new JSONObject();
        JSONObject out = CommonParams.toJson(context);
        try {
            jb.put("eventname", eventName);
            jb.put("spaceId", spaceId);
            jb.put("thirdPartySpIds", thirdPartySpIds);
            jb.put("platformId", platformId);
            jb.put("typeCode", typeCode);
            jb.put("count", 1);
            jb.put("ssnId", ssnId);
            for (int i = 0; i + 1 < extra.length; i += 2) {
                jb.put((String) extra[i], extra[i + 1]);
            }
            out.put("data", new JSONArray().put(jb));
        } catch (JSONException e) {
            AdLog.logException(e);
        }
        return out;
    }
}
