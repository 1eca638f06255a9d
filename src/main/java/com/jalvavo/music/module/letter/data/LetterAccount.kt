/*
 * Gson model of an exchange account, read by isAmazonCard and formatStatus; flag has no
 * SerializedName, so Gson maps it by its field name.
 */
package com.jalvavo.music.module.letter.data

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class LetterAccount : BasePojo() {
    @SerializedName("AccountType")
    val accountType: String? = null

    @SerializedName("ExchangeFlag")
    val exchangeFlag: Int = 0
    val flag: Boolean = false

}
