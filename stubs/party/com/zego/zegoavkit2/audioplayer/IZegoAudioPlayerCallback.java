/*
 * Stand-in for the voice-room SDK's sound effect player events.
 */
package com.zego.zegoavkit2.audioplayer;

public interface IZegoAudioPlayerCallback {
    void onPlayEffect(int soundID, int errorCode);

    void onPlayEnd(int soundID);

    void onPreloadEffect(int soundID, int errorCode);

    void onPreloadComplete(int soundID);

    void onPlayReady();
}
