/*
 * Read methods shared by ReadyDonePsh and its Builder, so callers read nextRound, ts and extMap
 * the same way from a finished message or one being built.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface ReadyDonePshOrBuilder extends MessageOrBuilder {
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
