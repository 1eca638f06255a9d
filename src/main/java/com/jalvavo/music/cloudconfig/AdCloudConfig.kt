/*
 * Holds the ad switches and display counts that the server sends as JSON, and copies them into
 * AdSwitchSettings. Gson fills the annotated fields by their JSON keys. Each field starts from the
 * current AdSwitchSettings value, so a key missing from the response keeps the stored setting.
 * ConfigManager.fetchAdConfig parses a response into this class, logs it through toString and then
 * calls saveToSettings. Only that last step makes the values visible to the rest of the app.
 */
package com.jalvavo.music.cloudconfig

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.jalvavo.music.settings.AdSwitchSettings
import com.google.gson.annotations.SerializedName

/**
 * The class keeps its Kotlin no-argument constructor, so Gson runs the field initializers below
 * before it overwrites fields from JSON.
 */
class AdCloudConfig: BasePojo() {

    /**
     * Defaults are read when the object is built, so they reflect the settings at that moment. For
     * example, if isAdSplashEnabled is currently true and the response omits Enable_Ad_Splash,
     * saveToSettings writes true back unchanged.
     */
    @SerializedName("Enable_Ad_Splash") private var enableAdSplash: Boolean = AdSwitchSettings.isAdSplashEnabled
    @SerializedName("Enable_Ad_Category") private var enableAdCategory: Boolean = AdSwitchSettings.isAdCategoryEnabled
    @SerializedName("Enable_Ad_Category_First") private var enableAdCategoryFirst: Boolean = AdSwitchSettings.isAdCategoryFirstEnabled
    @SerializedName("Enable_Ad_MV") private var enableAdMv: Boolean = AdSwitchSettings.isAdMvEnabled
    @SerializedName("Enable_Ad_MV_Intowow") private var enableAdMvIntowow: Boolean = AdSwitchSettings.isAdMvIntowowEnabled
    @SerializedName("Enable_Ad_MV_Native") private var enableAdMvNative: Boolean = AdSwitchSettings.isAdMvNativeEnabled
    @SerializedName("Enable_Ad_PointGet_Native") private var enableAdPointGetNative: Boolean = AdSwitchSettings.isAdPointGetNative
    @SerializedName("Enable_Ad_Wallet_Native") private var enableAdWalletNative: Boolean = AdSwitchSettings.isAdWalletNative
    @SerializedName("Enable_Ins_Request") private var enableInsRequest: Boolean = AdSwitchSettings.isInsRequestEnabled
    @SerializedName("Enable_Ins_CheckIn_Show") private var enableInsCheckInShow: Boolean = AdSwitchSettings.isInsCheckInShown
    @SerializedName("Enable_Ins_Gold_Show") private var enableInsGoldShow: Boolean = AdSwitchSettings.isInsGoldShown
    @SerializedName("Enable_Ins_Invite_Show") private var enableInsInviteShow: Boolean = AdSwitchSettings.isInsInviteShown
    @SerializedName("Enable_Ins_Exchange_Show") private var enableInsExchangeShow: Boolean = AdSwitchSettings.isInsExchangeShown
    @SerializedName("Enable_Ins_Listen_Show") private var enableInsListenShow: Boolean = AdSwitchSettings.isInsListenShown
    @SerializedName("Enable_Ins_Reward_Show") private var enableInsRewardShow: Boolean = AdSwitchSettings.isInsRewardShown
    /**
     * The four Num_ fields are plain Ints taken straight from JSON with no range check, so a zero
     * or negative value from the server is stored as is.
     */
    @SerializedName("Num_Ad_MV_Show_First") private var numAdMvShowFirst: Int = AdSwitchSettings.numAdMvShowFirst
    @SerializedName("Num_Ad_MV_Show_Gap") private var numAdMvShowGap: Int = AdSwitchSettings.numAdMvShowGap
    @SerializedName("Num_Ad_MV_Show_Daily") private var numAdMvShowDaily: Int = AdSwitchSettings.numAdMvShowDaily
    @SerializedName("Num_Ad_Category_Show_Gap") private var numAdCategoryShowGap: Int = AdSwitchSettings.numAdCategoryShowGap



    /**
     * 保存到相应的 Settings
     */
    fun saveToSettings() {
        // Copies each of the nineteen fields into its matching AdSwitchSettings property. The
        // order differs from the declarations, but every field is written exactly once. A new JSON
        // field needs both a declaration above and a line here, or it is parsed and then dropped.
        AdSwitchSettings.isAdSplashEnabled = enableAdSplash
        AdSwitchSettings.isAdCategoryEnabled = enableAdCategory
        AdSwitchSettings.isAdCategoryFirstEnabled = enableAdCategoryFirst
        AdSwitchSettings.isAdMvEnabled = enableAdMv
        AdSwitchSettings.isAdMvIntowowEnabled = enableAdMvIntowow
        AdSwitchSettings.isAdMvNativeEnabled = enableAdMvNative
        AdSwitchSettings.numAdMvShowFirst = numAdMvShowFirst
        AdSwitchSettings.numAdMvShowGap = numAdMvShowGap
        AdSwitchSettings.numAdMvShowDaily = numAdMvShowDaily
        AdSwitchSettings.numAdCategoryShowGap = numAdCategoryShowGap
        AdSwitchSettings.isInsRequestEnabled = enableInsRequest
        AdSwitchSettings.isInsRewardShown = enableInsRewardShow
        AdSwitchSettings.isInsCheckInShown = enableInsCheckInShow
        AdSwitchSettings.isInsGoldShown = enableInsGoldShow
        AdSwitchSettings.isInsInviteShown = enableInsInviteShow
        AdSwitchSettings.isInsExchangeShown = enableInsExchangeShow
        AdSwitchSettings.isInsListenShown = enableInsListenShow
        AdSwitchSettings.isAdPointGetNative = enableAdPointGetNative
        AdSwitchSettings.isAdWalletNative = enableAdWalletNative
    }

    /**
     * Only this count and enableAdCategoryFirst can be read straight from the object; the other
     * values can be read only through AdSwitchSettings after saveToSettings has run.
     */
    fun getNumAdCategoryShowGap(): Int {
        return numAdCategoryShowGap
    }

    fun isEnableAdCategoryFirst(): Boolean {
        return enableAdCategoryFirst
    }

    /**
     * ConfigManager uses this to log the parsed body. The labels follow the JSON keys with a
     * lowercase first letter, and a new field appears in the log only if it is added here by hand.
     */
    override fun toString(): String {
        return "AdCloudConfig(enable_Ad_Splash=$enableAdSplash, enable_Ad_Category=$enableAdCategory, enable_Ad_Category_First=$enableAdCategoryFirst, enable_Ad_MV=$enableAdMv, enable_Ad_MV_Intowow=$enableAdMvIntowow, enable_Ad_MV_Native=$enableAdMvNative, enable_Ad_PointGet_Native=$enableAdPointGetNative, enable_Ad_Wallet_Native=$enableAdWalletNative, enable_Ins_Request=$enableInsRequest, enable_Ins_CheckIn_Show=$enableInsCheckInShow, enable_Ins_Gold_Show=$enableInsGoldShow, enable_Ins_Invite_Show=$enableInsInviteShow, enable_Ins_Exchange_Show=$enableInsExchangeShow, enable_Ins_Listen_Show=$enableInsListenShow, enable_Ins_Reward_Show=$enableInsRewardShow, num_Ad_MV_Show_First=$numAdMvShowFirst, num_Ad_MV_Show_Gap=$numAdMvShowGap, num_Ad_MV_Show_Daily=$numAdMvShowDaily, num_Ad_Category_Show_Gap=$numAdCategoryShowGap)"
    }

}
