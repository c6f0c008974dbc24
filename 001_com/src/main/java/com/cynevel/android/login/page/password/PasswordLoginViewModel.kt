/*
 * Sends a password login by email or by phone, storing the account once the server accepts it.
 * Both entry points check their inputs, hash the password to a hex MD5 string and build a
 * `LoginPostBean`. Both then hand the bean to `loginByPwd` with a callback that saves that kind of
 * login. `loginByPwd` brackets the request with the send-state events, which drive the button's
 * loading state. After a successful response it saves the login and calls `checkUserLoginState` to
 * pick the next screen.
 */
package com.cynevel.android.login.page.password

import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.login.util.SoulLoginHelper
import app.login.api.LoginRequest
import app.util.HexUtils
import com.cynevel.android.login.util.MD5Utils
import app.util.ResourceUtils

class PasswordLoginViewModel : BasePasswordViewModel() {
    fun emailLogin(
        emailAddress: String?,
        password: String
    ) {
        // A null or empty argument shows a generic error toast and sends no request, so the send
        // state never starts.
        if (emailAddress.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        // Only the hex-encoded MD5 digest of the password is placed in the request, not the typed
        // text.
        val md5Password = HexUtils.encodeHexString(MD5Utils.md5(password))
        val bean = LoginPostBean(
            email = emailAddress,
            password = md5Password,
        )

        loginByPwd(
            bean
        ) {
            // A missing token is stored as an empty string rather than skipping the save.
            val token = it.userInfoModel?.token ?: ""
            LoginHelper.saveEmailLogin(emailAddress, token)
        }
    }

    fun phoneLogin(
        phoneArea: String?,
        phoneNumber: String?,
        password: String
    ) {
        if (phoneArea.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        val md5Password = HexUtils.encodeHexString(MD5Utils.md5(password))
        // The area and number are passed by position, and the hashed password is passed by name.
        val bean = LoginPostBean(
            phoneArea,
            phoneNumber,
            password = md5Password,
        )
        loginByPwd(
            bean
        ) {
            val token = it.userInfoModel?.token ?: ""
            LoginHelper.savePhoneLogin(phoneArea, phoneNumber, token)
        }
    }

    /**
     * `result` runs only for a non-null response, and before `saveLoginInfo` and
     * `checkUserLoginState`.
     */
    fun loginByPwd(bean: LoginPostBean, result: (LoginResp) -> Unit) {
        setSendStarted()
        LoginRequest.loginByPassword(
            bean,
            createHttpCallbackWithFailure({
                // Every outcome posts `FINISHED`, so the button's loading indicator never stays on
                // after a reply.
                setSendFinished()
                if (it == null) {
                    trackVerifyResult(false)

                    // A null response counts as failed verification and does not emit any
                    // `loginResult`.
                    dismissLoading()
                } else {
                    trackVerifyResult(true)
                    result(it)

                    SoulLoginHelper.saveLoginInfo(it.userInfoModel)

                    // Posts the next-screen result that `BasePasswordActivity` acts on.
                    checkUserLoginState()
                }
            }) { _, msg ->
                setSendFinished()
                // A request failure is tracked as a failed verification, and `msg` is not shown.
                trackVerifyResult(false)
            }
        )
    }
}
