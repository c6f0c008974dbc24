/*
 * Pulls the server's conversation list once per process and seeds the local IM store from it. For
 * each entry of chat type 0 that has no local conversation, it creates one, saves the peer user,
 * and inserts the last message as a received or sent record, so the conversation list has a
 * preview line. The static synced flag guards against repeat calls, and a CameraMessage with code
 * 206 is posted after the response is handed off.
 */
package app.chat.conversation;

import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.PromptMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.android.chat.bean.ChatConversationInfo;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.chat.helper.IMUserProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.im.IMClient;
import app.rx.consumer.RxUtils;
import app.util.event.EventBusUtils;
import app.camera.message.CameraMessage;

import app.chat.cache.IMUserDao;
import app.avatar.DataCenter;
import app.chat.api.ChatRequests;

import java.util.List;

/**
 * 会话同步（从服务端拉会话列表并落库）。
 */
public class ConversationSyncer {
    /**
     * Set before the request is made, so a failed request is not retried by later calls in the
     * same process; nothing shown here resets it.
     */
    public static boolean synced;

    /**
     * The synchronized check-and-set makes concurrent callers start at most one request.
     */
    public static synchronized void syncConversations() {
        if (synced) {
            return;
        }
        synced = true;
        ChatRequests.getConversationList(new SimpleHttpCallback<List<ChatConversationInfo>>() {
            @Override
            public void onNext(List<ChatConversationInfo> responseData) {
                // The loop runs inside RxUtils.emitTrueDefault rather than directly in onNext.
                RxUtils.emitTrueDefault(
                        input -> {
                            for (ConversationInfo info : responseData) {
                                String lastChatId = info.getChatId();
                                // Only entries with chatType 0 are handled; any other type is
                                // ignored.
                                if (info.chatType == 0) {
                                    //先判断是否IM中存在
                                    if (TextUtils.isEmpty(lastChatId) || IMClient.getInstance().getChatManager().getConversation(info.getChatId()) != null) {
                                        continue;
                                    }
                                    Conversation conversation =
                                            IMClient.getInstance().getChatManager().createConversation(
                                                    0,
                                                    lastChatId);
                                    // The peer's user record is saved even when there is no last
                                    // message to seed.
                                    IMUserDao.insertOrReplaceUser(IMUserProvider.toIMUser(info));
                                    // A message is seeded only when msgToId is present, because
                                    // msgToId decides which direction the message is recorded in.
                                    if (!TextUtils.isEmpty(info.msgToId)) {
                                        TextMsg msg =
                                                new TextMsg(info.lastChatContent);
                                        ChatMessage chatMessage =
                                                ChatMessage.create(lastChatId);

                                        //升级提示
                                        if (info.lastChatContent != null && info.lastChatContent.contains(
                                                "您当前版本过低，您将无法在此对话框内使用阅后即焚、消息已读功能，请尽快升级")) {
                                            chatMessage.setMsgType(19);
                                            PromptMsg promptMsg = new PromptMsg(info.lastChatContent);
                                            chatMessage.setMsgContent(promptMsg);
                                        } else {
                                            chatMessage.setMsgType(1);
                                            chatMessage.setMsgContent(msg);
                                        }

                                        ImMessage text;
                                        // If the message was addressed to the current user, it is
                                        // stored as received with ack set to 1; otherwise it is
                                        // stored as sent with status 3.
                                        if (DataCenter.getUserId().equals(info.msgToId)) {
                                            text = ImMessage.createChatReceiveMsg(chatMessage
                                                    , lastChatId);
                                            text.setIsAck(1);
                                        } else {
                                            text = ImMessage.createChatSendMsg(chatMessage
                                                    , lastChatId);
                                            text.setMsgStatus(3);
                                        }

                                        // A lastChatDate of 0 is replaced by the current time, so
                                        // the seeded message always gets a non-zero timestamp.
                                        text.setLocalTime(info.lastChatDate == 0 ? System.currentTimeMillis() : info.lastChatDate);
                                        text.setServerTime(info.lastChatDate == 0 ? System.currentTimeMillis() : info.lastChatDate);
                                        // The seeded message is handed to the new conversation
                                        // through sendMessage.
                                        conversation.sendMessage(text);
                                    }
                                }
                            }
                        }
                );
                // Posted after the work is handed to RxUtils, not after each entry.
                EventBusUtils.post(new CameraMessage(206));
            }
        });
    }
}
