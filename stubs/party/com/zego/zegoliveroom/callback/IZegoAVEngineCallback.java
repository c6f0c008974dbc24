/*
 * Stand-in for the voice-room SDK's audio engine start and stop events.
 */
package com.zego.zegoliveroom.callback;

public interface IZegoAVEngineCallback {
    void onAVEngineStart();

    void onAVEngineStop();
}
