/*
 * Holds a protobuf message with one int32 field, status, and converts it to and from the protobuf
 * wire format. Bytes come in through the static parseFrom and parseDelimitedFrom overloads, which
 * all go through PARSER. PARSER runs the stream constructor, which reads tags until end of input,
 * stores status and keeps every other field as an unknown field. Instances are made through the
 * nested Builder: buildPartial copies status_ into a new message, and mergeFrom copies status only
 * when it is non-zero, so zero acts as unset. The descriptor and the field accessor table both
 * come from MessageProto, so that class must describe the same single-field layout.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import app.message.MessageProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SoulmateCardMessage extends GeneratedMessageV3 implements SoulmateCardMessageOrBuilder {
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Shared instance with status 0 and no unknown fields; toBuilder and Builder.mergeFrom compare
     * against it by reference to skip work.
     */
    public static final SoulmateCardMessage DEFAULT_INSTANCE = new SoulmateCardMessage();
    /**
     * Every static parse method delegates here; parsePartialFrom only runs the stream constructor,
     * and the inherited parseFrom methods wrap it.
     */
    public static final Parser<SoulmateCardMessage> PARSER = new com.google.protobuf.AbstractParser<SoulmateCardMessage>() {
        public SoulmateCardMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SoulmateCardMessage(input, extensionRegistry);
        }
    };
    public static final long serialVersionUID = 0L;
    /**
     * A value of -1 means not yet computed; isInitialized stores 1 on its first call, and this
     * class never stores 0.
     */
    public byte memoizedIsInitialized;
    /**
     * Plain int defaulting to 0; 0 is never written to the wire, so a zero status and an absent
     * one read back the same.
     */
    public int status_;

    /**
     * Used by Builder.buildPartial, which assigns status_ only after this constructor returns.
     */
    public SoulmateCardMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public SoulmateCardMessage() {
        this.memoizedIsInitialized = -1;
        this.status_ = 0;
    }

    /**
     * Reads the whole stream in one pass; on any exception the finally block still sets
     * unknownFields, and the partly filled message is attached to the exception.
     */
    public SoulmateCardMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw null;
        } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at end of input, which ends the loop through the case
                    // below.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // field 1 (status), varint
                        case 8:
                            // If the field occurs more than once, each read overwrites the last,
                            // so the final occurrence wins.
                            this.status_ = input.readInt32();
                            break;
                        default:
                            // Any other tag is stored in unknownFieldsBuilder; a false return, for
                            // example on an end-group tag, stops parsing.
                            if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message lets Builder.mergeFrom keep whatever was read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so an unfinished message also carries the
                // unknown fields read before the error.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static SoulmateCardMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Reflection-based access depends on this descriptor matching field 1 as an int32.
        return MessageProto.statusDescriptor;
    }

    public static SoulmateCardMessage.Builder newBuilder() {
        // DEFAULT_INSTANCE takes the toBuilder branch that returns a fresh empty Builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SoulmateCardMessage.Builder newBuilder(SoulmateCardMessage prototype) {
        // Merging copies status only when it is non-zero, so a prototype with status 0 gives a
        // builder with status 0.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Expects a varint length prefix before the message bytes, as written by writeDelimitedTo.
     */
    public static SoulmateCardMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static SoulmateCardMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SoulmateCardMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SoulmateCardMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SoulmateCardMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SoulmateCardMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SoulmateCardMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SoulmateCardMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SoulmateCardMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static SoulmateCardMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SoulmateCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SoulmateCardMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<SoulmateCardMessage> parser() {
        return PARSER;
    }

    /**
     * Objects of other types fall back to the superclass comparison; two messages are equal only
     * when both status and unknown fields match.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SoulmateCardMessage)) {
            return super.equals(obj);
        } else {
            SoulmateCardMessage other = (SoulmateCardMessage) obj;
            boolean result;
            if (this.getStatus() == other.getStatus()) {
                result = true;
            } else {
                result = false;
            }

            // Unknown fields count, so two messages with the same status but different extra wire
            // fields are not equal.
            return result && this.unknownFields.equals(other.unknownFields);
        }
    }

    public SoulmateCardMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<SoulmateCardMessage> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        // A cached size of -1 means not yet computed; the message is immutable, so the first
        // result stays valid. For example, status 150 costs 1 tag byte plus 2 varint bytes, 3 in
        // total.
        int cachedSize = this.memoizedSize;
        if (cachedSize != -1) {
            return cachedSize;
        } else {
            int size = 0;
            int status = this.status_;
            // Zero is skipped here because writeTo also omits it, which keeps the size equal to
            // the bytes actually written.
            if (status != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, status);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public int getStatus() {
        return this.status_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a hash that itself works out to 0 is recomputed on
        // each call. The same parts that equals compares are mixed in, so equal messages give
        // equal hashes.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getStatus();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the descriptor's fields to this class and the
        // Builder on first use.
        return MessageProto.statusTable.ensureFieldAccessorsInitialized(SoulmateCardMessage.class, SoulmateCardMessage.Builder.class);
    }

    public final boolean isInitialized() {
        // The message has no required fields, so the result is always true and the cache only
        // records that.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public SoulmateCardMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    public SoulmateCardMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new SoulmateCardMessage.Builder(parent);
    }

    public SoulmateCardMessage.Builder toBuilder() {
        // The default instance returns an empty builder directly, since a merge would copy
        // nothing.
        return this == DEFAULT_INSTANCE ? new SoulmateCardMessage.Builder() : (new SoulmateCardMessage.Builder()).mergeFrom(this);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes status as field 1 only when it is non-zero, then the unknown fields. For example,
        // status 1 writes bytes 0x08 0x01.
        int status = this.status_;
        if (status != 0) {
            output.writeInt32(1, status);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable holder for status_; each setter calls onChanged so a parent builder, if there is
     * one, is notified, and build and buildPartial copy the current value into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<SoulmateCardMessage.Builder> implements SoulmateCardMessageOrBuilder {
        public int status_;

        public Builder() {
            this.maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.statusDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public SoulmateCardMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public SoulmateCardMessage build() {
            // SoulmateCardMessage.isInitialized always returns true, so the exception branch is
            // never taken for this type.
            SoulmateCardMessage result = this.buildPartial();
            if (result.isInitialized()) {
                return result;
            } else {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
        }

        public SoulmateCardMessage buildPartial() {
            // The builder constructor leaves status_ at 0, so the value must be copied in after
            // construction.
            SoulmateCardMessage result = new SoulmateCardMessage(this);
            result.status_ = this.status_;
            this.onBuilt();
            return result;
        }

        public SoulmateCardMessage.Builder clear() {
            // super.clear resets the base builder state, including unknown fields; status_ is
            // builder-local and is reset here separately.
            super.clear();
            this.status_ = 0;
            return this;
        }

        public SoulmateCardMessage.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public SoulmateCardMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public SoulmateCardMessage.Builder clearStatus() {
            // Sets 0, the value that writeTo and mergeFrom treat as unset.
            this.status_ = 0;
            this.onChanged();
            return this;
        }

        public SoulmateCardMessage.Builder clone() {
            return super.clone();
        }

        public SoulmateCardMessage getDefaultInstanceForType() {
            return SoulmateCardMessage.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.statusDescriptor;
        }

        public int getStatus() {
            return this.status_;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.statusTable.ensureFieldAccessorsInitialized(SoulmateCardMessage.class, SoulmateCardMessage.Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full message and merges it. On a parse error the finally block first merges the
         * partial message taken from the exception, then the underlying IOException is rethrown,
         * so fields read before the failure stay in the builder.
         */
        public SoulmateCardMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SoulmateCardMessage unfinished = null;

            SoulmateCardMessage parsed;
            try {
                SoulmateCardMessage message = (SoulmateCardMessage) SoulmateCardMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                parsed = message;
            } catch (InvalidProtocolBufferException e) {
                unfinished = (SoulmateCardMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (unfinished != null) {
                    this.mergeFrom(unfinished);
                }

            }

            if (parsed != null) {
                this.mergeFrom(parsed);
            }

            return this;
        }

        public SoulmateCardMessage.Builder mergeFrom(Message other) {
            // Other message types go through the reflection-based merge in the superclass.
            if (other instanceof SoulmateCardMessage) {
                return this.mergeFrom((SoulmateCardMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public SoulmateCardMessage.Builder mergeFrom(SoulmateCardMessage other) {
            // A reference check against the default instance is enough, since it has nothing to
            // merge.
            if (other == SoulmateCardMessage.getDefaultInstance()) {
                return this;
            } else {
                // A zero status in other never overwrites a value already set; for example,
                // merging status 0 into a builder holding 5 keeps 5.
                if (other.getStatus() != 0) {
                    this.setStatus(other.getStatus());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final SoulmateCardMessage.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public SoulmateCardMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public SoulmateCardMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public SoulmateCardMessage.Builder setStatus(int value) {
            // Any int is accepted; a negative value takes ten bytes on the wire as an int32
            // varint.
            this.status_ = value;
            this.onChanged();
            return this;
        }

        public final SoulmateCardMessage.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }
}
