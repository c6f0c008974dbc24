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

public interface RespCommandOrBuilder extends com.google.protobuf.MessageOrBuilder {

    RespCommand.RespCase getRespCase();

    int getTypeValue();

    RespCommand.Type getType();

    int getStatusValue();

    RespCommand.Status getStatus();

    String getErrorMsg();

    ByteString getErrorMsgBytes();

    long getTimestamp();

    boolean hasSauthParam();

    SauthParam getSauthParam();

    SauthParamOrBuilder getSauthParamOrBuilder();

    int getErrorCode();
}
