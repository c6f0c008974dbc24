/*
 * What PersonalInfoPresenter tells the personal info page: a fresh user, the avatar list, a saved
 * birthday or gender, the gender choice to offer, or an error.
 */
package com.cynevel.android.user.page.setting.personal

import cn.talvafen.lib.basic.mvp.ILoadingView
import com.cynevel.android.entity.user.User
import com.cynevel.android.user.bean.UserAvatarExtra

interface IPersonalInfoView : ILoadingView {
    fun showGenderSelectDialog(items: Array<String>)
    fun updateUserEntityAndInfo(user: User)
    fun showHead(userAvatarExtra: UserAvatarExtra)
    fun updateBirthDayInfo(birthday: Long)
    fun updateGenderInfo(isMale: Boolean, gender: Int)
    fun showErrMsg(msg: String)
}
