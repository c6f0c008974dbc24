package com.cynevel.im.protos;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.cynevel.game.protos.GameMessage;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MsgCommand extends GeneratedMessageV3 implements
        MsgCommandOrBuilder {
    /**
     * Shared empty instance. Every field holds its default and msgCase_ is 0. Oneof getters return
     * such defaults instead of null.
     */
    public static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();
    /**
     * All parse entry points go through this parser. parsePartialFrom builds the message straight
     * from the stream without checking initialization. The parseFrom wrappers on AbstractParser
     * add that check, and it always passes here.
     */
    public static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
        @Override
        public MsgCommand parsePartialFrom(
                CodedInputStream stream,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MsgCommand(stream, extensionRegistry);
        }
    };

    public MsgCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts from an empty builder and merges the prototype in. Only fields that differ from their
     * defaults, plus the set oneof member and map entries, are carried over.
     */
    public static MsgCommand.Builder newBuilder(MsgCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static MsgCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix followed by that many bytes. If the stream is already at its
     * end, the protobuf parser returns null instead of throwing, so callers reading a sequence of
     * messages should stop on null.
     */
    public static MsgCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * 0 means no oneof member is set. Any other value is the field number of the member stored in
     * msg_. Every cast on msg_ in this class relies on msg_ having the type that msgCase_ names. A
     * mismatch throws ClassCastException.
     */
    public int msgCase_ = 0;
    public Object msg_;

    public int type_;

    /**
     * <code>.com.cynevel.im.protos.MsgCommand.Type type = 1;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>.com.cynevel.im.protos.MsgCommand.Type type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public Type getType() {
        // A wire number with no matching constant maps to UNRECOGNIZED rather than null.
        // getTypeValue still returns the raw number, and writeTo writes type_ itself, so an
        // unknown value is kept when the message is re-sent.
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * Like to_, this holds either a String or a ByteString and is switched lazily between the two.
     * The same applies to notice_.
     */
    public volatile Object from_;

    public volatile Object to_;

    /**
     * <code>string to = 3;</code>
     *
     * @return The to.
     */
    @Override
    public String getTo() {
        // to_ holds either a String or the ByteString it was parsed as. The first call decodes it
        // as UTF-8 and stores the String, so later calls skip decoding. The field is volatile, so
        // another thread sees either form, and both give the same text.
        Object ref = to_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            to_ = s;
            return s;
        }
    }

    /**
     * <code>string to = 3;</code>
     *
     * @return The bytes for to.
     */
    @Override
    public ByteString
    getToBytes() {
        // This is the reverse of getTo: the String is encoded once and the ByteString is kept in
        // to_. writeTo and getSerializedSize call this, so serializing switches the field to its
        // byte form.
        Object ref = to_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            to_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public long timestamp_;

    /**
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * <code>.com.cynevel.im.protos.TextMsg textMsg = 6;</code>
     *
     * @return Whether the textMsg field is set.
     */
    @Override
    public boolean hasTextMsg() {
        return msgCase_ == 6;
    }

    /**
     * <code>.com.cynevel.im.protos.TextMsg textMsg = 6;</code>
     *
     * @return The textMsg.
     */
    @Override
    public TextMsg getTextMsg() {
        // When another oneof member is set, or none is, this returns the default TextMsg and never
        // null. Callers must use hasTextMsg to tell "absent" from "empty". The same rule holds for
        // every oneof getter below.
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.TextMsg textMsg = 6;</code>
     */
    @Override
    public TextMsgOrBuilder getTextMsgOrBuilder() {
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.PicMessage picMessage = 7;</code>
     *
     * @return Whether the picMessage field is set.
     */
    @Override
    public boolean hasPicMessage() {
        return msgCase_ == 7;
    }

    /**
     * <code>.com.cynevel.im.protos.PicMessages picMessages = 8;</code>
     *
     * @return Whether the picMessages field is set.
     */
    @Override
    public boolean hasPicMessages() {
        return msgCase_ == 8;
    }

    /**
     * <code>.com.cynevel.im.protos.VideoMessage videoMessage = 9;</code>
     *
     * @return Whether the videoMessage field is set.
     */
    @Override
    public boolean hasVideoMessage() {
        return msgCase_ == 9;
    }

    /**
     * <code>.com.cynevel.im.protos.VideoMessage videoMessage = 9;</code>
     *
     * @return The videoMessage.
     */
    @Override
    public VideoMessage getVideoMessage() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.VideoMessage videoMessage = 9;</code>
     */
    @Override
    public VideoMessageOrBuilder getVideoMessageOrBuilder() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceMessage voiceMessage = 10;</code>
     *
     * @return Whether the voiceMessage field is set.
     */
    @Override
    public boolean hasVoiceMessage() {
        return msgCase_ == 10;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceMessage voiceMessage = 10;</code>
     *
     * @return The voiceMessage.
     */
    @Override
    public VoiceMessage getVoiceMessage() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceMessage voiceMessage = 10;</code>
     */
    @Override
    public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.RepostMessge repostMessge = 11;</code>
     *
     * @return Whether the repostMessge field is set.
     */
    @Override
    public boolean hasRepostMessge() {
        return msgCase_ == 11;
    }

    /**
     * <code>.com.cynevel.im.protos.ExpressionMessage expressionMessage = 12;</code>
     *
     * @return Whether the expressionMessage field is set.
     */
    @Override
    public boolean hasExpressionMessage() {
        return msgCase_ == 12;
    }

    /**
     * <code>.com.cynevel.im.protos.UserExpressionMessage userExpressionMessage = 13;</code>
     *
     * @return Whether the userExpressionMessage field is set.
     */
    @Override
    public boolean hasUserExpressionMessage() {
        return msgCase_ == 13;
    }

    /**
     * <code>.com.cynevel.im.protos.UserExpressionMessage userExpressionMessage = 13;</code>
     *
     * @return The userExpressionMessage.
     */
    @Override
    public UserExpressionMessage getUserExpressionMessage() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.UserExpressionMessage userExpressionMessage = 13;</code>
     */
    @Override
    public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.UserCardMessage userCardMessage = 14;</code>
     *
     * @return Whether the userCardMessage field is set.
     */
    @Override
    public boolean hasUserCardMessage() {
        return msgCase_ == 14;
    }

    /**
     * <code>.com.cynevel.im.protos.UserCardMessage userCardMessage = 14;</code>
     *
     * @return The userCardMessage.
     */
    @Override
    public UserCardMessage getUserCardMessage() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.UserCardMessage userCardMessage = 14;</code>
     */
    @Override
    public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.FingerGuessMessage fingerGuessMessage = 15;</code>
     *
     * @return Whether the fingerGuessMessage field is set.
     */
    @Override
    public boolean hasFingerGuessMessage() {
        return msgCase_ == 15;
    }

    /**
     * <code>.com.cynevel.im.protos.RollDiceMessage rollDiceMessage = 16;</code>
     *
     * @return Whether the rollDiceMessage field is set.
     */
    @Override
    public boolean hasRollDiceMessage() {
        return msgCase_ == 16;
    }

    /**
     * <code>.com.cynevel.im.protos.SoulmateCardMessage soulmateCardMessage = 17;</code>
     *
     * @return Whether the soulmateCardMessage field is set.
     */
    @Override
    public boolean hasSoulmateCardMessage() {
        return msgCase_ == 17;
    }

    /**
     * <code>.com.cynevel.im.protos.SoulmateCardMessage soulmateCardMessage = 17;</code>
     *
     * @return The soulmateCardMessage.
     */
    @Override
    public SoulmateCardMessage getSoulmateCardMessage() {
        if (msgCase_ == 17) {
            return (SoulmateCardMessage) msg_;
        }
        return SoulmateCardMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.SoulmateCardMessage soulmateCardMessage = 17;</code>
     */
    @Override
    public SoulmateCardMessageOrBuilder getSoulmateCardMessageOrBuilder() {
        if (msgCase_ == 17) {
            return (SoulmateCardMessage) msg_;
        }
        return SoulmateCardMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.SensitiveWordMessage sensitiveWordMessage = 18;</code>
     *
     * @return Whether the sensitiveWordMessage field is set.
     */
    @Override
    public boolean hasSensitiveWordMessage() {
        return msgCase_ == 18;
    }

    public int snapChat_;

    /**
     * @return The snapChat.
     */
    @Override
    public int getSnapChat() {
        return snapChat_;
    }

    /**
     * <code>.com.cynevel.im.protos.SnapChatMessage snapChatMessage = 20;</code>
     *
     * @return Whether the snapChatMessage field is set.
     */
    @Override
    public boolean hasSnapChatMessage() {
        return msgCase_ == 20;
    }

    /**
     * <code>.com.cynevel.im.protos.SnapChatMessage snapChatMessage = 20;</code>
     *
     * @return The snapChatMessage.
     */
    @Override
    public SnapChatMessage getSnapChatMessage() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.SnapChatMessage snapChatMessage = 20;</code>
     */
    @Override
    public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.ExtChatMessage extChatMessage = 21;</code>
     *
     * @return Whether the extChatMessage field is set.
     */
    @Override
    public boolean hasExtChatMessage() {
        return msgCase_ == 21;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceChatMessage voiceChatMessage = 22;</code>
     *
     * @return Whether the voiceChatMessage field is set.
     */
    @Override
    public boolean hasVoiceChatMessage() {
        return msgCase_ == 22;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceChatMessage voiceChatMessage = 22;</code>
     *
     * @return The voiceChatMessage.
     */
    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceChatMessage voiceChatMessage = 22;</code>
     */
    @Override
    public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.ShareTagMessage shareTagMessage = 23;</code>
     *
     * @return Whether the shareTagMessage field is set.
     */
    @Override
    public boolean hasShareTagMessage() {
        return msgCase_ == 23;
    }

    /**
     * <code>.com.cynevel.im.protos.ShareTagMessage shareTagMessage = 23;</code>
     *
     * @return The shareTagMessage.
     */
    @Override
    public ShareTagMessage getShareTagMessage() {
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.ShareTagMessage shareTagMessage = 23;</code>
     */
    @Override
    public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    public volatile Object notice_;

    /**
     * <code>.com.cynevel.im.protos.PositionMessage positionMessage = 25;</code>
     *
     * @return Whether the positionMessage field is set.
     */
    @Override
    public boolean hasPositionMessage() {
        return msgCase_ == 25;
    }

    /**
     * <code>.com.cynevel.im.protos.MusicMessage musicMessage = 26;</code>
     *
     * @return Whether the musicMessage field is set.
     */
    @Override
    public boolean hasMusicMessage() {
        return msgCase_ == 26;
    }

    /**
     * <code>.com.cynevel.im.protos.CommonMessage commonMessage = 28;</code>
     *
     * @return Whether the commonMessage field is set.
     */
    @Override
    public boolean hasCommonMessage() {
        return msgCase_ == 28;
    }

    /**
     * <code>.com.cynevel.im.protos.UnReadCountMessage unReadCountMessage = 29;</code>
     *
     * @return Whether the unReadCountMessage field is set.
     */
    @Override
    public boolean hasUnReadCountMessage() {
        return msgCase_ == 29;
    }

    /**
     * <code>.com.cynevel.im.protos.UnReadCountMessage unReadCountMessage = 29;</code>
     *
     * @return The unReadCountMessage.
     */
    @Override
    public UnReadCountMessage getUnReadCountMessage() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.UnReadCountMessage unReadCountMessage = 29;</code>
     */
    @Override
    public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    /**
     * This holder is a nested class, so Java initializes it only on first use. The map descriptor
     * is therefore not touched until field 30 is written or sized. The empty-string key and value
     * are the entry defaults and must match the string/string types of the ext map.
     */
    public static final class DefaultEntryHolder {
        public static final MapEntry<
                String, String> defaultEntry =
                MapEntry
                        .newDefaultInstance(
                                MessageProto.internal_static_com_cynevel_im_protos_MsgCommand_ExtEntry_descriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * <code>.com.cynevel.game.protos.GameMessage gameMessage = 31;</code>
     *
     * @return Whether the gameMessage field is set.
     */
    @Override
    public boolean hasGameMessage() {
        return msgCase_ == 31;
    }

    /**
     * <code>.com.cynevel.im.protos.CallMessage callMessage = 32;</code>
     *
     * @return Whether the callMessage field is set.
     */
    @Override
    public boolean hasCallMessage() {
        return msgCase_ == 32;
    }

    /**
     * <code>.com.cynevel.im.protos.StatMessage statMessage = 33;</code>
     *
     * @return Whether the statMessage field is set.
     */
    @Override
    public boolean hasStatMessage() {
        return msgCase_ == 33;
    }

    /**
     * <code>.com.cynevel.im.protos.StatMessage statMessage = 33;</code>
     *
     * @return The statMessage.
     */
    @Override
    public StatMessage getStatMessage() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.StatMessage statMessage = 33;</code>
     */
    @Override
    public StatMessageOrBuilder getStatMessageOrBuilder() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // These are the fields read from the wire whose numbers this schema does not know. Keeping
        // them lets the message pass them through unchanged.
        return unknownFields;
    }

    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet checked, 0 means not initialized and 1 means initialized. This class only
     * ever stores 1, so every message here counts as initialized after the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields go out in ascending field-number order, so plain fields 19, 24 and 30 sit between the
     * oneof cases rather than before them. Proto3 defaults are left out: a type equal to TEXT's
     * number, empty strings, a zero timestamp and a zero snapChat write no bytes. Unknown fields
     * come last, so data from a newer schema survives a parse-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (type_ != Type.TEXT.getNumber()) {
            output.writeEnum(1, type_);
        }
        // getFromBytes may replace from_ with its encoded form, and the writeString call below
        // then writes that form.
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, from_);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(4, timestamp_);
        }
        // msgCase_ holds a single number, so at most one of these oneof branches writes anything.
        // With case 0 none of them does.
        if (msgCase_ == 6) {
            output.V0(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            output.writeMessage(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            output.writeMessage(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            output.V0(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            output.V0(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            output.V0(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            output.V0(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            output.V0(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            output.V0(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            output.V0(18, (SensitiveWordMessage) msg_);
        }
        // Field 19 is a plain field, not part of the oneof, so it is written whenever it is
        // non-zero, whatever msgCase_ is.
        if (snapChat_ != 0) {
            output.writeInt32(19, snapChat_);
        }
        if (msgCase_ == 20) {
            output.V0(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            output.V0(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            output.V0(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            output.V0(23, (ShareTagMessage) msg_);
        }
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, notice_);
        }
        if (msgCase_ == 25) {
            output.V0(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            output.V0(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            output.writeMessage(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            output.V0(29, (UnReadCountMessage) msg_);
        }
        // Map field 30 is written here, between fields 29 and 31, to keep field-number order. An
        // empty map writes nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExt(),
                        DefaultEntryHolder.defaultEntry,
                        30);
        if (msgCase_ == 31) {
            output.writeMessage(31, (GameMessage) msg_);
        }
        if (msgCase_ == 32) {
            output.writeMessage(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            output.writeMessage(33, (StatMessage) msg_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Must stay in step with writeTo: every condition here has to match the one that decides
     * whether writeTo emits the same field, or the cached size will not match the bytes written
     * and length-prefixed output breaks. The size is computed once and stored in memoizedSize,
     * with -1 meaning not yet computed. Nothing here resets it, so changing the public fields
     * after the first call leaves a stale size.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, timestamp_);
        }
        if (msgCase_ == 6) {
            size += CodedOutputStream
                    .K(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            size += CodedOutputStream
                    .K(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            size += CodedOutputStream
                    .K(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            size += CodedOutputStream
                    .K(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            size += CodedOutputStream
                    .K(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            size += CodedOutputStream
                    .K(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            size += CodedOutputStream
                    .K(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            size += CodedOutputStream
                    .computeMessageSize(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            size += CodedOutputStream
                    .K(18, (SensitiveWordMessage) msg_);
        }
        if (snapChat_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(19, snapChat_);
        }
        if (msgCase_ == 20) {
            size += CodedOutputStream
                    .K(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            size += CodedOutputStream
                    .K(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            size += CodedOutputStream
                    .K(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            size += CodedOutputStream
                    .K(23, (ShareTagMessage) msg_);
        }
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, notice_);
        }
        if (msgCase_ == 25) {
            size += CodedOutputStream
                    .K(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            size += CodedOutputStream
                    .K(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            size += CodedOutputStream
                    .computeMessageSize(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            size += CodedOutputStream
                    .K(29, (UnReadCountMessage) msg_);
        }
        // Each map entry is turned into a MapEntry under field 30 so its size is counted the same
        // way serializeStringMapTo writes it. This creates one object per entry on every uncached
        // call.
        for (java.util.Map.Entry<String, String> entry
                : internalGetExt().i().entrySet()) {
            MapEntry<String, String>
                    ext__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(30, ext__);
        }
        if (msgCase_ == 31) {
            size += CodedOutputStream
                    .computeMessageSize(31, (GameMessage) msg_);
        }
        if (msgCase_ == 32) {
            size += CodedOutputStream
                    .computeMessageSize(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            size += CodedOutputStream
                    .computeMessageSize(33, (StatMessage) msg_);
        }
        // Unknown fields are counted here because writeTo always writes them last.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * A result of 0 cannot be told apart from "not computed", so a message whose hash comes out as
     * 0 is hashed again on every call. Each field number is mixed in before its value, so equal
     * values in different fields still give different hashes.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + 2;
        // getFrom decodes from_ to a String when needed, so hashing a parsed message fills the
        // String cache the same way getFrom does.
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getTo().hashCode();
        hash = (37 * hash) + 4;
        // Internal.hashLong folds the 64-bit timestamp into an int by XOR-ing its high and low
        // halves. For example, 1L and 1L << 32 both hash to 1.
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getSnapChat();
        hash = (37 * hash) + 24;
        hash = (53 * hash) + getNotice().hashCode();
        // The map is mixed in only when it is non-empty, so an empty ext map hashes the same as
        // one that was never set.
        if (!internalGetExt().i().isEmpty()) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + internalGetExt().hashCode();
        }
        switch (msgCase_) {
            case 6:
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getTextMsg().hashCode();
                break;
            case 7:
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getPicMessage().hashCode();
                break;
            case 8:
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getPicMessages().hashCode();
                break;
            case 9:
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getVideoMessage().hashCode();
                break;
            case 10:
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getVoiceMessage().hashCode();
                break;
            case 11:
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getRepostMessge().hashCode();
                break;
            case 12:
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getExpressionMessage().hashCode();
                break;
            case 13:
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getUserExpressionMessage().hashCode();
                break;
            case 14:
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getUserCardMessage().hashCode();
                break;
            case 15:
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getFingerGuessMessage().hashCode();
                break;
            case 16:
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getRollDiceMessage().hashCode();
                break;
            case 17:
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getSoulmateCardMessage().hashCode();
                break;
            case 18:
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getSensitiveWordMessage().hashCode();
                break;
            case 20:
                hash = (37 * hash) + 20;
                hash = (53 * hash) + getSnapChatMessage().hashCode();
                break;
            case 21:
                hash = (37 * hash) + 21;
                hash = (53 * hash) + getExtChatMessage().hashCode();
                break;
            case 22:
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getVoiceChatMessage().hashCode();
                break;
            case 23:
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getShareTagMessage().hashCode();
                break;
            case 25:
                hash = (37 * hash) + 25;
                hash = (53 * hash) + getPositionMessage().hashCode();
                break;
            case 26:
                hash = (37 * hash) + 26;
                hash = (53 * hash) + getMusicMessage().hashCode();
                break;
            case 28:
                hash = (37 * hash) + 28;
                hash = (53 * hash) + getCommonMessage().hashCode();
                break;
            case 29:
                hash = (37 * hash) + 29;
                hash = (53 * hash) + getUnReadCountMessage().hashCode();
                break;
            case 31:
                hash = (37 * hash) + 31;
                hash = (53 * hash) + getGameMessage().hashCode();
                break;
            case 32:
                hash = (37 * hash) + 32;
                hash = (53 * hash) + getCallMessage().hashCode();
                break;
            case 33:
                hash = (37 * hash) + 33;
                hash = (53 * hash) + getStatMessage().hashCode();
                break;
            // With no oneof member set, or an unknown case, nothing is added, and the hash depends
            // only on the plain fields and unknown fields.
            case 0:
            default:
        }
        // Unknown fields are part of the hash, so two messages with the same known fields but
        // different unknown data hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled in the first time it is needed, for both this class and its
        // Builder. It backs reflective get/set by descriptor.
        return MessageProto.internal_static_com_cynevel_im_protos_MsgCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MsgCommand.class, Builder.class);
    }

    @Override
    public MapField internalGetMapField(
            int number) {
        // Reflection asks for map fields by number, and 30 (ext) is the only one. Any other number
        // is a caller error and throws.
        switch (number) {
            case 30:
                return internalGetExt();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

}
