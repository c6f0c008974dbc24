/*
 * Pocket board view callbacks: failure passes the ResponseException, and success passes the loaded
 * PocketGift items and whether loading has ended.
 */
package com.cynevel.android.business.page.present.gift.fragment

import cn.talvafen.lib.basic.mvp.IView
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.middleware.exception.ResponseException

interface IPocketView : IView {

    fun loadDataFail(e: ResponseException)
    fun loadDataSucc(dataList: List<PocketGift>,isEnd: Boolean)
}
