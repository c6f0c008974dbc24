/*
 * Holds one splash configuration entry and turns its jump type and raw jump string into a typed
 * SplashJumpContent. Tag and post-detail targets are parsed from JSON with JsonUtils, while link
 * and user-home targets wrap the raw string as is.
 */
package com.cynevel.android.entity.middleware

import app.camera.dictionary.JsonUtils

data class SplashConfigInfo(
    val type: SplashType,       // 类型
    val baseUrl: String,        // 地址
    val jumpType: SplashJumpType?,   // 跳转类型
    val jumpContent: String?,       // 跳转内容
    val startTime: Long,        // 开始时间
    val endTime: Long,          // 失效时间
    val id: Long?
) {

    fun transformJumpContent(): SplashJumpContent {
        // A null jump type is treated as UNKNOWN, so it yields UnknownContent.
        val type = jumpType ?: SplashJumpType.UNKNOWN
        return when (type) {
            SplashJumpType.UNKNOWN -> UnknownContent
            SplashJumpType.LINK -> LinkContent(jumpContent)
            SplashJumpType.TAG -> {
                // If parsing returns null, the result falls back to UnknownContent.
                JsonUtils.parseObject(jumpContent, TagContent::class.java)
                    ?: UnknownContent
            }
            SplashJumpType.USER_HOME -> UserHomeContent(jumpContent)
            SplashJumpType.POST_DETAIL -> {
                JsonUtils.parseObject(jumpContent, PostDetailContent::class.java)
                    ?: UnknownContent
            }
            SplashJumpType.VIRTUAL_PARTY_LIST -> RenroRoListContent
        }
    }
}
