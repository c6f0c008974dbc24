/*
 * Read-only view shared by RoundDonePsh and its Builder, so callers can read the round, timestamp
 * and string map from either one.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface RoundDonePshOrBuilder extends MessageOrBuilder {
    boolean containsExtMap(String key);

    @Deprecated
    Map<String, String> getExtMap();

    int getExtMapCount();

    Map<String, String> getExtMapMap();

    String getExtMapOrDefault(String key, String defaultValue);

    String getExtMapOrThrow(String key);

    int getNextRound();

    long getTs();
}
