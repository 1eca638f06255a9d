/*
 * Decides whether the Hot Music channel has a new leading track and, if so, builds a generic
 * hot-topic notification that opens the splash screen. createNotification calls pickNewMedia,
 * which calls fetchHotMusic to load channels, resolve the Hot Music channel id and request its
 * playlist with a blocking call. pickNewMedia then compares the first track's YoutubeVideoID with
 * the one saved under the "Hot Music" preference key. HotMusicTopicUpdate reuses pickNewMedia and
 * changes only the text, intent and id.
 */
package com.jalvavo.music.module.notification.item

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.jalvavo.music.activities.SplashActivity
import com.jalvavo.music.getApplication2
import com.jalvavo.music.getString2
import com.jalvavo.music.net.ApiClient
import com.jalvavo.music.net.CloudChannelLoader
import com.jalvavo.music.net.request.PlayListMusicRequest
import com.jalvavo.music.utils.AppUtils
import com.music.free.online.infinity.R
import music.commonlibrary.cloudDataSource.CloudMedia
import music.commonlibrary.cloudDataSource.CloudMusicObtain
import music.commonlibrary.utils.Logger
import music.commonlibrary.utils.prefs.PreferenceHelper

/**
 * use : 推荐热门话题更新
 */
open class HotTopicUpdate : PriorityNotification, Parcelable {
    companion object {
        @JvmField
        val CREATOR = HotTopicUpdateCreator.INSTANCE
    }
    class HotTopicUpdateCreator private constructor():Parcelable.Creator<HotTopicUpdate>{
        companion object {
            val INSTANCE = HotTopicUpdateCreator()
        }
        override fun createFromParcel(parcel: Parcel): HotTopicUpdate {
            return HotTopicUpdate(parcel)
        }

        override fun newArray(size: Int): Array<HotTopicUpdate?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Ignores the parcel's contents and rebuilds from the defaults 1004, 61, "HotTopicUpdate".
     */
    constructor(parcel: Parcel):this()
    /**
     * A call with no arguments resolves to this explicit constructor rather than to the defaulted
     * one below. Both give the same values.
     */
    constructor():this(1004, 61, "HotTopicUpdate")
    constructor(notificationId: Int = 1004, priority: Int = 61, name: String = "HotTopicUpdate"):super(notificationId, priority, name)


    override fun createNotification(context: Context): Notification? {
        // The media itself is not used here. Only its presence decides whether to notify; the text
        // comes from fixed strings.
        pickNewMedia() ?: return null//排除一些信息，不予显示
        //创建通知
        Logger.info("PriorityNotification", "${javaClass.simpleName}  信息更新成功")
        val title = getString2(R.string.notify_hot_update_title)
        val desc = getString2(R.string.notify_hot_update_desc)
        return createTextBuilder(title, desc).build()
    }
    /**
     * 是否显示通知
     * 请求的数据返回空，不显示
     * 请求的首项与上次保存的一致 不显示
     * 可能返回多所以，目前市区第一项作为标准吧
     */
    protected fun pickNewMedia(): CloudMedia? {
        // Null on first run, before any id has been saved.
        val preMediaID = PreferenceHelper.getInstance(getApplication2()).getString("Hot Music", null)
        val medias = fetchHotMusic()
        // An empty or failed fetch leaves the saved id untouched. The next successful fetch is
        // then compared with the last id actually seen.
        if(medias == null || medias.isEmpty()) {
            Logger.log("PriorityNotification", "${javaClass.simpleName} 请求的信息为空")
            return null
        }
        // Saved before the comparison, on every non-empty fetch. Example: saved "A", fetched first
        // id "B" → "B" is saved and the track is returned; the next call that fetches "B" again
        // returns null.
        PreferenceHelper.getInstance(getApplication2()).putString("Hot Music", medias[0].YoutubeVideoID)
        // Only the first item counts. A change further down the list does not trigger a
        // notification.
        if(medias[0].YoutubeVideoID == preMediaID) {
            Logger.log("PriorityNotification", "${javaClass.simpleName} 信息未更新")
            return null
        }
        return medias[0]
    }
    /**
     * Fetches the Hot Music playlist with a blocking call.execute().
     * Returns null on a missing channel, an unsuccessful response, an empty body or any exception.
     */
    private fun fetchHotMusic(): List<CloudMedia>? {
        try {
            // Uses the cached channels when present. It falls back to loading them only when the
            // cache is null or empty.
            var cloudChannels = AppUtils.getChannels(getApplication2())
            if (cloudChannels.isNullOrEmpty()) {
                cloudChannels = CloudChannelLoader.loadChannels(getApplication2())
            }
            if (!cloudChannels.isNullOrEmpty()) {
                val channelId = AppUtils.findChannelId(cloudChannels, "Hot Music")
                if (!TextUtils.isEmpty(channelId)) {
                    val retrofit = ApiClient.getRetrofit()
                    val request: PlayListMusicRequest = retrofit.create(PlayListMusicRequest::class.java)
                    //请求网络数据
                    val call = request.getPlayList(channelId, CloudMusicObtain.CloudMusicTag(getApplication2()), "null", 1)
                    // Runs on the calling thread and blocks until the server responds. Any
                    // exception it throws is caught below and ends as a null result.
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // string() reads the whole body into memory. A null body or empty text
                        // falls through to the failure log.
                        val string = body?.string()
                        if (!TextUtils.isEmpty(string)) {
                            return AppUtils.parseMediaList(string!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        // Reached on every failure path, including a caught exception, since each success path
        // returns earlier.
        Logger.log("PriorityNotification", "${javaClass.simpleName}request failed")
        return null
    }

    /**
     * Opens the splash screen, not a specific track.
     */
    override fun createIntent(): Intent {
        return Intent(getApplication2(), SplashActivity::class.java)
    }
}
