package cn.cynevel.android.renroro.presenter

import cn.cynevel.android.renroro.bean.ReminderPersonInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.talvafen.lib.basic.mvp.IView

/**
 * The reminder tab as ReminderPresenter drives it.
 */
interface IVpReminderFragView : IView {
    fun loadReminderPersonDataSucc(dataList: MutableList<ReminderPersonInfo>, isLastPage: Boolean, isRefresh: Boolean)

    fun loadDataFail(isRefresh: Boolean)

    fun loadReminderRoomDataSucc(dataList: List<RoomInfoData>)

    fun loadReminderRoomDataFail(isRefresh: Boolean)

    fun cancelRemindSucc(position: Int)
}
