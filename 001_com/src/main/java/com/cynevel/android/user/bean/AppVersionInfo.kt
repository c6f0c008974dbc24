package com.cynevel.android.user.bean

/**
 * The newest app version that the server announces (user/getNewestAppVersion).
 */
class AppVersionInfo {
    var androidVersionCode: Int = 0
}
