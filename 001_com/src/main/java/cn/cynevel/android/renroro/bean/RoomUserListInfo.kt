/*
 * Holds a page of room users and the cursor returned with it; either may be null.
 */
package cn.cynevel.android.renroro.bean

data class RoomUserListInfo(


    /**
     * 游标
     */
    val cursor: Long?,

    val list: List<RoomUserInfo>?
)
