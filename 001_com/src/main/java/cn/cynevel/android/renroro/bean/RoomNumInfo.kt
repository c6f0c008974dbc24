/*
 * Pairs a number with a flag marking VIP mic-linked users.
 */
package cn.cynevel.android.renroro.bean

data class RoomNumInfo(

    val num: Int,
    /**
     * 是否为VIP 连麦用户
     */
    val vip: Boolean
)
