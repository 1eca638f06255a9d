/*
 * Tells a loaded user with a positive point balance how many points they hold. The count goes into
 * the notify_point_share string, which is shown in a custom layout that opens the home screen.
 * Where NoteFreeNotification skips users with points, this one shows only to them. Errors while
 * loading or building give null.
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

class PointNotify : PriorityNotification {
    companion object {
        @JvmField
        val CREATOR = PointNotifyCreator.INSTANCE
    }
    class PointNotifyCreator private constructor():Parcelable.Creator<PointNotify>{
        override fun createFromParcel(parcel: Parcel): PointNotify {
            return PointNotify(parcel)
        }
        companion object {
            val INSTANCE = PointNotifyCreator()
        }

        override fun newArray(size: Int): Array<PointNotify?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ignores the parcel and restores id 1006, priority 91, name "PointNotify".
     */
    constructor(parcel: Parcel) : this()

    @JvmOverloads
    constructor(notificationId: Int = 1006, priority: Int = 91, name: String = "PointNotify") : super(notificationId, priority, name)

    override fun createNotification(context: Context): Notification? {
        try {
            val userManager = UserManager.getInstance()
            val user = userManager.loadUser()
            // A null user, 0 points and negative points all return null.
            if (user == null || user.points <= 0) {
                return null
            }
            // The balance fills the string's format argument. For example, 250 points gives the
            // string with 250 in place of its placeholder.
            val title = getResources2().getString(R.string.notify_point_share,user.points)
            val createBuilder = createBuilder(title, "", buildRemoteViews(title))
            return createBuilder.build()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Only the title is set; the empty description goes to the builder alone.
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
