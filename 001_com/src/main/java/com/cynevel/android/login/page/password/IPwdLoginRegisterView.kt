/*
 * Declares the screen-side contract for password login and registration: where to navigate after
 * login, how to show failure, help dialogs and empty-field toasts, when to enable the confirm
 * button, and how the password eye icon behaves, on top of the loading display inherited from
 * ILoadingView.
 */
package com.cynevel.android.login.page.password

import cn.talvafen.lib.basic.mvp.ILoadingView

interface IPwdLoginRegisterView : ILoadingView {
    /**
     * 成功
     */
    fun toMainPage()


    /**
     * A navigation target next to toMainPage and toUserInfoPage; the interface does not decide
     * which of the three is used.
     */
    fun toMeasureGuidePage()

    /**
     * 完善个人信息
     */
    fun toUserInfoPage()

    /**
     * 失败
     */
    fun loginFail(message: String)

    /**
     * 注册账号
     */
    fun showRegisterHelpDialog()

    /**
     * 找回密码
     */

    fun showLoginHelpDialog()

    /**
     * 显示tip
     */
    fun showParamEmptyToast(param: String)

    /**
     * 确认按钮是否可点
     */
    fun enableConfirm(enable: Boolean)


    /**
     * 设置眼睛是否显示
     */
    fun passwordVisibleDrawable(canPasswordVisible: Boolean)

    /**
     * 是否显示loading
     */
    fun showTipLoading(load: Boolean)

    /**
     * 闭眼睛
     */
    fun setPasswordInvisible()

    /**
     * 睁眼睛
     */
    fun setPasswordVisible()

    /**
     * 清除修改图标
     */
    fun clearVisibleDrawable()


}
