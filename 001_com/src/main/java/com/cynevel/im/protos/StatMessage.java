/*
 * Holds a two-field protobuf message, a Device enum number and a message id string, and converts
 * it to and from the protobuf wire format. Reading goes through PARSER, whose stream constructor
 * fills the fields tag by tag and keeps every other field as an unknown field. Writing goes
 * through writeTo, which must skip exactly the fields that getSerializedSize skips, because the
 * size is cached. Builder collects field values, and buildPartial copies them into a new instance;
 * mergeMessage copies only the fields that are not at their defaults. The message id is held
 * either as a String or as a ByteString, and each getter converts it and caches the result back
 * into the field.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StatMessage extends GeneratedMessageV3 implements StatMessageOrBuilder {
    /**
     * Shared empty instance with device 0 (Ios) and an empty message id; newBuilder and toBuilder
     * test against it by identity.
     */
    public static final StatMessage DEFAULT_INSTANCE = new StatMessage();
    /**
     * Parses by running the stream constructor, which attaches the partly read message to any
     * exception it throws.
     */
    public static final Parser<StatMessage> PARSER = new AbstractParser<StatMessage>() {
        @Override
        public StatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new StatMessage(input, extensionRegistry);
        }
    };
    /**
     * These numbers match the tags in the stream constructor: tag = field number shifted left by
     * 3, plus the wire type. Field 1 as a varint is 8, and field 2 as length-delimited bytes is
     * 18.
     */
    public static final int DEVICE_FIELD_NUMBER = 1;
    public static final int MSGID_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Raw enum number as read or set, kept even when it matches no Device constant so it is
     * written back unchanged.
     */
    public int device_;
    /**
     * Holds either a String or a ByteString; the getters swap it to the requested form and cache
     * it, and volatile makes that write visible to other threads.
     */
    public volatile Object msgId_;

    /**
     * Used by buildPartial, which sets the fields after this call.
     */
    public StatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Proto3 defaults; writeTo and getSerializedSize leave out fields that still hold them.
     */
    public StatMessage() {
        device_ = 0;
        msgId_ = "";
    }

    public StatMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from defaults means fields absent from the input keep their default values.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields with tags other than 8 and 18, so they survive a parse and re-serialize
        // round trip.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // A field seen more than once is overwritten, so the last occurrence wins.
                        device_ = input.readEnum();
                        break;
                    case 18:
                        // Throws for bytes that are not valid UTF-8, which ends the parse through
                        // the catch below.
                        msgId_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // Stop on an end-group tag or a field that cannot be kept as unknown
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The caller can fetch the partly filled message from the exception, as
            // Builder.mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures, so they also leave the constructor as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message carries the unknown fields
            // read so far.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance returns a fresh empty Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(StatMessage prototype) {
        // Copies only the prototype's non-default fields, following mergeMessage.
        return DEFAULT_INSTANCE.toBuilder().mergeMessage(prototype);
    }

    public static StatMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static StatMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static StatMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static StatMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static StatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static StatMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets plain I/O errors reach the caller as IOException rather than as
     * InvalidProtocolBufferException.
     */
    public static StatMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static StatMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static StatMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static StatMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then that many bytes as the message.
     */
    public static StatMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static StatMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static StatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.deviceDescriptor;
    }

    public static Parser<StatMessage> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            return true;
        }
        // A non-StatMessage argument goes to the superclass comparison. Two StatMessages are equal
        // when the raw device numbers, the decoded ids and the unknown fields all match, so a
        // String and a ByteString holding the same text compare equal.
        if (!(obj instanceof StatMessage)) {
            result = super.equals(obj);
        } else {
            StatMessage other = (StatMessage) obj;
            result = true;
            result = (result && device_ == other.device_);
            result = (result && (getMsgId()
                    .equals(other.getMsgId()))) && unknownFields
                    .equals(other.unknownFields);
        }
        return result;
    }

    @Override
    public Device getDevice() {
        // valueOf returns null for numbers other than 0 and 1. For example, 5 is reported as
        // UNRECOGNIZED while getDeviceValue still returns 5.
        Device result = Device.valueOf(device_);
        return result == null ? Device.UNRECOGNIZED : result;
    }

    @Override
    public int getDeviceValue() {
        return device_;
    }

    @Override
    public String getMsgId() {
        // Decodes a cached ByteString once and stores the String back, so later calls skip the
        // UTF-8 decode.
        Object ref = msgId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            msgId_ = s;
            return s;
        }
    }

    @Override
    public ByteString getMsgIdBytes() {
        // Encodes a String once and stores the bytes back; later calls, as from getSerializedSize
        // and writeTo, reuse them.
        Object ref = msgId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            msgId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public StatMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<StatMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the size is cached on the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: device Android (1) and id "ab" give 2 bytes for field 1 (tag and a one-byte
        // varint) and 4 bytes for field 2 (tag, length, two bytes). That is 6 bytes before unknown
        // fields.
        size = 0;
        // Ios is number 0, the default, so it is not counted; this test must match the one in
        // writeTo.
        if (device_ != Device.Ios.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, device_);
        }
        if (!getMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, msgId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public int hashCode() {
        // A computed hash of 0 looks the same as an uncached one, so it is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Uses the same fields that equals compares, plus the descriptor, so two StatMessages that
        // equals accepts get the same hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DEVICE_FIELD_NUMBER;
        hash = (53 * hash) + device_;
        hash = (37 * hash) + MSGID_FIELD_NUMBER;
        hash = (53 * hash) + getMsgId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.deviceTable
                .ensureFieldAccessorsInitialized(StatMessage.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field here has a required check, so a first call records 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeMessage(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order and skipped at their defaults, matching
        // getSerializedSize so the cached size fits the bytes written.
        if (device_ != Device.Ios.getNumber()) {
            output.writeEnum(1, device_);
        }
        if (!getMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, msgId_);
        }
        // Unknown fields kept from parsing are appended unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Wire numbers for the device field; UNRECOGNIZED represents any other number read from the
     * wire and has no number of its own.
     */
    public enum Device
            implements ProtocolMessageEnum {
        Ios(0),
        Android(1),
        UNRECOGNIZED(-1),
        ;

        public static final int Android_VALUE = 1;
        public static final int Ios_VALUE = 0;
        /**
         * Lets protobuf code look up constants by number, getting null for numbers without a
         * constant.
         */
        public static final Internal.EnumLiteMap<Device> VALUE_MAP = new Internal.EnumLiteMap<Device>() {
            @Override
            public Device findValueByNumber(int number) {
                return Device.forNumber(number);
            }
        };
        /**
         * Holds the constants in declaration order; valueOf(EnumValueDescriptor) indexes it by
         * descriptor index, so that order must match the descriptor's value order.
         */
        public static final Device[] VALUES = values();
        public final int value;

        private Device(int value) {
            this.value = value;
        }

        @Deprecated
        public static Device valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 and 1 map to constants; any other number, including -1, returns null.
         */
        public static Device forNumber(int value) {
            switch (value) {
                case 0:
                    return Ios;
                case 1:
                    return Android;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Takes the first enum type declared under the message descriptor.
            return (Descriptors.EnumDescriptor) StatMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Device> internalGetValueMap() {
            return VALUE_MAP;
        }

        public static Device valueOf(Descriptors.EnumValueDescriptor desc) {
            // Rejects descriptors of another enum; index -1 maps to UNRECOGNIZED, and any other
            // index selects from VALUES.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so setDevice(UNRECOGNIZED) fails here with
            // IllegalArgumentException.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Relies on constant ordinals lining up with the descriptor's value list.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues()
                    .get(ordinal());
        }
    }

    /**
     * Mutable counterpart of StatMessage. Its device and msgId fields mirror device_ and msgId_,
     * following the same String-or-ByteString rule.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StatMessageOrBuilder {
        public int device = 0;
        public Object msgId = "";

        public Builder() {
            forceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            forceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.deviceDescriptor;
        }

        private void forceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                        Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public StatMessage build() {
            // Throws if the built message reports itself uninitialized.
            StatMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public StatMessage buildPartial() {
            // Field values are copied by reference; String and ByteString are immutable, so later
            // builder changes do not affect the result.
            StatMessage result = new StatMessage(this);
            result.device_ = device;
            result.msgId_ = msgId;
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Back to defaults: device 0 (Ios) and an empty id.
            device = 0;
            msgId = "";
            return this;
        }

        public Builder clearDevice() {
            device = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearMsgId() {
            // Takes the default instance's id, the empty string.
            msgId = getDefaultInstance().getMsgId();
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public StatMessage getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.deviceDescriptor;
        }

        @Override
        public Device getDevice() {
            // Same mapping as StatMessage.getDevice: numbers without a constant read as
            // UNRECOGNIZED.
            Device result = Device.valueOf(device);
            return result == null ? Device.UNRECOGNIZED : result;
        }

        @Override
        public int getDeviceValue() {
            return device;
        }

        @Override
        public String getMsgId() {
            // Same lazy conversion as the message getter, cached into the builder field.
            Object ref = msgId;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                msgId = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getMsgIdBytes() {
            Object ref = msgId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                msgId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.deviceTable
                    .ensureFieldAccessorsInitialized(StatMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field can be missing, so a builder always reports itself ready.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            StatMessage parsedMessage = null;
            try {
                // Parses a whole message first and then merges it, so input fields override
                // builder values only where mergeMessage allows.
                parsedMessage = StatMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the finally block still merges the fields read before the error, and
                // the underlying IOException is rethrown if there is one.
                parsedMessage = (StatMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeMessage(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Other Message types go through the superclass's descriptor-based merge.
            if (other instanceof StatMessage) {
                return mergeMessage((StatMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeMessage(StatMessage other) {
            // Merging the default instance changes nothing.
            if (other == StatMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a merge never resets a field. A builder with
            // device 1, merged with a message holding device 0, keeps 1.
            if (other.device_ != 0) {
                setDeviceValue(other.getDeviceValue());
            }
            if (!other.getMsgId().isEmpty()) {
                // Copies the stored object, String or ByteString, without converting it.
                msgId = other.msgId_;
                onChanged();
            }
            // Unknown fields from the other message are added to the builder's own.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * <pre>
         * 设备
         * </pre>
         */
        public Builder setDevice(Device value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // getNumber throws for UNRECOGNIZED before the field is touched, leaving the builder
            // unchanged.
            device = value.getNumber();
            onChanged();
            return this;
        }

        public Builder setDeviceValue(int value) {
            // Accepts any int; a number without a constant, such as 7, is kept and read back by
            // getDevice as UNRECOGNIZED.
            device = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setMsgId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            msgId = value;
            onChanged();
            return this;
        }

        public Builder setMsgIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);

            msgId = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
    }
}
