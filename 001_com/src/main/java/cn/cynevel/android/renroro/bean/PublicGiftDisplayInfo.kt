/*
 * Gift display data for one user, read field by field from a string map in which the gift detail
 * arrives as a JSON string.
 */
package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.business.PublicNoticeInfo
import app.util.JsonUtils

data class PublicGiftDisplayInfo(
    val userId: String?,// 用户ID
    val avatarUrl: String?,// 用户头像
    val garlandUrl: String?,// 花环
    val signature: String?,// 个性签名
    val publicNotice: PublicNoticeInfo?,// 礼物详情
) {
    companion object {
        /**
         * A key missing from the map gives a null field, and the "publicNotice" value is turned
         * into a PublicNoticeInfo by JsonUtils instead of being copied as text.
         */
        fun create(roomMap: Map<String, String>): PublicGiftDisplayInfo {
            return PublicGiftDisplayInfo(
                userId = roomMap["userId"],
                avatarUrl = roomMap["avatarUrl"],
                garlandUrl = roomMap["garlandUrl"],
                signature = roomMap["signature"],
                publicNotice = JsonUtils.fromJson(
                    roomMap["publicNotice"],
                    PublicNoticeInfo::class.java
                )
            )
        }
    }
}
