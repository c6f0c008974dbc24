/*
 * The account the sign-in pages last used: whether it was a phone or an email, the phone's region,
 * area and number and the email address. The pages read them back to fill in their inputs; the
 * session itself is stored by SoulLoginHelper.saveLoginInfo.
 */
package com.cynevel.android.login.util

import app.splash.push.SplashPreferences
import app.util.PreferenceUtils
import com.cynevel.android.entity.login.PhoneItemInfo

object LoginHelper {

    var isPhoneLogin: Boolean
        get() = PreferenceUtils.getBooleanByKeyOrDefault("isPhoneLogin", true)
        set(value) = PreferenceUtils.putBoolean("isPhoneLogin", value)

    fun getPhoneInfo() = PhoneItemInfo(PreferenceUtils.getStringByKeyOrDefault("preRegion", ""),
        PreferenceUtils.getStringByKeyOrDefault("preArea", ""), PreferenceUtils.getStringByKeyOrDefault("prePhone", ""))

    fun savePhoneInfo(region: String, area: String, phone: String) {
        PreferenceUtils.putString("preRegion", region)
        savePhoneBinding(area, phone)
    }

    fun savePhoneBinding(area: String, phone: String) {
        PreferenceUtils.putString("preArea", area)
        PreferenceUtils.putString("prePhone", phone)
    }

    fun saveAccount(email: String, token: String?) {
        PreferenceUtils.putString("preEmail", email)
        PreferenceUtils.putString("token", token ?: "")
    }

    fun savePhoneLogin(area: String, phone: String, token: String?) {
        isPhoneLogin = true
        SplashPreferences.saveLoginInfo(area, phone, token ?: "")
    }

    fun saveEmailLogin(email: String, token: String?) {
        isPhoneLogin = false
        saveAccount(email, token)
    }
}
