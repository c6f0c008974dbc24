/*
 * Serializable login request data; all fields default to empty strings, and only storeType and
 * deviceBrand are read-only.
 */
package com.cynevel.android.entity.login

import java.io.Serializable

data class LoginPostBean(
        var area: String = ""
        , var phone: String = ""
        , var password: String = ""
        , val storeType: String = ""
        , val deviceBrand: String = ""
        , var smsCode: String = ""
        , var passwordDigest: String = ""
        , var email: String = "")
    : Serializable {
}
