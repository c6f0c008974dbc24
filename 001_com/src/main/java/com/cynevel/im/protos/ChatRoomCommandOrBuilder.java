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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import app.message.MessageProto;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public interface ChatRoomCommandOrBuilder extends com.google.protobuf.MessageOrBuilder {

    ChatRoomCommand.RoomCase getRoomCase();

    int getTypeValue();

    ChatRoomCommand.Type getType();

    String getRoomId();

    ByteString getRoomIdBytes();

    String getUserId();

    ByteString getUserIdBytes();

    long getTimestamp();

    boolean hasChatRoomMsg();

    ChatRoomMsg getChatRoomMsg();

    ChatRoomMsgOrBuilder getChatRoomMsgOrBuilder();

    boolean hasChatRoomOrder();

    ChatRoomOrder getChatRoomOrder();

    ChatRoomOrderOrBuilder getChatRoomOrderOrBuilder();

    boolean hasChatRoomNofity();

    ChatRoomNofity getChatRoomNofity();

    ChatRoomNofityOrBuilder getChatRoomNofityOrBuilder();

    String getAvatar();

    ByteString getAvatarBytes();

    String getBgColor();

    ByteString getBgColorBytes();

    String getNickName();

    ByteString getNickNameBytes();

    int getRoomMapCount();

    boolean containsRoomMap( String key);

    Map<String, String> getRoomMap();

    Map<String, String> getRoomMapMap();

    String getRoomMapOrDefault( String key, String defaultValue);

    String getRoomMapOrThrow( String key);
}
