/*
 * Declares what a phone verification-code login or registration screen must offer on top of the
 * ILoadingView contract: reporting code-sending results, showing tips and dialogs, clearing the
 * input, and opening the next screen.
 */
package com.cynevel.android.login.page.code

import cn.talvafen.lib.basic.mvp.ILoadingView

/**
 * 手机快捷登录，手机验证码注册接口
 */
interface ICodeLoginRegisterView : ILoadingView {

    fun sendCodeSuccess()

    /**
     * The failure message is non-null, unlike the nullable tip content and login error message.
     */
    fun sendCodeFailed(message: String)

    fun showTipLoading(load: Boolean)

    /**
     * Content may be null; the flag marks the tip as an error.
     */
    fun setTip(content: String?, error: Boolean)

    fun clearCode()

    /**
     * 验证码为空dialog
     */
    fun showCodeEmptyDialog()

    /**
     * 登录失败dialog
     */
    fun showLoginErrorDialog(message: String?)

    /**
     * 提示验证码有效
     */
    fun showValidateSuccessToast()

    /**
     * 展示验证码已发送到该手机号
     */
    fun showSendCodeSuccess(phone: String)

    /**
     * 密码登录
     */
    fun toPasswordLoginWithFinish(area: String, phone: String, validCodeType: String)

    /**
     * 重置密码界面
     */
    fun toResetPasswordWithFinish(area: String, phone: String)

    /**
     * 跳转到用户信息界面
     */
    fun toUserInfoWithFinish()

    /**
     * 跳转到测试引导界面
     */
    fun toMeasureGuideWithFinish()

    /**
     * 跳转主界面
     */
    fun toMainWithFinish()

}
