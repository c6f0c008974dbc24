package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by CommonMessage and its Builder: each field as text or UTF-8 bytes.
 */
public interface CommonMessageOrBuilder extends
        MessageOrBuilder {

    String getMessageType();

    ByteString
    getMessageTypeBytes();

    String getContent();

    ByteString
    getContentBytes();
}
