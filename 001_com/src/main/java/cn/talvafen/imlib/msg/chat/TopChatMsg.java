/*
 * Base class for the chat payloads: mark defaults to -1, and toJson passes the whole object to
 * JsonUtils.
 */
package cn.talvafen.imlib.msg.chat;

import app.util.JsonUtils;

import java.io.Serializable;

public class TopChatMsg implements Serializable {
    public int mark = -1;

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
