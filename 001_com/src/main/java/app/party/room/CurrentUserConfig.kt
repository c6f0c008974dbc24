/*
 * Holds the current user's room role, seat state, mic switch and seat index, and exposes them
 * through companion properties that read and write the shared config kept in RenroRoHelper. A
 * config is built either when the user enters, by comparing their id with the room owner's id, or
 * from a RoomUserInfo. Writes to the seat state or the mic switch go through companion setters.
 * Those setters store the value, push it to the audio assist manager, and then give the room
 * update manager the old and new values, while role and index writes only store the value.
 */
package app.party.room

import app.avatar.DataCenter
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.renroro.RoomUserRole

data class CurrentUserConfig(
    /**
     * 当前房间角色，默认游客
     */
    var role: RoomUserRole = RoomUserRole.MEMBER,

    /**
     * 当前麦位状态
     */
    var microState: MicroState = MicroState.SEAT_DOWN,

    /**
     * 当前麦克风状态
     */
    var microSwitchState: MicroSwitchState = MicroSwitchState.CLOSED,

    /**
     * 当前麦位索引
     */
    var microIndex: Int = 0
) {
    /**
     * True only when the seat state is other than SEAT_DOWN and the index is above 0, so the owner
     * config from createForCurrentUser (SEAT_UP, index 0) reads false here.
     */
    val isSeatedOnMic: Boolean
        get() = microState != MicroState.SEAT_DOWN && microIndex > 0

    companion object {
        fun createForCurrentUser(): CurrentUserConfig {
            // A user whose id matches the current owner id starts as OWNER, seated, with the mic
            // open, at index 0; anyone else gets the defaults (MEMBER, SEAT_DOWN, CLOSED, 0).
            return if (DataCenter.getUserId() == RoomConfig.getCurrentOwnerUserId()) {
                CurrentUserConfig(
                    role = RoomUserRole.OWNER,
                    microState = MicroState.SEAT_UP,
                    microSwitchState = MicroSwitchState.OPENED,
                    microIndex = 0
                )
            } else {
                CurrentUserConfig()
            }
        }

        fun fromRoomUserInfo(roomUserInfo: RoomUserInfo) : CurrentUserConfig {
            // Each null field in roomUserInfo falls back to the same default the constructor uses.
            val config = CurrentUserConfig(
                role = roomUserInfo.role ?: RoomUserRole.MEMBER,
                microState = roomUserInfo.microState ?: MicroState.SEAT_DOWN,
                microSwitchState = roomUserInfo.microSwitchState ?: MicroSwitchState.CLOSED,
                microIndex = roomUserInfo.microIndex ?: 0
            )
            // The audio assist manager is updated at once, though this method only returns the
            // config and does not store it in RenroRoHelper.currentUserConfig.
            RenroRoHelper.audioAssistManager?.updateMicroState(config.microState)
            RenroRoHelper.audioAssistManager?.updateMicroSwitchState(config.microSwitchState)
            return config
        }

        // 获取当前麦位索引
        var currentMicroIndex: Int
            get() = RenroRoHelper.currentUserConfig?.microIndex ?: 0
            set(value) {
                // With no current config in RenroRoHelper the write is dropped and the getter
                // keeps returning 0.
                RenroRoHelper.currentUserConfig?.microIndex = value
            }

        //  获取当前麦位状态
        var currentMicroState: MicroState
            get() = RenroRoHelper.currentUserConfig?.microState ?: MicroState.SEAT_DOWN
            set(value) {
                // The old value is read before the write so that the room update manager gets
                // both. With no current config the old value is SEAT_DOWN and the write is
                // dropped, but both managers are still called with the new value.
                val oldValue = currentMicroState
                RenroRoHelper.currentUserConfig?.microState = value
                RenroRoHelper.audioAssistManager?.updateMicroState(value)
                RenroRoHelper.roomUpdateManager?.onMicroStateChanged(oldValue, value)
            }

        // 获取当前麦克风状态
        var currentMicroSwitchState: MicroSwitchState
            get() = RenroRoHelper.currentUserConfig?.microSwitchState ?: MicroSwitchState.CLOSED
            set(value) {
                // Same order as the seat state setter: capture the old switch state, store the new
                // one, update audio, then report old and new.
                val oldValue = currentMicroSwitchState
                RenroRoHelper.currentUserConfig?.microSwitchState = value
                RenroRoHelper.audioAssistManager?.updateMicroSwitchState(value)
                RenroRoHelper.roomUpdateManager?.onMicroSwitchChanged(oldValue, value)
            }

        var currentRole: RoomUserRole
            get() = RenroRoHelper.currentUserConfig?.role ?: RoomUserRole.MEMBER
            set(value) {
                RenroRoHelper.currentUserConfig?.role = value
            }

        /** The current user's role, seat state and seat, under the names the room's managers use. */
        var role: RoomUserRole
            get() = currentRole
            set(value) {
                currentRole = value
            }

        /**
         * Delegating to currentMicroState keeps the audio and room update calls on this setter as
         * well; the role and microIndex setters only store.
         */
        var microState: MicroState
            get() = currentMicroState
            set(value) {
                currentMicroState = value
            }

        var microSwitchState: MicroSwitchState
            get() = currentMicroSwitchState
            set(value) {
                currentMicroSwitchState = value
            }

        var microIndex: Int
            get() = currentMicroIndex
            set(value) {
                currentMicroIndex = value
            }

        /** Holds a place with a mic: a member seated on the mic, or the owner in the room's first place (0). */
        val isSeatedOnMic: Boolean
            get() = isCurrentUserOnMic || isRoomOwner()

        // 获取当前用户是否在麦上
        val isCurrentUserOnMic: Boolean
            get() = RenroRoHelper.currentUserConfig?.isSeatedOnMic ?: false

        /** What the video room's scene shows: its on/off switch unless set otherwise. */
        var sceneConfig = SceneConfig()

        /** Whether the current user owns the room, under the names the video room uses. */
        fun isRoomOwner(): Boolean = currentRole == RoomUserRole.OWNER

        /**
         * Same test as isRoomOwner(), so it follows any role set through role or currentRole.
         */
        val isHost: Boolean
            get() = isRoomOwner()

        /** The player's play/pause control is the owner's: it plays the video for the whole room. */
        fun isMiddleControllerVisible(): Boolean = isRoomOwner()

    }
}

/**
 * showSwitch is read-only and defaults to true, so changing it means assigning a new SceneConfig
 * to the companion's sceneConfig.
 */
data class SceneConfig(val showSwitch: Boolean = true) {
    fun isShowSwitch(): Boolean = showSwitch
}
