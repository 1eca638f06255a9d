/*
 * Keeps small per-slot pools of preloaded ads and refills them. refreshAds builds the three shared
 * RequestQueues once, schedules PoolRefreshTask on a one-thread executor every 55 minutes and
 * hands the same task to AdConfig.refresh. The task calls requestAllPools. That makes each queue
 * top up its pending AdRequestTasks to its size and post them all to the main-thread handler, so
 * loading and the ads lists are handled on the main thread. A loaded ad goes into its queue as an
 * AdWrapper and is later taken with pollAd; wrappers 55 minutes old or more are dropped whenever a
 * queue checks capacity or is polled.
 */
package com.jalvavo.music.advertise

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jalvavo.music.cloudconfig.AdCloudConfig
import com.jalvavo.music.getApplication2
import com.zalvilor.android.adsdk.ads.AdLoader
import com.zalvilor.android.adsdk.ads.AdLogger
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener
import com.zalvilor.android.adsdk.ads.repo.AdConfig
import music.commonlibrary.utils.Logger
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Used as one process-wide instance from getInstance. It is its own handler callback, so messages
 * sent to its handler reach handleMessage.
 */
class HawkAdManager : Handler.Callback {

    companion object {

        /**
         * Shared by every caller through getAdPools. It stays empty until the first refreshAds
         * fills it, so findPoolById returns null before then.
         */
        private val pools: ArrayList<RequestQueue> by lazy {
            ArrayList<RequestQueue>()
        }

        private val hawkAdManager: HawkAdManager by lazy {
            HawkAdManager()
        }

        @JvmStatic fun getInstance(): HawkAdManager = hawkAdManager

        fun getAdPools(): ArrayList<RequestQueue> = pools
    }

    //Main Thread Handler
    private val handler = Handler(Looper.getMainLooper(), this)
    private val cloudConfig = AdCloudConfig()
    /**
     * One worker thread: the periodic PoolRefreshTask runs here and only posts work to the main
     * handler.
     */
    private val scheduler = ScheduledThreadPoolExecutor(1)
    /**
     * The same instance is both scheduled and passed to AdConfig.refresh, so either path leads to
     * requestAllPools.
     */
    private val poolRefreshTask = PoolRefreshTask()

    fun getCloudConfig() = cloudConfig


    /**
     * Every message is reported as handled by returning true; only one what code starts
     * refreshAds.
     */
    override fun handleMessage(message: Message?): Boolean {
        if (message?.what == 1343234097) {
            refreshAds()
        }
        return true
    }


    /**
     * Sets up the pools that the ad slots look up (once per process), then asks for their ads as
     * soon as the ad config is known and again every 55 minutes, the ads' lifetime.
     */
    fun refreshAds() {

        AdLogger.enable()
        // The empty check makes pool creation and scheduling happen once: a second call skips both
        // and only asks AdConfig to refresh again.
        if (pools.isEmpty()) {
            // Each of the three ids gets its own queue holding at most 2 ads.
            listOf("YOUR_NATIVE_AD_POOL_ID", "YOUR_AD_UNIT_ID", "YOUR_WALLET_BANNER_AD_UNIT_ID").forEach { pools.add(RequestQueue(it, 2)) }
            // First run 3,300,000 ms after this call, then every 3,300,000 ms (55 minutes), the
            // same span AdWrapper.isExpired uses.
            scheduler.scheduleAtFixedRate(poolRefreshTask, 3300000, 3300000, TimeUnit.MILLISECONDS)
        }
        AdConfig.refresh(getApplication2(), poolRefreshTask)

    }

    /**
     * Runs on whatever thread calls it, such as the scheduler thread; dispatchRunnables only posts
     * tasks, so no ad is loaded here.
     */
    fun requestAllPools() {
        getAdPools().forEach { requestQueue ->
            Logger.log("HawkAdManager", "Ad requestPool" + requestQueue)
            requestQueue.dispatchRunnables()
        }
    }

    private val configJson = "{\"code\":1,\"data\":{\"timeoutCount\":3,\"timeoutTime\":10,\"timeoutWaitTime\":3,\"adSwitch\":1," +
            "\"configFreqTime\":7200,\"getlbsTime\":300,\"reportInterval\":300,\"cssnId\":\"CSSN_ID_PLACEHOLDER\"," +
            "\"getconfUrls\":[\"http://ad-api.example/poly/config/levInit\"],\"repoUrl\":\"http://ad-api.example/poly/levRepo\"," +
            "\"adApi\":{\"viewUrl\":\"http://ad-api.example/poly/aapi/getad/levView\",\"nativeUrl\":\"http://ad-api.example/poly/aapi/getad/levNative\"}," +
            "\"verifyKey\":\"VERIFY_KEY_PLACEHOLDER\",\"space\":{" +
            "\"5fc84cfbb2544b9181b4271507f728e3\":{\"type\":2,\"preloadTime\":15,\"adFreqTime\":15,\"waitTime\":30,\"isJoinNextRandomFailed\":true,\"requestMode\":1,\"conCount\":1,\"isReport\":1,\"levSdk\":[" +
            "{\"id\":2,\"weight\":70,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":7,\"weight\":80,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":9,\"weight\":60,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":1,\"weight\":90,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}]}," +
            "\"b3682838cd374a53a1af54c59b4d2f90\":{\"type\":5,\"preloadTime\":15,\"adFreqTime\":15,\"waitTime\":30,\"isJoinNextRandomFailed\":true,\"requestMode\":1,\"conCount\":1,\"isReport\":1,\"levSdk\":[" +
            "{\"id\":7,\"weight\":70,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":1,\"weight\":80,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":2,\"weight\":90,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}]}," +
            "\"4e21071256da4733b1bfcf887e0563c6\":{\"type\":6,\"preloadTime\":15,\"adFreqTime\":15,\"waitTime\":30,\"isJoinNextRandomFailed\":true,\"requestMode\":1,\"conCount\":1,\"isReport\":1,\"levSdk\":[" +
            "{\"id\":7,\"weight\":70,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":1,\"weight\":80,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":2,\"weight\":90,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}]}," +
            "\"da50e75b0599434ea820c348272c2b64\":{\"type\":5,\"preloadTime\":15,\"adFreqTime\":15,\"waitTime\":30,\"isJoinNextRandomFailed\":true,\"requestMode\":1,\"conCount\":1,\"isReport\":1,\"levSdk\":[" +
            "{\"id\":2,\"weight\":70,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":1,\"weight\":80,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":9,\"weight\":60,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":7,\"weight\":90,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}]}," +
            "\"a270b67c51d94f73bcfee0943629db2c\":{\"type\":5,\"preloadTime\":15,\"adFreqTime\":15,\"waitTime\":30,\"isJoinNextRandomFailed\":true,\"requestMode\":1,\"conCount\":1,\"isReport\":1,\"levSdk\":[" +
            "{\"id\":7,\"weight\":70,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3600}," +
            "{\"id\":2,\"weight\":80,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}," +
            "{\"id\":1,\"weight\":90,\"appKey\":\"APP_KEY_PLACEHOLDER\",\"spaceKey\":\"SPACE_KEY_PLACEHOLDER\",\"fuseType\":1,\"cacheTime\":3540}]}}}}"

    /**
     * Linear search returning the first queue with an equal id, or null when none matches,
     * including before refreshAds has run.
     */
    fun findPoolById(id: String): RequestQueue? {
        getAdPools().forEach {
            if (it.getId() == id) return it
        }
        return null
    }

    class PoolRefreshTask : Runnable {
        override fun run() {
            getInstance().requestAllPools()
        }
    }


    /**
     * Holds up to maxSize loaded ads plus the request tasks still waiting for a fill. Only the
     * pending list is synchronized, so callers of the ads list should stay on one thread.
     */
    class RequestQueue(private val id: String, private val maxSize: Int) {

        /**
         * Tasks stay here until their ad loads; a failed load leaves its task in the list, so the
         * next dispatch posts it again.
         */
        private val pendingRunnables = ArrayList<Runnable>()

        /**
         * Ordered oldest added first; pollAd takes from the front.
         */
        private val ads = ArrayList<AdWrapper>()

        fun getId() = id

        fun getMaxSize() = maxSize

        fun getAds() = ads


        /**
         * @return have empty slot
         */
        fun hasCapacity(): Boolean {
            // Dropping expired ads first lets them free room. Example: maxSize 2 with one ad 56
            // minutes old and one fresh ad: the old one is removed, size 1 < 2, so the result is
            // true.
            removeExpiredAds()
            return ads.size < maxSize
        }

        fun removeExpiredAds() {
            ads.removeAll { it.isExpired() }
            Logger.log("HawkAdManager", "remove time out ad,current size " + ads.size)
        }

        fun addAd(adWrapper: AdWrapper) {
            // Checked again here: tasks that passed hasCapacity together may load more ads than
            // the pool has room for, and those are dropped.
            if (hasCapacity()) ads.add(adWrapper)
        }

        /**
         * Returns null when no unexpired ad is left; otherwise it returns the earliest added ad
         * and removes it, so that ad is handed out only once.
         */
        fun pollAd(): AdWrapper? {
            removeExpiredAds()
            val adWrapper: AdWrapper? = ads.getOrNull(0)
            // remove matches by equals, which finds this same wrapper at index 0.
            if (adWrapper != null) ads.remove(adWrapper)
            return adWrapper
        }

        @Synchronized
        fun addRunnable(runnable: Runnable) {
            pendingRunnables.add(runnable)
        }

        @Synchronized
        fun removeRunnable(runnable: Runnable) {
            pendingRunnables.remove(runnable)
        }

        @Synchronized
        fun dispatchRunnables() {
            // Tops the list up to maxSize. Example: maxSize 2 with one failed task still pending
            // adds one new task, then both are posted. addRunnable takes the same lock again,
            // which Java monitors allow.
            while (pendingRunnables.size < maxSize) {
                addRunnable(HawkAdManager.AdRequestTask(id, this))
            }
            // Every pending task is posted, old and new, so each one checks capacity again when
            // the handler runs it.
            pendingRunnables.forEach {
                getInstance().handler.post(it)
            }
        }
    }

    /**
     * request ad task
     */
    class AdRequestTask(val id: String, val requestQueue: RequestQueue) : Runnable {

        override fun run() {

            // Checked on the main thread when the task runs, not when it was posted, so a pool
            // that filled since the dispatch skips the request.
            if (!requestQueue.hasCapacity()) {
                Logger.log("HawkAdManager", "Ad ID " + id + ", current pool size is " + requestQueue.getAds().size + " max limit " + requestQueue.getMaxSize() + " does't need request")
                return
            }

            AdEventReporter.reportRequest(id)
            val nativeAd = AdLoader.create(getApplication2(), id)
            val currentTimeMillis = System.currentTimeMillis()
            // The start time is only a first value: onAdLoaded replaces it, so the 55-minute
            // expiry counts from the fill.
            val adWrapper = AdWrapper(currentTimeMillis, nativeAd)
            nativeAd.setListener(object : MediatorAdListener {

                override fun onAdLoaded(ad: Any?) {
                    AdEventReporter.reportFill(id)
                    adWrapper.setLoadedTime(System.currentTimeMillis())
                    // Dropped if the pool filled in the meantime, but the task is still removed
                    // below.
                    requestQueue.addAd(adWrapper)
                    // Removing the task ends its retries; onAdFailed leaves it pending for the
                    // next dispatch.
                    requestQueue.removeRunnable(this@AdRequestTask)
                    Logger.log("HawkAdManager", "Ad loaded success " + id + ", pool size is " + requestQueue.getAds().size)
                }

                override fun onAdFailed(errorCode: Int) {
                    Logger.log("HawkAdManager", "Ad loaded failed " + id + ", pool size is " + requestQueue.getAds().size + " + Failed coed " + errorCode)
                }

                override fun onAdClicked() {
                    AdEventReporter.reportClick(id)
                    Logger.log("HawkAdManager", "Ad click " + id + ", pool size is " + requestQueue.getAds().size)
                }
            })
            nativeAd.load()
        }
    }

    /**
     * Equality uses loadedTime and the loader, and setLoadedTime changes loadedTime, so equality
     * and hash change with it. The task sets it before adding the wrapper to a list.
     */
    class AdWrapper(private var loadedTime: Long, private val hKNativeAd: AdLoader) {

        /**
         * Changed only through setShown by callers; expiry and pool removal ignore it.
         */
        private var shown = false

        fun setLoadedTime(loadedTime: Long) {
            this.loadedTime = loadedTime
        }

        fun getNativeAd() = hKNativeAd

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        /**
         * 55分钟广告过期,距载入时间
         */
        fun isExpired(): Boolean {
            // Inclusive bound: an ad loaded at time t counts as expired from t + 3,300,000 ms on.
            return System.currentTimeMillis() - loadedTime >= 3300000
        }

        /**
         * Returns the same loader as getNativeAd.
         */
        fun getHKNativeAd() = hKNativeAd

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is AdWrapper) {
                return loadedTime == other.loadedTime && hKNativeAd == other.hKNativeAd
            }
            return false
        }

        override fun hashCode(): Int {
            // Built from the same two fields as equals, so equal wrappers hash the same.
            var result = loadedTime.hashCode()
            result = 31 * result + hKNativeAd.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdWrapper(loadedTime=$loadedTime, hKNativeAd=$hKNativeAd)"
        }

    }
}
