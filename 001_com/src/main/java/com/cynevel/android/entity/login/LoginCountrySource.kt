/*
 * Runtime-retained annotation type whose companion holds three string constants, readable through
 * reflection wherever the annotation is applied.
 */
package com.cynevel.android.entity.login

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@Retention(RetentionPolicy.RUNTIME)
annotation class LoginCountrySource {
    companion object {
        const val SETTING = "personal_info"
        const val LOGIN = "signup"
        const val UNKNOWN = "unknown"
    }
}
