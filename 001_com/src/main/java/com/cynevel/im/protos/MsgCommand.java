/*
 * Holds one chat command as a protobuf message: scalar header fields (type, from, to, timestamp,
 * snapChat, notice), a string-to-string map under field 30, and at most one payload message chosen
 * through the msg oneof. Bytes come in through PARSER, whose stream constructor reads tags one by
 * one into the fields, and go out through writeTo, which emits only non-default fields in
 * ascending field-number order, with getSerializedSize computing the matching length. The oneof is
 * kept as a pair, msgCase_ naming the active field number and msg_ holding the object, and every
 * has, get, equals, hashCode and write path checks msgCase_ before casting msg_. The nested
 * Builder stages values, keeping a payload either in its own msg_ or in a lazily created per-case
 * SingleFieldBuilderV3, and buildPartial copies everything into a fresh instance. Type and MsgCase
 * translate between wire numbers and enum constants, and getType falls back to UNRECOGNIZED when a
 * number has no constant.
 */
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
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Message;

/**
 * Instances are read through getters that never return null for strings or payloads: absent values
 * come back as empty strings, zero numbers or a payload type's default instance.
 */
public final class MsgCommand extends GeneratedMessageV3
        implements MsgCommandOrBuilder {

    public static final long serialVersionUID = 0L;
    /**
     * Empty message created in the static block; toBuilder recognizes it by identity and returns a
     * fresh Builder without merging, and getDefaultInstanceForType hands it out as the prototype
     * for reflection.
     */
    public static final MsgCommand defaultInstance;
    /**
     * Single parser shared by every static parseFrom and parseDelimitedFrom overload and by
     * Builder.mergeFrom on a stream.
     */
    public static final Parser<MsgCommand> PARSER;

    static {
        defaultInstance = new MsgCommand();
        PARSER = new AbstractParser<MsgCommand>() {
            @Override
            public MsgCommand parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Every parse ends here in the stream constructor, which reads until the end of
                // input or an end-group tag; AbstractParser's parseFrom methods add the
                // isInitialized check and the error wrapping on top of this partial parse.
                return new MsgCommand(input, extensionRegistry);
            }
        };
    }

    public int bitField0_;
    /**
     * Field number of the payload now held in msg_, or 0 when none is set; the values it takes are
     * exactly the MsgCase numbers, and msg_ has meaning only together with it.
     */
    public int msgCase_ = 0;
    /**
     * The single payload object; its class must match msgCase_, e.g. case 31 holds a GameMessage
     * and case 6 a TextMsg, because the accessors cast it without any instanceof check.
     */
    public Object msg_;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Raw wire number of the Type enum, kept even when no constant matches so that an unfamiliar
     * number survives a parse and re-serialize round trip unchanged.
     */
    public int type_;
    public static final int FROM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString with UTF-8 bytes; getFrom and getFromBytes convert on
     * demand and store the converted form back, and volatile makes that replacement visible to
     * other threads reading the field.
     */
    public volatile Object from_;
    public static final int TO_FIELD_NUMBER = 3;
    /**
     * Same dual String or ByteString representation as from_, for field 3; the stored form flips
     * whenever the other getter is used.
     */
    public volatile Object to_;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    /**
     * Field 4 as a signed 64-bit value; 0 is the proto3 default and is neither written nor sized.
     */
    public long timestamp_;
    public static final int SNAPCHAT_FIELD_NUMBER = 19;
    /**
     * Field 19, a signed 32-bit value; it sits between payload numbers 18 and 20, which is why
     * writeTo emits it in the middle of the oneof writes.
     */
    public int snapChat_;
    public static final int NOTICE_FIELD_NUMBER = 24;
    /**
     * Field 24, another String or ByteString holder, written between payload fields 23 and 25.
     */
    public volatile Object notice_;
    /**
     * Payloads use numbers 6 to 33 except 19, 24, 27 and 30: 19 and 24 are scalars, 30 is the map,
     * and no case reads 27, so a field 27 on the wire is kept in unknown fields.
     */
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
     * The map goes on the wire as repeated entry messages under field 30, each entry carrying its
     * key and value as a small nested message.
     */
    public static final int EXTMAP_FIELD_NUMBER = 30;
    public static final int GAMEMESSAGE_FIELD_NUMBER = 31;
    public static final int CALLMESSAGE_FIELD_NUMBER = 32;
    public static final int STATMESSAGE_FIELD_NUMBER = 33;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 1 means initialized and 0
     * means not.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Null until a parse meets a field-30 entry or buildPartial assigns the Builder's map; readers
     * go through internalGetExtMap so they never see the null.
     */
    public MapField<String, String> extMap_;

    /**
     * Returns the instance made in the static block, not DEFAULT_INSTANCE; the two are distinct
     * objects with equal contents, and only this one triggers the identity shortcuts in toBuilder
     * and Builder.mergeFrom.
     */
    public static MsgCommand getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Schema descriptor shared with the Builder; hashCode seeds its hash from it and the accessor
     * table and Type's descriptor lookup start from it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.messageDescriptor;
    }

    // Falls back to an empty map field when no ext map has been set.
    private MapField<String, String> internalGetExtMap() {
        // Nothing is stored back into extMap_, so reading the map leaves the instance unchanged.
        if (extMap_ == null) {
            return MapField.emptyMapField(
                    DefaultEntryHolder.defaultEntry);
        }
        return extMap_;
    }

    /**
     * Because toBuilder on defaultInstance takes the identity shortcut, this returns a fresh empty
     * Builder with no merge step.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow each other on one stream; null is returned when the stream is already at
     * its end.
     */
    public static MsgCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses the buffer's remaining bytes as one complete message; malformed bytes or invalid
     * UTF-8 in a string field raise InvalidProtocolBufferException.
     */
    public static MsgCommand parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * A null key is rejected before the lookup; a message without map entries looks the key up in
     * the empty fallback and returns false.
     */
    @Override
    public boolean containsExtMap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().getMap().containsKey(key);
    }

    /**
     * Alias of getExtMapMap kept for callers; it returns the same map view.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    /**
     * Goes through the same fallback as the other map accessors, so a message that never had
     * entries yields an empty map rather than null.
     */
    @Override
    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    /**
     * containsKey is tested instead of checking get for null; e.g. with {"k":"v"}, asking for "k"
     * with default "d" gives "v" and asking for "x" gives "d".
     */
    @Override
    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * Unlike the OrDefault variant, an absent key raises IllegalArgumentException with no message;
     * a null key raises NullPointerException before the map is touched.
     */
    @Override
    public String getExtMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Converts msgCase_ to its constant, e.g. 31 to GAMEMESSAGE and 0 to MSG_NOT_SET, so callers
     * can switch over the active payload instead of calling each has method.
     */
    @Override
    public MsgCase
    getMsgCase() {
        return MsgCase.forNumber(
                msgCase_);
    }

    /**
     * Counts distinct keys: the parser puts each entry, so a key repeated on the wire is counted
     * once.
     */
    @Override
    public int getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    /**
     * Same object as PARSER, exposed through a method for callers that take a Parser.
     */
    public static Parser<MsgCommand> parser() {
        return PARSER;
    }

    /**
     * Compares scalar fields, then the map and the active case, and returns early on any
     * difference so the payload switch only runs when both sides hold the same case.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a MsgCommand goes to the superclass comparison instead of
        // returning false directly.
        if (!(obj instanceof MsgCommand)) {
            return super.equals(obj);
        }
        MsgCommand other = (MsgCommand) obj;

        boolean result = true;
        // type_ is compared as a raw number, so two different unknown type numbers are unequal
        // even though both read as UNRECOGNIZED.
        result = result && (type_
                == other.type_);
        // Comparing through getFrom rather than from_ makes a String and a ByteString with the
        // same text equal; the call may also switch the stored form to String.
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
        // Map fields compare by contents; a null extMap_ and an empty one both pass through
        // internalGetExtMap and compare equal.
        result = result && internalGetExtMap().equals(
                other.internalGetExtMap());
        // Case numbers must match before payloads are compared, so a default TextMsg and a default
        // PicMessage payload are not equal.
        result = result && getMsgCase().equals(other.getMsgCase());
        if (!result) return false;
        // Only the payload of the shared case is compared; the case labels are the MsgCase
        // numbers, not Type numbers.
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
            // No payload set on either side, so nothing more to compare.
            case 0:
            default:
        }
        // Unknown fields take part too, so a message carrying an unrecognized field 27 differs
        // from one that has the same known fields but no field 27.
        return result && unknownFields.equals(other.unknownFields);
    }

    /**
     * Returns the payload only while case 31 is active; any other case yields GameMessage's shared
     * default instance instead of null.
     */
    @Override
    public GameMessage getGameMessage() {
        if (msgCase_ == 31) {
            return (GameMessage) msg_;
        }
        return GameMessage.getDefaultInstance();
    }

    /**
     * In a built message the payload itself serves as its read-only OrBuilder view.
     */
    @Override
    public GameMessageOrBuilder getGameMessageOrBuilder() {
        if (msgCase_ == 31) {
            return (GameMessage) msg_;
        }
        return GameMessage.getDefaultInstance();
    }

    /**
     * Case 32 check; a call message parsed earlier but then replaced on the wire by another
     * payload field is no longer returned here.
     */
    @Override
    public CallMessage getCallMessage() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    /**
     * Same view as getCallMessage; the OrBuilder type lets code that also accepts a Builder read
     * the payload without building it.
     */
    @Override
    public CallMessageOrBuilder getCallMessageOrBuilder() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    /**
     * Case 28 check; casting is safe only because msgCase_ and msg_ are always assigned together.
     */
    @Override
    public CommonMessage getCommonMessage() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-28 payload or the default instance.
     */
    @Override
    public CommonMessageOrBuilder getCommonMessageOrBuilder() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    /**
     * Case 8 check, for the multi-picture payload; a single picture uses case 7 instead.
     */
    @Override
    public PicMessages getPicMessages() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    /**
     * Read-only view of the case-8 payload or the default instance.
     */
    @Override
    public PicMessagesOrBuilder getPicMessagesOrBuilder() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    /**
     * Case 7 check, for the single-picture payload.
     */
    @Override
    public PicMessage getPicMessage() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-7 payload or the default instance.
     */
    @Override
    public PicMessageOrBuilder getPicMessageOrBuilder() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    /**
     * Case 12 check; returns ExpressionMessage's default instance when another payload is active.
     */
    @Override
    public ExpressionMessage getExpressionMessage() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-12 payload or the default instance.
     */
    @Override
    public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    /**
     * Case 15 check; a message parsed with field 15 followed by field 16 reports case 16 and
     * returns the default here.
     */
    @Override
    public FingerGuessMessage getFingerGuessMessage() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-15 payload or the default instance.
     */
    @Override
    public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    /**
     * Case 26 check; the default instance is returned when no music payload is active.
     */
    @Override
    public MusicMessage getMusicMessage() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-26 payload or the default instance.
     */
    @Override
    public MusicMessageOrBuilder getMusicMessageOrBuilder() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    /**
     * Case 11 check; RepostMessge is the type's own spelling.
     */
    @Override
    public RepostMessge getRepostMessge() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    /**
     * Read-only view of the case-11 payload or the default instance.
     */
    @Override
    public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    /**
     * Case 16 check; returns RollDiceMessage's default instance otherwise.
     */
    @Override
    public RollDiceMessage getRollDiceMessage() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-16 payload or the default instance.
     */
    @Override
    public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    /**
     * Case 18 check; returns SensitiveWordMessage's default instance otherwise.
     */
    @Override
    public SensitiveWordMessage getSensitiveWordMessage() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-18 payload or the default instance.
     */
    @Override
    public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    @Override
    public String getNotice() {
        // If notice_ holds bytes, decodes them as UTF-8 and keeps the String so later calls skip
        // decoding; the parser already stores a String, so bytes only appear after getNoticeBytes
        // or a Builder's setNoticeBytes.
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
        // Encodes and caches the UTF-8 bytes; writeTo and getSerializedSize call this to test for
        // emptiness, so after serializing notice_ holds a ByteString and the next getNotice
        // decodes it again.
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

    /**
     * Lets reflective and generic code parse this type from the same PARSER.
     */
    @Override
    public Parser<MsgCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public String getFrom() {
        // Same decode-and-cache rule as getNotice, applied to field 2.
        Object ref = from_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            from_ = s;
            return s;
        }
    }

    @Override
    public ByteString getFromBytes() {
        // Encodes field 2 once and caches the bytes; writeTo relies on this call both to test for
        // emptiness and to avoid encoding the string twice.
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

    /**
     * Case 21 check; returns ExtChatMessage's default instance otherwise.
     */
    @Override
    public ExtChatMessage getExtChatMessage() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-21 payload or the default instance.
     */
    @Override
    public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    /**
     * Case 25 check; returns PositionMessage's default instance otherwise.
     */
    @Override
    public PositionMessage getPositionMessage() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    /**
     * Read-only view of the case-25 payload or the default instance.
     */
    @Override
    public PositionMessageOrBuilder getPositionMessageOrBuilder() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    // Default (empty key, empty value) entry of the string-to-string ext map.
    /**
     * The kind of a chat command. TEXT is the default (0); RECALL is 8.
     */
    public enum Type implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * Constants are declared in wire-number order 0 to 34, and getValueDescriptor indexes by
         * ordinal, so declaration order has to stay equal to the descriptor's value order; TEXT is
         * 0, the proto3 default.
         */
        TEXT(0),
        PIC(1),
        MULTI_PIC(2),
        VIDEO(3),
        VOICE(4),
        REPOST(5),
        EXPRESSION(6),
        USER_EXPRESSION(7),
        RECALL(8),
        PROMPT(9),
        USER_CARD(10),
        FINGER_GUESS(11),
        ROLL_DICE(12),
        CUSTOM(13),
        SOULMATE_CARD(14),
        FOLLOW_TOAST(15),
        SHAREBG_INVITATION(16),
        SENSITIVE_WORD(17),
        VOICE_CHAT(18),
        TAG(19),
        POST(20),
        POSITION(21),
        MUSIC(22),
        COMMON(23),
        READALL(24),
        INPUTSTART(25),
        INPUTEND(26),
        READ(27),
        REPORT(28),
        SNAPCHAT(29),
        EXT_CMD(30),
        MEDIACALL(31),
        GAME(32),
        STATISTICS(33),
        UNREADCOUNT(34),
        /**
         * Stands for any number with no constant, read from the wire or set through setTypeValue;
         * forNumber never returns it and its number cannot be read.
         */
        UNRECOGNIZED(-1);

        /**
         * Wire number for each constant; -1 for UNRECOGNIZED is only a marker and is never
         * written.
         */
        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null rather than UNRECOGNIZED for numbers without a constant, e.g. 35 or -1;
         * getType turns that null into UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return TEXT;
                case 1:
                    return PIC;
                case 2:
                    return MULTI_PIC;
                case 3:
                    return VIDEO;
                case 4:
                    return VOICE;
                case 5:
                    return REPOST;
                case 6:
                    return EXPRESSION;
                case 7:
                    return USER_EXPRESSION;
                case 8:
                    return RECALL;
                case 9:
                    return PROMPT;
                case 10:
                    return USER_CARD;
                case 11:
                    return FINGER_GUESS;
                case 12:
                    return ROLL_DICE;
                case 13:
                    return CUSTOM;
                case 14:
                    return SOULMATE_CARD;
                case 15:
                    return FOLLOW_TOAST;
                case 16:
                    return SHAREBG_INVITATION;
                case 17:
                    return SENSITIVE_WORD;
                case 18:
                    return VOICE_CHAT;
                case 19:
                    return TAG;
                case 20:
                    return POST;
                case 21:
                    return POSITION;
                case 22:
                    return MUSIC;
                case 23:
                    return COMMON;
                case 24:
                    return READALL;
                case 25:
                    return INPUTSTART;
                case 26:
                    return INPUTEND;
                case 27:
                    return READ;
                case 28:
                    return REPORT;
                case 29:
                    return SNAPCHAT;
                case 30:
                    return EXT_CMD;
                case 31:
                    return MEDIACALL;
                case 32:
                    return GAME;
                case 33:
                    return STATISTICS;
                case 34:
                    return UNREADCOUNT;
                default:
                    return null;
            }
        }

        /**
         * Alias of forNumber with the same null result for unknown numbers.
         */
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        @Override
        public int getNumber() {
            // Guards against writing the marker value: setType calls getNumber, so
            // setType(UNRECOGNIZED) throws IllegalArgumentException before type_ changes.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal as the index, which equals the wire number for every constant from TEXT
            // (0) to UNREADCOUNT (34).
            return getDescriptorForType().getValues().get(ordinal());
        }

        @Override
        public Descriptors.EnumDescriptor getDescriptorForType() {
            // Type is taken as the first enum type declared inside the message descriptor, hence
            // index 0.
            return MsgCommand.getDescriptor().getEnumTypes().get(0);
        }
    }

    /**
     * Which payload of the oneof "msg" is set, by its field number.
     */
    public enum MsgCase implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each number equals the payload's field number, so msgCase_ converts directly through
         * forNumber without a lookup table.
         */
        TEXTMSG(6),
        PICMESSAGE(7),
        PICMESSAGES(8),
        VIDEOMESSAGE(9),
        VOICEMESSAGE(10),
        REPOSTMESSGE(11),
        EXPRESSIONMESSAGE(12),
        USEREXPRESSIONMESSAGE(13),
        USERCARDMESSAGE(14),
        FINGERGUESSMESSAGE(15),
        ROLLDICEMESSAGE(16),
        SOULMATECARDMESSAGE(17),
        SENSITIVEWORDMESSAGE(18),
        SNAPCHATMESSAGE(20),
        EXTCHATMESSAGE(21),
        VOICECHATMESSAGE(22),
        SHARETAGMESSAGE(23),
        POSITIONMESSAGE(25),
        MUSICMESSAGE(26),
        COMMONMESSAGE(28),
        UNREADCOUNTMESSAGE(29),
        GAMEMESSAGE(31),
        CALLMESSAGE(32),
        STATMESSAGE(33),
        /**
         * Zero marks an empty oneof; it is the initial msgCase_ of both the message and the
         * Builder.
         */
        MSG_NOT_SET(0);

        public final int value;

        MsgCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers that are not payload fields, such as 19, 24 or 30, which belong
         * to scalar and map fields.
         */
        public static MsgCase forNumber(int value) {
            switch (value) {
                case 6:
                    return TEXTMSG;
                case 7:
                    return PICMESSAGE;
                case 8:
                    return PICMESSAGES;
                case 9:
                    return VIDEOMESSAGE;
                case 10:
                    return VOICEMESSAGE;
                case 11:
                    return REPOSTMESSGE;
                case 12:
                    return EXPRESSIONMESSAGE;
                case 13:
                    return USEREXPRESSIONMESSAGE;
                case 14:
                    return USERCARDMESSAGE;
                case 15:
                    return FINGERGUESSMESSAGE;
                case 16:
                    return ROLLDICEMESSAGE;
                case 17:
                    return SOULMATECARDMESSAGE;
                case 18:
                    return SENSITIVEWORDMESSAGE;
                case 20:
                    return SNAPCHATMESSAGE;
                case 21:
                    return EXTCHATMESSAGE;
                case 22:
                    return VOICECHATMESSAGE;
                case 23:
                    return SHARETAGMESSAGE;
                case 25:
                    return POSITIONMESSAGE;
                case 26:
                    return MUSICMESSAGE;
                case 28:
                    return COMMONMESSAGE;
                case 29:
                    return UNREADCOUNTMESSAGE;
                case 31:
                    return GAMEMESSAGE;
                case 32:
                    return CALLMESSAGE;
                case 33:
                    return STATMESSAGE;
                case 0:
                    return MSG_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            // Unlike Type, no guard is needed: MSG_NOT_SET carries a real number, 0.
            return value;
        }
    }

    /**
     * Holds the template entry used to create, parse, measure and write field-30 entries; keeping
     * it in a nested class delays its creation until a map operation first touches it.
     */
    public static final class DefaultEntryHolder {
        /**
         * Both key and value are STRING with empty-string defaults, so an entry that omits its key
         * or value reads back as "".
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
    /**
     * Second empty instance, distinct from defaultInstance; newBuilder(prototype) starts from it,
     * so toBuilder takes the merge path, though merging an all-default message copies no field
     * values.
     */
    public static final MsgCommand DEFAULT_INSTANCE = new MsgCommand();

    /**
     * Used by buildPartial: the superclass constructor takes the Builder's unknown fields, and
     * buildPartial fills every other field right after.
     */
    public MsgCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static MsgCommand.Builder newBuilder(MsgCommand prototype) {
        // Copies prototype's non-default values into a new Builder through mergeFrom, so later
        // setters on the Builder leave prototype untouched.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The registry is handed down to payload parsing; a null registry makes the stream constructor
     * throw NullPointerException before reading.
     */
    public static MsgCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Delimited variant with a registry; same length-prefix framing and end-of-stream null as the
     * one-argument form.
     */
    public static MsgCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * <code>.com.cynevel.im.protos.MsgCommand.Type type = 1;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        // Returns the stored number unchanged, e.g. 40 if a peer sent a number with no constant,
        // while getType would report UNRECOGNIZED for it.
        return type_;
    }

    /**
     * <code>.com.cynevel.im.protos.MsgCommand.Type type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public Type getType() {
        // valueOf returns null for unknown numbers, so this null check is what keeps null from
        // reaching callers.
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * <code>string to = 3;</code>
     *
     * @return The to.
     */
    @Override
    public String getTo() {
        // Same decode-and-cache rule as getFrom, applied to field 3.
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
        // Encodes field 3 once and caches the bytes for writeTo and getSerializedSize.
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

    /**
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        // Returns 0 both when field 4 was absent and when it was sent as 0; the two cases cannot
        // be told apart.
        return timestamp_;
    }

    /**
     * <code>.com.cynevel.im.protos.TextMsg textMsg = 6;</code>
     *
     * @return Whether the textMsg field is set.
     */
    @Override
    public boolean hasTextMsg() {
        // Presence is the oneof case alone: once case 6 is chosen, even an empty TextMsg counts as
        // set, and writeTo still sends it as a zero-length field 6.
        return msgCase_ == 6;
    }

    /**
     * <code>.com.cynevel.im.protos.TextMsg textMsg = 6;</code>
     *
     * @return The textMsg.
     */
    @Override
    public TextMsg getTextMsg() {
        // Returns the stored TextMsg for case 6 and the default instance for any other case,
        // including MSG_NOT_SET.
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
        // Read-only view of the case-6 payload or the default instance.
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
        // True only while case 7 is active; reading field 8 on the wire afterwards turns this
        // false.
        return msgCase_ == 7;
    }

    /**
     * <code>.com.cynevel.im.protos.PicMessages picMessages = 8;</code>
     *
     * @return Whether the picMessages field is set.
     */
    @Override
    public boolean hasPicMessages() {
        // True only while case 8 is active.
        return msgCase_ == 8;
    }

    /**
     * <code>.com.cynevel.im.protos.VideoMessage videoMessage = 9;</code>
     *
     * @return Whether the videoMessage field is set.
     */
    @Override
    public boolean hasVideoMessage() {
        // True only while case 9 is active, whatever the content of the video payload.
        return msgCase_ == 9;
    }

    /**
     * <code>.com.cynevel.im.protos.VideoMessage videoMessage = 9;</code>
     *
     * @return The videoMessage.
     */
    @Override
    public VideoMessage getVideoMessage() {
        // Case 9 check with default-instance fallback.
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
        // Read-only view of the case-9 payload or the default instance.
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
        // True only while case 10 is active.
        return msgCase_ == 10;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceMessage voiceMessage = 10;</code>
     *
     * @return The voiceMessage.
     */
    @Override
    public VoiceMessage getVoiceMessage() {
        // Case 10 check with default-instance fallback.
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
        // Read-only view of the case-10 payload or the default instance.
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
        // True only while case 11 is active.
        return msgCase_ == 11;
    }

    /**
     * <code>.com.cynevel.im.protos.ExpressionMessage expressionMessage = 12;</code>
     *
     * @return Whether the expressionMessage field is set.
     */
    @Override
    public boolean hasExpressionMessage() {
        // True only while case 12 is active.
        return msgCase_ == 12;
    }

    /**
     * <code>.com.cynevel.im.protos.UserExpressionMessage userExpressionMessage = 13;</code>
     *
     * @return Whether the userExpressionMessage field is set.
     */
    @Override
    public boolean hasUserExpressionMessage() {
        // True only while case 13 is active.
        return msgCase_ == 13;
    }

    /**
     * <code>.com.cynevel.im.protos.UserExpressionMessage userExpressionMessage = 13;</code>
     *
     * @return The userExpressionMessage.
     */
    @Override
    public UserExpressionMessage getUserExpressionMessage() {
        // Case 13 check with default-instance fallback.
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
        // Read-only view of the case-13 payload or the default instance.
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
        // True only while case 14 is active.
        return msgCase_ == 14;
    }

    /**
     * <code>.com.cynevel.im.protos.UserCardMessage userCardMessage = 14;</code>
     *
     * @return The userCardMessage.
     */
    @Override
    public UserCardMessage getUserCardMessage() {
        // Case 14 check with default-instance fallback.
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
        // Read-only view of the case-14 payload or the default instance.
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
        // True only while case 15 is active.
        return msgCase_ == 15;
    }

    /**
     * <code>.com.cynevel.im.protos.RollDiceMessage rollDiceMessage = 16;</code>
     *
     * @return Whether the rollDiceMessage field is set.
     */
    @Override
    public boolean hasRollDiceMessage() {
        // True only while case 16 is active.
        return msgCase_ == 16;
    }

    /**
     * <code>.com.cynevel.im.protos.SoulmateCardMessage soulmateCardMessage = 17;</code>
     *
     * @return Whether the soulmateCardMessage field is set.
     */
    @Override
    public boolean hasSoulmateCardMessage() {
        // True only while case 17 is active.
        return msgCase_ == 17;
    }

    /**
     * <code>.com.cynevel.im.protos.SoulmateCardMessage soulmateCardMessage = 17;</code>
     *
     * @return The soulmateCardMessage.
     */
    @Override
    public SoulmateCardMessage getSoulmateCardMessage() {
        // Case 17 check with default-instance fallback.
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
        // Read-only view of the case-17 payload or the default instance.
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
        // True only while case 18 is active.
        return msgCase_ == 18;
    }

    /**
     * @return The snapChat.
     */
    @Override
    public int getSnapChat() {
        // Scalar field 19, not part of the oneof, so it can be set alongside any payload including
        // the case-20 one.
        return snapChat_;
    }

    /**
     * <code>.com.cynevel.im.protos.SnapChatMessage snapChatMessage = 20;</code>
     *
     * @return Whether the snapChatMessage field is set.
     */
    @Override
    public boolean hasSnapChatMessage() {
        // True only while case 20 is active; independent of the scalar snapChat_ value.
        return msgCase_ == 20;
    }

    /**
     * <code>.com.cynevel.im.protos.SnapChatMessage snapChatMessage = 20;</code>
     *
     * @return The snapChatMessage.
     */
    @Override
    public SnapChatMessage getSnapChatMessage() {
        // Case 20 check with default-instance fallback.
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
        // Read-only view of the case-20 payload or the default instance.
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
        // True only while case 21 is active.
        return msgCase_ == 21;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceChatMessage voiceChatMessage = 22;</code>
     *
     * @return Whether the voiceChatMessage field is set.
     */
    @Override
    public boolean hasVoiceChatMessage() {
        // True only while case 22 is active.
        return msgCase_ == 22;
    }

    /**
     * <code>.com.cynevel.im.protos.VoiceChatMessage voiceChatMessage = 22;</code>
     *
     * @return The voiceChatMessage.
     */
    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        // Case 22 check with default-instance fallback.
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
        // Read-only view of the case-22 payload or the default instance.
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
        // True only while case 23 is active.
        return msgCase_ == 23;
    }

    /**
     * <code>.com.cynevel.im.protos.ShareTagMessage shareTagMessage = 23;</code>
     *
     * @return The shareTagMessage.
     */
    @Override
    public ShareTagMessage getShareTagMessage() {
        // Case 23 check with default-instance fallback.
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
        // Read-only view of the case-23 payload or the default instance.
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.im.protos.PositionMessage positionMessage = 25;</code>
     *
     * @return Whether the positionMessage field is set.
     */
    @Override
    public boolean hasPositionMessage() {
        // True only while case 25 is active.
        return msgCase_ == 25;
    }

    /**
     * <code>.com.cynevel.im.protos.MusicMessage musicMessage = 26;</code>
     *
     * @return Whether the musicMessage field is set.
     */
    @Override
    public boolean hasMusicMessage() {
        // True only while case 26 is active.
        return msgCase_ == 26;
    }

    /**
     * <code>.com.cynevel.im.protos.CommonMessage commonMessage = 28;</code>
     *
     * @return Whether the commonMessage field is set.
     */
    @Override
    public boolean hasCommonMessage() {
        // True only while case 28 is active.
        return msgCase_ == 28;
    }

    /**
     * <code>.com.cynevel.im.protos.UnReadCountMessage unReadCountMessage = 29;</code>
     *
     * @return Whether the unReadCountMessage field is set.
     */
    @Override
    public boolean hasUnReadCountMessage() {
        // True only while case 29 is active.
        return msgCase_ == 29;
    }

    /**
     * <code>.com.cynevel.im.protos.UnReadCountMessage unReadCountMessage = 29;</code>
     *
     * @return The unReadCountMessage.
     */
    @Override
    public UnReadCountMessage getUnReadCountMessage() {
        // Case 29 check with default-instance fallback.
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
        // Read-only view of the case-29 payload or the default instance.
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    /**
     * <code>.com.cynevel.game.protos.GameMessage gameMessage = 31;</code>
     *
     * @return Whether the gameMessage field is set.
     */
    @Override
    public boolean hasGameMessage() {
        // True only while case 31 is active; this payload's type comes from a separate game
        // package.
        return msgCase_ == 31;
    }

    /**
     * <code>.com.cynevel.im.protos.CallMessage callMessage = 32;</code>
     *
     * @return Whether the callMessage field is set.
     */
    @Override
    public boolean hasCallMessage() {
        // True only while case 32 is active.
        return msgCase_ == 32;
    }

    /**
     * <code>.com.cynevel.im.protos.StatMessage statMessage = 33;</code>
     *
     * @return Whether the statMessage field is set.
     */
    @Override
    public boolean hasStatMessage() {
        // True only while case 33 is active, the highest payload number.
        return msgCase_ == 33;
    }

    /**
     * <code>.com.cynevel.im.protos.StatMessage statMessage = 33;</code>
     *
     * @return The statMessage.
     */
    @Override
    public StatMessage getStatMessage() {
        // Case 33 check with default-instance fallback.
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
        // Read-only view of the case-33 payload or the default instance.
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Fields the parser did not recognize, such as field 27, kept so writeTo can emit them
        // again after the known fields.
        return unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // No field is inspected here: the first call stores 1 and returns true, and later calls
        // return the cached answer, so the check in Builder.build passes for every message it
        // creates.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order, skipping proto3 defaults, with the map placed
     * between 29 and 31 and unknown fields last; only the active oneof case is written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Type.TEXT.getNumber() is 0, so a TEXT command writes no type field and a reader recovers
        // TEXT from the default.
        if (type_ != Type.TEXT.getNumber()) {
            output.writeEnum(1, type_);
        }
        // getFromBytes both tests emptiness and leaves from_ as a ByteString, so writeString then
        // writes the cached bytes without encoding again.
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, from_);
        }
        // Same emptiness test and byte caching for field 3.
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        // Zero is skipped; any other value, including negative ones, is written as an int64
        // varint.
        if (timestamp_ != 0L) {
            output.writeInt64(4, timestamp_);
        }
        // Each payload write sends tag, length and nested body even when the body is empty, so the
        // chosen case survives a round trip; only one of these branches can match.
        if (msgCase_ == 6) {
            output.writeMessage(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            output.writeMessage(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            output.writeMessage(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            output.writeMessage(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            output.writeMessage(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            output.writeMessage(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            output.writeMessage(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            output.writeMessage(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            output.writeMessage(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            output.writeMessage(18, (SensitiveWordMessage) msg_);
        }
        // snapChat_ is field 19, written between payloads 18 and 20 to keep the output sorted by
        // number.
        if (snapChat_ != 0) {
            output.writeInt32(19, snapChat_);
        }
        if (msgCase_ == 20) {
            output.writeMessage(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            output.writeMessage(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            output.writeMessage(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            output.writeMessage(23, (ShareTagMessage) msg_);
        }
        // Field 24 uses the same emptiness test and byte caching as from and to, and is placed
        // between payloads 23 and 25.
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, notice_);
        }
        if (msgCase_ == 25) {
            output.writeMessage(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            output.writeMessage(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            output.writeMessage(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            output.writeMessage(29, (UnReadCountMessage) msg_);
        }
        // Each map pair becomes its own field-30 entry message; an empty or absent map writes
        // nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExtMap(),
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
        // Unknown fields are appended last, after every known field.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSize, where -1 means not yet computed; nothing in this
        // class resets the cache, so it assumes the fields stay unchanged after the first call.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // computeEnumSize counts tag plus varint: type 8 needs 1 + 1 = 2 bytes, while a negative
        // number set through setTypeValue takes 1 + 10 = 11 bytes.
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        // Must use the same emptiness test as writeTo, or the computed size and the written bytes
        // would disagree.
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        // A value below 2^42 takes at most six varint bytes plus one tag byte; any negative value
        // takes ten varint bytes.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, timestamp_);
        }
        // Message size is tag plus length varint plus body, e.g. an empty payload at field 6 costs
        // 1 + 1 + 0 = 2 bytes.
        if (msgCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (TextMsg) msg_);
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
                    .computeMessageSize(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            size += CodedOutputStream
                    .computeMessageSize(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            size += CodedOutputStream
                    .computeMessageSize(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            size += CodedOutputStream
                    .computeMessageSize(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            size += CodedOutputStream
                    .computeMessageSize(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            size += CodedOutputStream
                    .computeMessageSize(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            size += CodedOutputStream
                    .computeMessageSize(18, (SensitiveWordMessage) msg_);
        }
        // Tags for fields 16 and above need two bytes, so even a snapChat_ of 1 costs 2 + 1 = 3
        // bytes.
        if (snapChat_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(19, snapChat_);
        }
        if (msgCase_ == 20) {
            size += CodedOutputStream
                    .computeMessageSize(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            size += CodedOutputStream
                    .computeMessageSize(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            size += CodedOutputStream
                    .computeMessageSize(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            size += CodedOutputStream
                    .computeMessageSize(23, (ShareTagMessage) msg_);
        }
        // Same emptiness test as writeTo, so the byte caching happens here too when size is
        // computed first.
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, notice_);
        }
        if (msgCase_ == 25) {
            size += CodedOutputStream
                    .computeMessageSize(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            size += CodedOutputStream
                    .computeMessageSize(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            size += CodedOutputStream
                    .computeMessageSize(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            size += CodedOutputStream
                    .computeMessageSize(29, (UnReadCountMessage) msg_);
        }
        // Each pair is rebuilt as a MapEntry only to be measured; e.g. key "a" and value "b" give
        // a six-byte entry body, plus one length byte and a two-byte tag for field 30, nine bytes
        // in all.
        for (java.util.Map.Entry<String, String> entry
                : internalGetExtMap().getMap().entrySet()) {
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
        // Unknown fields add their own encoded size, matching their write at the end of writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public int hashCode() {
        // Cached in memoizedHashCode with 0 meaning not computed, so a hash that happens to work
        // out to exactly 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field contributes its number times 37 and then its value times 53, so equal values
        // in different fields hash differently; the descriptor seeds the hash with the message
        // type.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getTo().hashCode();
        hash = (37 * hash) + 4;
        // Internal.hashLong XORs the two 32-bit halves, so a timestamp of 0x100000001 hashes to 1
        // ^ 1 = 0, the same as timestamp 0.
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getSnapChat();
        hash = (37 * hash) + 24;
        hash = (53 * hash) + getNotice().hashCode();
        // The map is mixed in only when non-empty, so a null map and an empty one hash alike,
        // matching equals.
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        // Only the active payload contributes, keyed by its field number, mirroring the
        // case-by-case comparison in equals.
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
            case 0:
            default:
        }
        // Unknown fields come last with their own multiplier, so messages differing only in
        // unknown fields usually hash apart.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized fills the reflective accessors on first use for both
        // this class and its Builder.
        return MessageProto.messageTable
                .ensureFieldAccessorsInitialized(
                        MsgCommand.class, Builder.class);
    }

    @Override
    public MapField internalGetMapField(
            int number) {
        // Reflection asks for map fields by number; 30 is the only map, so any other number is a
        // caller error.
        switch (number) {
            case 30:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    public MsgCommand() {
        // Sets the proto3 defaults: type 0 (TEXT), empty strings and zero numbers; msgCase_ is
        // already 0 from its initializer and extMap_ stays null.
        type_ = 0;
        from_ = "";
        to_ = "";
        timestamp_ = 0L;
        snapChat_ = 0;

        notice_ = "";

    }

    // Reads tagged fields until the end of input; fields of the "msg" oneof merge into an existing value of the same case.
    public MsgCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults first, so any field absent from the input keeps its default value.
        this();
        // A null registry is refused with NullPointerException before any byte is read.
        if (extensionRegistry == null) {
            throw null;
        }
        // Unrecognized fields collect here and are attached in the finally block, so even a failed
        // parse keeps what it saw.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        // Local flag word; bit 0x40000000 records that extMap_ was created during this parse, so
        // later entries reuse the same map instead of replacing it.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop; a tag is the field
                // number shifted left by 3 plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags go into unknownFields; parseUnknownFieldProto3 returns false on
                    // an end-group tag, which also stops reading. Where default sits among the
                    // cases has no effect on matching.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 << 3 | 0); the number is stored raw even if
                    // Type has no constant for it, and a repeated field 1 overwrites the earlier
                    // value.
                    case 8: {
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); readStringRequireUtf8
                    // throws on invalid UTF-8 instead of storing damaged text.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        from_ = s;
                        break;
                    }
                    // Tag 26 is field 3 (3 << 3 | 2), read with the same UTF-8 check.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        to_ = s;
                        break;
                    }
                    // Tag 32 is field 4 as a varint (4 << 3 | 0); a later occurrence overwrites an
                    // earlier one.
                    case 32: {

                        timestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 50 is field 6 (6 << 3 | 2). If case 6 was already read, the new bytes
                    // are merged into that value; if another case was set it is simply replaced,
                    // so the last payload field on the wire decides the case.
                    case 50: {

                        // The existing value's builder is taken before msg_ is overwritten by the
                        // read below; afterwards the fresh value is merged on top of the old one.
                        TextMsg.Builder subBuilder = null;
                        if (msgCase_ == 6) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(TextMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 6;
                        break;
                    }
                    // Tag 58 is field 7 (7 << 3 | 2); the picture payload's builder type is
                    // PicMessage.PicMessageBuilder rather than a nested Builder.
                    case 58: {
                        PicMessage.PicMessageBuilder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    // Tag 66 is field 8 (8 << 3 | 2), with the same merge-or-replace rule.
                    case 66: {
                        PicMessages.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((PicMessages) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessages.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessages) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    // Tag 74 is field 9 (9 << 3 | 2).
                    case 74: {
                        VideoMessage.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((VideoMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VideoMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VideoMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    // Tag 82 is field 10 (10 << 3 | 2).
                    case 82: {
                        VoiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((VoiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    // Tag 90 is field 11 (11 << 3 | 2).
                    case 90: {
                        RepostMessge.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((RepostMessge) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(RepostMessge.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RepostMessge) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    // Tag 98 is field 12 (12 << 3 | 2).
                    case 98: {
                        ExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((ExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    // Tag 106 is field 13 (13 << 3 | 2).
                    case 106: {
                        UserExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((UserExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    // Tag 114 is field 14 (14 << 3 | 2).
                    case 114: {
                        UserCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((UserCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    // Tag 122 is field 15 (15 << 3 | 2), the last payload whose tag fits in one
                    // varint byte.
                    case 122: {

                        FingerGuessMessage.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FingerGuessMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(FingerGuessMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FingerGuessMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2); from here on tags take two varint bytes,
                    // which readTag decodes transparently.
                    case 130: {

                        RollDiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((RollDiceMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(RollDiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RollDiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    // Tag 138 is field 17 (17 << 3 | 2).
                    case 138: {

                        SoulmateCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((SoulmateCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SoulmateCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SoulmateCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    // Tag 146 is field 18 (18 << 3 | 2).
                    case 146: {

                        SensitiveWordMessage.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((SensitiveWordMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SensitiveWordMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SensitiveWordMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    // Tag 152 is field 19 as a varint (19 << 3 | 0), a scalar outside the oneof,
                    // so reading it leaves msgCase_ alone.
                    case 152: {

                        snapChat_ = input.readInt32();
                        break;
                    }
                    // Tag 162 is field 20 (20 << 3 | 2).
                    case 162: {

                        SnapChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SnapChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SnapChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SnapChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    // Tag 170 is field 21 (21 << 3 | 2).
                    case 170: {

                        ExtChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((ExtChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExtChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExtChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    // Tag 178 is field 22 (22 << 3 | 2).
                    case 178: {

                        VoiceChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((VoiceChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    // Tag 186 is field 23 (23 << 3 | 2).
                    case 186: {

                        ShareTagMessage.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ShareTagMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ShareTagMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ShareTagMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24 (24 << 3 | 2), a string outside the oneof, with the same
                    // UTF-8 check as from and to.
                    case 194: {
                        String s = input.readStringRequireUtf8();

                        notice_ = s;
                        break;
                    }
                    // Tag 202 is field 25 (25 << 3 | 2).
                    case 202: {

                        PositionMessage.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((PositionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PositionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PositionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                    // Tag 210 is field 26 (26 << 3 | 2). No case exists for tag 218, so field 27
                    // falls to default.
                    case 210: {

                        MusicMessage.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((MusicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(MusicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MusicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    // Tag 226 is field 28 (28 << 3 | 2).
                    case 226: {

                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CommonMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    // Tag 234 is field 29 (29 << 3 | 2).
                    case 234: {

                        UnReadCountMessage.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((UnReadCountMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UnReadCountMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnReadCountMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    // Tag 242 is field 30 (30 << 3 | 2), one map entry per occurrence.
                    case 242: {
                        // The first entry creates a mutable map field; the flag stops later
                        // entries from creating a new one and losing earlier keys.
                        if (!((mutable_bitField0_ & 0x40000000) == 0x40000000)) {
                            extMap_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x40000000;
                        }
                        // Each entry is a small nested message; a missing key or value reads as
                        // the empty default taken from DefaultEntryHolder.
                        MapEntry<String, String> extMap
                                = input.readMessage(
                                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // put means a repeated key keeps the last value seen, e.g. entries k=1
                        // then k=2 leave k=2.
                        extMap_.getMutableMap().put(extMap.getKey(),extMap.getValue());
                        break;
                    }

                    // Tag 250 is field 31 (31 << 3 | 2).
                    case 250: {

                        GameMessage.Builder subBuilder = null;
                        if (msgCase_ == 31) {
                            subBuilder = ((GameMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(GameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GameMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 31;
                        break;
                    }
                    // Tag 258 is field 32 (32 << 3 | 2).
                    case 258: {

                        CallMessage.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((CallMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(CallMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CallMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    // Tag 266 is field 33 (33 << 3 | 2), the highest field number read here.
                    case 266: {

                        StatMessage.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((StatMessage) msg_).toBuilder();
                        }
                        msg_ = input.readMessage(StatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message travels with the exception, so Builder.mergeFrom on a
            // stream can still merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped the same way, so callers see
            // InvalidProtocolBufferException carrying the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached above also
            // carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public com.cynevel.im.protos.MsgCommand getDefaultInstanceForType() {
        // Instance-level access to the shared empty message, returning defaultInstance rather than
        // DEFAULT_INSTANCE.
        return defaultInstance;
    }

    public MsgCommand.Builder toBuilder() {
        // defaultInstance gets an empty Builder with no merge; any other instance, including
        // DEFAULT_INSTANCE, is copied in through mergeFrom, which skips default-valued fields.
        return this == defaultInstance ? new MsgCommand.Builder() : new MsgCommand.Builder().mergeFrom(this);
    }

    public MsgCommand.Builder newBuilderForType() {
        // Same empty Builder as the static newBuilder.
        return newBuilder();
    }

    public MsgCommand.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent is notified through onChanged when this Builder changes, letting an enclosing
        // builder track nested edits.
        return new MsgCommand.Builder(parent);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // ByteString input must hold exactly one complete message; extra bytes are read as further
        // fields of the same message.
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Same as the ByteString form, with the registry passed down to payload parsing.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Byte-array input, parsed as one complete message.
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Byte-array input with a registry for payload parsing.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(java.io.InputStream input)
            throws IOException {
        // Stream variants read until the stream ends and rethrow I/O failures as IOException
        // rather than as InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Stream variant with a registry; reads to the end of the stream, unlike the delimited
        // form.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads from the coded stream's current position until it reports end of input.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.MsgCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Coded-stream variant with a registry.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable staging area: setters store values in its own fields and buildPartial copies them
     * into a new MsgCommand. For the oneof it keeps either a plain message in msg_ or, once a
     * nested builder has been requested, a SingleFieldBuilderV3 that owns the value while msg_ is
     * null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<MsgCommand.Builder> implements MsgCommandOrBuilder {
        /**
         * Each field-builder field stays null until its case's builder accessor runs; after that
         * the payload for that case lives inside it and the getters read it from there.
         */
        public SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        public SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_;
        public SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_;
        /**
         * Payload for msgCase_ when that case has no field builder; null when the case has one or
         * none is set.
         */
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
        public SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_;
        public SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_;
        public SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_;
        public SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;
        public SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_;
        public SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_;
        public SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder_;
        public SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_;
        public SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;
        public SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;
        /**
         * Same numbering as the message's msgCase_, and copied into the result by buildPartial.
         */
        public int msgCase_ = 0;
        /**
         * These start at the proto3 defaults, so building an untouched Builder gives a message
         * equal to the default instance.
         */
        public int type_ = 0;
        public Object from_ = "";
        public Object to_ = "";
        public Object notice_ = "";

        // Each field builder getter switches the "msg" oneof to its case and creates the builder on first use.
        private SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> getSoulmateCardMessageFieldBuilder() {
            if (soulmateCardMessageBuilder_ == null) {
                // When another case or none is active, the builder starts from the default
                // SoulmateCardMessage, and the other payload held in msg_ is discarded.
                if (msgCase_ != 17) {
                    msg_ = SoulmateCardMessage.getDefaultInstance();
                }
                // getParentForChildren links the nested builder so its edits mark this Builder
                // changed, and isClean tells it whether this Builder already has unreported
                // changes.
                soulmateCardMessageBuilder_ = new SingleFieldBuilderV3<>((SoulmateCardMessage) msg_, getParentForChildren(), isClean());
                // msg_ is cleared because the nested builder now owns the value.
                msg_ = null;
            }
            // The case is set even when the builder already existed, so asking for it selects this
            // payload, and onChanged records the switch.
            msgCase_ = 17;
            onChanged();
            return soulmateCardMessageBuilder_;
        }

        private SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> getStatMessageFieldBuilder() {
            if (statMessageBuilder_ == null) {
                // A StatMessage in msg_ is kept only when case 33 is already active; otherwise the
                // builder starts from the default.
                if (msgCase_ != 33) {
                    msg_ = StatMessage.getDefaultInstance();
                }
                statMessageBuilder_ = new SingleFieldBuilderV3<>((StatMessage) msg_, getParentForChildren(), isClean());
                // From here on the value lives in statMessageBuilder_, and buildPartial builds it
                // from there.
                msg_ = null;
            }
            msgCase_ = 33;
            onChanged();
            return statMessageBuilder_;
        }

        private SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> getTextMsgFieldBuilder() {
            if (textMsgBuilder_ == null) {
                // Keeps an existing TextMsg only when case 6 is active; any other payload is
                // dropped when the builder starts from the default.
                if (msgCase_ != 6) {
                    msg_ = TextMsg.getDefaultInstance();
                }
                textMsgBuilder_ = new SingleFieldBuilderV3<>((TextMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            // Selecting case 6 here is what makes getTextMsgBuilder switch the oneof over to text.
            msgCase_ = 6;
            onChanged();
            return textMsgBuilder_;
        }

        private SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> getUnReadCountMessageFieldBuilder() {
            if (unReadCountMessageBuilder_ == null) {
                // Starts from the default UnReadCountMessage unless case 29 already holds one.
                if (msgCase_ != 29) {
                    msg_ = UnReadCountMessage.getDefaultInstance();
                }
                unReadCountMessageBuilder_ = new SingleFieldBuilderV3<>((UnReadCountMessage) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 29 becomes active even when the builder was created by an earlier call.
            msgCase_ = 29;
            onChanged();
            return unReadCountMessageBuilder_;
        }

        /**
         * Null until the first write; buildPartial shares this object with the built message and
         * freezes it, so writes after a build go to a copy.
         */
        public MapField<String, String> extMap_;

        public static final Descriptors.Descriptor getDescriptor() {
            // Same descriptor as the message's getDescriptor.
            return MessageProto.messageDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (MsgCommand.alwaysUseFieldBuilders) {
            }
        }


        /**
         * Read-only access. It never assigns extMap_, so reading alone leaves the builder's
         * map unset.
         */
        private MapField<String, String> internalGetAttributes() {
            if (extMap_ == null) {
                return MapField.emptyMapField(
                    DefaultEntryHolder.defaultEntry);
            }
            return extMap_;
        }

        /**
         * Callers must use the returned value and not a previously read extMap_, because the
         * field may be replaced here instead of changed in place.
         */
        private MapField<String, String>
        internalGetMutableAttributes() {
            // onChanged fires up front because every caller of this method is about to change the
            // map.
            onChanged();
            if (extMap_ == null) {
                // Created lazily on the first write, so a Builder that never touches the map
                // carries none.
                extMap_ = MapField.newMapField(
                    DefaultEntryHolder.defaultEntry);
            }
            // After buildPartial the shared field is immutable; copying here gives the Builder its
            // own map and leaves the built message's map unchanged.
            if (!extMap_.isMutable()) {
                extMap_ = extMap_.copy();
            }
            return extMap_;
        }


        public Builder clearTextMsg() {
            // Without a nested builder only an active case 6 is cleared and another payload is
            // left alone; with one, its content is also reset even when a different case is
            // active.
            if (textMsgBuilder_ == null) {
                if (msgCase_ == 6) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 6) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // Resets the nested builder's content so a later getTextMsgBuilder starts from an
                // empty TextMsg.
                textMsgBuilder_.clear();
            }

            return this;
        }

        public TextMsg.Builder getTextMsgBuilder() {
            // Selects case 6 and returns the nested builder; edits through it show up in the next
            // buildPartial, which builds from it.
            return getTextMsgFieldBuilder().getBuilder();
        }


        public Builder clearUserCardMessage() {
            // Leaves another active payload in place; only case 14 is cleared.
            if (userCardMessageBuilder_ == null) {
                if (msgCase_ == 14) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 14) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // The nested builder is reset whether or not case 14 was active.
                userCardMessageBuilder_.clear();
            }
            return this;
        }

        public UserCardMessage.Builder getUserCardMessageBuilder() {
            // Selects case 14, dropping any other payload, and returns the live nested builder.
            return getUserCardMessageFieldBuilder().getBuilder();
        }


        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>
            getUserCardMessageFieldBuilder() {
            if (userCardMessageBuilder_ == null) {
                // An existing UserCardMessage is kept only when case 14 is already active.
                if (!(msgCase_ == 14)) {
                    msg_ = UserCardMessage.getDefaultInstance();
                }
                userCardMessageBuilder_ = new SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>((UserCardMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 14 is set even when the builder already existed.
            msgCase_ = 14;
            onChanged();
            return userCardMessageBuilder_;
        }

        private SingleFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder>
            getPicMessageFieldBuilder() {
            if (picMessageBuilder_ == null) {
                // An existing PicMessage is kept only when case 7 is already active; its builder
                // type is PicMessage.PicMessageBuilder.
                if (!(msgCase_ == 7)) {
                    msg_ = PicMessage.getDefaultInstance();
                }
                picMessageBuilder_ = new SingleFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder>((PicMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 7 becomes active, replacing any other payload.
            msgCase_ = 7;
            onChanged();
            return picMessageBuilder_;
        }


        private SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder>
            getPicMessagesFieldBuilder() {
            if (picMessagesBuilder_ == null) {
                // An existing PicMessages value is kept only when case 8 is already active.
                if (!(msgCase_ == 8)) {
                    msg_ = PicMessages.getDefaultInstance();
                }
                picMessagesBuilder_ = new SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder>((PicMessages) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 8 becomes active, replacing any other payload.
            msgCase_ = 8;
            onChanged();
            return picMessagesBuilder_;
        }


        public Builder clearVideoMessage() {
            // Only an active case 9 is cleared; other payloads are left alone.
            if (videoMessageBuilder_ == null) {
                if (msgCase_ == 9) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 9) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // The nested builder is reset whether or not case 9 was active.
                videoMessageBuilder_.clear();
            }
            return this;
        }

        public VideoMessage.Builder getVideoMessageBuilder() {
            // Selects case 9 and returns the live nested builder.
            return getVideoMessageFieldBuilder().getBuilder();
        }

        public Builder setVideoMessage(
            VideoMessage.Builder builderForValue) {
            // Stores a built snapshot, so later edits to builderForValue do not reach this
            // Builder; with a nested builder, setMessage replaces its content instead.
            if (videoMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                videoMessageBuilder_.setMessage(builderForValue.build());
            }
            // Setting the case last makes any other case's value unreachable, even in the
            // nested-builder branch where msg_ is left untouched.
            msgCase_ = 9;
            return this;
        }

        public Builder setVideoMessage(VideoMessage value) {
            // null is refused only in the msg_ branch; with a nested builder, null handling is
            // left to setMessage.
            if (videoMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                videoMessageBuilder_.setMessage(value);
            }
            msgCase_ = 9;
            return this;
        }

        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>
            getVideoMessageFieldBuilder() {
            if (videoMessageBuilder_ == null) {
                // An existing VideoMessage is kept only when case 9 is already active.
                if (!(msgCase_ == 9)) {
                    msg_ = VideoMessage.getDefaultInstance();
                }
                videoMessageBuilder_ = new SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>((VideoMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 9 becomes active even when the builder already existed.
            msgCase_ = 9;
            onChanged();
            return videoMessageBuilder_;
        }


        public Builder setVoiceMessage(
            VoiceMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 10.
            if (voiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 10;
            return this;
        }

        public Builder setVoiceMessage(VoiceMessage value) {
            // Case 10 setter; null is checked only when no nested builder exists.
            if (voiceMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                voiceMessageBuilder_.setMessage(value);
            }
            msgCase_ = 10;
            return this;
        }

        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>
            getVoiceMessageFieldBuilder() {
            if (voiceMessageBuilder_ == null) {
                // An existing VoiceMessage is kept only when case 10 is already active.
                if (!(msgCase_ == 10)) {
                    msg_ = VoiceMessage.getDefaultInstance();
                }
                voiceMessageBuilder_ = new SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>((VoiceMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 10 becomes active, replacing any other payload.
            msgCase_ = 10;
            onChanged();
            return voiceMessageBuilder_;
        }


        private SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>
            getRepostMessgeFieldBuilder() {
            if (repostMessgeBuilder_ == null) {
                // An existing RepostMessge is kept only when case 11 is already active.
                if (!(msgCase_ == 11)) {
                    msg_ = RepostMessge.getDefaultInstance();
                }
                repostMessgeBuilder_ = new SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>((RepostMessge) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 11 becomes active, replacing any other payload.
            msgCase_ = 11;
            onChanged();
            return repostMessgeBuilder_;
        }


        public Builder setExpressionMessage(
            ExpressionMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 12.
            if (expressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                expressionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 12;
            return this;
        }

        public Builder setExpressionMessage(ExpressionMessage value) {
            // Case 12 setter; null is checked only when no nested builder exists.
            if (expressionMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                expressionMessageBuilder_.setMessage(value);
            }
            msgCase_ = 12;
            return this;
        }

        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>
            getExpressionMessageFieldBuilder() {
            if (expressionMessageBuilder_ == null) {
                // An existing ExpressionMessage is kept only when case 12 is already active.
                if (!(msgCase_ == 12)) {
                    msg_ = ExpressionMessage.getDefaultInstance();
                }
                expressionMessageBuilder_ = new SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>((ExpressionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            // Case 12 becomes active, replacing any other payload.
            msgCase_ = 12;
            onChanged();
            return expressionMessageBuilder_;
        }


        public Builder setUserExpressionMessage(
            UserExpressionMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 13.
            if (userExpressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userExpressionMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 13;
            return this;
        }

        public Builder setUserExpressionMessage(UserExpressionMessage value) {
            // Case 13 setter; null is checked only when no nested builder exists.
            if (userExpressionMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                userExpressionMessageBuilder_.setMessage(value);
            }
            msgCase_ = 13;
            return this;
        }

        public Builder clearUserExpressionMessage() {
            // Only an active case 13 is cleared; the nested builder, if present, is reset either
            // way.
            if (userExpressionMessageBuilder_ == null) {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                userExpressionMessageBuilder_.clear();
            }
            return this;
        }

        public UserExpressionMessage.Builder getUserExpressionMessageBuilder() {
            // Selects case 13 and returns the live nested builder.
            return getUserExpressionMessageFieldBuilder().getBuilder();
        }

        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>
            getUserExpressionMessageFieldBuilder() {
            if (userExpressionMessageBuilder_ == null) {
                // An existing UserExpressionMessage is kept only when case 13 is already active.
                if (!(msgCase_ == 13)) {
                    msg_ = UserExpressionMessage.getDefaultInstance();
                }
                userExpressionMessageBuilder_ = new SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>((UserExpressionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 13;
            onChanged();
            return userExpressionMessageBuilder_;
        }


        public Builder setFingerGuessMessage(
            FingerGuessMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 15.
            if (fingerGuessMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                fingerGuessMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 15;
            return this;
        }

        public Builder setFingerGuessMessage(FingerGuessMessage value) {
            // Case 15 setter; null is checked only when no nested builder exists.
            if (fingerGuessMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                fingerGuessMessageBuilder_.setMessage(value);
            }
            msgCase_ = 15;
            return this;
        }

        private SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>
            getFingerGuessMessageFieldBuilder() {
            if (fingerGuessMessageBuilder_ == null) {
                // An existing FingerGuessMessage is kept only when case 15 is already active.
                if (!(msgCase_ == 15)) {
                    msg_ = FingerGuessMessage.getDefaultInstance();
                }
                fingerGuessMessageBuilder_ = new SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>((FingerGuessMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 15;
            onChanged();
            return fingerGuessMessageBuilder_;
        }


        public Builder setExtChatMessage(
            ExtChatMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 21.
            if (extChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                extChatMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 21;
            return this;
        }

        public Builder setExtChatMessage(ExtChatMessage value) {
            // Case 21 setter; null is checked only when no nested builder exists.
            if (extChatMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                extChatMessageBuilder_.setMessage(value);
            }
            msgCase_ = 21;
            return this;
        }

        private SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>
            getExtChatMessageFieldBuilder() {
            if (extChatMessageBuilder_ == null) {
                // An existing ExtChatMessage is kept only when case 21 is already active.
                if (!(msgCase_ == 21)) {
                    msg_ = ExtChatMessage.getDefaultInstance();
                }
                extChatMessageBuilder_ = new SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>((ExtChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 21;
            onChanged();
            return extChatMessageBuilder_;
        }



        public Builder clearSnapChatMessage() {
            // Only an active case 20 is cleared; the scalar snapChat_ (field 19) is not affected.
            if (snapChatMessageBuilder_ == null) {
                if (msgCase_ == 20) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 20) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                snapChatMessageBuilder_.clear();
            }
            return this;
        }

        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>
            getSnapChatMessageFieldBuilder() {
            if (snapChatMessageBuilder_ == null) {
                // An existing SnapChatMessage is kept only when case 20 is already active.
                if (!(msgCase_ == 20)) {
                    msg_ = SnapChatMessage.getDefaultInstance();
                }
                snapChatMessageBuilder_ = new SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>((SnapChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 20;
            onChanged();
            return snapChatMessageBuilder_;
        }


        public Builder clearRollDiceMessage() {
            // Only an active case 16 is cleared; the nested builder, if present, is reset either
            // way.
            if (rollDiceMessageBuilder_ == null) {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rollDiceMessageBuilder_.clear();
            }
            return this;
        }

        private SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>
            getRollDiceMessageFieldBuilder() {
            if (rollDiceMessageBuilder_ == null) {
                // An existing RollDiceMessage is kept only when case 16 is already active.
                if (!(msgCase_ == 16)) {
                    msg_ = RollDiceMessage.getDefaultInstance();
                }
                rollDiceMessageBuilder_ = new SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>((RollDiceMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 16;
            onChanged();
            return rollDiceMessageBuilder_;
        }


        public Builder clearSoulmateCardMessage() {
            // Only an active case 17 is cleared; the nested builder, if present, is reset either
            // way.
            if (soulmateCardMessageBuilder_ == null) {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                soulmateCardMessageBuilder_.clear();
            }
            return this;
        }


        public Builder clearSensitiveWordMessage() {
            // Only an active case 18 is cleared; the nested builder, if present, is reset either
            // way.
            if (sensitiveWordMessageBuilder_ == null) {
                if (msgCase_ == 18) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 18) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                sensitiveWordMessageBuilder_.clear();
            }
            return this;
        }

        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>
            getSensitiveWordMessageFieldBuilder() {
            if (sensitiveWordMessageBuilder_ == null) {
                // An existing SensitiveWordMessage is kept only when case 18 is already active.
                if (!(msgCase_ == 18)) {
                    msg_ = SensitiveWordMessage.getDefaultInstance();
                }
                sensitiveWordMessageBuilder_ = new SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>((SensitiveWordMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 18;
            onChanged();
            return sensitiveWordMessageBuilder_;
        }


        public Builder clearShareTagMessage() {
            // Only an active case 23 is cleared; the nested builder, if present, is reset either
            // way.
            if (shareTagMessageBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                shareTagMessageBuilder_.clear();
            }
            return this;
        }

        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>
            getShareTagMessageFieldBuilder() {
            if (shareTagMessageBuilder_ == null) {
                // An existing ShareTagMessage is kept only when case 23 is already active.
                if (!(msgCase_ == 23)) {
                    msg_ = ShareTagMessage.getDefaultInstance();
                }
                shareTagMessageBuilder_ = new SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>((ShareTagMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 23;
            onChanged();
            return shareTagMessageBuilder_;
        }


        private SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>
            getPositionMessageFieldBuilder() {
            if (positionMessageBuilder_ == null) {
                // An existing PositionMessage is kept only when case 25 is already active.
                if (!(msgCase_ == 25)) {
                    msg_ = PositionMessage.getDefaultInstance();
                }
                positionMessageBuilder_ = new SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>((PositionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 25;
            onChanged();
            return positionMessageBuilder_;
        }


        public Builder setMusicMessage(
            MusicMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 26.
            if (musicMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                musicMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 26;
            return this;
        }

        private SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>
            getMusicMessageFieldBuilder() {
            if (musicMessageBuilder_ == null) {
                // An existing MusicMessage is kept only when case 26 is already active.
                if (!(msgCase_ == 26)) {
                    msg_ = MusicMessage.getDefaultInstance();
                }
                musicMessageBuilder_ = new SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>((MusicMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 26;
            onChanged();
            return musicMessageBuilder_;
        }


        public Builder setVoiceChatMessage(
            VoiceChatMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 22.
            if (voiceChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 22;
            return this;
        }

        public Builder setVoiceChatMessage(VoiceChatMessage value) {
            // Case 22 setter; null is checked only when no nested builder exists.
            if (voiceChatMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(value);
            }
            msgCase_ = 22;
            return this;
        }

        public VoiceChatMessage.Builder getVoiceChatMessageBuilder() {
            // Selects case 22 and returns the live nested builder.
            return getVoiceChatMessageFieldBuilder().getBuilder();
        }

        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>
        getVoiceChatMessageFieldBuilder() {
            if (voiceChatMessageBuilder_ == null) {
                // An existing VoiceChatMessage is kept only when case 22 is already active.
                if (!(msgCase_ == 22)) {
                    msg_ = VoiceChatMessage.getDefaultInstance();
                }
                voiceChatMessageBuilder_ = new SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>((VoiceChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 22;
            onChanged();
            return voiceChatMessageBuilder_;
        }


        public Builder setGameMessage(
            GameMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 31.
            if (gameMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                gameMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 31;
            return this;
        }

        public Builder setGameMessage(GameMessage value) {
            // Case 31 setter; null is checked only when no nested builder exists.
            if (gameMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                gameMessageBuilder_.setMessage(value);
            }
            msgCase_ = 31;
            return this;
        }

        private SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder>
        getGameMessageFieldBuilder() {
            if (gameMessageBuilder_ == null) {
                // An existing GameMessage is kept only when case 31 is already active.
                if (!(msgCase_ == 31)) {
                    msg_ = GameMessage.getDefaultInstance();
                }
                gameMessageBuilder_ = new SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder>((GameMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 31;
            onChanged();
            return gameMessageBuilder_;
        }


        public Builder setCommonMessage(
            CommonMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 28.
            if (commonMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                commonMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 28;
            return this;
        }

        public Builder setCommonMessage(CommonMessage value) {
            // Case 28 setter: without a nested builder the value goes into msg_ after a null
            // check; with one, setMessage replaces its content. Either way case 28 becomes active.
            if (commonMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                commonMessageBuilder_.setMessage(value);
            }
            msgCase_ = 28;
            return this;
        }

        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>
            getCommonMessageFieldBuilder() {
            if (commonMessageBuilder_ == null) {
                // An existing CommonMessage is kept only when case 28 is already active.
                if (!(msgCase_ == 28)) {
                    msg_ = CommonMessage.getDefaultInstance();
                }
                commonMessageBuilder_ = new SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>((CommonMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 28;
            onChanged();
            return commonMessageBuilder_;
        }

        public UnReadCountMessage.Builder getUnReadCountMessageBuilder() {
            // Selects case 29 and returns the live nested builder.
            return getUnReadCountMessageFieldBuilder().getBuilder();
        }

        public Builder clearUnReadCountMessage() {
            // Only an active case 29 is cleared; the nested builder, if present, is reset either
            // way.
            if (unReadCountMessageBuilder_ == null) {
                if (msgCase_ == 29) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 29) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                unReadCountMessageBuilder_.clear();
            }
            return this;
        }

        public Builder setCallMessage(CallMessage value) {
            // Case 32 setter; null is checked only when no nested builder exists.
            if (callMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                callMessageBuilder_.setMessage(value);
            }
            msgCase_ = 32;
            return this;
        }

        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>
            getCallMessageFieldBuilder() {
            if (callMessageBuilder_ == null) {
                // An existing CallMessage is kept only when case 32 is already active.
                if (!(msgCase_ == 32)) {
                    msg_ = CallMessage.getDefaultInstance();
                }
                callMessageBuilder_ = new SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>((CallMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 32;
            onChanged();
            return callMessageBuilder_;
        }

        public Builder clearStatMessage() {
            // Only an active case 33 is cleared; the nested builder, if present, is reset either
            // way.
            if (statMessageBuilder_ == null) {
                if (msgCase_ == 33) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 33) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                statMessageBuilder_.clear();
            }
            return this;
        }

        public StatMessage.Builder getStatMessageBuilder() {
            // Selects case 33 and returns the live nested builder.
            return getStatMessageFieldBuilder().getBuilder();
        }

        public Builder clearMessageFlags() {
            // Resets snapChat_ (field 19) to 0, a value writeTo omits.
            snapChat_ = 0;
            onChanged();
            return this;
        }

        public Builder clearMessageType() {
            // Resets type_ to 0, which reads back as TEXT and is omitted on the wire.
            type_ = 0;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            // Back to 0, so buildPartial copies a timestamp that writeTo skips.
            timestamp_ = 0L;
            onChanged();
            return this;
        }

        public Builder setFrom(
            String value) {
            // null is refused with NullPointerException; the String is stored as given and encoded
            // only when bytes are needed.
            if (value == null) {
                throw null;
            }

            from_ = value;
            onChanged();
            return this;
        }

        public Builder setFromBytes(
            ByteString value) {
            // checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, so getFrom can
            // always decode what is stored.
            if (value == null) {
                throw null;
            }
            checkByteStringIsUtf8(value);

            from_ = value;
            onChanged();
            return this;
        }

        public Builder clearTo() {

            // Resets to the default instance's value, the empty string, which is omitted on the
            // wire.
            to_ = getDefaultInstance().getTo();
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            // Reflective setter by descriptor; the override only narrows the return type.
            return super.setField(field, value);
        }

        public MsgCommand.Builder clearVoiceChatMessage() {
            // Only an active case 22 is cleared; the nested builder, if present, is reset either
            // way.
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
                voiceChatMessageBuilder_.clear();
            }
            return this;
        }

        public VoiceMessage.Builder getVoiceMessageBuilder() {
            // Selects case 10 and returns the live nested builder.
            return getVoiceMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder setMusicMessage(MusicMessage value) {
            // Case 26 setter; null is checked only when no nested builder exists.
            if (musicMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                musicMessageBuilder_.setMessage(value);
            }
            msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder clearVoiceMessage() {
            // Only an active case 10 is cleared; the nested builder, if present, is reset either
            // way.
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
            // null is refused; the String is stored as given and encoded only when bytes are
            // needed.
            if (value == null) {
                throw new NullPointerException();
            }
            notice_ = value;
            onChanged();
            return this;
        }

        @Override
        public MsgCommand.Builder clone() {
            // Returns an independent Builder copy; the override only narrows the return type.
            return super.clone();
        }

        public MsgCommand.Builder setNoticeBytes(ByteString value) {
            // Rejects null and non-UTF-8 bytes before storing, so getNotice can always decode
            // them.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            notice_ = value;
            onChanged();
            return this;
        }

        public CallMessage.Builder getCallMessageBuilder() {
            // Selects case 32 and returns the live nested builder.
            return getCallMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder setPicMessage(PicMessage.PicMessageBuilder builderForValue) {
            // Stores a built snapshot of builderForValue under case 7.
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
            // Case 7 setter; null is checked only when no nested builder exists.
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
            // Same accessor table as the message, keyed by both classes.
            return MessageProto.messageTable
                    .ensureFieldAccessorsInitialized(
                            MsgCommand.class, MsgCommand.Builder.class);
        }

        public CommonMessage.Builder getCommonMessageBuilder() {
            // Selects case 28 and returns the live nested builder.
            return getCommonMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeCallMessage(CallMessage value) {
            // Without a nested builder: if case 32 already holds a non-default CallMessage, value
            // is merged onto it; otherwise value replaces it. With one, value is merged when case
            // 32 is active and set otherwise.
            if (callMessageBuilder_ == null) {
                // The identity test against the default instance skips a merge whose result would
                // equal value anyway.
                if (msgCase_ == 32 && msg_ != CallMessage.getDefaultInstance()) {
                    msg_ = CallMessage.newBuilder((CallMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 32) {
                    callMessageBuilder_.mergeFrom(value);
                } else {
                    callMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 32;
            return this;
        }

        public MsgCommand.Builder setPicMessages(PicMessages.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 8.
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
            // Reflective reads of field 30 go through the read-only accessor; any other number
            // throws.
            if (number != 30) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        public MsgCommand.Builder mergeCommonMessage(CommonMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 28.
            if (commonMessageBuilder_ == null) {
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
                } else {
                    commonMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 28;
            return this;
        }

        public MsgCommand.Builder setPicMessages(PicMessages value) {
            // Case 8 setter; null is checked only when no nested builder exists.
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

        @Override
        public MsgCommand getDefaultInstanceForType() {
            // Returns defaultInstance, the prototype reflection uses for this type.
            return MsgCommand.getDefaultInstance();
        }

        public MsgCommand.Builder mergeExpressionMessage(ExpressionMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 12.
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
                } else {
                    expressionMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 12;
            return this;
        }

        public MsgCommand.Builder setPositionMessage(PositionMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 25.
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
            // Same merge-or-replace rule as mergeCallMessage, for case 21.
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
                } else {
                    extChatMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 21;
            return this;
        }

        public MsgCommand.Builder setPositionMessage(PositionMessage value) {
            // Case 25 setter; null is checked only when no nested builder exists.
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
            // Selects case 12 and returns the live nested builder.
            return getExpressionMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeFingerGuessMessage(FingerGuessMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 15.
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
                } else {
                    fingerGuessMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 15;
            return this;
        }

        @Override
        public MsgCommand.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The only multi-valued field is the map; the override only narrows the return type.
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public MsgCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses into a separate message first and merges it afterwards, so this Builder's
            // fields are only changed through mergeFrom(MsgCommand).
            MsgCommand parsedMessage = null;
            try {
                parsedMessage = MsgCommand.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is still taken from the exception, and
                // the finally block merges it before the error propagates, so the Builder keeps
                // whatever was read.
                parsedMessage = (MsgCommand) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the failure came from the stream rather
                // than from bad data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public MsgCommand.Builder setRepostMessge(RepostMessge.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 11.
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
            // Selects case 21 and returns the live nested builder.
            return getExtChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public MsgCommand.Builder mergeFrom(Message other) {
            // Another MsgCommand takes the typed path below; any other message type is merged by
            // the superclass through descriptors.
            if (other instanceof MsgCommand) {
                return mergeFrom((MsgCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public MsgCommand.Builder setRepostMessge(RepostMessge value) {
            // Case 11 setter; null is checked only when no nested builder exists.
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
            // Merging the shared empty message changes nothing, so it returns before touching
            // onChanged.
            if (other == MsgCommand.getDefaultInstance()) {
                return this;
            }
            // Scalars follow proto3 rules and are copied only when non-default: type 0 means TEXT
            // and cannot overwrite a type set here, e.g. merging a TEXT message into a RECALL
            // builder keeps RECALL.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getFrom().isEmpty()) {
                // The stored object, String or ByteString, is shared directly, so no re-encoding
                // happens.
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
            // Adds other's entries, replacing values of equal keys; the mutable accessor copies
            // first if an earlier build froze this Builder's map.
            internalGetMutableAttributes().mergeFrom(
                    other.internalGetExtMap());
            // MSG_NOT_SET in other falls to default and keeps this Builder's payload; otherwise
            // the matching merge method combines or replaces it.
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
            // Unknown fields are merged too, so fields this code does not know pass through a
            // merge.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public MsgCommand.Builder setRollDiceMessage(RollDiceMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 16.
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
            // Selects case 15 and returns the live nested builder.
            return getFingerGuessMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergeGameMessage(GameMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 31.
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
                } else {
                    gameMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 31;
            return this;
        }

        public MsgCommand.Builder setRollDiceMessage(RollDiceMessage value) {
            // Case 16 setter; null is checked only when no nested builder exists.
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
            // Uses the read-only accessor, so checking a key never creates the Builder's map.
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetAttributes().getMap().containsKey(key);
        }

        public MsgCommand.Builder mergeMusicMessage(MusicMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 26.
            if (musicMessageBuilder_ == null) {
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
                } else {
                    musicMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 26;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(SensitiveWordMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 18.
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
            // Selects case 31 and returns the live nested builder.
            return getGameMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergePicMessage(PicMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 7.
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
                } else {
                    picMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 7;
            return this;
        }

        public MsgCommand.Builder setSensitiveWordMessage(SensitiveWordMessage value) {
            // Case 18 setter; null is checked only when no nested builder exists.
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
            // Reflective add; the override only narrows the return type.
            return super.addRepeatedField(field, value);
        }

        public MsgCommand.Builder mergePicMessages(PicMessages value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 8.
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
                } else {
                    picMessagesBuilder_.setMessage(value);
                }
            }
            msgCase_ = 8;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(ShareTagMessage.Builder builderForValue) {
            // Stores a built snapshot of builderForValue under case 23.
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
            // buildPartial does all the copying; the isInitialized check then passes for the new
            // result, so build throws only if that check reports false.
            MsgCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public MusicMessage.Builder getMusicMessageBuilder() {
            // Selects case 26 and returns the live nested builder.
            return getMusicMessageFieldBuilder().getBuilder();
        }

        public MsgCommand.Builder mergePositionMessage(PositionMessage value) {
            // Same merge-or-replace rule as mergeCallMessage, for case 25.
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
                } else {
                    positionMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 25;
            return this;
        }

        public MsgCommand.Builder setShareTagMessage(ShareTagMessage value) {
            // Case 23 setter; null is checked only when no nested builder exists.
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
            // With a nested builder, getMessage builds a snapshot of its current content; without
            // one, msg_ is returned directly. Any other active case yields the default instance.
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
            // Prefers the nested builder's live view, which reflects later edits without building
            // a message.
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
            // Case 28 getter with the same builder-or-msg_ choice as getCallMessage.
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





















        @Override
        public MsgCase getMsgCase() {
            // Same conversion as the message's getMsgCase, read from the Builder's own msgCase_.
            return MsgCase.forNumber(this.msgCase_);
        }

        @Override
        public CommonMessageOrBuilder getCommonMessageOrBuilder() {
            // Live view of the case-28 payload when a nested builder exists, else msg_ or the
            // default instance.
            if (this.msgCase_ == 28 && this.commonMessageBuilder_ != null) {
                return this.commonMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 28) {
                return (CommonMessage)this.msg_;
            }
            return CommonMessage.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // Same descriptor as the static getDescriptor.
            return MessageProto.messageDescriptor;
        }

        @Override
        public ExpressionMessage getExpressionMessage() {
            // Case 12 getter: builds a snapshot from the nested builder when there is one, else
            // returns msg_ or the default instance.
            if (this.expressionMessageBuilder_ == null) {
                if (this.msgCase_ == 12) {
                    return (ExpressionMessage)this.msg_;
                }

                return ExpressionMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 12) {
                return this.expressionMessageBuilder_.getMessage();
            }
            return ExpressionMessage.getDefaultInstance();
        }

        @Override
        public ExpressionMessageOrBuilder getExpressionMessageOrBuilder() {
            // Live view of the case-12 payload when a nested builder exists.
            if (this.msgCase_ == 12 && this.expressionMessageBuilder_ != null) {
                return this.expressionMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 12) {
                return (ExpressionMessage)this.msg_;
            }
            return ExpressionMessage.getDefaultInstance();
        }

        @Override
        public ExtChatMessage getExtChatMessage() {
            // Case 21 getter with the same builder-or-msg_ choice.
            if (this.extChatMessageBuilder_ == null) {
                if (this.msgCase_ == 21) {
                    return (ExtChatMessage)this.msg_;
                }

                return ExtChatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 21) {
                return this.extChatMessageBuilder_.getMessage();
            }
            return ExtChatMessage.getDefaultInstance();
        }

        @Override
        public ExtChatMessageOrBuilder getExtChatMessageOrBuilder() {
            // Live view of the case-21 payload when a nested builder exists.
            if (this.msgCase_ == 21 && this.extChatMessageBuilder_ != null) {
                return this.extChatMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 21) {
                return (ExtChatMessage)this.msg_;
            }
            return ExtChatMessage.getDefaultInstance();
        }

        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            // Alias of getExtMapMap.
            return this.getExtMapMap();
        }

        @Override
        public int getExtMapCount() {
            // Counts entries through the read-only accessor, so it never creates the map.
            return internalGetAttributes().getMap().size();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            // Reads through internalGetAttributes, so an untouched Builder yields an empty map
            // without allocating its own.
            return internalGetAttributes().getMap();
        }

        @Override
        public String getExtMapOrDefault(String key, String defaultValue) {
            // Same containsKey rule as the message's version, so a key mapped to "" returns ""
            // rather than the default.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = internalGetAttributes().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getExtMapOrThrow(String key) {
            // Absent key raises IllegalArgumentException; null key raises NullPointerException
            // first.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map = internalGetAttributes().getMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public FingerGuessMessage getFingerGuessMessage() {
            // Case 15 getter with the same builder-or-msg_ choice.
            if (this.fingerGuessMessageBuilder_ == null) {
                if (this.msgCase_ == 15) {
                    return (FingerGuessMessage)this.msg_;
                }

                return FingerGuessMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 15) {
                return this.fingerGuessMessageBuilder_.getMessage();
            }
            return FingerGuessMessage.getDefaultInstance();
        }

        @Override
        public FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder() {
            // Live view of the case-15 payload when a nested builder exists.
            if (this.msgCase_ == 15 && this.fingerGuessMessageBuilder_ != null) {
                return this.fingerGuessMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 15) {
                return (FingerGuessMessage)this.msg_;
            }
            return FingerGuessMessage.getDefaultInstance();
        }

        @Override
        public String getFrom() {
            // Same decode-and-cache rule as the message's getFrom, but these Builder fields are
            // not volatile.
            Object ref = this.from_;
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
            // Encodes and caches the bytes on the Builder; buildPartial then copies whichever form
            // is stored.
            Object ref = this.from_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.from_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public GameMessage getGameMessage() {
            // Case 31 getter with the same builder-or-msg_ choice.
            if (this.gameMessageBuilder_ == null) {
                if (this.msgCase_ == 31) {
                    return (GameMessage)this.msg_;
                }

                return GameMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 31) {
                return this.gameMessageBuilder_.getMessage();
            }
            return GameMessage.getDefaultInstance();
        }

        @Override
        public GameMessageOrBuilder getGameMessageOrBuilder() {
            // Live view of the case-31 payload when a nested builder exists.
            if (this.msgCase_ == 31 && this.gameMessageBuilder_ != null) {
                return this.gameMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 31) {
                return (GameMessage)this.msg_;
            }
            return GameMessage.getDefaultInstance();
        }

        @Override
        public MusicMessage getMusicMessage() {
            // Case 26 getter with the same builder-or-msg_ choice.
            if (this.musicMessageBuilder_ == null) {
                if (this.msgCase_ == 26) {
                    return (MusicMessage)this.msg_;
                }

                return MusicMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 26) {
                return this.musicMessageBuilder_.getMessage();
            }
            return MusicMessage.getDefaultInstance();
        }

        @Override
        public MusicMessageOrBuilder getMusicMessageOrBuilder() {
            // Live view of the case-26 payload when a nested builder exists.
            if (this.msgCase_ == 26 && this.musicMessageBuilder_ != null) {
                return this.musicMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 26) {
                return (MusicMessage)this.msg_;
            }
            return MusicMessage.getDefaultInstance();
        }

        @Override
        public String getNotice() {
            // Decodes stored bytes once and keeps the String for later calls.
            Object ref = this.notice_;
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
            // Encodes a stored String once and keeps the bytes.
            Object ref = this.notice_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.notice_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public PicMessage getPicMessage() {
            // Case 7 getter with the same builder-or-msg_ choice.
            if (this.picMessageBuilder_ == null) {
                if (this.msgCase_ == 7) {
                    return (PicMessage)this.msg_;
                }

                return PicMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 7) {
                return this.picMessageBuilder_.getMessage();
            }
            return PicMessage.getDefaultInstance();
        }

        @Override
        public PicMessageOrBuilder getPicMessageOrBuilder() {
            // Live view of the case-7 payload when a nested builder exists.
            if (this.msgCase_ == 7 && this.picMessageBuilder_ != null) {
                return this.picMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 7) {
                return (PicMessage)this.msg_;
            }
            return PicMessage.getDefaultInstance();
        }

        @Override
        public PicMessages getPicMessages() {
            // Case 8 getter with the same builder-or-msg_ choice.
            if (this.picMessagesBuilder_ == null) {
                if (this.msgCase_ == 8) {
                    return (PicMessages)this.msg_;
                }

                return PicMessages.getDefaultInstance();
            }
            if (this.msgCase_ == 8) {
                return this.picMessagesBuilder_.getMessage();
            }
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PicMessagesOrBuilder getPicMessagesOrBuilder() {
            // Live view of the case-8 payload when a nested builder exists.
            if (this.msgCase_ == 8 && this.picMessagesBuilder_ != null) {
                return this.picMessagesBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 8) {
                return (PicMessages)this.msg_;
            }
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PositionMessage getPositionMessage() {
            // Case 25 getter with the same builder-or-msg_ choice.
            if (this.positionMessageBuilder_ == null) {
                if (this.msgCase_ == 25) {
                    return (PositionMessage)this.msg_;
                }

                return PositionMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 25) {
                return this.positionMessageBuilder_.getMessage();
            }
            return PositionMessage.getDefaultInstance();
        }

        @Override
        public PositionMessageOrBuilder getPositionMessageOrBuilder() {
            // Live view of the case-25 payload when a nested builder exists.
            if (this.msgCase_ == 25 && this.positionMessageBuilder_ != null) {
                return this.positionMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 25) {
                return (PositionMessage)this.msg_;
            }
            return PositionMessage.getDefaultInstance();
        }

        @Override
        public RepostMessge getRepostMessge() {
            // Case 11 getter with the same builder-or-msg_ choice.
            if (this.repostMessgeBuilder_ == null) {
                if (this.msgCase_ == 11) {
                    return (RepostMessge)this.msg_;
                }

                return RepostMessge.getDefaultInstance();
            }
            if (this.msgCase_ == 11) {
                return this.repostMessgeBuilder_.getMessage();
            }
            return RepostMessge.getDefaultInstance();
        }

        @Override
        public RepostMessgeOrBuilder getRepostMessgeOrBuilder() {
            // Live view of the case-11 payload when a nested builder exists.
            if (this.msgCase_ == 11 && this.repostMessgeBuilder_ != null) {
                return this.repostMessgeBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 11) {
                return (RepostMessge)this.msg_;
            }
            return RepostMessge.getDefaultInstance();
        }

        @Override
        public RollDiceMessage getRollDiceMessage() {
            // Case 16 getter with the same builder-or-msg_ choice.
            if (this.rollDiceMessageBuilder_ == null) {
                if (this.msgCase_ == 16) {
                    return (RollDiceMessage)this.msg_;
                }

                return RollDiceMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 16) {
                return this.rollDiceMessageBuilder_.getMessage();
            }
            return RollDiceMessage.getDefaultInstance();
        }

        @Override
        public RollDiceMessageOrBuilder getRollDiceMessageOrBuilder() {
            // Live view of the case-16 payload when a nested builder exists.
            if (this.msgCase_ == 16 && this.rollDiceMessageBuilder_ != null) {
                return this.rollDiceMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 16) {
                return (RollDiceMessage)this.msg_;
            }
            return RollDiceMessage.getDefaultInstance();
        }

        @Override
        public SensitiveWordMessage getSensitiveWordMessage() {
            // Case 18 getter with the same builder-or-msg_ choice.
            if (this.sensitiveWordMessageBuilder_ == null) {
                if (this.msgCase_ == 18) {
                    return (SensitiveWordMessage)this.msg_;
                }

                return SensitiveWordMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 18) {
                return this.sensitiveWordMessageBuilder_.getMessage();
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        @Override
        public SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder() {
            // Live view of the case-18 payload when a nested builder exists.
            if (this.msgCase_ == 18 && this.sensitiveWordMessageBuilder_ != null) {
                return this.sensitiveWordMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 18) {
                return (SensitiveWordMessage)this.msg_;
            }
            return SensitiveWordMessage.getDefaultInstance();
        }

        @Override
        public ShareTagMessage getShareTagMessage() {
            // Case 23 getter with the same builder-or-msg_ choice.
            if (this.shareTagMessageBuilder_ == null) {
                if (this.msgCase_ == 23) {
                    return (ShareTagMessage)this.msg_;
                }

                return ShareTagMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 23) {
                return this.shareTagMessageBuilder_.getMessage();
            }
            return ShareTagMessage.getDefaultInstance();
        }

        @Override
        public ShareTagMessageOrBuilder getShareTagMessageOrBuilder() {
            // Live view of the case-23 payload when a nested builder exists.
            if (this.msgCase_ == 23 && this.shareTagMessageBuilder_ != null) {
                return this.shareTagMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 23) {
                return (ShareTagMessage)this.msg_;
            }
            return ShareTagMessage.getDefaultInstance();
        }

        @Override
        public int getSnapChat() {
            // Scalar field 19 as staged, 0 unless setSnapChat ran.
            return this.snapChat_;
        }

        @Override
        public SnapChatMessage getSnapChatMessage() {
            // Case 20 getter with the same builder-or-msg_ choice.
            if (this.snapChatMessageBuilder_ == null) {
                if (this.msgCase_ == 20) {
                    return (SnapChatMessage)this.msg_;
                }

                return SnapChatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 20) {
                return this.snapChatMessageBuilder_.getMessage();
            }
            return SnapChatMessage.getDefaultInstance();
        }

        @Override
        public SnapChatMessageOrBuilder getSnapChatMessageOrBuilder() {
            // Live view of the case-20 payload when a nested builder exists.
            if (this.msgCase_ == 20 && this.snapChatMessageBuilder_ != null) {
                return this.snapChatMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 20) {
                return (SnapChatMessage)this.msg_;
            }
            return SnapChatMessage.getDefaultInstance();
        }

        @Override
        public SoulmateCardMessage getSoulmateCardMessage() {
            // Case 17 getter with the same builder-or-msg_ choice.
            if (this.soulmateCardMessageBuilder_ == null) {
                if (this.msgCase_ == 17) {
                    return (SoulmateCardMessage)this.msg_;
                }

                return SoulmateCardMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 17) {
                return this.soulmateCardMessageBuilder_.getMessage();
            }
            return SoulmateCardMessage.getDefaultInstance();
        }

        @Override
        public SoulmateCardMessageOrBuilder getSoulmateCardMessageOrBuilder() {
            // Live view of the case-17 payload when a nested builder exists.
            if (this.msgCase_ == 17 && this.soulmateCardMessageBuilder_ != null) {
                return this.soulmateCardMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 17) {
                return (SoulmateCardMessage)this.msg_;
            }
            return SoulmateCardMessage.getDefaultInstance();
        }

        @Override
        public StatMessage getStatMessage() {
            // Case 33 getter with the same builder-or-msg_ choice.
            if (this.statMessageBuilder_ == null) {
                if (this.msgCase_ == 33) {
                    return (StatMessage)this.msg_;
                }

                return StatMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 33) {
                return this.statMessageBuilder_.getMessage();
            }
            return StatMessage.getDefaultInstance();
        }

        @Override
        public StatMessageOrBuilder getStatMessageOrBuilder() {
            // Live view of the case-33 payload when a nested builder exists.
            if (this.msgCase_ == 33 && this.statMessageBuilder_ != null) {
                return this.statMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 33) {
                return (StatMessage)this.msg_;
            }
            return StatMessage.getDefaultInstance();
        }

        @Override
        public TextMsg getTextMsg() {
            // Case 6 getter with the same builder-or-msg_ choice.
            if (this.textMsgBuilder_ == null) {
                if (this.msgCase_ == 6) {
                    return (TextMsg)this.msg_;
                }

                return TextMsg.getDefaultInstance();
            }
            if (this.msgCase_ == 6) {
                return this.textMsgBuilder_.getMessage();
            }
            return TextMsg.getDefaultInstance();
        }

        @Override
        public TextMsgOrBuilder getTextMsgOrBuilder() {
            // Live view of the case-6 payload when a nested builder exists.
            if (this.msgCase_ == 6 && this.textMsgBuilder_ != null) {
                return this.textMsgBuilder_.getMessageOrBuilder();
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
            // Decodes stored bytes once and keeps the String.
            Object ref = this.to_;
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
            // Encodes a stored String once and keeps the bytes.
            Object ref = this.to_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.to_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        @Override
        public Type getType() {
            // Unknown staged numbers, e.g. from setTypeValue(99), read as UNRECOGNIZED.
            Type result = Type.valueOf(this.type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        @Override
        public int getTypeValue() {
            // Returns the staged number unchanged, even one with no Type constant.
            return this.type_;
        }

        @Override
        public UnReadCountMessage getUnReadCountMessage() {
            // Case 29 getter with the same builder-or-msg_ choice.
            if (this.unReadCountMessageBuilder_ == null) {
                if (this.msgCase_ == 29) {
                    return (UnReadCountMessage)this.msg_;
                }

                return UnReadCountMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 29) {
                return this.unReadCountMessageBuilder_.getMessage();
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        @Override
        public UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder() {
            // Live view of the case-29 payload when a nested builder exists.
            if (this.msgCase_ == 29 && this.unReadCountMessageBuilder_ != null) {
                return this.unReadCountMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 29) {
                return (UnReadCountMessage)this.msg_;
            }
            return UnReadCountMessage.getDefaultInstance();
        }

        @Override
        public UserCardMessage getUserCardMessage() {
            // Case 14 getter with the same builder-or-msg_ choice.
            if (this.userCardMessageBuilder_ == null) {
                if (this.msgCase_ == 14) {
                    return (UserCardMessage)this.msg_;
                }

                return UserCardMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 14) {
                return this.userCardMessageBuilder_.getMessage();
            }
            return UserCardMessage.getDefaultInstance();
        }

        @Override
        public UserCardMessageOrBuilder getUserCardMessageOrBuilder() {
            // Live view of the case-14 payload when a nested builder exists.
            if (this.msgCase_ == 14 && this.userCardMessageBuilder_ != null) {
                return this.userCardMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 14) {
                return (UserCardMessage)this.msg_;
            }
            return UserCardMessage.getDefaultInstance();
        }

        @Override
        public UserExpressionMessage getUserExpressionMessage() {
            // Case 13 getter with the same builder-or-msg_ choice.
            if (this.userExpressionMessageBuilder_ == null) {
                if (this.msgCase_ == 13) {
                    return (UserExpressionMessage)this.msg_;
                }

                return UserExpressionMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 13) {
                return this.userExpressionMessageBuilder_.getMessage();
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        @Override
        public UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder() {
            // Live view of the case-13 payload when a nested builder exists.
            if (this.msgCase_ == 13 && this.userExpressionMessageBuilder_ != null) {
                return this.userExpressionMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 13) {
                return (UserExpressionMessage)this.msg_;
            }
            return UserExpressionMessage.getDefaultInstance();
        }

        @Override
        public VideoMessage getVideoMessage() {
            // Case 9 getter with the same builder-or-msg_ choice.
            if (this.videoMessageBuilder_ == null) {
                if (this.msgCase_ == 9) {
                    return (VideoMessage)this.msg_;
                }

                return VideoMessage.getDefaultInstance();
            }
            if (this.msgCase_ == 9) {
                return this.videoMessageBuilder_.getMessage();
            }
            return VideoMessage.getDefaultInstance();
        }

        @Override
        public VideoMessageOrBuilder getVideoMessageOrBuilder() {
            // Live view of the case-9 payload when a nested builder exists.
            if (this.msgCase_ == 9 && this.videoMessageBuilder_ != null) {
                return this.videoMessageBuilder_.getMessageOrBuilder();
            }
            if (this.msgCase_ == 9) {
                return (VideoMessage)this.msg_;
            }
            return VideoMessage.getDefaultInstance();
        }

        public Builder setSnapChat(int value) {
            // Any int is accepted; 0 is the default and is omitted on the wire, and negative
            // values cost ten varint bytes.
            snapChat_ = value;
            onChanged();
            return this;
        }

        // Field number of the message currently held in msg, 0 when none is set.
        public int bitField0;

        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            // Reads the field builder into a local once, then follows the same three-way choice as
            // the other payload getters.
            SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                if (msgCase_ == 22) {
                    return (VoiceChatMessage) msg_;
                }
                return VoiceChatMessage.getDefaultInstance();
            }
            if (msgCase_ == 22) {
                return fieldBuilder.getMessage();
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            // Returns the nested builder's live view only when both case 22 is active and the
            // builder exists.
            if (msgCase_ == 22) {
                SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
            }
            if (msgCase_ == 22) {
                return (VoiceChatMessage) msg_;
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        @Override
        public VoiceMessage getVoiceMessage() {
            // Case 10 getter using a local copy of the field builder.
            SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> fieldBuilder = this.voiceMessageBuilder_;
            if (fieldBuilder == null) {
                if (msgCase_ == 10) {
                    return (VoiceMessage) msg_;
                }
                return VoiceMessage.getDefaultInstance();
            }
            if (msgCase_ == 10) {
                return fieldBuilder.getMessage();
            }
            return VoiceMessage.getDefaultInstance();
        }

        @Override
        public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
            // Live view of the case-10 payload when a nested builder exists.
            if (msgCase_ == 10) {
                SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> fieldBuilder = this.voiceMessageBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
            }
            if (msgCase_ == 10) {
                return (VoiceMessage) msg_;
            }
            return VoiceMessage.getDefaultInstance();
        }

        public Builder mergeRepostMessge(RepostMessge value) {
            SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.repostMessgeBuilder_) == null) {
                // Without a nested builder, a non-default RepostMessge already under case 11 is
                // merged with value; anything else is replaced by value.
                if (msgCase_ == 11 && msg_ != RepostMessge.getDefaultInstance()) {
                    msg_ = RepostMessge.
                            newBuilder((RepostMessge) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 11) {
                    fieldBuilder.mergeFrom(value);
                }

                this.repostMessgeBuilder_.setMessage(value);
            }

            msgCase_ = 11;
            return this;
        }

        @Override
        public boolean hasCallMessage() {
            // Presence for case 32 depends only on msgCase_, whether the value sits in msg_ or in
            // a nested builder.
            return msgCase_ == 32;
        }

        @Override
        public boolean hasExtChatMessage() {
            // Presence for case 21 by msgCase_ alone.
            return msgCase_ == 21;
        }

        @Override
        public boolean hasFingerGuessMessage() {
            // Presence for case 15 by msgCase_ alone.
            return msgCase_ == 15;
        }

        @Override
        public boolean hasMusicMessage() {
            // Presence for case 26 by msgCase_ alone.
            return msgCase_ == 26;
        }

        @Override
        public boolean hasPicMessage() {
            // Presence for case 7 by msgCase_ alone.
            return msgCase_ == 7;
        }

        @Override
        public boolean hasPicMessages() {
            // Presence for case 8 by msgCase_ alone.
            return msgCase_ == 8;
        }

        @Override
        public boolean hasPositionMessage() {
            // Presence for case 25 by msgCase_ alone.
            return msgCase_ == 25;
        }

        @Override
        public boolean hasRepostMessge() {
            // Presence for case 11 by msgCase_ alone.
            return msgCase_ == 11;
        }

        @Override
        public boolean hasRollDiceMessage() {
            // Presence for case 16 by msgCase_ alone.
            return msgCase_ == 16;
        }

        @Override
        public boolean hasSensitiveWordMessage() {
            // Presence for case 18 by msgCase_ alone.
            return msgCase_ == 18;
        }

        @Override
        public boolean hasShareTagMessage() {
            // Presence for case 23 by msgCase_ alone.
            return msgCase_ == 23;
        }

        @Override
        public boolean hasSnapChatMessage() {
            // Presence for case 20 by msgCase_ alone.
            return msgCase_ == 20;
        }

        @Override
        public boolean hasSoulmateCardMessage() {
            // Presence for case 17 by msgCase_ alone.
            return msgCase_ == 17;
        }

        @Override
        public boolean hasTextMsg() {
            // Presence for case 6 by msgCase_ alone.
            return msgCase_ == 6;
        }

        @Override
        public boolean hasUserCardMessage() {
            // Presence for case 14 by msgCase_ alone.
            return msgCase_ == 14;
        }

        @Override
        public boolean hasUserExpressionMessage() {
            // Presence for case 13 by msgCase_ alone.
            return msgCase_ == 13;
        }

        @Override
        public boolean hasStatMessage() {
            // Presence for case 33 by msgCase_ alone.
            return msgCase_ == 33;
        }

        @Override
        public boolean hasVoiceMessage() {
            // Presence for case 10 by msgCase_ alone.
            return msgCase_ == 10;
        }

        @Override
        public boolean hasVoiceChatMessage() {
            // Presence for case 22 by msgCase_ alone.
            return msgCase_ == 22;
        }

        @Override
        public boolean hasVideoMessage() {
            // Presence for case 9 by msgCase_ alone.
            return msgCase_ == 9;
        }

        @Override
        public boolean hasCommonMessage() {
            // Presence for case 28 by msgCase_ alone.
            return msgCase_ == 28;
        }

        @Override
        public Builder clear() {
            // The superclass clear also drops the Builder's unknown fields; the lines after it
            // reset every staged field to its proto3 default.
            super.clear();
            type_ = 0;
            from_ = "";
            to_ = "";
            timestamp_ = 0L;
            snapChat_ = 0;
            notice_ = "";
            // Empties the map through the mutable accessor, which copies first if a previous build
            // froze it, so a message built earlier keeps its entries.
            this.internalGetMutableAttributes().clear();
            // The oneof is emptied by resetting the case and msg_.
            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        @Override
        public boolean hasGameMessage() {
            // Presence for case 31 by msgCase_ alone.
            return msgCase_ == 31;
        }

        @Override
        public boolean hasExpressionMessage() {
            // Presence for case 12 by msgCase_ alone.
            return msgCase_ == 12;
        }

        @Override
        public boolean hasUnReadCountMessage() {
            // Presence for case 29 by msgCase_ alone.
            return msgCase_ == 29;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            // Reflective clear; the override only narrows the return type.
            return super.clearField(field);
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            // Returns the Builder's live map; onChanged fires once when it is fetched, not for
            // each later write through it.
            return internalGetMutableAttributes().getMutableMap();
        }

        public Builder mergeRollDiceMessage(RollDiceMessage value) {
            SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.rollDiceMessageBuilder_) == null) {
                // Without a nested builder, a non-default RollDiceMessage already under case 16 is
                // merged with value; anything else is replaced by value.
                if (msgCase_ == 16 && msg_ != RollDiceMessage.getDefaultInstance()) {
                    msg_ = RollDiceMessage.
                            newBuilder((RollDiceMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 16) {
                    fieldBuilder.mergeFrom(value);
                }

                this.rollDiceMessageBuilder_.setMessage(value);
            }

            msgCase_ = 16;
            return this;
        }

        public Builder setSnapChatMessage(SnapChatMessage.Builder builderForValue) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            // Stores a built snapshot of builderForValue under case 20, either in msg_ or in the
            // nested builder.
            if ((fieldBuilder = this.snapChatMessageBuilder_) == null) {
                msg_ = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.setMessage(builderForValue.build());
            }

            msgCase_ = 20;
            return this;
        }

        public Builder clearCallMessage() {
            // Only an active case 32 is cleared; the nested builder, if present, is reset either
            // way.
            if (this.callMessageBuilder_ == null) {
                if (msgCase_ == 32) {
                    msgCase_ = 0;
                    msg_ = null;
                    this.onChanged();
                }
            } else {
                if (msgCase_ == 32) {
                    msgCase_ = 0;
                    msg_ = null;
                }

                this.callMessageBuilder_.clear();
            }

            return this;
        }

        public PicMessage.PicMessageBuilder getPicMessageBuilder() {
            // Selects case 7 and returns the live nested builder.
            return this.getPicMessageFieldBuilder().getBuilder();
        }

        public Builder mergeSensitiveWordMessage(SensitiveWordMessage value) {
            SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.sensitiveWordMessageBuilder_) == null) {
                // Without a nested builder, a non-default SensitiveWordMessage already under case
                // 18 is merged with value; anything else is replaced by value.
                if (msgCase_ == 18 && msg_ != SensitiveWordMessage.getDefaultInstance()) {
                    msg_ = SensitiveWordMessage.
                            newBuilder((SensitiveWordMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 18) {
                    fieldBuilder.mergeFrom(value);
                }

                this.sensitiveWordMessageBuilder_.setMessage(value);
            }

            msgCase_ = 18;
            return this;
        }

        public Builder setSnapChatMessage(SnapChatMessage value) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            // Case 20 setter; null is checked only when no nested builder exists.
            if ((fieldBuilder = this.snapChatMessageBuilder_) == null) {
                if (value == null) {
                    throw null;
                }

                msg_ = value;
                this.onChanged();
            } else {
                fieldBuilder.setMessage(value);
            }

            msgCase_ = 20;
            return this;
        }

        public Builder clearCommonMessage() {
            // Only an active case 28 is cleared; the nested builder, if present, is reset either
            // way.
            if (this.commonMessageBuilder_ == null) {
                if (msgCase_ == 28) {
                    msgCase_ = 0;
                    msg_ = null;
                    this.onChanged();
                }
            } else {
                if (msgCase_ == 28) {
                    msgCase_ = 0;
                    msg_ = null;
                }

                this.commonMessageBuilder_.clear();
            }

            return this;
        }

        public Builder mergeShareTagMessage(ShareTagMessage value) {
            SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.shareTagMessageBuilder_) == null) {
                // Without a nested builder, a non-default ShareTagMessage already under case 23 is
                // merged with value; anything else is replaced by value.
                if (msgCase_ == 23 && msg_ != ShareTagMessage.getDefaultInstance()) {
                    msg_ = ShareTagMessage.
                            newBuilder((ShareTagMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 23) {
                    fieldBuilder.mergeFrom(value);
                }

                this.shareTagMessageBuilder_.setMessage(value);
            }

            msgCase_ = 23;
            return this;
        }

        public Builder setSoulmateCardMessage(SoulmateCardMessage.Builder builderForValue) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            // Stores a built snapshot of builderForValue under case 17.
            if ((fieldBuilder = this.soulmateCardMessageBuilder_) == null) {
                msg_ = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.setMessage(builderForValue.build());
            }

            msgCase_ = 17;
            return this;
        }

        public Builder clearExpressionMessage() {
            // Only an active case 12 is cleared; the nested builder, if present, is reset either
            // way.
            if (this.expressionMessageBuilder_ == null) {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                    this.onChanged();
                }
            } else {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                }

                this.expressionMessageBuilder_.clear();
            }

            return this;
        }

        public PicMessages.Builder getPicMessagesBuilder() {
            // Selects case 8 and returns the live nested builder.
            return this.getPicMessagesFieldBuilder().getBuilder();
        }

        public Builder mergeSnapChatMessage(SnapChatMessage value) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.snapChatMessageBuilder_) == null) {
                // Without a nested builder, a non-default SnapChatMessage already under case 20 is
                // merged with value; anything else is replaced by value.
                if (msgCase_ == 20 && msg_ != SnapChatMessage.getDefaultInstance()) {
                    msg_ = SnapChatMessage.
                            newBuilder((SnapChatMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 20) {
                    fieldBuilder.mergeFrom(value);
                }

                this.snapChatMessageBuilder_.setMessage(value);
            }

            msgCase_ = 20;
            return this;
        }

        public Builder setSoulmateCardMessage(SoulmateCardMessage value) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            // Case 17 setter; null is checked only when no nested builder exists.
            if ((fieldBuilder = this.soulmateCardMessageBuilder_) == null) {
                if (value == null) {
                    throw null;
                }

                msg_ = value;
                this.onChanged();
            } else {
                fieldBuilder.setMessage(value);
            }

            msgCase_ = 17;
            return this;
        }

        public Builder clearExtChatMessage() {
            // Only an active case 21 is cleared; the nested builder, if present, is reset either
            // way.
            if (this.extChatMessageBuilder_ == null) {
                if (msgCase_ == 21) {
                    msgCase_ = 0;
                    msg_ = null;
                    this.onChanged();
                }
            } else {
                if (msgCase_ == 21) {
                    msgCase_ = 0;
                    msg_ = null;
                }

                this.extChatMessageBuilder_.clear();
            }

            return this;
        }

        public Builder mergeSoulmateCardMessage(SoulmateCardMessage value) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.soulmateCardMessageBuilder_) == null) {
                // Without a nested builder, a non-default SoulmateCardMessage already under case
                // 17 is merged with value; anything else is replaced by value.
                if (msgCase_ == 17 && msg_ != SoulmateCardMessage.getDefaultInstance()) {
                    msg_ = SoulmateCardMessage.
                            newBuilder((SoulmateCardMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 17) {
                    fieldBuilder.mergeFrom(value);
                }

                this.soulmateCardMessageBuilder_.setMessage(value);
            }

            msgCase_ = 17;
            return this;
        }

        public Builder setStatMessage(StatMessage.Builder builderForValue) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            // Stores a built snapshot of builderForValue under case 33.
            if ((fieldBuilder = this.statMessageBuilder_) == null) {
                msg_ = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.setMessage(builderForValue.build());
            }

            msgCase_ = 33;
            return this;
        }

        public Builder clearExtMap() {
            // Goes through the mutable accessor, so a map frozen by an earlier build is copied and
            // then emptied, leaving that build's entries intact.
            internalGetMutableAttributes().getMutableMap().clear();
            return this;
        }

        public PositionMessage.Builder getPositionMessageBuilder() {
            // Selects case 25 and returns the live nested builder.
            return this.getPositionMessageFieldBuilder().getBuilder();
        }

        public Builder mergeStatMessage(StatMessage value) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.statMessageBuilder_) == null) {
                // Without a nested builder, a non-default StatMessage already under case 33 is
                // merged with value; anything else is replaced by value.
                if (msgCase_ == 33 && msg_ != StatMessage.getDefaultInstance()) {
                    msg_ = StatMessage.
                            newBuilder((StatMessage) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 33) {
                    fieldBuilder.mergeFrom(value);
                }

                this.statMessageBuilder_.setMessage(value);
            }

            msgCase_ = 33;
            return this;
        }

        public Builder setStatMessage(StatMessage value) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            // Case 33 setter; null is checked only when no nested builder exists.
            if ((fieldBuilder = this.statMessageBuilder_) == null) {
                if (value == null) {
                    throw null;
                }

                msg_ = value;
                this.onChanged();
            } else {
                fieldBuilder.setMessage(value);
            }

            msgCase_ = 33;
            return this;
        }

        public Builder mergeTextMsg(TextMsg value) {
            SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.textMsgBuilder_) == null) {
                // Without a nested builder, a non-default TextMsg already under case 6 is merged
                // with value; anything else is replaced by value.
                if (msgCase_ == 6 && msg_ != TextMsg.getDefaultInstance()) {
                    msg_ = TextMsg.
                            newBuilder((TextMsg) msg_).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    msg_ = value;
                }

                this.onChanged();
            } else {
                if (msgCase_ == 6) {
                    fieldBuilder.mergeFrom(value);
                }

                this.textMsgBuilder_.setMessage(value);
            }

            msgCase_ = 6;
            return this;
        }

        public Builder setTextMsg(TextMsg.Builder builderForValue) {
            SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> fieldBuilder;
            // Stores a built snapshot of builderForValue under case 6.
            if ((fieldBuilder = this.textMsgBuilder_) == null) {
                msg_ = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.setMessage(builderForValue.build());
            }

            msgCase_ = 6;
            return this;
        }

        @Override
        public MsgCommand buildPartial() {
            // Copies scalars and strings by reference, takes the active payload from msg_ or by
            // building its nested builder, and hands over the map after freezing it; the
            // superclass constructor picks up unknown fields.
            MsgCommand result = new MsgCommand(this);
            result.type_ = type_;
            result.from_ = from_;
            result.to_ = to_;
            result.timestamp_ = timestamp_;
            // Only the active case's branch runs; a nested builder is built so the result holds a
            // finished message, not a live builder.
            if (msgCase_ == 6) {
                if (this.textMsgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.textMsgBuilder_.build();
                }
            }

            // Case 7: msg_ when no nested builder exists, else a fresh build from it.
            if (msgCase_ == 7) {
                if (this.picMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.picMessageBuilder_.build();
                }
            }

            // Case 8 follows the same choice.
            if (msgCase_ == 8) {
                if (this.picMessagesBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.picMessagesBuilder_.build();
                }
            }

            // Case 9 follows the same choice.
            if (msgCase_ == 9) {
                if (this.videoMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.videoMessageBuilder_.build();
                }
            }

            // Case 10 follows the same choice.
            if (msgCase_ == 10) {
                if (this.voiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.voiceMessageBuilder_.build();
                }
            }

            // Case 11 follows the same choice.
            if (msgCase_ == 11) {
                if (this.repostMessgeBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.repostMessgeBuilder_.build();
                }
            }

            // Case 12 follows the same choice.
            if (msgCase_ == 12) {
                if (this.expressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.expressionMessageBuilder_.build();
                }
            }

            // Case 13 follows the same choice.
            if (msgCase_ == 13) {
                if (this.userExpressionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.userExpressionMessageBuilder_.build();
                }
            }

            // Case 14 follows the same choice.
            if (msgCase_ == 14) {
                if (this.userCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.userCardMessageBuilder_.build();
                }
            }

            // Case 15 follows the same choice.
            if (msgCase_ == 15) {
                if (this.fingerGuessMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.fingerGuessMessageBuilder_.build();
                }
            }

            // Case 16 follows the same choice.
            if (msgCase_ == 16) {
                if (this.rollDiceMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.rollDiceMessageBuilder_.build();
                }
            }

            // Case 17 follows the same choice.
            if (msgCase_ == 17) {
                if (this.soulmateCardMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.soulmateCardMessageBuilder_.build();
                }
            }

            // Case 18 follows the same choice.
            if (msgCase_ == 18) {
                if (this.sensitiveWordMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.sensitiveWordMessageBuilder_.build();
                }
            }

            // Case 20 follows the same choice; 19 is the scalar copied further down.
            if (msgCase_ == 20) {
                if (this.snapChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.snapChatMessageBuilder_.build();
                }
            }


            // Case 21 follows the same choice.
            if (msgCase_ == 21) {
                if (this.extChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.extChatMessageBuilder_.build();
                }
            }

            // Case 22 follows the same choice.
            if (msgCase_ == 22) {
                if (this.voiceChatMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.voiceChatMessageBuilder_.build();
                }
            }

            // Case 23 follows the same choice.
            if (msgCase_ == 23) {
                if (this.shareTagMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.shareTagMessageBuilder_.build();
                }
            }

            // Case 25 follows the same choice; 24 is the notice string.
            if (msgCase_ == 25) {
                if (this.positionMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.positionMessageBuilder_.build();
                }
            }

            // Case 26 follows the same choice.
            if (msgCase_ == 26) {
                if (this.musicMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.musicMessageBuilder_.build();
                }
            }

            // Case 28 follows the same choice.
            if (msgCase_ == 28) {
                if (this.commonMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.commonMessageBuilder_.build();
                }
            }

            // Case 29 follows the same choice.
            if (msgCase_ == 29) {
                if (this.unReadCountMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.unReadCountMessageBuilder_.build();
                }
            }

            // Case 31 follows the same choice; 30 is the map.
            if (msgCase_ == 31) {
                if (this.gameMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.gameMessageBuilder_.build();
                }
            }

            // Case 32 follows the same choice.
            if (msgCase_ == 32) {
                if (this.callMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.callMessageBuilder_.build();
                }
            }
            // Case 33 follows the same choice.
            if (msgCase_ == 33) {
                if (this.statMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = this.statMessageBuilder_.build();
                }
            }

            result.snapChat_ = snapChat_;
            result.notice_ = notice_;
            // The map field object is shared with this Builder, not copied; makeImmutable makes
            // the next Builder write copy it first, so the result stays unchanged.
            result.extMap_ = internalGetAttributes();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            // The case is copied to match the payload set above; for case 0 no branch ran and the
            // result's msg_ stays null.
            result.msgCase_ = msgCase_;
            // onBuilt resets the Builder's clean state, so the next change is reported to a parent
            // again.
            this.onBuilt();
            return result;
        }

        public Builder() {
            // A top-level Builder with no parent to notify.
            maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            // A Builder nested in a parent builder, which onChanged notifies.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder setTypeValue(int value) {
            // Accepts any int, including numbers with no Type constant; getType then reports
            // UNRECOGNIZED while the raw number is still written.
            type_ = value;
            onChanged();
            return this;
        }

        public Builder setTimestamp(long value) {
            // Any long is accepted; 0 means absent on the wire.
            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 9.
         */
        public Builder mergeVideoMessage(VideoMessage value) {
            if (videoMessageBuilder_ == null) {
                // The identity check against VideoMessage's default instance skips a merge whose
                // result would equal value.
                if (msgCase_ == 9 && msg_ != VideoMessage.getDefaultInstance()) {
                    msg_ = VideoMessage.newBuilder((VideoMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 9) {
                    videoMessageBuilder_.mergeFrom(value);
                } else {
                    videoMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 9;
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 10.
         */
        public Builder mergeVoiceMessage(VoiceMessage value) {
            if (voiceMessageBuilder_ == null) {
                // Same identity check against VoiceMessage's default instance.
                if (msgCase_ == 10 && msg_ != VoiceMessage.getDefaultInstance()) {
                    msg_ = VoiceMessage.newBuilder((VoiceMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 10) {
                    voiceMessageBuilder_.mergeFrom(value);
                } else {
                    voiceMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 10;
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 13.
         */
        public Builder mergeUserExpressionMessage(UserExpressionMessage value) {
            if (userExpressionMessageBuilder_ == null) {
                // Same identity check against UserExpressionMessage's default instance.
                if (msgCase_ == 13 && msg_ != UserExpressionMessage.getDefaultInstance()) {
                    msg_ = UserExpressionMessage.newBuilder((UserExpressionMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 13) {
                    userExpressionMessageBuilder_.mergeFrom(value);
                } else {
                    userExpressionMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 13;
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 14.
         */
        public Builder mergeUserCardMessage(UserCardMessage value) {
            if (userCardMessageBuilder_ == null) {
                // Same identity check against UserCardMessage's default instance.
                if (msgCase_ == 14 && msg_ != UserCardMessage.getDefaultInstance()) {
                    msg_ = UserCardMessage.newBuilder((UserCardMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 14) {
                    userCardMessageBuilder_.mergeFrom(value);
                } else {
                    userCardMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 22.
         */
        public Builder mergeVoiceChatMessage(VoiceChatMessage value) {
            if (voiceChatMessageBuilder_ == null) {
                // Same identity check against VoiceChatMessage's default instance.
                if (msgCase_ == 22 && msg_ != VoiceChatMessage.getDefaultInstance()) {
                    msg_ = VoiceChatMessage.newBuilder((VoiceChatMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 22) {
                    voiceChatMessageBuilder_.mergeFrom(value);
                } else {
                    voiceChatMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 22;
            return this;
        }

        /**
         * Merge rule as in mergeCommonMessage, for case 29.
         */
        public Builder mergeUnReadCountMessage(UnReadCountMessage value) {
            if (unReadCountMessageBuilder_ == null) {
                // Same identity check against UnReadCountMessage's default instance.
                if (msgCase_ == 29 && msg_ != UnReadCountMessage.getDefaultInstance()) {
                    msg_ = UnReadCountMessage.newBuilder((UnReadCountMessage) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 29) {
                    unReadCountMessageBuilder_.mergeFrom(value);
                } else {
                    unReadCountMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 29;
            return this;
        }

        public Builder setTo(String value) {
            // null is refused; an empty string is accepted and then omitted on the wire.
            if (value == null) {
                throw null;
            }
            to_ = value;
            onChanged();
            return this;
        }

        public Builder setType(Type value) {
            // UNRECOGNIZED cannot be stored: its getNumber throws IllegalArgumentException, so
            // this method fails before changing type_.
            if (value == null) {
                throw null;
            }
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder putAllExtMap(Map<String, String> values) {
            // Adds every pair, replacing values of keys already present; e.g. {a=1} plus {a=2,
            // b=3} gives {a=2, b=3}.
            internalGetMutableAttributes().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Same pattern as setCommonMessage, for field 6.
         */
        public Builder setTextMsg(TextMsg value) {
            if (textMsgBuilder_ == null) {
                // The null check runs only when no nested builder exists.
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                textMsgBuilder_.setMessage(value);
            }
            msgCase_ = 6;
            return this;
        }

        /**
         * Same pattern as setCommonMessage, for field 14.
         */
        public Builder setUserCardMessage(UserCardMessage value) {
            if (userCardMessageBuilder_ == null) {
                // The null check runs only when no nested builder exists; case 14 becomes active
                // either way.
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                userCardMessageBuilder_.setMessage(value);
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Same pattern as setCommonMessage, for field 29.
         */
        public Builder setUnReadCountMessage(UnReadCountMessage value) {
            if (unReadCountMessageBuilder_ == null) {
                // The null check runs only when no nested builder exists; case 29 becomes active
                // either way.
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                unReadCountMessageBuilder_.setMessage(value);
            }
            msgCase_ = 29;
            return this;
        }
    }
}
