package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read API shared by AnswerSetDonePsh and its Builder, so callers can read either one the same
 * way. nextRound is field 3, ts is field 4 and extMap is field 8.
 */
public interface AnswerSetDonePshOrBuilder extends
        // @@protoc_insertion_point(interface_extends:AnswerSetDonePsh)
        MessageOrBuilder {

    /**
     * <pre>
     * 下一轮编号
     * </pre>
     *
     * @return The nextRound.
     */
    int getNextRound();

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The ts.
     */
    long getTs();

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    int getExtMapCount();

    /**
     * <pre>
     * 拓展信息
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
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    Map<String, String>
    getExtMapMap();

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    String getExtMapOrDefault(
            String key,
            String defaultValue);

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    String getExtMapOrThrow(
            String key);
}
