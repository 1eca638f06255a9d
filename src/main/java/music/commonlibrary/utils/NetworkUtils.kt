/*
 * Answers two connectivity questions from the system's currently active network.
 */
package music.commonlibrary.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils {
    companion object {
        /** Whether a network connection is up. */
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = cm?.activeNetworkInfo
            // A missing connectivity service or no active network gives null, which counts as not
            // connected.
            return info != null && info.isConnected
        }

        /** Whether the connection in use is Wi-Fi. */
        fun isWifi(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = cm?.activeNetworkInfo
            // A connected mobile or other non-Wi-Fi network returns false.
            return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
