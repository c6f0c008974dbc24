/*
 * Describes one push notification as a Parcelable, so it can be passed between Android components,
 * for example as an Intent extra.
 */
package com.cynevel.android.entity.chat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Generates the parcel writing and reading code from the constructor properties, all of which may
 * be null.
 */
@Parcelize
data class NotificationPushInfo(
    /**
     * 推送类型
     * INTERACTION:互动回流推送
     * COMMERCIAL:运营活动召回推送
     */
    val type: String?,
    /**
     * 通知标题
     */
    val title: String?,
    /**
     * 通知内容
     */
    val content: String?,
    /**
     * 通知图片
     */
    val imgUrl: String?,
    /**
     * 跳转路由
     */
    val jumpScheme: String?,
    /**
     * 打点id
     */
    val trackId: String?
) : Parcelable {

    companion object {
        const val KEY_INTENT_PUSH_INFO: String = "pushInfo"
    }
}
