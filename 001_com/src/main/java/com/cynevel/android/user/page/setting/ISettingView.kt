package com.cynevel.android.user.page.setting

import cn.talvafen.lib.basic.mvp.IView

interface ISettingView : IView {
    fun setRedPoint(needShow: Boolean)
}
