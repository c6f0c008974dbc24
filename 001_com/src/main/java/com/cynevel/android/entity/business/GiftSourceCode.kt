/*
 * Holds constant string codes, one per screen offering a gift-sending entry, so callers share one
 * value instead of repeating the literal.
 */
package com.cynevel.android.entity.business

object GiftSourceCode {
    /**
     * 趣闻详情送礼物入口
     */
    const val WALL_GIFT: String = "ANDROID_USER_WALL_GIFT"

    /**
     * 匹配页送礼物入口
     */
    const val HOMEPAGE_GIFT: String = "ANDROID_USER_HOMEPAGE_GIFT"

    /**
     * 聊天页送礼物入口
     */
    const val CHAT_GIFT: String = "ANDROID_USER_CHAT_GIFT"

    /**
     * 群聊页送礼物入口
     */
    const val GROUP_CHAT_GIFT: String = "ANDROID_USER_GROUP_CHAT_GIFT"

    /**
     * 特色表情界面的送礼物
     */
    const val SPECIAL_FACE: String = "ANDROID_USER_SPECIAL_FACE"
}
