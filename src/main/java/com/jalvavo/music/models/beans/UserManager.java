/*
 * Singleton that keeps the current user in memory and in the ObjectBox user box. updateFromJson
 * parses a user from JSON, stamps its update time, copies its HiId into preferences, saves it and
 * posts SubscribeEvent(true); logout clears the cache and HiId, posts SubscribeEvent(false) and
 * opens LoginActivity. loadUser re-reads the stored user on every call, and the lookup helpers
 * call it, so they reflect the database rather than the cache. Per-user settings are UserConfig
 * records looked up by HiId.
 */
package com.jalvavo.music.models.beans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.db.DataBoxes;
import com.jalvavo.music.db.UserConfig;
import com.jalvavo.music.model.SubscribeEvent;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import music.commonlibrary.utils.Logger;

public class UserManager {

    private static UserManager instance;
    public boolean loggedIn;
    /**
     * Volatile so unsynchronized readers such as setCheckInState and logout see the latest
     * assignment.
     */
    private volatile UserBen currentUser;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }


    /**
     * Null or empty JSON clears the cache and the stored HiId without touching the database;
     * otherwise the parsed user is stamped, saved and announced. Returns the new cached user, or
     * null.
     */
    public synchronized UserBen updateFromJson(String user) {
        if (TextUtils.isEmpty(user)) {
            currentUser = null;
            AppHelperKt.getMusicPre().setHiId("");

        } else {
            // If the JSON is malformed, Gson throws before this assignment, so the earlier cached
            // user stays.
            currentUser = new Gson().fromJson(user, UserBen.class);
            currentUser.setLastUpdateTime(System.currentTimeMillis());
            AppHelperKt.getMusicPre().setHiId(currentUser.getHiId());
            // Saving before posting the event means subscribers that call loadUser find the new
            // user in the box.
            DataBoxes.provideUserBox().save(currentUser);
            de.greenrobot.event.EventBus.getDefault().post(new SubscribeEvent(true));
        }

        return currentUser;
    }

    /**
     * Both branches reload from the user box, so the cache is replaced on every call; when the
     * read throws, the message is logged and the previous cached value is returned.
     */
    public synchronized UserBen loadUser() {

        if (currentUser == null) {
            try {
                currentUser = DataBoxes.provideUserBox().getCurrentUser();
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        } else {
            try {
                currentUser = DataBoxes.provideUserBox().getCurrentUser();
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }

        return currentUser;
    }

    /**
     * Returns the upper-cased last part of a two-part country value, or the whole value
     * upper-cased. Examples: en_US or en-us gives US, us gives US, en-us-x does not match the
     * pattern and gives EN-US-X. No user, or a country that is empty or a single dash, gives an
     * empty string.
     */
    public String getCountryCode() {
        String countryCode = "";
        UserBen user = loadUser();
        if (user != null) {
            String country = user.getCountry();
            if (!isInvalid(country)) {
                Pattern countryPattern = Pattern.compile("^([a-zA-Z]+)[_-]([a-zA-Z]+)$");
                Matcher matcher = countryPattern.matcher(country);
                if (matcher.find()) {
                    // The pattern has two groups, so groupCount is 2 and this takes the second
                    // part.
                    countryCode = matcher.group(matcher.groupCount()).toUpperCase();
                } else {
                    countryCode = country.toUpperCase();
                }
            }
        }

        return countryCode;
    }

    /**
     * Treats null, empty and a single dash as no value.
     */
    public static boolean isInvalid(String countryCode) {
        return "-".equals(countryCode) || TextUtils.isEmpty(countryCode);
    }

    /**
     * Updates only the cached user, so nothing is saved when no user is cached; a null argument
     * throws NullPointerException when unboxed.
     */
    public void setCheckInState(Boolean isSuccess) {
        if (currentUser != null) {
            currentUser.setCheckInState(isSuccess);
            DataBoxes.provideUserBox().save(currentUser);
        }
    }

    /**
     * Order: clear login state, sign out of Facebook or Google only when a token or account id is
     * present, clear HiId and the cached user, post SubscribeEvent(false), reset the two video
     * counters, then start LoginActivity.
     */
    public void logout(Context context) {
         AppUtils.clearLoginState(context);
        GoogleFacebookLogin googleFacebookLogin = new GoogleFacebookLogin();
        if(!TextUtils.isEmpty(googleFacebookLogin.getFacebookToken())){
            googleFacebookLogin.signOutFacebook(context);
        }
        if(!TextUtils.isEmpty(googleFacebookLogin.getGoogleAccountId(context))){
            googleFacebookLogin.signOutGoogle(context);
        }

        AppHelperKt.getMusicPre().setHiId("");
        currentUser = null;
        de.greenrobot.event.EventBus.getDefault().post(new SubscribeEvent(false));

        AppPreferences.getInstance(MusicApplication.instance).setVideoShowCount(0);
        AppPreferences.getInstance(MusicApplication.instance).setVideoDialogCount(0);

        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TASK removes
        // existing activities so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when a user is stored and its install code is neither empty nor a single dash.
     */
    public boolean isRegistered(){
        UserBen user = loadUser();
        if (user != null && !TextUtils.isEmpty(user.getInstallCode()) && !"-".equals(user.getInstallCode())) {
            return true;
        }

        return false;
    }

    public void saveUser(UserBen userBen) {
        DataBoxes.provideUserBox().save(userBen);
    }

    /**
     * Returns the stored config for this HiId, or a new one holding only the HiId; the new one is
     * not saved until saveConfig is called.
     */
    public UserConfig loadConfig(String hiId) {
        UserConfig config = DataBoxes.provideUserConfigBox().findByHiId(hiId);

        if (config == null) {
            config = new UserConfig();
            config.setHiId(hiId);
        }

        return config;
    }

    /**
     * Null when no user is stored.
     */
    public UserConfig getCurrentConfig() {
        UserBen user = loadUser();
        if (user != null) {
            return loadConfig(user.getHiId());
        } else {
            return null;
        }
    }

    public void saveConfig(UserConfig config) {
        DataBoxes.provideUserConfigBox().save(config);
    }

    /**
     * Reads the database through loadUser on each call.
     */
    public boolean hasUser() {
        return loadUser() != null;
    }
}
