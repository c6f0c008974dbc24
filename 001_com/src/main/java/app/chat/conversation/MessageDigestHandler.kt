/*
 * Turns an IM message into the short text summary that the DigestHandler interface asks for.
 * getMessageDigest returns an empty string for null and the not-available string for message type
 * 10. Any other type goes to buildDigestText, which switches on the chat message's own type.
 * Text-like types return their text, media and game types return fixed resource strings, and type
 * 35 switches again on the JSON content's messageType. Internal types such as the card (100) and
 * cheat tip (103) give an empty digest. Unlisted types fall back to the not-available string.
 */
package app.chat.conversation

import android.text.TextUtils
import app.util.ResourceUtils
import cn.talvafen.imlib.digest.DigestHandler
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.JsonMsg
import cn.talvafen.imlib.msg.chat.PromptMsg
import cn.talvafen.imlib.msg.chat.TextMsg
import cn.talvafen.imlib.msg.chat.VoiceChatMsg
import com.cynevel.android.chat.R
import im.core.env.ServerConfig

/**
 * @desc 消息摘要处理器
 */
class MessageDigestHandler : DigestHandler {
    override fun getMessageDigest(imMessage: ImMessage?): String {
        if (imMessage == null) {
            return ""
        }
        // Looked up on every call, even when the branch taken does not use it.
        val notSupport = ResourceUtils.getString(R.string.chat_im_message_not_available)
        return if (imMessage.msgType == 10) {
            buildDefaultDigestText(imMessage, notSupport)
        } else {
            buildDigestText(imMessage, notSupport)
        }
    }

    private fun buildDigestText(imMessage: ImMessage, notSupport: String): String {
        val chatMessage = imMessage.chatMessage
        // Null when the message has no chat message; null matches no branch and ends in
        // notSupport.
        val messageType = chatMessage?.getMsgType()
        return when {
            messageType == 1 ||
                    messageType == 28 ||
                    messageType == 21 -> {
                // The safe cast turns content of another class, or a null text, into notSupport;
                // for example, type 1 without TextMsg content gives notSupport.
                val text = (chatMessage.msgContent as? TextMsg)?.text
                text ?: notSupport
            }

            messageType == 30 -> {

                val text = (chatMessage.msgContent as? VoiceChatMsg)?.content
                text ?: notSupport
            }
            messageType == 19 -> {
                val text = (chatMessage.msgContent as? PromptMsg)?.text
                text ?: notSupport
            }
            messageType == 2 ||
                    messageType == 3 -> {
                ResourceUtils.getString(R.string.chat_pic_im_only)
            }
            messageType == 4 -> {
                ResourceUtils.getString(R.string.chat_video_im_only)
            }
            messageType == 5 -> {
                ResourceUtils.getString(R.string.chat_voice_im_only)
            }
            messageType == 8 ||
                    messageType == 7 -> {
                ResourceUtils.getString(R.string.chat_expression_im_only)
            }
            messageType == 12 -> {
                ResourceUtils.getString(R.string.chat_caiquan_im_only)
            }
            messageType == 13 -> {
                ResourceUtils.getString(R.string.chat_shaizi_im_only)
            }
            messageType == 6 ||
                    messageType == 31 ||
                    messageType == 32 -> {
                ResourceUtils.getString(R.string.chat_share_im_only)
            }
            messageType == 17 -> {
                ResourceUtils.getString(R.string.chat_long_click_tip_im_only)
            }
            messageType == 33 -> {
                ResourceUtils.getString(R.string.chat_position_im_only)
            }
            messageType == 34 -> {
                ResourceUtils.getString(R.string.chat_music_im_only)
            }
            messageType == 9 -> {
                // The wording depends on whether the sender equals the ServerConfig user id. An
                // empty or null sender takes the other-side wording.
                if (!TextUtils.isEmpty(imMessage.from) && imMessage.from == ServerConfig.getInstance().userId)
                    ResourceUtils.getString(R.string.chat_you_resend_a_msg_im_only)
                else
                    ResourceUtils.getString(R.string.chat_other_resend_a_msg_im_only)
            }
            messageType == 35 -> {
                val content = chatMessage.msgContent as? JsonMsg
                // Gift, link-share and party-invite keys get their own strings, while null content
                // or any other key gives notSupport.
                return when(content?.messageType){
                    "gift_wreath" -> {
                        ResourceUtils.getString(R.string.chat_wreath_gift)
                    }
                    "gift_beckoning" -> {
                        ResourceUtils.getString(R.string.chat_heart_gift)
                    }
                    "operation_link_share" -> {
                        ResourceUtils.getString(R.string.chat_operate_web)
                    }
                    "virtual_party_invite_share" ->{
                        ResourceUtils.getString(R.string.chat_virtual_party_unread_hint)
                    }
                    else -> {
                        notSupport
                    }
                }
            }

            // These types give an empty digest rather than notSupport; 100 and 103 are the types
            // that CardLifeHelper and CheatTipHelper give their inserted messages.
            messageType == 27 ||
                    messageType == 38 ||
                    messageType == 100 ||
                    messageType == 101 ||
                    messageType == 102 ||
                    messageType == 103 -> ""

            else -> notSupport
        }
    }

    /**
     * 该类型消息直接使用默认摘要
     */
    private fun buildDefaultDigestText(imMessage: ImMessage, notSupport: String): String {
        // The message is ignored, so every type-10 message gets the not-available text.
        return notSupport
    }
}
