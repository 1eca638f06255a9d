/*
 * Typed preference properties for ad switches and ad counts. Each property reads and writes one
 * key through a PrefAccessor bound to the application. Every switch defaults to false, so an ad
 * stays off until true is stored. The counts default to 7, 4, 6 and 5. No property caches
 * anything: each read calls getBoolean or getInt again, and each write calls putBoolean or putInt.
 */
package com.jalvavo.music.settings

import com.jalvavo.music.getApplication2
import music.commonlibrary.accessor.PrefAccessor

/**
 * As a Kotlin object, it is created on first access, so getApplication2 must already return the
 * application by then.
 */
object AdSwitchSettings : PrefAccessor(getApplication2()) {
    /**
     * The key strings identify the stored values. Renaming one makes existing installs read the
     * default again.
     */
    var isInsRequestEnabled: Boolean
        get() = getBoolean("Enable_Ins_Request", false)
        set(value) {
            putBoolean("Enable_Ins_Request", value)
        }

    var isInsCheckInShown: Boolean
        get() = getBoolean("Enable_Ins_CheckIn_Show", false)
        set(value) {
            putBoolean("Enable_Ins_CheckIn_Show", value)
        }

    var isInsGoldShown: Boolean
        get() = getBoolean("Enable_Ins_Gold_Show", false)
        set(value) {
            putBoolean("Enable_Ins_Gold_Show", value)
        }

    var isInsInviteShown: Boolean
        get() = getBoolean("Enable_Ins_Invite_Show", false)
        set(value) {
            putBoolean("Enable_Ins_Invite_Show", value)
        }


    var isInsExchangeShown: Boolean
        get() = getBoolean("Enable_Ins_Exchange_Show", false)
        set(value) {
            putBoolean("Enable_Ins_Exchange_Show", value)
        }

    var isInsListenShown: Boolean
        get() = getBoolean("Enable_Ins_Listen_Show", false)
        set(value) {
            putBoolean("Enable_Ins_Listen_Show", value)
        }


    var isInsRewardShown: Boolean
        get() = getBoolean("Enable_Ins_Reward_Show", false)
        set(value) {
            putBoolean("Enable_Ins_Reward_Show", value)
        }
    var isAdPointGetNative: Boolean
        get() = getBoolean("Enable_Ad_PointGet_Native", false)
        set(value) {
            putBoolean("Enable_Ad_PointGet_Native", value)
        }
    var isAdWalletNative: Boolean
        get() = getBoolean("Enable_Ad_Wallet_Native", false)
        set(value) {
            putBoolean("Enable_Ad_Wallet_Native", value)
        }

    var isAdSplashEnabled: Boolean
        get() = getBoolean("Enable_Ad_Splash", false)
        set(value) {
            putBoolean("Enable_Ad_Splash", value)
        }

    var isAdCategoryEnabled: Boolean
        get() = getBoolean("Enable_Ad_Category", false)
        set(value) {
            putBoolean("Enable_Ad_Category", value)
        }

    var isAdCategoryFirstEnabled: Boolean
        get() = getBoolean("Enable_Ad_Category_First", false)
        set(value) {
            putBoolean("Enable_Ad_Category_First", value)
        }

    /**
     * MV ads have three separate switches (general, Intowow and native), and none of them depends
     * on another in this code.
     */
    var isAdMvEnabled: Boolean
        get() = getBoolean("Enable_Ad_MV", false)
        set(value) {
            putBoolean("Enable_Ad_MV", value)
        }

    var isAdMvIntowowEnabled: Boolean
        get() = getBoolean("Enable_Ad_MV_Intowow", false)
        set(value) {
            putBoolean("Enable_Ad_MV_Intowow", value)
        }

   var isAdMvNativeEnabled: Boolean
        get() = getBoolean("Enable_Ad_MV_Native", false)
        set(value) {
            putBoolean("Enable_Ad_MV_Native", value)
        }

    /**
     * The MV counts default to 7 for first, 4 for gap and 6 for daily. A stored value replaces a
     * default only through the matching setter.
     */
    var numAdMvShowFirst: Int
        get() = getInt("Num_Ad_MV_Show_First", 7)
        set(value) {
            putInt("Num_Ad_MV_Show_First", value)
        }

    var numAdMvShowGap: Int
        get() = getInt("Num_Ad_MV_Show_Gap", 4)
        set(value) {
            putInt("Num_Ad_MV_Show_Gap", value)
        }

    var numAdMvShowDaily: Int
        get() = getInt("Num_Ad_MV_Show_Daily", 6)
        set(value) {
            putInt("Num_Ad_MV_Show_Daily", value)
        }

    /**
     * The category gap count defaults to 5 and is stored apart from the category switches.
     */
    var numAdCategoryShowGap: Int
        get() = getInt("Num_Ad_Category_Show_Gap", 5)
        set(value) {
            putInt("Num_Ad_Category_Show_Gap", value)
        }
}
