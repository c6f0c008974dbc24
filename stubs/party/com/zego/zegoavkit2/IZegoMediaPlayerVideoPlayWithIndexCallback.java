/*
 * Stand-in for the voice-room SDK's decoded video frames of a media player.
 */
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerVideoPlayWithIndexCallback {
    void onPlayVideoData(byte[] data, int length, ZegoVideoDataFormat format, int index);
}
