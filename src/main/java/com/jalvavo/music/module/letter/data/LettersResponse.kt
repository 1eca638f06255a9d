/*
 * Gson wrapper for a page of letters; items is null when the JSON has no Items key, and count
 * stays text.
 */
package com.jalvavo.music.module.letter.data

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class LettersResponse : BasePojo(){
    @SerializedName("Count")
    val count: String = "0"
    @SerializedName("Total")
    private val total: String = "0"
    @SerializedName("Items")
    val items: List<LettersItem>? = null

}
