package com.cynevel.android.business.page.present.gift.fragment

import app.mvp.BasePresenter
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.middleware.demand.business.PocketRequestInfo
import com.cynevel.android.middleware.exception.ResponseException
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * Loads the pocket board page by page: given the gifts the board shows, it asks for the page after
 * them (the first page when it shows none) and hands the board the whole list, the last page
 * flagged by the server's cursor -1.
 */
class MePocketPresenter(view: IPocketView, model: PocketModel) : BasePresenter<IPocketView, PocketModel>(view, model) {
    private var cursor = 0L

    fun loadPocketGifts(shown: List<PocketGift>, scene: String) {
        if (shown.isEmpty()) cursor = 0L
        model.loadPocketGifts(cursor, scene, object : IHttpCallback<PocketRequestInfo> {
            override fun onNext(page: PocketRequestInfo) {
                cursor = page.cursor
                view?.loadDataSucc(shown + page.list.map { PocketGift(it) }, page.cursor < 0)
            }

            override fun onError(code: Int, message: String?) {
                view?.loadDataFail(ResponseException(message))
            }
        })
    }
}
