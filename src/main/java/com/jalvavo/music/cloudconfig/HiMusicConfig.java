/*
 * Holds the app settings from the HiMusic part of the cloud config and copies them into
 * AppPreferences through applyToPreferences. Gson fills the fields from JSON. Keys come from
 * @SerializedName where present and from the Java field name otherwise, so spellings such as
 * DialyCap are the wire keys and must stay as written. The getters are plain reads, used mostly by
 * applyToPreferences.
 */
package com.jalvavo.music.cloudconfig;

import android.content.Context;

import com.jalvavo.music.utils.AppPreferences;
import com.google.gson.annotations.SerializedName;

public class HiMusicConfig {

    /**
     * Unannotated private fields take their JSON key from the field name itself; renaming one
     * changes which key it reads.
     */
    private String LockScreenURL;
    private boolean SoundCloud;
    private String SoundCloudHistoryKey;
    private boolean SoundCloudHistoryEnable;
    private String SoundCloudKey;
    /**
     * The getter is spelled getDailyCap, but the field keeps the DialyCap spelling because that is
     * the key it is read from.
     */
    private int DialyCap;
    private int NotifyTime;
    private String LastMusicKey;
    private boolean FBDialogShare;
    private boolean LocalShareEnable;
    /**
     * Exposed through isLocalShareEnabled2 and written to setFacebookShareSwitch10080000.
     */
    private boolean LocalShareEnable10080000;
    private String LocalShareURL;
    private boolean StoreOnline;

    @SerializedName("ShareContentUrl_AND")
    private String ShareContentUrl_AND;

    private String ShareAppUrl_AND_F;
    private String ShareAppUrl_AND_W;

    /**
     * Marked deprecated, yet applyToPreferences still reads it and writes it through setSplashAd.
     */
    @Deprecated
    private boolean SplashAd;

    @SerializedName("BadgeInvitePoints")
    public int BadgeInvitePoints;
    @SerializedName("BadgeFriendsCount")
    public int BadgeFriendsCount;
    @SerializedName("BadgeInvitePointsGap")
    public long BadgeInvitePointsGap;
    @SerializedName("PointDialogFriendsCount")
    public int PointDialogFriendsCount;
    @SerializedName("PlayAdOrder")
    public String PlayAdOrder;
    @SerializedName("GoldAdOrder")
    public String GoldAdOrder;
    @SerializedName("OneDollarPoints")
    public int OneDollarPoints;
    @SerializedName("AddPointShowCount")
    public int AddPointShowCount;
    @SerializedName("NotificationPeriodTime")
    public int NotificationPeriodTime;

    public boolean isSoundCloud() {
        return SoundCloud;
    }

    public String getSoundCloudKey() {
        return SoundCloudKey;
    }

    public String getSoundCloudHistoryKey() {
        return SoundCloudHistoryKey;
    }

    public boolean isSoundCloudHistoryEnable() {
        return SoundCloudHistoryEnable;
    }

    public int getDailyCap() {
        return DialyCap;
    }

    public int getNotifyTime() {
        return NotifyTime;
    }

    public boolean isLocalShareEnable() {
        return LocalShareEnable;
    }

    public boolean isLocalShareEnabled2() {
        return LocalShareEnable10080000;
    }

    public String getLocalShareUrl() {
        return LocalShareURL;
    }


    /**
     * Writes all 26 fields whether or not their keys were in the JSON, so a key missing from a
     * response sends 0, false or null to its setter. Several preference names differ from the
     * field names: SoundCloudHistory fields go to the SoundCloudPlaylist setters, NotifyTime to
     * setNotificationInterval, LastMusicKey to setLastMusicScKey, the LocalShare fields to the
     * Facebook share setters, and PointDialogFriendsCount to setPointFriendsCount.
     */
    public void applyToPreferences(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.setLockScreenUrl(LockScreenURL);
        appPreferences.setSoundCloud(isSoundCloud());
        appPreferences.setSoundCloudKey(getSoundCloudKey());
        appPreferences.setSoundCloudPlaylistEnable(isSoundCloudHistoryEnable());
        appPreferences.setSoundCloudPlaylist(getSoundCloudHistoryKey());
        appPreferences.setDailyCap(getDailyCap());
        appPreferences.setNotificationInterval(getNotifyTime());
        appPreferences.setLastMusicScKey(getLastMusicKey());
        appPreferences.setFbDialogShare(isFbDialogShare());
        appPreferences.setFacebookShareSwitch(isLocalShareEnable());
        appPreferences.setFacebookShareSwitch10080000(isLocalShareEnabled2());
        appPreferences.setFacebookShare(getLocalShareUrl());
        appPreferences.setStoreOnline(isStoreOnline());
        appPreferences.setConfigShareAppFacebookUrl(getShareAppUrlAndF());
        appPreferences.setConfigShareAppWhatsappUrl(getShareAppUrlAndW());
        appPreferences.setConfigShareContentUrl(getShareContentUrlAnd());
        appPreferences.setSplashAd(isSplashAd());
        appPreferences.setBadgeInvitePoints(BadgeInvitePoints);
        appPreferences.setBadgeFriendsCount(BadgeFriendsCount);
        appPreferences.setBadgeInvitePointsGap(BadgeInvitePointsGap);

        appPreferences.setPointFriendsCount(PointDialogFriendsCount);
        appPreferences.setPlayAdOrder(PlayAdOrder);
        appPreferences.setGoldAdOrder(GoldAdOrder);
        appPreferences.setOneDollarPoints(OneDollarPoints);
        appPreferences.setAddPointShowCount(AddPointShowCount);
        appPreferences.setNotificationPeriodTime(NotificationPeriodTime);
    }

    public String getLastMusicKey() {
        return LastMusicKey;
    }

    public boolean isFbDialogShare() {
        return FBDialogShare;
    }

    public boolean isStoreOnline() {
        return StoreOnline;
    }

    public String getShareAppUrlAndF() {
        return ShareAppUrl_AND_F;
    }

    public String getShareAppUrlAndW() {
        return ShareAppUrl_AND_W;
    }

    public String getShareContentUrlAnd() {
        return ShareContentUrl_AND;
    }

    public boolean isSplashAd() {
        return SplashAd;
    }

    @Override
    public String toString() {
        return "HiMusicConfig{" +
                "LockScreenURL='" + LockScreenURL + '\'' +
                ", SoundCloud=" + SoundCloud +
                ", SoundCloudHistoryKey='" + SoundCloudHistoryKey + '\'' +
                ", SoundCloudHistoryEnable=" + SoundCloudHistoryEnable +
                ", SoundCloudKey='" + SoundCloudKey + '\'' +
                ", DialyCap=" + DialyCap +
                ", NotifyTime=" + NotifyTime +
                ", LastMusicKey='" + LastMusicKey + '\'' +
                ", FBDialogShare=" + FBDialogShare +
                ", LocalShareEnable=" + LocalShareEnable +
                ", LocalShareEnable10080000=" + LocalShareEnable10080000 +
                ", LocalShareURL='" + LocalShareURL + '\'' +
                ", StoreOnline=" + StoreOnline +
                ", ShareAppUrl_AND_F='" + ShareAppUrl_AND_F + '\'' +
                ", ShareAppUrl_AND_W='" + ShareAppUrl_AND_W + '\'' +
                ", ShareContentUrl_AND='" + ShareContentUrl_AND + '\'' +
                ", SplashAd=" + SplashAd +
                ", BadgeInvitePoints=" + BadgeInvitePoints +
                ", BadgeFriendsCount=" + BadgeFriendsCount +
                ", BadgeInvitePointsGap=" + BadgeInvitePointsGap +
                ", PointDialogFriendsCount=" + PointDialogFriendsCount +
                ", PlayAdOrder='" + PlayAdOrder + '\'' +
                ", GoldAdOrder='" + GoldAdOrder + '\'' +
                ", OneDollarPoints=" + OneDollarPoints +
                ", AddPointShowCount=" + AddPointShowCount +
                '}';
    }
}
