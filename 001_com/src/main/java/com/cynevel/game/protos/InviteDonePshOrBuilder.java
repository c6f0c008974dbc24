/*
 * Read access shared by the message and its builder, covering ts and lookups into the string map,
 * so callers can read either one through this type.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface InviteDonePshOrBuilder extends MessageOrBuilder {
  long getTs();

  int getExtMapCount();

  boolean containsExtMap(String key);

  @Deprecated
  Map<String, String> getExtMap();

  Map<String, String> getExtMapMap();

  String getExtMapOrDefault(String key, String defaultValue);

  String getExtMapOrThrow(String key);
}
