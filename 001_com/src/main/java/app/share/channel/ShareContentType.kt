package app.share.channel

/**
 * 分享内容类型
 */
object ShareContentType {
    /**
     * 图片
     */
    const val TYPE_IMAGE = "IMAGE"

    /**
     * 网页
     */
    const val TYPE_LINK = "LINK"

    /**
     * 视频
     */
    const val TYPE_VIDEO = "VIDEO"

    /**
     * 音频
     */
    const val TYPE_AUDIO = "AUDIO"

    /**
     * 文字
     */
    const val TYPE_TEXT = "TEXT"
}
