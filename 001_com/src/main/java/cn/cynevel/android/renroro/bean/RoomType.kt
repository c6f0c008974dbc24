/*
 * Room kind that Gson decodes from the string codes "0", "1" and "2".
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class RoomType {

    /**
     * Matches only the "0" code; an unrecognized code gives null, not UNKNOWN.
     */
    @SerializedName("0")
    UNKNOWN,

    /**
     * 普通房
     */
    @SerializedName("1")
    BASIC,

    /**
     * 视频房
     */
    @SerializedName("2")
    VIDEO;

    fun isVideo(): Boolean = this == VIDEO

}
