/*
 * Persists two longs under fixed keys: a last server time and a saved elapsed time. Both read 0
 * until first written, and the object is created on first access, like AdSwitchSettings.
 */
package com.jalvavo.music.settings

import com.jalvavo.music.getApplication2
import music.commonlibrary.accessor.PrefAccessor

object ServerTimeSettings : PrefAccessor(getApplication2()) {

    var lastUpdateServerTime: Long
        get() = getLong("ServerPreLastUpdateServerTime", 0L)
        set(value) {
            putLong("ServerPreLastUpdateServerTime", value)
        }

    var lastSaveElapsedTime: Long
        get() = getLong("ServerPreLastSaveElapsedTime", 0L)
        set(value) {
            putLong("ServerPreLastSaveElapsedTime", value)
        }
}
