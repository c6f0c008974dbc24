/*
 * Serializable wrapper around a map of ConversationInfo; the constructor keeps the caller's map
 * reference rather than a copy.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;
import java.util.Map;

public class ChatSearchInfo implements Serializable {
    public Map<String, ConversationInfo> infoMap;

    public ChatSearchInfo(Map<String, ConversationInfo> infoMap) {
        this.infoMap = infoMap;
    }
}
