/*
 * Holds a message type string and a JSON object string in content; getExt and putExt read and
 * write that object key by key.
 */
package cn.talvafen.imlib.msg.chat;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Json消息
 *
 */
public class JsonMsg extends TopChatMsg {

    public String messageType;
    public String content;
    public String notice;

    public JsonMsg(String type) {
        this.messageType = type;
    }

    public JsonMsg(String type, String content) {
        this.messageType = type;
        this.content = content;
    }

    public JsonMsg(String type, String content, String notice) {
        this.messageType = type;
        this.content = content;
        this.notice = notice;
    }

    /**
     * Returns null when content is empty, is not valid JSON, or lacks the key. The cast is
     * unchecked, so a wrong T fails at the caller's assignment rather than inside this method.
     */
    public <T> T getExt(String key) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            } else {
                JSONObject json = new JSONObject(content);
                Object o = json.get(key);
                return (T) o;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses content, or starts from an empty object, adds the key and writes the whole object
     * back. If parsing or putting fails, content is left unchanged.
     */
    public <T> void putExt(String key, T value) {
        try {
            JSONObject json;
            if (TextUtils.isEmpty(content)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(content);
            }
            json.put(key, value);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
