package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by RoamCommand and its Builder, so code can read either one without building.
 * requestId is offered both as text and as its UTF-8 bytes. Index arguments must be within the
 * list size.
 */
public interface RoamCommandOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>string requestId = 1;</code>
     * @return The requestId.
     */
    java.lang.String getRequestId();
    /**
     * <code>string requestId = 1;</code>
     * @return The bytes for requestId.
     */
    ByteString
    getRequestIdBytes();

    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    java.util.List<com.cynevel.im.protos.CommandMessage>
    getCommandMessageList();
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    com.cynevel.im.protos.CommandMessage getCommandMessage(int index);
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    int getCommandMessageCount();
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    java.util.List<? extends com.cynevel.im.protos.CommandMessageOrBuilder>
    getCommandMessageOrBuilderList();
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    com.cynevel.im.protos.CommandMessageOrBuilder getCommandMessageOrBuilder(
            int index);
}
