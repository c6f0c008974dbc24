package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import app.message.MessageProto;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface SauthMessageOrBuilder extends com.google.protobuf.MessageOrBuilder {

    String getSoulId();

    ByteString getSoulIdBytes();

    String getUid();

    ByteString getUidBytes();

    String getSid();

    ByteString getSidBytes();

    int getClientTypeValue();

    ClientType getClientType();

    String getClientVersion();

    ByteString getClientVersionBytes();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    String getDeviceVendor();

    ByteString getDeviceVendorBytes();

    String getDeviceModel();

    ByteString getDeviceModelBytes();

    String getDeviceOsName();

    ByteString getDeviceOsNameBytes();

    String getDeviceOsVersion();

    ByteString getDeviceOsVersionBytes();

    boolean getIsRetrying();

    boolean hasLabel();

    Label getLabel();

    LabelOrBuilder getLabelOrBuilder();
}
