/*
 * Loads pages of rooms through RoomListModel and forwards the results to the explore view, tied to
 * the presenter lifecycle.
 */
package app.party.room.presenter

import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.presenter.IVpExploreFragView
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.middleware.exception.ResponseException

class VpExplorePresenter(view: IVpExploreFragView?, model: RoomListModel?) :
        BasePresenter<IVpExploreFragView, RoomListModel>(view, model) {

    fun loadRoomList(roomInfoDataList: MutableList<RoomInfoData>, isRefresh: Boolean) {
        subscribeWithLifecycle(model.loadRoomList(roomInfoDataList, isRefresh),
            object : ConsumerObserver<List<RoomInfoData>>() {
                override fun onNext(list: List<RoomInfoData>) {
                    super.onNext(list)
                    // Passes true as the second argument when the model's cursor is "-1" after the
                    // response; isRefresh is passed through unchanged.
                    view.loadDataSucc(list, model.getCursor() == "-1", isRefresh)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Casts to ResponseException, the type RoomListModel emits from its HTTP error
                    // path.
                    view.loadDataFail(isRefresh, e as ResponseException)
                }
            })
    }
}
