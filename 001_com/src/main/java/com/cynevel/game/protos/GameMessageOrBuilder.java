package com.cynevel.game.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by GameMessage and its builder.
 */
public interface GameMessageOrBuilder extends MessageOrBuilder {

    /**
     * @return The id.
     */
    String getId();

    /**
     * @return The bytes for id.
     */
    ByteString
    getIdBytes();

    /**
     * @return The gameId.
     */
    String getGameId();

    /**
     * @return The bytes for gameId.
     */
    ByteString
    getGameIdBytes();

    /**
     * @return The enum numeric value on the wire for phase.
     */
    int getPhaseValue();

    /**
     * @return The phase.
     */
    GameMessage.Phase getPhase();

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * @return The type.
     */
    GameMessage.Type getType();

    /**
     * Number of entries in the string-to-string extMap.
     */
    int getExtMapCount();

    boolean containsExtMap(
            String key);

    /**
     * Older accessor for the same map as getExtMapMap.
     */
    @Deprecated
    java.util.Map<String, String>
    getExtMap();

    java.util.Map<String, String>
    getExtMapMap();

    /**
     * Returns defaultValue when key is absent.
     */
    String getExtMapOrDefault(
            String key,
            String defaultValue);

    /**
     * Throws when key is absent.
     */
    String getExtMapOrThrow(
            String key);

    /**
     * @return Whether the ping game message is set.
     */
    boolean hasPingGameMessage();

    /**
     * @return The ping game message.
     */
    PingGameMessage getPingGameMessage();

    /**
     * The has, get and OrBuilder accessors below come in the same triple for each nested message.
     * getCmdCase tells which one is set.
     */
    PingGameMessageOrBuilder getPingGameMessageOrBuilder();

    /**
     * @return Whether the invite game message is set.
     */
    boolean hasInviteGameMessage();

    /**
     * @return The invite game message.
     */
    InviteGameMessage getInviteGameMessage();

    InviteGameMessageOrBuilder getInviteGameMessageOrBuilder();

    /**
     * @return Whether the ready game message is set.
     */
    boolean hasReadyGameMessage();

    /**
     * @return The ready game message.
     */
    ReadyGameMessage getReadyGameMessage();

    ReadyGameMessageOrBuilder getReadyGameMessageOrBuilder();

    /**
     * @return Whether the play game message is set.
     */
    boolean hasPlayGameMessage();

    /**
     * @return The play game message.
     */
    PlayGameMessage getPlayGameMessage();

    PlayGameMessageOrBuilder getPlayGameMessageOrBuilder();

    /**
     * @return Whether the gameover game message is set.
     */
    boolean hasGameoverGameMessage();

    /**
     * @return The gameover game message.
     */
    GameoverGameMessage getGameoverGameMessage();

    GameoverGameMessageOrBuilder getGameoverGameMessageOrBuilder();

    /**
     * @return Which cmd is set.
     */
    GameMessage.CmdCase getCmdCase();
}
