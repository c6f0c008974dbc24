/*
 * Dice-guess round state that Gson decodes from the codes "0", "1" and "2"; any other code
 * deserializes to null.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class RoomGambleDiceState {
    // 未知
    @SerializedName("0")
    UNKNOWN,

    // 未开始
    @SerializedName("1")
    NOT_STATED,

    // 竞猜中
    @SerializedName("2")
    BETTING
}
