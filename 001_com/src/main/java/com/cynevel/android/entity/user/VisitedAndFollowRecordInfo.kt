package com.cynevel.android.entity.user

/**
 * A profile's social counts: followers, followings, visits, and visits since the last look.
 */
data class VisitedAndFollowRecordInfo(
    val followedCount: Int,
    val followCount: Int,
    val seenTimes: Int,
    val increaseSeenTimes: Int
)
