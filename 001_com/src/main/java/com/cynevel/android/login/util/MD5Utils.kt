/*
 * The MD5 digest that the sign-in pages send in place of a password.
 */
package com.cynevel.android.login.util

import java.security.MessageDigest

object MD5Utils {
    fun md5(text: String): ByteArray = MessageDigest.getInstance("MD5").digest(text.toByteArray())
}
