package com.cynevel.android.business.api

import app.api.ApiManager
import com.cynevel.android.business.bean.SendGiftResult
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * The gift panel's requests: sending a gift to a user (with a voucher or from the pocket) and
 * wearing or taking off a pocket frame.
 */
object GiftApi {

    fun sendGift(targetUserId: String, itemIdentity: String, sourceCode: String, voucherId: String?, voucherIdentity: String?,
                 collectionCommodityId: String?, listener: IHttpCallback<SendGiftResult>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java)
                .sendUserGift(targetUserId, itemIdentity, sourceCode, voucherId, voucherIdentity, collectionCommodityId), listener)
    }

    fun setPocketGiftUse(id: String, use: Boolean, listener: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).setPocketGiftUse(id, use), listener)
    }
}
