/*
 * Gson reads and writes the bet side as the strings "0" (SMALL) and "1" (BIG).
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class RoomGambleDiceBetType {
    @SerializedName("0") SMALL,
    @SerializedName("1") BIG
}
