package com.cynevel.android.chat.helper;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;

/**
 * Hands the messages of the open conversation on to its screen: the conversation registers itself
 * while it shows, the senders report each message they send, and the screen each one it receives.
 */
public class ChatMessageHelper {

    public interface OnChatMessageListener {
        void onMessageReceived(@NonNull ImMessage message);

        void onMessageSent(@NonNull ImMessage message);
    }

    private static OnChatMessageListener listener;

    public static void register(OnChatMessageListener chatListener) {
        listener = chatListener;
    }

    public static void unregister() {
        listener = null;
    }

    public static void handleMessage(ImMessage message) {
        if (listener != null) {
            listener.onMessageReceived(message);
        }
    }

    public static void onMessageSent(ImMessage message) {
        if (listener != null) {
            listener.onMessageSent(message);
        }
    }

    public static void process(ImMessage message) {
        onMessageSent(message);
    }
}
