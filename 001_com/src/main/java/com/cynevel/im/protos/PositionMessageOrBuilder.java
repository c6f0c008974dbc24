package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface PositionMessageOrBuilder extends MessageOrBuilder {

    String getTitle();

    ByteString getTitleBytes();

    String getAddress();

    ByteString getAddressBytes();

    double getLng();

    double getLat();
}
