/*
 * Bridges calls from a web page to native app features. Each public method takes already-parsed
 * arguments, looks up a service holder and forwards the request, and does nothing when the
 * holder's get() yields null. Methods that receive an IDispatchCallBack answer the page with a
 * JsResult whose code is 0 for success and -1 for failure, either directly or through the
 * companion helpers. Screen-related calls use activity() from BaseHandler, and several act only
 * when that activity is an H5Activity or a FragmentActivity. Video upload is split between
 * pickVideo, which starts the picker and registers an UploadCallback, and that callback, which
 * later reports the result and ends the activity's loading state.
 */
package com.cynevel.android.h5.module.handler

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.share.BridgeShareInfo
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.entity.user.User
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.cynevel.android.h5.ui.DialogHelper
import com.cynevel.android.h5.ui.H5Activity
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.upload.UploadHelper
import com.cynevel.component.componentlib.ChooseRegionCallback
import com.talnodor.jsbridge.BridgeWebView
import com.talnodor.jsbridge.IDispatchCallBack
import io.ChatService2
import detail.DetailServiceHolder
import bridge.JsResult
import theme.ThemeManager
import business.BusinessServiceHolder
import main.MainServiceHolder
import planet.PlanetServiceHolder
import publish.PublishServiceHolder
import share.ShareServiceHolder
import square.SquareServiceHolder
import user.UserServiceHolder
import v4.IdUtils
import app.util.JsonUtils
import renroro.RenroRoServiceHolder

class EventHandler(action: IJsBridgeAction) : BaseHandler(action) {

    /**
     * Requires activity() to be a MartianActivity, because the cast is unchecked and throws
     * otherwise; the chosen region comes back to the page through RegionCallback.
     */
    fun chooseRegion(function: IDispatchCallBack) {
        UserServiceHolder.get()?.launchRegionList(activity() as MartianActivity, "", "signup_login", RegionCallback(function))
    }

    fun logoutUser() {
        UserServiceHolder.get()?.logout(activity())
    }

    /**
     * 跳转话题广场
     */
    fun openTagSquare(tagName: String?, tagId: String?) {
        // Both values must be non-null and non-empty, otherwise the call is silently dropped; the
        // id string is converted with IdUtils.parseId before it is passed on.
        if (!tagName.isNullOrEmpty() && !tagId.isNullOrEmpty()) {
            SquareServiceHolder.get()?.toTagSquare(tagName, IdUtils.parseId(tagId))
        }
    }

    /**
     * 跳转用户主页
     */
    fun openUserHome(userId: String) {
        // Compares against the signed-in user's id, so the user's own profile opens inside the
        // main activity instead of the page used for other users.
        if (userId == UserManager.userId()) {
            MainServiceHolder.get()?.toMainActivity(3, false)
        } else {
            UserServiceHolder.get()?.launchUserHome(activity(), userId, "")
        }
    }

    fun setDarkMode(mode: String?) {
        // The comparison is case-sensitive: only exactly "dark" turns dark mode on, while null,
        // "Dark" or "light" all turn it off.
        ThemeManager.setDarkMode("dark" == mode)
    }

    /**
     * 退出
     */
    fun closeActivity() {
        activity().finish()
    }

    /**
     * 发送礼物
     */
    fun sendGiftServer(itemIdentity: String, targetUserId: String, signature: String, avatarUrl: String, callback: IDispatchCallBack) {
        // The page receives code 0 only from the completion lambda; if the business service or its
        // commonGift is null, the callback is never invoked.
        BusinessServiceHolder.get()?.commonGift?.sendGiftServer(activity(), itemIdentity, targetUserId, signature, avatarUrl) {
            callback.onCallBack(JsResult(0, "", ""))
        }
    }

    /**
     * 选择视频，上传后回调结果
     */
    fun pickVideo(webView: BridgeWebView, function: IDispatchCallBack) {
        // Opens the system picker for videos in external storage. The chosen video arrives later
        // in the activity's result handling, so the upload callback is registered on the
        // H5Activity right after starting the picker. For any other activity type, no callback is
        // registered.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        activity().startActivityForResult(intent, 10086)
        (activity() as? H5Activity)?.setUploadCallback(UploadCallback(webView, function, this))
    }

    /**
     * 更新气泡
     */
    fun updateMineBubbleUrl(url: String?) {
        ChatService2.get()?.updateMineBubbleUrl(url)
    }

    /**
     * 年终分享
     */
    fun shareYearEnd(shareInfo: BridgeShareInfo, function: IDispatchCallBack) {
        val shareService = ShareServiceHolder.get()
        // With no share service, the page gets code -1 at once, so it is not left waiting for a
        // reply.
        if (shareService == null) {
            function.onCallBack(JsResult(-1, "", ""))
        } else {
            // shareInfo is serialized to JSON for the service, and the service's result message is
            // returned to the page through invokeCallbackWithData.
            shareService.shareYearEndH5(activity(), JsonUtils.toJson(shareInfo)) { success, message ->
                invokeCallbackWithData(function, success, message)
            }
        }
    }

    /**
     * 弹出礼物弹框
     */
    fun showGiftDialog(user: User, itemId: String?, category: String?, extra: String?, function: IDispatchCallBack) {
        val activity = activity()
        // Maps the category case-insensitively: "Frame" gives 1 and "bag" gives 2, while "gift",
        // null or any unknown value gives 0.
        val type = when {
            "gift".equals(category, ignoreCase = true) -> 0
            "frame".equals(category, ignoreCase = true) -> 1
            "bag".equals(category, ignoreCase = true) -> 2
            else -> 0
        }
        // When the activity is not a FragmentActivity, no dialog opens and the callback is never
        // called.
        if (activity is FragmentActivity) {
            BusinessServiceHolder.get()?.showGiftDialog(activity.supportFragmentManager, user, itemId, GiftSource.H5, type) { success, message ->
                invokeSuccessCallback(function, success, message)
            }
        }
    }

    /**
     * 跳转首页
     */
    fun toMainPage() {
        MainServiceHolder.get()?.toMainActivity(0, true)
    }

    /**
     * 跳转派对房列表
     */
    fun toRenroRoRoomList() {
        RenroRoServiceHolder.get()?.toRenroRoRoomList(6)
    }

    /**
     * 跳转星球卡片页
     */
    fun toPlanetCard(id: Int) {
        PlanetServiceHolder.get()?.toPlanetCard(activity(), id)
    }

    /**
     * 打开帖子详情
     */
    fun toPostDetail(postId: String?, extraInfo: String?) {
        // Both the post id and extraInfo must be non-empty, otherwise nothing happens.
        if (!postId.isNullOrEmpty() && !extraInfo.isNullOrEmpty()) {
            DetailServiceHolder.get()?.toPostDetail(IdUtils.parseId(postId), extraInfo)
        }
    }

    /**
     * 跳转IM聊天详情
     */
    fun toConversation(conversationId: String?) {
        ChatService2.get()?.toConversation(conversationId)
    }

    /**
     * 弹出通用弹框
     */
    fun showH5Dialog(title: String?, content: String?, function: IDispatchCallBack) {
        // Only an H5Activity hosts the dialog; with any other activity, the page callback is left
        // unanswered.
        if (activity() is H5Activity) {
            DialogHelper.show(title, content, (activity() as H5Activity).supportFragmentManager) { success: Boolean, message: String? ->
                invokeCallback(function, success, message)
            }
        }
    }

    /**
     * 发布帖子
     */
    fun toPublishPage(tags: ArrayList<String>?, postContent: String?, images: ArrayList<String>?) {
        val intent = Intent()
        // Tags are joined with commas, so ["music", "travel"] becomes "music,travel"; absent tags
        // or absent content simply add no extra.
        tags?.let {
            intent.putExtra("tag", tags.joinToString(","))
        }
        postContent?.let {
            intent.putExtra("postContent", postContent)
        }
        PublishServiceHolder.get()?.toPublishPage(intent)
    }

    /**
     * Turns the chosen CountryData into a small JSON string for the page; with null data, both
     * fields become the text "null".
     */
    class RegionCallback(private val callback: IDispatchCallBack) : ChooseRegionCallback {
        override fun onResult(data: CountryData?) {
            callback.onCallBack(JsResult(0, "", """{"region":"${data?.region}","regionDesc":"${data?.regionDesc}"}"""))
        }
    }

    /**
     * Holds the web view, the page callback and the handler, so the upload result can be delivered
     * after the picker and upload finish.
     */
    class UploadCallback(private val webView: BridgeWebView, private val callback: IDispatchCallBack, private val handler: EventHandler) : UploadHelper.NetCallback {
        override fun onCallback(success: Boolean, message: String?, data: String?, code: Int) {
            // Posting to the web view runs the reply and the UI updates on the view's thread,
            // whatever thread the upload helper calls back on.
            webView.post { dispatchUploadResult(callback, success, data, message, handler) }
        }

        companion object {
            private fun dispatchUploadResult(
                callback: IDispatchCallBack,
                success: Boolean,
                data: String?,
                message: String?,
                handler: EventHandler
            ) {
                // Replies first with code 0 or -1, then hides the loading indicator and tells the
                // H5Activity the upload is over; both activity steps are skipped for other
                // activity types.
                callback.onCallBack(JsResult(if (success) 0 else -1, data, message))
                (handler.activity() as? H5Activity)?.dismissLoading()
                (handler.activity() as? H5Activity)?.onUploadFinished()
            }
        }
    }

    companion object {
        /**
         * The result code is 0 on success and -1 otherwise, with the message as the second
         * argument and an empty string as the third.
         */
        fun invokeCallback(function: IDispatchCallBack, success: Boolean, message: String?) {
            function.onCallBack(JsResult(if (success) 0 else -1, message, ""))
        }

        /**
         * Same as invokeCallback, except that the message is sent as both the second and the third
         * argument.
         */
        fun invokeCallbackWithData(function: IDispatchCallBack, success: Boolean, message: String?) {
            function.onCallBack(JsResult(if (success) 0 else -1, message, message))
        }

        fun invokeSuccessCallback(function: IDispatchCallBack, success: Boolean, message: String?) {
            function.onCallBack(JsResult(0, "", ""))
        }
    }
}
