// Stand-in for com.crashlytics.android.answers.Answers (answers, not rebuilt): a Fabric kit that accepts the
// logged events and does nothing else.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
