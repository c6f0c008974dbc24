/*
 * Passes link and photo shares to whichever ShareInterface it holds and adds no logic of its own.
 * ShareManager creates one per call. shareInterface is a var, so the target can be swapped on an
 * instance before a call.
 */
package app.share.channelmap

import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo

/**
 * 分享调度流程
 */
class ShareDispatcher(soulShare: ShareInterface) {
    /**
     * 分发接口
     */
    var shareInterface: ShareInterface = soulShare

    /**
     * 分享链接
     *
     * @param shareLinkContentInfo 分享信息
     */
    fun shareLink(shareLinkContentInfo: SoulShareLinkContentInfo) {
        shareInterface.shareLinkContent(shareLinkContentInfo)
    }

    /**
     * 分享图片
     *
     * @param sharePhotoContentInfo 分享信息
     */
    fun sharePhoto(sharePhotoContentInfo: SoulSharePhotoContentInfo) {
        shareInterface.sharePhotoContent(sharePhotoContentInfo)
    }
}
