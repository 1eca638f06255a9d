package com.jalvavo.music.callbacks;

/**
 * An interface for a general callback.
 *
 */
public interface Callback {
    /**
     * CallbackRegistry.runAndRemove calls this before dropping the callback.
     */
    void run();
}
