/*
 * Maps a SoulShareChannel to one of the channel singletons and hands the content to it through a
 * short-lived ShareDispatcher. It also asks the server for in-app post share info and, on success,
 * opens the chat conversation picker with that info as JSON. A loading dialog is shown before the
 * request and dismissed in the callback. The callback returns early when the activity or its
 * resources is null.
 */
package app.share.channelmap

import android.app.Activity
import app.camera.dictionary.JsonUtils
import app.service.chat.ChatServiceProvider
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.middleware.bean.ChatShareInfo
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.share.api.ShareApiService
import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 分享管理
 * <br></br>内部采用常用渠道分享
 */
object ShareManager {
    /**
     * 分享回调Code
     */
    const val SHARE_REQUEST_CODE = 15623

    /**
     * 转换渠道
     *
     * @param channel 渠道
     * @return ShareInterface
     */
    private fun channelToShare(channel: SoulShareChannel?): ShareInterface {
        // Null and any channel not listed fall back to MoreShare, so an unknown channel never
        // causes an exception here.
        return when (channel) {
            SoulShareChannel.Facebook -> FacebookShare
            SoulShareChannel.Twitter -> TwitterShare
            SoulShareChannel.LINE -> LineShare
            SoulShareChannel.WHATSAPP -> WhatsAppShare
            SoulShareChannel.More -> MoreShare
            SoulShareChannel.Souler -> SoulShare
            SoulShareChannel.Explore -> ExploreShare
            else -> MoreShare
        }
    }

    /**
     * 分享图片
     *
     * @param channel             渠道
     * @param sharePhotoContentInfo 分享信息
     */
    fun sharePhoto(channel: SoulShareChannel?, sharePhotoContentInfo: SoulSharePhotoContentInfo) {
        ShareDispatcher(channelToShare(channel)).sharePhoto(sharePhotoContentInfo)
    }

    /**
     * 分享站内动态到聊天
     */
    fun sharePostInApp(activity: Activity?, request: ShareRequest) {
        LoadingDialog.instance.showWithMessage()
        val param: MutableMap<String, Any> = HashMap(4)
        param["type"] = ShareApiService.SHARE_TYPE.POST_IN_APP.name
        // These casts need request.param to hold Long values under "postId" and "authorId". A
        // missing key or an Int value throws before the request is made.
        param["shareId"] = request.param["postId"] as Long
        param["authorId"] = request.param["authorId"] as Long
        ShareApiService.getShareInfo(
            param,
            ChatShareCallback(activity)
        )
    }

    /**
     * 分享接口回调
     */
    class ChatShareCallback(private val activity: Activity?) :
        SimpleHttpCallback<ChatShareInfo>() {
        override fun onNext(info: ChatShareInfo?) {
            // When activity is null or has no resources, the callback stops here, before the
            // dialog is dismissed and before the picker opens.
            if (activity?.resources == null) return
            LoadingDialog.instance.dismiss()
            ChatServiceProvider.getChatService()?.toSelectConversation(
                activity,
                JsonUtils.toJson(info),
                true
            )
        }

        override fun onError(errorCode: Int, message: String) {
            // The base class handles the error first. The dialog is then dismissed, and no message
            // is shown to the user from here.
            super.onError(errorCode, message)
            if (activity?.resources == null) return
            LoadingDialog.instance.dismiss()
        }
    }

    /**
     * 分享链接
     *
     * @param channel               渠道
     * @param shareLinkContentInfo 分享信息
     */
    fun shareLink(channel: SoulShareChannel?, shareLinkContentInfo: SoulShareLinkContentInfo) {
        ShareDispatcher(channelToShare(channel)).shareLink(shareLinkContentInfo)
    }

    /**
     * 分享图片
     *
     * @param channel 渠道
     */
    fun sharePhotoDirect(
        channel: SoulShareChannel?, sharePhotoContentInfo: SoulSharePhotoContentInfo
    ) {
        // Takes the same path as sharePhoto: map the channel, then dispatch the photo.
        ShareDispatcher(channelToShare(channel)).sharePhoto(
            sharePhotoContentInfo
        )
    }
}
