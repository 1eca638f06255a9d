/*
 * Batches repo events and reports them together. add appends to pending and arms one delayed flush
 * on the main thread; flush hands a snapshot of pending to AdRequestSender as a single Batch, and
 * Batch merges every event's data entries under one set of common params. The scheduled flag,
 * shared by add and flush, keeps at most one flush posted at a time. A failed report sends its
 * events back through add, which arms a new flush.
 */
package com.zalvilor.android.adsdk.ads.repo.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvilor.android.adsdk.ads.api.AdRequestSender;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;
import com.zalvilor.android.adsdk.ads.utils.CommonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Events waiting to be reported. They go out together, one report of all their "data" entries,
 * reportInterval seconds (from the config) after the first is queued; a failed report queues them
 * again. At most MAX_EVENTS are kept, the oldest dropped first.
 */
public class RequestQueue {
    private static final int MAX_EVENTS = 500;
    /**
     * Created by the first getInstance call and then kept; contexts passed to later calls are
     * ignored.
     */
    private static RequestQueue instance;

    private final Context context;
    /**
     * Posting on the main looper means flush runs on the main thread, whichever thread called add.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RepoEvent> pending = new ArrayList<>();
    private boolean scheduled;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    private RequestQueue(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue(context);
        }
        return instance;
    }

    public synchronized void add(RepoEvent event) {
        pending.add(event);
        // When the 501st event arrives, the oldest (index 0) is dropped, so the list never holds
        // more than MAX_EVENTS.
        if (pending.size() > MAX_EVENTS) {
            pending.remove(0);
        }
        if (!scheduled) {
            scheduled = true;
            // The delay is read from the cached config when the first event of a batch arrives.
            // With no config it is 300 s, so the flush runs 300000 ms later.
            handler.postDelayed(flushTask, PrefsUtil.getInt(context, "reportInterval", 300) * 1000L);
        }
    }

    synchronized void flush() {
        // Cleared first so that an add after this point posts a fresh flush.
        scheduled = false;
        if (pending.isEmpty()) return;
        // Copies then clears, so events added while the report is in flight go into the next batch
        // instead of being sent twice.
        final List<RepoEvent> batch = new ArrayList<>(pending);
        pending.clear();
        AdRequestSender.getInstance(context).reportEvent(new Batch(batch), new Request.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AdLog.debug("reported %d ad events", batch.size());
            }
        }, new Request.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                AdLog.warn("ad event report failed: %s", error);
                // Each re-add goes through the cap and rescheduling, so a failed batch waits
                // another reportInterval before it is sent again.
                for (RepoEvent e : batch) add(e);
            }
        });
    }

    /** Several events as one report. */
    private static class Batch implements RepoEvent {
        private final List<RepoEvent> events;

        Batch(List<RepoEvent> events) {
            this.events = events;
        }

        @Override
        public boolean isShowEvent() {
            return false;
        }

        @Override
        public boolean isReportable() {
            return true;
        }

        @Override
        public JSONObject buildEventJson(Context context) {
            JSONObject out = CommonParams.toJson(context);
            JSONArray data = new JSONArray();
            try {
                for (RepoEvent e : events) {
                    // Only each event's data array is kept; the common params each event builds
                    // are discarded in favour of this batch's single copy.
                    JSONArray part = e.buildEventJson(context).optJSONArray("data");
                    for (int i = 0; part != null && i < part.length(); i++) data.put(part.get(i));
                }
                out.put("data", data);
            } catch (JSONException e) {
                AdLog.logException(e);
            }
            return out;
        }
    }
}
