/*
 * Read-only view shared by GameoverGameMessage and its Builder: whether the cmd oneof holds the
 * draw-something payload, that payload or its default instance, and which case is set.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

public interface GameoverGameMessageOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    boolean hasDrawSomethingGameoverGameMessage();

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    DrawSomethingGameoverGameMessage getDrawSomethingGameoverGameMessage();

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    DrawSomethingGameoverGameMessageOrBuilder getDrawSomethingGameoverGameMessageOrBuilder();

    public GameoverGameMessage.CmdCase getCmdCase();
}
