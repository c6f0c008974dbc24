/*
 * Implements the share service by sending each call to a new ShareDispatcher bound to the given
 * activity. Most methods pass the caller's ShareRequest through unchanged. shareLink,
 * sharePostImage and shareH5Image build their own request from a share type, an optional channel,
 * an extras map and -1. Activity results go to ShareDispatcher.helper, which is reached through
 * the class and not through a dispatcher instance.
 */
package app.share

import android.app.Activity
import android.content.Intent
import app.camera.dictionary.JsonUtils
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.entity.share.BridgeShareInfo
import com.cynevel.component.componentlib.service.share.ShareService

class ShareServiceImpl : ShareService {

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        ShareDispatcher.helper.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun shareApp(activity: Activity, request: ShareRequest) {
        ShareDispatcher(activity).share(request)
    }

    override fun shareAvatar(activity: Activity, request: ShareRequest) {
        ShareDispatcher(activity).share(request)
    }

    override fun shareLink(activity: Activity, link: String) {

        // The channel is null, and the link travels in the extras under the key "link".
        ShareDispatcher(activity).share(ShareRequest(SoulShareType.LINK, null, mapOf("link" to link), -1))
    }

    override fun sharePost(activity: Activity, shareRequest: ShareRequest) {
        ShareDispatcher(activity).share(shareRequest)
    }

    override fun shareTest(activity: Activity, request: ShareRequest) {
        ShareDispatcher(activity).share(request)
    }

    override fun sharePostImage(activity: Activity, postId: Long, userId: Long, bitmapPath: String) {
        // userId is stored under the key "authorId", not "userId".
        val extras = mapOf<String, Any>(
                "postId" to postId,
                "authorId" to userId,
                "bitmapPath" to bitmapPath
        )
        ShareDispatcher(activity).share(ShareRequest(SoulShareType.POST_IMAGE, null, extras, -1))
    }

    override fun shareTag(activity: Activity, shareRequest: ShareRequest) {
        ShareDispatcher(activity).share(shareRequest)
    }

    override fun shareH5Image(activity: Activity, params: String?) {
        // A null params value returns here, and an empty string skips the block, so neither one
        // shares anything.
        val mediaShareInfoStr = params ?: return
        if (mediaShareInfoStr.isNotEmpty()) {
            // The JSON is parsed into a BridgeShareInfo, and its platfrom field is mapped to a
            // channel for either request type.
            val mediaShareInfo = JsonUtils.parseObject(mediaShareInfoStr, BridgeShareInfo::class.java)
            val extras = mapOf<String, Any>(
                    "mediaShareInfo" to mediaShareInfo
            )
            ShareDispatcher(activity).share(
                    if (mediaShareInfo.type == "IMAGE") {
                        ShareRequest(SoulShareType.H5_IMAGE, ShareDispatcher.helper.toChannel(mediaShareInfo.platfrom), extras, -1)

                    } else {
                        ShareRequest(SoulShareType.H5_LINK, ShareDispatcher.helper.toChannel(mediaShareInfo.platfrom), extras, -1)

                    }

            )
        }
    }

    override fun shareVPInvite(activity: Activity, shareRequest: ShareRequest) {
        ShareDispatcher(activity).share(shareRequest)
    }
}
