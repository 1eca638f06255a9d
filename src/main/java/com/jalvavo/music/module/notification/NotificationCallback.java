package com.jalvavo.music.module.notification;

/**
 * Receives the result of an asynchronous notification pick; result is null when none was made.
 */
public interface NotificationCallback<T> {

    void onResult(T result);
}
