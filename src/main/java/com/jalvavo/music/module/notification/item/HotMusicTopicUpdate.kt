/*
 * Notifies about a newly topped Hot Music track, reusing the parent's fetch-and-compare step but
 * showing the track's own title and opening that single video. createNotification keeps the picked
 * media in a field, and the notifier title, tracker title, launch intent and parcel all read from
 * it. They see a media only after a successful createNotification or after unparcelling one. The
 * parcel layout is the superclass fields followed by the media.
 */
package com.jalvavo.music.module.notification.item

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.jalvavo.music.activities.VideoViewActivity
import com.jalvavo.music.analytics.notification.NotificationTracker
import com.jalvavo.music.analytics.notification.NotificationUpdater
import com.jalvavo.music.getApplication2
import com.jalvavo.music.getString2
import com.music.free.online.infinity.R
import music.commonlibrary.cloudDataSource.CloudMedia
import music.commonlibrary.utils.Logger

/**
 * use : 热门音乐更新
 */
class HotMusicTopicUpdate() :HotTopicUpdate(1001,61,"HotMusicTopicUpdate"){
    /**
     * Null until createNotification finds a new track or the parcel supplies one.
     */
    private var media: CloudMedia? = null
    companion object {
        @JvmField
        val CREATOR = HotMusicTopicUpdateCreator.INSTANCE
    }
    class HotMusicTopicUpdateCreator private constructor():Parcelable.Creator<HotMusicTopicUpdate>{
        companion object {
            val INSTANCE = HotMusicTopicUpdateCreator()
        }
        override fun createFromParcel(parcel: Parcel): HotMusicTopicUpdate? {
            return HotMusicTopicUpdate(parcel)
        }

        override fun newArray(size: Int): Array<HotMusicTopicUpdate?> {
            return arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel) : this() {
        // skip the superclass fields (id, priority, name); this() already set them
        parcel.readInt(); parcel.readInt(); parcel.readString()
        media = parcel.readParcelable(CloudMedia::class.java.classLoader)
    }

    override fun createNotification(context: Context): Notification? {
        // pickNewMedia has already recorded the first track's id. A second call in a row with the
        // same server data therefore returns null and leaves this.media unchanged.
        val media = pickNewMedia()
        if (media != null) {
            this.media = media
            Logger.info("PriorityNotification", "${javaClass.simpleName}  信息更新成功")
            return createTextBuilder(media.Title, getString2(R.string.notify_recommend_hot_topic)).build()
        }
        return null
    }

    /**
     * Stamps the parent's notifier with the media title when one is known. With no media, the
     * notifier is returned as the parent built it.
     */
    override val notifier: NotificationUpdater get() {
        val notifier = super.notifier
        media?.let { notifier.setTitle(it.Title) }
        return notifier
    }
    override fun getTracker(): NotificationTracker {
        val tracker = super.getTracker()
        // orEmpty turns a missing media or title into "", so the tracker always gets a non-null
        // title.
        val title = media?.Title.orEmpty()
        return tracker.setTitle(title)
    }

    override fun createIntent(): Intent {
        // The !! throws if media is still null. This needs createNotification to have returned a
        // notification first, or a parcel that carried media.
        return VideoViewActivity.createSingleMediaIntent(getApplication2(), media!!)
    }

    /**
     * The write order must mirror the parcel constructor, which skips the super fields before
     * reading media.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel,flags)
        parcel.writeParcelable(media,flags)
    }
    override fun describeContents(): Int {
        return 0
    }
}
