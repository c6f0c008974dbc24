package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface VoiceChatMessageOrBuilder extends MessageOrBuilder {

    String getSignature();

    ByteString getSignatureBytes();

    String getAvatarColor();

    ByteString getAvatarColorBytes();

    String getAvatarName();

    ByteString getAvatarNameBytes();

    String getChannelId();

    ByteString getChannelIdBytes();

    String getContent();

    ByteString getContentBytes();

    int getType();

    long getFirstRequestTimeStamp();
}
