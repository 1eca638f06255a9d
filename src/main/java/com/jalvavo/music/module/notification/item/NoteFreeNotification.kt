/*
 * Shows a one-time prompt to users without points, using a custom layout and the note_to_coin
 * title, and opens the home screen with the "homeActivity" extra. The isNotified flag in the music
 * preferences gates it: the flag is set once a notification is built, and after that
 * createNotification returns null. The parcel constructor rebuilds the defaults 1009, 91,
 * "FreeCash".
 */
package com.jalvavo.music.module.notification.item

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import com.jalvavo.music.activities.HomeActivity
import com.jalvavo.music.getMusicPre
import com.jalvavo.music.getPackageName2
import com.jalvavo.music.getResources2
import com.jalvavo.music.models.beans.UserManager
import com.music.free.online.infinity.R

class NoteFreeNotification : PriorityNotification {

    constructor(parcel: Parcel):this()

    @JvmOverloads
    constructor(notificationId: Int = 1009, priority: Int = 91, name: String = "FreeCash"):super(notificationId,priority,name)

    /**
     * Initialised after the superclass constructor runs, whichever constructor is used.
     */
    private var title: String = getResources2().getString(R.string.note_to_coin)
    private var description :String = ""

    companion object {
        @JvmField
        val CREATOR = NoteFreeNotificationCreator.INSTANCE
    }

    class NoteFreeNotificationCreator private constructor():Parcelable.Creator<NoteFreeNotification>{
        override fun createFromParcel(parcel: Parcel): NoteFreeNotification {
            return NoteFreeNotification(parcel)
        }

        override fun newArray(size: Int): Array<NoteFreeNotification?> {
            return arrayOfNulls(size)
        }
        companion object {
            val INSTANCE = NoteFreeNotificationCreator()
        }
    }

    override fun createNotification(context: Context): Notification? {
       try {
           // Once this flag is true, the method returns null on every later call.
           if (!getMusicPre().isNotified) {
               val userManager = UserManager.getInstance()
               val c_user = userManager.loadUser()
               // Only a loaded user with a positive balance is skipped. A missing user, or one
               // with 0 points, still gets the prompt.
               if (c_user != null && c_user.points > 0) {
                   return null
               }
               val builder = createBuilder(title, description, createTextViews(title, description))

               val notification = builder.build()
               // The flag is set only after building succeeds. An exception while building leaves
               // it false, so the prompt can be tried again.
               if (notification != null) {
                   getMusicPre().setNotified(true)
               }
               return notification

           }
           return null
       } catch (e: java.lang.Exception) {
       }
        return null
    }

    /**
     * Same layout as PeriodCoinNotification and PointNotify, but this one also fills the desc
     * view, here with an empty string.
     */
    private fun createTextViews(title: String, description: String): RemoteViews {
        val remoteViews = RemoteViews(getPackageName2(), R.layout.layout_notification2)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(R.id.desc, description)
        return remoteViews
    }

    /**
     * HomeActivity receives "homeActivity" = 1 from this notification.
     */
    override fun createIntent(): Intent {
        val intent = Intent(getAppContext(), HomeActivity::class.java)
        intent.putExtra("homeActivity", 1)
        return intent
    }
}
