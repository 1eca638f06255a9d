/*
 * Launches the friends tab activity and keeps weak references to screens that register themselves
 * here. NotificationFragment and HomeFragment set their reference when they are created. Each
 * reference starts empty, and get() returns null until it is set or after the screen is collected.
 */
package com.jalvavo.music.fragments.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalvavo.music.activities.user.AwardsStoreActivity
import com.jalvavo.music.activities.user.FriendsTabActivity
import com.jalvavo.music.fragments.home.HomeFragment
import com.jalvavo.music.model.ShareHelper
import com.jalvavo.music.viewmodels.InviteViewModel
import java.lang.ref.WeakReference

object FragmentNavigator {

    @JvmStatic
    @JvmOverloads
    fun openFriendsTab(context: Context, fromType: Int, still: Int, shareHelper: ShareHelper? = null) {
        val intent = Intent(context, FriendsTabActivity::class.java)
        intent.putExtra("enter_type", fromType)
        intent.putExtra("task_enter_type", still)
        InviteViewModel.sharedDialogData = shareHelper

        // A non-Activity context has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Weak, so holding a screen here does not keep it alive after the system destroys it.
     */
    var notificationFragmentRef: WeakReference<NotificationFragment> = WeakReference<NotificationFragment>(null)
    var homeFragmentRef: WeakReference<HomeFragment> = WeakReference<HomeFragment>(null)
    var awardsStoreActivityRef: WeakReference<AwardsStoreActivity> = WeakReference<AwardsStoreActivity>(null)

}
