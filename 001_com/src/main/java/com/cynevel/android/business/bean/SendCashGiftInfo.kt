/*
 * Immutable record of a cash gift send; every field may be null.
 */
package com.cynevel.android.business.bean

data class SendCashGiftInfo(
    val targetUserId: String?,
    val itemIdentity: String?,
    val orderNo: String?,
    val partyRoomId: String?
)
