package com.cynevel.android.user.page.setting.help

import cn.talvafen.lib.basic.mvp.IView

interface IHelpAndSupportView : IView {
    fun setOperateRedPointNum(unreadCount: Int)
    fun setUpdateRedDot(needShow: Boolean)
}
