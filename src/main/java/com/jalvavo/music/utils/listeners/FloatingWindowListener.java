package com.jalvavo.music.utils.listeners;

/**
 * The answer to the overlay-permission prompt: confirm is true when the user agreed.
 */
public interface FloatingWindowListener {

    void onResult(boolean confirm);
}
