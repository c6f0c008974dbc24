package com.cynevel.component.componentlib.service.renroro

import android.content.Intent
import com.cynevel.android.entity.renroro.GiftNotifyData
import com.cynevel.android.entity.renroro.GiftReceiver
import com.cynevel.component.componentlib.service.IService
import io.reactivex.Observable

/**
 * Party (voice room) entry points that other modules reach through the service registry.
 */
interface RenroRoService : IService {

    fun toRenroRoActivity(roomId: Long?, enterType: Int)

    fun toRenroRoRoomList(joinType: Int)

    fun geRoomListIntent(joinType: Int): Intent

    fun getGiftReceiverList(roomId: Long): Observable<MutableList<GiftReceiver>>

    fun getGiftReceiver(userId: String): Observable<GiftReceiver>

    fun sendGiftNotify(giftNotifyData: GiftNotifyData)

    fun getReminderListIntent(): Intent

    fun toReminderListPage()
}
