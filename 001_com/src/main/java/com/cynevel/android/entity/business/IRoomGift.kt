package com.cynevel.android.entity.business

import cn.talvafen.lib.basic.mvp.MartianActivity

/**
 * The party room's gift board, which the business module provides: it attaches to the room's
 * screen, plays gift effects there and opens the gift dialog.
 */
interface IRoomGift {
    fun attachRoomActivity(activity: MartianActivity)

    fun detachRoomActivity()

    fun offerGiftEffect(giftEffect: GiftEffect)

    fun showRoomGiftDialog(freighter: Long, selectedUserId: String, from: Int, vpGiftSource: VPGiftSource)
}
