/*
 * Answer of the login and register endpoints; userInfoModel is null when the server sends no user.
 */
package com.cynevel.android.login.bean

import java.io.Serializable

class LoginResp(var userInfoModel: UserInfoModel? = null) : Serializable
