/*
 * PlatformShare set up with packageName "More". It is the fallback for null or unmapped channels.
 */
package app.share.channelmap

import app.share.platform.PlatformShare

/**
 * 默认分享
 */
object MoreShare : PlatformShare() {
    init {
        packageName = "More"
    }
}
