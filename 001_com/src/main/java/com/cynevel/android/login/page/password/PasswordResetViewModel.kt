/*
 * Resets the password of an email or phone account, then signs in with the new password. Each
 * public entry checks its input, marks sending started and sends the reset request with a
 * hex-encoded MD5 digest of the password. When the reset succeeds, it logs in with that same
 * digest. The login step ends the sending state, runs the caller's save, stores the login info and
 * checks login state. Each failure path ends the sending state too.
 */
package com.cynevel.android.login.page.password

import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.bean.ResetPwdRequestInfo
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.login.util.SoulLoginHelper
import app.login.api.LoginRequest
import app.util.HexUtils
import com.cynevel.android.login.util.MD5Utils
import app.util.ResourceUtils

class PasswordResetViewModel : BasePasswordViewModel() {

    private fun loginByPwd(bean: LoginPostBean, function: (LoginResp) -> Unit) {
        LoginRequest.loginByPassword(bean, createHttpCallbackWithFailure({
            setSendFinished()
            // A null response counts as a network error: nothing is saved and login state is not
            // checked.
            if (it == null) {
                showErrorToast(ResourceUtils.getString(R.string.common_toast_net_error))
                return@createHttpCallbackWithFailure
            }
            // Runs the caller's save first, then the shared save and the state check, in that
            // order.
            function(it)
            SoulLoginHelper.saveLoginInfo(it.userInfoModel)
            checkUserLoginState()
        }, { _, _ ->
            setSendFinished()
        }))
    }

    fun resetEmailPwd(email: String?, password: String) {
        // Rejects bad input before setSendStarted, so the sending state is never left on.
        if (email.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        setSendStarted()
        // The reset sends the same digest later used for login, so both calls carry the password
        // in one form.
        resetPwd(ResetPwdRequestInfo(email = email, passwordDigest = HexUtils.encodeHexString(MD5Utils.md5(password)))) {
            val bean = LoginPostBean(password = HexUtils.encodeHexString(MD5Utils.md5(password)), email = email)
            loginByPwd(bean) { resp ->
                LoginHelper.saveEmailLogin(email, resp.userInfoModel?.token ?: "")
            }
        }
    }

    fun resetPhonePwd(phoneArea: String?, phoneNumber: String?, password: String) {
        if (phoneArea.isNullOrEmpty() || phoneNumber.isNullOrEmpty() || password.isEmpty()) {
            showErrorToast(ResourceUtils.getString(R.string.common_toast_something_error))
            return
        }
        setSendStarted()
        resetPwd(ResetPwdRequestInfo(area = phoneArea, phone = phoneNumber, passwordDigest = HexUtils.encodeHexString(MD5Utils.md5(password)))) {
            val bean = LoginPostBean(phoneArea, phoneNumber, password = HexUtils.encodeHexString(MD5Utils.md5(password)))
            loginByPwd(bean) { resp ->
                LoginHelper.savePhoneLogin(phoneArea, phoneNumber, resp.userInfoModel?.token ?: "")
            }
        }
    }

    /**
     * Ends the sending state only on failure; on success it stays on until loginByPwd ends it, so
     * one sending state covers both requests.
     */
    private fun resetPwd(info: ResetPwdRequestInfo, function: () -> Unit) {
        LoginRequest.resetPassword(info, createHttpCallbackWithFailure({
            function()
        }, { _, _ ->
            setSendFinished()
        }))
    }
}
