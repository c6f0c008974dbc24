/*
 * Immutable counts of total and remaining posting times; only anonymousRemainTimes is
 * non-nullable.
 */
package com.cynevel.android.publish.bean

data class PostTimesInfo(
    val anonymousTotalTimes: Long?,
    val anonymousRemainTimes: Long, //匿名发送剩余次数
    val totalTimes: Long?,
    val remainTimes: Long?,
    val resetMs: Long? //发送重置时间
)
