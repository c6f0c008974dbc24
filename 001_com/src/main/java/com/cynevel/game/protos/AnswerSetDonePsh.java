/*
 * Holds one message with a 32-bit round number (field 3), a 64-bit timestamp (field 4) and a
 * string-to-string map (field 8), and converts it to and from the protobuf wire format. Bytes
 * enter through the static parseFrom methods or PARSER, which all end in the stream constructor.
 * That constructor fills the fields tag by tag and keeps unrecognized data as unknown fields. The
 * nested Builder collects values, and buildPartial copies them into a new instance and freezes its
 * map. writeTo and getSerializedSize emit only non-zero scalars, then every map entry, then the
 * unknown fields, and the size and hash are cached per instance after their first computation.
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
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Protobuf type {@code AnswerSetDonePsh}
 */
public final class AnswerSetDonePsh extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:AnswerSetDonePsh)
        AnswerSetDonePshOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;

    // Use AnswerSetDonePsh.newBuilder() to construct.
    public AnswerSetDonePsh(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which assigns every field right after this call; the
        // superclass takes the builder's unknown fields.
        super(builder);
    }

    /**
     * Sets the proto3 defaults. DEFAULT_INSTANCE uses this constructor, and the parsing
     * constructor calls it first so that absent fields read back as 0.
     */
    public AnswerSetDonePsh() {
        nextRound_ = 0;
        ts_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public AnswerSetDonePsh(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so any field missing from the input keeps its zero default.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        int mutable_bitField0_ = 0;
        // Tags this message does not recognize are collected here so that writeTo can emit them
        // again unchanged.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are skipped and recorded; a false return means the tag
                        // cannot be treated as a skippable field, so parsing stops there.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 24 is (3 << 3) | 0, which is field 3 with varint wire type; if the field
                    // appears more than once, the last value wins.
                    case 24: {

                        nextRound_ = input.readInt32();
                        break;
                    }
                    // 32 is (4 << 3) | 0, which is field 4 as a varint read into 64 bits.
                    case 32: {

                        ts_ = input.readInt64();
                        break;
                    }
                    // 66 is (8 << 3) | 2, which is field 8 as a length-delimited entry. The map is
                    // created on the first entry only, and the flag bit stops later entries from
                    // replacing it.
                    case 66: {
                        if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                            extMap_ = MapField.newMapField(
                                    DefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // Each map entry arrives as its own small message holding a key and a
                        // value; when a key repeats, the later put overwrites the earlier value.
                        MapEntry<String, String>
                                extMap__ = input.readMessage(
                                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        extMap_.getMutableMap().put(
                                extMap__.getKey(), extMap__.getValue());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly parsed instance lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on failure too, so even a partial message carries the unknown
            // fields read up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GameMessage.timerDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
            int number) {
        // Reflection hook for map fields; 8 is the only map field number here, and every other
        // number throws.
        switch (number) {
            case 8:
                return getExtMapField();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its Builder on first use, so
        // reflective getters and setters work.
        return GameMessage.timerFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AnswerSetDonePsh.class, AnswerSetDonePsh.Builder.class);
    }

    public static final int NEXTROUND_FIELD_NUMBER = 3;
    /**
     * Zero is both the default and a value that is never written to the wire, so a round of 0
     * cannot be told apart from an absent one.
     */
    public int nextRound_;

    /**
     * <pre>
     * 下一轮编号
     * </pre>
     *
     * @return The nextRound.
     */
    @Override
    public int getNextRound() {
        return nextRound_;
    }

    public static final int TS_FIELD_NUMBER = 4;
    public long ts_;

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The ts.
     */
    @Override
    public long getTs() {
        return ts_;
    }

    public static final int EXTMAP_FIELD_NUMBER = 8;

    /**
     * Prototype map entry with empty-string key and value defaults. Creating, parsing, measuring
     * and writing field 8 all go through this one instance.
     */
    public static final class DefaultEntryHolder {
        public static final MapEntry<
                String, String> defaultEntry =
                MapEntry
                        .newDefaultInstance(
                                GameMessage.timerEntryDescriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Null when the message was built by the no-arg constructor or parsed without any field-8
     * entry; readers go through getExtMapField instead.
     */
    public MapField<String, String> extMap_;

    private MapField<String, String>
    getExtMapField() {
        // A null map is treated as an empty one, so count, lookup, equality and serialization
        // never see null.
        return extMap_ == null ? MapField.emptyMapField(
                DefaultEntryHolder.defaultEntry) :
                extMap_;
    }

    @Override
    public int getExtMapCount() {
        return getExtMapField().getMap().size();
    }

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    @Override
    public boolean containsExtMap(
            String key) {
        // Null keys are rejected with NullPointerException instead of simply returning false.
        if (key == null) {
            throw new NullPointerException();
        }
        return getExtMapField().getMap().containsKey(key);
    }

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override

    public Map<String, String> getExtMapMap() {
        return getExtMapField().getMap();
    }

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override

    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                getExtMapField().getMap();
        // Uses containsKey instead of a null check on get, so the default is returned only when
        // the key is absent. For example, with {"a":"1"}, looking up "b" with default "x" yields
        // "x".
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 拓展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override

    public String getExtMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                getExtMapField().getMap();
        // An absent key throws IllegalArgumentException rather than returning null.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields to check, so the first call stores 1 and every later call
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Zero scalars are skipped, which is how proto3 defaults work. A parser reading no field 3
        // gets 0 back anyway.
        if (nextRound_ != 0) {
            output.writeInt32(3, nextRound_);
        }
        if (ts_ != 0L) {
            output.writeInt64(4, ts_);
        }
        // Each map entry is written as a separate field-8 length-delimited message holding its key
        // and value.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        getExtMapField(),
                        DefaultEntryHolder.defaultEntry,
                        8);
        // Unknown fields go last, after every known field, so data from newer senders survives a
        // re-serialization.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; after the first call the cached value is
        // returned directly.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (nextRound_ != 0) {
            // For example, nextRound 5 costs 2 bytes: tag 24 in one byte and value 5 in one byte.
            // A negative value such as -1 is sign-extended to a 10-byte varint, so it costs 11
            // bytes.
            size += CodedOutputStream
                    .computeInt32Size(3, nextRound_);
        }
        if (ts_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, ts_);
        }
        // Builds a throwaway entry for each pair only to measure it, so the total matches what
        // serializeStringMapTo writes in writeTo.
        for (Map.Entry<String, String> entry : getExtMapField().getMap().entrySet()) {
            MapEntry<String, String>
                    extMap__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(8, extMap__);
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
        // Objects of another type are passed to the superclass, which compares them field by field
        // through descriptors.
        if (!(obj instanceof AnswerSetDonePsh)) {
            return super.equals(obj);
        }
        AnswerSetDonePsh other = (AnswerSetDonePsh) obj;

        if (getNextRound() != other.getNextRound()) return false;
        if (getTs() != other.getTs()) return false;
        // Maps are compared by content, and unknown fields count too, so two messages that differ
        // only in unrecognized data are not equal.
        if (!getExtMapField().equals(other.getExtMapField())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed; a hash that really comes out as 0 is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number and then its value, with separate multipliers. Scalars always
        // contribute, even when zero, while the map contributes only when it is non-empty.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + NEXTROUND_FIELD_NUMBER;
        hash = (53 * hash) + getNextRound();
        hash = (37 * hash) + TS_FIELD_NUMBER;
        // hashLong folds the 64-bit timestamp into an int by XOR-ing its upper and lower halves.
        hash = (53 * hash) + Internal
                .hashLong(getTs());
        if (!getExtMapField().getMap().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + getExtMapField().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload below hands its input to PARSER. Malformed input ends in
     * InvalidProtocolBufferException carrying whatever was parsed before the error.
     */
    public static AnswerSetDonePsh parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnswerSetDonePsh parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AnswerSetDonePsh parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnswerSetDonePsh parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AnswerSetDonePsh parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AnswerSetDonePsh parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants let plain IOExceptions from the stream pass through instead of wrapping
     * them.
     */
    public static AnswerSetDonePsh parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AnswerSetDonePsh parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null when the stream is already at its end.
     */
    public static AnswerSetDonePsh parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AnswerSetDonePsh parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AnswerSetDonePsh parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AnswerSetDonePsh parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AnswerSetDonePsh.Builder newBuilderForType() {
        return newBuilder();
    }

    public static AnswerSetDonePsh.Builder newBuilder() {
        // Converting the default instance gives an empty Builder, since toBuilder skips merging
        // for it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AnswerSetDonePsh.Builder newBuilder(AnswerSetDonePsh prototype) {
        // Copies every non-zero scalar, the map entries and the unknown fields of the prototype
        // into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFromAnswerSetDone(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromAnswerSetDone(this);
    }

    @Override
    public AnswerSetDonePsh.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // With a parent set, changes made through this builder are reported to the enclosing
        // builder through onChanged.
        AnswerSetDonePsh.Builder builder = new AnswerSetDonePsh.Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code AnswerSetDonePsh}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    AnswerSetDonePsh.Builder> implements
            // @@protoc_insertion_point(builder_implements:AnswerSetDonePsh)
            AnswerSetDonePshOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GameMessage.timerDescriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
                int number) {
            // Read-only reflection view of field 8; it returns the shared empty map instead of
            // allocating one.
            switch (number) {
                case 8:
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
            // Mutable reflection view of field 8; it allocates the map or copies it when the
            // current one is frozen.
            switch (number) {
                case 8:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GameMessage.timerFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AnswerSetDonePsh.class, AnswerSetDonePsh.Builder.class);
        }

        // Construct using AnswerSetDonePsh.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public AnswerSetDonePsh.Builder clear() {
            // The superclass resets the unknown fields, then each field here returns to its
            // default. Clearing the map allocates it first if it was null.
            super.clear();
            nextRound_ = 0;

            ts_ = 0L;

            internalGetMutableExtMap().clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return GameMessage.timerDescriptor;
        }

        @Override
        public AnswerSetDonePsh getDefaultInstanceForType() {
            return AnswerSetDonePsh.getDefaultInstance();
        }

        @Override
        public AnswerSetDonePsh build() {
            // isInitialized always returns true here, so build and buildPartial give the same
            // result.
            AnswerSetDonePsh result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AnswerSetDonePsh buildPartial() {
            AnswerSetDonePsh result = new AnswerSetDonePsh(this);
            int to_bitField0_ = 0;
            result.nextRound_ = nextRound_;
            result.ts_ = ts_;
            // The builder's MapField object itself moves into the result and is frozen. A later
            // edit through this builder passes through internalGetMutableExtMap, which sees it is
            // not mutable and copies it, so the built message is unaffected.
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = to_bitField0_;
            // Tells the builder infrastructure that a message was built, so later changes notify
            // the parent again.
            onBuilt();
            return result;
        }

        @Override
        public AnswerSetDonePsh.Builder clone() {
            return super.clone();
        }

        @Override
        public AnswerSetDonePsh.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public AnswerSetDonePsh.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public AnswerSetDonePsh.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public AnswerSetDonePsh.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public AnswerSetDonePsh.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public AnswerSetDonePsh.Builder mergeFrom(Message other) {
            // A message of any other type is merged reflectively, field by field, through its
            // descriptor.
            if (other instanceof AnswerSetDonePsh) {
                return mergeFromAnswerSetDone((AnswerSetDonePsh) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public AnswerSetDonePsh.Builder mergeFromAnswerSetDone(AnswerSetDonePsh other) {
            // Identity check: the default instance has only zero values and empty data, so merging
            // it changes nothing.
            if (other == AnswerSetDonePsh.getDefaultInstance()) {
                return this;
            }
            // Only non-zero values overwrite. For example, a builder holding 7 merged with 0 keeps
            // 7, and merged with 9 becomes 9.
            if (other.getNextRound() != 0) {
                setNextRound(other.getNextRound());
            }
            if (other.getTs() != 0L) {
                setTs(other.getTs());
            }
            // Keys from the other map overwrite matching keys here; keys only this builder has are
            // kept.
            internalGetMutableExtMap().mergeFrom(other.getExtMapField());
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AnswerSetDonePsh parsedMessage = null;
            try {
                // Parses a whole new message first and then merges it, rather than reading fields
                // directly into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partial message is taken from the exception; the finally
                // block still merges it before the error propagates.
                parsedMessage = (AnswerSetDonePsh) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the error came from the
                // stream rather than from malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromAnswerSetDone(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0;

        public int nextRound_;

        /**
         * <pre>
         * 下一轮编号
         * </pre>
         *
         * @return The nextRound.
         */
        @Override
        public int getNextRound() {
            return nextRound_;
        }

        /**
         * <pre>
         * 下一轮编号
         * </pre>
         *
         * @param value The nextRound to set.
         * @return This builder for chaining.
         */
        public AnswerSetDonePsh.Builder setNextRound(int value) {

            // Any int is accepted; setting 0 has the same wire effect as clearNextRound.
            nextRound_ = value;
            // Notifies a parent builder, if any, that this builder changed.
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 下一轮编号
         * </pre>
         *
         * @return This builder for chaining.
         */
        public AnswerSetDonePsh.Builder clearNextRound() {

            nextRound_ = 0;
            onChanged();
            return this;
        }

        public long ts_;

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * @return The ts.
         */
        @Override
        public long getTs() {
            return ts_;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * @param value The ts to set.
         * @return This builder for chaining.
         */
        public AnswerSetDonePsh.Builder setTs(long value) {

            ts_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 时间戳
         * </pre>
         *
         * @return This builder for chaining.
         */
        public AnswerSetDonePsh.Builder clearTs() {

            ts_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Stays null until the first mutation, so reads on an untouched builder allocate nothing.
         */
        public MapField<String, String> extMap_;

        private MapField<String, String>
        internalGetExtMap() {
            return extMap_ == null ? MapField.emptyMapField(
                    DefaultEntryHolder.defaultEntry) :
                    extMap_;
        }

        private MapField<String, String>
        internalGetMutableExtMap() {
            // Marks the builder changed on every mutable access, even if the caller only reads
            // afterwards.
            onChanged();
            if (extMap_ == null) {
                extMap_ = MapField.newMapField(
                        DefaultEntryHolder.defaultEntry);
            }
            // Copy-on-write: the map is frozen once buildPartial has handed it to a message, so
            // the builder continues on a private copy.
            if (!extMap_.isMutable()) {
                extMap_ = extMap_.copy();
            }
            return extMap_;
        }

        @Override
        public int getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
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
         * Use {@link #getExtMapMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            return getExtMapMap();
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
         */
        @Override

        public Map<String, String> getExtMapMap() {
            return internalGetExtMap().getMap();
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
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
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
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

        public AnswerSetDonePsh.Builder clearExtMap() {
            // Goes through the mutable path, so calling this on an untouched builder allocates an
            // empty map.
            internalGetMutableExtMap().getMutableMap().clear();
            return this;
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
         */

        public AnswerSetDonePsh.Builder removeExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            // Removing a key that is not present leaves the map unchanged.
            internalGetMutableExtMap().getMutableMap().remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableExtMap() {
            // The returned map is live: writes to it change this builder directly.
            return internalGetMutableExtMap().getMutableMap();
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
         */
        public AnswerSetDonePsh.Builder putExtMap(
                String key,
                String value) {
            if (key == null) {
                throw new NullPointerException();
            }
            // Null values are rejected just like null keys, so the map never holds null.
            if (value == null) {
                throw new NullPointerException();
            }

            internalGetMutableExtMap().getMutableMap().put(key, value);
            return this;
        }

        /**
         * <pre>
         * 拓展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; extMap = 8;</code>
         */

        public AnswerSetDonePsh.Builder putAllExtMap(
                Map<String, String> values) {
            // Copies every entry of the given map; keys that already exist get the new values.
            internalGetMutableExtMap().getMutableMap().putAll(values);
            return this;
        }

        @Override
        public final AnswerSetDonePsh.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final AnswerSetDonePsh.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:AnswerSetDonePsh)
    }

    // @@protoc_insertion_point(class_scope:AnswerSetDonePsh)
    public static final AnswerSetDonePsh DEFAULT_INSTANCE;

    static {
        // All fields are at their defaults and the map is null, which readers see as empty;
        // newBuilder and toBuilder start from this instance.
        DEFAULT_INSTANCE = new AnswerSetDonePsh();
    }

    public static AnswerSetDonePsh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<AnswerSetDonePsh>
            PARSER = new AbstractParser<AnswerSetDonePsh>() {
        @Override
        public AnswerSetDonePsh parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AnswerSetDonePsh(input, extensionRegistry);
        }
    };

    /**
     * Same PARSER instance that getParserForType returns, exposed statically for callers that hold
     * no message.
     */
    public static Parser<AnswerSetDonePsh> parser() {
        return PARSER;
    }

    @Override
    public Parser<AnswerSetDonePsh> getParserForType() {
        return PARSER;
    }

    @Override
    public AnswerSetDonePsh getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
