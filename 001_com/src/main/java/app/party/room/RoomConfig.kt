/*
 * Holds one room's owner, tag, topic, background, music and occupancy data, built from either a
 * joined-party response or a room-info object. The companion works on the room config held in
 * RenroRoHelper.roomConfig, so its values follow whichever room was last stored there. Each setter
 * first changes that held object in place, then tells the room update manager, float ball or audio
 * assist manager about the new URL. Only fromRoomInfo pushes its URLs out, and neither factory
 * stores the result.
 */
package app.party.room

import cn.cynevel.android.renroro.bean.JoinedRoomPartyInfo
import cn.cynevel.android.renroro.bean.RoomInfo
import cn.cynevel.android.renroro.bean.RoomType
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.levitate.RenroRoFloatBall

data class RoomConfig @JvmOverloads constructor(
    val roomId: Long,
    val ownerUserId: String,
    val ownerAvatarUrl: String,
    val ownerGarlandUrl: String,
    val ownerSignature: String,
    val tagName: String,
    val topic: String,
    var baseUrl: String,
    var backgroundUrl: String,
    var musicUrl: String,
    var roomerNum: Int,
    val roomMode: RoomType = RoomType.BASIC,
    /** The room's version (RoomInfo.version); the music library needs 2.52 or later. */
    val version: String = ""
) {
    /**
     * The getters read the room config held by RenroRoHelper and fall back to "" or 0 when
     * none is set.
     */
    companion object {
        /** The current room's id, under the name most room classes read it by; 0 with no room. */
        val roomId: Long get() = getCurrentRoomId()

        /**
         * The current owner's user id, or "" when no room config is held.
         */
        val ownerUserId: String get() = getCurrentOwnerUserId()

        /** The current room's kind (a video room shows the video scene); basic with no room. */
        val mode: RoomType get() = RenroRoHelper.roomConfig?.roomMode ?: RoomType.BASIC

        /**
         * Assigning this property goes through setCurrentBackgroundUrl, so the room update manager
         * hears of the change.
         */
        var backgroundUrl: String
            get() = getCurrentBackgroundUrl()
            set(value) = setCurrentBackgroundUrl(value)

        /**
         * Assigning this property also updates the float ball thumbnail.
         */
        var baseUrl: String
            get() = getCurrentBaseUrl()
            set(value) = setCurrentBaseUrl(value)

        /**
         * Assigning this property also passes the URL to the audio assist manager.
         */
        var musicUrl: String
            get() = getCurrentMusicUrl()
            set(value) = setCurrentMusicUrl(value)


        /**
         * A missing owner, background image or music station becomes "", and a null room type
         * becomes BASIC. Unlike fromRoomInfo, this pushes no URL to the audio assist manager or
         * the float ball.
         */
        fun fromJoinedPartyInfo(joinedPartyInfo: JoinedRoomPartyInfo): RoomConfig {
            return joinedPartyInfo.partyRoom.let {
                RoomConfig(
                    it.roomId,
                    it.owner?.userId ?: "",
                    it.owner?.avatarUrl ?: "",
                    it.owner?.garlandUrl ?: "",
                    it.owner?.signature ?: "",
                    it.tag.name,
                    it.topic,
                    it.backgroundImage?.baseUrl ?: "",
                    it.backgroundImage?.backgroundUrl ?: "",
                    it.musicStation?.musicUrl ?: "",
                    it.roomerNum,
                    it.roomType ?: RoomType.BASIC,
                    it.version ?: ""
                )
            }
        }

        fun fromRoomInfo(roomInfo: RoomInfo): RoomConfig {
            return RoomConfig(
                roomInfo.roomId,
                roomInfo.owner?.userId ?: "",
                roomInfo.owner?.avatarUrl ?: "",
                roomInfo.owner?.garlandUrl ?: "",
                roomInfo.owner?.signature ?: "",
                roomInfo.tag.name,
                roomInfo.topic,
                roomInfo.backgroundImage?.baseUrl ?: "",
                roomInfo.backgroundImage?.backgroundUrl ?: "",
                roomInfo.musicStation?.musicUrl ?: "",
                roomInfo.roomerNum,
                roomInfo.roomType ?: RoomType.BASIC,
                roomInfo.version ?: ""
            ).apply {
                // Inside apply, musicUrl and baseUrl are those of the new config, not of the held
                // room, which this call does not replace.
                RenroRoHelper.audioAssistManager?.updateMusicUrl(
                    musicUrl
                )
                RenroRoFloatBall.instance?.updateThumbnailUrl(
                    baseUrl
                )
            }
        }

        /**
         * 获取当前房间背景URL
         */
        fun getCurrentBackgroundUrl(): String {
            return RenroRoHelper.roomConfig?.backgroundUrl ?: ""
        }


        /**
         * 获取当前房间背景基础URL
         */
        fun getCurrentBaseUrl(): String {
            return RenroRoHelper.roomConfig?.baseUrl ?: ""
        }

        /**
         * 获取当前房间音乐URL
         */
        fun getCurrentMusicUrl(): String {
            return RenroRoHelper.roomConfig?.musicUrl ?: ""
        }

        fun getCurrentOwnerSignature(): String {
            return RenroRoHelper.roomConfig?.ownerSignature ?: ""
        }

        /**
         * 获取当前房间所有者ID
         */
        fun getCurrentOwnerUserId(): String {
            return RenroRoHelper.roomConfig?.ownerUserId ?: ""
        }

        /**
         * 获取当前声偶派对房间ID
         */
        fun getCurrentRoomId(): Long {
            // The literal 0 is taken as a Long here, so a missing room returns 0L.
            return RenroRoHelper.roomConfig?.roomId ?: 0
        }

        /**
         * The current room's occupant count, or 0 with no room held.
         */
        fun getCurrentRoomerNum(): Int {
            return RenroRoHelper.roomConfig?.roomerNum ?: 0
        }

        /**
         * 获取当前声偶派对房间装扮标签
         */
        fun getCurrentTagName(): String {
            return RenroRoHelper.roomConfig?.tagName ?: ""
        }

        /**
         * 获取当前声偶派对房间话题
         */
        fun getCurrentTopic(): String {
            return RenroRoHelper.roomConfig?.topic ?: ""
        }

        /**
         * 设置当前房间背景URL
         */
        fun setCurrentBackgroundUrl(url: String) {
            // The old URL is read before it is overwritten so that the listener receives both
            // values. With no config held, oldUrl is "" and the listener is still called, although
            // nothing was stored.
            val oldUrl = getCurrentBackgroundUrl()
            RenroRoHelper.roomConfig?.apply {
                this.backgroundUrl = url
            }
            RenroRoHelper.roomUpdateManager?.onRoomBgChanged(oldUrl, url)
        }


        /**
         * 设置当前房间背景基础URL
         */
        fun setCurrentBaseUrl(url: String) {
            RenroRoHelper.roomConfig?.apply {
                this.baseUrl = url
            }
            // The float ball is updated even when no room config is held to store the URL.
            RenroRoFloatBall.instance?.updateThumbnailUrl(url)
        }


        /**
         * 设置当前房间音乐URL
         */
        fun setCurrentMusicUrl(url: String) {
            RenroRoHelper.roomConfig?.apply {
                this.musicUrl = url
            }

            // The audio assist manager gets the URL whether or not a room config was there to
            // store it.
            RenroRoHelper.audioAssistManager?.updateMusicUrl(
                url
            )
        }
    }
}
