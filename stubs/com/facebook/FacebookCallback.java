// Stand-in for com.facebook.FacebookCallback (com.facebook.android:facebook-core, not rebuilt).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
