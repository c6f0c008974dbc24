/*
 * Declares the read-only accessors that both a CommandMessage and its builder expose, so callers
 * can read either one through a single type. String fields come with a ByteString twin and enum
 * fields with an int value getter. Each message-typed field has a plain getter, an OrBuilder
 * getter and a has method, and getCmdCase returns a CommandMessage.CmdCase.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CommandMessageOrBuilder extends
        MessageOrBuilder {
    /**
     * The ByteString form gives the raw UTF-8 bytes of the same field without decoding them into a
     * String.
     */
    String getAcceptedMsgId();
    ByteString getAcceptedMsgIdBytes();

    AckCommand getAckCommand();
    /**
     * The OrBuilder form lets a builder return a live nested builder instead of a built snapshot.
     */
    AckCommandOrBuilder getAckCommandOrBuilder();

    ChatRoomCommand getChatRoomCommand();
    ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder();

    ClientType getClientType();
    /**
     * The int form gives the numeric enum value, which can still be read when it matches no
     * ClientType constant.
     */
    int getClientTypeValue();

    CommandMessage.CmdCase getCmdCase();

    String getCmdId();
    ByteString getCmdIdBytes();

    String getCrc();
    ByteString getCrcBytes();

    String getEncryptedUserId();
    ByteString getEncryptedUserIdBytes();

    FinCommand getFinCommand();
    FinCommandOrBuilder getFinCommandOrBuilder();

    GroupCommand getGroupCommand();
    GroupCommandOrBuilder getGroupCommandOrBuilder();

    MapCommand getMapCommand();
    MapCommandOrBuilder getMapCommandOrBuilder();

    MsgCommand getMsgCommand();
    MsgCommandOrBuilder getMsgCommandOrBuilder();

    MsgFin getMsgFin();
    MsgFinOrBuilder getMsgFinOrBuilder();

    NotifyCommand getNotifyCommand();
    NotifyCommandOrBuilder getNotifyCommandOrBuilder();

    OrderCommand getOrderCommand();
    OrderCommandOrBuilder getOrderCommandOrBuilder();

    PshCommand getPshCommand();
    PshCommandOrBuilder getPshCommandOrBuilder();

    PushMessage getPushMessage();
    PushMessageOrBuilder getPushMessageOrBuilder();

    ReportCommand getReportCommand();
    ReportCommandOrBuilder getReportCommandOrBuilder();

    RespCommand getRespCommand();
    RespCommandOrBuilder getRespCommandOrBuilder();

    RoamCommand getRoamCommand();
    RoamCommandOrBuilder getRoamCommandOrBuilder();

    String getSoulId();
    ByteString getSoulIdBytes();

    SyncCommand getSyncCommand();
    SyncCommandOrBuilder getSyncCommandOrBuilder();

    SyncFin getSyncFin();
    SyncFinOrBuilder getSyncFinOrBuilder();

    long getTimestamp();

    TransCommand getTransCommand();
    TransCommandOrBuilder getTransCommandOrBuilder();

    CommandMessage.Type getType();
    int getTypeValue();

    /**
     * A has method tells an absent submessage apart from one set to all defaults, which the plain
     * getter cannot show.
     */
    boolean hasAckCommand();
    boolean hasChatRoomCommand();
    boolean hasFinCommand();
    boolean hasGroupCommand();
    boolean hasMapCommand();
    boolean hasMsgCommand();
    boolean hasMsgFin();
    boolean hasNotifyCommand();
    boolean hasOrderCommand();
    boolean hasPshCommand();
    boolean hasPushMessage();
    boolean hasReportCommand();
    boolean hasRespCommand();
    boolean hasRoamCommand();
    boolean hasSyncCommand();
    boolean hasSyncFin();
    boolean hasTransCommand();
}
