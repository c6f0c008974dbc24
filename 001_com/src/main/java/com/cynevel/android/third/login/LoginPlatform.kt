/*
 * Source-only marker for parameters, fields and functions that hold a login platform name, with
 * the three accepted name strings. It is discarded at compile time, so nothing checks it at
 * runtime.
 */
package com.cynevel.android.third.login

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 支持的登录平台
 *
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class LoginPlatform {

    companion object {
        @LoginPlatform
        const val TWITTER = "twitter" // 常量申明，不接受赋值
        @LoginPlatform
        const val FACEBOOK = "facebook"
        @LoginPlatform
        const val GOOGLE = "google"
    }
}
