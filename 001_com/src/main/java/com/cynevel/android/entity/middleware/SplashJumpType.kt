package com.cynevel.android.entity.middleware

/**
 * Where a tap on the splash leads; SplashConfigInfo turns it into a SplashJumpContent.
 */
enum class SplashJumpType {
    UNKNOWN,
    LINK,
    TAG,
    USER_HOME,
    POST_DETAIL,
    VIRTUAL_PARTY_LIST
}
