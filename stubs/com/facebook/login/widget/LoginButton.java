// Stand-in for com.facebook.login.widget.LoginButton (com.facebook.android:facebook-login, not rebuilt).
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public DefaultAudience getDefaultAudience() {
        return DefaultAudience.FRIENDS;
    }

    public LoginBehavior getLoginBehavior() {
        return LoginBehavior.NATIVE_WITH_FALLBACK;
    }

    /** The stand-in shows no tool tip, so there is none to dismiss. */
    public void dismissToolTip() {
    }
}
