/*
 * Keeps the party room's in-memory lists of room users, seated users and seat or role applicants,
 * and turns each change into a BlockMessage ordinal sent to the ActivityPartyContainer.
 * Incremental calls edit single entries, while updateRoomUsers replaces both user lists from a
 * full snapshot capped at three users and ten seats. Room-wide and current-user settings are not
 * stored here: they live in RenroRoHelper, and the update methods compare the held value with the
 * new one, store the new one and then send one message per changed field. Readers get new lists
 * rather than the internal ones, and userSeats also pads the seats into ten slots ordered by
 * microIndex.
 */
package app.party.switchmap.micro

import app.avatar.DataCenter
import app.camera.dictionary.NumberUtils
import app.party.frame.ActivityPartyContainer
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.RoomUserConfig
import app.party.room.currentUserConfig
import app.party.room.get
import app.party.room.logError
import app.party.room.put
import app.party.room.roomConfig
import app.util.JsonUtils
import cn.cynevel.android.renroro.bean.LevelInfo
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.RoomSeatItem
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.RoomUserJoinedManager

/**
 * 维护房间的 topic、seat object 或 user object 等状态
 */
class RoomStateManager(val container: ActivityPartyContainer) {

    /**
     * MAX_USERS caps the users list, MAX_SEATS is both the seat cap and the slot count of
     * userSeats, and a volume must be strictly above SPEAKING_VOLUME_THRESHOLD to count as
     * speaking.
     */
    companion object {
        const val MAX_USERS = 3
        const val MAX_SEATS = 10
        const val SPEAKING_VOLUME_THRESHOLD = 5.0f
    }

    // 房间用户列表
    private var users = ArrayList<RoomUserConfig>()

    // 上麦用户列表
    private var seats = ArrayList<RoomUserConfig>()

    /**
     * Always ten entries, where position i-1 holds the seat with microIndex i. For example, seats
     * at indexes 2 and 7 give copies at positions 1 and 6 and placeholders from createAtIndex
     * everywhere else.
     */
    val userSeats get() = fillSeats(seats)

    /**
     * A new list over the same elements, so adding or removing entries does not touch the stored
     * users, but changing an element does.
     */
    val volumeUsers get() = ArrayList(users)

    private fun fillSeats(sourceList: MutableList<RoomUserConfig>): MutableList<RoomUserConfig> {

        val targetList = ArrayList<RoomUserConfig>()

        for (i in 1..MAX_SEATS) {
            // The first seat with this index wins, and seats whose index lies outside 1..10 never
            // appear. Copying lets callers change the returned seats without altering the stored
            // ones.
            val existingSeat = sourceList.find {
                it.microIndex == i
            }?.copy()

            val targetSeat = existingSeat ?: RoomUserConfig.createAtIndex(i)
            targetList.add(targetSeat)
        }

        return targetList
    }

    /**
     * The receiver sees only the ordinal, so it depends on the declaration order of BlockMessage:
     * reordering its entries changes every id.
     */
    private fun notifyUpdate(message: BlockMessage) {
        logError("to update $message")
        container.sendMessage(message.ordinal)
    }

    /**
     * 新增房间用户
     */
    fun addUser(params: Map<String, String>?) {
        // A missing or empty userId ends the call before any counter or manager is touched.
        val userId: String? = params?.get("userId")
        if (params == null || params.isEmpty() || userId.isNullOrEmpty()) {
            return
        }

        val avatarUrl = params["avatarUrl"]
        val garlandUrl = params["garlandUrl"]
        val signature = params["signature"]

        val user = users.find { it.userId == userId }
        // A user already listed, or a fourth user while three are held, is not added, but the
        // steps below still run for them.
        if (user == null && users.size < MAX_USERS) { // 数据去重
            users.add(RoomUserConfig.create(userId, avatarUrl, garlandUrl, signature))
            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        // 更新用户在线数量
        RenroRoHelper.roomConfig?.let {
            // The member count rises on every accepted call, even for a duplicate or a user beyond
            // the cap; it changes only while RenroRoHelper holds a room config.
            it.roomerNum += 1
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)
        }

        //通知进房管理记录新加入的用户
        RenroRoHelper.get(RoomUserJoinedManager::class.java)?.addRoomUser(
            RoomSeatItem(userId, avatarUrl, signature ?: "", JsonUtils.fromJson(params["customLevelInfoModel"], LevelInfo::class.java))
                .apply { isVip = params["vip"] == "true" }
        )
    }

    /**
     * 用户上麦
     */
    fun addMicUser(params: Map<String, String>?) {
        // Only a positive microIndex passes the check below.
        val microIndex = NumberUtils.parseIntSafe(params?.get("microIndex"))
        val userId: String? = params?.get("userId")

        if (params == null || params.isEmpty() || userId.isNullOrEmpty() || microIndex <= 0) {
            return
        }

        val avatarUrl = params["avatarUrl"]
        val garlandUrl = params["garlandUrl"]
        val signature = params["signature"]

        // A user already seated keeps their old seat and index, and an eleventh seat is dropped.
        // New seats are appended unsorted; userSeats orders them by index when read.
        val seatUser = seats.find { it.userId == userId }
        if (seatUser == null && seats.size < MAX_SEATS) {
            seats.add(RoomUserConfig.create(userId, avatarUrl, garlandUrl, signature).apply {
                this.microIndex = microIndex
                this.microState = MicroState.SEAT_UP
                this.microSwitchState = MicroSwitchState.OPENED
                this.levelInfo = JsonUtils.fromJson(params["customLevelInfoModel"], LevelInfo::class.java)
            })
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 背景路径更新
     */
    fun onRoomBgChanged(oldValue: String, newValue: String) {
        if (oldValue != newValue) {
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_BG)
        }
    }

    /**
     * 麦位状态更新
     */
    fun onMicroStateChanged(oldValue: MicroState, newValue: MicroState) {
        logError("compareMicroState: oldValue - $oldValue, newValue - $newValue")
        // Only the local user's seat, found by DataCenter.getUserId, is updated. The seat-list
        // message follows only if that user is seated.
        if (oldValue != newValue) {
            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT)
            updateSeatMicroState(DataCenter.getUserId(), newValue)
        }
    }

    /**
     * 麦位开关状态更新
     */
    fun onMicroSwitchChanged(oldValue: MicroSwitchState, newValue: MicroSwitchState) {
        logError("compareMicroSwitchState: oldValue - $oldValue, newValue - $newValue")
        // Like onMicroStateChanged, but for the microphone switch of the local user's seat.
        if (oldValue != newValue) {
            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_MIC)
            updateSeatMicroSwitch(DataCenter.getUserId(), newValue)
        }
    }

    /**
     * 移除房间用户
     */
    fun removeUser(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val removeUser = users.find { it.userId == userId }
        removeUser?.let {
            this.users.remove(it)
            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        // The count drops even when the user was not in the list, and the user's seat is removed
        // only when a room config is held.
        RenroRoHelper.roomConfig?.let {
            it.roomerNum -= 1
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)

            removeSeat(userId)
        }
    }

    /**
     * 用户下麦
     */
    fun removeSeat(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val removeSeatUser = seats.find { it.userId == userId }
        removeSeatUser?.let {
            this.seats.remove(it)
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 房间有效用户更新
     * 1. list 最多存 3 个元素
     * 2. 麦位 list 最多存 10 个元素
     */
    fun updateRoomUsers(newUsers: List<RoomUserConfig>) {

        // Equality compares the lists element by element, so the message is sent only when the
        // capped content differs.
        val targetList = newUsers.take(MAX_USERS)
        if (users != targetList) { // 用 == 比较的是内容值
            users = ArrayList(targetList)
            notifyUpdate(BlockMessage.MSG_UPDATE_USER_LIST)
        }

        // Seats come from the whole input, not from the first three users. take runs before the
        // sort, so with more than ten occupied seats the first ten in input order are kept and
        // then sorted by microIndex.
        val validSeats = newUsers.filter {
            // 麦位上有人
            it.isSeatOccupied()
        }.take(MAX_SEATS).sortedWith(SeatIndexComparator()) // 麦位排序

        if (seats != validSeats) {
            seats = ArrayList(validSeats)
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 更新“我的”麦位配置（麦位状态、麦位开关状态）
     */
    fun updateCurrentUserConfig(newCurrentUserConfig: CurrentUserConfig) {

        val currentUserConfig = RenroRoHelper.currentUserConfig
        // When no current config is held, nothing is stored and no message is sent.
        if (currentUserConfig == null || currentUserConfig == newCurrentUserConfig) {
            return
        }

        // Stored before notifying, so anything reading RenroRoHelper on these messages sees
        // the new values.
        RenroRoHelper.put(newCurrentUserConfig)

        // Both messages are sent when both fields change, seat first.
        if (currentUserConfig.microState != newCurrentUserConfig.microState) {
            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT)
        }
        if (currentUserConfig.microSwitchState != newCurrentUserConfig.microSwitchState) {
            notifyUpdate(BlockMessage.MSG_UPDATE_CURRENT_USER_MIC)
        }
    }

    /**
     * 更新房间配置（背景路径、房间人数、房间话题）
     */
    fun updateRoomConfig(newRoomConfig: RoomConfig) {

        val roomConfig = RenroRoHelper.roomConfig
        // As with the current-user config, nothing is stored and no message is sent while no room
        // config is held.
        if (roomConfig == null || roomConfig == newRoomConfig) {
            return
        }

        RenroRoHelper.put(newRoomConfig)

        // Each changed field sends its own message, so one call can send up to three.
        if (roomConfig.backgroundUrl != newRoomConfig.backgroundUrl) { // 背景路径更新
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_BG)
        }

        if (roomConfig.roomerNum != newRoomConfig.roomerNum) { // 房间人数更新
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM)
        }

        if (roomConfig.topic != newRoomConfig.topic) { // 房间话题更新
            notifyUpdate(BlockMessage.MSG_UPDATE_ROOM_TOPIC)
        }
    }

    /**
     * 挂件路径更新
     */
    fun updateSeatGarland(userId: String?, garland: String?) {
        // An empty garland is ignored, so this method cannot clear a garland.
        if (userId.isNullOrEmpty() || garland.isNullOrEmpty()) {
            return
        }

        val userSeat = seats.find { it.userId == userId }
        // The seat-list message is sent even when the garland is unchanged.
        userSeat?.let {
            userSeat.garlandUrl = garland
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 麦位状态更新
     */
    fun updateSeatMicroState(userId: String?, microState: MicroState) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val userSeat = seats.find { it.userId == userId }
        userSeat?.let {
            userSeat.microState = microState
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 麦位开关状态更新
     */
    fun updateSeatMicroSwitch(userId: String?, microSwitchState: MicroSwitchState) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val userSeat = seats.find { it.userId == userId }
        userSeat?.let {
            userSeat.microSwitchState = microSwitchState
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    /**
     * 麦位说话状态更新
     */
    fun updateSeatSpeaking(userId: String?, volume: Float) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val userSeat = seats.find { it.userId == userId }
        userSeat?.let {
            // A seated, open microphone at volume 5.1 counts as speaking; at 5.0 it does not,
            // because the comparison is strict. Seat-down or closed seats never count, whatever
            // the volume.
            it.isSpeaking = (
                    volume > SPEAKING_VOLUME_THRESHOLD
                            && it.microState == MicroState.SEAT_UP
                            && it.microSwitchState == MicroSwitchState.OPENED
                    )
            // Sent on every call for a seated user, including when isSpeaking did not change.
            notifyUpdate(BlockMessage.MSG_UPDATE_SEAT_LIST)
        }
    }

    // 申请上麦、申请管理员的用户，按申请先后；重复申请的用户移到末尾
    private val applySeatUsers = LinkedHashMap<String, RoomUserConfig>()
    private val applyRoleUsers = LinkedHashMap<String, RoomUserConfig>()

    /**
     * A new list in application order.
     */
    val applyTakeSeatUsers get() = ArrayList(applySeatUsers.values)

    val applyTakeRoleUsers get() = ArrayList(applyRoleUsers.values)

    fun addApplyTakeSeatUser(params: Map<String, String>?) =
        addApplyUser(applySeatUsers, params, BlockMessage.MSG_ADD_APPLY_TAKE_SEAT_USER)

    fun addApplyTakeRoleUser(params: Map<String, String>?) =
        addApplyUser(applyRoleUsers, params, BlockMessage.MSG_ADD_APPLY_TAKE_ROLE_USER)

    /** An applicant who was answered leaves the list; an unknown one sends no message. */
    fun removeApplyTakeSeatUser(userId: String?) {
        // Unknown or null ids return before any message is sent.
        applySeatUsers.remove(userId ?: return) ?: return
        notifyUpdate(BlockMessage.MSG_REMOVE_APPLY_TAKE_SEAT_USER)
    }

    fun removeApplyTakeRoleUser(userId: String?) {
        applyRoleUsers.remove(userId ?: return) ?: return
        notifyUpdate(BlockMessage.MSG_REMOVE_APPLY_TAKE_ROLE_USER)
    }

    private fun addApplyUser(applyUsers: MutableMap<String, RoomUserConfig>, params: Map<String, String>?, message: BlockMessage) {
        val userId = params?.get("userId")
        if (userId.isNullOrEmpty()) {
            return
        }
        // LinkedHashMap keeps a key's first position when it is put again, so removing it first
        // moves a repeat applicant to the end. For example, A, B and then A again gives B, A. The
        // message is sent for repeats too.
        applyUsers.remove(userId)
        applyUsers[userId] = RoomUserConfig.create(userId, params["avatarUrl"], params["garlandUrl"], params["signature"])
        notifyUpdate(message)
    }

    /**
     * Sorts by microIndex, lowest first. Despite the type parameter, every element must be a
     * RoomUserConfig, or the cast throws ClassCastException.
     */
    class SeatIndexComparator<T> : Comparator<T> {

        override fun compare(seat1: T, seat2: T): Int {
            val rt1 = seat1 as RoomUserConfig
            val rt2 = seat2 as RoomUserConfig
            return rt1.microIndex.compareTo(rt2.microIndex)
        }

    }

}
