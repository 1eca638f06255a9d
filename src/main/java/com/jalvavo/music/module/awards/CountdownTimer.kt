/*
 * Gson-mapped countdown paired with a start time on the SystemClock.elapsedRealtime clock. The
 * start is stamped at construction and has no SerializedName. AwardsStorePresenter stamps it again
 * when the exchange check returns.
 */
package com.jalvavo.music.module.awards

import android.os.SystemClock
import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class CountdownTimer : BasePojo() {
    @SerializedName("Countdown")
    private var countdown: Long = 0

    private var startElapsedTime: Long = SystemClock.elapsedRealtime()

    fun getCountdown() = countdown
    fun setCountdown(countdown: Long) {
        this.countdown = countdown
    }

    fun getStartElapsedTime() = startElapsedTime
    fun setStartElapsedTime(startElapsedTime: Long) {
        this.startElapsedTime = startElapsedTime
    }

}
