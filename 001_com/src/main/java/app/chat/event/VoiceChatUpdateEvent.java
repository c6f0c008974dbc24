package app.chat.event;

import app.chat.model.ChatSessionInfo;

/**
 * Posted once a voice call's end or busy message is added to its conversation, so that an open
 * chat screen shows it.
 */
public class VoiceChatUpdateEvent extends ChatSessionInfo {
}
