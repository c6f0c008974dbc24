/*
 * The possible results of grabbing a red packet; Gson reads the string codes "0" to "5" into
 * these, and "0" gives UNKNOWN.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class RobResultState {
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    SUCCESS,

    @SerializedName("2")
    ALREADY_ROBED,

    @SerializedName("3")
    ROBED_SELF,

    @SerializedName("4")
    NO_MORE,

    @SerializedName("5")
    OVER_TIME
}
