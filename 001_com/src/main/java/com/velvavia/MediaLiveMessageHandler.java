package com.velvavia;

/**
 * Receives MediaLiveContext's status messages (MediaLiveMessage codes) with their argument.
 */
public interface MediaLiveMessageHandler {
    void onMessageCallback(int type, int value);
}
