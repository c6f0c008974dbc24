/*
 * Read-only view shared by PlayGameMessage and its Builder, so callers can inspect the oneof case
 * and payload from either one.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

public interface PlayGameMessageOrBuilder extends MessageOrBuilder {
    PlayGameMessage.CmdCase getCmdCase();

    DrawSomethingPlayGameMessage getDrawSomethingPlayGameMessage();

    DrawSomethingPlayGameMessageOrBuilder getDrawSomethingPlayGameMessageOrBuilder();

    boolean hasDrawSomethingPlayGameMessage();
}
