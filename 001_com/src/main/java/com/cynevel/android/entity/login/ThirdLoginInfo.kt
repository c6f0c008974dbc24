/*
 * Third-party login response: a register flag plus user info that may be null.
 */
package com.cynevel.android.entity.login

data class ThirdLoginInfo(val register: Boolean, val userInfoModel: LoginUserInfo?)
