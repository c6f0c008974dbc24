package cn.talvafen.imlib.msg.chat;

import im.core.env.ServerConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat part of an ImMessage: the session it belongs to, its type (1 text, 2 picture, ... as in
 * MessageConverter) and its content, with the extras that travel with it (transExtMap) or stay on
 * this device (ext).
 */
public class ChatMessage implements Serializable {

    public String sessionId;
    public int msgType;
    public Serializable msgContent;
    public int snapChat;
    public String notice;
    public String extString;
    public Map<String, String> transExtMap = new HashMap<>();
    public HashMap<String, Object> ext = new HashMap<>();

    public static ChatMessage create(String sessionId) {
        ChatMessage message = new ChatMessage();
        message.sessionId = createSessionId(sessionId);
        return message;
    }

    /**
     * A one-to-one session is keyed by its two users, this one and the other, in sorted order, so
     * that it differs from a group's key (the group id itself) and both sides derive the same key.
     */
    public static String createSessionId(String userId) {
        String self = ServerConfig.getInstance().userId;
        return self.compareTo(userId) < 0 ? self + "_" + userId : userId + "_" + self;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getMsgContent() {
        return (T) msgContent;
    }

    public void setMsgContent(Serializable msgContent) {
        this.msgContent = msgContent;
    }

    public int getSnapChat() {
        return snapChat;
    }

    public void setSnapChat(int snapChat) {
        this.snapChat = snapChat;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getExtString() {
        return extString;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    public Map<String, String> getTransExtMap() {
        return transExtMap;
    }

    public void setTransExtMap(Map<String, String> transExtMap) {
        this.transExtMap = transExtMap;
    }

    public void putTransExt(String key, String value) {
        transExtMap.put(key, value);
    }

    public void putAllTransExtMap(Map<String, String> map) {
        transExtMap.putAll(map);
    }

    public String getStringTransExt(String key) {
        return transExtMap == null ? null : transExtMap.get(key);
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    public Object getExt(String key) {
        return ext.get(key);
    }
}
