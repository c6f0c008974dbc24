/*
 * Holds one seat's state in a party room's seat list: the seated user's id, avatar, frame, role,
 * mic state and speaking flag. Companion factories build it from a RoomUserInfo with nulls
 * replaced by defaults, as an empty seat at a given index, or from basic profile fields. Read-only
 * aliases expose the same fields under other names.
 */
package app.party.room

import cn.cynevel.android.renroro.bean.LevelInfo
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.bean.RoomUserInfo
import com.cynevel.android.entity.renroro.RoomUserRole

data class RoomUserConfig(
    val userId: String = "",
    val avatarUrl: String = "",
    val signature: String = "",
    var garlandUrl: String = "",
    var role: RoomUserRole = RoomUserRole.MEMBER,
    var microState: MicroState = MicroState.SEAT_DOWN,
    var microSwitchState: MicroSwitchState = MicroSwitchState.CLOSED,
    var microIndex: Int = 0,
    var isSpeaking: Boolean = false,
    var levelInfo: LevelInfo? = null
) {
    companion object {
        /**
         * 从 RoomUserInfo 构建 RoomUserConfig
         */
        fun fromRoomUserInfo(roomUserInfo: RoomUserInfo): RoomUserConfig {
            // Null optional fields fall back to the constructor defaults. isSpeaking always starts
            // false, and levelInfo is not copied, so it stays null.
            return RoomUserConfig(
                userId = roomUserInfo.userId,
                avatarUrl = roomUserInfo.avatarUrl,
                signature = roomUserInfo.signature,
                garlandUrl = roomUserInfo.garlandUrl ?: "",
                role = roomUserInfo.role ?: RoomUserRole.MEMBER,
                microState = roomUserInfo.microState ?: MicroState.SEAT_DOWN,
                microSwitchState = roomUserInfo.microSwitchState ?: MicroSwitchState.CLOSED,
                microIndex = roomUserInfo.microIndex ?: 0,
                isSpeaking = false
            )
        }

        /** An empty seat, under the name the video room's seat list uses. */
        fun create(microIndex: Int): RoomUserConfig = createAtIndex(microIndex)

        /**
         * 创建指定麦位索引的空配置
         */
        fun createAtIndex(microIndex: Int): RoomUserConfig {
            // Every other field keeps its default (empty userId, SEAT_DOWN), so isSeatOccupied()
            // returns false for this seat.
            return RoomUserConfig(microIndex = microIndex)
        }

        /**
         * 创建基础配置
         */
        fun create(
            userId: String,
            avatarUrl: String?,
            garlandUrl: String?,
            signature: String?
        ): RoomUserConfig {
            return RoomUserConfig(
                userId = userId,
                avatarUrl = avatarUrl ?: "",
                signature = signature ?: "",
                garlandUrl = garlandUrl ?: "",
                role = if (userId == RoomConfig.getCurrentOwnerUserId()) {
                    RoomUserRole.OWNER
                } else {
                    RoomUserRole.MEMBER
                }
            )
        }
    }

    /**
     * 判断麦位是否被占用
     */
    fun isSeatOccupied(): Boolean {
        // Both checks must hold. A seat at index 0 never counts as occupied, and index 3 in
        // SEAT_DOWN is empty too.
        return microState != MicroState.SEAT_DOWN && microIndex > 0
    }

    /** The seat's fields under the names the video room's seat list reads. */
    val isOccupied: Boolean get() = isSeatOccupied()

    /**
     * These getters are recomputed on each read, so they follow later writes to the underlying var
     * fields.
     */
    val index: Int get() = microIndex

    val frameUrl: String get() = garlandUrl

    fun getSeatIndex(): Int = microIndex

    fun setUserRole(role: RoomUserRole) {
        // role is a constructor property of a data class, so changing it also changes equals and
        // hashCode results.
        this.role = role
    }
}
