package app.share.channel

/**
 * 分享渠道类型
 */
object ShareChannel {
    /**
     * Soul聊天
     */
    const val CHANNEL_SOUL = "SOUL"

    /**
     * Line分享
     */
    const val CHANNEL_LINE = "LINE"

    /**
     * Twitter分享
     */
    const val CHANNEL_TWITTER = "TWITTER"

    /**
     * 广场动态
     */
    const val CHANNEL_SQUARE = "SQUARE"

    /**
     * FaceBook分享
     */
    const val CHANNEL_FACEBOOK = "FACEBOOK"

    /**
     * WhatsApp分享
     */
    const val CHANNEL_WHATSAPP = "WHATSAPP"

    /**
     * 系统分享
     */
    const val CHANNEL_MORE = "MORE"
}
