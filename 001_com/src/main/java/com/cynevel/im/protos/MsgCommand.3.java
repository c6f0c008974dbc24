package com.cynevel.im.protos;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;

import app.message.MessageProto;

import java.io.IOException;

/**
 * Tag numbers in the parser are (field number << 3) | wire type. For example, 242 = 30 << 3 | 2 is
 * field 30, length-delimited, and 152 = 19 << 3 | 0 is field 19, varint. Each oneof case number
 * therefore equals its tag shifted right by 3.
 */
public final class MsgCommand extends GeneratedMessageV3 implements com.cynevel.im.protos.MsgCommandOrBuilder {

    /**
     * Built with the no-arg constructor, so every field holds its default, no oneof member is set
     * and extMap_ is null.
     */
    public static final MsgCommand defaultInstance = new MsgCommand();

    /**
     * parsePartialFrom delegates straight to the stream constructor. Any exception it throws
     * already carries the partial message.
     */
    public static final Parser<MsgCommand> PARSER = new AbstractParser<com.cynevel.im.protos.MsgCommand>() {
        public com.cynevel.im.protos.MsgCommand parsePartialFrom(CodedInputStream input,
                                                              ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new com.cynevel.im.protos.MsgCommand(input, extensionRegistry);
        }
    };

    /**
     * Identifies the active member of the "msg" oneof. 0 means none is set; otherwise it equals
     * that member's field number (6 for TextMsg, 33 for StatMessage), and msg_ holds an object of
     * that member's type. The casts in the parsing constructor depend on these two fields being
     * updated together.
     */
    public int msgCase_ = 0;
    /**
     * Holds the value of whichever oneof member msgCase_ names. It is null while msgCase_ is 0.
     */
    public Object msg_;
    public int type_;
    public long timestamp_;
    public int snapChat_;

    public volatile Object notice_;

    /**
     * Only the parsing constructor creates this map, when the first field-30 entry is read. The
     * no-arg constructor and any input without such an entry leave it null.
     */
    public MapField<String, String> extMap_;

    public volatile Object from_;

    public volatile Object to_;

    /**
     * Creates the map entry prototype on first use of this holder. Both key and value are strings
     * defaulting to "".
     */
    public static final class DefaultEntryHolder {
        public static final MapEntry<
                String, String> defaultEntry =
                MapEntry
                        .newDefaultInstance(MessageProto.messageEntryDescriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    public MsgCommand() {
        type_ = 0;
        from_ = "";
        to_ = "";
        timestamp_ = 0L;
        snapChat_ = 0;

        notice_ = "";

    }

    // Reads tagged fields until the end of input; fields of the "msg" oneof merge into an existing value of the same case.
    public MsgCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the defaults first, so any field absent from the input keeps "" or 0.
        this();
        // A null registry throws NullPointerException before any input is read.
        if (extensionRegistry == null) {
            throw null;
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        // Only bit 0x40000000 is used here. It records whether extMap_ has been created during
        // this parse, so later map entries add to the same map.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                // readTag returns 0 at end of input, which case 0 turns into loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Returns false for an end-group tag, which ends this message. Any other
                        // unmatched tag is read and kept in unknownFields, so fields this class
                        // does not model survive a re-serialization.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The raw number is stored without checking it against the enum, so values
                        // unknown to this code are kept as they are.
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    case 18: {
                        // Rejects invalid UTF-8 with InvalidProtocolBufferException rather than
                        // replacing the bad bytes.
                        String s = input.readStringRequireUtf8();

                        from_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        to_ = s;
                        break;
                    }
                    case 32: {

                        // Varint-encoded. A negative timestamp takes 10 bytes on the wire.
                        timestamp_ = input.readInt64();
                        break;
                    }
                    case 50: {

                        TextMsg.Builder subBuilder = null;
                        // The cast is valid only because msgCase_ == 6 is set in the same step as
                        // msg_ becomes a TextMsg. If another member was read earlier, it is
                        // dropped and replaced, so the last oneof member in the input wins.
                        if (msgCase_ == 6) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        // The nested message is bounded by the stream's recursion limit, like
                        // every readMessage call below.
                        msg_ =
                                input.readMessage(TextMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            // When the same member occurs twice, the later occurrence merges into
                            // the earlier one instead of replacing it, which follows protobuf's
                            // rule for repeated embedded messages.
                            subBuilder.mergeTextMsg((TextMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // The case is set only after the read succeeds, so a failed read never
                        // leaves msgCase_ naming a value of the wrong type.
                        msgCase_ = 6;
                        break;
                    }
                    case 58: {
                        PicMessage.PicMessageBuilder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergePicMessage((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    case 66: {
                        PicMessages.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((PicMessages) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessages.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPicMessages((PicMessages) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    case 74: {
                        VideoMessage.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((VideoMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VideoMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeVideoMessage((VideoMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    case 82: {
                        VoiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((VoiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeVoiceMessage((VoiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    case 90: {
                        RepostMessge.RepostMessgeBuilder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((RepostMessge) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(RepostMessge.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromRepost((RepostMessge) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    case 98: {
                        ExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((ExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeExpression((ExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    case 106: {
                        UserExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((UserExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeExpression((UserExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    case 114: {
                        UserCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((UserCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeUserCard((UserCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    case 122: {

                        FingerGuessMessage.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FingerGuessMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(FingerGuessMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage((FingerGuessMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    case 130: {

                        RollDiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((RollDiceMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RollDiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage((RollDiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    case 138: {

                        SoulmateCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((SoulmateCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SoulmateCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage((SoulmateCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    case 146: {

                        SensitiveWordMessage.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((SensitiveWordMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SensitiveWordMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeSensitiveWordMessage((SensitiveWordMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    case 152: {

                        // Field 19 is a plain int32 kept outside the oneof. It is separate from
                        // field 20 (SnapChatMessage), which is a oneof member.
                        snapChat_ = input.readInt32();
                        break;
                    }
                    case 162: {

                        SnapChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SnapChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SnapChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage((SnapChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    case 170: {

                        ExtChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((ExtChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExtChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage((ExtChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    case 178: {

                        VoiceChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((VoiceChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage((VoiceChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    case 186: {

                        ShareTagMessage.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ShareTagMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ShareTagMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeShareTagMessage((ShareTagMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Field 24 (24 << 3 | 2 = 194) is a string field kept outside the oneof, even
                    // though it sits among the oneof members in tag order.
                    case 194: {
                        String s = input.readStringRequireUtf8();

                        notice_ = s;
                        break;
                    }
                    case 202: {

                        PositionMessage.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((PositionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PositionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergePosition((PositionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                    case 210: {

                        MusicMessage.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((MusicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(MusicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFields((MusicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    case 226: {

                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CommonMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    case 234: {

                        UnReadCountMessage.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((UnReadCountMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UnReadCountMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage((UnReadCountMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    case 242: {
                        // The map is created lazily on the first entry. Later entries in the same
                        // parse reuse it instead of replacing it.
                        if (!((mutable_bitField0_ & 0x40000000) == 0x40000000)) {
                            extMap_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x40000000;
                        }
                        // Each entry arrives as its own length-delimited message. A missing key or
                        // value takes "" from the default entry.
                        MapEntry<String, String> extMap
                                = input.readMessage(
                                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // A repeated key overwrites the earlier entry, so the last value in the
                        // input wins.
                        extMap_.getMutableMap().put(extMap.getKey(),extMap.getValue());
                        break;
                    }

                    case 250: {

                        GameMessage.Builder subBuilder = null;
                        if (msgCase_ == 31) {
                            subBuilder = ((GameMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(GameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeGameMessage((GameMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 31;
                        break;
                    }
                    case 258: {

                        CallMessage.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((CallMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CallMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromMessage((CallMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    case 266: {

                        StatMessage.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((StatMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(StatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessage((StatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partially parsed message so callers can inspect the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type, with the
            // partial message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. The unfinished message attached above is this
            // same object, so it also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public com.cynevel.im.protos.MsgCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The default instance has nothing to copy, so it gets a fresh builder and the merge is
     * skipped.
     */
    public MsgCommand.Builder toBuilder() {
        return this == defaultInstance ? new MsgCommand.Builder() : new MsgCommand.Builder().mergeFrom(this);
    }

    public MsgCommand.Builder newBuilderForType() {
        return newBuilder();
    }

    public MsgCommand.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new MsgCommand.Builder(parent);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(java.io.InputStream input)
            throws IOException {
        // Goes through parseWithIOException so that a plain I/O failure reaches the caller as
        // IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Same as the one-argument form, with the given registry passed on to nested messages.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable counterpart of MsgCommand. Each oneof member has its own SingleFieldBuilderV3,
     * created only when first requested.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder> implements MsgCommandOrBuilder {
        public SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        public SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        public SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        public Object msg_;
        public int bitField0_;
        public SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        public long timestamp_;
        public SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
        public SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;
        public SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_;
        public SingleFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> picMessageBuilder_;
        public SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder> gameMessageBuilder_;
        public SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        public SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        public SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        public SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;
        public SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        public int snapChat_;
        public SingleFieldBuilderV3<RepostMessge, RepostMessge.RepostMessgeBuilder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        public SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        public MapField<String, String> extMap_;
        public SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        public SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        public SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        public SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        public SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder_;
        public SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        public SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        public SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        /**
         * Same invariant as the message: 0 means no oneof member is set. Otherwise msg_ or that
         * member's field builder holds the value.
         */
        public int msgCase_ = 0;
        /**
         * These defaults match the message's no-arg constructor, so an untouched builder
         * corresponds to the default instance.
         */
        public int type_ = 0;
        public Object from_ = "";
        public Object to_ = "";
        public Object notice_ = "";

        // Each field builder getter switches the "msg" oneof to its case and creates the builder on first use.
        private SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> getSoulmateCardMessageFieldBuilder() {
            if (soulmateCardMessageBuilder_ == null) {
                if (msgCase_ != 17) {
                    msg_ = SoulmateCardMessage.getDefaultInstance();
                }
                // isClean() and the parent link let edits made through the child builder mark this
                // builder as changed.
                soulmateCardMessageBuilder_ = new SingleFieldBuilderV3<>((SoulmateCardMessage) msg_, getParentForChildren(), isClean());
                // From here on the value lives only in the field builder, so msg_ must not be read
                // for this member.
                msg_ = null;
            }
            // Set on every call, not only on creation, so fetching the builder always makes this
            // member the selected one.
            msgCase_ = 17;
            // Notifies the parent that this builder changed, because the case may have switched.
            onChanged();
            return soulmateCardMessageBuilder_;
        }

        /**
         * Same lazy pattern as the other field builder getters, for case 33.
         */
        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> getStatMessageFieldBuilder() {
            if (statMessageBuilder_ == null) {
                if (msgCase_ != 33) {
                    msg_ = StatMessage.getDefaultInstance();
                }
                statMessageBuilder_ = new SingleFieldBuilderV3<>((StatMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 33;
            onChanged();
            return statMessageBuilder_;
        }

        /**
         * Same lazy pattern, for case 6. A TextMsg already in msg_ is carried into the new
         * builder.
         */
        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> getTextMsgFieldBuilder() {
            if (textMsgBuilder_ == null) {
                if (msgCase_ != 6) {
                    msg_ = TextMsg.getDefaultInstance();
                }
                textMsgBuilder_ = new SingleFieldBuilderV3<>((TextMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 6;
            onChanged();
            return textMsgBuilder_;
        }

        /**
         * Same lazy pattern, for case 29.
         */
        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> getUnReadCountMessageFieldBuilder() {
            if (unReadCountMessageBuilder_ == null) {
                if (msgCase_ != 29) {
                    msg_ = UnReadCountMessage.getDefaultInstance();
                }
                unReadCountMessageBuilder_ = new SingleFieldBuilderV3<>((UnReadCountMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 29;
            onChanged();
            return unReadCountMessageBuilder_;
        }
    }
}
