/*
 * Read access shared by SyncFin and its Builder, giving each of the two strings as text or as
 * UTF-8 bytes.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SyncFinOrBuilder extends
        MessageOrBuilder {

    String getReadLastMsgId();

    ByteString
    getReadLastMsgIdBytes();

    String getTimestamp();

    ByteString
    getTimestampBytes();
}
