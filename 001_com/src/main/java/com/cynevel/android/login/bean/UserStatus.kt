/*
 * How far the signed-in user has come: profile filled in, personality test done, register match done.
 */
package com.cynevel.android.login.bean

class UserStatus {
    var userInfoCompletion = false
    var personalityTestCompletion = false
    var registerMatchCompletion = false
}
