package com.cynevel.android.chat.helper.bubble

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.avatar.DataCenter
import cn.talvafen.imlib.Conversation
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.ChatMessage
import cn.talvafen.lib.basic.app.MartianApp
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.chat.R
import com.cynevel.android.chat.helper.MessageTipsHelper
import com.cynevel.android.chat.helper.bubble.ninepatch.NinePatchChunk
import app.glide.ext.Glide2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import app.log.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import app.util.PreferenceUtils
import java.util.WeakHashMap

object BubbleHelper {
    /**
     * Names the trans-ext key that holds a message's bubble base URL. The full image URL is the
     * base plus a side, a theme and the suffix. For example, base "b" for a received message in
     * day mode gives "b_left_day.9.png".
     */
    private const val KEY_EXT_BUBBLE_URL = "bubble"
    private const val LEFT = "_left"
    private const val RIGHT = "_right"
    private const val DAY = "_day"
    private const val NIGHT = "_night"
    private const val SUFFIX = ".9.png"

    private var preloadDisposable: Disposable? = null

    /**
     * Maps each view to its in-flight bubble load so that rebinding the view can cancel the load
     * first. Weak keys keep the map from holding views alive.
     */
    private val pendingTargets = WeakHashMap<View, BubbleBackgroundTarget>()

    @JvmStatic
    fun clearPendingTarget(view: View) {
        // Clearing the removed target cancels its load. Glide then calls onLoadCleared, which puts
        // the default bubble back on the view.
        pendingTargets.remove(view)?.let { Glide.with(view).clear(it) }
    }

    @JvmStatic
    var mineBubbleUrl = ""
        private set

    @JvmStatic
    fun init() {
    }

    /**
     * Stays true after one tip is inserted, so no further tips appear. It returns to false when
     * the tips helper calls back or when reset runs.
     */
    private var isShownBubbleTip = false

    /**
     * 在带气泡的消息后插入一次性的气泡提示消息
     */
    @JvmStatic
    fun checkBubbleTip(
        messageTipsHelper: MessageTipsHelper?,
        conversation: Conversation?,
        imMessage: ImMessage?
    ) {
        if (conversation != null && isBubbleMessage(imMessage)) {
            if (!isShownBubbleTip) {
                if (!DataCenter.isVip()) {
                    val message = ChatMessage.create(conversation.toUserId)
                    // The tip is a chat message of this type addressed to the conversation's
                    // toUserId. It is handed to the tips helper to place after the bubble message
                    // and is also appended to the conversation.
                    message.msgType = 102
                    val bubbleHlpMsg = ImMessage.createChatSendMsg(
                        message,
                        conversation.toUserId
                    )
                    // The callback re-arms the flag, so a later bubble message can insert the tip
                    // again.
                    messageTipsHelper?.insertTipMessage(imMessage?.msgId, bubbleHlpMsg) { isShownBubbleTip = false }
                    conversation.addMessage(bubbleHlpMsg)
                    isShownBubbleTip = true
                }
            }
        }
    }

    private fun handleCustomBubble(view: View, baseUrl: String, isReceived: Boolean) {
        // Night mode is read on every call, so a theme change produces a different URL. A
        // different URL fails the tag check below and forces a reload.
        val night = PreferenceUtils.getBooleanByKey("sp_night_mode")
        val bubbleUrl = (baseUrl
                + (if (isReceived) LEFT else RIGHT)
                + (if (night) NIGHT else DAY)
                + SUFFIX)
        Logger.log("BubbleHelper: custom bubble is $bubbleUrl, result is ${view.tag is String && view.tag == bubbleUrl}")
        // The tag holds the URL that onResourceReady last applied. A matching URL means the view
        // already shows this bubble, so the load is skipped.
        if (view.tag is String) {
            if (view.tag == bubbleUrl) {
                return
            }
        }
        // Any earlier request and pending target are cleared before the new load starts. The new
        // target is recorded in pendingTargets so that the next call can cancel it.
        Glide.with(view).clear(view)
        clearPendingTarget(view)
        Glide.with(view).asBitmap().load(bubbleUrl)
            .into(BubbleBackgroundTarget(view, bubbleUrl, isReceived).also { pendingTargets[view] = it })
    }

    private fun handleDefaultBubble(view: View, isReceived: Boolean) {
        // Dropping the tag keeps a later custom bubble with a previously used URL from being
        // skipped as already applied.
        view.tag = null
        view.background = skin.support.content.res.SkinCompatResources.getDrawable(
            view.context,
            if (isReceived) R.drawable.chat_icon_bubble_white else R.drawable.chat_icon_bubble_green
        )
    }

    private fun isBubbleMessage(imMessage: ImMessage?): Boolean {
        val value = imMessage?.getChatMessage()?.getStringTransExt(KEY_EXT_BUBBLE_URL)
        return !value.isNullOrEmpty()
    }

    @JvmStatic
    @JvmOverloads
    fun setBackgroundBubble(
        view: View?,
        message: ImMessage?,
        isReceived: Boolean,
        block: ((Boolean) -> Unit)? = null
    ) {
        // With no view, the callback gets false and nothing else happens.
        view ?: let {
            block?.invoke(false)
            return
        }
        val bubbleUrl = message?.getChatMessage()?.getStringTransExt(KEY_EXT_BUBBLE_URL)
        // The callback only reports whether a custom bubble will be attempted. It gets true even
        // if the load later fails and the default bubble is shown.
        if (bubbleUrl.isNullOrEmpty()) {
            block?.invoke(false)
            // Cancels a custom load still in flight so that its late result cannot replace the
            // default bubble.
            clearPendingTarget(view)
            handleDefaultBubble(view, isReceived)
        } else {
            block?.invoke(true)
            handleCustomBubble(view, bubbleUrl, isReceived)
        }
    }

    @JvmStatic
    fun isUsed(): Boolean {
        return mineBubbleUrl.isNotEmpty()
    }

    /**
     * 切换/取消 切换气泡
     */
    @JvmStatic
    fun updateMineBubbleUrl(url: String?) {
        // A null URL becomes empty, which isUsed and putMessageBubbleUrl treat as no bubble.
        mineBubbleUrl = url ?: ""
        // The previous preload is disposed first, so only the newest URL's variants keep loading.
        preloadDisposable?.dispose()
        if (mineBubbleUrl.isNotEmpty()) {
            // Preloads all four side and theme variants on the io scheduler through Glide's
            // preload.
            preloadDisposable = io.reactivex.Observable.fromArray(
                *arrayOf(
                    "$mineBubbleUrl${LEFT}${DAY}${SUFFIX}",
                    "$mineBubbleUrl${LEFT}${NIGHT}${SUFFIX}",
                    "$mineBubbleUrl${RIGHT}${DAY}${SUFFIX}",
                    "$mineBubbleUrl${RIGHT}${NIGHT}${SUFFIX}"
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(BubblePreloadConsumer, BubblePreloadErrorConsumer)
        }
    }

    @JvmStatic
    fun putMessageBubbleUrl(commonMessage: ChatMessage) {
        if (mineBubbleUrl.isNotEmpty()) {
            // Outgoing messages carry the current base URL, which setBackgroundBubble later reads
            // back through the same key.
            commonMessage.putTransExt(KEY_EXT_BUBBLE_URL, mineBubbleUrl)
        }
    }

    @JvmStatic
    fun reset() {
        // Clears the chosen bubble, stops any preload and allows the tip to be inserted again.
        mineBubbleUrl = ""
        preloadDisposable?.dispose()
        preloadDisposable = null
        isShownBubbleTip = false
    }

    private object BubblePreloadConsumer : Consumer<String> {
        override fun accept(url: String) {
            Glide2.with(MartianApp.getInstance())
                .load(url)
                .preload()
        }
    }

    private object BubblePreloadErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.error(t, "BubbleHelper: preload url error")
        }
    }

    /**
     * Receives the bitmap for one view and URL and turns it into that view's background.
     */
    private class BubbleBackgroundTarget(
        private val view: View,
        private val baseUrl: String,
        private val isReceived: Boolean
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The tag is set only when a nine-patch drawable is built. A null result falls back to
            // the default bubble and leaves the tag null.
            NinePatchChunk.create9PatchDrawable(view.context, resource, null)?.let {
                view.background = it
                view.tag = baseUrl
            } ?: run {
                handleDefaultBubble(view, isReceived)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Removes its own map entry and restores the default bubble whenever its load is
            // cleared.
            pendingTargets.remove(view)
            handleDefaultBubble(view, isReceived)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A failed load shows the default bubble, which also clears the tag so the URL is
            // retried on the next bind.
            handleDefaultBubble(view, isReceived)
        }
    }
}
