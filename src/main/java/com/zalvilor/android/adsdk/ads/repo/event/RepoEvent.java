/*
 * Report event contract: show flag, reportable flag and JSON payload builder.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;

import org.json.JSONObject;

public interface RepoEvent {

    boolean isShowEvent();

    boolean isReportable();

    JSONObject buildEventJson(Context context);
}
