package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface PushMessageOrBuilder extends MessageOrBuilder {

    String getTitle();

    ByteString getTitleBytes();

    String getText();

    ByteString getTextBytes();

    Map<String, String> getExtMapMap();

    int getExtMapCount();

    boolean containsExtMap(String key);

    String getExtMapOrDefault(String key, String defaultValue);

    String getExtMapOrThrow(String key);
}
