/*
 * Registers a new account with a password, by email or by phone. Each public method checks its
 * input, then builds a LoginPostBean with the store type, the device brand and a hex MD5 digest of
 * the password. It sends that through the shared registerByPassword path. That path brackets the
 * request with send-started and send-finished states. On a non-null response it saves the login
 * info, runs the channel-specific callback that stores the account and token, and then checks the
 * login state.
 */
package com.cynevel.android.login.page.password

import android.os.Build
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.middleware.demand.attribution.RegisterFromType
import com.cynevel.android.middleware.utils.HmsUtils
import app.login.api.LoginRequest
import app.util.HexUtils
import com.cynevel.android.login.util.MD5Utils
import app.util.ResourceUtils

class PasswordRegisterViewModel : BasePasswordViewModel() {

    fun registerByEmail(email: String?, password: String) {
        // A password of only spaces is trimmed to "" by the activity, so it ends here with an
        // error toast and no request.
        if (email.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        // The store type depends only on the HMS check, so any device that check does not identify
        // is reported as Google.
        val deviceType = if (HmsUtils.isHuawei()) "Huawei" else "Google"
        val manufacturer = Build.BRAND
        // The bean carries only the hex-encoded MD5 digest of the password, not the entered text.
        val md5Pwd = HexUtils.encodeHexString(MD5Utils.md5(password))
        val postBean = LoginPostBean(
            storeType = deviceType,
            deviceBrand = manufacturer,
            password = md5Pwd,
            email = email,
        )
        registerByPassword(postBean) {
            // Falls back to an empty token when userInfoModel or its token is null, so saving the
            // account still runs.
            val token = it.userInfoModel?.token ?: ""
            LoginHelper.saveEmailLogin(email, token)
            SoulLoginHelper.onRegisterSuccess(it.userInfoModel, RegisterFromType.EMAIL)
        }
    }

    fun registerByPhone(phoneArea: String?, phoneNumber: String?, password: String) {
        if (phoneArea.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        val deviceType = if (HmsUtils.isHuawei()) "Huawei" else "Google"
        val manufacturer = Build.BRAND
        val md5Pwd = HexUtils.encodeHexString(MD5Utils.md5(password))
        val postBean = LoginPostBean(
            area = phoneArea,
            phone = phoneNumber,
            storeType = deviceType,
            deviceBrand = manufacturer,
            password = md5Pwd,
        )
        registerByPassword(postBean) {
            val token = it.userInfoModel?.token ?: ""
            LoginHelper.savePhoneLogin(phoneArea, phoneNumber, token)
            SoulLoginHelper.onRegisterSuccess(it.userInfoModel, RegisterFromType.PHONE)
        }
    }

    /**
     * Every callback path calls setSendFinished, so the send state set here is always cleared. On
     * success the order is fixed: finish, track true, save login info, run the caller's callback,
     * then checkUserLoginState.
     */
    private fun registerByPassword(postBean: LoginPostBean, function: (LoginResp) -> Unit) {
        setSendStarted()
        LoginRequest.register(
            postBean, createHttpCallbackWithFailure(
                onSuccess = {
                    if (it == null) {
                        // A null response counts as a failed attempt: it tracks false, shows a
                        // network error and skips the caller's callback.
                        setSendFinished()
                        trackVerifyResult(false)
                        showErrorToast(ResourceUtils.getString(R.string.common_toast_net_error))
                        return@createHttpCallbackWithFailure
                    }
                    // 成功，保存返回信息
                    setSendFinished()
                    trackVerifyResult(true)
                    SoulLoginHelper.saveLoginInfo(it.userInfoModel)
                    function.invoke(it)
                    checkUserLoginState()
                },
                onFailed = { code, msg ->
                    setSendFinished()
                    trackVerifyResult(false)
                },
            )
        )
    }
}
