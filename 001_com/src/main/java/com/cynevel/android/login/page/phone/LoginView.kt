package com.cynevel.android.login.page.phone

import cn.talvafen.lib.basic.mvp.ILoadingView
import com.cynevel.android.entity.login.CountryItem

/**
 * 手机号登录页：区号、手机号、下一步
 */
interface LoginView : ILoadingView {

    fun setDefaultArea(area: String)

    fun setDefaultPhone(phone: String)

    fun setDefaultCountry(countryItem: CountryItem)

    fun enableConfirm(enable: Boolean)

    fun phoneEmptyToast()

    fun showLoginErrorToast()

    fun toCodeValid(area: String, phone: String, validCodeType: String)

    fun toPasswordLogin(area: String, phone: String, validCodeType: String)
}
