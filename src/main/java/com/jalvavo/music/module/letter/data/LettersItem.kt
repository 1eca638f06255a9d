package com.jalvavo.music.module.letter.data

import com.jalvavo.music.module.user.pojo.json.BasePojo
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * Stored with ObjectBox and parsed by Gson. Several JSON keys differ from the property names
 * (Content, RedirectUrl, NoticeId, UpdateTime), so the annotation sets the wire name.
 */
@Entity
data class LettersItem (
        var id: Long = 0,
        //消息内容 0 名字
        @SerializedName("Title")
        var Title: String = "",
        //消息内容 1 描述
        @SerializedName("Content")
        var Desc: String = "",
        @SerializedName("HiId")
        var HiId: String = "",
        //消息内容 3 跳转url
        @SerializedName("RedirectUrl")
        var LinkUrl: String = "",
        @SerializedName("ExchangeId")
        var ExchangeId: String = "",
        @SerializedName("ImgUrl")
        var IconUrl: String = "",
        @SerializedName("ReadFlag")
        var ReadFlag: Boolean = true,
        @SerializedName("Type")
        var Type: String = "",
        @SerializedName("NoticeId")
        var LettersId: String = "",
        @SerializedName("UpdateTime")
        var Time: Long = 0
) : BasePojo()
