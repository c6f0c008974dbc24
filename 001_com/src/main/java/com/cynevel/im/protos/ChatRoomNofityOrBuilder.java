package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ChatRoomNofityOrBuilder extends MessageOrBuilder {

    int getTypeValue();

    ChatRoomNofity.Type getType();

    int getNofityType();
}
