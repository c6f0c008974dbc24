/*
 * Plays a falling-image easter-egg animation when chat text matches. Type-1 messages are unwrapped
 * to their text, which is first looked up as a resource id and otherwise passed to an emoji
 * matcher that hands back a drawable. Both paths feed the same drop view, taken from the
 * fragment's root view. A drop starts only when the view reports it can.
 */
package com.cynevel.android.chat.helper

import android.graphics.drawable.Drawable
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.TextMsg
import com.cynevel.android.chat.R
import chat.conversation.ConversationFragment
import app.base.FloatManager
import com.cynevel.android.chat.view.DropAnimationView
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper

/**
 * 聊天彩蛋帮助类
 */
class ColoredEggsHelper(private val conversationFragment: ConversationFragment) {

    companion object {
        @JvmStatic
        fun create(conversationFragment: ConversationFragment): ColoredEggsHelper {
            return ColoredEggsHelper(conversationFragment)
        }
    }

    /**
     * The view is resolved when the helper is built, and the non-null assertion throws if the
     * layout has no such view.
     */
    private val dropAnimationView: DropAnimationView = conversationFragment.rootView.findViewById(R.id.drop_animation_view)!!

    /**
     * 彩蛋动画
     * @param resId 下雨资源图
     */
    private fun showContentMatchAnim(resId: Int) {
        // When canDrop is false the request is dropped, not queued.
        if (!dropAnimationView.canDrop()) {
            return
        }
        // The same image is repeated four times to fill the drop set, and 8000 is passed to
        // startDrop.
        dropAnimationView.setDrawables(intArrayOf(resId, resId, resId, resId))
        dropAnimationView.startDrop(8000)
    }


    private fun showContentMatchAnim(drawable: Drawable) {
        if (!dropAnimationView.canDrop()) {
            return
        }
        dropAnimationView.setDrawables(arrayOf(drawable, drawable, drawable, drawable))
        dropAnimationView.startDrop(8000)
    }

    /**
     * 处理消息彩蛋
     */
    fun handleImMessageEggs(imMessage: ImMessage) {
        // Messages without a chat message, of another type, or with content that is not a TextMsg
        // are ignored.
        if (imMessage.getChatMessage()!= null&&imMessage.getChatMessage().getMsgType() == 1) {
            (imMessage.getChatMessage().getMsgContent() as? TextMsg)?.text?.let {
                handleMessageEggs(
                    it
                )
            }
        }
    }

    /**
     * 处理消息彩蛋
     */
    fun handleMessageEggs(message: String) {
        // A positive id wins and skips the emoji lookup; zero or below falls through to it.
        val resId = FloatManager.getEggsResId(message)
        if (resId > 0) {
            showContentMatchAnim(resId)
            return
        }
        // The drawable arrives through the callback, and canDrop is still checked at that point.
        SoulEmojiHelper.matchEmojiDrawable(dropAnimationView.context, message) {
            showContentMatchAnim(it)
        }
    }
}
