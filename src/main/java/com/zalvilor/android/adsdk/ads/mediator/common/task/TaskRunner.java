package com.zalvilor.android.adsdk.ads.mediator.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs SDK tasks off the caller's thread, one at a time and in order. */
public final class TaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
