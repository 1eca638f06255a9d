/*
 * Gson-mapped holder for a single read-only countdown value, which is 0 when missing from the
 * JSON.
 */
package com.jalvavo.music.module.awards

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class CountdownInfo : BasePojo() {
    @SerializedName("Countdown")
    private var countdown: Long = 0

    fun getCountdown() = countdown

}
