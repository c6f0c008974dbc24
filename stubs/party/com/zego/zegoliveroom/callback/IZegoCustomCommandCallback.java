/*
 * Stand-in for the voice-room SDK's result of a sent custom command.
 */
package com.zego.zegoliveroom.callback;

public interface IZegoCustomCommandCallback {
    void onSendCustomCommand(int errorCode, String roomID);
}
