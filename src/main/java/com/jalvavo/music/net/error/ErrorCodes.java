package com.jalvavo.music.net.error;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalvavo.music.AppHelperKt;
import com.music.free.online.infinity.R;

/**
 * The codes of the backend's failure replies (the envelope's Code), and "-001" for a call made
 * without a signed-in user, which never reaches the server.
 */
public class ErrorCodes {

    public static final String NOT_LOGGED_IN = "-001";
    public static final String TOKEN_EXPIRED = "002";
    public static final String LOGIN_ERROR = "003";
    public static final String FORCE_UPDATE = "004";
    public static final String ALREADY_DONE = "014";
    public static final String INVITE_UNKNOWN = "025";
    public static final String INVITE_OWN = "026";
    public static final String INVITE_DONE = "027";

    public static boolean isLoginError(String code) {
        return NOT_LOGGED_IN.equals(code) || LOGIN_ERROR.equals(code);
    }

    public static boolean isTokenExpired(String code) {
        return TOKEN_EXPIRED.equals(code);
    }

    public static boolean isForceUpdate(String code) {
        return FORCE_UPDATE.equals(code);
    }

    /** The task's reward was already claimed (today), so asking again is pointless. */
    public static boolean isTaskFinished(String code) {
        return ALREADY_DONE.equals(code);
    }

    /** Text shown to the user for a code. */
    public static String getMessage(String code) {
        int res;
        if (NOT_LOGGED_IN.equals(code)) {
            res = R.string.toast_user_check_login;
        } else if (LOGIN_ERROR.equals(code)) {
            res = R.string.login_failure;
        } else if (TOKEN_EXPIRED.equals(code)) {
            res = R.string.tip_token_expire;
        } else if (INVITE_UNKNOWN.equals(code) || INVITE_OWN.equals(code) || INVITE_DONE.equals(code)) {
            res = R.string.error_use_invitation_code;
        } else {
            res = R.string.response_error;
        }
        return AppHelperKt.getString2(res);
    }

    /** Shows the server's message of a failure, or the text for its code when it sent none. */
    public static void handle(String code, String msg) {
        String text = TextUtils.isEmpty(msg) ? getMessage(code) : msg;
        Toast.makeText(AppHelperKt.getApplication2(), text, Toast.LENGTH_SHORT).show();
    }
}
