package com.cynevel.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class MsgCommand extends GeneratedMessageV3
        implements MsgCommandOrBuilder {

    public static final long serialVersionUID = 0L;
    public static final MsgCommand defaultInstance;
    public static final Parser<MsgCommand> PARSER;

    static {
        // The default instance must exist before any builder is made, because newBuilder derives
        // every builder from it.
        defaultInstance = new MsgCommand();
        // parsePartialFrom builds straight from the stream. The public parseFrom entry points add
        // the initialization check and throw InvalidProtocolBufferException on malformed input.
        PARSER = new AbstractParser<MsgCommand>() {
            @Override
            public MsgCommand parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MsgCommand(input, extensionRegistry);
            }
        };
    }

    public int bitField0_;
    /**
     * Zero means no payload is set. Otherwise this is the field number of the set payload, e.g. 31
     * for the game message.
     */
    public int msgCase_ = 0;
    /**
     * Holds the payload for whichever oneof case msgCase_ names. Anything that sets msgCase_ to a
     * field number must store a message of that field's type here, or the typed getters will throw
     * ClassCastException on the cast.
     */
    public Object msg_;
    public static final int TYPE_FIELD_NUMBER = 1;
    public int type_;
    public static final int FROM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters swap in whichever form was last
     * asked for and cache it, and volatile makes that swap visible to other threads.
     */
    public volatile Object from_;
    public static final int TO_FIELD_NUMBER = 3;
    public volatile Object to_;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public long timestamp_;
    /**
     * Field numbers 19 and 24 are plain fields outside the oneof, so msgCase_ never takes those
     * values.
     */
    public static final int SNAPCHAT_FIELD_NUMBER = 19;
    public int snapChat_;
    public static final int NOTICE_FIELD_NUMBER = 24;
    public volatile Object notice_;
    public static final int TEXTMSG_FIELD_NUMBER = 6;
    public static final int PICMESSAGE_FIELD_NUMBER = 7;
    public static final int PICMESSAGES_FIELD_NUMBER = 8;
    public static final int VIDEOMESSAGE_FIELD_NUMBER = 9;
    public static final int VOICEMESSAGE_FIELD_NUMBER = 10;
    public static final int REPOSTMESSGE_FIELD_NUMBER = 11;
    public static final int EXPRESSIONMESSAGE_FIELD_NUMBER = 12;
    public static final int USEREXPRESSIONMESSAGE_FIELD_NUMBER = 13;
    public static final int USERCARDMESSAGE_FIELD_NUMBER = 14;
    public static final int FINGERGUESSMESSAGE_FIELD_NUMBER = 15;
    public static final int ROLLDICEMESSAGE_FIELD_NUMBER = 16;
    public static final int SOULMATECARDMESSAGE_FIELD_NUMBER = 17;
    public static final int SENSITIVEWORDMESSAGE_FIELD_NUMBER = 18;
    public static final int SNAPCHATMESSAGE_FIELD_NUMBER = 20;
    public static final int EXTCHATMESSAGE_FIELD_NUMBER = 21;
    public static final int VOICECHATMESSAGE_FIELD_NUMBER = 22;
    public static final int SHARETAGMESSAGE_FIELD_NUMBER = 23;
    public static final int POSITIONMESSAGE_FIELD_NUMBER = 25;
    public static final int MUSICMESSAGE_FIELD_NUMBER = 26;
    public static final int COMMONMESSAGE_FIELD_NUMBER = 28;
    public static final int UNREADCOUNTMESSAGE_FIELD_NUMBER = 29;
    /**
     * Field 30 is the map, not a oneof case, so the equals switch has no branch for it.
     */
    public static final int EXTMAP_FIELD_NUMBER = 30;
    public static final int GAMEMESSAGE_FIELD_NUMBER = 31;
    public static final int CALLMESSAGE_FIELD_NUMBER = 32;
    public static final int STATMESSAGE_FIELD_NUMBER = 33;
    public byte memoizedIsInitialized = -1;

    public MapField<String, String> extMap_;

    /**
     * This one shared instance is what the message getters return for unset cases.
     */
    public static MsgCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.messageDescriptor;
    }

    // Falls back to an empty map field when no ext map has been set.
    private MapField<String, String> internalGetExtMap() {
        if (extMap_ == null) {
            return MapField.g(
                    DefaultEntryHolder.defaultEntry);
        }
        return extMap_;
    }

    /**
     * Every builder starts from the empty default instance.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * The input starts with a varint length prefix, then that many message bytes. At a clean end
     * of stream this returns null instead of throwing.
     */
    public static MsgCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static MsgCommand parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public boolean containsExtMap(
            String key) {
        // Null keys are rejected up front because map fields never store null keys or values.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().i().containsKey(key);
    }

    /**
     * This is kept only as an alias for getExtMapMap and returns the same map.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    @Override
    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().i();
    }

    @Override
    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().i();
        // The default is returned only when the key is absent. For example, with {"a":"1"},
        // ("a","x") gives "1" and ("b","x") gives "x".
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getExtMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().i();
        // An absent key is a caller error here, reported as IllegalArgumentException rather than
        // by returning null.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public MsgCase
    getMsgCase() {
        return MsgCase.forNumber(
                msgCase_);
    }

    @Override
    public int getExtMapCount() {
        return internalGetExtMap().i().size();
    }

    public static Parser<MsgCommand> parser() {
        return PARSER;
    }

    /**
     * Field order matters: the cheap scalar and string checks run first, and the payload switch
     * runs only if they all match. Unknown fields take part, so two messages with identical known
     * fields but different unrecognised data are unequal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgCommand)) {
            // Any object that is not a MsgCommand is left to the base class comparison.
            return super.equals(obj);
        }
        MsgCommand other = (MsgCommand) obj;

        boolean result = true;
        result = result && (type_
                == other.type_);
        result = result && getFrom()
                .equals(other.getFrom());
        result = result && getTo()
                .equals(other.getTo());
        result = result && (getTimestamp()
                == other.getTimestamp());
        result = result && (getSnapChat()
                == other.getSnapChat());
        result = result && getNotice()
                .equals(other.getNotice());
        // The maps are compared by content, so a message with no map set equals one whose map is
        // empty.
        result = result && internalGetExtMap().equals(
                other.internalGetExtMap());
        // Comparing cases first keeps the switch from comparing payloads of different types.
        result = result && getMsgCase().equals(other.getMsgCase());
        if (!result) return false;
        // Only the payload of the active oneof case is compared, because the line above already
        // required both sides to share the same case. Case 0 means no payload is set, so nothing
        // more is compared for it.
        switch (msgCase_) {
            case 6:
                result = result && getTextMsg()
                        .equals(other.getTextMsg());
                break;
            case 7:
                result = result && getPicMessage()
                        .equals(other.getPicMessage());
                break;
            case 8:
                result = result && getPicMessages()
                        .equals(other.getPicMessages());
                break;
            case 9:
                result = result && getVideoMessage()
                        .equals(other.getVideoMessage());
                break;
            case 10:
                result = result && getVoiceMessage()
                        .equals(other.getVoiceMessage());
                break;
            case 11:
                result = result && getRepostMessge()
                        .equals(other.getRepostMessge());
                break;
            case 12:
                result = result && getExpressionMessage()
                        .equals(other.getExpressionMessage());
                break;
            case 13:
                result = result && getUserExpressionMessage()
                        .equals(other.getUserExpressionMessage());
                break;
            case 14:
                result = result && getUserCardMessage()
                        .equals(other.getUserCardMessage());
                break;
            case 15:
                result = result && getFingerGuessMessage()
                        .equals(other.getFingerGuessMessage());
                break;
            case 16:
                result = result && getRollDiceMessage()
                        .equals(other.getRollDiceMessage());
                break;
            case 17:
                result = result && getSoulmateCardMessage()
                        .equals(other.getSoulmateCardMessage());
                break;
            case 18:
                result = result && getSensitiveWordMessage()
                        .equals(other.getSensitiveWordMessage());
                break;
            case 20:
                result = result && getSnapChatMessage()
                        .equals(other.getSnapChatMessage());
                break;
            case 21:
                result = result && getExtChatMessage()
                        .equals(other.getExtChatMessage());
                break;
            case 22:
                result = result && getVoiceChatMessage()
                        .equals(other.getVoiceChatMessage());
                break;
            case 23:
                result = result && getShareTagMessage()
                        .equals(other.getShareTagMessage());
                break;
            case 25:
                result = result && getPositionMessage()
                        .equals(other.getPositionMessage());
                break;
            case 26:
                result = result && getMusicMessage()
                        .equals(other.getMusicMessage());
                break;
            case 28:
                result = result && getCommonMessage()
                        .equals(other.getCommonMessage());
                break;
            case 29:
                result = result && getUnReadCountMessage()
                        .equals(other.getUnReadCountMessage());
                break;
            case 31:
                result = result && getGameMessage()
                        .equals(other.getGameMessage());
                break;
            case 32:
                result = result && getCallMessage()
                        .equals(other.getCallMessage());
                break;
            case 33:
                result = result && getStatMessage()
                        .equals(other.getStatMessage());
                break;
            case 0:
            default:
        }
        return result && unknownFields.equals(other.unknownFields);
    }

    /**
     * Any case other than 31 gives the shared empty GameMessage, never null, so callers must use
     * getMsgCase to tell "absent" from "empty".
     */
    @Override
    public GameMessage getGameMessage() {
        if (msgCase_ == 31) {
            return (GameMessage) msg_;
        }
        return GameMessage.getDefaultInstance();
    }

    /**
     * The immutable message is itself a GameMessageOrBuilder, so the same object serves both
     * getters.
     */
    @Override
    public GameMessageOrBuilder getGameMessageOrBuilder() {
        if (msgCase_ == 31) {
            return (GameMessage) msg_;
        }
        return GameMessage.getDefaultInstance();
    }

    @Override
    public CallMessage getCallMessage() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    @Override
    public CallMessageOrBuilder getCallMessageOrBuilder() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    @Override
    public CommonMessage getCommonMessage() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    @Override
    public CommonMessageOrBuilder getCommonMessageOrBuilder() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    @Override
    public PicMessages getPicMessages() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    @Override
    public PicMessagesOrBuilder getPicMessagesOrBuilder() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    @Override
    public PicMessage getPicMessage() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    @Override
    public PicMessageOrBuilder getPicMessageOrBuilder() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    @Override
    public ExpressionMessage getExpressionMessage() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    @Override
    public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    @Override
    public FingerGuessMessage getFingerGuessMessage() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    @Override
    public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    @Override
    public MusicMessage getMusicMessage() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    @Override
    public MusicMessageOrBuilder getMusicMessageOrBuilder() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    @Override
    public RepostMessge getRepostMessge() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    @Override
    public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    @Override
    public RollDiceMessage getRollDiceMessage() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    @Override
    public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    @Override
    public SensitiveWordMessage getSensitiveWordMessage() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    @Override
    public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    @Override
    public String getNotice() {
        Object ref = notice_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            notice_ = s;
            return s;
        }
    }

    @Override
    public ByteString getNoticeBytes() {
        Object ref = notice_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            notice_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Parser<MsgCommand> getParserForType() {
        return PARSER;
    }

    /**
     * The first call decodes the cached bytes and stores the String. For example, three bytes
     * spelling "abc" become the String "abc", and later calls return it without decoding again.
     */
    @Override
    public String getFrom() {
        Object ref = from_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Both forms hold the same text, so a concurrent caller storing its own converted
            // value leaves the field with equal content.
            from_ = s;
            return s;
        }
    }

    /**
     * This reverses the caching in getFrom. If a String is held, it is encoded once and the
     * ByteString replaces it until getFrom is called again.
     */
    @Override
    public ByteString getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            from_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public ExtChatMessage getExtChatMessage() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    @Override
    public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    @Override
    public PositionMessage getPositionMessage() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    @Override
    public PositionMessageOrBuilder getPositionMessageOrBuilder() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    // Default (empty key, empty value) entry of the string-to-string ext map.
    public static final class DefaultEntryHolder {
        /**
         * The holder class delays building this entry until the map is first used, after the
         * message descriptors exist.
         */
        public static final MapEntry<
                String, String> defaultEntry =
                MapEntry.newDefaultInstance(
                        MessageProto.messageEntryDescriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

}
