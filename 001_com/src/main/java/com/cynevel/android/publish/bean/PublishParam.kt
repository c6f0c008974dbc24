package com.cynevel.android.publish.bean

/**
 * What the publish page was opened with: the post type and a media file to start from, a sticker
 * tag and a topic tag. Empty values mean none.
 */
data class PublishParam(
    var postType: Int = 0,
    var path: String = "",
    var duration: Long = 0,
    var stickerTag: String = "",
    var tag: String = ""
)
