/*
 * Read-only accessors for the device and message id, shared by StatMessage and its Builder.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface StatMessageOrBuilder extends MessageOrBuilder {

    StatMessage.Device getDevice();

    int getDeviceValue();

    String getMsgId();

    ByteString getMsgIdBytes();
}
