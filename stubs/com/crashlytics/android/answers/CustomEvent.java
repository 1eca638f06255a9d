// Stand-in for com.crashlytics.android.answers.CustomEvent (answers, not rebuilt): an event that Answers accepts
// and drops.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String eventName) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
