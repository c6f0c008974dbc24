/*
 * View contract that lets a presenter ask whether the reminder red dot shows.
 */
package cn.cynevel.android.renroro.presenter

import cn.talvafen.lib.basic.mvp.IView

interface IRenroRoListView : IView {
    /**
     * 是否正在显示提醒红点
     * @return Boolean
     */
    fun isRemindRedDotShown(): Boolean
}
