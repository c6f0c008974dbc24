/*
 * The result of grabbing a red packet: its id, the coin count and the result state.
 */
package cn.cynevel.android.renroro.bean

data class RobResultInfo(
    val redPacketId: Long?,
    val soulCoinNum: Long?,
    val state: RobResultState?
)
