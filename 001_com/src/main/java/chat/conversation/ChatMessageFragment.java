/*
 * Chat screen fragment that remembers the last tapped message bubble and, when a PositionHolder
 * event arrives on the event bus, pins or unpins that message. onBubbleClick has to run before an
 * event can have any effect, because handleEvent reads the stored message. Incoming messages reset
 * the input-state helper unless history is loading, and received chat messages call
 * chatHelper.updateGrade(1). Once data is initialised, any share payload passed in the arguments
 * is sent.
 */
package chat.conversation;

import android.os.Bundle;
import android.view.View;

import app.annotation2.Register;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TopChatMsg;

import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.middleware.bean.ChatShareInfo;

import app.chat.conversation.TopMessageMarker;
import app.chat.model.PositionHolder;
import app.square.post.view.SensitiveChecker;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@Register
public class ChatMessageFragment extends ConversationFragment implements RowChat.BubbleClickListener {
    /**
     * Last bubble the user tapped; it stays null until the first onBubbleClick and is overwritten
     * on each later tap.
     */
    public ImMessage message;

    @Subscribe
    public void handleEvent(PositionHolder event) {
        // Events posted before any bubble was tapped are dropped.
        if (message == null) {
            return;
        }
        updateMessageStatus(event.value);
    }

    private void updateMessageStatus(int position) {
        // Status 2 sends a top-chat request for the position and marks the message with that
        // position. Any other status reads the content as a TopChatMsg and rewrites its mark
        // instead.
        if (message.getMsgStatus() == 2) {
            messageSender.sendTopChat(position, message.getMsgId());
            TopMessageMarker.markTopMessage(message, position, conversation);
        } else {
            TopChatMsg topChatMsg = (TopChatMsg) message.getChatMessage().getMsgContent();
            // A mark of 0 or more becomes -2, and -1 or below becomes -3. For example, a mark of 3
            // ends as -2 and a mark of -2 ends as -3.
            if (topChatMsg.mark > -1) {
                topChatMsg.mark = -2;
            } else {
                topChatMsg.mark = -3;
            }
            TopMessageMarker.markTopMessage(message, topChatMsg.mark, conversation);
        }
        // Both branches end by updating the message list view, so the new mark takes effect on
        // screen.
        updateEmMessageListView();
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage clickedMessage, int position) {
        // Stored before delegating, so a later PositionHolder event applies to this message.
        this.message = clickedMessage;
        return super.onBubbleClick(v, clickedMessage, position);
    }

    @Override
    public void onReceiveMessages(List<ImMessage> messages) {
        super.onReceiveMessages(messages);
        // Skipped while history is loading, so only live messages clear the shown flag.
        if (loadingHistory) {
            return;
        }
        inputStateHelper.setMessageShown(false);
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> allMessages) {
        super.onChatMsgReceive(allMessages);
        chatHelper.updateGrade(1);
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> messages) {
        super.onCmdMsgReceive(messages);
    }

    @Override
    public void initData() {
        super.initData();
        SensitiveChecker.init();
        handleShareInfo();
    }

    private void handleShareInfo() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A share info that carries a post is sent as a post share; otherwise the whole info
            // is sent. Nothing is sent when the arguments or the parcelable are absent.
            ChatShareInfo chatShareInfo = bundle.getParcelable("share_data");
            if (chatShareInfo != null) {
                if (chatShareInfo.post != null) {
                    messageSender.sendPostShare(chatShareInfo.post);
                } else {
                    messageSender.sendShareInfo(chatShareInfo);
                }
            }
        }
    }
}
