package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface AckCommandOrBuilder extends MessageOrBuilder {

    String getReadLastMsgId();

    ByteString getReadLastMsgIdBytes();

    String getTimestamp();

    ByteString getTimestampBytes();

    boolean getRemain();

    int getTypeValue();
}
