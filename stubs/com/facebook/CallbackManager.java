// Stand-in for com.facebook.CallbackManager (com.facebook.android:facebook-core, not rebuilt): hands activity
// results on to the callbacks that the stand-in dialogs registered.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
