// Stand-in for UltraLad's AdController (the com.ultralad interstitial ad SDK, not rebuilt). The stand-in network
// fills a load for an ad unit id (no fill for an empty one); a filled ad is ready until shown, and shows as a
// dialog of plain content.
package com.ultralad

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.ads.AdIdentity

class AdController private constructor() {
    private val filled = HashSet<String>()

    /** The stand-in needs no set-up: the app key, given or not, is accepted. */
    fun init(appKey: String? = null) {}

    fun load(activity: Activity, identity: AdIdentity) {
        if (!identity.adUnitId.isNullOrEmpty()) filled.add(identity.adUnitId)
    }

    fun isReady(identity: AdIdentity): Boolean = identity.adUnitId in filled

    fun show(activity: Activity, identity: AdIdentity) {
        if (!filled.remove(identity.adUnitId)) return
        AlertDialog.Builder(activity)
            .setTitle("Ad")
            .setMessage("Plain content from the stand-in ad network")
            .setPositiveButton("Close", null)
            .show()
    }

    companion object {
        private val instance by lazy { AdController() }

        @JvmStatic
        fun getInstance(context: Context): AdController = instance
    }
}
