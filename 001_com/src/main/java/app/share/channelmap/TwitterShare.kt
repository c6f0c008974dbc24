/*
 * PlatformShare instance whose only change is the packageName set in init.
 */
package app.share.channelmap

import app.share.platform.PlatformShare

/**
 * 推特分享
 */
object TwitterShare : PlatformShare() {
    init {
        packageName = "com.twitter.android"
    }
}
