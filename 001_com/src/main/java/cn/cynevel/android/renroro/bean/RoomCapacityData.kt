/*
 * Wraps one room capacity option with a selection flag that can change later.
 */
package cn.cynevel.android.renroro.bean

data class RoomCapacityData(
    val info: RoomCapacityInfo,
    var isSelected: Boolean
) {
    companion object {
        /**
         * Every option built here starts unselected.
         */
        fun create(info: RoomCapacityInfo): RoomCapacityData {
            return RoomCapacityData(
                info = info,
                isSelected = false
            )
        }
    }
}
