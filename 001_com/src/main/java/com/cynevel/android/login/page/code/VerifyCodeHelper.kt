/*
 * What the verification-code page needs to know of a VerifyCodeType: its channel, the scene the
 * server checks the code for and the account status that tracking reports. It sends the codes and
 * opens the page once a code is on its way, and opens the help pages that the page links to.
 */
package com.cynevel.android.login.page.code

import app.login.api.LoginRequest
import app.login.keys.LoginScene
import app.net.util.ToastUtils
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object VerifyCodeHelper {

    fun isEmailType(type: VerifyCodeType) =
        type == VerifyCodeType.EMAIL_LOGIN || type == VerifyCodeType.EMAIL_REGISTER || type == VerifyCodeType.EMAIL_RESET_PASSWORD

    fun accountStatus(type: VerifyCodeType) = when (type) {
        VerifyCodeType.PHONE_LOGIN, VerifyCodeType.EMAIL_LOGIN -> "login"
        VerifyCodeType.PHONE_REGISTER, VerifyCodeType.EMAIL_REGISTER -> "signup"
        else -> type.name.lowercase()
    }

    /** The scene the code is sent and checked for, by SMS or by email alike. */
    fun apiType(type: VerifyCodeType): String = when (type) {
        VerifyCodeType.PHONE_LOGIN, VerifyCodeType.EMAIL_LOGIN -> LoginScene.loginType
        VerifyCodeType.PHONE_REGISTER, VerifyCodeType.EMAIL_REGISTER -> LoginScene.registerType
        VerifyCodeType.PHONE_RESET_PASSWORD, VerifyCodeType.EMAIL_RESET_PASSWORD -> LoginScene.resetPswType
        VerifyCodeType.CHANGE_PHONE -> LoginScene.changePhoneType
        VerifyCodeType.PHONE_BINDING -> "BIND_PHONE"
    }

    fun requestEmailCode(email: String?, type: VerifyCodeType, onSent: () -> Unit = {}) {
        LoginRequest.sendEmailCode(email ?: "", apiType(type), SentCallback(onSent))
    }

    fun requestSmsCode(area: String?, phone: String?, type: VerifyCodeType, onSent: () -> Unit = {}) {
        LoginRequest.sendSmsCode(mapOf("area" to (area ?: ""), "phone" to (phone ?: ""), "type" to apiType(type)), SentCallback(onSent))
    }

    fun startEmailVerify(email: String?, type: VerifyCodeType, open: () -> Unit) = requestEmailCode(email, type, open)

    fun startPhoneVerify(area: String?, phone: String?, type: VerifyCodeType, open: () -> Unit) = requestSmsCode(area, phone, type, open)

    fun openHelpPage(questionId: Int) {
        H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.feedbackUrl, mapOf("questionId" to questionId.toString()))
    }

    /** The server's message is shown when the code could not be sent. */
    private class SentCallback(private val onSent: () -> Unit) : SimpleHttpCallback<Any>() {
        override fun onNext(t: Any?) = onSent()

        override fun onError(errorCode: Int, msg: String?) {
            if (!msg.isNullOrEmpty()) ToastUtils.showText(msg)
        }
    }
}
