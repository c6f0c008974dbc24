package com.cynevel.android.entity.business

/**
 * 公告数据
 */
data class PublicNoticeInfo(
    //用户id
    val userId: String?,
    //商品
    val itemIdentity: String?,
    //背景图
    val imageUrl: String?,
    //骨架图
    val commodityDynamicUrl: String?,
    //公告内容
    val content: String?,
    //房间号
    val partyRoomId: Long?,
    //播报时长
    val showSeconds: Long?
)
