package com.cynevel.android.entity.renroro

import com.cynevel.android.entity.business.GiftEffect

/**
 * A gift sent in a party room, as the room is told of it: who receives it and what it is.
 */
data class GiftNotifyData(
    val roomerList: List<GiftRoomUserInfo>,
    val actualGift: GiftEffect
) {
    companion object {
        @JvmStatic
        fun create(receivers: List<Any?>, giftEffect: GiftEffect): GiftNotifyData {
            val roomers = receivers.filterIsInstance<GiftReceiver>()
                .map { GiftRoomUserInfo(it.userId, it.roomId, it.avatarUrl, it.signature) }
            return GiftNotifyData(roomers, giftEffect)
        }
    }
}
