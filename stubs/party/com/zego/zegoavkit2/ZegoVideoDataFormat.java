/*
 * Stand-in for the voice-room SDK's description of a raw video frame.
 */
package com.zego.zegoavkit2;

public class ZegoVideoDataFormat {
    public int width;
    public int height;
    public int rotation;
    public int pixel_format;
    public int[] strides = new int[4];
}
