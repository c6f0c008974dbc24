/*
 * The signed-in user as the login endpoints answer it, with the session's token and region.
 */
package com.cynevel.android.login.bean

import java.io.Serializable

class UserInfoModel(
    var id: Long? = null,
    var gender: Int = -1,
    var signature: String? = null,
    var avatarUrl: String? = null,
    var birthday: Long = 0L,
    var email: String? = null,
    var token: String? = null,
    var region: String? = null
) : Serializable
