/*
 * Shows or hides the break-ice entry in the chat media menu, and plays a wave animation for
 * break-ice messages in a conversation. The views are looked up once, from the fragment's root
 * view, when the helper is built. show and dismiss switch the menu entry on and off. The message
 * callbacks decide whether to hide the entry, add a single tips message, or play the wave. A wave
 * message is a type-1 message whose isBreakIce trans ext equals "1", and a second trans ext flag
 * stops each one from animating twice.
 */
package com.cynevel.android.chat.helper

import cn.talvafen.imlib.Conversation
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.ChatMessage
import com.cynevel.android.chat.R
import chat.conversation.ConversationFragment
import com.cynevel.android.chat.view.ChatWaveView
import com.cynevel.android.chat.view.inputmenu.ChatMediaMenu
import app.avatar.DataCenter

class BreakIceHelper(private val conversationFragment: ConversationFragment) {


    private var chatWaveView: ChatWaveView? = null
    private var chatMediaMenu: ChatMediaMenu? = null

    /**
     * If rootView is null, both views stay null and every later call that uses them does nothing,
     * through safe calls.
     */
    init {
        conversationFragment.rootView?.run {
            chatMediaMenu = findViewById(R.id.chat_media_menu)
            chatWaveView = findViewById(R.id.chatWaveView)
        }
    }

    companion object {
        const val BREAK_ICE_KEY = "isBreakIce"
        const val ON_VALUE = "1"
        const val BREAK_ICE_TEXT = "[Hi]"
        private const val SHOWN_KEY = "isBreakIceShown"
        const val MAX_MESSAGES = 5

        @JvmStatic
        fun create(conversationFragment: ConversationFragment): BreakIceHelper {
            return BreakIceHelper(conversationFragment)
        }

        /**
         * This flag lives in the companion, so every helper instance shares it; the tips helper's
         * callback clears it again.
         */
        private var breakIceSent = false
    }

    /**
     * 检查是否显示破冰消息
     */
    fun checkCacheMessages() {
        // With no conversation nothing happens; otherwise only the newest wave message among the
        // last five gets a chance to animate.
        val messages = conversationFragment.conversation?.copyMessages() ?: return
        messages.takeLast(MAX_MESSAGES).lastOrNull { isWaveMessage(it) }?.let {
            showWaveAnim(it)
        }
    }


    /**
     * 消息发送之后检查是否隐藏破冰入口
     */
    fun onMessageSent(message: ImMessage) {
        // The entry is checked for hiding first, then tips may be added, then the sent message may
        // animate.
        checkDismissMessage(message)
        checkBioTips(conversationFragment.conversation, message)
        showWaveAnim(message)
    }

    private fun checkBioTips(conversation: Conversation?, imMessage: ImMessage?) {
        val msgType = imMessage?.chatMessage?.msgType
        // Tips are only added after ordinary chat messages, once, and only when the user has no introduction
        if (conversation != null && imMessage != null && msgType != null && msgType != 100 && msgType != 102 && msgType != 38
            && msgType != 101 && msgType != 27 && !breakIceSent && DataCenter.getIntroduce().isEmpty()
        ) {
            val partnerId = conversation.toUserId
            val chatMessage = ChatMessage.create(partnerId)
            chatMessage.setMsgType(101)
            val newImMessage = ImMessage.createChatSendMsg(chatMessage, partnerId)
            // The tips are tied to the sent message's id; the callback resets the shared flag so
            // tips can be added again later.
            conversationFragment.messageTipsHelper?.addTipsMessage(imMessage.msgId, newImMessage) {
                breakIceSent = false
            }
            conversation.addMessage(newImMessage)
            breakIceSent = true

        }
    }

    /**
     * 检查是否消失显示
     */
    private fun checkDismissMessage(imMessage: ImMessage) {
        if (!isBreakIceVisible()) {
            return
        }
        val msgType = imMessage.chatMessage?.msgType
        // A type-100 message or another wave message keeps the entry; any other message with a
        // type hides it, and a message with no chat message or type leaves it as is.
        if (msgType != null && msgType != 100 && !isWaveMessage(imMessage)) {
            dismiss()
        }
    }

    private fun isBreakIceVisible(): Boolean {
        return chatMediaMenu?.isInputBarActive == true
    }

    private fun isWaveMessage(imMessage: ImMessage?): Boolean {
        val chatMsg = imMessage?.chatMessage ?: return false
        return chatMsg.msgType == 1 && ON_VALUE == chatMsg.getStringTransExt(
            BREAK_ICE_KEY
        )
    }

    /**
     * check message Wave anim
     */
    private fun showWaveAnim(imMessage: ImMessage) {
        // Any running animation stops first, so each call ends the previous wave even when this
        // message starts no new one.
        chatWaveView?.stopAnim()
        val chatMsg = imMessage.chatMessage ?: return
        if (!isWaveMessage(imMessage) || chatMsg.getStringTransExt(SHOWN_KEY) == ON_VALUE) {
            return
        }
        // The flag is set and the message updated in the conversation before animating, so a later
        // cache check or another callback for the same message skips it.
        chatMsg.putTransExt(SHOWN_KEY, ON_VALUE)
        conversationFragment.conversation?.updateMessageInPlace(imMessage)
        chatWaveView?.startAnim()
    }

    /**
     * 要隐藏破冰的Item
     */
    fun dismiss() {
        chatMediaMenu?.setBreakIceVisibility(false)
    }

    fun show() {
        val messages = conversationFragment.conversation?.copyMessages()
        // Example: if the last five types are 100, 101, 1, 27 and 38, the type-1 message passes
        // the filter and the entry stays hidden. If all five are excluded types, or the list is
        // empty, the entry is shown. A message with no chat message has a null type and counts as
        // ordinary.
        if (messages != null && messages.takeLast(MAX_MESSAGES).filter {
                val chatMessage = it?.chatMessage
                val msgType = chatMessage?.msgType
                !(msgType == 100 || msgType == 101 || msgType == 102 || msgType == 27 || msgType == 38)
            }.isNotEmpty()) {
            return
        }
        chatMediaMenu?.setBreakIceVisibility(true)
    }

    fun onMessageReceived(message: ImMessage) {
        showWaveAnim(message)
    }
}
