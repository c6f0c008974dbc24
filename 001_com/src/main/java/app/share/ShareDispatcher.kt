/*
 * Turns a ShareRequest into an actual share on a social or system channel, launched from the given
 * Activity. share() either shows a ShareBoard so the user can pick a channel, or goes straight to
 * dispatch(). dispatch() checks that the target app is installed, stores the channel in the shared
 * currentChannel and routes by share type to one of the share* methods. Those build link or photo
 * content for ShareManager, sometimes after an image download, a server lookup, or a permission
 * request that first saves a bundled picture. Results come back through the Facebook callback or
 * ShareHelper.onActivityResult, which reads currentChannel to choose the report; ShareHelper also
 * sends the analytics events.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import app.analytics.EventTracker
import app.permission.PermissionManager
import app.log.Logger
import app.net.result.Response2
import app.sdk.constants.PartyShareUrls
import app.service.h5.H5ServiceProvider
import app.share.channelmap.ShareDispatcher as ChannelLinkSharer
import app.share.channelmap.FacebookShare
import app.share.channelmap.LineShare
import app.share.channelmap.ShareManager
import app.storage2.MediaStorage
import app.util.ActivityUtils2
import app.util.ResourceUtils
import app.net.util.ToastUtils
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2
import cn.talvafen.android.lib.common.utils.ImageUtil
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.FileUtil
import cn.talvafen.lib.storage.request.callback.Callback
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.cynevel.android.entity.share.ShareFrom
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.entity.share.SoulShareType.*
import com.cynevel.android.middleware.bean.ChatShareInfo
import com.cynevel.android.middleware.bean.MediaType
import com.cynevel.android.middleware.utils.download.ImageDownloader
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.share.R
import com.cynevel.android.share.ShareBoard
import com.cynevel.android.share.api.ShareApiService
import com.cynevel.android.entity.share.BridgeShareInfo
import com.cynevel.android.share.bean.ShareInfo
import com.cynevel.android.share.bean.ShareTrackInfo
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.functions.Consumer

/**
 * Each instance is bound to one Activity, which every content object and the ShareBoard use as
 * their host.
 */
class ShareDispatcher(var activity: Activity) {

    /**
     * One callback instance is attached to every link and photo content built here, including the
     * one built by SaveAndShareConsumer, so all Facebook outcomes produce the same toasts.
     */
    private val facebookCallback: FacebookCallback<Sharer.Result> = ShareFacebookCallback()
    val shareInfo = ShareInfo()

    /**
     * The channel and type travel inside the consumer, so whatever PermissionManager does before
     * accepting it, the later share still knows where to go and which text to use.
     */
    private fun requestStoragePermission(shareType: SoulShareType?, channel: SoulShareChannel?) {
        shareInfo ?: return

        val consumer: Consumer<Boolean> = SaveAndShareConsumer<Any?>(this, channel, shareType)
        PermissionManager.requestPermission(consumer)
    }

    /**
     * Uses the same save-then-share flow as shareTag. Because the type is not TAG, the text uses
     * the help-support prefix, and no analytics event is sent.
     */
    private fun shareApp(request: ShareRequest) {
        requestStoragePermission(request.shareType, request.shareMedia)
    }

    /**
     * Requires param "path" to be a String, or the cast throws. The destroyed check comes before
     * tracking, so a closed screen records no event.
     */
    private fun shareAvatar(request: ShareRequest) {
        val path = request.param["path"] as String
        if (activity.isDestroyed) return
        helper.track(ShareTrackInfo(shareFrom = request.shareFrom, shareType = request.shareType, shareChannel = request.shareMedia))
        // The hashtag and the caption use the same format string: the hashtag argument starts with
        // an underscore and the caption argument with a space.
        ShareManager.sharePhotoDirect(request.shareMedia, SoulSharePhotoContentInfo(activity).apply {
            soulShareImage = ImageUtil.loadBitmap(path)
            soulHashtag = ResourceUtils.getFormattedString(R.string.share_avatar_prefix, "_https://w3.share.example/activity/download?lang=en")
            facebookCallback = this@ShareDispatcher.facebookCallback
            shareImagePath = path
            photoContentText = ResourceUtils.getFormattedString(R.string.share_avatar_prefix, " https://w3.share.example/activity/download?lang=en&onlinkPath=avatar")
        })
    }

    /**
     * H5_IMAGE downloads the file and shares it as a photo; every other type routed here (H5_LINK)
     * is shared as a link.
     */
    private fun shareH5(request: ShareRequest) {
        // Requires param "mediaShareInfo" to be a BridgeShareInfo. This local shadows the class
        // field, so inside this method shareInfo means the bridge data.
        val shareInfo = request.param["mediaShareInfo"] as BridgeShareInfo
        if (request.shareType === H5_IMAGE) {
            // The dialog opens before the download starts and is closed in both the success and
            // failure callbacks.
            LoadingDialog.getDialog().showWithMessage()
            ImageDownloader.downloadWithCallback(shareInfo.fileUrl, false, object : ImageDownloader.PathDownloadCallback {
                override fun onDownloadStart() {}
                override fun onDownloadSuccess(url: String?) {
                    LoadingDialog.getDialog().dismiss()
                    // A null or empty path ends the flow without sharing; the dialog is already
                    // closed by then.
                    if (url.isNullOrEmpty()) return
                    ShareManager.sharePhoto(request.shareMedia, SoulSharePhotoContentInfo(activity).apply {
                        soulShareImage = ImageUtil.loadBitmap(url)
                        // A null page URL becomes an empty string, so the hashtag argument is then
                        // just "_".
                        this.soulHashtag = ResourceUtils.getFormattedString(R.string.share_h5_test_result_fb_hashtag, "_" + (shareInfo.url ?: ""))
                        facebookCallback = this@ShareDispatcher.facebookCallback
                        this.photoContentText = ResourceUtils.getFormattedString(R.string.share_h5_test_result_fb_hashtag, " " + (shareInfo.url ?: ""))
                        shareImagePath = url
                        // shareType 2 marks image content. url holds the value returned by the
                        // downloader, which is also used as the image path, while linkUrl keeps
                        // the page link.
                        this.shareInfo = ChatShareInfo().apply {
                            shareType = 2
                            // toMediaType returns null for any type string it does not know.
                            type = helper.toMediaType(shareInfo.type)
                            this.url = url
                            linkUrl = shareInfo.url ?: ""
                            title = shareInfo.title
                            desc = shareInfo.desc
                            thumbUrl = shareInfo.thumb
                        }
                        exploreTagsStr = shareInfo.tag
                    })
                }

                override fun onDownloadFailure() {
                    LoadingDialog.getDialog().dismiss()
                }
            })
        } else {
            // Non-image branch. Here the chat url is the file URL, not a local path.
            ShareManager.shareLink(request.shareMedia, SoulShareLinkContentInfo(activity).apply {
                // The else branch is the whole concatenation. Facebook gets only the URL; other
                // channels get the description, a newline, then the URL. For example, desc "Quiz"
                // and url "u" give "Quiz\nu".
                soulShareLink = if (request.shareMedia === SoulShareChannel.Facebook) shareInfo.url ?: "" else shareInfo.desc
                    .toString() + "\n" + (shareInfo.url ?: "")
                this.soulHastagRes = R.string.share_fb_hashtag
                this.soulContentQuoteRes = R.string.share_h5_fb_quote
                facebookCallback = this@ShareDispatcher.facebookCallback
                // The system share text always has the "description newline URL" form, whatever
                // the channel.
                share2SystemStr = shareInfo.desc.toString() + "\n" + (shareInfo.url ?: "")
                this.shareInfo = ChatShareInfo().apply {
                    // links and other H5 content share with the same type
                    shareType = if (shareInfo.type == "LINK") 4 else 4
                    type = helper.toMediaType(shareInfo.type)
                    url = shareInfo.fileUrl
                    linkUrl = shareInfo.url ?: ""
                    title = shareInfo.title
                    desc = shareInfo.desc
                    thumbUrl = shareInfo.thumb
                }
            })
        }
    }

    /**
     * Asks the server for the post's share URL, then shares either a link (POST) or the locally
     * rendered image (POST_IMAGE) with that URL in its text.
     */
    private fun sharePost(request: ShareRequest) {
        // A missing or non-String "bitmapPath" becomes "", which matters only for POST_IMAGE.
        val imagePath = request.param["bitmapPath"] as? String ?: ""
        // The dialog stays open while the request runs and is closed in both onNext and onError.
        LoadingDialog.getDialog().showWithMessage()
        // The params "postId" and "authorId" must be Long, or the casts throw before any request
        // is sent.
        ShareApiService.getShareInfo(mapOf(
            "type" to ShareApiService.SHARE_TYPE.POST_HTML.name,
            "shareId" to request.param["postId"] as Long,
            "authorId" to request.param["authorId"] as Long
        ), object : SimpleHttpCallback<ShareInfo?>() {
            override fun onNext(t: ShareInfo?) {
                if (activity.resources == null) return
                val shareLink: String?  = t?.shareUrl
                LoadingDialog.getDialog().dismiss()
                if (request.shareType === POST) {
                    ShareManager.shareLink(request.shareMedia, SoulShareLinkContentInfo(activity).apply {
                        // On Facebook the bare URL is the link. Other channels get it inside the
                        // post prefix text; a URL "u" is passed as " u".
                        soulShareLink = if (request.shareMedia !== SoulShareChannel.Facebook) ResourceUtils.getFormattedString(R.string.share_post_prefix, " $shareLink") else shareLink
                        soulHastagRes = R.string.share_fb_hashtag
                        soulContentQuoteRes = R.string.share_post_fb_quote
                        facebookCallback = this@ShareDispatcher.facebookCallback
                        shareRequest = request
                    })
                    // Only POST is tracked, and the event carries the post id; POST_IMAGE sends no
                    // event.
                    helper.track(ShareTrackInfo(
                        request.param["postId"] as Long, request.shareFrom, request.shareMedia, request.shareType
                    ))
                } else if (request.shareType === POST_IMAGE) {
                    // The image comes from the local bitmapPath, not from the server; only the
                    // link text uses the server response.
                    ShareManager.sharePhotoDirect(request.shareMedia, SoulSharePhotoContentInfo(activity).apply {
                        soulShareImage = ImageUtil.loadBitmap(imagePath)
                        soulHashtag = ResourceUtils.getFormattedString(R.string.share_post_image_prefix, "_$shareLink")
                        facebookCallback = this@ShareDispatcher.facebookCallback
                        shareImagePath = imagePath
                        photoContentText = ResourceUtils.getFormattedString(R.string.share_post_image_prefix, " $shareLink")
                        shareRequest = request
                    })
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                // The base class handling runs first; the dialog is then closed, but only while
                // the activity still has resources.
                super.onError(code, errorMsg)
                if (activity.resources == null) return
                LoadingDialog.getDialog().dismiss()
            }
        })
    }

    /**
     * Tracks first, then goes through the permission flow; the TAG type later selects the download
     * prefix for the text.
     */
    private fun shareTag(request: ShareRequest) {
        helper.track(ShareTrackInfo(shareFrom = request.shareFrom, shareType = request.shareType, shareChannel = request.shareMedia))
        requestStoragePermission(request.shareType, request.shareMedia)
    }

    /**
     * Logs a click event whose source is param "from" and whose "type" is the channel name, then
     * shares the link in param "link".
     */
    private fun shareTest(request: ShareRequest) {
        val channelName: String = request.shareMedia.channelName
        SoulAnalyticsV2.getInstance().onEvent("clk", request.param["from"].toString(), mapOf("type" to channelName))
        ShareManager.shareLink(request.shareMedia, SoulShareLinkContentInfo(activity).apply {
            // Facebook gets the raw link; other channels get the link inside the test tip string.
            soulShareLink = if (request.shareMedia === SoulShareChannel.Facebook) {
                request.param["link"].toString()
            } else {
                ResourceUtils.getFormattedString(R.string.share_test_link_tips, request.param["link"])
            }
            this.soulHastagRes = R.string.share_fb_hashtag
            this.soulContentQuoteRes = R.string.share_fb_test_link_tips
            facebookCallback = this@ShareDispatcher.facebookCallback
        })
    }

    /**
     * Shares param "link" unchanged on every channel, with no tracking.
     */
    private fun shareLink(request: ShareRequest) {
        ShareManager.shareLink(request.shareMedia, SoulShareLinkContentInfo(activity).apply {
            soulShareLink = request.param["link"].toString()
            this.soulHastagRes = R.string.share_fb_hashtag
            this.soulContentQuoteRes = R.string.share_h5_fb_quote
            facebookCallback = this@ShareDispatcher.facebookCallback
        })
    }

    /**
     * Shares a party room invite link built from the room id.
     */
    private fun shareRenroRo(request: ShareRequest) {
        // The SAVE channel has nothing to share here, so nothing is tracked either.
        if (request.shareMedia === SoulShareChannel.SAVE) {
            return
        }
        // Without party share info there is no room id to build the URL, so the request is
        // dropped.
        val info = request.shareRenroRoShareInfo ?: return
        // INVITE sets entrance "1" and the other party type sets "2". Facebook gets the URL alone;
        // other channels get the share_string text followed by the URL. For example, an INVITE on
        // WHATSAPP yields share_string plus a URL with entrance=1.
        val shareLink: String? = if (request.shareMedia === SoulShareChannel.Facebook) {
            if (request.shareType === SoulShareType.SOUL_VIRTUAL_PARTY_INVITE) {
                H5ServiceProvider.getH5Service()?.getCustomUrl(PartyShareUrls.partyShareUrl, mapOf("roomId" to info.roomId.toString(),"entrance" to "1"))
            } else {
                H5ServiceProvider.getH5Service()?.getCustomUrl(PartyShareUrls.partyShareUrl, mapOf("roomId" to info.roomId.toString(), "entrance" to "2"))
            }
        } else {
            if (request.shareType === SoulShareType.SOUL_VIRTUAL_PARTY_INVITE) {
                (ResourceUtils.getString(R.string.share_string) + H5ServiceProvider.getH5Service()?.getCustomUrl(PartyShareUrls.partyShareUrl,
                    mapOf("roomId" to info.roomId.toString(), "entrance" to "1")))
            } else {
                (ResourceUtils.getString(R.string.share_string) + H5ServiceProvider.getH5Service()?.getCustomUrl(PartyShareUrls.partyShareUrl,
                    mapOf("roomId" to info.roomId.toString(), "entrance" to "2")))
            }
        }
        ShareManager.shareLink(request.shareMedia, SoulShareLinkContentInfo(activity).apply {
            soulShareLink = shareLink
            soulHastagRes = R.string.share_virtual_party_tag
            soulContentQuoteRes = R.string.share_string
            facebookCallback = this@ShareDispatcher.facebookCallback
            shareRequest = request
        })
        // The event is sent right after the link is handed to ShareManager.
        helper.track(ShareTrackInfo(shareFrom = request.shareFrom, shareType = request.shareType, shareChannel = request.shareMedia))
    }

    /**
     * Routes a request whose channel is already chosen.
     */
    private fun dispatch(request: ShareRequest) {
        // build market compared with the Huawei market
        if ("google" == "huawei") {
            if (request.shareMedia === SoulShareChannel.Facebook || request.shareMedia === SoulShareChannel.WHATSAPP) {
                ToastUtils.showToast(R.string.share_huawei_not_support_channel)
                return
            }
        }
        // checkInstalled shows its own toast, so returning here needs no extra message.
        if (!helper.checkInstalled(request.shareMedia)) return
        // Stored before routing so that a later onActivityResult knows which channel produced the
        // result.
        currentChannel = request.shareMedia
        // Share types not listed here do nothing.
        when (request.shareType) {
            POST, POST_IMAGE -> sharePost(request)
            TAG -> shareTag(request)
            APP -> shareApp(request)
            AVATAR -> shareAvatar(request)
            H5_IMAGE, H5_LINK -> shareH5(request)
            TEST -> shareTest(request)
            LINK -> shareLink(request)
            SOUL_VIRTUAL_PARTY_INVITE, SOUL_VIRTUAL_PARTY_MORE -> shareRenroRo(request)
            else -> {}
        }
    }

    /**
     * Entry point for callers. A NeedToSelect channel means the user picks one on the ShareBoard
     * first.
     */
    fun share(request: ShareRequest) {
        if (request.shareMedia === SoulShareChannel.NeedToSelect) {
            val board = ShareBoard(activity, request.shareType, request.shareRenroRoShareInfo)
            // Dismissing the board without a pick does nothing, so the request is simply dropped.
            board.setOnDismissListener(EmptyDismissListener())
            board.setOnPlatformClickListener(object : ShareBoard.OnPlatformClickListener {
                override fun onClick(view: View?, soulChannel: SoulShareChannel) {
                    // The same request object is changed in place: the chosen channel, and the
                    // clicked view's id (-1 when the view is null), are set before dispatch.
                    request.shareMedia = soulChannel
                    request.shareClickId = view?.id ?: -1
                    dispatch(request)
                }
            })
            board.show()
        } else {
            dispatch(request)
        }
    }

    /**
     * Shared by all ShareDispatcher instances; the last dispatch() on any instance decides what
     * onActivityResult sees.
     */
    companion object {
        val helper = ShareHelper()
        private var currentChannel: SoulShareChannel? = null
    }

    private class EmptyDismissListener : ShareBoard.OnDismissListener {
        override fun onDismiss() {}
    }

    /**
     * Reports Facebook share outcomes as toasts; a cancel counts as failure.
     */
    private class ShareFacebookCallback : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result?) {
            ToastUtils.showToast(R.string.share_share_suc)
        }

        override fun onCancel() {
            ToastUtils.showToast(R.string.share_share_fail)
        }

        override fun onError(error: FacebookException?) {
            Logger.error("facebook$error")
            ToastUtils.showToast(R.string.share_share_fail)
            // Only errors record an exposure event. A missing error message is sent as the text
            // "null", and the channel is always Facebook.
            EventTracker.trackExposureWithParams("RoomSpace_ShareFail","RenroRo_RoomSpace",
                hashMapOf(
                    "error_msg" to (error?.message ?: "null"),
                    "channel" to SoulShareChannel.Facebook.channelName
                )
            )
        }
    }

    /**
     * Runs once PermissionManager accepts the consumer. It saves the bundled share picture to
     * storage, then SaveResultCallback shares it on the stored channel with text chosen by the
     * stored type.
     */
    private inner class SaveAndShareConsumer<T>(
        private val dispatch: ShareDispatcher,
        private val channel: SoulShareChannel?,
        private val type: SoulShareType?
    ) : Consumer<Boolean> {
        override fun accept(aBoolean: Boolean) {
            // Decodes the bundled drawable and saves it as a PNG named "match-" plus the current
            // epoch milliseconds, so repeated saves get distinct names.
            val bitmap = BitmapFactory.decodeResource(dispatch.activity.resources, R.drawable.share_pic_local)
            MediaStorage.saveFileWithRelativePaths(
                MartianApp.getInstance(),
                bitmap,
                "/app",
                "/app",
                "match-" + System.currentTimeMillis() + ".png",
                SaveResultCallback(bitmap),
                1024
            )
        }

        /**
         * Holds the decoded bitmap so it can be recycled once the share has been launched.
         */
        inner class SaveResultCallback(private val bitmap: Bitmap?) : Callback {
            override fun onSuccess(context: Context, result: Response2) {
                // A content URI is converted to a file path; any other value is used as the path
                // directly.
                val path = if (FileUtil.isContentUri(result.url)) {
                    FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(result.url))
                } else {
                    result.url
                }
                // Without a path there is nothing to share, so the callback ends here.
                path ?: return
                when (channel) {
                    // LINE gets a text link through ChannelLinkSharer over LineShare instead of
                    // the saved picture. TAG picks the download prefix; any other type picks
                    // help-support.
                    SoulShareChannel.LINE -> {
                        val lineShare = ChannelLinkSharer(LineShare)
                        lineShare.shareLink(SoulShareLinkContentInfo(dispatch.activity).apply {
                            soulShareLink = ResourceUtils.getFormattedString(if (type === TAG) R.string.share_download_prefix else R.string.share_help_support_prefix, " https://w3.share.example/activity/download?lang=en")
                        })
                    }
                    else -> {
                        // Other channels share the saved file as a photo, with the same prefix
                        // choice for the hashtag and the caption.
                        ShareManager.sharePhotoDirect(channel, SoulSharePhotoContentInfo(dispatch.activity).apply {
                            soulShareImage = ImageUtil.loadBitmap(path)
                            soulHashtag = ResourceUtils.getFormattedString(if (type === TAG) R.string.share_download_prefix else R.string.share_help_support_prefix, "_https://w3.share.example/activity/download?lang=en")
                            facebookCallback = this@ShareDispatcher.facebookCallback
                            photoContentText = ResourceUtils.getFormattedString(if (type === TAG) R.string.share_download_prefix else R.string.share_help_support_prefix, " https://w3.share.example/activity/download?lang=en")
                            shareImagePath = path
                        })
                    }
                }
                // The shared image was reloaded from the path, so the decoded bitmap is no longer
                // needed and is recycled if it is still live.
                bitmap?.let {
                    if (!it.isRecycled) it.recycle()
                }
            }

            /**
             * A failed save shares nothing.
             */
            override fun onFailed(context: Context, result: Response2) {}
        }

    }

    /**
     * Stateless helpers reached through the companion helper; onActivityResult also reads the
     * companion's currentChannel.
     */
    class ShareHelper {
        /**
         * Only the four channels in isPackageChannel are checked. For example, WHATSAPP with no
         * app installed shows the install warning and returns false, while More always passes.
         */
        fun checkInstalled(soulChannel: SoulShareChannel): Boolean {
            if (isPackageChannel(soulChannel) && !ActivityUtils2.isInstalled(packageNameOf(soulChannel))) {
                ToastUtils.showToast(R.string.share_install_waring)
                return false
            }
            return true
        }

        /**
         * Reports the result of a share started by the last dispatch, using the stored channel.
         */
        fun onActivityResult(
            activity: Activity?,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            // Nothing is reported before any dispatch, or while the channel is still unpicked.
            if (currentChannel != null && currentChannel != SoulShareChannel.NeedToSelect) {
                if (currentChannel === SoulShareChannel.Facebook) {
                    // Facebook results go to the SDK's callback manager, whatever the request
                    // code.
                    FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data)
                } else if (requestCode == 15623) {
                    if (currentChannel === SoulShareChannel.LINE || currentChannel === SoulShareChannel.More) return
                    if (resultCode == Activity.RESULT_OK) {
                        ToastUtils.showToast(R.string.share_share_suc)
                    } else {
                        ToastUtils.showToast(R.string.share_share_fail)
                    }
                }
            }
        }

        /**
         * Sends an analytics event whose name is the source's value, with fields that depend on
         * the share type.
         */
        fun track(shareTrackInfo: ShareTrackInfo) {
            // A None source turns tracking off for the request.
            if (shareTrackInfo.shareFrom === ShareFrom.None) {
                return
            }
            when (shareTrackInfo.shareType) {
                // Only POST includes the post id; TAG and AVATAR send just the channel name.
                POST -> EventTracker.trackEventPairs(
                    shareTrackInfo.shareFrom.source,
                    "type" to shareTrackInfo.shareChannel.channelName,
                    "post_id" to shareTrackInfo.postId
                )
                TAG, AVATAR -> EventTracker.trackEventPairs(
                    shareTrackInfo.shareFrom.source,
                    "type" to shareTrackInfo.shareChannel.channelName
                )
                // Party shares send both a click event and a share-success exposure event.
                SOUL_VIRTUAL_PARTY_INVITE, SOUL_VIRTUAL_PARTY_MORE -> {
                    EventTracker.trackClickWithPageParams(shareTrackInfo.shareFrom.source,"RenroRo_RoomSpace")
                    EventTracker.trackExposureWithParams("RoomSpace_ShareSuccess","RenroRo_RoomSpace",
                        hashMapOf("channel" to shareTrackInfo.shareChannel.channelName)
                    )
                }

                else -> {}
            }
        }

        /**
         * Maps uppercase channel names to channels; "SOUL" becomes Souler and "SQUARE" becomes
         * Explore. Null or any unknown name gives NeedToSelect, which makes share() show the
         * board.
         */
        fun toChannel(s: String?): SoulShareChannel {
            return when (s) {
                "FACEBOOK" -> SoulShareChannel.Facebook
                "TWITTER" -> SoulShareChannel.Twitter
                "LINE" -> SoulShareChannel.LINE
                "WHATSAPP" -> SoulShareChannel.WHATSAPP
                "SOUL" -> SoulShareChannel.Souler
                "SQUARE" -> SoulShareChannel.Explore
                "MORE" -> SoulShareChannel.More
                else -> SoulShareChannel.NeedToSelect
            }
        }

        /**
         * Maps uppercase type names to media types; null or unknown names give null.
         */
        fun toMediaType(s: String?): MediaType? {
            return when (s) {
                "TEXT" -> MediaType.TEXT
                "IMAGE" -> MediaType.IMAGE
                "AUDIO" -> MediaType.AUDIO
                "VIDEO" -> MediaType.VIDEO
                "LINK" -> MediaType.LINK
                else -> null
            }
        }

        /**
         * The channels that need a third-party app installed before sharing.
         */
        private fun isPackageChannel(channel: SoulShareChannel): Boolean {
            return channel === SoulShareChannel.WHATSAPP || channel === SoulShareChannel.Facebook
                    || channel === SoulShareChannel.Twitter || channel === SoulShareChannel.LINE
        }

        /**
         * @param channel 渠道
         * @return 包名
         */
        private fun packageNameOf(channel: SoulShareChannel): String {
            // checkInstalled reaches this only for the four channels in isPackageChannel, because
            // the && stops first for the others, so its else branch is never used there.
            return when (channel) {
                SoulShareChannel.WHATSAPP -> "com.whatsapp"
                SoulShareChannel.Facebook -> "com.facebook.katana"
                SoulShareChannel.Twitter -> "com.twitter.android"
                SoulShareChannel.LINE -> "jp.naver.line.android"
                else -> ""
            }
        }
    }
}
