/*
 * Asynchronous result: onSuccess with the value, or onError with the failure.
 */
package com.jalvavo.music.module.user;

public interface ResultCallback<T> {
    void onSuccess (T t);
    void onError(Throwable throwable);
}
