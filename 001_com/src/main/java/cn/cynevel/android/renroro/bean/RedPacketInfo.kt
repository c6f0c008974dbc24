/*
 * Identifies a red packet by a nullable id and a nullable user ID.
 */
package cn.cynevel.android.renroro.bean

data class RedPacketInfo(
    val id: Long?,
    val userId: String?
)
