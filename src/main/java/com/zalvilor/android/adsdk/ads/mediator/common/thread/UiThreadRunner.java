package com.zalvilor.android.adsdk.ads.mediator.common.thread;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, for platforms whose SDKs must be called there. */
public final class UiThreadRunner {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThreadRunner() {
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
