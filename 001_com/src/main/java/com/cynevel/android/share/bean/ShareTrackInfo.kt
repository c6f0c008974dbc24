package com.cynevel.android.share.bean

import com.cynevel.android.entity.share.ShareFrom
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.entity.share.SoulShareType

/**
 * What a share reports to tracking: the post (0 when none), where it started, its channel and type.
 */
class ShareTrackInfo(
    val postId: Long = 0,
    val shareFrom: ShareFrom,
    val shareChannel: SoulShareChannel,
    val shareType: SoulShareType
)
