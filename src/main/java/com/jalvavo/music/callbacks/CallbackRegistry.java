/*
 * Looks up a callback by token in a static map, runs it, then removes it; an unknown token or a
 * null map does nothing.
 */
package com.jalvavo.music.callbacks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of pending callbacks keyed by token.
 *
 */
public class CallbackRegistry {

    private static ConcurrentHashMap<String, Callback> callbacks;

    public static void runAndRemove(String token) {
        if (callbacks != null && callbacks.containsKey(token)) {
            callbacks.get(token).run();
            // Removal comes after run, so a callback that throws stays registered under its token.
            callbacks.remove(token);
        }
    }
}
