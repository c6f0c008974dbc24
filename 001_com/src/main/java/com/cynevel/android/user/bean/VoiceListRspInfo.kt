/*
 * Describes one voice list entry; the URL and ext may be null.
 */
package com.cynevel.android.user.bean

data class VoiceListRspInfo(
    val id: Int,
    val userId: Int,
    val fileUrl: String?,
    val fileDuration: Int, //时长
    val state: Int,
    val createTime: Long,
    val updateTime: Long,
    val ext: String?,
    val selected: Int
) {
    // 是否展开
    var isExpand: Boolean = false
}
