/*
 * Keeps the app's settings and counters in the private SharedPreferences file "app_preferences"
 * behind one lazily created shared instance. Each public accessor reads or writes a single fixed
 * key through the typed helpers, with a fixed default for a missing key. Every write goes through
 * apply(), so a read right after a set already returns the new value, while the disk write happens
 * later. Getters and setters are paired only by their key strings, so a pair keeps working only
 * while both use the same key.
 */
package com.jalvavo.music.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

import jalvavo.com.player.model.PlayMode;

/**
 * The app's settings and counters, kept in one SharedPreferences file. Cloud config values are
 * copied in by HiMusicConfig.applyToPreferences.
 */
public class AppPreferences {

    /** When true, the splash screen goes straight to the home screen. */
    public static boolean enabled = false;

    /**
     * Created on the first getInstance call and then shared by every caller for the life of the
     * process.
     */
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        // Taking the application context means the singleton never keeps an activity alive,
        // whichever context the first caller passed.
        prefs = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances. Only the
     * first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so these
        // setters never block the calling thread on file I/O.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The int and long helpers are private, so counters and timestamps can change only through the
     * named setters below.
     */
    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    // Start-up and screens

    public int getBootCount() { return getInt("boot_count", 0); }
    /**
     * Only stores the count. A caller that increments does a separate read and write, so two
     * increments running at the same time can lose one.
     */
    public void setBootCount(int count) { putInt("boot_count", count); }

    /** Times the main screen was opened; the splash lets returning users through on its own. */
    public int getEnterMainCount() { return getInt("enter_main_count", 0); }
    public void setEnterMainCount(int count) { putInt("enter_main_count", count); }

    public int getDestroyNumber() { return getInt("destroy_number", 0); }

    public boolean isBottomIconClicked() { return getBoolean("bottom_icon_clicked", false); }

    public boolean isPrivacyPolicyType() { return getBoolean("privacy_policy", false); }
    public void setPrivacyPolicyType(boolean checked) { putBoolean("privacy_policy", checked); }

    public boolean isFirstIntoApp() { return getBoolean("first_into_app", false); }
    public void setFirstIntoApp(boolean value) { putBoolean("first_into_app", value); }

    public boolean isFirstShowTaskGuide() { return getBoolean("first_show_task_guide", true); }
    public void setFirstShowTaskGuide(boolean value) { putBoolean("first_show_task_guide", value); }

    /**
     * Missing ids come back as "" rather than null, so callers test for emptiness, not null.
     */
    public String getLoginUserId() { return getString("login_user_id", ""); }

    /** HiId of the signed-in user; empty when nobody is signed in. */
    public String getHiId() { return getString("hi_id", ""); }
    public void setHiId(String hiId) { putString("hi_id", hiId); }

    /**
     * Unlike most string settings here, a missing name comes back as null.
     */
    public String getShortcutName() { return getString("shortcut_name", null); }
    public void setShortcutName(String name) { putString("shortcut_name", name); }

    public String getUpdateInfo() { return getString("update_info", ""); }
    public void setUpdateInfo(String json) { putString("update_info", json); }

    public boolean isRateStarsUsed() { return getBoolean("rate_stars_used", false); }
    public void setRateStarsUsed(boolean used) { putBoolean("rate_stars_used", used); }
    public void setRateStars(int stars) { putInt("rate_stars", stars); }
    public void setRateTypePlayPage(boolean value) { putBoolean("rate_type_play_page", value); }

    public boolean isNotified() { return getBoolean("notified", false); }
    public void setNotified(boolean notified) { putBoolean("notified", notified); }

    // Region

    /** Country of the user for the backend: the one picked in the exchange form, else the locale's. */
    public String getCountryCode(Context context) {
        // Falls back when the stored value is missing or empty. For example, with "" stored on a
        // device whose locale is pt_BR, the result is "BR".
        String iso = getString("country_iso", "");
        return TextUtils.isEmpty(iso) ? Locale.getDefault().getCountry() : iso;
    }

    public void setCountryIso(String iso) { putString("country_iso", iso); }

    /** Calling code or verification code entered with a bound phone number. */
    public void setCountryCode(String code) { putString("phone_country_code", code); }

    /** Region picked in the country list; it selects the online channels. */
    public String getCurrentShort() { return getString("current_short", Locale.getDefault().getCountry()); }
    public void setCurrentShort(String value) { putString("current_short", value); }

    public String getCurrentLocationOrDefault(Context context) {
        // The default is the locale's country name in the user's language, such as "Brazil", not a
        // two-letter code like getCurrentShort's default.
        return getString("current_location", Locale.getDefault().getDisplayCountry());
    }

    public void setCurrentLocation(String label) { putString("current_location", label); }

    // Listening and gold timer

    public int getDailyListenCount() { return getInt("daily_listen_count", 0); }
    public void setDailyListenCount(int count) { putInt("daily_listen_count", count); }

    public long getLatestListenDay() { return getLong("latest_listen_day", 0); }
    public void setLatestListenDay(long time) { putLong("latest_listen_day", time); }

    public long getLatestCountBaseTimeline() { return getLong("latest_count_base_timeline", 0); }
    public void setLatestCountBaseTimeline(long time) { putLong("latest_count_base_timeline", time); }

    public long getLatestCountdownNumber() { return getLong("latest_countdown_number", 0); }
    public void setLatestCountdownNumber(long seconds) { putLong("latest_countdown_number", seconds); }

    public long getPrePlayTime() { return getLong("pre_play_time", 0); }
    public void setPrePlayTime(long time) { putLong("pre_play_time", time); }

    public long getPrePlaySendTime() { return getLong("pre_play_send_time", 0); }
    public void setPrePlaySendTime(long time) { putLong("pre_play_send_time", time); }

    public int getPrePlaySendNum() { return getInt("pre_play_send_num", 0); }
    public void setPrePlaySendNum(int num) { putInt("pre_play_send_num", num); }

    public int getPreVideoSendNum() { return getInt("pre_video_send_num", 0); }
    public void setPreVideoSendNum(int num) { putInt("pre_video_send_num", num); }

    // Video player

    public PlayMode getVideoPlayMode() {
        // The mode is stored as the enum ordinal and mapped back by position, with LOOP's position
        // as the default. Reordering the PlayMode constants changes which mode a saved number
        // means, and a saved number past the last constant throws.
        return PlayMode.values()[getInt("video_play_mode", PlayMode.LOOP.ordinal())];
    }

    /**
     * Calls ordinal() on the argument, so a null mode throws here instead of being stored.
     */
    public void setVideoPlayMode(PlayMode mode) { putInt("video_play_mode", mode.ordinal()); }

    /**
     * Reads the same "video_list_id" key that setVideoListId writes, even though the two methods
     * have different names.
     */
    public String getRecentMvListId() { return getString("video_list_id", ""); }
    public void setVideoListId(String listId) { putString("video_list_id", listId); }

    public void setVideoShowCount(int count) { putInt("video_show_count", count); }
    public void setVideoDialogCount(int count) { putInt("video_dialog_count", count); }

    // Floating windows and lock screen

    public boolean isFloatingWindowUsed() { return getBoolean("floating_window", false); }
    public void setFloatingWindowUsed(boolean used) { putBoolean("floating_window", used); }

    public boolean isFloatingGoldWindowUsed() { return getBoolean("floating_gold_window", false); }
    public void setFloatingGoldWindowUsed(boolean used) { putBoolean("floating_gold_window", used); }

    public boolean isLockScreenUsed() { return getBoolean("lock_screen", false); }
    public void setLockScreenUsed(boolean used) { putBoolean("lock_screen", used); }

    /**
     * Defaults to true, while the other window and screen switches in this group default to false.
     */
    public boolean isNotificationBarUsed() { return getBoolean("notification_bar", true); }

    // Cloud config

    public String getLockScreenUrl() { return getString("lock_screen_url", null); }
    public void setLockScreenUrl(String url) { putString("lock_screen_url", url); }

    /**
     * Shares the "sound_cloud" key with setSoundCloud below. The cloud config flag is false until
     * it has been applied.
     */
    public boolean isSoundCloudConfigEnabled() { return getBoolean("sound_cloud", false); }
    public void setSoundCloud(boolean enabled) { putBoolean("sound_cloud", enabled); }

    /**
     * Only written here; no accessor in this class reads this key back.
     */
    public void setSoundCloudKey(String key) { putString("sound_cloud_key", key); }

    public boolean isSoundCloudPlaylistEnable() { return getBoolean("sound_cloud_playlist_enable", false); }
    public void setSoundCloudPlaylistEnable(boolean enabled) { putBoolean("sound_cloud_playlist_enable", enabled); }

    public String getSoundCloudPlaylist() { return getString("sound_cloud_playlist", ""); }
    public void setSoundCloudPlaylist(String key) { putString("sound_cloud_playlist", key); }

    public void setDailyCap(int cap) { putInt("daily_cap", cap); }
    public void setNotificationInterval(int minutes) { putInt("notification_interval", minutes); }
    public void setNotificationPeriodTime(int time) { putInt("notification_period_time", time); }

    public String getLastMusicScKey() { return getString("last_music_sc_key", ""); }
    public void setLastMusicScKey(String key) { putString("last_music_sc_key", key); }

    public void setFbDialogShare(boolean value) { putBoolean("fb_dialog_share", value); }

    /** Whether sharing to Facebook is offered in the song menus. */
    public boolean isFacebookShareEnabled() { return getBoolean("facebook_share_switch", false); }
    public void setFacebookShareSwitch(boolean enabled) { putBoolean("facebook_share_switch", enabled); }
    /**
     * Uses a key separate from the plain facebook_share_switch, so setting one has no effect on
     * what isFacebookShareEnabled returns.
     */
    public void setFacebookShareSwitch10080000(boolean enabled) { putBoolean("facebook_share_switch_10080000", enabled); }
    public void setFacebookShare(String url) { putString("facebook_share_url", url); }

    public void setStoreOnline(boolean online) { putBoolean("store_online", online); }
    public void setSplashAd(boolean show) { putBoolean("splash_ad", show); }

    public String getConfigShareAppFacebookUrl() { return getString("share_app_facebook_url", ""); }
    public void setConfigShareAppFacebookUrl(String url) { putString("share_app_facebook_url", url); }

    public String getConfigShareAppWhatsappUrl() { return getString("share_app_whatsapp_url", ""); }
    public void setConfigShareAppWhatsappUrl(String url) { putString("share_app_whatsapp_url", url); }

    public String getConfigShareContentUrl() { return getString("share_content_url", ""); }
    public void setConfigShareContentUrl(String url) { putString("share_content_url", url); }

    public void setBadgeInvitePoints(int points) { putInt("badge_invite_points", points); }
    public void setBadgeFriendsCount(int count) { putInt("badge_friends_count", count); }
    public void setBadgeInvitePointsGap(long gap) { putLong("badge_invite_points_gap", gap); }
    public void setPointFriendsCount(int count) { putInt("point_friends_count", count); }
    /**
     * Ad orders are comma-separated type lists such as "1,2". The default of "1" makes
     * AdFrequencyController.typeAt return 1, an interstitial, on every turn until the cloud config
     * stores an order.
     */
    public String getPlayAdOrder() { return getString("play_ad_order", "1"); }
    public void setPlayAdOrder(String order) { putString("play_ad_order", order); }
    public String getGoldAdOrder() { return getString("gold_ad_order", "1"); }
    public void setGoldAdOrder(String order) { putString("gold_ad_order", order); }

    /**
     * Missing values come back as 0, so callers that divide by this value or scale with it get
     * zero before the config has been applied.
     */
    public int getOneDollarPoints() { return getInt("one_dollar_points", 0); }
    public void setOneDollarPoints(int points) { putInt("one_dollar_points", points); }

    public int getAddPointShowCount() { return getInt("add_point_show_count", 0); }
    public void setAddPointShowCount(int count) { putInt("add_point_show_count", count); }
}
