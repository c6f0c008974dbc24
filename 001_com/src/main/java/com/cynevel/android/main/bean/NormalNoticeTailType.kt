/*
 * When read with Gson, a tail type given as the string "0" to "3" becomes the matching constant
 * below.
 */
package com.cynevel.android.main.bean

import com.google.gson.annotations.SerializedName

enum class NormalNoticeTailType {

    @SerializedName("0")
    UNKNOWN, // 0-未知类型
    @SerializedName("1")
    TEXT, // 1-文本类型
    @SerializedName("2")
    IMAGE, // 2-图片类型
    @SerializedName("3")
    BUTTON //3-按钮
}
