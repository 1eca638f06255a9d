// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not rebuilt): initialisation is accepted and
// does nothing else.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) defaultApp = new FirebaseApp();
        return defaultApp;
    }

    public boolean isDefaultApp() {
        return this == defaultApp;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
