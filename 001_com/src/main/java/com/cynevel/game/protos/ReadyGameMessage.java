/*
 * Defines a protobuf message that holds a readiness enum as field 4 and a string-to-string map as
 * field 6, along with its Builder, its wire parser and the Type enum. Bytes come in through the
 * static parseFrom methods, which call PARSER, which runs the stream constructor; that constructor
 * reads tags until the end of input and fills type_ and extMap_. Bytes go out through writeTo, and
 * getSerializedSize computes the same length in advance. A Builder collects values, and
 * buildPartial hands the builder's map to a new message and freezes it; the builder copies the map
 * again before its next write. Descriptors and field accessors come from GameMessage, so
 * reflection, hashing and Type's descriptor all depend on that class.
 */
package com.cynevel.game.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class ReadyGameMessage extends
        GeneratedMessageV3 implements
        ReadyGameMessageOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;

    // Use ReadyGameMessage.newBuilder() to construct.
    public ReadyGameMessage(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial copies the
        // field values after this returns.
        super(builder);
    }


    public ReadyGameMessage() {
        // Zero is READY, the proto3 default, so a new instance reports READY, and extMap_ stays
        // null until something fills it.
        type_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public ReadyGameMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the default state so that fields absent from the input keep their defaults.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x2 of this local records whether extMap_ has been created during this parse, so the
        // first map entry allocates the map and later entries reuse it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, ORed with the wire type; readTag
                // returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown fields are kept so they can be written back out; a false result
                        // stops the loop at an end-group tag.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 32 is field 4 shifted left by 3 with wire type 0 (varint).
                    case 32: {
                        int rawValue = input.readEnum();

                        // The raw number is stored without checking it against Type, so a value
                        // such as 7 is kept, and getType later reports UNRECOGNIZED while
                        // getTypeValue returns 7.
                        type_ = rawValue;
                        break;
                    }
                    // 50 is field 6 shifted left by 3 with wire type 2 (length-delimited); each
                    // map pair arrives as its own small entry message holding a key and a value.
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            extMap_ = MapField.newMapField(
                                    DefaultEntryHolder.DEFAULT_ENTRY);
                            mutable_bitField0_ |= 0x00000002;
                        }
                        MapEntry<String, String>
                                extMap__ = input.readMessage(
                                DefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                        // A repeated key replaces the earlier value, so the last entry on the wire
                        // wins.
                        extMap_.getMutableMap().put(
                                extMap__.getKey(), extMap__.getValue());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The message, the Builder and Type.getDescriptor all use this descriptor; Type takes the
        // first nested enum from it.
        return GameMessage.phaseDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
            int number) {
        // Field 6 is the only map field; a reflective request for any other number is a caller
        // error.
        switch (number) {
            case 6:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder the first time they are
        // used.
        return GameMessage.phaseFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ReadyGameMessage.class, ReadyGameMessage.Builder.class);
    }

    /**
     * Null until a map entry is parsed or a builder hands one over; readers go through
     * internalGetExtMap, which returns an empty map in place of null.
     */
    public MapField<
            String, String> extMap_;

    private MapField<String, String>
    internalGetExtMap() {
        if (extMap_ == null) {
            return MapField.emptyMapField(
                    DefaultEntryHolder.DEFAULT_ENTRY);
        }
        return extMap_;
    }

    /**
     * These field numbers match the tags in the parser: 4 gives tag 32 and 6 gives tag 50.
     */
    public static final int TYPE_FIELD_NUMBER = 4;
    /**
     * Kept as a raw int so that enum numbers this code does not know are not lost on the way
     * through.
     */
    public int type_;

    public int
    getTypeValue() {
        return type_;
    }

    public Type
    getType() {
        Type result =
                Type.valueOf(type_);
        // Unknown numbers map to UNRECOGNIZED, not to null; for example, type_ = 5 gives
        // UNRECOGNIZED, while getTypeValue still returns 5.
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int EXTMAP_FIELD_NUMBER = 6;

    /**
     * A null map counts as 0 because internalGetExtMap substitutes an empty map.
     */
    public int
    getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    @Override
    public boolean
    containsExtMap(
            String key) {
        // Null keys are rejected up front; protobuf maps never hold them.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().getMap().containsKey(key);
    }

    @Deprecated
    @Override
    public Map<String, String>
    getExtMap() {
        return getExtMapMap();
    }

    @Override
    public Map<String, String>
    getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    @Override
    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<
                String, String> map =
                internalGetExtMap().getMap();
        // Returns defaultValue only when the key is absent; a key mapped to an empty string
        // returns that empty string.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getExtMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<
                String, String> map =
                internalGetExtMap().getMap();
        // A missing key is reported with IllegalArgumentException, not by returning null.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so the check passes and the cache is set to true on
        // the first call.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 omits a field that equals its default, so READY (0) is never written; NOT_READY
        // or an unrecognized number is written as field 4.
        if (type_ != Type.READY.getNumber()) {
            output.writeEnum(4, type_);
        }
        // Writes each map pair as a separate field-6 entry message.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExtMap(),
                        DefaultEntryHolder.DEFAULT_ENTRY,
                        6);
        // Unknown fields kept from parsing are written last.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; the message does not change after construction, so the first
        // computed size is reused.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // This must mirror writeTo exactly, with the same skip of the default and the same
        // encoding for each entry, or length prefixes for delimited output would be wrong.
        if (type_ != Type.READY.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, type_);
        }
        for (Map.Entry<String, String> entry
                : internalGetExtMap().getMap().entrySet()) {
            // Builds a temporary entry per pair only to measure it; for key "a" and value "b", the
            // entry body is 6 bytes (a tag, a length and one character for each), and
            // computeMessageSize adds a tag and a length byte, giving 8.
            com.google.protobuf.MapEntry<
                    String, String>
                    extMap__ = DefaultEntryHolder.DEFAULT_ENTRY
                    .newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(6, extMap__);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReadyGameMessage)) {
            // Objects of other types are handed to the superclass comparison.
            return super.equals(obj);
        }
        ReadyGameMessage other = (ReadyGameMessage) obj;

        // Raw numbers are compared, so two messages with the same unrecognized type value are
        // equal; a null map and an empty map also compare equal.
        return (type_ == other.type_)
                && internalGetExtMap().equals(
                other.internalGetExtMap())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that really is 0 is recomputed on each call but is
        // still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor separates messages of different types that have the same field
        // values.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        // The map is hashed only when it is non-empty, so a null map and an empty map give the
        // same hash, in line with equals.
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom variant delegates to PARSER, which builds the message through the stream
     * constructor.
     */
    public static ReadyGameMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ReadyGameMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ReadyGameMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ReadyGameMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ReadyGameMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ReadyGameMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream variants let stream IOExceptions through unwrapped,
     * instead of as InvalidProtocolBufferException.
     */
    public static ReadyGameMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ReadyGameMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another in a single
     * stream; returns null if the stream is already at its end.
     */
    public static ReadyGameMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ReadyGameMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ReadyGameMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ReadyGameMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE gives an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ReadyGameMessage prototype) {
        // Copies the prototype's values into a fresh builder through mergeMessage.
        return DEFAULT_INSTANCE.toBuilder().mergeMessage(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so the copy is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeMessage(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // Creates a builder attached to a parent builder, which is notified of changes made here.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message: setters record values and call onChanged, and build or
     * buildPartial produce a ReadyGameMessage.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ReadyGameMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GameMessage.phaseDescriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
                int number) {
            switch (number) {
                case 6:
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
            switch (number) {
                case 6:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GameMessage.phaseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReadyGameMessage.class, ReadyGameMessage.Builder.class);
        }

        // Construct using ReadyGameMessage.newBuilder()
        public Builder() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            type_ = 0;

            // Uses the mutable accessor, so a map shared with an already built message is copied
            // before clearing, not cleared in place.
            internalGetMutableExtMap().clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return GameMessage.phaseDescriptor;
        }

        @Override
        public ReadyGameMessage getDefaultInstanceForType() {
            return ReadyGameMessage.getDefaultInstance();
        }

        @Override
        public ReadyGameMessage build() {
            // The check never fails here, since isInitialized always returns true for this
            // message.
            ReadyGameMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ReadyGameMessage buildPartial() {
            ReadyGameMessage result = new ReadyGameMessage(this);
            result.type_ = type_;
            // The builder's own map object goes to the message and is frozen; the builder keeps
            // the same reference, so its next write through internalGetMutableExtMap copies the
            // map first, and the built message stays unchanged.
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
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
            // Messages of the same type are merged field by field; any other message goes through
            // the reflective superclass merge.
            if (other instanceof ReadyGameMessage) {
                return mergeMessage((ReadyGameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeMessage(ReadyGameMessage other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == ReadyGameMessage.getDefaultInstance()) return this;
            // Only a non-default type overwrites, so merging a READY message never resets a
            // builder that holds NOT_READY.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            // Entries from other are added to this map, replacing values for equal keys.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder can always be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ReadyGameMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Whatever was read before the error is still merged by the finally block, and the
                // cause is rethrown as the underlying IOException when there is one.
                parsedMessage = (ReadyGameMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeMessage(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0_;

        /**
         * Raw enum number; setTypeValue accepts any int, including numbers Type does not list.
         */
        public int type_ = 0;

        public int
        getTypeValue() {
            return type_;
        }

        public Builder
        setTypeValue(int value) {

            type_ = value;
            onChanged();
            return this;
        }

        public Type
        getType() {
            Type result =
                    Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * Rejects null here, and UNRECOGNIZED through the IllegalArgumentException from getNumber.
         */
        public Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Resets to 0, which is READY, so writeTo omits the field.
         */
        public Builder clearType() {

            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Null until the first write; after buildPartial it may be shared, frozen, with the last
         * message built.
         */
        public MapField<
                String, String> extMap_;

        private MapField<String, String>
        internalGetExtMap() {
            if (extMap_ == null) {
                return MapField.emptyMapField(
                        DefaultEntryHolder.DEFAULT_ENTRY);
            }
            return extMap_;
        }

        private MapField<String, String>
        internalGetMutableExtMap() {
            onChanged();
            // Created lazily on the first write.
            if (extMap_ == null) {
                extMap_ = MapField.newMapField(
                        DefaultEntryHolder.DEFAULT_ENTRY);
            }
            // Once buildPartial has frozen this map, the first later mutation takes a private
            // copy.
            if (!extMap_.isMutable()) {
                extMap_ = extMap_.copy();
            }
            return extMap_;
        }

        public int
        getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        @Override
        public boolean
        containsExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        @Deprecated
        @Override
        public Map<String, String>
        getExtMap() {
            return getExtMapMap();
        }

        @Override
        public Map<String, String>
        getExtMapMap() {
            return internalGetExtMap().getMap();
        }

        @Override
        public String getExtMapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<
                    String, String> map =
                    internalGetExtMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getExtMapOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<
                    String, String> map =
                    internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtMap() {
            internalGetMutableExtMap().getMutableMap().clear();
            return this;
        }

        public Builder
        removeExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().getMutableMap().remove(key);
            return this;
        }

        @Deprecated
        public Map<String, String>
        getMutableExtMap() {
            // The returned map is live, so edits to it change the builder directly.
            return internalGetMutableExtMap().getMutableMap();
        }

        public Builder
        putExtMap(
                String key,
                String value) {
            // Both the key and the value must be non-null.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().getMutableMap().put(key, value);
            return this;
        }

        public Builder putAllExtMap(
                Map<String, String> values) {
            // Entries from values replace existing entries that have equal keys.
            internalGetMutableExtMap().getMutableMap().putAll(values);
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message, with type READY and no map entries; newBuilder and
     * getDefaultInstanceForType start from it.
     */
    public static final ReadyGameMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ReadyGameMessage();
    }

    public static ReadyGameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single parser shared by all the parseFrom methods and by Builder.mergeFrom.
     */
    public static final Parser<ReadyGameMessage>
            PARSER = new AbstractParser<ReadyGameMessage>() {
        @Override
        public ReadyGameMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ReadyGameMessage(input, extensionRegistry);
        }
    };

    public static Parser<ReadyGameMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<ReadyGameMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public ReadyGameMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The readiness value stored in field 4; UNRECOGNIZED represents any number not listed and has
     * no number of its own.
     */
    public enum Type
            implements ProtocolMessageEnum {
        READY(0),
        NOT_READY(1),
        UNRECOGNIZED(-1),
        ;

        public static final int READY_VALUE = 0;
        public static final int NOT_READY_VALUE = 1;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for unknown numbers; getType turns that null into UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return READY;
                case 1:
                    return NOT_READY;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Lookup table that the protobuf runtime uses to turn numbers into constants.
         */
        public static final Internal.EnumLiteMap<
                Type> VALUE_MAP =
                new Internal.EnumLiteMap<
                        Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Looks up by declaration order, so READY and NOT_READY must stay in the order the
            // descriptor lists them.
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is the first enum nested in the message's descriptor.
            return ReadyGameMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static final Type[] VALUES = values();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value that is not in this enum's list.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public final int value;

        private Type(int value) {
            this.value = value;
        }

    }

    /**
     * Prototype map entry with a string key and a string value; parsing, sizing and writing of
     * field 6 all use it.
     */
    public static final class DefaultEntryHolder {
        public static final MapEntry<
                String, String> DEFAULT_ENTRY =
                MapEntry
                        .<String, String>newDefaultInstance(
                                GameMessage.phaseEntryDescriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

}
