/*
 * Inserts a one-time card-life card at the top of the conversation with the user whose id it
 * holds. showCardLifeIfFirst looks up the conversation and passes it to checkAndShowCardLife. That
 * method checks, in the first block given to RxUtils.runWithCallbacks, whether a message with id
 * "card_life_<userId>" is already stored. In the second block it requests card info only when none
 * is stored. When the response says showCard, the info is turned into JSON and wrapped in a
 * type-100 message with that fixed id. The message is inserted at index 0, the fragment's list is
 * refreshed and the caller's callback runs.
 */
package app.chat.conversation

import app.chat.api.ChatRequests
import app.util.JsonUtils
import chat.conversation.ConversationFragment
import app.im.IMClient
import app.im.store.MessageStore
import app.rx.consumer.RxUtils
import cn.talvafen.imlib.Conversation
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.ChatMessage
import cn.talvafen.imlib.msg.chat.TextMsg
import com.cynevel.android.chat.bean.CardLifeInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic

/**
 * @Description 会话中的 card life 卡片提示
 */
class CardLifeHelper(
    private val conversationFragment: ConversationFragment,
    private val userId: String
) {

    companion object {
        private const val CARD_LIFE_TAG = "card_life"
        /**
         * Static factory for Java callers; it only calls the constructor.
         */
        @JvmStatic
        fun create(conversationFragment: ConversationFragment, userId: String): CardLifeHelper {
            return CardLifeHelper(conversationFragment, userId)
        }
    }

    /**
     * 会话存在时，检查本地是否已有卡片，没有则请求并插入卡片
     */
    fun showCardLifeIfFirst(onFirstShowCard: () -> Unit) {
        // With no conversation for userId it returns at once, and onFirstShowCard is never called.
        val conversation = IMClient.getInstance().chatManager.getConversation(userId) ?: return
        checkAndShowCardLife(conversation, onFirstShowCard)
    }

    private fun checkAndShowCardLife(conversation: Conversation, onFirstShowCard: () -> Unit) {
        // The first block writes this flag and the second block reads it, so the check depends on
        // the second block running after the first.
        var stored = false
        RxUtils.runWithCallbacks(
            {
                // The key matches the msgId given to the card in buildCardLifeMessage, so a stored
                // card is found on later calls; user "42" gives "card_life_42".
                stored = queryCardLifeStored("${CARD_LIFE_TAG}_$userId")
            },
            {
                if (!stored) {
                    ChatRequests.fetchUserCardLife(userId, ChatFromManager.getCurrentChatFrom(),
                        object : SimpleHttpCallback<CardLifeInfo>() {
                            override fun onNext(cardLifeInfo: CardLifeInfo?) {
                                // A null response, or showCard false or null, inserts nothing and
                                // skips the callback.
                                if (cardLifeInfo?.showCard == true) {
                                    val message = JsonUtils.toJson(cardLifeInfo)
                                    // Position 0 puts the card first in the conversation.
                                    conversation.sendMessageAt(
                                        0,
                                        buildCardLifeMessage(message),
                                        false
                                    )
                                    conversationFragment.updateEmMessageListView()
                                    onFirstShowCard()
                                }
                            }
                        })
                }
            }
        )
    }

    private fun buildCardLifeMessage(message: String): ImMessage {
        val chatMessage = ChatMessage.create(userId).apply {
            // Type 100 is one of the types MessageDigestHandler maps to an empty digest.
            setMsgType(100)
            msgContent = TextMsg(message)
        }
        return ImMessage.createChatSendMsg(chatMessage, userId, "${CARD_LIFE_TAG}_$userId").apply {
            setServerTime(1)
        }
    }

    private fun queryCardLifeStored(msgId: String): Boolean {
        // Queries store key 0, the same call isExistInChatDb makes.
        return MessageStore.getInstance().hasMessage(0, msgId)
    }
}
