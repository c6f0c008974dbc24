/*
 * Routes party-room navigation: enterRoom first asks checkCanEnterRoom whether room audio can be
 * taken, then joins through RenroRoActivity; the launch methods open H5 pages with room, host,
 * target or role extras, and shareRenroRo starts an invite share whose channel is still to be
 * selected. Each launcher returns without action when its id fails its check, and does nothing
 * when the H5 or share service, or the room activity, is unavailable.
 */
package app.party.nav

import app.audio.AudioController
import app.party.room.RoomConfig
import app.party.room.isPositive
import app.party.room.showToast
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.service.share.ShareServiceProvider
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.RenroRoActivity
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.share.ShareFrom
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.entity.renroro.RenroRoShareInfo
import com.cynevel.android.middleware.demand.audio.AudioHolder

/**
 * 统一处理语聊房内部的页面跳转逻辑。
 */
object PartyNavigator {

    /**
     * Returns true when AudioController.closeOthers returns true for the room audio holder;
     * otherwise it shows a busy toast that depends on which holder is active and returns false,
     * except that from == 1 with room audio already active returns true without a toast.
     */
    fun checkCanEnterRoom(roomId: Long?, from: Int): Boolean {
        var canEntry = true
        if (!AudioController.closeOthers(AudioHolder.renroRo.name)) {
            val activeName = AudioController.getActiveName()
            if (activeName == AudioHolder.voiceCall.name) {
                showToast(R.string.virtual_party_other_voice_busy)
            } else if (activeName == AudioHolder.renroRo.name) {
                if (from == 1) return true
                val currentRoomId = RoomConfig.getCurrentRoomId()
                // Example: roomId 5 while the current room is 5 gives the already-in-room text;
                // roomId 7, or any roomId that fails isPositive, gives the other-room-busy text.
                val resId = if (roomId.isPositive()) {
                    if (roomId == currentRoomId) {
                        R.string.virtual_party_already_in_current_room
                    } else {
                        R.string.virtual_party_other_room_busy
                    }
                } else {
                    R.string.virtual_party_other_room_busy
                }
                showToast(resId)
            }
            // Also reached when some other holder is active, which blocks entry without any toast.
            canEntry = false
        }
        return canEntry
    }

    fun launchRoomPage(roomId: Long?) {
        if (roomId.isPositive()) {
            // The room id travels as a string, and a missing H5 service means no page opens.
            val extras = mapOf("partyRoomId" to roomId.toString())
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.partyRulesUrl, extras)
        }
    }

    fun launchRoomWithHost(roomId: Long?, hostId: String?) {
        if (roomId.isPositive() && !hostId.isNullOrEmpty()) {
            val extras = mapOf("partyRoomId" to roomId.toString(), "hostId" to hostId)
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.reportQuestionUrl, extras)
        }
    }

    fun launchTargetPage(targetId: String?) {
        if (targetId.isNullOrEmpty()) return
        val extras = mapOf("targetId" to targetId)
        H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.mobileIntroUrl, extras)
    }

    fun launchHostOrGuestPage(isHost: Boolean) {
        val extras = mapOf("type" to if (isHost) "host" else "guest")
        H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.meetingUrl, extras)
    }

    fun shareRenroRo(shareInfo: RenroRoShareInfo?, shareFrom: ShareFrom) {
        if (shareInfo == null || !shareInfo.roomId.isPositive()) return
        val activity = RenroRoHelper.activity ?: return
        ShareServiceProvider.getShareService()?.shareVPInvite(
            activity,
            ShareRequest(
                if (shareFrom == ShareFrom.VIRTUAL_PARTY_INVITE_FROM_CLICK_MORE) {
                    SoulShareType.SOUL_VIRTUAL_PARTY_MORE
                } else {
                    SoulShareType.SOUL_VIRTUAL_PARTY_INVITE
                },
                SoulShareChannel.NeedToSelect,
                hashMapOf("roomId" to shareInfo.roomId),
                -1,
                shareFrom
            ).apply {
                this.shareRenroRoShareInfo = shareInfo
            }
        )
    }

    fun enterRoom(roomId: Long?, from: Int) {
        if (checkCanEnterRoom(roomId, from)) {
            RenroRoActivity.joinChannel(roomId, from)
        }
    }
}
