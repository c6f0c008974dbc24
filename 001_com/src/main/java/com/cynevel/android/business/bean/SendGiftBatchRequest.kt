package com.cynevel.android.business.bean

/**
 * One gift sent in a room to every selected user, with the coupon and pocket item it uses, if any.
 */
data class SendGiftBatchRequest(
    val roomId: String?,
    val sourceCode: String,
    val itemIdentity: String,
    val couponProductId: String?,
    val couponId: String?,
    val targetUserIds: List<String>,
    val pocketId: String?,
)
