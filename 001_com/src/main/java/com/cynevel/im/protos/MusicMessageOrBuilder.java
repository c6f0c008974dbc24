package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface MusicMessageOrBuilder extends MessageOrBuilder {

    String getCoverUrl();

    ByteString getCoverUrlBytes();

    String getAuthor();

    ByteString getAuthorBytes();

    String getName();

    ByteString getNameBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getPlatform();

    ByteString getPlatformBytes();
}
