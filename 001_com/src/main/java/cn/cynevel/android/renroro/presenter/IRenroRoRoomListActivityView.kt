/*
 * Marker view contract for the room list screen; it adds no methods to IView.
 */
package cn.cynevel.android.renroro.presenter

import cn.talvafen.lib.basic.mvp.IView

interface IRenroRoRoomListActivityView : IView{

}
