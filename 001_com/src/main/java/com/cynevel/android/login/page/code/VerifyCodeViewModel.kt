/*
 * Drives the verification-code screen. The send methods forward to VerifyCodeHelper, while
 * verifyEmailCode and verifySmsCode check their inputs, post START on resendCodeState and call the
 * matching LoginRequest endpoint with a callback from createVerifyCallbackWithError. That
 * callback tracks the result and posts FINISHED. On success it runs the flow-specific handler,
 * which either posts a VerifyOutcome on verifyState or, for code logins, saves the session and
 * lets checkUserLoginState post a NormalLoginResult on loginResult. Failures in login and register
 * flows also post VerifyFailed.
 */
package com.cynevel.android.login.page.code

import androidx.lifecycle.MutableLiveData
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.login.NormalLoginResult
import com.cynevel.android.entity.login.UserLoginState
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.page.phone.ThirdLoginViewModel
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.login.util.SoulLoginHelper
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.analytics.EventTracker
import app.login.api.LoginRequest
import app.service.user.UserServiceProvider
import app.util.ResourceUtils

/**
 * 验证码页 ViewModel：短信 / 邮箱验证码校验、校验结果上报。
 *
 */
class VerifyCodeViewModel : ThirdLoginViewModel() {

    /** 校验请求状态：开始 / 结束。 */
    val resendCodeState = MutableLiveData<ResendCodeState>()

    /** 验证码校验后的结果事件。 */
    val verifyState = MutableLiveData<VerifyOutcome?>()

    /** 验证码登录成功后按登录状态分发的结果。 */
    val loginResult = MutableLiveData<NormalLoginResult?>()

    /**
     * 上报 `RegisterLogin_VerifyCodeResult` 埋点。
     *
     * @param source 验证码类型（决定 account_status 和 verify_channel）
     * @param success 是否校验成功
     * @param errReason 失败原因（成功为 null）
     */
    private fun trackVerifyResult(source: VerifyCodeType, success: Boolean, errReason: String? = null) {
        // 数据处理
        val params = hashMapOf(
            "account_status" to VerifyCodeHelper.accountStatus(source),
            "verify_channel" to if (VerifyCodeHelper.isEmailType(source)) "email" else "phone",
            "verify_result" to if (success) "1" else "0"
        )
        // Null or empty reasons are left out rather than sent as an empty error_msg; successful
        // calls pass none.
        if (!errReason.isNullOrEmpty()) params["error_msg"] = errReason

        // 动作处理
        EventTracker.trackClick("RegisterLogin_VerifyCodeResult", params)
    }

    private fun checkUserLoginState() {
        // Maps the dispatched login state to the next destination; any other state is only logged
        // and loginResult is left unchanged, so observers get no event.
        SoulLoginHelper.dispatchLoginModule { loginState ->
            when (loginState) {
                UserLoginState.INPUT_REGION -> loginResult.postValue(NormalLoginResult.REGION)
                UserLoginState.INPUT_USER_INFO -> loginResult.postValue(NormalLoginResult.USER_INFO)
                UserLoginState.WRITE_TEST_QUESTIONS -> loginResult.postValue(NormalLoginResult.TEST)
                UserLoginState.MATCH_SOUL_USER -> loginResult.postValue(NormalLoginResult.MATCH)
                UserLoginState.TO_MAIN -> loginResult.postValue(NormalLoginResult.MAIN)
                else -> SOLogUtil.i("Password login state: $loginState")
            }
        }
    }

    /**
     * 构造验证码校验回调：统一埋点并更新 [resendCodeState]。
     *
     */
    private fun <T> createVerifyCallback(
        source: VerifyCodeType,
        onSuccess: (T) -> Unit
    ): IHttpCallback<T> = createVerifyCallbackWithError<T>(source, onSuccess, null)

    /**
     * Every verify callback keeps the same order: track, post FINISHED, then do flow-specific
     * work, so resendCodeState leaves START on both success and failure once the callback fires.
     */
    private fun <T> createVerifyCallbackWithError(
        source: VerifyCodeType,
        onSuccess: (T) -> Unit,
        onError: ((Int, String?) -> Unit)?
    ): IHttpCallback<T> {
        return createHttpCallbackWithFailure({
            trackVerifyResult(source, true)
            resendCodeState?.postValue(ResendCodeState.FINISHED)
            onSuccess(it)
        }, { code, msg ->
            trackVerifyResult(source, false, msg)
            resendCodeState?.postValue(ResendCodeState.FINISHED)
            // onError runs before VerifyFailed is posted; createVerifyCallback passes null, so in
            // that case only tracking, FINISHED and VerifyFailed happen.
            onError?.invoke(code, msg)
            // Binding, change-phone and both reset-password flows never get VerifyFailed; on
            // failure they only see FINISHED.
            if (source == VerifyCodeType.PHONE_LOGIN ||
                source == VerifyCodeType.PHONE_REGISTER ||
                source == VerifyCodeType.EMAIL_LOGIN ||
                source == VerifyCodeType.EMAIL_REGISTER
            ) {
                verifyState.postValue(VerifyErrorOutcome)
            }
        })
    }

    // ── 发送/校验协调器 ────

    /** 发送或重发邮箱验证码。 */
    fun sendEmailCode(emailAddress: String, verifyType: VerifyCodeType) {
        VerifyCodeHelper.requestEmailCode(emailAddress, verifyType)
    }

    /** 发送或重发短信验证码。 */
    fun sendSmsCode(phoneArea: String, phoneNumber: String, verifyType: VerifyCodeType) {
        VerifyCodeHelper.requestSmsCode(phoneArea, phoneNumber, verifyType)
    }

    /** 校验邮箱验证码，并按当前业务类型输出后续事件。 */
    fun verifyEmailCode(emailAddress: String, verifyType: VerifyCodeType, code: String) {
        SOLogUtil.debug("验证邮箱：$emailAddress $verifyType")
        // An empty address or code, or a type VerifyCodeHelper does not treat as email, makes this
        // a silent no-op: no START is posted and no request is sent.
        if (emailAddress.isNotEmpty() && code.isNotEmpty() && VerifyCodeHelper.isEmailType(verifyType)) {
            resendCodeState?.postValue(ResendCodeState.START)
            if (verifyType == VerifyCodeType.EMAIL_LOGIN) {
                LoginRequest.loginByEmailCode(emailAddress, code,
                    createVerifyCallback<LoginResp>(verifyType) { loginResp ->
                        val userInfoModel = loginResp?.userInfoModel
                        // A response without userInfoModel goes to onLoginFailed without saving
                        // anything, even though the outer callback has already tracked the request
                        // as a success.
                        if (userInfoModel == null) {
                            onLoginFailed()
                            return@createVerifyCallback
                        }
                        // The login is saved before checkUserLoginState dispatches the next page.
                        LoginHelper.saveEmailLogin(emailAddress, userInfoModel.token)
                        SoulLoginHelper.saveLoginInfo(userInfoModel)
                        checkUserLoginState()
                    }
                )
            } else {
                LoginRequest.verifyEmail(
                    emailAddress, VerifyCodeHelper.apiType(verifyType), code,
                    createVerifyCallback<Boolean>(verifyType) { _ ->
                        when (verifyType) {
                            // Register and reset flows carry only the address forward; the entered
                            // code is not part of the outcome.
                            VerifyCodeType.EMAIL_REGISTER -> verifyState.postValue(EmailRegisterOutcome(emailAddress))
                            VerifyCodeType.EMAIL_RESET_PASSWORD -> verifyState.postValue(EmailResetOutcome(emailAddress))
                            else -> Unit
                        }
                    }
                )
            }
        }
    }

    /** 校验短信验证码，并按当前业务类型输出后续事件。 */
    fun verifySmsCode(phoneArea: String, phoneNumber: String, verifyType: VerifyCodeType, code: String) {
        SOLogUtil.debug("验证短信：$phoneArea $phoneNumber $verifyType")
        // Unlike the email path, the area code must also be non-empty; if any check fails, both
        // START and the request are skipped.
        if (phoneArea.isNotEmpty() && phoneNumber.isNotEmpty() && code.isNotEmpty() && !VerifyCodeHelper.isEmailType(verifyType)) {
            resendCodeState?.postValue(ResendCodeState.START)
            when (verifyType) {
                // Binding uses its own endpoint; on success the number is saved through
                // LoginHelper and then PhoneBinding is posted.
                VerifyCodeType.PHONE_BINDING -> LoginRequest.bindPhone(
                    phoneArea, phoneNumber, code,
                    createVerifyCallback<Boolean?>(verifyType) { _ ->
                        LoginHelper.savePhoneBinding(phoneArea, phoneNumber)
                        verifyState.postValue(BindPhoneOutcome(phoneArea, phoneNumber))
                    }
                )
                VerifyCodeType.PHONE_LOGIN ->
                    LoginRequest.loginByPhoneCode(phoneArea, phoneNumber, code,
                        createVerifyCallback<LoginResp>(verifyType) { loginResp ->
                            val userInfoModel = loginResp?.userInfoModel
                            if (userInfoModel == null) {
                                onLoginFailed()
                                return@createVerifyCallback
                            }
                            LoginHelper.savePhoneLogin(phoneArea, phoneNumber, userInfoModel.token)
                            SoulLoginHelper.saveLoginInfo(userInfoModel)
                            checkUserLoginState()
                        }
                    )
                else -> LoginRequest.validateSmsCode(
                    phoneArea, phoneNumber, code,
                    VerifyCodeHelper.apiType(verifyType),
                    createVerifyCallback<Boolean>(verifyType) { _ ->
                        when (verifyType) {
                            VerifyCodeType.PHONE_REGISTER -> verifyState.postValue(PhoneRegisterOutcome(phoneArea, phoneNumber))
                            // Changing the phone needs a second call after verification; the
                            // number is saved and MainOutcome posted only when updatePhone reports
                            // success. If getUserService returns null, nothing is posted.
                            VerifyCodeType.CHANGE_PHONE ->
                                UserServiceProvider.getUserService()?.updatePhone(phoneNumber, phoneArea) { success, msg ->
                                    if (success) {
                                        LoginHelper.savePhoneBinding(phoneArea, phoneNumber)
                                        verifyState.postValue(MainOutcome)
                                    } else {
                                        // A null or empty server message falls back to the generic
                                        // network-error string.
                                        showErrorToast(if (msg.isNullOrEmpty()) ResourceUtils.getString(R.string.common_toast_net_error) else msg)
                                    }
                                }
                            // Like register, reset password forwards only the area and number; the
                            // else branch below is reached only by types already handled above.
                            VerifyCodeType.PHONE_RESET_PASSWORD -> verifyState.postValue(PhoneResetOutcome(phoneArea, phoneNumber))
                            else -> Unit
                        }
                    }
                )
            }
        }
    }

    /** A login answered without its user: shown as a network error. */
    private fun onLoginFailed() {
        showNetErrorToast()
    }
}
