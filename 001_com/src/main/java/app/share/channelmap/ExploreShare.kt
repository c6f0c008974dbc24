/*
 * Sends a photo share to the publish page by putting the image path, and any tag string, into an
 * Intent. Link shares do nothing.
 */
package app.share.channelmap

import android.content.Intent
import app.service.publish.PublishServiceProvider
import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo

/**
 * Explore渠道分享，跳转发布页
 */
object ExploreShare : ShareInterface {
    /**
     * 分享图片类型
     *
     * @param contentInfo 分享对象
     */
    override fun sharePhotoContent(contentInfo: SoulSharePhotoContentInfo) {
        val intent = Intent()
        if (!contentInfo.exploreTagsStr.isNullOrEmpty()) {
            intent.putExtra("tag", contentInfo.exploreTagsStr)
        }
        // The publish page opens only when an image path is present, so a tag alone leads nowhere.
        // If no publish service is returned, the call quietly does nothing.
        if (contentInfo.shareImagePath.isNotEmpty()) {
            intent.putExtra("path", contentInfo.shareImagePath)
            PublishServiceProvider.getPublishService()?.toPublishPage(intent)
        }
    }

    /**
     * 分享链接类型
     *
     * @param shareLinkContentInfo 分享对象
     */
    override fun shareLinkContent(shareLinkContentInfo: SoulShareLinkContentInfo) {
        // 链接分享不做处理
    }
}
