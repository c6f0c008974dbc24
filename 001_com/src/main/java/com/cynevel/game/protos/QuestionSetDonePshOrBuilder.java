/*
 * Read-only view shared by QuestionSetDonePsh and its Builder, so callers can read nextRound, ts
 * and extMap entries from either.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface QuestionSetDonePshOrBuilder extends MessageOrBuilder {
    int getNextRound();

    long getTs();

    int getExtMapCount();

    boolean containsExtMap(String key);

    @Deprecated
    Map<String, String> getExtMap();

    Map<String, String> getExtMapMap();

    String getExtMapOrDefault(String key, String defaultValue);

    String getExtMapOrThrow(String key);
}
