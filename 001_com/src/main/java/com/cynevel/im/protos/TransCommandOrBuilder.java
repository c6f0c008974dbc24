/*
 * Read-only view shared by TransCommand and its Builder, giving each field's value. Every string
 * field can be read either as decoded text or as its UTF-8 ByteString.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface TransCommandOrBuilder extends MessageOrBuilder {
    public abstract String getContent();

    public abstract ByteString getContentBytes();

    public abstract String getFrom();

    public abstract ByteString getFromBytes();

    public abstract String getMessageType();

    public abstract ByteString getMessageTypeBytes();

    public abstract long getTimestamp();

    public abstract String getTo();

    public abstract ByteString getToBytes();
}
