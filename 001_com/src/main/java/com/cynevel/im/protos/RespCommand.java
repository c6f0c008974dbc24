/*
 * Holds one response message in protocol-buffers wire format: a type enum, a status enum, an error
 * message, an unsigned timestamp, an error code, and an optional SauthParam payload that sits in a
 * one-member choice group (field 5). Bytes come in through PARSER, whose parsePartialFrom runs the
 * streaming constructor tag by tag, and every static parseFrom overload routes through PARSER. New
 * values are assembled in the nested Builder, whose buildPartial copies its fields into a new
 * instance, while toBuilder and mergeCommand carry data from a message back into a builder.
 * writeTo and getSerializedSize emit only fields that differ from zero or empty, in field-number
 * order, followed by any unknown fields kept from parsing.
 */
package com.cynevel.im.protos;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Implements RespCommandOrBuilder, the same read interface as Builder, so code that only reads
 * fields can take either a finished message or a builder.
 */
public final class RespCommand extends GeneratedMessageV3 implements RespCommandOrBuilder {
    /**
     * Shared empty instance: every number is zero, the message is empty and no payload is
     * selected. newBuilder, toBuilder and mergeCommand compare against it by identity to skip
     * needless work.
     */
    public static final RespCommand DEFAULT_INSTANCE = new RespCommand();
    public static final long serialVersionUID = 0L;
    /**
     * Field numbers used in the wire tags and mixed into hashCode. A wire tag is (number << 3) |
     * wire type, so field 1 as a varint gives tag 8, and field 5 as a length-delimited message
     * gives tag 40 + 2 = 42.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int ERRORMSG_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public static final int SAUTHPARAM_FIELD_NUMBER = 5;
    public static final int ERRORCODE_FIELD_NUMBER = 6;
    /**
     * Every parseFrom overload goes through this parser, and parsePartialFrom simply runs the
     * streaming constructor, which fills the fields from the input.
     */
    public static final Parser<RespCommand> PARSER = new AbstractParser<RespCommand>() {
        @Override
        public RespCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new RespCommand(input, extensionRegistry);
        }
    };
    /**
     * Tells which member of the resp choice is held: 5 when resp_ holds a SauthParam, 0 when
     * nothing is set. resp_ is only cast after this value has been checked.
     */
    public int respCase_ = 0;
    public Object resp_;
    /**
     * The enum fields keep the raw number read from the wire, so a number with no matching
     * constant survives both a parse and a re-serialization.
     */
    public int type_;
    public int status_;
    /**
     * Holds either a String or a ByteString with its UTF-8 form. The getters convert on demand and
     * store the converted form back, so this field can change even on a built message.
     */
    public volatile Object errorMsg_;
    /**
     * The wire type is unsigned 64-bit but is stored in a signed long, so values above
     * Long.MAX_VALUE read back as negative numbers.
     */
    public long timestamp_;
    public int errorCode_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = (byte) -1;

    // Use RespCommand.newBuilder() to construct.
    public RespCommand(GeneratedMessageV3.Builder<?> builder) {
        // Only the superclass state comes from the builder here. Builder.buildPartial assigns
        // every declared field right after this call returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: zero numbers and an empty message, with no resp member chosen.
     */
    public RespCommand() {
        type_ = 0;
        status_ = 0;
        errorMsg_ = "";
        timestamp_ = 0L;
        errorCode_ = 0;
    }

    /**
     * Reads fields until the end of input (tag 0) or an end-group tag. A field may appear more
     * than once; later scalar values replace earlier ones, but a second SauthParam is merged into
     * the first.
     */
    public RespCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the default constructor means that fields absent from the input stay zero
        // or empty.
        this();
        // A null registry is rejected at once, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and that ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint. readEnum returns the raw number, so an input
                    // value of 7 is stored as 7 even though Type has no such constant.
                    case 8: {
                        type_ = input.readEnum();
                        break;
                    }
                    case 16: {
                        status_ = input.readEnum();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. Input that is not valid UTF-8 makes
                    // readStringRequireUtf8 throw, and the whole parse fails.
                    case 26: {
                        errorMsg_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 32: {
                        timestamp_ = input.readUInt64();
                        break;
                    }
                    // Tag 42 is field 5. If an earlier tag 42 in the same input already set
                    // respCase_ to 5, the new payload is merged on top of the old one, so set
                    // fields of the later payload win; either way the choice ends up as 5.
                    case 42: {
                        SauthParam.Builder subBuilder = null;
                        if (respCase_ == 5) {
                            subBuilder = ((SauthParam) resp_).toBuilder();
                        }
                        resp_ = input.readMessage(SauthParam.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SauthParam) resp_);
                            resp_ = subBuilder.buildPartial();
                        }
                        respCase_ = 5;
                        break;
                    }
                    case 48: {
                        errorCode_ = input.readInt32();
                        break;
                    }
                    // Unknown tags are kept in unknownFields so that writeTo writes them back.
                    // parseUnknownFieldProto3 returns false on an end-group tag, which stops
                    // reading.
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
            // Both failure paths attach this half-filled message, which lets Builder.mergeFrom
            // recover the fields read so far before the error propagates.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message carries the unknown
            // fields collected up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static RespCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the descriptor held by MessageProto. The nested enums look up their own descriptors
     * through it, by position.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.resultDescriptor;
    }

    public static RespCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RespCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RespCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RespCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RespCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RespCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads report read failures as IOException instead of wrapping them in
     * InvalidProtocolBufferException.
     */
    public static RespCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RespCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static RespCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RespCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RespCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RespCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Calling toBuilder on the default instance yields a fresh empty Builder without any merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so only the prototype's non-default
     * fields and its payload are copied.
     */
    public static Builder newBuilder(RespCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
    }

    public static Parser<RespCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<RespCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public RespCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Binds reflective field access to the getters and setters of this class and of Builder. The
     * binding is set up on first use, and later calls reuse the same table.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageProto.resultTable
                .ensureFieldAccessorsInitialized(RespCommand.class, Builder.class);
    }

    /**
     * Maps respCase_ to SAUTHPARAM or RESP_NOT_SET. forNumber returns null for any other number.
     */
    public RespCase
    getRespCase() {
        return RespCase.forNumber(
                respCase_);
    }

    /**
     * <code>Type type = 1;</code>
     */
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>Type type = 1;</code>
     */
    public Type getType() {
        // Unknown numbers map to UNRECOGNIZED instead of null, while getTypeValue still returns
        // the raw number. For example, type_ = 7 gives UNRECOGNIZED here and 7 from getTypeValue.
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * <code>Status status = 2;</code>
     */
    public int getStatusValue() {
        return status_;
    }

    /**
     * <code>Status status = 2;</code>
     */
    public Status getStatus() {
        Status result = Status.valueOf(status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }

    /**
     * <code>string errorMsg = 3;</code>
     */
    public String getErrorMsg() {
        // A ByteString is decoded once and replaced by its String, so later calls return that
        // String without decoding again.
        Object ref = errorMsg_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            errorMsg_ = s;
            return s;
        }
    }

    /**
     * <code>string errorMsg = 3;</code>
     */
    public ByteString
    getErrorMsgBytes() {
        // The reverse of getErrorMsg: a String is encoded once and replaced by its UTF-8 bytes, so
        // serialization does not encode it again.
        Object ref = errorMsg_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            errorMsg_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>uint64 timestamp = 4;</code>
     */
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * <code>SauthParam sauthParam = 5;</code>
     */
    public boolean hasSauthParam() {
        // True only while the resp choice holds field 5.
        return respCase_ == 5;
    }

    /**
     * <code>SauthParam sauthParam = 5;</code>
     */
    public SauthParam getSauthParam() {
        // Returns the shared empty SauthParam rather than null when the choice is unset.
        if (respCase_ == 5) {
            return (SauthParam) resp_;
        }
        return SauthParam.getDefaultInstance();
    }

    /**
     * <code>SauthParam sauthParam = 5;</code>
     */
    public SauthParamOrBuilder
    getSauthParamOrBuilder() {
        if (respCase_ == 5) {
            return (SauthParam) resp_;
        }
        return SauthParam.getDefaultInstance();
    }

    /**
     * <pre>
     * 错误代码
     * </pre>
     *
     * <code>int32 errorCode = 6;</code>
     */
    public int getErrorCode() {
        return errorCode_;
    }

    /**
     * No field needs a check, so the first call records 1 and returns true, and later calls read
     * the cached value.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Skips every field equal to its default (0, empty string, no payload). For example, a message
     * with type MSG (1) and everything else left at default writes tag 8 and then value 1, two
     * bytes in all.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (type_ != Type.SAUTH.getNumber()) {
            output.writeEnum(1, type_);
        }
        if (status_ != Status.SUCCESS.getNumber()) {
            output.writeEnum(2, status_);
        }
        // getErrorMsgBytes caches the UTF-8 bytes, so both the emptiness test and the write that
        // follows use that one encoding.
        if (!getErrorMsgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, errorMsg_);
        }
        if (timestamp_ != 0L) {
            output.writeUInt64(4, timestamp_);
        }
        if (respCase_ == 5) {
            output.writeMessage(5, (SauthParam) resp_);
        }
        if (errorCode_ != 0) {
            output.writeInt32(6, errorCode_);
        }
        // Unknown fields kept from parsing are written last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * Must skip exactly the same fields as writeTo, or the size would not match the bytes written.
     * The result is cached in memoizedSize, where -1 marks it as not yet computed. For the
     * MSG-only example it returns 2: one tag byte plus one value byte.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (type_ != Type.SAUTH.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (status_ != Status.SUCCESS.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, status_);
        }
        if (!getErrorMsgBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, errorMsg_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(4, timestamp_);
        }
        if (respCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (SauthParam) resp_);
        }
        if (errorCode_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, errorCode_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares the scalar fields and the choice case first, then the payload only when case 5 is
     * set, and then the unknown fields. An object that is not a RespCommand falls back to the
     * superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespCommand)) {
            return super.equals(obj);
        }
        RespCommand other = (RespCommand) obj;

        boolean result = true;
        result = result && type_ == other.type_;
        result = result && status_ == other.status_;
        // Compared as Strings, so a String form and a ByteString form of the same text count as
        // equal.
        result = result && getErrorMsg()
                .equals(other.getErrorMsg());
        result = result && (getTimestamp()
                == other.getTimestamp());
        result = result && (getErrorCode()
                == other.getErrorCode());
        result = result && getRespCase().equals(other.getRespCase());
        if (!result) {
            return false;
        }
        switch (respCase_) {
            case 5:
                result = result && getSauthParam()
                        .equals(other.getSauthParam());
                break;
            case 0:
            default:
        }
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Mixes each field number and each value into one running value, adding the payload only when
     * case 5 is set. The result is cached in memoizedHashCode, where 0 means not computed, so a
     * hash that works out to 0 is computed again on every call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts at 41 and first folds in the descriptor hash h as 19 * 41 + h = 779 + h.
        // Each field then does hash = 37 * hash + number followed by hash = 53 * hash + value.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        hash = (53 * hash) + status_;
        hash = (37 * hash) + ERRORMSG_FIELD_NUMBER;
        hash = (53 * hash) + getErrorMsg().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + ERRORCODE_FIELD_NUMBER;
        hash = (53 * hash) + getErrorCode();
        switch (respCase_) {
            case 5:
                hash = (37 * hash) + SAUTHPARAM_FIELD_NUMBER;
                hash = (53 * hash) + getSauthParam().hashCode();
               break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The default instance gets a plain new Builder. Any other instance is merged in, so only its
     * non-default fields and its payload are copied.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeCommand(this);
    }

    /**
     * Numeric values of field 1. UNRECOGNIZED (-1) stands for any number read from the wire that
     * has no constant here; it has no wire number of its own.
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <code>SAUTH = 0;</code>
         */
        SAUTH(0),
        /**
         * <code>MSG = 1;</code>
         */
        MSG(1),
        /**
         * <code>GENERAL = 2;</code>
         */
        GENERAL(2),
        /**
         * <pre>
         * 聊天室
         * </pre>
         *
         * <code>CHATROOM = 3;</code>
         */
        CHATROOM(3),
        /**
         * <pre>
         * 群组
         * </pre>
         *
         * <code>Group = 4;</code>
         */
        Group(4),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SAUTH = 0;</code>
         */
        public static final int SAUTH_VALUE = 0;
        /**
         * <code>MSG = 1;</code>
         */
        public static final int MSG_VALUE = 1;
        /**
         * <code>GENERAL = 2;</code>
         */
        public static final int GENERAL_VALUE = 2;
        /**
         * <pre>
         * 聊天室
         * </pre>
         *
         * <code>CHATROOM = 3;</code>
         */
        public static final int CHATROOM_VALUE = 3;
        /**
         * <pre>
         * 群组
         * </pre>
         *
         * <code>Group = 4;</code>
         */
        public static final int Group_VALUE = 4;
        /**
         * Lookup that the library uses to map numbers to constants. Like forNumber, it returns
         * null for unknown numbers.
         */
        public static final Internal.EnumLiteMap<
                Type> VALUE_MAP =
                new Internal.EnumLiteMap<
                        Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Holds every constant in declaration order. valueOf(descriptor) indexes it by descriptor
         * position, so the declaration order must match the order of values in the descriptor.
         */
        public static final Type[] VALUES = values();
        public final int value;

        private Type(int value) {
            this.value = value;
        }

        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 4. Callers such as getType turn that null into
         * UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return SAUTH;
                case 1:
                    return MSG;
                case 2:
                    return GENERAL;
                case 3:
                    return CHATROOM;
                case 4:
                    return Group;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * Rejects a value descriptor that belongs to another enum type and maps index -1 to
         * UNRECOGNIZED. Any other index selects from VALUES.
         */
        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is the first enum declared in the message descriptor (index 0), and Status is
            // the second (index 1).
            return RespCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * UNRECOGNIZED has no wire number, so asking it for one throws IllegalArgumentException.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Finds the value descriptor by ordinal, which relies on the constants being declared in
         * descriptor order.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor()
                    .getValues()
                    .get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Numeric values of field 2. SUCCESS is 0, the default, so a successful response does not
     * write this field at all.
     */
    public enum Status
            implements ProtocolMessageEnum {
        /**
         * <code>SUCCESS = 0;</code>
         */
        SUCCESS(0),
        /**
         * <code>ERROR = 1;</code>
         */
        ERROR(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SUCCESS = 0;</code>
         */
        public static final int SUCCESS_VALUE = 0;
        /**
         * <code>ERROR = 1;</code>
         */
        public static final int ERROR_VALUE = 1;
        public static final Internal.EnumLiteMap<
                Status> VALUE_MAP =
                new Internal.EnumLiteMap<
                        Status>() {
                    public Status findValueByNumber(int number) {
                        return Status.forNumber(number);
                    }
                };
        public static final Status[] VALUES = values();
        public final int value;

        private Status(int value) {
            this.value = value;
        }

        @Deprecated
        public static Status valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0 or 1, and getStatus turns that null into
         * UNRECOGNIZED.
         */
        public static Status forNumber(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return ERROR;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Status> internalGetValueMap() {
            return VALUE_MAP;
        }

        public static Status valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // The Status descriptor is the second enum of the message descriptor, at index 1.
            return RespCommand.getDescriptor().getEnumTypes().get(1);
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor()
                    .getValues()
                    .get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Tells which member of the resp choice is set. It has no UNRECOGNIZED constant, so forNumber
     * returns null for any number other than 5 or 0.
     */
    public enum RespCase
            implements Internal.EnumLite {
        SAUTHPARAM(5),
        RESP_NOT_SET(0);
        public final int value;

        private RespCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static RespCase valueOf(int value) {
            return forNumber(value);
        }

        public static RespCase forNumber(int value) {
            switch (value) {
                case 5:
                    return SAUTHPARAM;
                case 0:
                    return RESP_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    /**
     * Mutable counterpart of the message: each setter changes the builder's own fields and calls
     * onChanged, and buildPartial copies those fields into a new RespCommand. The SauthParam
     * payload is held either directly in resp_ or, once a nested builder has been requested, in
     * sauthParamBuilder_.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RespCommandOrBuilder {
        public int respCase_ = 0;
        public Object resp_;
        public int type_ = 0;
        public int status_ = 0;
        public Object errorMsg_ = "";
        public long timestamp_;
        public int errorCode_;
        /**
         * Stays null until ensureSauthParamFieldBuilder creates it. From then on the payload lives
         * here and resp_ is set to null.
         */
        public SingleFieldBuilderV3<
                SauthParam, SauthParam.Builder, SauthParamOrBuilder> sauthParamBuilder_;

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.resultDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.resultTable
                    .ensureFieldAccessorsInitialized(RespCommand.class, Builder.class);
        }

        /**
         * Resets every scalar field to its default and unsets the resp choice. sauthParamBuilder_
         * is not reset here.
         */
        @Override
        public Builder clear() {
            super.clear();
            type_ = 0;

            status_ = 0;

            errorMsg_ = "";

            timestamp_ = 0L;

            errorCode_ = 0;

            respCase_ = 0;
            resp_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.resultDescriptor;
        }

        @Override
        public RespCommand getDefaultInstanceForType() {
            return RespCommand.getDefaultInstance();
        }

        /**
         * Same as buildPartial plus the initialization check. A freshly built RespCommand reports
         * true, so no exception comes from that check.
         */
        @Override
        public RespCommand build() {
            RespCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the fields into a new message. The payload is copied only when case 5 is set, and
         * it is taken as a finished message from sauthParamBuilder_ when one exists. When the
         * choice is unset, the result's resp_ stays null.
         */
        @Override
        public RespCommand buildPartial() {
            RespCommand result = new RespCommand(this);
            result.type_ = type_;
            result.status_ = status_;
            result.errorMsg_ = errorMsg_;
            result.timestamp_ = timestamp_;
            result.errorCode_ = errorCode_;
            if (respCase_ == 5) {
                if (sauthParamBuilder_ == null) {
                    result.resp_ = resp_;
                } else {
                    result.resp_ = sauthParamBuilder_.build();
                }
            }
            result.respCase_ = respCase_;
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
         * A RespCommand is merged field by field through mergeCommand. Any other message goes
         * through the reflective merge of the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof RespCommand) {
                return mergeCommand((RespCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only the fields that differ from their defaults, so merging can never reset a
         * field to zero or empty. For example, if this builder has status ERROR (1) and other has
         * SUCCESS (0), the status stays 1. The payload is merged recursively and the unknown
         * fields are appended.
         */
        public Builder mergeCommand(RespCommand other) {
            // The identity check against the shared default skips all work, because that instance
            // has nothing to copy.
            if (other == RespCommand.getDefaultInstance()) {
                return this;
            }
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (other.status_ != 0) {
                setStatusValue(other.getStatusValue());
            }
            if (!other.getErrorMsg().isEmpty()) {
                // Copies the stored form directly, whether it is a String or a ByteString, which
                // avoids a conversion.
                errorMsg_ = other.errorMsg_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getErrorCode() != 0) {
                setErrorCode(other.getErrorCode());
            }
            switch (other.getRespCase()) {
                case SAUTHPARAM: {
                    mergeSauthParam(other.getSauthParam());
                    break;
                }
                case RESP_NOT_SET: {
                    break;
                }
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
         * Whatever was parsed before a failure is still merged in the finally block. The error is
         * then rethrown, as its underlying IOException when there is one.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            RespCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RespCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeCommand(parsedMessage);
                }
            }
            return this;
        }

        public RespCase
        getRespCase() {
            return RespCase.forNumber(
                    respCase_);
        }

        /**
         * Unsets the choice and drops resp_, but leaves sauthParamBuilder_ as it is.
         */
        public Builder clearResp() {
            respCase_ = 0;
            resp_ = null;
            onChanged();
            return this;
        }

        /**
         * <code>Type type = 1;</code>
         */
        public int getTypeValue() {
            return type_;
        }

        /**
         * <code>Type type = 1;</code>
         */
        public Builder setTypeValue(int value) {
            // Accepts any int, including numbers with no Type constant; getType then returns
            // UNRECOGNIZED.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>Type type = 1;</code>
         */
        public Type getType() {
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <code>Type type = 1;</code>
         */
        public Builder setType(Type value) {
            // Null is rejected. Passing UNRECOGNIZED makes getNumber throw, so only known
            // constants can be set through this method.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>Type type = 1;</code>
         */
        public Builder clearType() {

            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>Status status = 2;</code>
         */
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>Status status = 2;</code>
         */
        public Builder setStatusValue(int value) {
            status_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>Status status = 2;</code>
         */
        public Status getStatus() {
            Status result = Status.valueOf(status_);
            return result == null ? Status.UNRECOGNIZED : result;
        }

        /**
         * <code>Status status = 2;</code>
         */
        public Builder setStatus(Status value) {
            if (value == null) {
                throw new NullPointerException();
            }

            status_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>Status status = 2;</code>
         */
        public Builder clearStatus() {

            status_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>string errorMsg = 3;</code>
         */
        public String getErrorMsg() {
            Object ref = errorMsg_;
            // Same caching as the message getter: a ByteString is decoded once and replaced by its
            // String.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                errorMsg_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string errorMsg = 3;</code>
         */
        public ByteString
        getErrorMsgBytes() {
            Object ref = errorMsg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                errorMsg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string errorMsg = 3;</code>
         */
        public Builder setErrorMsg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            errorMsg_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string errorMsg = 3;</code>
         */
        public Builder clearErrorMsg() {

            // Restores the default instance's value, which is the empty string set by the
            // no-argument constructor.
            errorMsg_ = getDefaultInstance().getErrorMsg();
            onChanged();
            return this;
        }

        /**
         * <code>string errorMsg = 3;</code>
         */
        public Builder setErrorMsgBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, before anything is stored.
            checkByteStringIsUtf8(value);

            errorMsg_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 timestamp = 4;</code>
         */
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <code>uint64 timestamp = 4;</code>
         */
        public Builder setTimestamp(long value) {

            // Any long is stored. Under the unsigned wire type, negative values stand for numbers
            // above Long.MAX_VALUE.
            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 timestamp = 4;</code>
         */
        public Builder clearTimestamp() {

            timestamp_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public boolean hasSauthParam() {
            return respCase_ == 5;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public SauthParam getSauthParam() {
            // Reads from the nested builder when one exists and from resp_ otherwise. An unset
            // choice gives the shared empty SauthParam.
            if (sauthParamBuilder_ == null) {
                if (respCase_ == 5) {
                    return (SauthParam) resp_;
                }
                return SauthParam.getDefaultInstance();
            } else {
                if (respCase_ == 5) {
                    return sauthParamBuilder_.getMessage();
                }
                return SauthParam.getDefaultInstance();
            }
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public Builder setSauthParam(SauthParam value) {
            // Replaces any current payload and selects case 5. Without a nested builder, a null
            // value is rejected before anything changes.
            if (sauthParamBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                resp_ = value;
                onChanged();
            } else {
                sauthParamBuilder_.setMessage(value);
            }
            respCase_ = 5;
            return this;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public Builder setSauthParam(
                SauthParam.Builder builderForValue) {
            // Builds the given builder at once, so later changes to that builder do not reach this
            // one.
            if (sauthParamBuilder_ == null) {
                resp_ = builderForValue.build();
                onChanged();
            } else {
                sauthParamBuilder_.setMessage(builderForValue.build());
            }
            respCase_ = 5;
            return this;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public Builder mergeSauthParam(SauthParam value) {
            // When case 5 already holds a payload other than the shared default, the two are
            // merged field by field. Otherwise the value simply replaces whatever was there, and
            // case 5 becomes selected.
            if (sauthParamBuilder_ == null) {
                if (respCase_ == 5 &&
                        resp_ != SauthParam.getDefaultInstance()) {
                    resp_ = SauthParam.newBuilder((SauthParam) resp_)
                            .mergeFrom(value)
                            .buildPartial();
                } else {
                    resp_ = value;
                }
                onChanged();
            } else {
                if (respCase_ == 5) {
                    sauthParamBuilder_.mergeFrom(value);
                } else {
                    sauthParamBuilder_.setMessage(value);
                }
            }
            respCase_ = 5;
            return this;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public Builder clearSauthParam() {
            // The choice changes only when case 5 is set. When a nested builder exists, its
            // contents are cleared in every case.
            if (sauthParamBuilder_ == null) {
                if (respCase_ == 5) {
                    respCase_ = 0;
                    resp_ = null;
                    onChanged();
                }
            } else {
                if (respCase_ == 5) {
                    respCase_ = 0;
                    resp_ = null;
                }
                sauthParamBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public SauthParam.Builder getSauthParamBuilder() {
            // Selects case 5 as a side effect, so calling this on a builder with no payload leaves
            // an empty SauthParam set.
            return ensureSauthParamFieldBuilder().getBuilder();
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        public SauthParamOrBuilder
        getSauthParamOrBuilder() {
            // Returns a live view of the nested builder when one exists, so the returned object
            // can change as that builder changes.
            if ((respCase_ == 5) && (sauthParamBuilder_ != null)) {
                return sauthParamBuilder_.getMessageOrBuilder();
            } else {
                if (respCase_ == 5) {
                    return (SauthParam) resp_;
                }
                return SauthParam.getDefaultInstance();
            }
        }

        /**
         * <code>SauthParam sauthParam = 5;</code>
         */
        private SingleFieldBuilderV3<
                SauthParam, SauthParam.Builder, SauthParamOrBuilder>
        ensureSauthParamFieldBuilder() {
            // Creates the nested builder only once. It is seeded with the current payload, or with
            // the shared default if no SauthParam was selected, and then resp_ is nulled so the
            // payload has a single holder.
            if (sauthParamBuilder_ == null) {
                if (!(respCase_ == 5)) {
                    resp_ = SauthParam.getDefaultInstance();
                }
                sauthParamBuilder_ = new SingleFieldBuilderV3<SauthParam, SauthParam.Builder, SauthParamOrBuilder>(
                        (SauthParam) resp_,
                        getParentForChildren(),
                        isClean());
                resp_ = null;
            }
            respCase_ = 5;
            onChanged();
            return sauthParamBuilder_;
        }

        /**
         * <pre>
         * 错误代码
         * </pre>
         *
         * <code>int32 errorCode = 6;</code>
         */
        public int getErrorCode() {
            return errorCode_;
        }

        /**
         * <pre>
         * 错误代码
         * </pre>
         *
         * <code>int32 errorCode = 6;</code>
         */
        public Builder setErrorCode(int value) {

            // Zero is the default and writeTo does not write it, so setting 0 has the same effect
            // on the wire as clearing.
            errorCode_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 错误代码
         * </pre>
         *
         * <code>int32 errorCode = 6;</code>
         */
        public Builder clearErrorCode() {

            errorCode_ = 0;
            onChanged();
            return this;
        }

        /**
         * Replaces the unknown fields through the proto3 variant of the superclass setter.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

}
