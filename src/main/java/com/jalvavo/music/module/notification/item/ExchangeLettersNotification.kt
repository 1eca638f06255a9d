/*
 * Builds a letter-exchange reminder, but only when a user is loaded. It uses a custom RemoteViews
 * layout with the title from resources and an empty description, and a tap opens the home screen
 * with the "letterActivity" extra. The parcel creator and the parcel constructor both rebuild the
 * item from its default id, priority and name, so title and description return to their initial
 * values after unparcelling.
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

class ExchangeLettersNotification : PriorityNotification {
    /**
     * Read from resources when the instance is constructed. Both the builder text and the custom
     * view use this value.
     */
    var title: String = getResources2().getString(R.string.letter_exchange_notify_title)
    var description :String = ""
    companion object {
        @JvmField
        val CREATOR  = ExchangeLettersNotificationCreator.INSTANCE
    }
    class ExchangeLettersNotificationCreator private constructor():Parcelable.Creator<ExchangeLettersNotification>{

        companion object {
            val INSTANCE = ExchangeLettersNotificationCreator()
        }
        override fun createFromParcel(parcel: Parcel): ExchangeLettersNotification{
            return ExchangeLettersNotification(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeLettersNotification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads nothing from the parcel and delegates to the default constructor, giving id 1008 and
     * priority 91.
     */
    constructor(parcel: Parcel):this()
    @JvmOverloads
    constructor(notificationId: Int = 1008, priority: Int = 91, name: String = "ExchangeCardLetters"):super(notificationId,priority,name)

    override fun createNotification(context: Context): Notification? {
        // Any exception while loading the user or building is swallowed and reported as null, the
        // same as having no user.
        try {
            val userManager = UserManager.getInstance()
            val user = userManager.loadUser()
            if (user != null) {
                val createBuilder = createBuilder(title, description, createTextViews(title, description))
                return createBuilder.build()
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Fills the title and desc views of layout_notification_letter. With the default empty
     * description, the desc view shows blank text.
     */
    private fun createTextViews(title: String, description: String): RemoteViews {
        val remoteViews = RemoteViews(getPackageName2(), R.layout.layout_notification_letter)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(R.id.desc, description)
        return remoteViews
    }

    /**
     * HomeActivity receives the "letterActivity" extra set to 1 from this notification. The other
     * notifications here use different extras or none.
     */
    override fun createIntent(): Intent {
        val i = Intent(getAppContext(),HomeActivity::class.java)
        i.putExtra("letterActivity",1)
        return i
    }
}
