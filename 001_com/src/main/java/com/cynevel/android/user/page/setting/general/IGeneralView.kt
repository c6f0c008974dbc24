package com.cynevel.android.user.page.setting.general

import cn.talvafen.lib.basic.mvp.ILoadingView

interface IGeneralView : ILoadingView {
    fun setCacheSizeText(cacheSize: String)
}
