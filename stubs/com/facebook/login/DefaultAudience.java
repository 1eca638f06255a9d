// Stand-in for com.facebook.login.DefaultAudience (com.facebook.android:facebook-login, not rebuilt).
package com.facebook.login;

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
