/*
 * Gson-mapped record for one award entry in the store config, read through plain getters. Only the
 * first-limit time can be changed after parsing. Fields missing from the JSON keep their defaults:
 * null strings, false and zero.
 */
package com.jalvavo.music.module.awards

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName

class AwardItem : BasePojo() {
    @SerializedName("Id")
    private var id: String? = null

    @SerializedName("Enable")
    private var enable: Boolean = false

    @SerializedName("Type")
    private var type: String? = null

    @SerializedName("Value")
    private var value: String? = null

    @SerializedName("Title")
    private var title: String? = null

    @SerializedName("FirstLimitTime")
    private var firstLimitTime: Long = 0

    /**
     * AwardsStorePresenter.onItemUpdated reads this value: above 0 opens the exchange dialog, and
     * 0 or less shows a toast instead.
     */
    @SerializedName("Point")
    private var point: Int = 0

    @SerializedName("ImgUrl")
    private var imgUrl: String? = null

    fun getId() = id
    fun isEnable() = enable
    fun getType() = type
    fun getValue() = value
    fun getTitle() = title
    fun setFirstLimitTime(firstLimitTime: Long) {
        this.firstLimitTime = firstLimitTime
    }
    fun getFirstLimitTime() = firstLimitTime
    fun getPoint() = point
    fun getImgUrl() = imgUrl

}
