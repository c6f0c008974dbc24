/*
 * Holds the USER_SIGNATURE key string for the user signature.
 */
package app.sdk.user

/**
 * 用户个性签名
 */

object UserSignature {

    const val userSignatureKey = "USER_SIGNATURE"

}
