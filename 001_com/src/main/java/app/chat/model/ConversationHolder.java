package app.chat.model;

// Holds ConversationInfo.
public class ConversationHolder { public com.cynevel.android.chat.bean.ConversationInfo conversation; public ConversationHolder(com.cynevel.android.chat.bean.ConversationInfo c) { conversation = c; } }
