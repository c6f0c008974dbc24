/*
 * Shares links and photos through the Facebook SDK's ShareDialog. Each share call builds content
 * from the info object, creates a new dialog registered against the one shared callbackManager,
 * and shows it. For results to reach the caller's FacebookCallback, the hosting Activity must pass
 * its activity results to callbackManager.
 */
package app.share.channelmap

import android.app.Activity
import android.net.Uri
import app.util.ResourceUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.cynevel.android.share.base.ShareInterface
import com.cynevel.android.share.bean.SoulShareLinkContentInfo
import com.cynevel.android.share.bean.SoulSharePhotoContentInfo

/**
 * FB分享
 */
object FacebookShare : ShareInterface {
    /**
     * CallbackManager
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Throws a plain Exception when no callback is given, so both share methods need
     * contentInfo.facebookCallback set before they are called.
     */
    private fun createDialog(
        activity: Activity, callback: FacebookCallback<Sharer.Result>?
    ): ShareDialog {
        //FacebookCallback不能为空
        if (callback == null) {
            throw Exception("facebook facebookCallback need initial")
        }
        val shareDialog = ShareDialog(activity)
        //registerCallback注册与回调
        shareDialog.registerCallback(callbackManager, callback)
        return shareDialog
    }

    /**
     * 分享链接类型
     * @param contentInfo 分享对象
     */
    override fun shareLinkContent(contentInfo: SoulShareLinkContentInfo) {
        // The hashtag always comes from the soulHastagRes string resource with "#" in front, and
        // the quote from soulContentQuoteRes. The link string is parsed as given.
        val shareContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(contentInfo.soulShareLink))
            .setShareHashtag(
                ShareHashtag.Builder().setHashtag("#" + ResourceUtils.getString(contentInfo.soulHastagRes)).build()
            ).setQuote(ResourceUtils.getString(contentInfo.soulContentQuoteRes)).build()
        if (shareContent != null) {
            createDialog(
                contentInfo.activity, contentInfo.facebookCallback
            ).show(shareContent)
        }
    }

    /**
     * 分享图片类型
     * @param contentInfo 分享对象
     */
    override fun sharePhotoContent(contentInfo: SoulSharePhotoContentInfo) {
        // For the hashtag, a non-zero soulHastagRes is resolved as a resource, otherwise the raw
        // soulHashtag text is used. For example, res 0 and soulHashtag "cats" give "#cats".
        val photo = SharePhoto.Builder()
            .setBitmap(contentInfo.soulShareImage).build()
        // 构造分享信息内容
        val shareContent = SharePhotoContent.Builder()
            .addPhoto(photo)
            .setShareHashtag(
                ShareHashtag.Builder().setHashtag(
                    if (contentInfo.soulHastagRes != 0) "#" + ResourceUtils.getString(
                        contentInfo.soulHastagRes
                    ) else "#" + contentInfo.soulHashtag
                ).build()
            ).build()
        if (shareContent != null) {
            createDialog(
                contentInfo.activity, contentInfo.facebookCallback
            ).show(shareContent)
        }
    }
}
