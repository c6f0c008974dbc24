/*
 * Holds a message with two string fields, a message type and content, that round-trips through the
 * protobuf wire format. Data enters either through the stream constructor, reached via PARSER and
 * the static parseFrom overloads, or through Builder, whose buildPartial copies its two fields
 * into a new instance. Each string field is held as either a String or a ByteString, and the
 * getters swap the stored form on demand so repeated calls reuse the converted value. writeTo,
 * getSerializedSize, equals and hashCode all read the fields through those getters.
 * DEFAULT_INSTANCE, with both fields empty, is the starting point for newBuilder.
 */
package com.cynevel.im.protos;

import app.message.MessageProto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CommonMessage extends GeneratedMessageV3
        implements CommonMessageOrBuilder {
    public static final long serialVersionUID = 0L;

    public CommonMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public CommonMessage() {
        messageType_ = "";
        content_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message from the stream, reading tags until end of input (tag 0) or an end-group
     * tag. A tag is the field number shifted left by 3, combined with wire type 2 for
     * length-delimited data, so field 1 gives 8|2 = 10. A field that appears twice keeps its last
     * value. A tag not listed here is kept as an unknown field so that writeTo can emit it again.
     */
    public CommonMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any bytes are read, because parseUnknownFieldProto3 is
        // handed the registry.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // tag 10 is field 1 (messageType), tag 18 is field 2 (content)
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownFieldProto3 returns false on an end-group tag, which ends
                        // this message as it would end a nested group.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so a parsed field is always stored as a String.
                        String s = input.readStringRequireUtf8();

                        messageType_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        content_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so that Builder.mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message also carries the
            // unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.messageContentDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return app.message.MessageProto.messageContentTable
                .ensureFieldAccessorsInitialized(
                        com.cynevel.im.protos.CommonMessage.class, com.cynevel.im.protos.CommonMessage.Builder.class);
    }

    public static final int MESSAGETYPE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters below replace one form with the
     * other and cache the result.
     */
    public volatile Object messageType_;

    @Override
    public String getMessageType() {
        Object ref = messageType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            messageType_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getMessageTypeBytes() {
        Object ref = messageType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            messageType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    public volatile Object content_;

    @Override
    public String getContent() {
        Object ref = content_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            content_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            content_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings are the default and are left out of the output. Calling
        // getMessageTypeBytes also caches the ByteString form, which writeString then writes
        // directly. Fields go out in number order, then any unknown fields.
        if (!getMessageTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, messageType_);
        }
        if (!getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, content_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until computed. The same emptiness checks as writeTo keep the size
        // equal to the bytes written. For example, type "a" and empty content give a 1-byte tag, a
        // 1-byte length and 1 byte of data, so 3.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getMessageTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, messageType_);
        }
        if (!getContentBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, content_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares fields by their decoded String values, so one message holding a ByteString and
        // another holding the equal String still compare equal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommonMessage)) {
            // For other Message types the superclass comparison applies.
            return super.equals(obj);
        }
        com.cynevel.im.protos.CommonMessage other = (com.cynevel.im.protos.CommonMessage) obj;

        if (!getMessageType()
                .equals(other.getMessageType())) return false;
        if (!getContent()
                .equals(other.getContent())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks an uncomputed hash. A hash that really comes out as 0 is therefore recomputed on
        // each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor and each field number ahead of its value, so the same text in a
        // different field or message type gives a different hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + MESSAGETYPE_FIELD_NUMBER;
        hash = (53 * hash) + getMessageType().hashCode();
        hash = (37 * hash) + CONTENT_FIELD_NUMBER;
        hash = (53 * hash) + getContent().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses through PARSER and reports stream failures as IOException rather than only as
     * InvalidProtocolBufferException.
     */
    public static com.cynevel.im.protos.CommonMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static com.cynevel.im.protos.CommonMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.CommonMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.cynevel.im.protos.CommonMessage parseFrom(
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

    public static com.cynevel.im.protos.CommonMessage.Builder newBuilder() {
        // Starts from the empty default, so the builder's fields start as empty strings.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.cynevel.im.protos.CommonMessage.Builder newBuilder(com.cynevel.im.protos.CommonMessage prototype) {
        // Merges only the non-empty fields of prototype, following Builder.mergeMessage.
        return DEFAULT_INSTANCE.toBuilder().mergeMessage(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so it skips the merge and returns a fresh
        // builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeMessage(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of the message. It holds its own copies of both fields in the same
     * String-or-ByteString form and creates a message through build or buildPartial.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>
            implements CommonMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.messageContentDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.messageContentTable
                    .ensureFieldAccessorsInitialized(com.cynevel.im.protos.CommonMessage.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.cynevel.im.protos.CommonMessage.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets both fields to empty strings after the superclass clears its own state,
            // including unknown fields.
            super.clear();
            messageType_ = "";

            content_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.messageContentDescriptor;
        }

        @Override
        public com.cynevel.im.protos.CommonMessage getDefaultInstanceForType() {
            return com.cynevel.im.protos.CommonMessage.getDefaultInstance();
        }

        @Override
        public com.cynevel.im.protos.CommonMessage build() {
            // isInitialized always returns true for this message, so in practice build never
            // throws and behaves like buildPartial.
            com.cynevel.im.protos.CommonMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.cynevel.im.protos.CommonMessage buildPartial() {
            // The message takes the builder's current field objects as they are, whether String or
            // ByteString. The builder can be changed afterwards without affecting the built
            // message, because each setter replaces the field reference rather than changing the
            // object it points to.
            com.cynevel.im.protos.CommonMessage result = new com.cynevel.im.protos.CommonMessage(this);
            result.messageType_ = messageType_;
            result.content_ = content_;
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
            // A CommonMessage takes the field-by-field path in mergeMessage. Any other Message
            // type goes through the superclass merge.
            if (other instanceof com.cynevel.im.protos.CommonMessage) {
                return mergeMessage((com.cynevel.im.protos.CommonMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only non-empty fields, so a merge can set a value but never clear one back to
         * empty. For example, a builder holding type "a" merged with a message holding type "" and
         * content "x" ends with type "a" and content "x". Unknown fields are merged rather than
         * replaced.
         */
        public Builder mergeMessage(com.cynevel.im.protos.CommonMessage other) {
            // Merging the default instance would change nothing, so it returns early and skips the
            // onChanged calls.
            if (other == com.cynevel.im.protos.CommonMessage.getDefaultInstance()) return this;
            if (!other.getMessageType().isEmpty()) {
                messageType_ = other.messageType_;

                onChanged();
            }
            if (!other.getContent().isEmpty()) {
                content_ = other.content_;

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

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.cynevel.im.protos.CommonMessage parsedMessage = null;
            try {
                // parsePartialFrom runs the message's stream constructor and does not check
                // initialization.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partly parsed message from the exception, so the fields read before
                // the error are still merged in the finally block. The caller still sees the
                // underlying IOException.
                parsedMessage = (com.cynevel.im.protos.CommonMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The null check covers failures that leave no message to merge.
                if (parsedMessage != null) {
                    mergeMessage(parsedMessage);
                }
            }
            return this;
        }

        public Object messageType_ = "";

        /**
         * Decodes a cached ByteString once and stores the String in its place.
         */
        public String getMessageType() {
            Object ref = messageType_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                messageType_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getMessageTypeBytes() {
            Object ref = messageType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                messageType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setMessageType(
                String value) {
            // Null is rejected, so the field always holds a String or ByteString and the getters
            // never see null.
            if (value == null) {
                throw new NullPointerException();
            }

            messageType_ = value;
            onChanged();
            return this;
        }

        public Builder clearMessageType() {

            // Resets to the default instance's value, which is the empty string.
            messageType_ = com.cynevel.im.protos.CommonMessage.getDefaultInstance().getMessageType();
            onChanged();
            return this;
        }

        public Builder setMessageTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException if the bytes are not valid UTF-8, so a ByteString
            // stored here can always be decoded by getMessageType.
            checkByteStringIsUtf8(value);

            messageType_ = value;
            onChanged();
            return this;
        }

        /**
         * Same storage rule as messageType_: a String or a UTF-8 ByteString, starting empty.
         */
        public Object content_ = "";

        public String getContent() {
            Object ref = content_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                content_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setContent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            content_ = value;
            onChanged();
            return this;
        }

        public Builder clearContent() {

            // Resets to the default instance's empty content.
            content_ = com.cynevel.im.protos.CommonMessage.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        public Builder setContentBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected here, as in setMessageTypeBytes, before the bytes are
            // stored.
            checkByteStringIsUtf8(value);

            content_ = value;
            onChanged();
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
     * Shared immutable empty instance used by newBuilder, toBuilder and mergeMessage. It is
     * created in a static block before PARSER, using the no-argument constructor that sets both
     * fields to "".
     */
    public static final com.cynevel.im.protos.CommonMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new com.cynevel.im.protos.CommonMessage();
    }

    public static com.cynevel.im.protos.CommonMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<CommonMessage>
            PARSER = new com.google.protobuf.AbstractParser<CommonMessage>() {
        @Override
        public CommonMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CommonMessage(input, extensionRegistry);
        }
    };

    public static Parser<CommonMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<CommonMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public com.cynevel.im.protos.CommonMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
