/*
 * Represents one game message as an immutable protobuf object and converts it to and from the
 * binary wire format. The message holds two strings (id, gameId), two enums (type, phase), at most
 * one of five command sub-messages sharing the cmd_/cmdCase_ slot, and a string-to-string map.
 * Bytes enter through the static parseFrom methods, which hand them to PARSER, whose
 * parsePartialFrom runs the tag-reading constructor; writeTo writes only non-default fields and
 * getSerializedSize computes the matching length. New values are assembled in the nested Builder,
 * where a command is kept either directly in cmd_ or inside a lazily created SingleFieldBuilderV3.
 * buildPartial copies everything into a fresh message and freezes the map it shares with it, and
 * the builder copies a frozen map before its next edit.
 */
package com.cynevel.game.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;


public final class GameMessage extends
        GeneratedMessageV3 implements
        GameMessageOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use GameMessage.newBuilder() to construct.
    public GameMessage(GeneratedMessageV3.Builder<?> builder) {
        // Only the base class receives the builder; Builder.buildPartial assigns this message's
        // own fields right after, so until then id_ and gameId_ are null rather than empty.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: empty strings and enum number 0, which is Type.GENERAL and
     * Phase.PING. DEFAULT_INSTANCE and the parsing constructor both start from this state, so a
     * field absent from the input keeps these values.
     */
    public GameMessage() {
        id_ = "";
        gameId_ = "";
        type_ = 0;
        phase_ = 0;
    }

    /**
     * Fields with numbers this class does not handle are kept here by the parsing constructor and
     * written back out by writeTo, so such fields survive a parse and re-serialize.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    public GameMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling this() first puts every field at its default before any tag is read.
        this();
        // A null registry is rejected up front with NullPointerException rather than failing later
        // inside a nested readMessage call.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flag word. Bit 0x200 records that extMap_ has been created during this parse, so
        // the first map entry allocates a fresh MapField and later entries reuse it.
        int mutable_bitField0_ = 0;
        final UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type. For example 10 is field 1 with wire
                // type 2 (length-delimited) and 24 is field 3 with wire type 0 (varint). readTag
                // returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 throws on invalid UTF-8, so the parser stores a
                        // decoded String in id_. If field 1 appears twice, the later value
                        // replaces the earlier one.
                        java.lang.String s = input.readStringRequireUtf8();

                        id_ = s;
                        break;
                    }
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        gameId_ = s;
                        break;
                    }
                    case 24: {
                        // The raw number is stored as is, even when Type has no constant for it.
                        // getType then reports UNRECOGNIZED while getTypeValue and writeTo keep
                        // the number; a wire value of 7 is written back as 7.
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    case 32: {
                        // Phase numbers are stored the same way, unchecked, so unknown phases also
                        // survive a round trip.
                        int rawValue = input.readEnum();

                        phase_ = rawValue;
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5, length-delimited. If the oneof already holds a ping
                        // message, the newly read one is merged into it, as the wire format
                        // requires for a message field that occurs more than once. If another case
                        // was active, its value is replaced and cmdCase_ switches to 5.
                        PingGameMessage.PingGameMessageBuilder subBuilder = null;
                        if (cmdCase_ == 5) {
                            subBuilder = ((PingGameMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PingGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PingGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 5;
                        break;
                    }
                    // Tags 50, 58, 66 and 74 are fields 6 to 9, length-delimited. They follow the
                    // same merge-or-replace pattern as field 5, each setting its own case number.
                    case 50: {
                        InviteGameMessage.Builder subBuilder = null;
                        if (cmdCase_ == 6) {
                            subBuilder = ((InviteGameMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(InviteGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((InviteGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 6;
                        break;
                    }
                    case 58: {
                        ReadyGameMessage.Builder subBuilder = null;
                        if (cmdCase_ == 7) {
                            subBuilder = ((ReadyGameMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(ReadyGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ReadyGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 7;
                        break;
                    }
                    case 66: {
                        PlayGameMessage.Builder subBuilder = null;
                        if (cmdCase_ == 8) {
                            subBuilder = ((PlayGameMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PlayGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PlayGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 8;
                        break;
                    }
                    case 74: {
                        GameoverGameMessage.Builder subBuilder = null;
                        if (cmdCase_ == 9) {
                            subBuilder = ((GameoverGameMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GameoverGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GameoverGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 9;
                        break;
                    }
                    // Tag 82 is field 10. Each occurrence carries one key/value pair encoded as a
                    // small entry message, so a map with three pairs arrives as three field-10
                    // records.
                    case 82: {
                        if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                            extMap_ = MapField.newMapField(
                                    ExtMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000200;
                        }
                        com.google.protobuf.MapEntry<java.lang.String, java.lang.String>
                                extMap = input.readMessage(
                                ExtMapDefaultEntryHolder.defaultEntry.getParserForType(),
                                extensionRegistry);
                        // Pairs are put in wire order, so for a duplicate key the last pair read
                        // wins.
                        extMap_.getMutableMap().put(
                                extMap.getKey(), extMap.getValue());
                        break;
                    }
                    default: {
                        // Unknown tags are stored in unknownFields. parseUnknownFieldProto3
                        // returns false on an end-group tag, which also ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so that a caller such as
            // Builder.mergeFrom can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in the same exception type, again with the unfinished
            // message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message carried by an exception
            // still has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Schema descriptor for this message; reflection, the enum descriptors and hashCode all start
     * from it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return game.message.GameMessage.gameMessageDescriptor;
    }

    /**
     * Reflection hook for map fields. Field number 10 is the only map, so any other number throws
     * RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
            int number) {
        switch (number) {
            case 10:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Binds the reflective field accessors to this class and its Builder;
     * ensureFieldAccessorsInitialized does the binding on first use and returns the same table
     * afterwards.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return game.message.GameMessage.gameMessageFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GameMessage.class, GameMessage.Builder.class);
    }

    public int bitField0_;
    /**
     * Oneof discriminator. 0 means no command is set; otherwise it holds the field number, 5 to 9,
     * of the command whose message sits in cmd_. The command accessors check it before casting
     * cmd_.
     */
    public int cmdCase_ = 0;
    public java.lang.Object cmd_;

    /**
     * Names the oneof cases by field number, with CMD_NOT_SET for 0; getCmdCase converts cmdCase_
     * into one of these constants.
     */
    public enum CmdCase
            implements com.google.protobuf.Internal.EnumLite {
        PINGGAMEMESSAGE(5),
        INVITEGAMEMESSAGE(6),
        READYGAMEMESSAGE(7),
        PLAYGAMEMESSAGE(8),
        GAMEOVERGAMEMESSAGE(9),
        CMD_NOT_SET(0);
        public final int value;

        CmdCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CmdCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for numbers outside 0 and 5 to 9 instead of throwing.
         */
        public static CmdCase forNumber(int value) {
            switch (value) {
                case 5:
                    return PINGGAMEMESSAGE;
                case 6:
                    return INVITEGAMEMESSAGE;
                case 7:
                    return READYGAMEMESSAGE;
                case 8:
                    return PLAYGAMEMESSAGE;
                case 9:
                    return GAMEOVERGAMEMESSAGE;
                case 0:
                    return CMD_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    ;

    @Override
    public CmdCase
    getCmdCase() {
        return CmdCase.forNumber(
                cmdCase_);
    }

    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Each getter converts to the form it needs and stores
     * the result back, so repeated calls of the same getter do not convert again; volatile makes
     * the stored reference visible to other threads.
     */
    public volatile java.lang.Object id_;

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public java.lang.String getId() {
        java.lang.Object ref = id_;
        // If the field holds bytes, they are decoded once as UTF-8 and the String is kept for
        // later calls.
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }
    }

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        java.lang.Object ref = id_;
        // The String is encoded to UTF-8 bytes once and the bytes are kept, so writeTo and
        // getSerializedSize reuse the same bytes.
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            id_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int GAMEID_FIELD_NUMBER = 2;
    /**
     * Field 2, handled with the same String-or-ByteString caching as id_.
     */
    public volatile java.lang.Object gameId_;

    /**
     * <code>string gameId = 2;</code>
     *
     * @return The gameId.
     */
    @Override
    public java.lang.String getGameId() {
        java.lang.Object ref = gameId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            gameId_ = s;
            return s;
        }
    }

    /**
     * <code>string gameId = 2;</code>
     *
     * @return The bytes for gameId.
     */
    @Override
    public com.google.protobuf.ByteString
    getGameIdBytes() {
        java.lang.Object ref = gameId_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            gameId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Raw wire number for the type enum, kept as an int so unknown numbers survive a parse and
     * re-serialize unchanged.
     */
    public int type_;

    /**
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * @return The type.
     */
    @Override
    public Type getType() {
        // Type.valueOf(int) returns null for numbers without a constant, and that null becomes
        // UNRECOGNIZED. For example type_ 1 gives DRAW_SOMETHING and type_ 5 gives UNRECOGNIZED.
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int PHASE_FIELD_NUMBER = 4;
    public int phase_;

    /**
     * @return The enum numeric value on the wire for phase.
     */
    @Override
    public int getPhaseValue() {
        return phase_;
    }

    /**
     * @return The phase.
     */
    @Override
    public Phase getPhase() {
        // Same mapping as getType: phase_ 0 to 4 give PING through GAMEOVER, and any other number
        // gives UNRECOGNIZED.
        @SuppressWarnings("deprecation")
        Phase result = Phase.valueOf(phase_);
        return result == null ? Phase.UNRECOGNIZED : result;
    }

    public static final int PINGGAMEMESSAGE_FIELD_NUMBER = 5;

    /**
     * @return Whether the pingGameMessage field is set.
     */
    @Override
    public boolean hasPingGameMessage() {
        return cmdCase_ == 5;
    }

    /**
     * @return The pingGameMessage.
     */
    @Override
    public PingGameMessage getPingGameMessage() {
        // Returns the stored command only while case 5 is active, otherwise the ping type's shared
        // default instance. Callers therefore use hasPingGameMessage to tell a real command from
        // the default.
        if (cmdCase_ == 5) {
            return (PingGameMessage) cmd_;
        }
        return PingGameMessage.getDefaultInstance();
    }

    @Override
    public PingGameMessageOrBuilder getPingGameMessageOrBuilder() {
        // On the message side this returns the same object as getPingGameMessage; only the Builder
        // can hand out a live nested builder here.
        if (cmdCase_ == 5) {
            return (PingGameMessage) cmd_;
        }
        return PingGameMessage.getDefaultInstance();
    }

    /**
     * Fields 6 to 9 repeat the field 5 pattern: has checks cmdCase_, and get casts cmd_ while that
     * case is active and otherwise returns that type's default instance.
     */
    public static final int INVITEGAMEMESSAGE_FIELD_NUMBER = 6;

    /**
     * @return Whether the inviteGameMessage field is set.
     */
    @Override
    public boolean hasInviteGameMessage() {
        return cmdCase_ == 6;
    }

    /**
     * @return The inviteGameMessage.
     */
    @Override
    public InviteGameMessage getInviteGameMessage() {
        if (cmdCase_ == 6) {
            return (InviteGameMessage) cmd_;
        }
        return InviteGameMessage.getDefaultInstance();
    }

    @Override
    public InviteGameMessageOrBuilder getInviteGameMessageOrBuilder() {
        if (cmdCase_ == 6) {
            return (InviteGameMessage) cmd_;
        }
        return InviteGameMessage.getDefaultInstance();
    }

    public static final int READYGAMEMESSAGE_FIELD_NUMBER = 7;

    /**
     * @return Whether the readyGameMessage field is set.
     */
    @Override
    public boolean hasReadyGameMessage() {
        return cmdCase_ == 7;
    }

    /**
     * @return The readyGameMessage.
     */
    @Override
    public ReadyGameMessage getReadyGameMessage() {
        if (cmdCase_ == 7) {
            return (ReadyGameMessage) cmd_;
        }
        return ReadyGameMessage.getDefaultInstance();
    }

    @Override
    public ReadyGameMessageOrBuilder getReadyGameMessageOrBuilder() {
        if (cmdCase_ == 7) {
            return (ReadyGameMessage) cmd_;
        }
        return ReadyGameMessage.getDefaultInstance();
    }

    public static final int PLAYGAMEMESSAGE_FIELD_NUMBER = 8;

    /**
     * @return Whether the playGameMessage field is set.
     */
    @Override
    public boolean hasPlayGameMessage() {
        return cmdCase_ == 8;
    }

    /**
     * @return The playGameMessage.
     */
    @Override
    public PlayGameMessage getPlayGameMessage() {
        if (cmdCase_ == 8) {
            return (PlayGameMessage) cmd_;
        }
        return PlayGameMessage.getDefaultInstance();
    }

    @Override
    public PlayGameMessageOrBuilder getPlayGameMessageOrBuilder() {
        if (cmdCase_ == 8) {
            return (PlayGameMessage) cmd_;
        }
        return PlayGameMessage.getDefaultInstance();
    }

    public static final int GAMEOVERGAMEMESSAGE_FIELD_NUMBER = 9;

    /**
     * @return Whether the gameoverGameMessage field is set.
     */
    @Override
    public boolean hasGameoverGameMessage() {
        return cmdCase_ == 9;
    }

    /**
     * @return The gameoverGameMessage.
     */
    @Override
    public GameoverGameMessage getGameoverGameMessage() {
        if (cmdCase_ == 9) {
            return (GameoverGameMessage) cmd_;
        }
        return GameoverGameMessage.getDefaultInstance();
    }

    @Override
    public GameoverGameMessageOrBuilder getGameoverGameMessageOrBuilder() {
        if (cmdCase_ == 9) {
            return (GameoverGameMessage) cmd_;
        }
        return GameoverGameMessage.getDefaultInstance();
    }

    public static final int EXTMAP_FIELD_NUMBER = 10;

    /**
     * Prototype map entry whose key and value default to the empty string. It supplies the entry
     * parser, the entry builder used for sizing and the empty MapField. As a nested holder class,
     * it is initialized only when a map operation first touches it.
     */
    public static final class ExtMapDefaultEntryHolder {
        public static final com.google.protobuf.MapEntry<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntry.<java.lang.String, java.lang.String>newDefaultInstance(
                        game.message.GameMessage.gameMessageEntryDescriptor,
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "",
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "");
    }

    /**
     * Null until the first map entry is parsed or buildPartial assigns it; readers go through
     * internalGetExtMap, which substitutes an empty map for null.
     */
    public com.google.protobuf.MapField<
            java.lang.String, java.lang.String> extMap_;

    private com.google.protobuf.MapField<java.lang.String, java.lang.String>
    internalGetExtMap() {
        // An empty MapField stands in for null, so callers can read getMap() without a null check.
        if (extMap_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    ExtMapDefaultEntryHolder.defaultEntry);
        }
        return extMap_;
    }

    public int getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */

    @Override
    public boolean containsExtMap(
            java.lang.String key) {
        // A null key is rejected with NullPointerException rather than answered with false.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().getMap().containsKey(key);
    }

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Deprecated
    @Override
    public java.util.Map<java.lang.String, java.lang.String> getExtMap() {
        return getExtMapMap();
    }

    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override
    public java.lang.String getExtMapOrDefault(
            java.lang.String key,
            java.lang.String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetExtMap().getMap();
        // containsKey is checked first, so a present key returns its value and a missing key
        // returns defaultValue, which may itself be null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override
    public java.lang.String getExtMapOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetExtMap().getMap();
        if (!map.containsKey(key)) {
            // A missing key throws IllegalArgumentException with no message instead of returning
            // null.
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true and 0 false.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The message declares no required fields, so there is nothing to check; the first call
        // stores 1 and later calls return the cached value.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Proto3 defaults are skipped on the wire: an empty id or gameId, type GENERAL (0) and
        // phase PING (0) write nothing, and a reader restores them from its own defaults.
        // getIdBytes also leaves the UTF-8 bytes in id_ for writeString to use.
        if (!getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, id_);
        }
        if (!getGameIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, gameId_);
        }
        if (type_ != Type.GENERAL.getNumber()) {
            output.writeEnum(3, type_);
        }
        if (phase_ != Phase.PING.getNumber()) {
            output.writeEnum(4, phase_);
        }
        // At most one of these five branches runs, chosen by cmdCase_, so only the active command
        // is written.
        if (cmdCase_ == 5) {
            output.writeMessage(5, (PingGameMessage) cmd_);
        }
        if (cmdCase_ == 6) {
            output.writeMessage(6, (InviteGameMessage) cmd_);
        }
        if (cmdCase_ == 7) {
            output.writeMessage(7, (ReadyGameMessage) cmd_);
        }
        if (cmdCase_ == 8) {
            output.writeMessage(8, (PlayGameMessage) cmd_);
        }
        if (cmdCase_ == 9) {
            output.writeMessage(9, (GameoverGameMessage) cmd_);
        }
        // Each map pair is written as its own field-10 entry message, with the key as field 1 and
        // the value as field 2.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExtMap(),
                        ExtMapDefaultEntryHolder.defaultEntry,
                        10);
        // Unknown fields from parsing go last, so they are kept on a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call computes it; later calls return the cached
        // value.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each term is the tag bytes plus the payload. For example, id "ab" costs 1 tag byte, 1
        // length byte and 2 data bytes, 4 in total. Type DRAW_SOMETHING (1) costs 1 tag byte plus
        // 1 varint byte, 2 in total.
        if (!getIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, id_);
        }
        if (!getGameIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, gameId_);
        }
        if (type_ != Type.GENERAL.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, type_);
        }
        if (phase_ != Phase.PING.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, phase_);
        }
        if (cmdCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (PingGameMessage) cmd_);
        }
        if (cmdCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (InviteGameMessage) cmd_);
        }
        if (cmdCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (ReadyGameMessage) cmd_);
        }
        if (cmdCase_ == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (PlayGameMessage) cmd_);
        }
        if (cmdCase_ == 9) {
            size += CodedOutputStream
                    .computeMessageSize(9, (GameoverGameMessage) cmd_);
        }
        // Sizing a map pair needs a real entry message, so one is built per pair from the holder's
        // prototype. This must match the encoding serializeStringMapTo produces in writeTo, or the
        // length prefix and the written bytes would disagree.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetExtMap().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.String, java.lang.String>
                    extMap__ = ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(10, extMap__);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type are passed to the base class comparison rather than rejected
        // outright.
        if (!(obj instanceof GameMessage)) {
            return super.equals(obj);
        }
        GameMessage other = (GameMessage) obj;

        // Compared through getId, so a String on one side and a ByteString on the other still
        // match when they hold the same text.
        if (!getId()
                .equals(other.getId())) {
            return false;
        }
        if (!getGameId()
                .equals(other.getGameId())) {
            return false;
        }
        // Enum fields compare raw numbers, so two different unrecognized numbers are unequal even
        // though both read as UNRECOGNIZED.
        if (type_ != other.type_) {
            return false;
        }
        if (phase_ != other.phase_) {
            return false;
        }
        if (!internalGetExtMap().equals(
                other.internalGetExtMap())) {
            return false;
        }
        // The cases must match before any payload is compared, and only the active case's message
        // is then compared.
        if (!getCmdCase().equals(other.getCmdCase())) {
            return false;
        }
        switch (cmdCase_) {
            case 5:
                if (!getPingGameMessage()
                        .equals(other.getPingGameMessage())) {
                    return false;
                }
                break;
            case 6:
                if (!getInviteGameMessage()
                        .equals(other.getInviteGameMessage())) {
                    return false;
                }
                break;
            case 7:
                if (!getReadyGameMessage()
                        .equals(other.getReadyGameMessage())) {
                    return false;
                }
                break;
            case 8:
                if (!getPlayGameMessage()
                        .equals(other.getPlayGameMessage())) {
                    return false;
                }
                break;
            case 9:
                if (!getGameoverGameMessage()
                        .equals(other.getGameoverGameMessage())) {
                    return false;
                }
                break;
            case 0:
            default:
        }
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode 0 means not yet computed, so a hash that happens to come out as 0 is
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field is mixed in as 37 * hash + field number, then 53 * hash + value hash,
        // starting from 41 and the descriptor's hash. The first step gives 19 * 41 = 779 plus that
        // hash; int overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + GAMEID_FIELD_NUMBER;
        hash = (53 * hash) + getGameId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + PHASE_FIELD_NUMBER;
        hash = (53 * hash) + phase_;
        // An empty map adds nothing to the hash, whether or not a MapField was ever created.
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        // Only the active command contributes, keyed by its field number.
        switch (cmdCase_) {
            case 5:
                hash = (37 * hash) + PINGGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPingGameMessage().hashCode();
                break;
            case 6:
                hash = (37 * hash) + INVITEGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getInviteGameMessage().hashCode();
                break;
            case 7:
                hash = (37 * hash) + READYGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getReadyGameMessage().hashCode();
                break;
            case 8:
                hash = (37 * hash) + PLAYGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPlayGameMessage().hashCode();
                break;
            case 9:
                hash = (37 * hash) + GAMEOVERGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getGameoverGameMessage().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * The in-memory parseFrom overloads delegate to PARSER, which throws
     * InvalidProtocolBufferException on malformed bytes; overloads taking a registry pass it down
     * to nested message reads.
     */
    public static GameMessage parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GameMessage parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GameMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GameMessage parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GameMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GameMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so an IOException raised by the stream
     * reaches the caller as an IOException.
     */
    public static GameMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GameMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses that many bytes, so several messages can
     * be read one after another from one stream.
     */
    public static GameMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GameMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GameMessage parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GameMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // A new builder starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder
        // without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GameMessage prototype) {
        // Copies the prototype's non-default fields into a fresh builder through mergeGameMessage.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance skips the merge because merging only defaults would change nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message sits inside another builder; the parent is notified of changes
        // made through the returned builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of GameMessage. Setters call onChanged so a parent builder, if any, is
     * notified, and build or buildPartial produce the immutable message. A command lives in cmd_
     * until its nested builder is requested; after that the matching SingleFieldBuilderV3 holds it
     * and cmd_ is null.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GameMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return game.message.GameMessage.gameMessageDescriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
                int number) {
            // Read-only reflection hook for the map; as in the message, field number 10 is the
            // only accepted number.
            switch (number) {
                case 10:
                    return internalGetExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMutableMapField(
                int number) {
            // Mutable reflection hook; it goes through internalGetMutableExtMap, so a frozen map
            // is copied before reflection edits it.
            switch (number) {
                case 10:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return game.message.GameMessage.gameMessageFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GameMessage.class, GameMessage.Builder.class);
        }

        // Construct using GameMessage.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            // Registers the parent so that onChanged can notify it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets each scalar to its proto3 default, empties the map through the mutable
            // accessor (copying it first if an earlier build froze it) and drops the command.
            super.clear();
            id_ = "";

            gameId_ = "";

            type_ = 0;

            phase_ = 0;

            internalGetMutableExtMap().clear();
            cmdCase_ = 0;
            cmd_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return game.message.GameMessage.gameMessageDescriptor;
        }

        @Override
        public GameMessage getDefaultInstanceForType() {
            return GameMessage.getDefaultInstance();
        }

        @Override
        public GameMessage build() {
            GameMessage result = buildPartial();
            // isInitialized returns true for this message type, so build returns the same result
            // as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GameMessage buildPartial() {
            // Scalar fields are copied by reference. Strings and ByteStrings are immutable, so
            // later setter calls on this builder replace the reference without touching the built
            // message.
            GameMessage result = new GameMessage(this);
            result.id_ = id_;
            result.gameId_ = gameId_;
            result.type_ = type_;
            result.phase_ = phase_;
            // For the active case, the nested builder, if one was created, is built into the
            // command; otherwise cmd_ already holds the finished message.
            if (cmdCase_ == 5) {
                if (pingGameMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pingGameMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 6) {
                if (inviteGameMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = inviteGameMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 7) {
                if (readyGameMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = readyGameMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 8) {
                if (playGameMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = playGameMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 9) {
                if (gameoverGameMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = gameoverGameMessageBuilder_.build();
                }
            }
            // The builder's map is handed to the message and frozen. Because
            // internalGetMutableExtMap copies a frozen map before the next edit, later builder
            // changes do not reach this message.
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            result.cmdCase_ = cmdCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A GameMessage is merged field by field; any other Message type goes to the
            // reflective merge in the base class.
            if (other instanceof GameMessage) {
                return mergeGameMessage((GameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeGameMessage(GameMessage other) {
            // Merging the default instance cannot change anything, so it returns early without
            // calling onChanged.
            if (other == GameMessage.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: only non-default values overwrite, so an empty id or gameId in
            // other leaves this builder's value alone. The raw field is copied whether it holds a
            // String or a ByteString.
            if (!other.getId().isEmpty()) {
                id_ = other.id_;

                onChanged();
            }
            if (!other.getGameId().isEmpty()) {
                gameId_ = other.gameId_;

                onChanged();
            }
            // Enums follow the same rule. Number 0 (GENERAL, PING) does not overwrite, while
            // unrecognized numbers are copied through the value setters.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (other.phase_ != 0) {
                setPhaseValue(other.getPhaseValue());
            }
            // Map pairs are merged key by key; for a key present in both, other's value wins.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            // A command in other is merged into the same case here or replaces a command of a
            // different case; CMD_NOT_SET leaves this builder's command untouched.
            switch (other.getCmdCase()) {
                case PINGGAMEMESSAGE: {
                    mergePingGameMessage(other.getPingGameMessage());
                    break;
                }
                case INVITEGAMEMESSAGE: {
                    mergeInviteGameMessage(other.getInviteGameMessage());
                    break;
                }
                case READYGAMEMESSAGE: {
                    mergeReadyGameMessage(other.getReadyGameMessage());
                    break;
                }
                case PLAYGAMEMESSAGE: {
                    mergePlayGameMessage(other.getPlayGameMessage());
                    break;
                }
                case GAMEOVERGAMEMESSAGE: {
                    mergeGameoverGameMessage(other.getGameoverGameMessage());
                    break;
                }
                case CMD_NOT_SET: {
                    break;
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so the builder reports itself initialized without checks.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            GameMessage parsedMessage = null;
            try {
                // Parses the stream into a separate message and merges it in the finally block. On
                // failure, the part read before the error is merged before the underlying
                // IOException is rethrown, so the builder may be partly updated after an
                // exception.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GameMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeGameMessage(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same meaning as the message's cmdCase_. When a nested builder for the active case
         * exists, cmd_ is null and the value lives in that builder.
         */
        public int cmdCase_ = 0;
        public java.lang.Object cmd_;

        public CmdCase
        getCmdCase() {
            return CmdCase.forNumber(
                    cmdCase_);
        }

        public Builder clearCmd() {
            // Sets the case to 0. The command getters and buildPartial check the case first, so
            // the previous command is no longer returned or built.
            cmdCase_ = 0;
            cmd_ = null;
            onChanged();
            return this;
        }

        public int bitField0_;

        /**
         * Same String-or-ByteString scheme as in the message, starting as an empty String.
         */
        public java.lang.Object id_ = "";

        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        public java.lang.String getId() {
            java.lang.Object ref = id_;
            // Bytes are decoded once and replaced by the String; setIdBytes has already checked
            // them for valid UTF-8.
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                id_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        public com.google.protobuf.ByteString
        getIdBytes() {
            java.lang.Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                java.lang.String value) {
            // Null is rejected; clearId returns the field to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {

            // The default instance's id is the empty string set by the no-arg constructor.
            id_ = getDefaultInstance().getId();
            onChanged();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, since getId later decodes them as
            // UTF-8 text.
            checkByteStringIsUtf8(value);

            id_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 2, handled exactly like id_: a String or ByteString that the getters convert and
         * cache.
         */
        public java.lang.Object gameId_ = "";

        /**
         * <code>string gameId = 2;</code>
         *
         * @return The gameId.
         */
        public java.lang.String getGameId() {
            java.lang.Object ref = gameId_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                gameId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <code>string gameId = 2;</code>
         *
         * @return The bytes for gameId.
         */
        public com.google.protobuf.ByteString
        getGameIdBytes() {
            java.lang.Object ref = gameId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                gameId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string gameId = 2;</code>
         *
         * @param value The gameId to set.
         * @return This builder for chaining.
         */
        public Builder setGameId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gameId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string gameId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGameId() {

            gameId_ = getDefaultInstance().getGameId();
            onChanged();
            return this;
        }

        /**
         * <code>string gameId = 2;</code>
         *
         * @param value The bytes for gameId to set.
         * @return This builder for chaining.
         */
        public Builder setGameIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Applies the same UTF-8 check as setIdBytes before the bytes are stored.
            checkByteStringIsUtf8(value);

            gameId_ = value;
            onChanged();
            return this;
        }

        public int type_ = 0;

        /**
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {

            // Accepts any int without checking, so a number without a Type constant can be stored;
            // getType then returns UNRECOGNIZED for it.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * @return The type.
         */
        @Override
        public Type getType() {
            @SuppressWarnings("deprecation")
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Type.UNRECOGNIZED cannot be set this way, because its getNumber throws
            // IllegalArgumentException.
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearType() {

            // 0 is GENERAL, the proto3 default, which writeTo leaves out of the output.
            type_ = 0;
            onChanged();
            return this;
        }

        public int phase_ = 0;

        /**
         * @return The enum numeric value on the wire for phase.
         */
        @Override
        public int getPhaseValue() {
            return phase_;
        }

        /**
         * @param value The enum numeric value on the wire for phase to set.
         * @return This builder for chaining.
         */
        public Builder setPhaseValue(int value) {

            // Accepts any int, like setTypeValue; getPhase shows unknown numbers as UNRECOGNIZED.
            phase_ = value;
            onChanged();
            return this;
        }

        /**
         * @return The phase.
         */
        @Override
        public Phase getPhase() {
            @SuppressWarnings("deprecation")
            Phase result = Phase.valueOf(phase_);
            return result == null ? Phase.UNRECOGNIZED : result;
        }

        /**
         * @param value The phase to set.
         * @return This builder for chaining.
         */
        public Builder setPhase(Phase value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Phase.UNRECOGNIZED throws here for the same reason as in setType.
            phase_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPhase() {

            // 0 is PING, which writeTo leaves out of the output.
            phase_ = 0;
            onChanged();
            return this;
        }

        /**
         * Null until getPingGameMessageFieldBuilder first runs; from then on it holds the case-5
         * command and cmd_ stays null.
         */
        public SingleFieldBuilderV3<
                PingGameMessage, PingGameMessage.PingGameMessageBuilder, PingGameMessageOrBuilder> pingGameMessageBuilder_;

        /**
         * @return Whether the pingGameMessage field is set.
         */
        @Override
        public boolean hasPingGameMessage() {
            return cmdCase_ == 5;
        }

        /**
         * @return The pingGameMessage.
         */
        @Override
        public PingGameMessage getPingGameMessage() {
            // Reads from whichever holder is in use, cmd_ directly or the nested builder's current
            // message; when another case is active, either path gives the empty default.
            if (pingGameMessageBuilder_ == null) {
                if (cmdCase_ == 5) {
                    return (PingGameMessage) cmd_;
                }
                return PingGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 5) {
                    return pingGameMessageBuilder_.getMessage();
                }
                return PingGameMessage.getDefaultInstance();
            }
        }

        /**
         * Also replaces a command of another case, because cmdCase_ is set to 5 unconditionally.
         * Without a nested builder, a null value is rejected here; with one, the value goes to
         * setMessage.
         */
        public Builder setPingGameMessage(PingGameMessage value) {
            if (pingGameMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                pingGameMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 5;
            return this;
        }

        public Builder setPingGameMessage(
                PingGameMessage.PingGameMessageBuilder builderForValue) {
            // builderForValue is built right away and the result is stored, as in the overload
            // taking a message.
            if (pingGameMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                pingGameMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 5;
            return this;
        }

        public Builder mergePingGameMessage(PingGameMessage value) {
            if (pingGameMessageBuilder_ == null) {
                // When case 5 already holds a non-default message, value is merged into a copy of
                // it; otherwise value itself becomes the command. The identity check against the
                // default instance skips a copy that would add nothing.
                if (cmdCase_ == 5 && cmd_ != PingGameMessage.getDefaultInstance()) {
                    cmd_ = PingGameMessage.newBuilder((PingGameMessage) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                // With a nested builder, value is merged only if case 5 is active; otherwise it
                // replaces the nested builder's content.
                if (cmdCase_ == 5) {
                    pingGameMessageBuilder_.mergeFrom(value);
                } else {
                    pingGameMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 5;
            return this;
        }

        public Builder clearPingGameMessage() {
            // Does nothing to the oneof when another case is active, so clearing ping never
            // removes an invite or other command.
            if (pingGameMessageBuilder_ == null) {
                if (cmdCase_ == 5) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 5) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                // The nested builder is emptied even when case 5 was not active, so a later
                // getPingGameMessageBuilder starts from a blank message.
                pingGameMessageBuilder_.clear();
            }
            return this;
        }

        public PingGameMessage.PingGameMessageBuilder getPingGameMessageBuilder() {
            // Switches the oneof to case 5 and returns the nested builder; edits to it appear in
            // later builds, and a command of another case is no longer used.
            return getPingGameMessageFieldBuilder().getBuilder();
        }

        @Override
        public PingGameMessageOrBuilder getPingGameMessageOrBuilder() {
            // With an active nested builder, this returns its message-or-builder view, which
            // follows later edits.
            if ((cmdCase_ == 5) && (pingGameMessageBuilder_ != null)) {
                return pingGameMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 5) {
                    return (PingGameMessage) cmd_;
                }
                return PingGameMessage.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                PingGameMessage, PingGameMessage.PingGameMessageBuilder, PingGameMessageOrBuilder>
        getPingGameMessageFieldBuilder() {
            // Created lazily and seeded with the current ping command or, if another case or none
            // is active, the default instance. After the value is handed over, cmd_ is set to null
            // so the nested builder is its only holder.
            if (pingGameMessageBuilder_ == null) {
                if (!(cmdCase_ == 5)) {
                    cmd_ = PingGameMessage.getDefaultInstance();
                }
                pingGameMessageBuilder_ = new SingleFieldBuilderV3<
                        PingGameMessage, PingGameMessage.PingGameMessageBuilder, PingGameMessageOrBuilder>(
                        (PingGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            // Sets case 5 even when the nested builder already existed, so calling this
            // reactivates ping after another case was chosen.
            cmdCase_ = 5;
            onChanged();
            ;
            return pingGameMessageBuilder_;
        }

        /**
         * The invite, ready, play and gameover sections below repeat the ping pattern for cases 6,
         * 7, 8 and 9: set, merge, clear, and a lazily created nested builder that takes over from
         * cmd_.
         */
        public SingleFieldBuilderV3<
                InviteGameMessage, InviteGameMessage.Builder, InviteGameMessageOrBuilder> inviteGameMessageBuilder_;

        /**
         * @return Whether the inviteGameMessage field is set.
         */
        @Override
        public boolean hasInviteGameMessage() {
            return cmdCase_ == 6;
        }

        /**
         * @return The inviteGameMessage.
         */
        @Override
        public InviteGameMessage getInviteGameMessage() {
            if (inviteGameMessageBuilder_ == null) {
                if (cmdCase_ == 6) {
                    return (InviteGameMessage) cmd_;
                }
                return InviteGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 6) {
                    return inviteGameMessageBuilder_.getMessage();
                }
                return InviteGameMessage.getDefaultInstance();
            }
        }

        public Builder setInviteGameMessage(InviteGameMessage value) {
            // Like setPingGameMessage: case 6 becomes active even if another command was set, and
            // null is rejected only when no nested builder exists.
            if (inviteGameMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                inviteGameMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 6;
            return this;
        }

        public Builder setInviteGameMessage(
                InviteGameMessage.Builder builderForValue) {
            if (inviteGameMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                inviteGameMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 6;
            return this;
        }

        public Builder mergeInviteGameMessage(InviteGameMessage value) {
            if (inviteGameMessageBuilder_ == null) {
                // When case 6 holds a non-default invite, value is merged into a copy of it;
                // otherwise value becomes the command.
                if (cmdCase_ == 6 && cmd_ != InviteGameMessage.getDefaultInstance()) {
                    cmd_ = InviteGameMessage.newBuilder((InviteGameMessage) cmd_)
                            .mergeInviteGameMessage(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 6) {
                    inviteGameMessageBuilder_.mergeFrom(value);
                } else {
                    inviteGameMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 6;
            return this;
        }

        public Builder clearInviteGameMessage() {
            if (inviteGameMessageBuilder_ == null) {
                // Leaves other cases untouched; the nested builder, if any, is emptied regardless
                // of the case.
                if (cmdCase_ == 6) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 6) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                inviteGameMessageBuilder_.clear();
            }
            return this;
        }

        public InviteGameMessage.Builder getInviteGameMessageBuilder() {
            return getInviteGameMessageFieldBuilder().getBuilder();
        }

        @Override
        public InviteGameMessageOrBuilder getInviteGameMessageOrBuilder() {
            if ((cmdCase_ == 6) && (inviteGameMessageBuilder_ != null)) {
                return inviteGameMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 6) {
                    return (InviteGameMessage) cmd_;
                }
                return InviteGameMessage.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                InviteGameMessage, InviteGameMessage.Builder, InviteGameMessageOrBuilder>
        getInviteGameMessageFieldBuilder() {
            // Same lazy creation as for ping: it seeds with the current invite or the default,
            // then sets cmd_ to null.
            if (inviteGameMessageBuilder_ == null) {
                if (!(cmdCase_ == 6)) {
                    cmd_ = InviteGameMessage.getDefaultInstance();
                }
                inviteGameMessageBuilder_ = new SingleFieldBuilderV3<
                        InviteGameMessage, InviteGameMessage.Builder, InviteGameMessageOrBuilder>(
                        (InviteGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 6;
            onChanged();
            ;
            return inviteGameMessageBuilder_;
        }

        public SingleFieldBuilderV3<
                ReadyGameMessage, ReadyGameMessage.Builder, ReadyGameMessageOrBuilder> readyGameMessageBuilder_;

        /**
         * @return Whether the readyGameMessage field is set.
         */
        @Override
        public boolean hasReadyGameMessage() {
            return cmdCase_ == 7;
        }

        /**
         * @return The readyGameMessage.
         */
        @Override
        public ReadyGameMessage getReadyGameMessage() {
            if (readyGameMessageBuilder_ == null) {
                if (cmdCase_ == 7) {
                    return (ReadyGameMessage) cmd_;
                }
                return ReadyGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 7) {
                    return readyGameMessageBuilder_.getMessage();
                }
                return ReadyGameMessage.getDefaultInstance();
            }
        }

        public Builder setReadyGameMessage(ReadyGameMessage value) {
            // Sets case 7, replacing any other command, with the same null handling as the other
            // setters.
            if (readyGameMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                readyGameMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 7;
            return this;
        }

        public Builder setReadyGameMessage(
                ReadyGameMessage.Builder builderForValue) {
            if (readyGameMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                readyGameMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 7;
            return this;
        }

        public Builder mergeReadyGameMessage(ReadyGameMessage value) {
            if (readyGameMessageBuilder_ == null) {
                // When case 7 holds a non-default ready message, value is merged into a copy;
                // otherwise value becomes the command.
                if (cmdCase_ == 7 && cmd_ != ReadyGameMessage.getDefaultInstance()) {
                    cmd_ = ReadyGameMessage.newBuilder((ReadyGameMessage) cmd_)
                            .mergeMessage(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 7) {
                    readyGameMessageBuilder_.mergeFrom(value);
                } else {
                    readyGameMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 7;
            return this;
        }

        public Builder clearReadyGameMessage() {
            if (readyGameMessageBuilder_ == null) {
                if (cmdCase_ == 7) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 7) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                readyGameMessageBuilder_.clear();
            }
            return this;
        }

        public ReadyGameMessage.Builder getReadyGameMessageBuilder() {
            return getReadyGameMessageFieldBuilder().getBuilder();
        }

        @Override
        public ReadyGameMessageOrBuilder getReadyGameMessageOrBuilder() {
            if ((cmdCase_ == 7) && (readyGameMessageBuilder_ != null)) {
                return readyGameMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 7) {
                    return (ReadyGameMessage) cmd_;
                }
                return ReadyGameMessage.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                ReadyGameMessage, ReadyGameMessage.Builder, ReadyGameMessageOrBuilder>
        getReadyGameMessageFieldBuilder() {
            // Seeds the nested builder with the current ready message or the default, then sets
            // cmd_ to null and case 7.
            if (readyGameMessageBuilder_ == null) {
                if (!(cmdCase_ == 7)) {
                    cmd_ = ReadyGameMessage.getDefaultInstance();
                }
                readyGameMessageBuilder_ = new SingleFieldBuilderV3<
                        ReadyGameMessage, ReadyGameMessage.Builder, ReadyGameMessageOrBuilder>(
                        (ReadyGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 7;
            onChanged();
            ;
            return readyGameMessageBuilder_;
        }

        public SingleFieldBuilderV3<
                PlayGameMessage, PlayGameMessage.Builder, PlayGameMessageOrBuilder> playGameMessageBuilder_;

        /**
         * @return Whether the playGameMessage field is set.
         */
        @Override
        public boolean hasPlayGameMessage() {
            return cmdCase_ == 8;
        }

        /**
         * @return The playGameMessage.
         */
        @Override
        public PlayGameMessage getPlayGameMessage() {
            if (playGameMessageBuilder_ == null) {
                if (cmdCase_ == 8) {
                    return (PlayGameMessage) cmd_;
                }
                return PlayGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 8) {
                    return playGameMessageBuilder_.getMessage();
                }
                return PlayGameMessage.getDefaultInstance();
            }
        }

        public Builder setPlayGameMessage(PlayGameMessage value) {
            // Sets case 8, replacing any other command, with the same null handling as the other
            // setters.
            if (playGameMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                playGameMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 8;
            return this;
        }

        public Builder setPlayGameMessage(
                PlayGameMessage.Builder builderForValue) {
            if (playGameMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                playGameMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 8;
            return this;
        }

        public Builder mergePlayGameMessage(PlayGameMessage value) {
            if (playGameMessageBuilder_ == null) {
                // When case 8 holds a non-default play message, value is merged into a copy;
                // otherwise value becomes the command.
                if (cmdCase_ == 8 && cmd_ != PlayGameMessage.getDefaultInstance()) {
                    cmd_ = PlayGameMessage.newBuilder((PlayGameMessage) cmd_)
                            .mergeFromMessage(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 8) {
                    playGameMessageBuilder_.mergeFrom(value);
                } else {
                    playGameMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 8;
            return this;
        }

        public Builder clearPlayGameMessage() {
            if (playGameMessageBuilder_ == null) {
                if (cmdCase_ == 8) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 8) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                playGameMessageBuilder_.clear();
            }
            return this;
        }

        public PlayGameMessage.Builder getPlayGameMessageBuilder() {
            return getPlayGameMessageFieldBuilder().getBuilder();
        }

        @Override
        public PlayGameMessageOrBuilder getPlayGameMessageOrBuilder() {
            if ((cmdCase_ == 8) && (playGameMessageBuilder_ != null)) {
                return playGameMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 8) {
                    return (PlayGameMessage) cmd_;
                }
                return PlayGameMessage.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                PlayGameMessage, PlayGameMessage.Builder, PlayGameMessageOrBuilder>
        getPlayGameMessageFieldBuilder() {
            // Seeds the nested builder with the current play message or the default, then sets
            // cmd_ to null and case 8.
            if (playGameMessageBuilder_ == null) {
                if (!(cmdCase_ == 8)) {
                    cmd_ = PlayGameMessage.getDefaultInstance();
                }
                playGameMessageBuilder_ = new SingleFieldBuilderV3<
                        PlayGameMessage, PlayGameMessage.Builder, PlayGameMessageOrBuilder>(
                        (PlayGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 8;
            onChanged();
            ;
            return playGameMessageBuilder_;
        }

        public SingleFieldBuilderV3<
                GameoverGameMessage, GameoverGameMessage.Builder, GameoverGameMessageOrBuilder> gameoverGameMessageBuilder_;

        /**
         * @return Whether the gameoverGameMessage field is set.
         */
        @Override
        public boolean hasGameoverGameMessage() {
            return cmdCase_ == 9;
        }

        /**
         * @return The gameoverGameMessage.
         */
        @Override
        public GameoverGameMessage getGameoverGameMessage() {
            if (gameoverGameMessageBuilder_ == null) {
                if (cmdCase_ == 9) {
                    return (GameoverGameMessage) cmd_;
                }
                return GameoverGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 9) {
                    return gameoverGameMessageBuilder_.getMessage();
                }
                return GameoverGameMessage.getDefaultInstance();
            }
        }

        public Builder setGameoverGameMessage(GameoverGameMessage value) {
            // Sets case 9, replacing any other command, with the same null handling as the other
            // setters.
            if (gameoverGameMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                gameoverGameMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 9;
            return this;
        }

        public Builder setGameoverGameMessage(
                GameoverGameMessage.Builder builderForValue) {
            if (gameoverGameMessageBuilder_ == null) {
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                gameoverGameMessageBuilder_.setMessage(builderForValue.build());
            }
            cmdCase_ = 9;
            return this;
        }

        public Builder mergeGameoverGameMessage(GameoverGameMessage value) {
            if (gameoverGameMessageBuilder_ == null) {
                // When case 9 holds a non-default gameover message, value is merged into a copy;
                // otherwise value becomes the command.
                if (cmdCase_ == 9 && cmd_ != GameoverGameMessage.getDefaultInstance()) {
                    cmd_ = GameoverGameMessage.newBuilder((GameoverGameMessage) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 9) {
                    gameoverGameMessageBuilder_.mergeFrom(value);
                } else {
                    gameoverGameMessageBuilder_.setMessage(value);
                }
            }
            cmdCase_ = 9;
            return this;
        }

        public Builder clearGameoverGameMessage() {
            if (gameoverGameMessageBuilder_ == null) {
                if (cmdCase_ == 9) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 9) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                gameoverGameMessageBuilder_.clear();
            }
            return this;
        }

        public GameoverGameMessage.Builder getGameoverGameMessageBuilder() {
            return getGameoverGameMessageFieldBuilder().getBuilder();
        }

        @Override
        public GameoverGameMessageOrBuilder getGameoverGameMessageOrBuilder() {
            if ((cmdCase_ == 9) && (gameoverGameMessageBuilder_ != null)) {
                return gameoverGameMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 9) {
                    return (GameoverGameMessage) cmd_;
                }
                return GameoverGameMessage.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                GameoverGameMessage, GameoverGameMessage.Builder, GameoverGameMessageOrBuilder>
        getGameoverGameMessageFieldBuilder() {
            // Seeds the nested builder with the current gameover message or the default, then sets
            // cmd_ to null and case 9.
            if (gameoverGameMessageBuilder_ == null) {
                if (!(cmdCase_ == 9)) {
                    cmd_ = GameoverGameMessage.getDefaultInstance();
                }
                gameoverGameMessageBuilder_ = new SingleFieldBuilderV3<
                        GameoverGameMessage, GameoverGameMessage.Builder, GameoverGameMessageOrBuilder>(
                        (GameoverGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 9;
            onChanged();
            ;
            return gameoverGameMessageBuilder_;
        }

        /**
         * Null until first needed. After buildPartial it is frozen and shared with the built
         * message, and the next edit replaces it with a copy.
         */
        public com.google.protobuf.MapField<
                java.lang.String, java.lang.String> extMap_;

        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetExtMap() {
            if (extMap_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        ExtMapDefaultEntryHolder.defaultEntry);
            }
            return extMap_;
        }

        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetMutableExtMap() {
            // Each mutating map operation calls this first, so onChanged runs even when the edit
            // turns out to change nothing. The isMutable check is what keeps messages already
            // built from this builder unchanged.
            onChanged();
            ;
            if (extMap_ == null) {
                extMap_ = com.google.protobuf.MapField.newMapField(
                        ExtMapDefaultEntryHolder.defaultEntry);
            }
            if (!extMap_.isMutable()) {
                extMap_ = extMap_.copy();
            }
            return extMap_;
        }

        public int getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */

        @Override
        public boolean containsExtMap(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        /**
         * Use {@link #getExtMapMap()} instead.
         */
        @Deprecated
        @Override
        public java.util.Map<java.lang.String, java.lang.String> getExtMap() {
            return getExtMapMap();
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
            return internalGetExtMap().getMap();
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */
        @Override
        public java.lang.String getExtMapOrDefault(
                java.lang.String key,
                java.lang.String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetExtMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */
        @Override
        public java.lang.String getExtMapOrThrow(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtMap() {
            // Empties the map in this builder only; a message built earlier keeps its pairs
            // because a frozen map is copied first.
            internalGetMutableExtMap().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */

        public Builder removeExtMap(
                java.lang.String key) {
            // A null key throws; removing an absent key leaves the map as it was.
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getMutableExtMap() {
            // Returns the live mutable map, so edits through it go straight into this builder.
            return internalGetMutableExtMap().getMutableMap();
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */
        public Builder putExtMap(
                java.lang.String key,
                java.lang.String value) {
            // Null keys and null values are both rejected before the map is touched; an existing
            // key's value is replaced.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <code>map&lt;string, string&gt; extMap = 10;</code>
         */

        public Builder putAllExtMap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            // Copies each pair from values, replacing the value of any key already present.
            internalGetMutableExtMap().getMutableMap()
                    .putAll(values);
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // mergeGameMessage calls this to carry other's unrecognized fields into this builder.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final GameMessage DEFAULT_INSTANCE;

    static {
        // Created once with the no-arg constructor, so every field holds its default.
        // mergeGameMessage compares against it by identity, and newBuilder and clearId read from
        // it.
        DEFAULT_INSTANCE = new GameMessage();
    }

    public static GameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<GameMessage>
            PARSER = new AbstractParser<GameMessage>() {
        @Override
        public GameMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GameMessage(input, extensionRegistry);
        }
    };

    public static Parser<GameMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<GameMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public GameMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Wire numbers 0 to 4 for the game phase. UNRECOGNIZED (-1) stands for any number outside that
     * range and has no wire number of its own.
     */
    public enum Phase implements ProtocolMessageEnum {
        PING(0),
        INVITE(1),
        READY(2),
        PLAY(3),
        GAMEOVER(4),
        UNRECOGNIZED(-1);

        public static final int GAMEOVER_VALUE = 4;
        public static final int INVITE_VALUE = 1;
        public static final int PING_VALUE = 0;
        public static final int PLAY_VALUE = 3;
        public static final int READY_VALUE = 2;
        /**
         * Lookup object that lets library code turn a wire number into a constant through
         * forNumber.
         */
        public static final Internal.EnumLiteMap<Phase> internalValueMap =
                new Internal.EnumLiteMap<Phase>() {
                    @Override
                    public Phase findValueByNumber(int number) {
                        return Phase.forNumber(number);
                    }
                };
        /**
         * Constants in declaration order, with UNRECOGNIZED last. valueOf(EnumValueDescriptor)
         * indexes this array by descriptor position, so the declared order must match the
         * descriptor's value order.
         */
        public static final Phase[] VALUES = values();
        public final int value;

        Phase(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers outside 0 to 4; the message getters turn that null into
         * UNRECOGNIZED.
         */
        public static Phase forNumber(int value) {
            switch (value) {
                case 0:
                    return PING;
                case 1:
                    return INVITE;
                case 2:
                    return READY;
                case 3:
                    return PLAY;
                case 4:
                    return GAMEOVER;
                default:
                    return null;
            }
        }

        // Phase is the second enum type declared in the message descriptor.
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return GameMessage.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<Phase> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses the constant's ordinal as the descriptor index; READY, declared third, maps to
            // index 2.
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Phase valueOf(int value) {
            return forNumber(value);
        }

        public static Phase valueOf(Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type is rejected, and index -1 marks an unknown
            // value, which maps to UNRECOGNIZED.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    /**
     * Wire numbers for the message type: 0 is GENERAL, the default, and 1 is DRAW_SOMETHING;
     * UNRECOGNIZED covers any other number.
     */
    public enum Type implements ProtocolMessageEnum {
        GENERAL(0),
        DRAW_SOMETHING(1),
        UNRECOGNIZED(-1);

        public static final int DRAW_SOMETHING_VALUE = 1;
        public static final int GENERAL_VALUE = 0;
        public static final Internal.EnumLiteMap<Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Declaration-order array used by valueOf(EnumValueDescriptor), with UNRECOGNIZED last, as
         * in Phase.
         */
        public static final Type[] VALUES = values();
        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null for anything but 0 and 1; for example forNumber(2) is null, and getType
         * shows that number as UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return GENERAL;
                case 1:
                    return DRAW_SOMETHING;
                default:
                    return null;
            }
        }

        // Type is the first enum type declared in the message descriptor.
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return GameMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // As in Phase, UNRECOGNIZED has no wire number, so this throws for it.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Maps GENERAL to descriptor index 0 and DRAW_SOMETHING to index 1 through their
            // ordinals.
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
            // Descriptors of other enum types are rejected, and index -1 becomes UNRECOGNIZED, as
            // in Phase.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

}
