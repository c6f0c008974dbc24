/*
 * Room visibility that Gson decodes from the codes "0", "10" and "20"; any other code yields null.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class RoomVisibility :Serializable{
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("10")
    PUBLIC,

    @SerializedName("20")
    PRIVATE
}
