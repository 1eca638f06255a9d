/*
 * Base for app notifications that carry a persisted priority score. Each subclass builds its
 * Notification and its target Intent, while this class supplies the RemoteViews layouts, the
 * broadcast PendingIntents and the posting. show() posts through postNotification and reports to
 * the updater. Tapping or dismissing fires a broadcast that carries the object itself as a
 * Parcelable extra, so a receiver can rebuild it and call handleClick or reducePriorityByDefault.
 * Priority lives in AppPreferences under the name key, so every copy with the same name shares one
 * value: accepted clicks raise it and default reductions lower it.
 */
package com.jalvavo.music.module.notification.item

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalvavo.music.analytics.notification.NotificationTracker
import com.jalvavo.music.analytics.notification.NotificationUpdater
import com.jalvavo.music.getApplication2
import com.jalvavo.music.getDimensionPixels
import com.jalvavo.music.getPackageName2
import com.jalvavo.music.utils.AppPreferences
import com.music.free.online.infinity.R
import music.commonlibrary.analytics.Analytics
import music.commonlibrary.utils.Logger

abstract class PriorityNotification(
    private val notificationId: Int,
    private val defaultPriority: Int,
    private val name: String
) : Parcelable {

    /**
     * Stored as a string and parsed on each read, falling back to defaultPriority until
     * setPriority has written a value under this name.
     */
    open val priority: Int
        get() = AppPreferences.getInstance(getApplication2()).getString(name, defaultPriority.toString()).toInt()

    open fun setPriority(priority: Int) {
        AppPreferences.getInstance(getApplication2()).putString(name, priority.toString())
    }

    /**
     * Reads fields in the order writeToParcel writes them (id, default priority, then name), so
     * the two must change together.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString())

    /**
     * Clamps at 100: priority 95 with diff 9 stores 100, not 104.
     */
    private fun increasePriority(diff: Int) {
        var p = priority + diff
        p = if (p <= 100) p else 100
        setPriority(p)
        Logger.log(TAG, "增加 " + javaClass.simpleName + " 优先级 ---》 " + priority)
    }

    /**
     * Clamps at 1: priority 10 with diff 19 stores 1, not -9.
     */
    private fun reducePriority(diff: Int) {
        var p = priority - diff
        p = if (p >= 1) p else 1
        setPriority(p)
        Logger.log(TAG, "减少 " + javaClass.simpleName + " 优先级 ---》 " + priority)
    }

    protected fun createBuilder(title: String, desc: String, view: RemoteViews): NotificationCompat.Builder {
        // Every notification built here uses this fixed channel id, opens the use broadcast when
        // tapped and the ignore broadcast when swiped away, and auto-cancel removes it after a
        // tap.
        return NotificationCompat.Builder(getApplication2(), "hi_channel_01")
            .setAutoCancel(true)
            .setContent(view)
            .setSmallIcon(R.drawable.icon_music_logo)
            .setPriority(2)
            .setContentIntent(createUseIntent())
            .setDeleteIntent(createIgnoreIntent())
    }

    protected fun createTextBuilder(title: String, desc: String): NotificationCompat.Builder {
        val views = createTextViews(title, desc)
        return createBuilder(title, desc, views)
    }

    protected fun createImageBuilder(title: String, desc: String, url: String): NotificationCompat.Builder {
        val views = loadImageViews(title, desc, url)
        return createBuilder(title, desc, views)
    }

    private fun createTextViews(title: String, desc: String): RemoteViews {
        val views = RemoteViews(getPackageName2(), R.layout.layout_notification)
        views.setTextViewText(R.id.title, title)
        views.setTextViewText(R.id.desc, desc)
        return views
    }

    private fun createImageViews(title: String, desc: String): RemoteViews {
        val views = RemoteViews(getPackageName2(), R.layout.layout_image_notification)
        views.setTextViewText(R.id.title, title)
        views.setTextViewText(R.id.desc, desc)
        return views
    }

    private fun loadImageViews(title: String, desc: String, imageUrl: String): RemoteViews {
        val views = createImageViews(title, desc)
        // An empty URL skips loading and returns the image layout with no bitmap.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // get() blocks the calling thread until Glide has the image at the notification
                // image size; any exception is swallowed and the layout keeps no bitmap.
                val bitmap = Glide.with(getApplication2())
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(
                        getDimensionPixels(R.dimen.custom_notification_image_width),
                        getDimensionPixels(R.dimen.custom_notification_height)
                    )
                    .get()

                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.icon, bitmap)
                }
            } catch (e: Exception) {
            }
        }
        return views
    }

    protected open fun createUseIntent(): PendingIntent {
        val intent = Intent("action_notification_action")
        intent.addCategory("use")
        intent.setPackage(getApplication2().packageName)
        // The object itself goes in as a Parcelable, written by writeToParcel.
        intent.putExtra("notification_class", this)
        // Extras don't count when PendingIntents are matched, so with request code 0 every
        // notification's use intent maps to one PendingIntent, and FLAG_UPDATE_CURRENT replaces
        // its notification_class with the latest one.
        return PendingIntent.getBroadcast(getApplication2(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createIgnoreIntent(): PendingIntent {
        val intent = Intent("action_notification_action")
        // The category is what keeps the ignore PendingIntent apart from the use one, since both
        // share action, package and request code.
        intent.addCategory("ignore")
        intent.setPackage(getApplication2().packageName)
        intent.putExtra("notification_class", this)
        return PendingIntent.getBroadcast(getApplication2(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    open fun show() {
        val notification = createNotification(getApplication2())
        // A null from the subclass means nothing is posted and no shown event is reported.
        if (notification != null) {
            postNotification(notification)
            notifier.onShown()
        }
    }

    abstract fun createNotification(context: Context): Notification?

    open fun postNotification(notification: Notification) {
        // Fixed id 10101 for all subclasses, so posting a new notification replaces the one
        // currently shown.
        NotificationManagerCompat.from(getApplication2()).notify(10101, notification)
    }

    open fun handleClick() {
        // The debounce check runs first and records the click time even when the click is dropped.
        if (isClickAllowed) {
            // Each accepted click raises priority by 9, capped at 100, before launching the
            // subclass's intent and reporting the click.
            increasePriority(9)
            val intent = createIntent()
            configureIntent(intent)
            getAppContext().startActivity(intent)
            getTracker().onClicked()
            Logger.log("notification_test","on notification Clicked ---> $name : $notificationId")
        }
    }

    /**
     * Lowers priority by 19, floored at 1.
     */
    fun reducePriorityByDefault() {
        reducePriority(19)
    }

    // Debounces clicks arriving within one second of the previous one
    private val isClickAllowed: Boolean
        get() {
            // The time is stored whether or not the click passes, so after a long pause clicks at
            // 0, 800 and 1600 ms allow only the first, since each later gap is 800 ms.
            val timeCurrent = System.currentTimeMillis()
            val allow = timeCurrent - lastClickTime > 1000
            lastClickTime = timeCurrent
            return allow
        }

    protected abstract fun createIntent(): Intent

    protected open fun configureIntent(intent: Intent) {
        intent.setPackage(getApplication2().packageName)
        // NEW_TASK is required because the activity is started from the application context rather
        // than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("notification_flag", true)
    }

    protected fun getAppContext(): Context {
        return getApplication2()
    }

    /**
     * A new updater keyed by notificationId is created on each access.
     */
    open val notifier: NotificationUpdater
        get() = Analytics.create(NotificationUpdater::class.java).forId(notificationId)

    protected open fun getTracker(): NotificationTracker {
        return Analytics.create(NotificationTracker::class.java).forId(notificationId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationId)
        dest.writeInt(defaultPriority)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val TAG = "PriorityNotification"

        /**
         * Held in the companion, so the one-second debounce is shared by every
         * PriorityNotification rather than kept per instance.
         */
        private var lastClickTime: Long = 0
    }
}
