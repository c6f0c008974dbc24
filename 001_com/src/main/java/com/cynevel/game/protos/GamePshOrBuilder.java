package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read side of the GamePsh push packet: a game type plus the cmd oneof, which here can hold only
 * the draw-something packet, and a string-to-string extension map.
 */
public interface GamePshOrBuilder extends MessageOrBuilder {

    /**
     * <pre>
     *游戏类型
     * </pre>
     */
    int getTypeValue();
    /**
     * <pre>
     *游戏类型
     * </pre>
     */
    GamePsh.Type getType();

    /**
     * <pre>
     *你画我猜的游戏包
     * </pre>
     */
    boolean hasDrawSomethingGamePsh();
    /**
     * <pre>
     *你画我猜的游戏包
     * </pre>
     */
    com.cynevel.game.protos.DrawSomethingGamePsh getDrawSomethingGamePsh();
    /**
     * <pre>
     *你画我猜的游戏包
     * </pre>
     */
    com.cynevel.game.protos.DrawSomethingGamePshOrBuilder getDrawSomethingGamePshOrBuilder();

    /**
     * Tells which member of the cmd oneof is set. CMD_NOT_SET means no game packet is carried.
     */
    public GamePsh.CmdCase getCmdCase();

    /**
     * <pre>
     *扩展字段
     * </pre>
     */
    int getExtMapCount();
    /**
     * <pre>
     *扩展字段
     * </pre>
     */
    boolean containsExtMap(
            String key);

    /**
     * Deprecated; getExtMapMap is the accessor to use for the extension map.
     */
    @java.lang.Deprecated
    Map<String, String>
    getExtMap();
    /**
     * <pre>
     *扩展字段
     * </pre>
     */
    Map<String, String>
    getExtMapMap();
    /**
     * <pre>
     *扩展字段
     * </pre>
     */

    String getExtMapOrDefault(
            String key,
            String defaultValue);
    /**
     * <pre>
     *扩展字段
     * </pre>
     */

    String getExtMapOrThrow(
            String key);
}
