package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface VoiceMessageOrBuilder extends MessageOrBuilder {

    String getRemoteUrl();

    ByteString getRemoteUrlBytes();

    int getDuration();

    String getWord();

    ByteString getWordBytes();
}
