/*
 * Static holder whose clearCallbacks calls CallbackRegistry.runAndRemove for the "delete_window"
 * and "gold_window" keys; init and release do nothing.
 */
package com.jalvavo.music.module.reward;

import com.jalvavo.music.callbacks.CallbackRegistry;

public class WindowStats {
    private static final String TAG = "a";
    private static int[] counters = new int[2];


    public static void init() {
    }

    public static void release() {
    }


    public static void clearCallbacks() {
        CallbackRegistry.runAndRemove("delete_window");
        CallbackRegistry.runAndRemove("gold_window");
    }
}
