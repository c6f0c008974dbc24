package cn.cynevel.android.renroro.bean

/**
 * The room a create request made.
 */
data class PartyInfo(
    @com.google.gson.annotations.SerializedName("id")
    val roomId: Long
)
