package cn.talvafen.imlib.database;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import app.util.JsonUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import org.json.JSONObject;

/**
 * A stored chat message. MessageConverter.fromChatDb reads it back: msgContent holds the content
 * as JSON, text the plain text of a text message, extMap the extras that travel with it.
 */
@Entity
public class ChatMsgDb {
    @Id
    public long id;
    @Index
    public String msgId;
    @Index
    public String sessionId;
    public String senderId;
    public String receiverId;
    public long localTime;
    public long serverTime;
    public int msgType;
    public int msgStatus;
    public String msgContent;
    public String text;
    public int isAck;
    public int snapChat;
    public String extString;
    public int msgSource;
    public String extMap;

    /**
     * ImMessage 转 ChatMsgDb
     */
    public static ChatMsgDb fromImMessage(ImMessage imMessage) {
        ChatMsgDb chatMsgDb = new ChatMsgDb();
        chatMsgDb.msgId = imMessage.getMsgId();
        chatMsgDb.msgStatus = imMessage.getMsgStatus();
        chatMsgDb.localTime = imMessage.getLocalTime();
        chatMsgDb.serverTime = imMessage.getServerTime();
        chatMsgDb.senderId = imMessage.getFrom();
        chatMsgDb.receiverId = imMessage.getTo();
        chatMsgDb.isAck = imMessage.getIsAck();
        chatMsgDb.msgSource = imMessage.getMsgSource();
        ChatMessage chatMessage = imMessage.getChatMessage();
        if (chatMessage != null) {
            chatMsgDb.sessionId = chatMessage.getSessionId();
            chatMsgDb.msgType = chatMessage.getMsgType();
            chatMsgDb.snapChat = chatMessage.getSnapChat();
            chatMsgDb.extString = chatMessage.getExtString();
            if (chatMessage.getMsgContent() != null) {
                chatMsgDb.msgContent = JsonUtils.toJson(chatMessage.getMsgContent());
            }
            if (chatMessage.getMsgContent() instanceof TextMsg) {
                chatMsgDb.text = ((TextMsg) chatMessage.getMsgContent()).text;
            }
            if (chatMessage.getTransExtMap() != null && !chatMessage.getTransExtMap().isEmpty()) {
                chatMsgDb.extMap = new JSONObject(chatMessage.getTransExtMap()).toString();
            }
        }
        return chatMsgDb;
    }
}
