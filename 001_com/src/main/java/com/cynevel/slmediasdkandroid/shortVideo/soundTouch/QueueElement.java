/*
 * Holds one queued audio chunk: timestamp, offset, size and its bytes.
 */
package com.cynevel.slmediasdkandroid.shortVideo.soundTouch;

import java.nio.ByteBuffer;

public class QueueElement {

    public long pts;
    public int offset;
    public int size;
    public ByteBuffer buffer;
    public byte[] data;

}
