/*
 * Requests the app, ad, update and awards configurations from the server over Retrofit and sends
 * each answer to where it is kept. Every fetch builds a ConfigRequest service from ApiClient,
 * picks the test endpoint when Logger.isTestMode is set, logs the URL and enqueues the call, so
 * results arrive later in a callback. App settings go to CloudConfig.hiMusic.applyToPreferences
 * and ad settings to AdCloudConfig.saveToSettings. Update info is saved as JSON in AppPreferences
 * so it can be replayed when a later request fails.
 */
package com.jalvavo.music.cloudconfig

import android.content.Context
import com.jalvavo.music.getApplication2 as getApplication
import com.jalvavo.music.getMusicPre
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.awards.AwardsConfig
import com.jalvavo.music.net.ApiClient
import com.jalvavo.music.utils.AppPreferences
import com.google.gson.Gson
import music.commonlibrary.utils.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigManager {

    val TAG: String = javaClass.simpleName


    /**
     * 获取配置数据
     */
    fun fetchConfig(context: Context, force: Boolean) {
        // The callback below captures only the application context, so the caller's context is not
        // held while the request is pending.
        val appContext = context.applicationContext
        val service = ApiClient.getRetrofit().create(ConfigRequest::class.java)
        val call = if (Logger.isTestMode) {
            service.testConfig
        } else {
            service.getConfig(AppPreferences.getInstance(appContext).getCountryCode(appContext))
        }
        Logger.log(TAG, "request ->" + call?.request()?.url()?.toString())
        call.enqueue(object : Callback<CloudConfig> {
            // Retrofit leaves body() null for an unsuccessful status, so an error response is
            // logged and otherwise ignored, and the earlier preferences stay in place.
            override fun onResponse(call: Call<CloudConfig>?, response: Response<CloudConfig>?) {
                Logger.log(TAG, "success->" + call?.request()?.url()?.toString())
                Logger.log(TAG, "body->" + response?.body()?.toString())
                response?.body()?.hiMusic?.applyToPreferences(appContext)
            }

            // A failure is only logged, and nothing is retried.
            override fun onFailure(call: Call<CloudConfig>, t: Throwable) {
                Logger.error("request Music config failed : " + t.message)
            }
        })
    }


    fun fetchAdConfig(){
        val service = ApiClient.getRetrofit().create(ConfigRequest::class.java)
        val call = if (Logger.isTestMode) {
            service.testAdConfig
        } else {
            service.getAdConfig(getMusicPre().getCountryCode(getApplication()))
        }
        Logger.log(TAG, "request ->" + call?.request()?.url()?.toString())
        call.enqueue(object : Callback<AdCloudConfig> {
            override fun onFailure(call: Call<AdCloudConfig>?, t: Throwable?) {
                Logger.error(TAG, "request ad config failed : " + t?.message)
            }

            override fun onResponse(call: Call<AdCloudConfig>?, response: Response<AdCloudConfig>?) {
                Logger.log(TAG, "success->" + call?.request()?.url()?.toString())
                Logger.log(TAG, "body->" + response?.body()?.toString())
                // A null body skips saveToSettings, so AdSwitchSettings keeps its earlier values.
                response?.body()?.saveToSettings()
            }
        })
    }


    /**
     * Passes update info to handle, either fresh from the server or the copy stored by an earlier
     * success.
     */
    fun fetchUpdateConfig(handle: (UpdateInfo) -> Unit) {
        val service = ApiClient.getRetrofit().create(ConfigRequest::class.java)
        val call = if (Logger.isTestMode) {
            service.testUpdateConfig
        } else {
            service.updateConfig
        }
        Logger.log(TAG, "request ->" + call?.request()?.url()?.toString())
        call.enqueue(object : Callback<UpdateConfig> {
            override fun onResponse(call: Call<UpdateConfig>?, response: Response<UpdateConfig>?) {
                val result = response?.body()
                Logger.log(TAG, "success->" + call?.request()?.url()?.toString())
                Logger.log(TAG, "body->" + response?.body()?.toString())
                // There are three cases. A body with updateInfo is stored and handed on. A missing
                // body, as with an error status, replays the stored copy. A body whose updateInfo
                // is null calls neither handle nor the fallback.
                if (result != null && result.updateInfo != null) {
                    val preferences = AppPreferences.getInstance(getApplication())
                    preferences.updateInfo = Gson().toJson(result.updateInfo)
                    handle(result.updateInfo)
                } else if (result == null) {
                    handleStoredUpdate(handle)
                }
            }

            override fun onFailure(call: Call<UpdateConfig>, t: Throwable) {
                Logger.error("request UpdateConfig  failed : " + t.message)
                handleStoredUpdate(handle)
            }
        })
    }

    /**
     * Replays the last saved UpdateInfo. When nothing has been stored the string is empty and
     * handle is not called, so callers must not count on handle always running.
     */
    private fun handleStoredUpdate(handle: (UpdateInfo) -> Unit) {
        val preferences = AppPreferences.getInstance(getApplication())
        val string = preferences.updateInfo
        if (string.isNotEmpty()) {
            val info = Gson().fromJson(string, UpdateInfo::class.java)
            handle(info)
        }
    }

    companion object {
        /**
         * This fetch sits in the companion so it can be called without an instance, and the
         * caller's callback receives the raw Retrofit result. The request uses the user's country
         * code, or "default" when UserManager.isInvalid rejects that code.
         */
        fun fetchAwardsConfig(callback: Callback<AwardsConfig>) {
            val service = ApiClient.getRetrofit().create(ConfigRequest::class.java)
            val call = if (Logger.isTestMode) {
                service.testAwardsConfig
            } else {
                val manager = UserManager.getInstance()
                val countryCode = manager.countryCode
                if (UserManager.isInvalid(countryCode)) {
                    service.getAwardsConfig("default")
                } else {
                    service.getAwardsConfig(countryCode)
                }
            }
            // The companion cannot reach the instance TAG field, so the tag is written out here.
            Logger.log("ConfigManager", "request ->" + call?.request()?.url()?.toString())
            call.enqueue(callback)
        }
    }
}
