// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not rebuilt): the stand-in device has one Google
// account signed in to the app until the app signs it out through GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    static GoogleSignInAccount signedIn = new GoogleSignInAccount("standin-google-account");

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }
}
