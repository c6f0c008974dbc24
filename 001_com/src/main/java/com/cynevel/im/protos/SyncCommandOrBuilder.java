package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * <pre>
 *sync的消息
 * </pre>
 */
public interface SyncCommandOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     *sync消息id
     * </pre>
     */
    String getRequestId();

    /**
     * <pre>
     *sync消息id
     * </pre>
     */
    ByteString getRequestIdBytes();

    /**
     * <pre>
     *sync 起始位置
     * </pre>
     */
    String getStartMsgId();

    /**
     * <pre>
     *sync 起始位置
     * </pre>
     */
    ByteString getStartMsgIdBytes();

    /**
     * <pre>
     *sync 结束位置
     * </pre>
     */
    String getEndMsgId();

    /**
     * <pre>
     *sync 结束位置
     * </pre>
     */
    ByteString getEndMsgIdBytes();

    /**
     * <pre>
     *房间id
     * </pre>
     */
    String getRoomId();

    /**
     * <pre>
     *房间id
     * </pre>
     */
    ByteString getRoomIdBytes();

    /**
     * <pre>
     *sync type
     * </pre>
     */
    int getTypeValue();

    /**
     * <pre>
     *sync type
     * </pre>
     */
    SyncCommand.Type getType();

    /**
     * <pre>
     *sync from
     * </pre>
     */
    String getRoamUserId();

    /**
     * <pre>
     *sync from
     * </pre>
     */
    ByteString getRoamUserIdBytes();

    /**
     * <pre>
     * sync 起始时间戳
     * </pre>
     */
    String getStartTimestamp();

    /**
     * <pre>
     * sync 起始时间戳
     * </pre>
     */
    ByteString getStartTimestampBytes();

    /**
     * <pre>
     * sync 结束时间戳
     * </pre>
     */
    String getEndTimestamp();

    /**
     * <pre>
     * sync 结束时间戳
     * </pre>
     */
    ByteString getEndTimestampBytes();

    /**
     * <pre>
     *sync with from
     * </pre>
     */
    boolean getWithFrom();
}
