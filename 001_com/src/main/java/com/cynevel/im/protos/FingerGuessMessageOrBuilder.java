/*
 * Read access to the single finger value, shared by messages and builders.
 */
package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

public interface FingerGuessMessageOrBuilder extends MessageOrBuilder {
    int getFinger();
}
