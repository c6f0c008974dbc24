/*
 * Carries optional password-reset request fields, each defaulting to null.
 */
package com.cynevel.android.login.bean

data class ResetPwdRequestInfo(
        val area: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val passwordDigest: String? = null
)
