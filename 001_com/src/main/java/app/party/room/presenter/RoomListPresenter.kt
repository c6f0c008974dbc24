/*
 * Binds the room list view to an EmptyModel with no behavior beyond BasePresenter.
 */
package app.party.room.presenter

import app.mvp.BasePresenter
import cn.cynevel.android.renroro.presenter.IRenroRoRoomListActivityView

class RoomListPresenter(view: IRenroRoRoomListActivityView?, model: EmptyModel?) :
        BasePresenter<IRenroRoRoomListActivityView, EmptyModel>(view, model)
