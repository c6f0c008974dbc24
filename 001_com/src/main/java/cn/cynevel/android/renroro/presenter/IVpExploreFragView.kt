package cn.cynevel.android.renroro.presenter

import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.talvafen.lib.basic.mvp.IView
import com.cynevel.android.middleware.exception.ResponseException

/**
 * The explore tab as VpExplorePresenter drives it.
 */
interface IVpExploreFragView : IView {
    fun loadDataSucc(dataList: List<RoomInfoData>, isEnd: Boolean, isRefresh: Boolean)

    fun loadDataFail(isRefresh: Boolean, exception: ResponseException)
}
