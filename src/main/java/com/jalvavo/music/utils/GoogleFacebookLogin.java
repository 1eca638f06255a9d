/*
 * Wraps Google and Facebook sign-in state and sends the three login requests to the app's server.
 * The Google client is built on demand and asks for an ID token and the email. Facebook sign-out
 * borrows a LoginButton's settings and then releases the button. loginWithGoogle,
 * loginWithFacebook and loginWithPhone each build a Retrofit request that carries the stored
 * country code. Each routes the reply through DelegatingCallback into LoginCallback, which saves
 * the user via UserManager, hands the reloaded bean to the caller and clears the pending
 * lazy-login task 600 ms later. Two static helpers format today's date and pick the check-in
 * bonus.
 */
package com.jalvavo.music.utils;

import android.content.Context;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DelegatingCallback;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.module.user.ResponseCallback;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.UserRequest;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GoogleFacebookLogin {
    private GoogleSignInClient googleClient;
    private LoginButton facebookButton;

    public void initGoogleSignIn(Context context) {

        // signOutGoogle relies on googleClient being set and calls this itself while the field is
        // still null.
        googleClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID").requestEmail().build());
    }

    public void signOutFacebook(Context context) {

        if (facebookButton == null) {
            // A temporary button supplies the default audience and login behavior that are copied
            // onto LoginManager before logout, and releaseFacebookButton drops it afterwards.
            facebookButton = new LoginButton(context);
        }

        LoginManager facebookMger = LoginManager.getInstance();

        facebookMger.setDefaultAudience(facebookButton.getDefaultAudience());
        facebookMger.setLoginBehavior(facebookButton.getLoginBehavior());

        facebookMger.logOut();

        releaseFacebookButton();
    }

    public void signOutGoogle(Context context) {
        if (googleClient == null) {
            initGoogleSignIn(context);
        }
        googleClient.signOut();
    }

    /**
     * Returns null when no Facebook access token is current.
     */
    public String getFacebookToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            return accessToken.getToken();
        }
        return null;
    }

    public String getGoogleAccountId(Context context) {

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            // Gives the account id of the last Google sign-in known on the device, or null when
            // there is none.
            return account.getId();
        }
        return null;
    }

    public static void loginWithGoogle(String accessToken, ResponseCallback<UserBen> callback) {

        // The country code comes from AppPreferences and is read with the application context, as
        // in the other two login calls.
        ApiClient.getRetrofit()
                .create(UserRequest.class)
                .marniGoogleLogin(accessToken, AppPreferences.getInstance(AppHelperKt.getApplication2()).getCountryCode(AppHelperKt.getApplication2()))
                .enqueue(new DelegatingCallback(new LoginCallback(callback)));
    }

    public static void loginWithFacebook(String accessToken, ResponseCallback<UserBen> callback) {

        ApiClient.getRetrofit()
                .create(UserRequest.class)
                .marniFacebookLogin(accessToken, AppPreferences.getInstance(AppHelperKt.getApplication2()).getCountryCode(AppHelperKt.getApplication2()))
                .enqueue(new DelegatingCallback(new LoginCallback(callback)));
    }

    public static void loginWithPhone(String phoneNumber, String verifyCode, ResponseCallback<UserBen> callback) {

        ApiClient.getRetrofit()
                .create(UserRequest.class)
                .marniPhoneLogin(phoneNumber, AppPreferences.getInstance(AppHelperKt.getApplication2()).getCountryCode(AppHelperKt.getApplication2()), verifyCode)
                .enqueue(new DelegatingCallback(new LoginCallback(callback)));
    }

    public static String getTodayDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            // Produces eight digits in year, month, day order with zero padding, and any exception
            // yields the empty string instead.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            return format.format(calendar.getTime());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCheckInBonus(Context context,int beforePoint) {
        int checkInContinuous = UserManager.getInstance().loadUser().getCheckInContinuous();
        // Clamps the streak so anything above seven counts as a full week.
        if(checkInContinuous > 7){
            checkInContinuous =7;
        }

        // After clamping, only 0 and 7 give remainder 0. A streak of 7 or 10 returns the
        // CheckIn7Days task points, a streak of 3 returns beforePoint unchanged, and a streak of 0
        // also returns the task points.
        if((checkInContinuous%7) == 0){
            return TaskManager.getInstance().getTask("CheckIn7Days").getPoint();
        }else{
            return beforePoint;
        }

    }

    private static class LoginCallback extends UserCallback {

        private ResponseCallback<UserBen> callback;

        public LoginCallback(ResponseCallback<UserBen> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object response) {
            // The response is cast to String, so the body must arrive here as a String.
            parseResponse((String) response);
        }

        @Override
        public void onFailure(String code, String message) {
            // Errors reach the caller only when a callback was supplied; with null they go
            // nowhere.
            if (callback != null) {
                callback.onFailure(code, message);
            }
        }

        @Override
        public void onError(retrofit2.Call call, Throwable t) {
            if (callback != null) {
                callback.onError(call, t);
            }
        }

        public void parseResponse(String json) {
            // Stores the server JSON first and then loads the user back, so the caller receives
            // the bean as UserManager holds it.
            UserManager.getInstance().updateFromJson(json);
            UserBen user = UserManager.getInstance().loadUser();
            if (callback != null) {
                callback.onSuccess(user);
            }

            // Clear the pending login task shortly after login
            AppHelperKt.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LazyLoginIntercept.Companion.getInstance().clearCurrentTask();

                }
            },600);

        }
    }

    public void releaseFacebookButton(){
        if(facebookButton != null){
            // Dismisses any tooltip the button showed before the reference is dropped.
            facebookButton.dismissToolTip();
            facebookButton = null;
        }
    }

}
