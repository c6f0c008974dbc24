/*
 * Callbacks through which the gender presenter reports an error or the saved gender.
 */
package com.cynevel.android.user.page.setting.personal

import cn.talvafen.lib.basic.mvp.ILoadingView

interface IChangeGenderView : ILoadingView {
    fun showErrMsg(msg: String)
    fun updateGenderInfo(isMale: Boolean, flag: Int)
}
