/*
 * Read accessors shared by ReadyGameMessage and its Builder, so callers can read the type and the
 * string map from either without knowing which one they hold.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface ReadyGameMessageOrBuilder extends
        MessageOrBuilder {

    int getTypeValue();

    ReadyGameMessage.Type getType();

    int getExtMapCount();

    boolean containsExtMap(
            String key);

    @Deprecated
    Map<String, String>
    getExtMap();

    Map<String, String>
    getExtMapMap();

    String getExtMapOrDefault(
            String key,
            String defaultValue);

    String getExtMapOrThrow(
            String key);

}
