// Stand-in for com.facebook.login.LoginBehavior (com.facebook.android:facebook-login, not rebuilt).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY
}
