package cn.cynevel.android.renroro.bean

/**
 * 派对容量对象定义
 * @property num 容量
 * @property vip 是否需要vip
 */

data class RoomCapacityInfo(
    val num: Int?,
    val vip: Boolean?
)
