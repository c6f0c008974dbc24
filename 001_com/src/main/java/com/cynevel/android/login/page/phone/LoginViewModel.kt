/*
 * Validates and submits the email or phone number entered on the login page, asks the server
 * whether that account already exists, and reports progress and outcome through two LiveData
 * streams. Both login paths post START, save the chosen account details, then share
 * checkAccountStatus. When the server answers, they post FINISHED, record an analytics event and
 * post an email or phone event to resultLiveData. When the request fails, only FINISHED is posted,
 * so observers get no result event.
 */
package com.cynevel.android.login.page.phone

import androidx.lifecycle.MutableLiveData
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.entity.login.LoginSendState
import com.cynevel.android.login.R
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.middleware.demand.user.UserManager
import app.analytics.EventTracker
import app.login.api.LoginRequest
import app.util.ResourceUtils
import app.util.PreferenceUtils

class LoginViewModel : ThirdLoginViewModel() {
    /**
     * Read from shared preferences on first access and then cached for the life of the view model,
     * so later saves are not seen here; defaults to an empty string.
     */
    val preEmail by lazy { PreferenceUtils.getStringByKeyOrDefault("preEmail", "") }
    val sendStateLiveData = MutableLiveData<LoginSendState>()
    val resultLiveData = MutableLiveData<LoginEvent>()

    /**
     * The checks run in order and stop at the first failure, so only one error toast appears; for
     * example "ab" fails on length before its missing "@" is checked.
     */
    private fun validateEmail(emailAddress: String): Boolean {
        return if (emailAddress.length < 3) {
            // 长度小于3错误
            showErrorToast(ResourceUtils.getString(R.string.registerlogin_signuppage_errormsg_length))
            false
        } else if (!emailAddress.contains("@")) {
            // 不包含“@”错误
            showErrorToast(ResourceUtils.getString(R.string.registerlogin_signuppage_errormsg_no_at))
            false
        } else if (!emailAddress.matches(EMAIL_PATTERN.toRegex())) {
            // 非法字符错误
            showErrorToast(ResourceUtils.getString(R.string.registerlogin_signuppage_errormsg_illegal_symbol))
            false
        } else {
            true
        }
    }

    /**
     * Enables submission only on length. A phone number with area "86" (trimmed, so " 86 " also
     * counts) needs at least 11 characters; any other area, or an email, just needs to be
     * non-empty.
     */
    fun isValidInput(isEmail: Boolean, content: String, area: String): Boolean {
        return if (!isEmail) {
            if (area.trim() == "86") content.length >= 11 else content.length > 0
        } else {
            content.length > 0
        }
    }

    fun collectLoginInfo(resultData: (String, String, String, String) -> Unit) {
        val currentItem = LoginHelper.getPhoneInfo()
        resultData(currentItem.region ?: "", currentItem.area ?: "", currentItem.phoneNumber ?: "", preEmail)
    }

    /**
     * A null answer from the server counts as false. Callers read true as an existing account
     * (login) and false as signup. On failure only FINISHED is posted, and the callback is never
     * called.
     */
    private fun checkAccountStatus(bean: LoginPostBean, callback: (Boolean) -> Unit) {
        LoginRequest.checkRegistered(bean, createHttpCallbackWithFailure({
            callback(it ?: false)
        }, { _: Int, _: String? ->
            sendStateLiveData.postValue(LoginSendState.FINISHED)
        }))
    }

    fun loginWithEmail(emailAddress: String) {
        // An invalid address returns before START is posted, so no loading state begins.
        if (!validateEmail(emailAddress)) {
            return
        }
        sendStateLiveData.postValue(LoginSendState.START)
        LoginHelper.isPhoneLogin = false
        UserManager.saveRegion("UNK_EMAIL")
        LoginHelper.saveAccount(emailAddress, "")
        checkAccountStatus(LoginPostBean(email = emailAddress)) {
            sendStateLiveData.postValue(LoginSendState.FINISHED)
            EventTracker.trackEvent(
                "RegisterLogin_PhoneEmailClickNext",
                "account_status" to if (it) "login" else "signup",
                "tab" to "email"
            )
            resultLiveData.postValue(EmailLoginEvent(it, emailAddress))
        }
    }

    fun loginWithPhone(phoneRegion: String, phoneArea: String, phoneNumber: String) {
        sendStateLiveData.postValue(LoginSendState.START)
        LoginHelper.isPhoneLogin = true
        UserManager.saveRegion(phoneRegion)
        LoginHelper.savePhoneInfo(phoneRegion, phoneArea, phoneNumber)
        checkAccountStatus(LoginPostBean(area = phoneArea, phone = phoneNumber)) {
            sendStateLiveData.postValue(LoginSendState.FINISHED)
            EventTracker.trackEvent(
                "RegisterLogin_PhoneEmailClickNext",
                "account_status" to if (it) "login" else "signup",
                "tab" to "phone"
            )
            resultLiveData.postValue(PhoneLoginEvent(it, phoneArea, phoneNumber))
        }
    }

    companion object {
        const val EMAIL_PATTERN = "[a-zA-Z0-9_@.-]+"
    }
}
