package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read accessors shared by GameoverPsh and its builder, so callers can read ts and extMap from
 * either one without knowing which they hold.
 */
public interface GameoverPshOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *时间戳
   * </pre>
   *
   * @return The ts.
   */
  long getTs();

  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  int getExtMapCount();
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  boolean containsExtMap(
      String key);
  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getExtMap();
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  Map<String, String>
  getExtMapMap();
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */

  String getExtMapOrDefault(
      String key,

      String defaultValue);
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */

  String getExtMapOrThrow(
      String key);
}
