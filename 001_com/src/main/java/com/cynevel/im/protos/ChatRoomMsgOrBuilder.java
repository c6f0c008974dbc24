package com.cynevel.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import app.message.MessageProto;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ChatRoomMsgOrBuilder extends com.google.protobuf.MessageOrBuilder {

    ChatRoomMsg.MsgCase getMsgCase();

    boolean hasTextMsg();

    TextMsg getTextMsg();

    TextMsgOrBuilder getTextMsgOrBuilder();

    boolean hasPicMessage();

    PicMessage getPicMessage();

    PicMessageOrBuilder getPicMessageOrBuilder();

    boolean hasCommonMessage();

    CommonMessage getCommonMessage();

    CommonMessageOrBuilder getCommonMessageOrBuilder();

    int getTypeValue();

    ChatRoomMsg.Type getType();

    String getNotice();

    ByteString getNoticeBytes();
}
