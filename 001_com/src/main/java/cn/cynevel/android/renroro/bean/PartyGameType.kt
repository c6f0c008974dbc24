/*
 * Lists the party game kinds; Gson reads the string codes "0" to "3" into these constants, and "0"
 * gives UNKNOWN.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class PartyGameType {
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    FINGER,

    @SerializedName("2")
    DICE,

    @SerializedName("3")
    LUCKY_NUMBER
}
