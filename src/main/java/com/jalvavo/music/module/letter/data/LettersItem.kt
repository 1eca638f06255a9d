/*
 * One inbox letter, stored as an ObjectBox entity and filled by Gson through the SerializedName
 * keys; every parameter has a default, so both libraries get a no-argument constructor.
 */
package com.jalvavo.music.module.letter.data

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * Defaults stand when the JSON omits a key, so a letter without ReadFlag counts as read and time
 * stays 0.
 */
@Entity
data class LettersItem (
        var id: Long = 0,
        //消息内容 0 名字
        @SerializedName("Title")
        var title: String = "",
        //消息内容 1 描述
        @SerializedName("Content")
        var desc: String = "",
        @SerializedName("HiId")
        var hiId: String = "",
        //消息内容 3 跳转url
        @SerializedName("RedirectUrl")
        var linkUrl: String = "",
        @SerializedName("ExchangeId")
        var exchangeId: String = "",
        @SerializedName("ImgUrl")
        var iconUrl: String = "",
        @SerializedName("ReadFlag")
        var readFlag: Boolean = true,
        @SerializedName("Type")
        var type: String = "",
        @SerializedName("NoticeId")
        var lettersId: String = "",
        @SerializedName("UpdateTime")
        var time: Long = 0
) : BasePojo()
