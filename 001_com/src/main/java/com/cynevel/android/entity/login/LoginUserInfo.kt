/*
 * Holds the user profile a login returns; transformToMine copies id, gender, signature, avatar,
 * birthday, email and whether the gender may be changed into a Mine, while token, phone, area,
 * planet, background, region and state stay behind.
 */
package com.cynevel.android.entity.login

import com.cynevel.android.entity.user.Mine

data class LoginUserInfo(
    val id: String,
    val area: String?,
    val mobilePhone: String?,
    val email: String?,
    val signature: String?,
    val planet: String?,
    val token: String?,
    val avatarUrl: String?,
    val gender: LoginUserGender?,
    val birthday: Long?,
    val backgroundUrl: String?,
    val region: String?,
    val state: Int,
    val canUpdateGender: Boolean = false
) {
    fun transformToMine(): Mine = Mine().apply {
        userId = this@LoginUserInfo.id
        // Gender is stored as the enum ordinal, or -1 when absent; a missing birthday becomes 0L.
        gender = this@LoginUserInfo.gender?.ordinal ?: -1
        signature = this@LoginUserInfo.signature
        avatarUrl = this@LoginUserInfo.avatarUrl
        birthday = this@LoginUserInfo.birthday ?: 0L
        email = this@LoginUserInfo.email
        canUpdateGender = this@LoginUserInfo.canUpdateGender
    }
}
