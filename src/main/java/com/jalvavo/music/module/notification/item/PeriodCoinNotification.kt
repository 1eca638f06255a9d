/*
 * Builds a periodic coin reminder for any loaded user, showing the period_notification_mes text
 * through a custom layout with no description. A tap opens the home screen with no extras. Unlike
 * PointNotify, it does not check the user's balance. A missing user or any exception yields null.
 */
package com.jalvavo.music.module.notification.item

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import com.jalvavo.music.activities.HomeActivity
import com.jalvavo.music.getPackageName2
import com.jalvavo.music.getResources2
import com.jalvavo.music.models.beans.UserManager
import com.music.free.online.infinity.R

/**
 * use : 礼券周期提醒
 */
class PeriodCoinNotification : PriorityNotification {
    companion object {
        @JvmField
        val CREATOR = PeriodCoinNotificationCreator.INSTANCE
    }

    class PeriodCoinNotificationCreator private constructor() : Parcelable.Creator<PeriodCoinNotification> {
        override fun createFromParcel(parcel: Parcel): PeriodCoinNotification {
            return PeriodCoinNotification(parcel)
        }
        companion object {
            val INSTANCE = PeriodCoinNotificationCreator()
        }

        override fun newArray(size: Int): Array<PeriodCoinNotification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads nothing from the parcel and restores id 1007, priority 91 and name "PeriodCoin".
     */
    constructor(parcel: Parcel) : this()

    /**
     * 默认优先级 91
     */
    @JvmOverloads
    constructor(notificationId: Int = 1007, priority: Int = 91, name: String = "PeriodCoin") : super(notificationId, priority, name)

    override fun createNotification(context: Context): Notification? {
        try {
            val userManager = UserManager.getInstance()
            val user = userManager.loadUser()
            // The user is only checked for presence; none of its fields feed the text.
            if (user != null) {
                val title = getResources2().getString(R.string.period_notification_mes)
                // The empty string is the description passed to the builder. The custom view shows
                // only the title.
                val createBuilder = createBuilder(title, "", buildRemoteViews(title))
                return createBuilder.build()
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Only the title view is set, so the desc view keeps whatever the layout defines.
     */
    private fun buildRemoteViews(title: String): RemoteViews {
        val remoteViews = RemoteViews(getPackageName2(), R.layout.layout_notification2)
        remoteViews.setTextViewText(R.id.title, title)
        return remoteViews
    }

    override fun createIntent(): Intent {
        return Intent(getAppContext(), HomeActivity::class.java)
    }
}
