/*
 * Declares the callbacks a virtual-party gift presenter drives on its screen: it reports errors,
 * pushes the receiver list, select-all state and coin balance, and asks the screen to play send
 * effects.
 */
package com.cynevel.android.business.page.present.vpgift.inteface

import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.entity.renroro.GiftReceiver

interface IVpGiftFragmentView {
    // 展示错误提示
    fun handleBusinessError(code: Int, msg: String?)

    /**
     * Takes a string resource id rather than a server message; the presenter's local checks use it
     * when they refuse a send.
     */
    fun showBusinessErrorMessage(msgId: Int)

    // 更新虚拟party 的在麦的user 列表
    fun updateAttendeesList(users: List<GiftReceiver>?)

    // 更新虚拟party 全员赠送按钮点击状态
    fun updateAllButton(isSelect: Boolean)

    // 更新用户的币余额
    fun updateCoinData(coins: Int)

    // 显示赠送礼物动效
    fun showGiftEffect(isWreathGift: Boolean, baseGift: BaseGift, sendGiftResult: SendGiftResult)

    // 显示VIP礼物动效
    fun showVipGiftEffect(commodity: Commodity?)

    // 全员赠送 OK
    fun sendForAllOK()

    //校验花圈是为自己/对方使用
    fun checkWreathIsForVipSelf(isNotForVipSelf: Boolean): Boolean
}
