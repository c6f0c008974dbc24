package cn.cynevel.android.renroro.presenter

import cn.cynevel.android.renroro.bean.PartyInfo
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.talvafen.lib.basic.mvp.IView

/**
 * The create-room screen as CreateRoomPresenter drives it.
 */
interface ICreateRoomActivityView : IView {
    fun createRoomSucc(info: PartyInfo)

    fun createRoomFail(code: Int, message: String)

    fun enableCreateButton(enable: Boolean)

    fun loadRoomResSucc(roomResourceData: RoomResourceData)

    fun loadRoomResFail()

    fun showMusicLoading(loadingIndex: Int, loading: Boolean)
}
