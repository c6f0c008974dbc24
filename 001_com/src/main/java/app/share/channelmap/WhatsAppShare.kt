/*
 * Singleton PlatformShare that differs from the others only by its packageName.
 */
package app.share.channelmap

import app.share.platform.PlatformShare

/**
 * WhatsApp分享
 */
object WhatsAppShare : PlatformShare() {
    init {
        packageName = "com.whatsapp"
    }
}
