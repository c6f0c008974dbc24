/*
 * Describes one user in a room, with role, avatar, VIP flag, microphone state and seat.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName
import com.cynevel.android.entity.renroro.RoomUserRole

data class RoomUserInfo(
        val userId: String, //用户userId
        @SerializedName("partyRoomId")
        val roomId: Long, //房间Id
        val role: RoomUserRole?, //用户角色
        val avatarUrl: String, //用户头像URL
        val signature: String, //头像签名
        val microState: MicroState?, //话筒状态
        val microSwitchState: MicroSwitchState?, //话筒开关状态
        val garlandUrl: String?, //头像光圈URL
        val vip: Boolean, //是否是VIP用户
        val microIndex: Int?, //麦位信息
)
