package com.cynevel.android.chat.bean;

import java.io.Serializable;
import java.util.List;

public class ConversationDeleteParam implements Serializable {
    public List<ConversationDelete> conversations;

    public ConversationDeleteParam(List<ConversationDelete> conversations) {
        this.conversations = conversations;
    }
}
