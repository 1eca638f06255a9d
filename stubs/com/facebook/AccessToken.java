// Stand-in for Facebook Login's AccessToken (com.facebook.android:facebook-core, not rebuilt): the stand-in
// device has a signed-in Facebook account, so a current token exists until LoginManager logs out.
package com.facebook;

public final class AccessToken {
    private static AccessToken current = new AccessToken("standin-facebook-token");

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
