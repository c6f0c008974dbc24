/*
 * Copies a plane between ByteBuffers using a native routine. copyPlane passes the source and
 * destination offsets, the source stride and the size unchanged to nativeCopyPlane.
 */
package com.cynevel.slmediasdkandroid.effectPlayer.utils;

import java.nio.ByteBuffer;

public class YuvHelper {
    static public void copyPlane(
            ByteBuffer src, int srcOffsetPtr, ByteBuffer dst, int dstOffsetPtr, int srcStride,
            int size) {
        nativeCopyPlane(src, srcOffsetPtr, dst, dstOffsetPtr, srcStride, size);
    }

    public static native void nativeCopyPlane(ByteBuffer src, int srcOffsetPtr, ByteBuffer dst,
                                              int dstOffsetPtr, int srcStride, int size);

}
