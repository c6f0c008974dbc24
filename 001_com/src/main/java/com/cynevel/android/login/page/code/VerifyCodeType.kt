/*
 * Lists the business flows a verification-code page serves, five phone-based and three
 * email-based.
 */
package com.cynevel.android.login.page.code

/**
 * 验证码页业务类型
 *
 */
enum class VerifyCodeType {
    /** 手机号验证码登录 */
    PHONE_LOGIN,
    /** 手机号注册 */
    PHONE_REGISTER,
    /** 忘记密码 */
    PHONE_RESET_PASSWORD,
    /** 更换手机号 */
    CHANGE_PHONE,
    /** 手机号绑定 */
    PHONE_BINDING,

    EMAIL_LOGIN,
    EMAIL_REGISTER,
    EMAIL_RESET_PASSWORD
}
