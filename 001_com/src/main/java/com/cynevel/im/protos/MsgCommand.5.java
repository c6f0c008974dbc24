package com.cynevel.im.protos;

import app.message.MessageProto;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;

import java.io.IOException;

/**
 * Wire message with scalar fields, a string map at field number 30 and a "msg" oneof. The oneof's
 * field number selects which payload type the held msg_ object is.
 */
public final class MsgCommand extends
        GeneratedMessageV3 implements
        MsgCommandOrBuilder {

    /**
     * parsePartialFrom does not check that required sub-fields are set. Callers that need a
     * complete message must validate it, for example through Builder.build().
     */
    public static final Parser<MsgCommand> PARSER = new AbstractParser<MsgCommand>() {
        @Override
        public MsgCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MsgCommand(input, extensionRegistry);
        }
    };

    public int type_;
    /**
     * Declared as Object so that either the String or its UTF-8 ByteString form can be held. The
     * builder's mergeFrom copies this raw object as is. Volatile makes a replaced reference
     * visible to other threads.
     */
    public volatile Object from_;
    public volatile Object to_;
    public volatile Object notice_;

    /**
     * Each oneof payload lives either directly in msg_ or, once created, in its
     * SingleFieldBuilderV3. While a field builder exists, the getters read from it and not from
     * msg_, so both paths must keep msgCase_ in step.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<MsgCommand.Builder> implements
            MsgCommandOrBuilder {

        public SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        public SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        public SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        // Message currently held by the "msg" oneof
        public Object msg_;
        public int bitField0_;
        public SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_;
        public SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;
        public SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_;
        public SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder> gameMessageBuilder_;
        public SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_;
        public SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_;
        public SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_;
        public SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_;
        public SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        public SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        public SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        public SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        public SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        public SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        // Field number of the message set in the "msg" oneof, 0 when none is set
        public int msgCase_ = 0;
        public int type_ = 0;
        /**
         * Starts as "" rather than null. mergeFrom and the getters treat the empty string as "not
         * set", because proto3 strings carry no presence bit.
         */
        public Object from_ = "";
        public Object to_ = "";
        public Object notice_ = "";

        /**
         * The oneof is reset only when field 22 is the current case. Clearing a field that is not
         * selected leaves another payload untouched.
         */
        public MsgCommand.Builder clearVoiceChatMessage() {
            if (voiceChatMessageBuilder_ == null) {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // No onChanged() on this path, because the field builder's clear() reports the
                // change to this builder itself.
                voiceChatMessageBuilder_.clear();
            }
            return this;
        }

        public VoiceMessage.Builder getVoiceMessageBuilder() {
            return getVoiceMessageFieldBuilder().getBuilder();
        }

        /**
         * Null is checked here only on the direct path. SingleFieldBuilderV3.setMessage rejects
         * null on its own.
         */
        public MsgCommand.Builder setMusicMessage(MusicMessage value) {
            if (musicMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                musicMessageBuilder_.setMessage(value);
            }
            // Set after both paths. Any previous payload in the oneof is dropped: set a pic
            // message (7), then a music message (26), and msgCase_ is 26 with the pic gone.
            msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder clearVoiceMessage() {
            if (voiceMessageBuilder_ == null) {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                voiceMessageBuilder_.clear();
            }
            return this;
        }

        public MsgCommand.Builder setNotice(String value) {
            // An empty string is accepted. However, mergeFrom never copies an empty notice from
            // another message, so "" cannot clear a notice by merging.
            if (value == null) {
                throw new NullPointerException();
            }
            notice_ = value;
            onChanged();
            return this;
        }

        @Override
        public MsgCommand.Builder clone() {
            return super.clone();
        }

        public MsgCommand.Builder setNoticeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the String
            // form of notice_ can always be decoded later.
            checkByteStringIsUtf8(value);
            notice_ = value;
            onChanged();
            return this;
        }

        public CallMessage.Builder getCallMessageBuilder() {
            return getCallMessageFieldBuilder().getBuilder();
        }

        /**
         * Stores a built snapshot. Later edits to builderForValue are not seen here. build()
         * throws if that builder is missing required fields.
         */
        public MsgCommand.Builder setPicMessage(PicMessage.Builder builderForValue) {
            if (picMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 7;
            return this;
        }

        public MsgCommand.Builder setPicMessage(PicMessage value) {
            if (picMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                picMessageBuilder_.setMessage(value);
            }
            msgCase_ = 7;
            return this;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The reflection accessor table is initialised on first use and shared by all builders
            // of this type.
            return MessageProto.internal_static_com_cynevel_im_protos_MsgCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MsgCommand.class, MsgCommand.Builder.class);
        }

        public CommonMessage.Builder getCommonMessageBuilder() {
            return getCommonMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeCallMessage(CallMessage value) {
            if (callMessageBuilder_ == null) {
                // Merging only happens when a call message is already selected and is not the
                // shared default instance. Merging into the default instance would give the same
                // fields as value, so value is stored directly.
                if (msgCase_ == 32 && msg_ != CallMessage.getDefaultInstance()) {
                    // buildPartial keeps the merge from failing on missing required fields. Those
                    // are checked only by build().
                    msg_ = CallMessage.newBuilder((CallMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 32) {
                    callMessageBuilder_.mergeFrom(value);
                }
                callMessageBuilder_.setMessage(value);
            }
            msgCase_ = 32;
            return this;
        }

        public MsgCommand.Builder setPicMessages(PicMessages.Builder builderForValue) {
            if (picMessagesBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessagesBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 8;
            return this;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(int number) {
            // Field 30 is the only map field of this message. Any other number passed here is a
            // programming error.
            if (number != 30) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetExtMap();
        }

        public MsgCommand.Builder mergeCommonMessage(CommonMessage value) {
            if (commonMessageBuilder_ == null) {
                // Same rule as mergeCallMessage: a payload of another case, or the default
                // instance, is replaced by value rather than merged into.
                if (msgCase_ == 28 && msg_ != CommonMessage.getDefaultInstance()) {
                    msg_ = CommonMessage.newBuilder((CommonMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 28) {
                    commonMessageBuilder_.mergeFrom(value);
                }
                commonMessageBuilder_.setMessage(value);
            }
            msgCase_ = 28;
            return this;
        }

        public MsgCommand.Builder setPicMessages(PicMessages value) {
            if (picMessagesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                picMessagesBuilder_.setMessage(value);
            }
            msgCase_ = 8;
            return this;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMutableMapField(int number) {
            if (number != 30) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetMutableExtMap();
        }

        @Override
        public MsgCommand getDefaultInstanceForType() {
            return MsgCommand.getDefaultInstance();
        }

        public MsgCommand.Builder mergeExpressionMessage(ExpressionMessage value) {
            if (expressionMessageBuilder_ == null) {
                if (msgCase_ == 12 && msg_ != ExpressionMessage.getDefaultInstance()) {
                    msg_ = ExpressionMessage.newBuilder((ExpressionMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 12) {
                    expressionMessageBuilder_.mergeFrom(value);
                }
                expressionMessageBuilder_.setMessage(value);
            }
            msgCase_ = 12;
            return this;
        }

        public MsgCommand.Builder setPositionMessage(PositionMessage.Builder builderForValue) {
            if (positionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                positionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 25;
            return this;
        }

        public MsgCommand.Builder mergeExtChatMessage(ExtChatMessage value) {
            if (extChatMessageBuilder_ == null) {
                if (msgCase_ == 21 && msg_ != ExtChatMessage.getDefaultInstance()) {
                    msg_ = ExtChatMessage.newBuilder((ExtChatMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 21) {
                    extChatMessageBuilder_.mergeFrom(value);
                }
                extChatMessageBuilder_.setMessage(value);
            }
            msgCase_ = 21;
            return this;
        }

        public MsgCommand.Builder setPositionMessage(PositionMessage value) {
            if (positionMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                positionMessageBuilder_.setMessage(value);
            }
            msgCase_ = 25;
            return this;
        }

        public ExpressionMessage.Builder getExpressionMessageBuilder() {
            return getExpressionMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeFingerGuessMessage(FingerGuessMessage value) {
            if (fingerGuessMessageBuilder_ == null) {
                if (msgCase_ == 15 && msg_ != FingerGuessMessage.getDefaultInstance()) {
                    msg_ = FingerGuessMessage.newBuilder((FingerGuessMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 15) {
                    fingerGuessMessageBuilder_.mergeFrom(value);
                }
                fingerGuessMessageBuilder_.setMessage(value);
            }
            msgCase_ = 15;
            return this;
        }

        @Override
        public MsgCommand.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public MsgCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // If parsing fails partway, the fields read so far are still merged in the finally
            // block before the exception propagates. The builder keeps partial content after an
            // error.
            MsgCommand parsedMessage = null;
            try {
                parsedMessage = MsgCommand.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MsgCommand) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the stream itself failed, rather than
                // the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public MsgCommand.Builder setRepostMessge(RepostMessge.Builder builderForValue) {
            if (repostMessgeBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                repostMessgeBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 11;
            return this;
        }

        public ExtChatMessage.Builder getExtChatMessageBuilder() {
            return getExtChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public MsgCommand.Builder mergeFrom(Message other) {
            // A MsgCommand takes the typed merge below. Any other Message falls back to the
            // descriptor-driven merge of the superclass.
            if (other instanceof MsgCommand) {
                return mergeFrom((MsgCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public MsgCommand.Builder setRepostMessge(RepostMessge value) {
            if (repostMessgeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                repostMessgeBuilder_.setMessage(value);
            }
            msgCase_ = 11;
            return this;
        }

        public MsgCommand.Builder mergeFrom(MsgCommand other) {
            // The shared default instance has no set fields, so it is skipped by identity without
            // any work.
            if (other == MsgCommand.getDefaultInstance()) {
                return this;
            }
            // Proto3 scalars merge only when non-default. Merging cannot reset a field to 0 or "".
            // For example, this type 3 merged with other type 0 stays 3.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getFrom().isEmpty()) {
                // Copies the raw String or ByteString object without converting it. This avoids a
                // UTF-8 decode or encode.
                from_ = other.from_;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                to_ = other.to_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getSnapChat() != 0) {
                setSnapChat(other.getSnapChat());
            }
            if (!other.getNotice().isEmpty()) {
                notice_ = other.notice_;
                onChanged();
            }
            // Keys present in other overwrite the same keys here. Keys only present here are kept.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            // A payload of the same case is merged field by field. A payload of a different case
            // replaces the current one. NOT_SET (default) leaves the current payload as it is.
            switch (other.getMsgCase()) {
                case TEXTMSG: {
                    mergeTextMsg(other.getTextMsg());
                    break;
                }
                case PICMESSAGE: {
                    mergePicMessage(other.getPicMessage());
                    break;
                }
                case PICMESSAGES: {
                    mergePicMessages(other.getPicMessages());
                    break;
                }
                case VIDEOMESSAGE: {
                    mergeVideoMessage(other.getVideoMessage());
                    break;
                }
                case VOICEMESSAGE: {
                    mergeVoiceMessage(other.getVoiceMessage());
                    break;
                }
                case REPOSTMESSGE: {
                    mergeRepostMessge(other.getRepostMessge());
                    break;
                }
                case EXPRESSIONMESSAGE: {
                    mergeExpressionMessage(other.getExpressionMessage());
                    break;
                }
                case USEREXPRESSIONMESSAGE: {
                    mergeUserExpressionMessage(other.getUserExpressionMessage());
                    break;
                }
                case USERCARDMESSAGE: {
                    mergeUserCardMessage(other.getUserCardMessage());
                    break;
                }
                case FINGERGUESSMESSAGE: {
                    mergeFingerGuessMessage(other.getFingerGuessMessage());
                    break;
                }
                case ROLLDICEMESSAGE: {
                    mergeRollDiceMessage(other.getRollDiceMessage());
                    break;
                }
                case SOULMATECARDMESSAGE: {
                    mergeSoulmateCardMessage(other.getSoulmateCardMessage());
                    break;
                }
                case SENSITIVEWORDMESSAGE: {
                    mergeSensitiveWordMessage(other.getSensitiveWordMessage());
                    break;
                }
                case SNAPCHATMESSAGE: {
                    mergeSnapChatMessage(other.getSnapChatMessage());
                    break;
                }
                case EXTCHATMESSAGE: {
                    mergeExtChatMessage(other.getExtChatMessage());
                    break;
                }
                case VOICECHATMESSAGE: {
                    mergeVoiceChatMessage(other.getVoiceChatMessage());
                    break;
                }
                case SHARETAGMESSAGE: {
                    mergeShareTagMessage(other.getShareTagMessage());
                    break;
                }
                case POSITIONMESSAGE: {
                    mergePositionMessage(other.getPositionMessage());
                    break;
                }
                case MUSICMESSAGE: {
                    mergeMusicMessage(other.getMusicMessage());
                    break;
                }
                case COMMONMESSAGE: {
                    mergeCommonMessage(other.getCommonMessage());
                    break;
                }
                case UNREADCOUNTMESSAGE: {
                    mergeUnReadCountMessage(other.getUnReadCountMessage());
                    break;
                }
                case GAMEMESSAGE: {
                    mergeGameMessage(other.getGameMessage());
                    break;
                }
                case CALLMESSAGE: {
                    mergeCallMessage(other.getCallMessage());
                    break;
                }
                case STATMESSAGE: {
                    mergeStatMessage(other.getStatMessage());
                    break;
                }
                default:
                    break;
            }
            // Unknown fields from other are kept, so data from newer senders survives a merge and
            // re-serialisation.
            mergeUnknownFields(other.unknownFields);
            // Called once more after all fields, so listeners see the merge even when only the map
            // or unknown fields changed.
            onChanged();
            return this;
        }

        /**
         * Like the other builder-taking setters, this stores a built snapshot and switches the
         * oneof to case 16.
         */
        public MsgCommand.Builder setRollDiceMessage(RollDiceMessage.Builder builderForValue) {
            if (rollDiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                rollDiceMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 16;
            return this;
        }

        public FingerGuessMessage.Builder getFingerGuessMessageBuilder() {
            return getFingerGuessMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeGameMessage(GameMessage value) {
            if (gameMessageBuilder_ == null) {
                if (msgCase_ == 31 && msg_ != GameMessage.getDefaultInstance()) {
                    msg_ = GameMessage.newBuilder((GameMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 31) {
                    gameMessageBuilder_.mergeFrom(value);
                }
                gameMessageBuilder_.setMessage(value);
            }
            msgCase_ = 31;
            return this;
        }

        public MsgCommand.Builder setRollDiceMessage(RollDiceMessage value) {
            if (rollDiceMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                rollDiceMessageBuilder_.setMessage(value);
            }
            msgCase_ = 16;
            return this;
        }

        @Override
        public boolean containsExtMap(String key) {
            // Null keys are rejected up front because the map holds no null keys. This also gives
            // callers a clear NullPointerException.
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        public MsgCommand.Builder mergeMusicMessage(MusicMessage value) {
            if (musicMessageBuilder_ == null) {
                // Merges only into an existing non-default music payload. Otherwise value becomes
                // the payload and any other case is dropped.
                if (msgCase_ == 26 && msg_ != MusicMessage.getDefaultInstance()) {
                    msg_ = MusicMessage.newBuilder((MusicMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 26) {
                    musicMessageBuilder_.mergeFrom(value);
                }
                musicMessageBuilder_.setMessage(value);
            }
            msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(SensitiveWordMessage.Builder builderForValue) {
            if (sensitiveWordMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sensitiveWordMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 18;
            return this;
        }

        public GameMessage.Builder getGameMessageBuilder() {
            return getGameMessageFieldBuilder().getBuilder();
        }

        /**
         * Case 7 is shared with both setPicMessage overloads, so a merge after a set combines the
         * two.
         */
        public MsgCommand.Builder mergePicMessage(PicMessage value) {
            if (picMessageBuilder_ == null) {
                if (msgCase_ == 7 && msg_ != PicMessage.getDefaultInstance()) {
                    msg_ = PicMessage.newBuilder((PicMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 7) {
                    picMessageBuilder_.mergeFrom(value);
                }
                picMessageBuilder_.setMessage(value);
            }
            msgCase_ = 7;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(SensitiveWordMessage value) {
            if (sensitiveWordMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sensitiveWordMessageBuilder_.setMessage(value);
            }
            msgCase_ = 18;
            return this;
        }

        @Override
        public MsgCommand.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        public MsgCommand.Builder mergePicMessages(PicMessages value) {
            if (picMessagesBuilder_ == null) {
                if (msgCase_ == 8 && msg_ != PicMessages.getDefaultInstance()) {
                    msg_ = PicMessages.newBuilder((PicMessages) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 8) {
                    picMessagesBuilder_.mergeFrom(value);
                }
                picMessagesBuilder_.setMessage(value);
            }
            msgCase_ = 8;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(ShareTagMessage.Builder builderForValue) {
            if (shareTagMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                shareTagMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 23;
            return this;
        }

        @Override
        public MsgCommand build() {
            // buildPartial never checks required fields. This check turns a missing one into an
            // UninitializedMessageException instead of returning an incomplete message.
            MsgCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public MusicMessage.Builder getMusicMessageBuilder() {
            return getMusicMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergePositionMessage(PositionMessage value) {
            if (positionMessageBuilder_ == null) {
                if (msgCase_ == 25 && msg_ != PositionMessage.getDefaultInstance()) {
                    msg_ = PositionMessage.newBuilder((PositionMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 25) {
                    positionMessageBuilder_.mergeFrom(value);
                }
                positionMessageBuilder_.setMessage(value);
            }
            msgCase_ = 25;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(ShareTagMessage value) {
            if (shareTagMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                shareTagMessageBuilder_.setMessage(value);
            }
            msgCase_ = 23;
            return this;
        }

        @Override
        public CallMessage getCallMessage() {
            // Returns the default instance, never null, when another case or no case is set.
            // Presence must therefore be tested through the oneof case, not by comparing against
            // null.
            if (callMessageBuilder_ == null) {
                if (msgCase_ == 32) {
                    return (CallMessage) msg_;
                }
                return CallMessage.getDefaultInstance();
            }
            if (msgCase_ == 32) {
                return callMessageBuilder_.getMessage();
            }
            return CallMessage.getDefaultInstance();
        }

        @Override
        public CallMessageOrBuilder getCallMessageOrBuilder() {
            // With a field builder, this returns its live view, which changes as the nested
            // builder is edited. Without one, it returns the stored message.
            if ((msgCase_ == 32) && (callMessageBuilder_ != null)) {
                return callMessageBuilder_.getMessageOrBuilder();
            }
            if (msgCase_ == 32) {
                return (CallMessage) msg_;
            }
            return CallMessage.getDefaultInstance();
        }

        @Override
        public CommonMessage getCommonMessage() {
            // Same rule as getCallMessage: when case 28 is not selected, the result is the default
            // instance.
            if (commonMessageBuilder_ == null) {
                if (msgCase_ == 28) {
                    return (CommonMessage) msg_;
                }
                return CommonMessage.getDefaultInstance();
            }
            if (msgCase_ == 28) {
                return commonMessageBuilder_.getMessage();
            }
            return CommonMessage.getDefaultInstance();
        }
    }
}
