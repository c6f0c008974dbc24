/*
 * Region type string constants; the Kotlin names differ from their stored values.
 */
package com.cynevel.android.entity.login

object LoginRegionType {
    const val unknown = "UNKNOWN"
    const val email = "UNK_EMAIL"
}
