/*
 * Backs the change-phone page: the stored region, area code and number to start from, the same
 * length rule as the binding page, and sending the code for the new number, after which the
 * login part's code page checks it and changes the number.
 */
package com.cynevel.android.user.page.setting.account

import app.service.login.LoginServiceProvider
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel

class ChangePhoneNumViewModel : BaseKotlinViewModel() {

    fun observePhoneInfo(resultData: (region: String, areaCode: String, tvLoginPhone: String) -> Unit) {
        val phoneInfo = LoginHelper.getPhoneInfo()
        resultData(phoneInfo.region ?: "", phoneInfo.area ?: "", phoneInfo.phoneNumber ?: "")
    }

    /** The area is passed as shown, "+" included: "+86" asks for 11 digits as "86" does. */
    fun isValidPhone(tvLoginPhone: String, areaNum: String): Boolean =
        if (areaNum.trim().removePrefix("+") == "86") tvLoginPhone.length >= 11 else tvLoginPhone.isNotEmpty()

    fun sendCode(region: String, area: String, phone: String) {
        LoginServiceProvider.getLoginService()?.verifyForChangePhone(phone, area)
    }
}
