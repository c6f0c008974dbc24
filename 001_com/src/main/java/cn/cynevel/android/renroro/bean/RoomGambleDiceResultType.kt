/*
 * Gson maps the result codes "0" and "1" to LOSE and WIN.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class RoomGambleDiceResultType {

    // 未猜中
    @SerializedName("0")
    LOSE,
    // 已猜中
    @SerializedName("1")
    WIN
}
