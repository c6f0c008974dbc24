package com.cynevel.android.share.base

import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo

/**
 * 分享渠道：每个渠道分享链接与图片
 */
interface ShareInterface {
    fun shareLinkContent(contentInfo: SoulShareLinkContentInfo)

    fun sharePhotoContent(contentInfo: SoulSharePhotoContentInfo)
}
