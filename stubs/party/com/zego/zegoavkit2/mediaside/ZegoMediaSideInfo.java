/*
 * Stand-in for the voice-room SDK's side information sender: sending is allowed only once enabled
 * by setMediaSideFlags; no stream carries it to other users here.
 */
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

public class ZegoMediaSideInfo {
    private boolean enabled;
    private IZegoMediaSideCallback callback;

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish, int channelIndex) {
        enabled = start;
    }

    public void setZegoMediaSideCallback(IZegoMediaSideCallback callback) {
        this.callback = callback;
    }

    public boolean sendMediaSideInfo(ByteBuffer data, int dataLen, boolean packet, int channelIndex) {
        return enabled && data != null && dataLen <= data.limit();
    }
}
