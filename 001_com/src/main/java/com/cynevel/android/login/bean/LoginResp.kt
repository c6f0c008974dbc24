/*
 * Answer of the login and register endpoints; userInfoModel is null when the server sends no user.
 */
package com.cynevel.android.login.bean

import com.cynevel.android.entity.login.LoginUserInfo
import java.io.Serializable

class LoginResp(var userInfoModel: LoginUserInfo? = null) : Serializable
