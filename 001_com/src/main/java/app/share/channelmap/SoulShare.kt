/*
 * Shares into in-app chat by opening the conversation picker with share info serialized as JSON.
 * Photo and link shares both go through shareWithInfo. Ready-made shareInfo is sent at once;
 * otherwise a shareRequest is turned into a server query, and SoulShareCallback gets the result.
 * For party shares, the callback overwrites shareType on the result and shows the server message
 * for error 10005.
 */
package app.share.channelmap

import android.app.Activity
import app.camera.dictionary.JsonUtils
import app.net.util.ToastUtils
import app.service.chat.ChatServiceProvider
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.middleware.bean.ChatShareInfo
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.share.api.ShareApiService
import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareContentInfo
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Soul聊天分享
 */
object SoulShare : ShareInterface {
    /**
     * 分享图片资源
     * @param contentInfo 分享内容
     */
    override fun sharePhotoContent(contentInfo: SoulSharePhotoContentInfo) {
        shareWithInfo(contentInfo.activity, contentInfo)
    }

    /**
     * 分享链接资源
     * @param contentInfo 分享资源类型
     */
    override fun shareLinkContent(contentInfo: SoulShareLinkContentInfo) {
        shareWithInfo(contentInfo.activity, contentInfo)
    }

    /**
     * 聊天分享
     *
     * @param activity    Activity
     * @param contentInfo 分享对象
     */
    private fun shareWithInfo(activity: Activity?, contentInfo: SoulShareContentInfo) {
        // Prebuilt shareInfo takes priority, so shareRequest is ignored whenever shareInfo is set.
        if (contentInfo.shareInfo != null) {
            ChatServiceProvider.getChatService()?.toSelectConversation(
                activity,
                JsonUtils.toJson(contentInfo.shareInfo),
                true
            )
        } else {
            val shareRequest = contentInfo.shareRequest
            // Party mode applies only to the two virtual-party share types, and a null request
            // counts as not party. For example, SOUL_VIRTUAL_PARTY_MORE gives type PARTY_ROOM,
            // with shareId taken from "roomId" and no authorId.
            val isPartyShare = shareRequest != null
                    && (shareRequest.shareType == SoulShareType.SOUL_VIRTUAL_PARTY_INVITE
                    || shareRequest.shareType == SoulShareType.SOUL_VIRTUAL_PARTY_MORE)
            // With neither shareInfo nor shareRequest, nothing happens and no loading dialog
            // appears.
            if (shareRequest != null) {
                LoadingDialog.instance.showWithMessage()
                val param: MutableMap<String, Any> = HashMap()
                if (isPartyShare) {
                    param["type"] = ShareApiService.SHARE_TYPE.PARTY_ROOM.name
                    // Each cast expects a Long under its key. A missing key or another number type
                    // throws before the request is sent.
                    param["shareId"] = shareRequest.param["roomId"] as Long
                } else {
                    param["type"] = ShareApiService.SHARE_TYPE.POST_IN_APP.name
                    param["shareId"] = shareRequest.param["postId"] as Long
                    param["authorId"] = shareRequest.param["authorId"] as Long
                }
                ShareApiService.getShareInfo(
                    param,
                    SoulShareCallback(isPartyShare, activity, contentInfo)
                )
            }
        }
    }

    /**
     * 分享接口回调
     */
    class SoulShareCallback(
        private val isPartyShare: Boolean,
        private val activity: Activity?,
        private val info: SoulShareContentInfo
    ) : SimpleHttpCallback<ChatShareInfo?>() {

        override fun onNext(info: ChatShareInfo?) {
            // When activity is null or has no resources, the callback stops here, before the
            // dialog is dismissed and before the picker opens.
            if (activity?.resources == null) return
            LoadingDialog.instance.dismiss()
            ChatServiceProvider.getChatService()?.toSelectConversation(
                activity,
                JsonUtils.toJson(
                    if (isPartyShare) info?.apply {
                        // apply changes the received object and returns it, so party results are
                        // sent with shareType 5. A null info stays null.
                        shareType = 5
                    } else {
                        info
                    }
                ),
                true
            )
        }

        override fun onError(errorCode: Int, message: String) {
            super.onError(errorCode, message)
            if (activity?.resources == null) return
            LoadingDialog.instance.dismiss()
            // Only party shares with error code 10005 show the server message, and the toast uses
            // the content info's activity. Other errors just close the dialog.
            if (isPartyShare && errorCode == 10005) {
                ToastUtils.showToast(info.activity, message, false)
            }
        }
    }
}
