/*
 * Defines a protocol buffer message that carries one int32 value, finger, at field number 1,
 * together with its mutable Builder. Bytes come in through the static parseFrom and
 * parseDelimitedFrom helpers, which pass them to the shared parser, whose parsePartialFrom runs
 * the stream constructor. Messages go out through writeTo and getSerializedSize. The Builder keeps
 * its own copy of the value and copies it into a new message in buildPartial. Descriptor and field
 * accessor lookups go through MessageProto, and one shared default instance stands for the message
 * whose value is 0.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 猜手指游戏
 */
public final class FingerGuessMessage extends GeneratedMessageV3 implements FingerGuessMessageOrBuilder {
    /**
     * Field number of finger on the wire. Its varint tag is 1 << 3 | 0 = 8, which is the value the
     * stream constructor matches.
     */
    public static final int FINGER_FIELD_NUMBER = 1;
    /**
     * Shared instance with finger 0. toBuilder and Builder.mergeFrom compare against it by
     * identity to skip work.
     */
    public static final FingerGuessMessage defaultInstance;
    public static final Parser<FingerGuessMessage> parserInstance;
    public static final long serialVersionUID = 0;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Wire value of field 1. The default, 0, is neither written nor counted in the size.
     */
    public int finger_;

    static {
        // Every parse entry point ends here. parsePartialFrom builds the message straight from the
        // stream through the stream constructor, so no Builder is involved.
        parserInstance = new AbstractParser<FingerGuessMessage>() {
            @Override
            public FingerGuessMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new FingerGuessMessage(codedInputStream, extensionRegistryLite);
            }
        };

        defaultInstance = new FingerGuessMessage();
    }

    /**
     * Leaves finger_ at 0. The stream constructor calls this first, so an absent field reads as 0.
     */
    public FingerGuessMessage() {
        this.finger_ = 0;
    }

    public FingerGuessMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails at once with a NullPointerException, because throwing null raises
        // one.
        if (extensionRegistryLite == null) {
            throw null;
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while (!done) {
                try {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 with the varint wire type. If the field occurs more
                        // than once, the last value read wins.
                        if (tag == 8) {
                            this.finger_ = codedInputStream.readInt32();
                            continue;
                        }

                        // Any other tag is kept in the unknown field set, so it survives
                        // re-serialization. A false result, as for an end-group tag, stops
                        // parsing.
                        if (this.parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }

                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-built message lets Builder.mergeFrom recover the fields
                    // read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O errors are wrapped, so callers see one exception type that carries
                    // the partial message.
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even on failure, so the unfinished message also carries the unknown fields
            // gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Used by Builder.buildPartial, which then sets finger_ itself.
     */
    public FingerGuessMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static FingerGuessMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {

        return MessageProto.fingerDescriptor;
    }

    public static FingerGuessMessage.Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static FingerGuessMessage.Builder newBuilder(FingerGuessMessage prototype) {
        // Starts from an empty builder and merges prototype into it, so a prototype whose finger
        // is 0 yields a builder holding 0.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    public static FingerGuessMessage parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, so several messages can be read back to back from
        // one stream.
        return (FingerGuessMessage) GeneratedMessageV3.parseDelimitedWithIOException(parserInstance, input);
    }

    public static FingerGuessMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FingerGuessMessage) GeneratedMessageV3.parseDelimitedWithIOException(parserInstance, input, extensionRegistry);
    }

    public static FingerGuessMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data);
    }

    public static FingerGuessMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data, extensionRegistry);
    }

    public static FingerGuessMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data);
    }

    public static FingerGuessMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data, extensionRegistry);
    }

    public static FingerGuessMessage parseFrom(CodedInputStream input) throws IOException {
        return (FingerGuessMessage) GeneratedMessageV3.parseWithIOException(parserInstance, input);
    }

    public static FingerGuessMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FingerGuessMessage) GeneratedMessageV3.parseWithIOException(parserInstance, input, extensionRegistry);
    }

    public static FingerGuessMessage parseFrom(InputStream input) throws IOException {
        return (FingerGuessMessage) GeneratedMessageV3.parseWithIOException(parserInstance, input);
    }

    public static FingerGuessMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FingerGuessMessage) GeneratedMessageV3.parseWithIOException(parserInstance, input, extensionRegistry);
    }

    public static FingerGuessMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data);
    }

    public static FingerGuessMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FingerGuessMessage) parserInstance.parseFrom(data, extensionRegistry);
    }

    public static Parser<FingerGuessMessage> parser() {
        return parserInstance;
    }

    /**
     * Two messages are equal when both finger and the unknown fields match. An object of another
     * type goes to the inherited equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof FingerGuessMessage)) {
            return super.equals(obj);
        } else {
            FingerGuessMessage other = (FingerGuessMessage) obj;
            return this.getFinger() == other.getFinger() && this.unknownFields.equals(other.unknownFields);
        }
    }

    public int getFinger() {
        return this.finger_;
    }

    public FingerGuessMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<FingerGuessMessage> getParserForType() {
        return parserInstance;
    }

    /**
     * memoizedSize of -1 means not yet computed. The cached size is reused on later calls, so it
     * reflects finger_ as it was at the first call.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int total = 0;
            if (this.finger_ != 0) {
                // Example: finger_ = 3 costs one tag byte plus one varint byte, 2 bytes in all. A
                // negative value is sign-extended to 10 varint bytes, 11 in all.
                total = 0 + CodedOutputStream.computeInt32Size(1, this.finger_);
            }

            this.memoizedSize = total + this.unknownFields.getSerializedSize();
            return this.memoizedSize;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * memoizedHashCode of 0 means not computed, so a hash that happens to be 0 is recomputed on
     * every call.
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            // 37 * hash + 1 mixes in field number 1 before the value is added.
            hash = 53 * (37 * hash + 1) + this.getFinger();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return this.memoizedHashCode;
        }
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.fingerTable.ensureFieldAccessorsInitialized(FingerGuessMessage.class, FingerGuessMessage.Builder.class);
    }

    /**
     * No field is required, so a first call caches 1 and returns true.
     */
    public final boolean isInitialized() {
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

    public FingerGuessMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder tied to a parent, which the Builder constructor hands to the inherited builder.
     */
    public FingerGuessMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        FingerGuessMessage.Builder builder = new FingerGuessMessage.Builder(parent);
        return builder;
    }

    public FingerGuessMessage.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == defaultInstance ? new FingerGuessMessage.Builder() : (new FingerGuessMessage.Builder()).mergeFrom(this);
    }

    /**
     * Must write exactly what getSerializedSize counts: field 1 only when it is nonzero, then the
     * unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.finger_ != 0) {
            output.writeInt32(1, this.finger_);
        }

        this.unknownFields.writeTo(output);
    }


    public static final class Builder extends GeneratedMessageV3.Builder<FingerGuessMessage.Builder> implements FingerGuessMessageOrBuilder {
        /**
         * Pending value that buildPartial copies into finger_. It starts at 0.
         */
        public int finger;

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.fingerDescriptor;
        }

        private void initFieldBuilders() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        public FingerGuessMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (FingerGuessMessage.Builder) super.addRepeatedField(field, value);
        }

        /**
         * Returns what buildPartial made once the message passes isInitialized. Otherwise it
         * throws an uninitialized message exception.
         */
        public FingerGuessMessage build() {
            FingerGuessMessage result = this.buildPartial();
            if (result.isInitialized()) {
                return result;
            } else {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
        }

        public FingerGuessMessage buildPartial() {
            FingerGuessMessage result = new FingerGuessMessage(this);
            result.finger_ = this.finger;
            this.onBuilt();
            return result;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.fingerTable.ensureFieldAccessorsInitialized(FingerGuessMessage.class, FingerGuessMessage.Builder.class);
        }

        /**
         * Clears inherited state, such as unknown fields, through super.clear, then resets finger
         * to 0.
         */
        public FingerGuessMessage.Builder clear() {
            super.clear();
            this.finger = 0;
            return this;
        }

        public FingerGuessMessage.Builder clearField(Descriptors.FieldDescriptor field) {
            return (FingerGuessMessage.Builder) super.clearField(field);
        }

        /**
         * onChanged tells any parent builder that this builder's contents changed.
         */
        public FingerGuessMessage.Builder clearFinger() {
            this.finger = 0;
            this.onChanged();
            return this;
        }

        public FingerGuessMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (FingerGuessMessage.Builder) super.clearOneof(oneof);
        }

        public FingerGuessMessage.Builder clone() {
            return (FingerGuessMessage.Builder) super.clone();
        }

        public FingerGuessMessage getDefaultInstanceForType() {
            return FingerGuessMessage.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.fingerDescriptor;
        }

        public int getFinger() {
            return this.finger;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and merges only afterwards. On failure, the finally block
         * merges whatever was read before the error and then the unwrapped exception propagates,
         * so the builder keeps the partial data.
         */
        public FingerGuessMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FingerGuessMessage unfinished = null;
            FingerGuessMessage parsed;
            try {
                parsed = (FingerGuessMessage) FingerGuessMessage.parserInstance.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                unfinished = (FingerGuessMessage) e.getUnfinishedMessage();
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

        /**
         * A message of another type goes to the inherited reflective merge.
         */
        public FingerGuessMessage.Builder mergeFrom(Message other) {
            if (other instanceof FingerGuessMessage) {
                return this.mergeFrom((FingerGuessMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public FingerGuessMessage.Builder mergeFrom(FingerGuessMessage other) {
            // Merging the default instance changes nothing, so the method returns before
            // onChanged.
            if (other == FingerGuessMessage.getDefaultInstance()) {
                return this;
            } else {
                // A zero finger is treated as absent. A builder holding 5 stays at 5 when merged
                // with 0, but becomes 7 when merged with 7.
                if (other.getFinger() != 0) {
                    this.setFinger(other.getFinger());
                }

                // Unknown fields are combined with the builder's own rather than replacing them.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final FingerGuessMessage.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (FingerGuessMessage.Builder) super.mergeUnknownFields(unknownFields);
        }

        public FingerGuessMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (FingerGuessMessage.Builder) super.setField(field, value);
        }

        public FingerGuessMessage.Builder setFinger(int value) {
            this.finger = value;
            this.onChanged();
            return this;
        }

        public FingerGuessMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (FingerGuessMessage.Builder) super.setRepeatedField(field, index, value);
        }

        public final FingerGuessMessage.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (FingerGuessMessage.Builder) super.setUnknownFields(unknownFields);
        }

        public Builder() {
            this.initFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.initFieldBuilders();
        }
    }
}
