/*
 * Stand-in for the voice-room SDK helper's side-info unpacking: the stand-in SDK hands side info on
 * as it was sent, so unpacking copies the received bytes out of the buffer.
 */
package com.zego.chatroom.manager.utils;

import java.nio.ByteBuffer;

public final class MediaSideInfoPacketHelper {
    public static byte[] unpackData(ByteBuffer data, int dataLen) {
        byte[] bytes = new byte[dataLen];
        data.duplicate().get(bytes, 0, dataLen);
        return bytes;
    }
}
