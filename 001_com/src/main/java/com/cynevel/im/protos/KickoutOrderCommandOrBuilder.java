package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface KickoutOrderCommandOrBuilder extends MessageOrBuilder {

    int getLocationValue();

    ClientType getLocation();

    int getFromValue();

    ClientType getFrom();

    String getInfo();

    ByteString getInfoBytes();
}
