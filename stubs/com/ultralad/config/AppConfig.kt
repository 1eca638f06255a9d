// Stand-in for UltraLad's AppConfig (the com.ultralad ad SDK's settings, not rebuilt): keeps the attribution values
// it is given and the ad settings in the app's preferences file "ultralad_app_config". The stand-in network sends
// no settings, so the splash interstitial is off unless "splash_interstitial" is set there.
package com.ultralad.config

import android.content.Context

class AppConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("ultralad_app_config", Context.MODE_PRIVATE)

    class Config(val splashInterstitial: Boolean)

    fun loadConfig() = Config(prefs.getBoolean("splash_interstitial", false))

    fun setAfStatus(value: String?) = put("af_status", value)

    fun setMediaSource(value: String?) = put("media_source", value)

    fun setAgency(value: String?) = put("agency", value)

    fun setInstaller(value: String?) = put("installer", value)

    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        @JvmStatic
        fun getInstance(context: Context): AppConfig =
            instance ?: synchronized(this) { instance ?: AppConfig(context.applicationContext).also { instance = it } }
    }
}
