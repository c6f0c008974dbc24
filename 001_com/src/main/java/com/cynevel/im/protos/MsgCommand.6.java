package com.cynevel.im.protos;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;
import lib.proto.runtime.FieldBuilder;
import java.util.Map;

/**
 * Protobuf message class for a chat command; only its Builder is shown here, and every getter in
 * it reads builder state without changing what gets sent.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {

    /**
     * Mutable builder for MsgCommand. Its getters never return null for a message field: a field
     * that is not the active oneof case yields its type's default instance.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder> implements MsgCommandOrBuilder {

        // Number of the oneof field that is set, and the value it holds.
        public int msgCase_ = 0;
        /**
         * Read only while the active case's field builder is null. Once that builder exists, the
         * getters ignore msg_ and take the value from the builder. Each cast below trusts msgCase_
         * to match msg_'s real class, so a mismatch surfaces as a ClassCastException.
         */
        public Object msg_;
        /**
         * Raw enum number. It is kept even when Type has no constant for it, so getTypeValue can
         * return numbers that getType reports as UNRECOGNIZED.
         */
        public int type_ = 0;
        /**
         * from_, to_ and notice_ each hold either a String or a ByteString. The getters below swap
         * the cached form on demand, so neither type can be assumed when reading the field
         * directly.
         */
        public Object from_ = "";
        public Object to_ = "";
        public Object notice_ = "";
        public int snapChat_;
        public long timestamp_;
        /**
         * One field builder per oneof member, each null until created. A non-null builder takes
         * over from msg_ only while msgCase_ equals that member's number.
         */
        public FieldBuilder<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder;

        public FieldBuilder<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> picMessageBuilder;

        public FieldBuilder<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder;

        public FieldBuilder<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder;

        public FieldBuilder<RepostMessge, RepostMessge.RepostMessgeBuilder, RepostMessgeOrBuilder> repostMessgeBuilder;

        public FieldBuilder<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder;

        public FieldBuilder<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder;

        public FieldBuilder<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder;

        public FieldBuilder<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder;

        public FieldBuilder<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder;

        public FieldBuilder<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder;

        public FieldBuilder<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder;

        public FieldBuilder<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder;

        public FieldBuilder<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder;

        public FieldBuilder<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder;

        public FieldBuilder<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder;

        public FieldBuilder<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder;

        public FieldBuilder<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder;

        public FieldBuilder<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder;

        public FieldBuilder<GameMessage, GameMessage.Builder, GameMessageOrBuilder> gameMessageBuilder;

        public FieldBuilder<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder;

        @Override
        public MsgCase getMsgCase() {
            return MsgCase.forNumber(this.msgCase_);
        }

        @Override
        public CommonMessageOrBuilder getCommonMessageOrBuilder() {
            // Case 28. The same lookup rule as every other OrBuilder getter: the field builder
            // wins over msg_ when both could apply.
            if (this.msgCase_ == 28 && this.commonMessageBuilder != null) {
                return this.commonMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 28) {
                return (CommonMessage)this.msg_;
            }
            // Any other case, including 0, gives the default instance rather than null.
            return CommonMessage.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // One descriptor shared by all MsgCommand builders; it does not depend on which oneof
            // case is set.
            return im.message.proto.schema.MessageProtos.msgCommandDescriptor;
        }

        @Override
        public ExpressionMessage getExpressionMessage() {
            // Case 12. When the field builder is null, the value lives in msg_. The check order
            // differs from the OrBuilder getter below, but both return the same thing for every
            // combination of case and builder.
            if (this.expressionMessageBuilder == null) {
                if (this.msgCase_ == 12) {
                    return (ExpressionMessage)this.msg_;
                }

                return ExpressionMessage.getDefaultInstance();
            }
            // A field builder left over from another case is ignored here: only a msgCase_ of 12
            // reads it.
            if (this.msgCase_ == 12) {
                return this.expressionMessageBuilder.getMessage();
            }
            return ExpressionMessage.getDefaultInstance();
        }

        @Override
        public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
            // The declared type is only the OrBuilder interface. Callers must not cast the result
            // to ExpressionMessage, because with a field builder present it comes from
            // getMessageOrBuilder.
            if (this.msgCase_ == 12 && this.expressionMessageBuilder != null) {
                return this.expressionMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 12) {
                return (ExpressionMessage)this.msg_;
            }
            return ExpressionMessage.getDefaultInstance();
        }

        @Override
        public ExtChatMessage getExtChatMessage() {
            // Case 21, same lookup rule as getExpressionMessage.
            if (this.extChatMessageBuilder == null) {
                if (this.msgCase_ == 21) {
                    return (ExtChatMessage)this.msg_;
                }

                return ExtChatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 21) {
                return this.extChatMessageBuilder.getMessage();
            }
            return ExtChatMessage.getDefaultInstance();
        }

        @Override
        public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
            // Case 21, same lookup rule as getExpressionMessageOrBuilder.
            if (this.msgCase_ == 21 && this.extChatMessageBuilder != null) {
                return this.extChatMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 21) {
                return (ExtChatMessage)this.msg_;
            }
            return ExtChatMessage.getDefaultInstance();
        }

        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            // Kept for older callers; it returns exactly what getExtMapMap returns.
            return this.getExtMapMap();
        }

        @Override
        public int getExtMapCount() {
            return this.internalGetExt().i().size();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            return this.internalGetExt().i();
        }

        @Override
        public String getExtMapOrDefault(String key, String defaultValue) {
            // Null keys are rejected up front, even though a map lookup with a null key would
            // simply miss.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = this.internalGetExt().i();
            // The default is used only when the key is absent, never because of the stored value.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getExtMapOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = this.internalGetExt().i();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            // Thrown with no message, so the missing key is not reported to the caller.
            throw new IllegalArgumentException();
        }

        @Override
        public FingerGuessMessage getFingerGuessMessage() {
            // Case 15, same lookup rule as getExpressionMessage.
            if (this.fingerGuessMessageBuilder == null) {
                if (this.msgCase_ == 15) {
                    return (FingerGuessMessage)this.msg_;
                }

                return FingerGuessMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 15) {
                return this.fingerGuessMessageBuilder.getMessage();
            }
            return FingerGuessMessage.getDefaultInstance();
        }

        @Override
        public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
            // Case 15, same lookup rule as getExpressionMessageOrBuilder.
            if (this.msgCase_ == 15 && this.fingerGuessMessageBuilder != null) {
                return this.fingerGuessMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 15) {
                return (FingerGuessMessage)this.msg_;
            }
            return FingerGuessMessage.getDefaultInstance();
        }

        @Override
        public String getFrom() {
            Object ref = this.from_;
            // A getter that writes: the decoded String replaces the bytes in from_. Bytes that are
            // not valid UTF-8 are decoded with replacement characters, so a later getFromBytes
            // re-encodes that String and may not return the original bytes.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.from_ = s;
                return s;
            }

            return (String)ref;
        }

        @Override
        public ByteString getFromBytes() {
            Object ref = this.from_;
            // Caches the UTF-8 encoding in from_. Calling getFrom and getFromBytes alternately
            // re-converts each time, because each call overwrites the other's cached form.
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.from_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public GameMessage getGameMessage() {
            // Case 31, same lookup rule as getExpressionMessage.
            if (this.gameMessageBuilder == null) {
                if (this.msgCase_ == 31) {
                    return (GameMessage)this.msg_;
                }

                return GameMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 31) {
                return this.gameMessageBuilder.getMessage();
            }
            return GameMessage.getDefaultInstance();
        }

        @Override
        public GameMessageOrBuilder getGameMessageOrBuilder() {
            // Case 31, same lookup rule as getExpressionMessageOrBuilder.
            if (this.msgCase_ == 31 && this.gameMessageBuilder != null) {
                return this.gameMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 31) {
                return (GameMessage)this.msg_;
            }
            return GameMessage.getDefaultInstance();
        }

        @Override
        public MusicMessage getMusicMessage() {
            // Case 26, same lookup rule as getExpressionMessage.
            if (this.musicMessageBuilder == null) {
                if (this.msgCase_ == 26) {
                    return (MusicMessage)this.msg_;
                }

                return MusicMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 26) {
                return this.musicMessageBuilder.getMessage();
            }
            return MusicMessage.getDefaultInstance();
        }

        @Override
        public MusicMessageOrBuilder getMusicMessageOrBuilder() {
            if (this.msgCase_ == 26 && this.musicMessageBuilder != null) {
                return this.musicMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 26) {
                return (MusicMessage)this.msg_;
            }
            return MusicMessage.getDefaultInstance();
        }

        @Override
        public String getNotice() {
            Object ref = this.notice_;
            // Same String/ByteString caching as getFrom, applied to notice_.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.notice_ = s;
                return s;
            }

            return (String)ref;
        }

        @Override
        public ByteString getNoticeBytes() {
            Object ref = this.notice_;
            // Same caching as getFromBytes, applied to notice_.
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.notice_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public PicMessage getPicMessage() {
            // Case 7, same lookup rule as getExpressionMessage.
            if (this.picMessageBuilder == null) {
                if (this.msgCase_ == 7) {
                    return (PicMessage)this.msg_;
                }

                return PicMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 7) {
                return this.picMessageBuilder.getMessage();
            }
            return PicMessage.getDefaultInstance();
        }

        @Override
        public PicMessageOrBuilder getPicMessageOrBuilder() {
            if (this.msgCase_ == 7 && this.picMessageBuilder != null) {
                return this.picMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 7) {
                return (PicMessage)this.msg_;
            }
            return PicMessage.getDefaultInstance();
        }

        @Override
        public PicMessages getPicMessages() {
            // Case 8, same lookup rule as getExpressionMessage.
            if (this.picMessagesBuilder == null) {
                if (this.msgCase_ == 8) {
                    return (PicMessages)this.msg_;
                }

                return PicMessages.getDefaultInstance();
            }
            if (this.msgCase_ == 8) {
                return this.picMessagesBuilder.getMessage();
            }
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PicMessagesOrBuilder getPicMessagesOrBuilder() {
            if (this.msgCase_ == 8 && this.picMessagesBuilder != null) {
                return this.picMessagesBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 8) {
                return (PicMessages)this.msg_;
            }
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PositionMessage getPositionMessage() {
            // Case 25, same lookup rule as getExpressionMessage.
            if (this.positionMessageBuilder == null) {
                if (this.msgCase_ == 25) {
                    return (PositionMessage)this.msg_;
                }

                return PositionMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 25) {
                return this.positionMessageBuilder.getMessage();
            }
            return PositionMessage.getDefaultInstance();
        }

        @Override
        public PositionMessageOrBuilder getPositionMessageOrBuilder() {
            if (this.msgCase_ == 25 && this.positionMessageBuilder != null) {
                return this.positionMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 25) {
                return (PositionMessage)this.msg_;
            }
            return PositionMessage.getDefaultInstance();
        }

        @Override
        public RepostMessge getRepostMessge() {
            // Case 11, same lookup rule as getExpressionMessage.
            if (this.repostMessgeBuilder == null) {
                if (this.msgCase_ == 11) {
                    return (RepostMessge)this.msg_;
                }

                return RepostMessge.getDefaultInstance();
            }
            if (this.msgCase_ == 11) {
                return this.repostMessgeBuilder.getMessage();
            }
            return RepostMessge.getDefaultInstance();
        }

        @Override
        public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
            if (this.msgCase_ == 11 && this.repostMessgeBuilder != null) {
                return this.repostMessgeBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 11) {
                return (RepostMessge)this.msg_;
            }
            return RepostMessge.getDefaultInstance();
        }

        @Override
        public RollDiceMessage getRollDiceMessage() {
            // Case 16, same lookup rule as getExpressionMessage.
            if (this.rollDiceMessageBuilder == null) {
                if (this.msgCase_ == 16) {
                    return (RollDiceMessage)this.msg_;
                }

                return RollDiceMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 16) {
                return this.rollDiceMessageBuilder.getMessage();
            }
            return RollDiceMessage.getDefaultInstance();
        }

        @Override
        public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
            if (this.msgCase_ == 16 && this.rollDiceMessageBuilder != null) {
                return this.rollDiceMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 16) {
                return (RollDiceMessage)this.msg_;
            }
            return RollDiceMessage.getDefaultInstance();
        }

        @Override
        public SensitiveWordMessage getSensitiveWordMessage() {
            // Case 18, same lookup rule as getExpressionMessage.
            if (this.sensitiveWordMessageBuilder == null) {
                if (this.msgCase_ == 18) {
                    return (SensitiveWordMessage)this.msg_;
                }

                return SensitiveWordMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 18) {
                return this.sensitiveWordMessageBuilder.getMessage();
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        @Override
        public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
            if (this.msgCase_ == 18 && this.sensitiveWordMessageBuilder != null) {
                return this.sensitiveWordMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 18) {
                return (SensitiveWordMessage)this.msg_;
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        @Override
        public ShareTagMessage getShareTagMessage() {
            // Case 23, same lookup rule as getExpressionMessage.
            if (this.shareTagMessageBuilder == null) {
                if (this.msgCase_ == 23) {
                    return (ShareTagMessage)this.msg_;
                }

                return ShareTagMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 23) {
                return this.shareTagMessageBuilder.getMessage();
            }
            return ShareTagMessage.getDefaultInstance();
        }

        @Override
        public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
            if (this.msgCase_ == 23 && this.shareTagMessageBuilder != null) {
                return this.shareTagMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 23) {
                return (ShareTagMessage)this.msg_;
            }
            return ShareTagMessage.getDefaultInstance();
        }

        @Override
        public int getSnapChat() {
            // A plain int field outside the oneof, so it is independent of the SnapChatMessage
            // member, case 20.
            return this.snapChat_;
        }

        @Override
        public SnapChatMessage getSnapChatMessage() {
            // Case 20, same lookup rule as getExpressionMessage.
            if (this.snapChatMessageBuilder == null) {
                if (this.msgCase_ == 20) {
                    return (SnapChatMessage)this.msg_;
                }

                return SnapChatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 20) {
                return this.snapChatMessageBuilder.getMessage();
            }
            return SnapChatMessage.getDefaultInstance();
        }

        @Override
        public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
            if (this.msgCase_ == 20 && this.snapChatMessageBuilder != null) {
                return this.snapChatMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 20) {
                return (SnapChatMessage)this.msg_;
            }
            return SnapChatMessage.getDefaultInstance();
        }

        @Override
        public SoulmateCardMessage getSoulmateCardMessage() {
            // Case 17, same lookup rule as getExpressionMessage.
            if (this.soulmateCardMessageBuilder == null) {
                if (this.msgCase_ == 17) {
                    return (SoulmateCardMessage)this.msg_;
                }

                return SoulmateCardMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 17) {
                return this.soulmateCardMessageBuilder.getMessage();
            }
            return SoulmateCardMessage.getDefaultInstance();
        }

        @Override
        public SoulmateCardMessageOrBuilder getSoulmateCardMessageOrBuilder() {
            if (this.msgCase_ == 17 && this.soulmateCardMessageBuilder != null) {
                return this.soulmateCardMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 17) {
                return (SoulmateCardMessage)this.msg_;
            }
            return SoulmateCardMessage.getDefaultInstance();
        }

        @Override
        public StatMessage getStatMessage() {
            // Case 33, same lookup rule as getExpressionMessage.
            if (this.statMessageBuilder == null) {
                if (this.msgCase_ == 33) {
                    return (StatMessage)this.msg_;
                }

                return StatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 33) {
                return this.statMessageBuilder.getMessage();
            }
            return StatMessage.getDefaultInstance();
        }

        @Override
        public StatMessageOrBuilder getStatMessageOrBuilder() {
            if (this.msgCase_ == 33 && this.statMessageBuilder != null) {
                return this.statMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 33) {
                return (StatMessage)this.msg_;
            }
            return StatMessage.getDefaultInstance();
        }

        @Override
        public TextMsg getTextMsg() {
            // Case 6, same lookup rule as getExpressionMessage.
            if (this.textMsgBuilder == null) {
                if (this.msgCase_ == 6) {
                    return (TextMsg)this.msg_;
                }

                return TextMsg.getDefaultInstance();
            }
            if (this.msgCase_ == 6) {
                return this.textMsgBuilder.getMessage();
            }
            return TextMsg.getDefaultInstance();
        }

        @Override
        public TextMsgOrBuilder getTextMsgOrBuilder() {
            if (this.msgCase_ == 6 && this.textMsgBuilder != null) {
                return this.textMsgBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 6) {
                return (TextMsg)this.msg_;
            }
            return TextMsg.getDefaultInstance();
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public String getTo() {
            Object ref = this.to_;
            // Same String/ByteString caching as getFrom, applied to to_.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.to_ = s;
                return s;
            }

            return (String)ref;
        }

        @Override
        public ByteString getToBytes() {
            Object ref = this.to_;
            // Same caching as getFromBytes, applied to to_.
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.to_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public Type getType() {
            Type result = Type.valueOf(this.type_);
            // A number with no Type constant maps to UNRECOGNIZED instead of null. Use
            // getTypeValue to see the actual number.
            return result == null ? Type.UNRECOGNIZED : result;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public UnReadCountMessage getUnReadCountMessage() {
            // Case 29, same lookup rule as getExpressionMessage.
            if (this.unReadCountMessageBuilder == null) {
                if (this.msgCase_ == 29) {
                    return (UnReadCountMessage)this.msg_;
                }

                return UnReadCountMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 29) {
                return this.unReadCountMessageBuilder.getMessage();
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        @Override
        public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
            if (this.msgCase_ == 29 && this.unReadCountMessageBuilder != null) {
                return this.unReadCountMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 29) {
                return (UnReadCountMessage)this.msg_;
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        @Override
        public UserCardMessage getUserCardMessage() {
            // Case 14, same lookup rule as getExpressionMessage.
            if (this.userCardMessageBuilder == null) {
                if (this.msgCase_ == 14) {
                    return (UserCardMessage)this.msg_;
                }

                return UserCardMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 14) {
                return this.userCardMessageBuilder.getMessage();
            }
            return UserCardMessage.getDefaultInstance();
        }

        @Override
        public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
            if (this.msgCase_ == 14 && this.userCardMessageBuilder != null) {
                return this.userCardMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 14) {
                return (UserCardMessage)this.msg_;
            }
            return UserCardMessage.getDefaultInstance();
        }

        @Override
        public UserExpressionMessage getUserExpressionMessage() {
            // Case 13, same lookup rule as getExpressionMessage.
            if (this.userExpressionMessageBuilder == null) {
                if (this.msgCase_ == 13) {
                    return (UserExpressionMessage)this.msg_;
                }

                return UserExpressionMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 13) {
                return this.userExpressionMessageBuilder.getMessage();
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        @Override
        public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
            if (this.msgCase_ == 13 && this.userExpressionMessageBuilder != null) {
                return this.userExpressionMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 13) {
                return (UserExpressionMessage)this.msg_;
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        @Override
        public VideoMessage getVideoMessage() {
            // Case 9, same lookup rule as getExpressionMessage.
            if (this.videoMessageBuilder == null) {
                if (this.msgCase_ == 9) {
                    return (VideoMessage)this.msg_;
                }

                return VideoMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 9) {
                return this.videoMessageBuilder.getMessage();
            }
            return VideoMessage.getDefaultInstance();
        }

        @Override
        public VideoMessageOrBuilder getVideoMessageOrBuilder() {
            if (this.msgCase_ == 9 && this.videoMessageBuilder != null) {
                return this.videoMessageBuilder.getMessageOrBuilder();
            }
            if (this.msgCase_ == 9) {
                return (VideoMessage)this.msg_;
            }
            return VideoMessage.getDefaultInstance();
        }
    }
}
