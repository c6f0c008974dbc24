package com.cynevel.android.user.page.setting.account

import cn.talvafen.lib.basic.mvp.ILoadingView

interface IAccountSafeView : ILoadingView {
    fun postDelay(times: Long, task: () -> Unit)
    fun updateEmailHint(alreadyBind: Boolean)
}
