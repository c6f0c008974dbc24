/*
 * Holds a three-string protobuf message (msg_from, msg_to, cmd_id) together with its wire parsing,
 * serialization, equality, hashing and a mutable Builder. Bytes come in through the static
 * parseFrom overloads and PARSER, which run the parsing constructor field by field; tags it does
 * not recognise are kept in unknownFields and written back out after the known fields. Each string
 * field is a volatile Object holding either a String or a UTF-8 ByteString, and the getters swap
 * in whichever form was last asked for, so reads change the stored form but never the value. New
 * messages come from a Builder obtained through newBuilder or toBuilder, filled by setters or
 * merges, then finished by build. Serialized size and hash code are worked out once and cached in
 * the inherited memo fields.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code DeleteItemOrderCommand}
 */
public final class DeleteItemOrderCommand extends
        GeneratedMessageV3 implements
        DeleteItemOrderCommandOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use DeleteItemOrderCommand.newBuilder() to construct.
    public DeleteItemOrderCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts every field at the empty string, the proto3 default. Both DEFAULT_INSTANCE and the
     * parsing constructor begin from this state, so a field absent from the input reads as ""
     * rather than null.
     */
    private DeleteItemOrderCommand() {
        msgFrom_ = "";
        msgTo_ = "";
        cmdId_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the loop stops, assigning each known string in the order it appears. If a
     * field number repeats, the later value overwrites the earlier one.
     */
    public DeleteItemOrderCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is checked up front even though only the default branch passes it on, so a
        // null registry fails before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Runs until a zero tag or a false result from parseUnknownFieldProto3; any exception
            // also leaves the loop, through the catch blocks below.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 ends the message; it is not a valid field key in the protobuf
                    // encoding.
                    case 0:
                        done = true;
                        break;
                    // 10 is (1 << 3) | 2, field 1 with length-delimited wire type, so this is
                    // msg_from; a different wire type for field 1 falls to the default branch
                    // instead.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        msgFrom_ = s;
                        break;
                    }
                    // 18 is (2 << 3) | 2, field 2 with length-delimited wire type, i.e. msg_to.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        msgTo_ = s;
                        break;
                    }
                    // 26 is (3 << 3) | 2, field 3 with length-delimited wire type, i.e. cmd_id.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        cmdId_ = s;
                        break;
                    }
                    // Unrecognised tags are stored in the local unknownFields builder so they
                    // survive a later writeTo; a false result here stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers such as
            // Builder.mergeFrom can still take the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that every parse error leaves this constructor as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message handed out through
            // the exception has a non-null unknownFields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ImProtos.Holder.deleteItemOrderCommandDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ImProtos.Holder.deleteItemOrderCommandFieldAccessorTable
                .d(
                        DeleteItemOrderCommand.class, DeleteItemOrderCommand.Builder.class);
    }

    public static final int MSG_FROM_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, never both; volatile makes a swap done by one getter
     * visible to readers on other threads.
     */
    private volatile Object msgFrom_;

    /**
     * <code>string msg_from = 1;</code>
     *
     * @return The msgFrom.
     */
    @Override
    public String getMsgFrom() {
        // If the field holds bytes, decodes them once as UTF-8 and stores the String back, so the
        // next call skips the decoding.
        Object ref = msgFrom_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            msgFrom_ = s;
            return s;
        }
    }

    /**
     * <code>string msg_from = 1;</code>
     *
     * @return The bytes for msgFrom.
     */
    @Override
    public ByteString
    getMsgFromBytes() {
        // The mirror of getMsgFrom: encodes a held String to UTF-8 once and caches the ByteString.
        // writeTo and getSerializedSize call this, so serializing leaves the field in byte form.
        Object ref = msgFrom_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            msgFrom_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MSG_TO_FIELD_NUMBER = 2;
    /**
     * Same String/ByteString caching scheme as msgFrom_, for field 2.
     */
    private volatile Object msgTo_;

    /**
     * <code>string msg_to = 2;</code>
     *
     * @return The msgTo.
     */
    @Override
    public String getMsgTo() {
        // Decodes and caches a ByteString value the same way getMsgFrom does.
        Object ref = msgTo_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            msgTo_ = s;
            return s;
        }
    }

    /**
     * <code>string msg_to = 2;</code>
     *
     * @return The bytes for msgTo.
     */
    @Override
    public ByteString
    getMsgToBytes() {
        // Encodes and caches the String form, as getMsgFromBytes does.
        Object ref = msgTo_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            msgTo_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CMD_ID_FIELD_NUMBER = 3;
    /**
     * Same String/ByteString caching scheme as msgFrom_, for field 3.
     */
    private volatile Object cmdId_;

    /**
     * <code>string cmd_id = 3;</code>
     *
     * @return The cmdId.
     */
    @Override
    public String getCmdId() {
        // Decodes and caches a ByteString value the same way getMsgFrom does.
        Object ref = cmdId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            cmdId_ = s;
            return s;
        }
    }

    /**
     * <code>string cmd_id = 3;</code>
     *
     * @return The bytes for cmdId.
     */
    @Override
    public ByteString
    getCmdIdBytes() {
        // Encodes and caches the String form, as getMsgFromBytes does.
        Object ref = cmdId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            cmdId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked and 1 means initialized; the shown code never stores any other
     * value.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field here is required, so the first check always succeeds and is remembered.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order and leaves out any field whose value is empty,
     * so a default message with no unknown fields serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The emptiness test calls getMsgFromBytes, which turns msgFrom_ into a ByteString first,
        // so writeString receives the encoded bytes instead of re-encoding a String.
        if (!getMsgFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, msgFrom_);
        }
        if (!getMsgToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, msgTo_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, cmdId_);
        }
        // Unknown fields kept by the parser go out last, after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation. Caching is sound because a built message
        // offers no setters.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: msg_from "abc" costs one tag byte, one length byte and three data bytes, 5 in
        // total; an empty field adds 0.
        if (!getMsgFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, msgFrom_);
        }
        if (!getMsgToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, msgTo_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, cmdId_);
        }
        size += unknownFields.getSerializedSize();
        // Stores the total so writeTo and later calls reuse it without going through the fields
        // again.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares decoded String values, so one message holding a field as ByteString and another
     * holding it as String are still equal when the text matches. Objects of any other type are
     * left to super.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeleteItemOrderCommand)) {
            return super.equals(obj);
        }
        DeleteItemOrderCommand other = (DeleteItemOrderCommand) obj;

        if (!getMsgFrom()
                .equals(other.getMsgFrom())) {
            return false;
        }
        if (!getMsgTo()
                .equals(other.getMsgTo())) {
            return false;
        }
        if (!getCmdId()
                .equals(other.getCmdId())) {
            return false;
        }
        // Unknown fields take part too, so two messages with the same three strings but different
        // unknown tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 stands for not yet computed; a hash that really comes out as 0 is simply recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number followed by its value, so the same text
        // in different fields gives different hashes. The first step is 19 * 41 + the descriptor
        // hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + MSG_FROM_FIELD_NUMBER;
        hash = (53 * hash) + getMsgFrom().hashCode();
        hash = (37 * hash) + MSG_TO_FIELD_NUMBER;
        hash = (53 * hash) + getMsgTo().hashCode();
        hash = (37 * hash) + CMD_ID_FIELD_NUMBER;
        hash = (53 * hash) + getCmdId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All the byte-array, ByteString and ByteBuffer overloads delegate to PARSER, which builds the
     * message through the parsing constructor.
     */
    public static DeleteItemOrderCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeleteItemOrderCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeleteItemOrderCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeleteItemOrderCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DeleteItemOrderCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeleteItemOrderCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException so that plain I/O errors reach the
     * caller as IOException rather than wrapped in a protobuf exception.
     */
    public static DeleteItemOrderCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DeleteItemOrderCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read one
     * after another from the same stream.
     */
    public static DeleteItemOrderCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DeleteItemOrderCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DeleteItemOrderCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DeleteItemOrderCommand parseFrom(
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

    /**
     * toBuilder on the default instance returns an empty Builder, so this skips a useless merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype; because mergeCommand skips empty
     * strings, the result's fields match the prototype's non-empty ones and stay "" elsewhere.
     */
    public static Builder newBuilder(DeleteItemOrderCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Any other message is copied into a fresh builder through mergeCommand, so later edits to
        // the builder never touch this immutable message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeCommand(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Ties the builder to a parent so that it can report changes upward when it is nested
        // inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code DeleteItemOrderCommand}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DeleteItemOrderCommandOrBuilder {
        /**
         * Like the message fields, each holds a String or a ByteString and begins as "".
         * buildPartial passes the current object to the message without converting it.
         */
        public Object msgFrom_ = "";
        public Object msgTo_ = "";
        public Object cmdId_ = "";

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ImProtos.Holder.deleteItemOrderCommandDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        D() {
            return ImProtos.Holder.deleteItemOrderCommandFieldAccessorTable
                    .d(
                            DeleteItemOrderCommand.class, DeleteItemOrderCommand.Builder.class);
        }

        // Construct using DeleteItemOrderCommand.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to "" after super.clear, giving a builder whose build result equals
         * the default instance.
         */
        @Override
        public Builder clear() {
            super.clear();
            msgFrom_ = "";

            msgTo_ = "";

            cmdId_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtos.Holder.deleteItemOrderCommandDescriptor;
        }

        @Override
        public DeleteItemOrderCommand getDefaultInstanceForType() {
            return DeleteItemOrderCommand.getDefaultInstance();
        }

        /**
         * isInitialized on the built message always returns true in the shown code, so this check
         * always passes and build behaves like buildPartial.
         */
        @Override
        public DeleteItemOrderCommand build() {
            DeleteItemOrderCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the field references straight to the new message; because String and ByteString
         * values are immutable, later builder setters only replace the builder's references and
         * leave the built message unchanged.
         */
        @Override
        public DeleteItemOrderCommand buildPartial() {
            DeleteItemOrderCommand result = new DeleteItemOrderCommand(this);
            result.msgFrom_ = msgFrom_;
            result.msgTo_ = msgTo_;
            result.cmdId_ = cmdId_;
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

        /**
         * Merges through mergeCommand when given the same type; any other Message goes to the
         * superclass's descriptor-based merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof DeleteItemOrderCommand) {
                return mergeCommand((DeleteItemOrderCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only fields that are non-empty in other, so a merge can set a value but can never
         * clear one. For example, if this builder has msg_from "a" and other has "", msg_from
         * stays "a".
         */
        public Builder mergeCommand(DeleteItemOrderCommand other) {
            // Merging the shared default instance would change nothing, so it returns before doing
            // any work.
            if (other == DeleteItemOrderCommand.getDefaultInstance()) {
                return this;
            }
            if (!other.getMsgFrom().isEmpty()) {
                // Takes other's stored object as it is, String or ByteString, which avoids a
                // second encoding or decoding.
                msgFrom_ = other.msgFrom_;
                onChanged();
            }
            if (!other.getMsgTo().isEmpty()) {
                msgTo_ = other.msgTo_;
                onChanged();
            }
            if (!other.getCmdId().isEmpty()) {
                cmdId_ = other.cmdId_;
                onChanged();
            }
            // Unknown fields are merged in every case, even when all three strings were empty in
            // other.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder can always be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a separate message first, then merges it into this builder. On a parse error
         * the partly read message is still merged before the exception is rethrown, so the fields
         * read before the error stay in the builder.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeleteItemOrderCommand parsedCommand = null;
            try {
                parsedCommand = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the protobuf
                // exception wraps one, otherwise the protobuf exception itself.
                parsedCommand = (DeleteItemOrderCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedCommand != null) {
                    mergeCommand(parsedCommand);
                }
            }
            return this;
        }

        /**
         * <code>string msg_from = 1;</code>
         *
         * @return The msgFrom.
         */
        @Override
        public String getMsgFrom() {
            // Tests the non-String case first but behaves like the message getter: it decodes a
            // held ByteString once and caches the resulting String.
            Object ref = msgFrom_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                msgFrom_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string msg_from = 1;</code>
         *
         * @return The bytes for msgFrom.
         */
        @Override
        public ByteString
        getMsgFromBytes() {
            // Encodes a held String to UTF-8 once and caches the ByteString.
            Object ref = msgFrom_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                msgFrom_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string msg_from = 1;</code>
         *
         * @param value The msgFrom to set.
         * @return This builder for chaining.
         */
        public Builder setMsgFrom(
                String value) {
            // A null value is refused before anything changes; use clearMsgFrom to go back to the
            // default.
            if (value == null) {
                throw new NullPointerException();
            }

            msgFrom_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string msg_from = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMsgFrom() {

            // The default instance's msg_from is "", so this is the same as setting the empty
            // string; an empty field is left out on write.
            msgFrom_ = getDefaultInstance().getMsgFrom();
            onChanged();
            return this;
        }

        /**
         * <code>string msg_from = 1;</code>
         *
         * @param value The bytes for msgFrom to set.
         * @return This builder for chaining.
         */
        public Builder setMsgFromBytes(
                ByteString value) {
            // The byte form is stored as given, so it is checked first.
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, which keeps
            // getMsgFrom's decoding meaningful.
            checkByteStringIsUtf8(value);

            msgFrom_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string msg_to = 2;</code>
         *
         * @return The msgTo.
         */
        @Override
        public String getMsgTo() {
            // Decodes and caches a held ByteString, as the builder's getMsgFrom does.
            Object ref = msgTo_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                msgTo_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string msg_to = 2;</code>
         *
         * @return The bytes for msgTo.
         */
        @Override
        public ByteString
        getMsgToBytes() {
            // Encodes and caches the String form, as the builder's getMsgFromBytes does.
            Object ref = msgTo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                msgTo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string msg_to = 2;</code>
         *
         * @param value The msgTo to set.
         * @return This builder for chaining.
         */
        public Builder setMsgTo(
                String value) {
            // Same null rule as setMsgFrom.
            if (value == null) {
                throw new NullPointerException();
            }

            msgTo_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string msg_to = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMsgTo() {

            // Resets msg_to to "", its default.
            msgTo_ = getDefaultInstance().getMsgTo();
            onChanged();
            return this;
        }

        /**
         * <code>string msg_to = 2;</code>
         *
         * @param value The bytes for msgTo to set.
         * @return This builder for chaining.
         */
        public Builder setMsgToBytes(
                ByteString value) {
            // Same null and UTF-8 checks as setMsgFromBytes.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            msgTo_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string cmd_id = 3;</code>
         *
         * @return The cmdId.
         */
        @Override
        public String getCmdId() {
            // Decodes and caches a held ByteString, as the builder's getMsgFrom does.
            Object ref = cmdId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cmdId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string cmd_id = 3;</code>
         *
         * @return The bytes for cmdId.
         */
        @Override
        public ByteString
        getCmdIdBytes() {
            // Encodes and caches the String form, as the builder's getMsgFromBytes does.
            Object ref = cmdId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cmdId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string cmd_id = 3;</code>
         *
         * @param value The cmdId to set.
         * @return This builder for chaining.
         */
        public Builder setCmdId(
                String value) {
            // Same null rule as setMsgFrom.
            if (value == null) {
                throw new NullPointerException();
            }

            cmdId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string cmd_id = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCmdId() {

            // Resets cmd_id to "", its default.
            cmdId_ = getDefaultInstance().getCmdId();
            onChanged();
            return this;
        }

        /**
         * <code>string cmd_id = 3;</code>
         *
         * @param value The bytes for cmdId to set.
         * @return This builder for chaining.
         */
        public Builder setCmdIdBytes(
                ByteString value) {
            // Same null and UTF-8 checks as setMsgFromBytes.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            cmdId_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Combines the given unknown fields with those already held, rather than replacing them;
         * mergeCommand relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * The shared empty message: all three fields are "" and no unknown fields are held.
     * newBuilder, mergeCommand and getDefaultInstanceForType all compare against or return this
     * one object.
     */
    public static final DeleteItemOrderCommand DEFAULT_INSTANCE;

    static {
        // Built with the private constructor so every field starts as "" rather than null.
        DEFAULT_INSTANCE = new DeleteItemOrderCommand();
    }

    public static DeleteItemOrderCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload funnels into this parser, and each call creates a new message
     * through the parsing constructor.
     */
    public static final Parser<DeleteItemOrderCommand>
            PARSER = new AbstractParser<DeleteItemOrderCommand>() {
        @Override
        public DeleteItemOrderCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns the message even if it is partial; AbstractParser's parseFrom methods check
            // completeness afterwards, and that check always passes here.
            return new DeleteItemOrderCommand(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared parser as PARSER.
     */
    public static Parser<DeleteItemOrderCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<DeleteItemOrderCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public DeleteItemOrderCommand getDefaultInstanceForType() {
        // Returns the same shared object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
