/*
 * Implements RenroRoService by routing each call into the party module. Navigation goes to
 * PartyNavigator or RenroRoRoomListActivity, gift receiver queries become observables built from
 * IRenroRoApi, and logout and gift notifications go to managers on RenroRoHelper.instance.
 */
package app.party.config

import android.content.Intent
import app.api.ApiManager
import app.party.nav.PartyNavigator
import app.party.room.joinRoomManager
import app.party.room.roomMessageManager
import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity
import cn.cynevel.android.renroro.api.IRenroRoApi
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.renroro.GiftNotifyData
import com.cynevel.android.entity.renroro.GiftReceiver
import com.cynevel.component.componentlib.service.renroro.RenroRoService
import io.reactivex.Observable

internal class RenroRoServiceImpl : RenroRoService {
    override fun toRenroRoActivity(roomId: Long?, enterType: Int) {
        PartyNavigator.enterRoom(roomId, enterType)
    }

    override fun toRenroRoRoomList(joinType: Int) {
        RenroRoRoomListActivity.launch(joinType)
    }

    /**
     * Builds, without starting it, an intent for the room list that carries joinType under the key
     * "joinType".
     */
    override fun geRoomListIntent(joinType: Int): Intent {
        return Intent(MartianApp.getInstance(), RenroRoRoomListActivity::class.java)
            .apply { putExtra("joinType", joinType) }
    }

    override fun userLogout() {
        // When joinRoomManager is null, logout is skipped without error.
        RenroRoHelper.instance.joinRoomManager?.onUserLogout()
    }

    override fun getGiftReceiverList(roomId: Long): Observable<MutableList<GiftReceiver>> {
        // Each call creates a new API service through ApiManager and wraps the gift-receiver list
        // request for the given room.
        return ApiManager.toObservable(
            ApiManager.createService(IRenroRoApi::class.java)
                .getRoomUserListForGift(roomId)
        )
    }

    override fun getGiftReceiver(userId: String): Observable<GiftReceiver> {
        return ApiManager.toObservable(ApiManager.createService(IRenroRoApi::class.java).getRoomerForGift(userId))
    }

    // 发送弹募可用礼物状态数据
    override fun sendGiftNotify(giftNotifyData: GiftNotifyData) {
        // When roomMessageManager is null, the notification is dropped.
        RenroRoHelper.instance.roomMessageManager?.sendGiftNotify(giftNotifyData)
    }

    /**
     * Uses the same activity as the room list, with defaultPos 1; toReminderListPage launches it
     * with that same value.
     */
    override fun getReminderListIntent(): Intent {
        return Intent(MartianApp.getInstance(), RenroRoRoomListActivity::class.java)
            .apply { putExtra("defaultPos", 1) }
    }

    override fun toReminderListPage() {
        RenroRoRoomListActivity.launch(defaultPos = 1)
    }

}
