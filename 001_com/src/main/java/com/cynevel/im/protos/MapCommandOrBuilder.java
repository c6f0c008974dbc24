package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface MapCommandOrBuilder extends MessageOrBuilder {

    String getType();

    ByteString getTypeBytes();

    Map<String, String> getContentMapMap();

    int getContentMapCount();

    boolean containsContentMap(String key);

    String getContentMapOrDefault(String key, String defaultValue);

    String getContentMapOrThrow(String key);
}
