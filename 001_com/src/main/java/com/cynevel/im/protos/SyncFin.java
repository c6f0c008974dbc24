/*
 * Defines an immutable protobuf message with two UTF-8 string fields (numbers 1 and 2), any
 * unknown fields kept from parsing, and its mutable Builder. Data comes in through the static
 * parse methods, which all lead to PARSER and the stream-reading constructor, or through Builder
 * setters followed by buildPartial, which copies the builder's field references into a new
 * message. Each string field holds either a String or a ByteString, and its getters convert
 * between the two lazily and cache the result in place. Serialization, size, equality and hashing
 * all read through these getters, and size and hash are memoized in base-class fields.
 * DEFAULT_INSTANCE, with both fields empty, anchors newBuilder and the merge shortcuts.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Setters live only on Builder; after construction, only the getters' String/ByteString swaps and
 * the memo fields change on an instance.
 */
public final class SyncFin extends GeneratedMessageV3 implements SyncFinOrBuilder {

    public static final long serialVersionUID = 0L;
    public static final int READLASTMSGID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile so a form cached by one thread's
     * getter is visible to others; a race only repeats an equivalent conversion.
     */
    public volatile Object readLastMsgId_;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public volatile Object timestamp_;
    /**
     * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
     * and the caller assigns the two string fields right after.
     */
    public SyncFin(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts both fields empty, the proto3 default. Used for DEFAULT_INSTANCE and as the first
     * step of the parsing constructor.
     */
    public SyncFin() {
        readLastMsgId_ = "";
        timestamp_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, storing fields 1 and 2 and collecting every other field into
     * unknownFields. A repeated field number overwrites the earlier value, so the last occurrence
     * wins.
     */
    public SyncFin(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front with a NullPointerException.
        if (extensionRegistry == null) {
            throw null;
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop through case 0.
                int tag = input.readTag();
                // tag 10 is field 1 (readLastMsgId), tag 18 is field 2 (timestamp)
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8 instead of storing them.
                        readLastMsgId_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        timestamp_ = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Unknown fields are kept so writeTo can write them back out. A false
                        // return means an end-group tag, which also ends the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers such as Builder.mergeFrom recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped as InvalidProtocolBufferException, which also carries
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * MessageProto holds the schema descriptor. Builder.getDescriptor and getDescriptorForType
     * return the same object, and hashCode mixes in its hash.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.readLastDescriptor;
    }

    /**
     * Binds reflection-based field access to this class and its Builder;
     * ensureFieldAccessorsInitialized makes sure the accessors are bound before returning the
     * table.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageProto.readLastTable
                .ensureFieldAccessorsInitialized(com.cynevel.im.protos.SyncFin.class, com.cynevel.im.protos.SyncFin.Builder.class);
    }

    /**
     * Decodes a ByteString form once and caches the String back in the field, so later calls
     * return it directly.
     */
    @Override
    public String getReadLastMsgId() {
        Object ref = readLastMsgId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            readLastMsgId_ = s;
            return s;
        }
    }

    /**
     * Works the other way from getReadLastMsgId: it encodes a String as UTF-8 once and caches the
     * ByteString, which writeTo and getSerializedSize then reuse without encoding again.
     */
    @Override
    public ByteString
    getReadLastMsgIdBytes() {
        Object ref = readLastMsgId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            readLastMsgId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same lazy caching as getReadLastMsgId, for field 2.
     */
    @Override
    public String getTimestamp() {
        Object ref = timestamp_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            timestamp_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getTimestampBytes() {
        Object ref = timestamp_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            timestamp_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * No required fields are checked, so the first call stores 1 and returns true; the memo only
     * short-circuits repeat calls.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Follows proto3 rules: an empty string is not written at all, so a message with both fields
     * empty serializes to just its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling the Bytes getter first leaves the field holding a ByteString, so writeString
        // copies bytes instead of encoding the String again.
        if (!getReadLastMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, readLastMsgId_);
        }
        if (!getTimestampBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, timestamp_);
        }
        // Unknown fields from parsing are appended after the known ones, so they survive a
        // parse-and-serialize round trip.
        unknownFields.writeTo(output);
    }

    /**
     * Must agree with writeTo and uses the same empty-field skips. For example, readLastMsgId
     * "abc" with an empty timestamp gives 1 tag byte + 1 length byte + 3 data bytes = 5, plus any
     * unknown fields.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the size is first computed. Caching holds because the fields
        // do not change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getReadLastMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, readLastMsgId_);
        }
        if (!getTimestampBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, timestamp_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares decoded strings, so a field held as a String equals the same text held as a
     * ByteString.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.cynevel.im.protos.SyncFin)) {
            // Any other type falls back to the superclass comparison.
            return super.equals(obj);
        }
        com.cynevel.im.protos.SyncFin other = (com.cynevel.im.protos.SyncFin) obj;

        if (!getReadLastMsgId()
                .equals(other.getReadLastMsgId())) return false;
        if (!getTimestamp()
                .equals(other.getTimestamp())) return false;
        // Unknown fields count too, so two messages with equal known fields but different extra
        // data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Every in-memory parseFrom overload goes through PARSER, which runs the parsing constructor
     * and then checks isInitialized. Errors surface as InvalidProtocolBufferException.
     */
    public static com.cynevel.im.protos.SyncFin parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads use parseWithIOException, which rethrows an underlying IOException as
     * itself rather than wrapped.
     */
    public static com.cynevel.im.protos.SyncFin parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. Returns null if the stream is already at its end.
     */
    public static com.cynevel.im.protos.SyncFin parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.SyncFin parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.SyncFin parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be 0
     * is recomputed on each call. It mixes in the descriptor, each field number, each decoded
     * string and the unknown fields, consistent with equals.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + READLASTMSGID_FIELD_NUMBER;
        hash = (53 * hash) + getReadLastMsgId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + getTimestamp().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public com.cynevel.im.protos.SyncFin.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builders start from the default instance, so every field begins empty.
     */
    public static com.cynevel.im.protos.SyncFin.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-empty fields and its unknown fields into a fresh builder.
     */
    public static com.cynevel.im.protos.SyncFin.Builder newBuilder(com.cynevel.im.protos.SyncFin prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeSyncFin(prototype);
    }

    /**
     * The default instance has nothing to merge, so it gets a plain new builder.
     */
    @Override
    public com.cynevel.im.protos.SyncFin.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new com.cynevel.im.protos.SyncFin.Builder() : new com.cynevel.im.protos.SyncFin.Builder().mergeSyncFin(this);
    }

    /**
     * The parent is told of changes through onChanged when this builder is nested inside another
     * message's builder.
     */
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart that holds its own String/ByteString field forms. buildPartial copies
     * the current references into a new SyncFin, so later setter calls only replace the builder's
     * references and leave messages already built unchanged.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
    com.cynevel.im.protos.SyncFinOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.readLastDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.readLastTable
                    .ensureFieldAccessorsInitialized(com.cynevel.im.protos.SyncFin.class, com.cynevel.im.protos.SyncFin.Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * The body of the flag check is empty because there are no nested message fields, so
         * construction does nothing extra either way.
         */
        private void maybeForceBuilderInitialization() {
            if (
                    GeneratedMessageV3
                            .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets both fields to empty after the superclass clears the unknown fields.
         */
        @Override
        public com.cynevel.im.protos.SyncFin.Builder clear() {
            super.clear();
            readLastMsgId_ = "";

            timestamp_ = "";

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.readLastDescriptor;
        }

        @Override
        public com.cynevel.im.protos.SyncFin getDefaultInstanceForType() {
            return com.cynevel.im.protos.SyncFin.getDefaultInstance();
        }

        /**
         * SyncFin.isInitialized has no fields to check, so build returns what buildPartial
         * produced.
         */
        @Override
        public com.cynevel.im.protos.SyncFin build() {
            com.cynevel.im.protos.SyncFin result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the current field references, String or ByteString, without further validation;
         * both forms are immutable.
         */
        @Override
        public com.cynevel.im.protos.SyncFin buildPartial() {
            com.cynevel.im.protos.SyncFin result = new com.cynevel.im.protos.SyncFin(this);
            result.readLastMsgId_ = readLastMsgId_;
            result.timestamp_ = timestamp_;
            // Marks the builder clean, so a later change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public com.cynevel.im.protos.SyncFin.Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A SyncFin takes the typed path; any other message is merged field by field through
         * descriptors in the superclass.
         */
        @Override
        public com.cynevel.im.protos.SyncFin.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cynevel.im.protos.SyncFin) {
                return mergeSyncFin((com.cynevel.im.protos.SyncFin)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Uses proto3 merge rules: a non-empty field in other overwrites this one, and an empty
         * one is ignored. For example, with this timestamp "5", an other of "" leaves "5" and an
         * other of "7" gives "7".
         */
        public com.cynevel.im.protos.SyncFin.Builder mergeSyncFin(com.cynevel.im.protos.SyncFin other) {
            // Merging the default instance cannot change anything, so the method returns early.
            if (other == com.cynevel.im.protos.SyncFin.getDefaultInstance()) return this;
            if (!other.getReadLastMsgId().isEmpty()) {
                // The raw field form is shared rather than copied; either form is immutable.
                readLastMsgId_ = other.readLastMsgId_;
                onChanged();
            }
            if (!other.getTimestamp().isEmpty()) {
                timestamp_ = other.timestamp_;
                onChanged();
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it. On a parse error, the part read
         * before the error is still merged before the exception propagates.
         */
        @Override
        public com.cynevel.im.protos.SyncFin.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.cynevel.im.protos.SyncFin parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.cynevel.im.protos.SyncFin) e.getUnfinishedMessage();
                // unwrapIOException yields the original IOException if the parse failure wrapped
                // one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeSyncFin(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's copy of field 1, in the same String-or-ByteString form as the message
         * field, starting as the empty default.
         */
        public Object readLastMsgId_ = "";

        @Override
        public String getReadLastMsgId() {
            Object ref = readLastMsgId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                readLastMsgId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getReadLastMsgIdBytes() {
            Object ref = readLastMsgId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                readLastMsgId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected with a NullPointerException. An empty string is accepted and means the
         * field is not serialized.
         */
        public com.cynevel.im.protos.SyncFin.Builder setReadLastMsgId(
                String value) {
            if (value == null) {
                throw null;
            }

            readLastMsgId_ = value;
            onChanged();
            return this;
        }

        public com.cynevel.im.protos.SyncFin.Builder clearReadLastMsgId() {

            // Restores the empty default taken from the default instance.
            readLastMsgId_ = getDefaultInstance().getReadLastMsgId();
            onChanged();
            return this;
        }

        public com.cynevel.im.protos.SyncFin.Builder setReadLastMsgIdBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            // Rejects bytes that are not valid UTF-8 with an IllegalArgumentException, the same
            // check that parsing applies.
            checkByteStringIsUtf8(value);

            readLastMsgId_ = value;
            onChanged();
            return this;
        }

        /**
         * The builder's copy of field 2, handled the same way as readLastMsgId_.
         */
        public Object timestamp_ = "";

        @Override
        public String getTimestamp() {
            Object ref = timestamp_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                timestamp_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getTimestampBytes() {
            Object ref = timestamp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                timestamp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same null and empty rules as setReadLastMsgId.
         */
        public com.cynevel.im.protos.SyncFin.Builder setTimestamp(
                String value) {
            if (value == null) {
                throw null;
            }

            timestamp_ = value;
            onChanged();
            return this;
        }

        public com.cynevel.im.protos.SyncFin.Builder clearTimestamp() {

            timestamp_ = getDefaultInstance().getTimestamp();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setReadLastMsgIdBytes.
         */
        public com.cynevel.im.protos.SyncFin.Builder setTimestampBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            checkByteStringIsUtf8(value);

            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the superclass's proto3 variant for replacing unknown fields.
         */
        @Override
        public final com.cynevel.im.protos.SyncFin.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final com.cynevel.im.protos.SyncFin.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


    }

    /**
     * Shared empty message with both fields set to "". newBuilder, toBuilder and mergeSyncFin
     * compare against it by identity.
     */
    public static final com.cynevel.im.protos.SyncFin DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.cynevel.im.protos.SyncFin();
    }

    public static com.cynevel.im.protos.SyncFin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only parsePartialFrom is supplied. AbstractParser builds the parseFrom and delimited
     * variants on it and adds the isInitialized check.
     */
    public static final Parser<SyncFin>
            PARSER = new AbstractParser<SyncFin>() {
        @Override
        public SyncFin parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SyncFin(input, extensionRegistry);
        }
    };

    public static Parser<SyncFin> parser() {
        return PARSER;
    }

    @Override
    public Parser<SyncFin> getParserForType() {
        return PARSER;
    }

    @Override
    public com.cynevel.im.protos.SyncFin getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
