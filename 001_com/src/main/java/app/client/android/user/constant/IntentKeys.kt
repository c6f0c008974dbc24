/*
 * Holds the string keys used to pass a user, a user id and flags between pages, plus two request
 * codes.
 */
package app.client.android.user.constant

object IntentKeys {
    /** 页面传递userId的key  */
    const val KEY_USER_ID = "KEY_USER_ID"

    /** 页面传递user的key  */
    const val KEY_USER = "KEY_USER"

    const val SHOW_LOCATION_REMINDER = "SHOW_LOCATION_REMINDER"

    const val PARAM_SOURCE = "PARAM_SOURCE"
    const val REQUEST_CODE_FIRST = 1201
    const val REQUEST_CODE_SECOND = 1202
}
