/*
 * Keeps one synthetic incoming chat message, from the target user to the current user, that can be
 * shown at index 0 of the conversation list. It also tracks an active flag whose local on/off
 * changes send message type 22 or 23 through the sender panel.
 */
package app.chat.conversation;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import chat.conversation.ConversationFragment;
import app.avatar.DataCenter;

public class CollectHelper {

    public ConversationFragment chatPage;
    public ChatSender panel;

    public ImMessage heartMessage;
    public boolean active;

    public CollectHelper(ConversationFragment chatPage, ChatSender panel) {
        this.chatPage = chatPage;
        this.panel = panel;
    }

    /**
     * The message is built lazily first. Before showing, the adapter's items are checked with
     * equals, so repeated calls insert it at most once.
     */
    public void setMessageShown(boolean shown) {
        ensureMessage();
        if (shown) {
            for (Object obj : chatPage.adapter.getItems()) {
                if (obj.equals(heartMessage)) {
                    return;
                }
            }

            chatPage.adapter.insert(0, heartMessage);
            chatPage.scrollToBottomIfNeeded(false);
        } else {
            chatPage.adapter.remove(heartMessage);
        }
    }

    /**
     * A start while already active does nothing. Only local starts notify the panel; a remote
     * start just sets the flag.
     */
    public void startHeart(boolean isLocal) {
        if (active) {
            return;
        }

        active = true;
        if (isLocal) {
            notifyPanel(true);
        }
    }

    public void stopHeart(boolean isLocal) {
        if (!active) {
            return;
        }

        active = false;
        if (isLocal) {
            notifyPanel(false);
        }
    }

    /**
     * Created once and reused, so later equals lookups and removals target the same instance.
     * Nothing is built while there is no current user.
     */
    private void ensureMessage() {
        if (DataCenter.getMine() == null) {
            return;
        }

        if (heartMessage == null) {
            heartMessage = ImMessage.createChatMsg();
            heartMessage.setMsgStatus(2);
            heartMessage.setFrom(chatPage.targetUserId);
            heartMessage.setTo(DataCenter.getUserId());

            ChatMessage chatMessage = ChatMessage.create(chatPage.targetUserId);
            chatMessage.setMsgType(22);
            heartMessage.setChatMessage(chatMessage);
        }
    }

    private void notifyPanel(boolean active) {

        int type =
            active ? 22 : 23;
        panel.sendMsgOfType(type);
    }
}
