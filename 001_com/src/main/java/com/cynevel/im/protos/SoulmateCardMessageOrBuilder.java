/*
 * Read-only view of status shared by the message and its Builder.
 */
package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

public interface SoulmateCardMessageOrBuilder extends MessageOrBuilder {
    int getStatus();
}
