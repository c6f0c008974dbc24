/*
 * A source-only annotation marking Ints that hold a third-party login source, with its allowed
 * values as constants.
 */
package com.cynevel.android.login.util

/**
 * 第三方账号来源
 *
 * Google:  3
 * Facebook: 4
 * Twitter: 5
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class ThirdLoginType {
    companion object Constants {
        const val GOOGLE = 3
        const val FACEBOOK = 4
        const val TWITTER = 5
    }
}
