/*
 * Connects the reminder view to ReminderModel. Each call subscribes to a model Observable and
 * passes success or failure, along with the refresh flag, to the matching view callbacks.
 */
package app.party.room.presenter

import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import cn.cynevel.android.renroro.bean.ReminderPersonInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.presenter.IVpReminderFragView

/**
 *
 * @Description: 虚拟局提醒
 */
class ReminderPresenter(view: IVpReminderFragView?, model: ReminderModel?) :
    BasePresenter<IVpReminderFragView, ReminderModel>(view, model) {

    fun loadReminderPersons(reminderPersonInfoList: MutableList<ReminderPersonInfo>,  refresh: Boolean) {
        val distributionObserver = object : ConsumerObserver<MutableList<ReminderPersonInfo>>(){
            override fun onNext(t: MutableList<ReminderPersonInfo>) {
                super.onNext(t)
                // The model's callback stores the response cursor before it emits, so the cursor
                // read here belongs to the page just loaded.
                view.loadReminderPersonDataSucc(t,isLastPage(cursor = model.getCursor()),refresh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.loadDataFail(refresh)
            }
        }
        subscribeWithLifecycle(model.loadReminderPersons(reminderPersonInfoList,refresh),distributionObserver)
    }

    fun loadReminderRooms(roomInfoDataList: MutableList<RoomInfoData>,refresh: Boolean) {
        val distributionObserver = object : ConsumerObserver<MutableList<RoomInfoData>>(){
            override fun onNext(t: MutableList<RoomInfoData>) {
                super.onNext(t)
                // Room results reach the view only on refresh; other pages are merged into the
                // caller's list by the model but not passed on here.
                if(refresh){
                    view.loadReminderRoomDataSucc(t)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.loadReminderRoomDataFail(refresh)
            }
        }
        subscribeWithLifecycle(model.loadReminderRooms(roomInfoDataList,refresh),distributionObserver)
    }

    /**
     * A cursor of "-1" marks the last page, and any other value, empty included, means more pages
     * may follow.
     */
    fun isLastPage(cursor: String): Boolean {
        return cursor == "-1"
    }

    fun cancelRemind(id:Long,position:Int){
        subscribeWithLifecycle(model.cancelRemind(id),object :ConsumerObserver<Any>() {
            override fun onNext(t: Any) {
                // The position given by the caller is handed back unchanged on success.
                view.cancelRemindSucc(position)
            }
        })
    }

}
