package cn.cynevel.android.renroro.bean

/**
 * A room's numbers shown when it is disbanded.
 */
data class RoomStatisticsInfo(
    val remindedNum: Int,
    val giftNum: Int,
    val joinNum: Int,
    val createMillisecond: Long
)
