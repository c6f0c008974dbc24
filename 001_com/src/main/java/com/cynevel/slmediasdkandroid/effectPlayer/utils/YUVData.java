/*
 * Holds one frame from VideoDecoder.GetData: its bytes, size, layout type and timestamp.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.utils;

public class YUVData {
    public long timestamp;
    public int type;
    public byte[] data;
    public int size;
}
