package com.cynevel.android.business.page.present.gift.fragment

import app.api.ApiManager
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.business.api.IPayApi
import com.cynevel.android.middleware.demand.business.PocketRequestInfo
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * The pocket's items, a page at a time from cursor (0: the first page) for the scene that shows
 * them (VIRTUAL_PARTY, CHAT, WEAR).
 */
class PocketModel : IModel {

    fun loadPocketGifts(cursor: Long, scene: String, listener: IHttpCallback<PocketRequestInfo>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getPocketList(cursor, scene), listener)
    }
}
