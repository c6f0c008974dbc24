package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read access shared by RoundStartPsh and its Builder, so callers can read round, ts and extMap
 * from either. In both, map lookups reject a null key with NullPointerException.
 */
public interface RoundStartPshOrBuilder extends MessageOrBuilder{

  /**
   * <code>int32 round = 3;</code>
   */
  int getRound();

  /**
   * <code>int64 ts = 4;</code>
   */
  long getTs();

  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  int getExtMapCount();
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  boolean containsExtMap(
      String key);
  /** Use {@link #getExtMapMap()} instead. */
  @Deprecated
  Map<String, String>
  getExtMap();
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  Map<String, String>
  getExtMapMap();
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */

  String getExtMapOrDefault(
      String key,
      String defaultValue);
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */

  String getExtMapOrThrow(
      String key);
}
