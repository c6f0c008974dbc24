/*
 * Reuses PlatformShare as is and sets only its packageName when the object is created.
 */
package app.share.channelmap

import app.share.platform.PlatformShare

/**
 * Line分享
 */
object LineShare : PlatformShare() {
    init {
        packageName = "jp.naver.line.android"
    }
}
