// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not rebuilt).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** Signs the account out: GoogleSignIn.getLastSignedInAccount answers null afterwards. */
    public void signOut() {
        GoogleSignIn.signedIn = null;
    }
}
