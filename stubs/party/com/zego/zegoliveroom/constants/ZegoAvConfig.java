/*
 * Stand-in for the voice-room SDK's audio/video config: a preset level with the encode resolution
 * and bitrate the app sets.
 */
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    public final int level;
    public int encodeWidth;
    public int encodeHeight;
    public int bitrate;

    public ZegoAvConfig(int level) {
        this.level = level;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
