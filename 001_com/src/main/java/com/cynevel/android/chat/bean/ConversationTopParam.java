package com.cynevel.android.chat.bean;

import java.io.Serializable;
import java.util.List;

public class ConversationTopParam implements Serializable {
    public List<ConversationTop> conversations;

    public ConversationTopParam(List<ConversationTop> conversations) {
        this.conversations = conversations;
    }
}
