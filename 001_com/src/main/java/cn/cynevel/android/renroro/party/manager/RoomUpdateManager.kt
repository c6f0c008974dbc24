/*
 * Keeps the room's in-memory lists of visible online users, seated users and pending role and seat
 * applicants, and posts a BlockMessage through the container whenever something a view shows has
 * changed. Room messages arrive as string maps; the add and remove methods check the required
 * keys, change the lists in place and adjust the member count of the room config stored in
 * DialogTracker. Full snapshots go through updateRoomUsers, which replaces a list only when the
 * new one is not equal to it, so a repeated snapshot sends no message. Getters return copies, and
 * the seat list is expanded to fixed slots 1..MAX_SEATS. Changes to the current user's state send
 * a message and are then copied onto that user's own seat entry.
 */
package cn.cynevel.android.renroro.party.manager

import android.text.TextUtils
import cn.cynevel.android.renroro.bean.LevelInfo
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.party.CurrentUserConfig
import cn.cynevel.android.renroro.party.DialogTracker
import cn.cynevel.android.renroro.party.PartyConfig
import cn.cynevel.android.renroro.party.RoomSeatItem
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.media.zego.RoomChatEngineManager
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.demand.user.UserManager
import app.party.frame.PartyContainer
import v4.IdUtils
import app.util.JsonUtils

class RoomUpdateManager(
    private val container: PartyContainer
) {


    //申请角色的用户
    private val applyTakeRoleUsers = ApplyTakeRoleUsers()

    //申请上麦的用户
    private val applyTakeSeatUsers = ApplyTakeSeatUsers()

    //在线用户列表
    private var userList = ArrayList<RoomSeatItem>()

    //在麦列表
    private var seatList = ArrayList<RoomSeatItem>()

    /**
     * Copies the map values in insertion order, oldest applicant first; because put moves a
     * repeated applicant to the end, the most recent application is always last.
     */
    fun getApplyTakeRoleUsers(): List<RoomSeatItem> =
        ArrayList(applyTakeRoleUsers.values)

    fun getApplyTakeSeatUsers(): List<RoomSeatItem> =
        ArrayList(applyTakeSeatUsers.values)

    /**
     * Returns a copy, so later adds and removes do not affect a list a caller is iterating.
     */
    fun getUserList(): List<RoomSeatItem> = ArrayList(userList)

    /**
     * Always returns exactly MAX_SEATS entries, with copied seat items, so views cannot change the
     * stored entries.
     */
    fun getSeatList(): List<RoomSeatItem> = buildSeatList(seatList)

    /**
     * For each slot from 1 to 10, takes the first seated user whose microIndex matches, or else an
     * empty placeholder. Example: users on indexes 2 and 5 give ten entries, with copies at
     * positions 1 and 4 and empty seats everywhere else. A user whose index is outside 1..10, or a
     * second user on an index already taken, does not appear.
     */
    private fun buildSeatList(seatUsers: List<RoomSeatItem>): List<RoomSeatItem> {

        val allSeats = mutableListOf<RoomSeatItem>()

        (1..MAX_SEATS).forEach {

            //过滤座位的人
            val seatUser = seatUsers.firstOrNull { user -> user.microIndex == it }

            val seatUserOrdinal = seatUser?.copy() ?: RoomSeatItem.createEmptySeat(it)

            allSeats.add(seatUserOrdinal)
        }
        return allSeats
    }

    /**
     * Changes the stored seat item in place, so the next getSeatList copy shows the new avatar; a
     * user who is not seated is ignored and no message is sent.
     */
    fun updateSeatAvatar(userId: String?, avatarUrl: String?) {

        if (avatarUrl == null) return

        userId ?: return

        val seatItem = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        seatItem.avatarUrl = avatarUrl

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    fun removeApplyTakeRoleUser(userId: String?) {

        if (userId.isNullOrEmpty()) return

        // remove returns null when the id was not pending, so an unknown applicant sends no
        // message.
        applyTakeRoleUsers.remove(userId) ?: return

        notifyUpdate(BlockMessage.MSG_REMOVE_APPLY_TAKE_ROLE_USER)
    }

    fun removeApplyTakeSeatUser(userId: String?) {

        if (userId.isNullOrEmpty()) return

        applyTakeSeatUsers.remove(userId) ?: return

        notifyUpdate(BlockMessage.MSG_REMOVE_APPLY_TAKE_SEAT_USER)
    }

    /**
     * Removes a user who left: takes them out of the visible list, lowers the member count, then
     * removes them from the seats. If no room config is stored, the method returns before the seat
     * removal.
     */
    fun removeUser(userId: String?) {

        if (userId.isNullOrEmpty()) return

        /**
         * 房内人
         */
        val roomUser = userList.firstOrNull {
            it.userId == userId
        }
        if (roomUser != null) {

            userList.remove(roomUser)

            //刷新用户列表
            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        val roomConfig = DialogTracker.getRoomConfig(RenroRoHelper) ?: return

        // Decremented even when the user was not in userList, because that list holds at most
        // MAX_VISIBLE_USERS (3) of the room's members.
        roomConfig.memberCount = roomConfig.memberCount - 1

        notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)

        removeSeatUser(userId)
    }

    fun removeSeatUser(userId: String?) {

        if (userId.isNullOrEmpty()) return

        /**
         * 麦上人
         */
        val seatUser = seatList.firstOrNull {
            it.userId == userId
        }
        if (seatUser != null) {
            seatList.remove(seatUser)
            //刷新麦上人
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * Unlike removeSeatUser, the entry keeps its slot and only its avatar is cleared.
     */
    fun clearSeatUser(userId: String?) {

        val seatUser = seatList.firstOrNull { it.userId == userId } ?: return

        seatUser.avatarUrl = null

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    /**
     * Handles a join message. The user is added to the visible list only if not already there and
     * fewer than three are shown, but the member count goes up for every valid join. The mount
     * animation is queued only when the parsed level info has a mount URL.
     */
    fun addJoinedUser(data: Map<String, String>?) {

        val userId = data?.get("userId")

        if (data.isNullOrEmpty() || userId.isNullOrEmpty()) {

            return
        }

        val avatarUrl = data["avatarUrl"]

        val garlandUrl = data["garlandUrl"]

        val signature = data["signature"]

        val levelInfoModel = JsonUtils.fromJson(
            data["customLevelInfoModel"],
            LevelInfo::class.java
        )

        val containsUser = userList.any { it.userId == userId }

        val joinedUser = RoomSeatItem.createUser(
            userId = userId,
            avatarUrl = avatarUrl,
            garlandUrl = garlandUrl,
            signature = signature,
            levelInfoModel = levelInfoModel
        )

        // Example: with three users already shown, a fourth joiner is not listed but is still
        // counted in memberCount below.
        if (!containsUser && userList.size < MAX_VISIBLE_USERS) {
            userList.add(joinedUser)
            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        val roomConfig = DialogTracker.getRoomConfig(RenroRoHelper) ?: return
        roomConfig.memberCount = roomConfig.memberCount + 1

        notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)

        // joinedUser is the same object that may have been added to userList above, so the stored
        // entry gets this flag too.
        joinedUser.isVip = data["vip"] == "true"

        //通知进房管理记录新加入的用户
        val joinedManager = DialogTracker.getRoomUserJoinedManager(RenroRoHelper)
        // The joined-user manager receives the item with the VIP flag already set.
        joinedManager?.recordJoinedUser(joinedUser)

        if (!TextUtils.isEmpty(levelInfoModel.getMountUrl())) {
            val giftEffect = GiftEffect()
            giftEffect.isJoinAnimation = true
            giftEffect.commodityDynamicUrl = levelInfoModel.getMountUrl()
            val iRoomGift = DialogTracker.getRoomGift(RenroRoHelper)
            iRoomGift?.offerGiftEffect(giftEffect)
        }
    }

    /**
     * Handles a seat-taken message. Any microIndex that IdUtils.toInt turns into zero or less is
     * rejected. An index above MAX_SEATS is not rejected here, but buildSeatList will not show it.
     */
    fun addSeatUser(data: Map<String, String>?) {

        val userId = data?.get("userId")

        val microIndex = IdUtils.toInt(data?.get("microIndex"))

        if (data.isNullOrEmpty() || userId.isNullOrEmpty() || microIndex <= 0) {
            return
        }

        val avatarUrl = data["avatarUrl"]

        val garlandUrl = data["garlandUrl"]

        val signature = data["signature"]

        val containsSeatUser = seatList.any { it.userId == userId }

        // A duplicate user id, or a list already holding ten users, is ignored silently; a new
        // seated user starts seated with the mic open.
        if (!containsSeatUser && seatList.size < MAX_SEATS) {
            val levelInfoModel = JsonUtils.fromJson(
                data["customLevelInfoModel"],
                LevelInfo::class.java
            )

            val seated = RoomSeatItem.createUser(
                userId = userId,
                avatarUrl = avatarUrl,
                garlandUrl = garlandUrl,
                signature = signature,
                levelInfoModel = levelInfoModel
            ).apply {
                this.microIndex = microIndex
                this.microState = MicroState.SEAT_UP
                this.microSwitchState = MicroSwitchState.OPENED
            }
            seatList.add(seated)
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * Only the owner collects role applications, and only when the roomer payload parses to the
     * ADMIN role. Signature and avatar are required; garland is optional.
     */
    fun addApplyTakeRoleUser(data: Map<String, String>?) {

        if (!CurrentUserConfig.isOwner()) return

        val userId = data?.get("userId")

        val signature = data?.get("signature")

        val avatarUrl = data?.get("avatarUrl")

        val garlandUrl = data?.get("garlandUrl")

        val roomer = DialogTracker.parseRoomUserInfo(data?.get("roomer"))

        if (userId.isNullOrEmpty() || signature.isNullOrEmpty() || avatarUrl.isNullOrEmpty() || roomer == null || roomer.getRole() != RoomUserRole.ADMIN) {

            return
        }

        val applyUser = RoomSeatItem.createApplyUser(
            userId = userId,
            avatarUrl = avatarUrl,
            garlandUrl = garlandUrl,
            signature = signature
        )

        // Re-applying moves the user to the end, and once there are more than 50 applicants the
        // oldest is dropped; see ApplyTakeRoleUsers.
        applyTakeRoleUsers[userId] = applyUser

        notifyUpdate(BlockMessage.MSG_ADD_APPLY_TAKE_ROLE_USER)
    }

    fun addApplyTakeSeatUser(data: Map<String, String>?) {

        // Both owner and manager collect seat applications, unlike role applications, which only
        // the owner collects.
        if (!CurrentUserConfig.isOwner() && !CurrentUserConfig.isManager()) {
            return
        }

        val userId = data?.get("userId")

        val signature = data?.get("signature")

        val avatarUrl = data?.get("avatarUrl")

        val garlandUrl = data?.get("garlandUrl")

        if (userId.isNullOrEmpty() || signature.isNullOrEmpty() || avatarUrl.isNullOrEmpty()) {
            return
        }

        val applyUser = RoomSeatItem.createApplyUser(
            userId = userId,
            avatarUrl = avatarUrl,
            garlandUrl = garlandUrl,
            signature = signature
        )

        applyTakeSeatUsers[userId] = applyUser

        notifyUpdate(BlockMessage.MSG_ADD_APPLY_TAKE_SEAT_USER)
    }

    /**
     * An insertion-ordered map capped at MAX_APPLY_USERS. Calling put on an existing key in a
     * plain LinkedHashMap keeps that key's old position, so put removes the key first to move the
     * applicant to the end. removeEldestEntry runs after each insertion, so adding a 51st
     * applicant drops the oldest one.
     */
    class ApplyTakeSeatUsers : LinkedHashMap<String, RoomSeatItem>() {

        /**
         * Returning true makes LinkedHashMap drop the eldest entry right after the insertion.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RoomSeatItem>?): Boolean {

            return size > MAX_APPLY_USERS
        }

        /**
         * 重复申请时移到末尾
         */
        override fun put(key: String, value: RoomSeatItem): RoomSeatItem? {
            remove(key)
            return super.put(key, value)
        }
    }

    /**
     * Applies the same move-to-end and 50-entry limit to role applicants.
     */
    class ApplyTakeRoleUsers : LinkedHashMap<String, RoomSeatItem>() {

        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RoomSeatItem>?): Boolean {

            return size > MAX_APPLY_USERS
        }

        /**
         * 重复申请时移到末尾
         */
        override fun put(key: String, value: RoomSeatItem): RoomSeatItem? {
            remove(key)
            return super.put(key, value)
        }
    }

    private fun notifyUpdate(messageType: BlockMessage) {

        DialogTracker.log("to update $messageType")

        // Receivers get only the enum ordinal, so reordering the BlockMessage constants changes
        // the numbers they see.
        container.sendMessage(messageType.ordinal)
    }

    /**
     * Applies a full user snapshot. The visible list is the first three users in snapshot order.
     * The seat list takes the on-seat users, keeps the first ten in snapshot order, and only then
     * sorts them by microIndex.
     */
    fun updateRoomUsers(
        newRoomUsers: List<RoomSeatItem>
    ) {
        val newUserList = newRoomUsers.take(MAX_VISIBLE_USERS)

        // List equality compares the items pairwise with RoomSeatItem.equals, so an equal snapshot
        // sends no message.
        if (this.userList != newUserList) {

            this.userList = ArrayList(newUserList)

            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        val onSeatUsers = newRoomUsers.filter { it.isOnSeat }

        val newSeatList = onSeatUsers
            .take(MAX_SEATS)
            .sortedWith(Comparator { o1, o2 ->

                return@Comparator compareValues(o1.microIndex, o2.microIndex)
            })

        if (this.seatList != newSeatList) {

            this.seatList = ArrayList(newSeatList)

            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * Does nothing if no config is stored yet, so the first config is never saved here. The new
     * config is saved before any message is sent, so receivers that read it through DialogTracker
     * see the new values. Each changed field sends its own message, so one call can send up to
     * three.
     */
    fun updateCurrentUserConfig(newCurrentUserConfig: CurrentUserConfig) {

        //更新CurrentUserConfig实例
        val currentUserConfig = DialogTracker
            .getCurrentUserConfig(RenroRoHelper) ?: return

        //对象未发生变化，直接return
        if (currentUserConfig == newCurrentUserConfig) return

        //保存新的配置
        DialogTracker
            .saveCurrentUserConfig(RenroRoHelper, newCurrentUserConfig)

        //麦位变化；
        if (currentUserConfig.microState != newCurrentUserConfig.microState) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT)
        }

        //麦克风状态变化；
        if (currentUserConfig.microSwitchState != newCurrentUserConfig.microSwitchState) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_MIC)
        }

        //角色变化；
        if (currentUserConfig.role != newCurrentUserConfig.role) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_ROLE)
        }
    }

    /**
     * The new config is saved only when a stored one exists and differs, and the room mode is
     * pushed to PartyConfig before the save. The music check below runs whether or not the config
     * changed.
     */
    fun updateRoomConfig(
        userId: String,
        newRoomConfig: PartyConfig,
        queueMusicInfo: RoomUpdateInfo?
    ) {
        val roomConfig = DialogTracker.getRoomConfig(RenroRoHelper)

        //对象发生变化时才更新
        if (roomConfig != null && roomConfig != newRoomConfig) {

            PartyConfig.updateRoomMode(newRoomConfig.roomMode)

            //保存新的房间配置
            DialogTracker.saveRoomConfig(RenroRoHelper, newRoomConfig)

            //房间背景变化；
            if (roomConfig.backgroundUrl != newRoomConfig.backgroundUrl) {

                notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_BG)
            }

            //房间在线人数变化；
            if (roomConfig.memberCount != newRoomConfig.memberCount) {

                notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)
            }

            //房间话题变化；
            if (roomConfig.topic != newRoomConfig.topic) {

                notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_TOPIC)
            }
        }

        // Updates the current user triggered skip this, so their own music is never paused here.
        if (userId != UserManager.getCurrentUserId()) {
            //他人触发的更新带有音乐台信息时，暂停本地音乐并通知播放器刷新；
            if ((CurrentUserConfig.isManager() || CurrentUserConfig.isOwner()) && queueMusicInfo?.getMusicStationId() != null) {
                RoomChatEngineManager.getInstance().pauseMusic()
                notifyUpdate(BlockMessage.MSG_MUSIC_PLAYER_CHANGE)
            }
        }
    }

    fun updateSeatSignature(userId: String?, signature: String?) {

        if (userId.isNullOrEmpty()) return

        if (signature.isNullOrEmpty()) return

        val seatItem = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        seatItem.signature = signature

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    fun compareRoomBg(oldValue: String, newValue: String) {

        if (oldValue != newValue) {

            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_BG)
        }
    }

    /**
     * On a change, sends the current-user seat message and then copies the state onto the user's
     * seat entry; if that user is seated, a seat-list message follows as well.
     */
    fun compareMicroState(oldValue: MicroState, newValue: MicroState) {

        DialogTracker.log("compareMicroState: oldValue - $oldValue, newValue - $newValue")

        if (oldValue != newValue) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT)

            setSeatMicroState(UserManager.getCurrentUserId(), newValue)
        }
    }

    /**
     * Works like compareMicroState, but for the microphone switch state.
     */
    fun compareMicroSwitchState(oldValue: MicroSwitchState, newValue: MicroSwitchState) {

        DialogTracker.log("compareMicroSwitchState: oldValue - $oldValue, newValue - $newValue")

        if (oldValue != newValue) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_MIC)

            setSeatMicroSwitchState(UserManager.getCurrentUserId(), newValue)
        }
    }

    /**
     * Works like compareMicroState, but copies the new role onto the user's seat entry.
     */
    fun compareCurrentRole(oldValue: RoomUserRole, newValue: RoomUserRole) {

        DialogTracker.log("compareCurrentRole: oldValue - $oldValue, newValue - $newValue")

        if (oldValue != newValue) {

            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_ROLE)

            setSeatRole(UserManager.getCurrentUserId(), newValue)
        }
    }

    /**
     * isSpeaking is true only if the volume is strictly above MIC_VOLUME_THRESHOLD, the user is
     * seated and the mic is open. Example: a volume of 5 gives false, and 6 with the mic closed
     * also gives false. A seat-list message is sent on every call for a seated user, even when
     * isSpeaking did not change.
     */
    fun setSeatVolume(userId: String?, volume: Float) {

        if (userId.isNullOrEmpty()) return

        val seatUser = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        val speaking = volume > MIC_VOLUME_THRESHOLD
                && seatUser.microState == MicroState.SEAT_UP
                && seatUser.microSwitchState == MicroSwitchState.OPENED

        seatUser.isSpeaking = speaking

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    /**
     * Changes the stored seat entry in place; an unseated or empty id sends nothing.
     */
    fun setSeatMicroState(userId: String?, microState: MicroState) {

        if (userId.isNullOrEmpty()) return

        val seatUser = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        seatUser.microState = microState

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    fun setSeatMicroSwitchState(userId: String?, microSwitchState: MicroSwitchState) {

        if (userId.isNullOrEmpty()) return

        val seatUser = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        seatUser.microSwitchState = microSwitchState

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    fun setSeatRole(userId: String?, role: RoomUserRole) {

        if (userId.isNullOrEmpty()) return

        val seatUser = seatList.firstOrNull {
            it.userId == userId
        } ?: return

        seatUser.role = role

        notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
    }

    companion object {

        /**
         * Caps userList both in addJoinedUser and in updateRoomUsers.
         */
        private const val MAX_VISIBLE_USERS = 3

        /**
         * Used both as the number of slots in buildSeatList and as the maximum size of seatList.
         */
        private const val MAX_SEATS = 10

        private const val MAX_APPLY_USERS = 50

        private const val MIC_VOLUME_THRESHOLD = 5f
    }
}
