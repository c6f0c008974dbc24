/*
 * Stand-in for the voice-room SDK's init result.
 */
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
