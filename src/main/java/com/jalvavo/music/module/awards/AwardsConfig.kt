/*
 * Gson-mapped awards store config. It holds the exchange limit interval, which formatDuration
 * turns into the instructions text, and the award list, which is null when absent from the JSON.
 */
package com.jalvavo.music.module.awards

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class AwardsConfig : BasePojo() {
    @SerializedName("ExchangeLimitInterval")
    private var exchangeLimitInterval: Long = 0L

    @SerializedName("Items")
    private var items: MutableList<AwardItem>? = null

    fun getExchangeLimitInterval() = exchangeLimitInterval

    fun getItems() = items

}
