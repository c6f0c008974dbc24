/*
 * Defines an immutable protobuf message whose payload is a oneof holding at most one of TextMsg,
 * PicMessage or CommonMessage, alongside a Type enum value and a UTF-8 notice string. Incoming
 * bytes are decoded by PARSER, which runs the stream constructor tag by tag. Outgoing bytes come
 * from writeTo and getSerializedSize, which skip zero and empty values. The nested Builder keeps
 * the same fields in mutable form, can expose a live sub-builder for whichever oneof member is
 * set, and copies everything into a new message in buildPartial. The schema descriptor and
 * reflection table come from MessageProto.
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
 * Protobuf type {@code ChatRoomMsg}
 */
public final class ChatRoomMsg extends
        GeneratedMessageV3 implements
        ChatRoomMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use ChatRoomMsg.newBuilder() to construct.
    public ChatRoomMsg(GeneratedMessageV3.Builder<?> builder) {
        // This constructor does not run the field defaults of the no-argument constructor, so
        // notice_ starts as null here. buildPartial assigns type_, notice_, msgCase_ and, when a
        // case is set, msg_ right after calling it.
        super(builder);
    }

    /**
     * These defaults match the proto3 zero values: type 0 (TEXT) and an empty notice. The default
     * instance is built here, and the stream constructor starts here so that fields absent from
     * the input keep these values.
     */
    public ChatRoomMsg() {
        type_ = 0;
        notice_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields read from the wire whose numbers this type does not know. writeTo re-emits
        // them, so a message that passes through this code keeps data added to the schema
        // elsewhere.
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream by reading tags until end of input or an end-group tag.
     * Each tag is the field number shifted left by three, OR-ed with the wire type.
     */
    public ChatRoomMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is rejected before any bytes are read, so a null registry fails fast
        // instead of partway through a nested message.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which the case 0 branch below
                // uses to end the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, a length-delimited value: (1 << 3) | 2 =
                    // 10.
                    case 10: {
                        TextMsg.Builder subBuilder = null;
                        // When field 1 already holds a value from earlier in the same input, the
                        // new copy is merged into it rather than replacing it. This is the
                        // protobuf rule for a repeated occurrence of a singular message field.
                        if (msgCase_ == 1) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(TextMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // The case is recorded only after the read succeeds. If a different oneof
                        // member was read earlier, subBuilder stayed null above, so that earlier
                        // value is simply replaced. The last member on the wire wins.
                        msgCase_ = 1;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The merge-or-replace
                    // handling matches field 1.
                    case 18: {
                        PicMessage.PicMessageBuilder subBuilder = null;
                        if (msgCase_ == 2) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 2;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. Like the other two
                    // members, it sets msgCase_ so that only this member stays visible.
                    case 26: {
                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 3) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CommonMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 3;
                        break;
                    }
                    // Tag 32 is field 4 as a varint: (4 << 3) | 0 = 32. The raw number is stored
                    // without checking it against Type, so a value such as 7 is kept and later
                    // read back through getType as UNRECOGNIZED.
                    case 32: {
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    // Tag 42 is field 5, length-delimited: (5 << 3) | 2 = 42.
                    // readStringRequireUtf8 throws InvalidProtocolBufferException when the bytes
                    // are not valid UTF-8.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        notice_ = s;
                        break;
                    }
                    default: {
                        // Any other tag is stored in unknownFields. A false return means an
                        // end-group tag was reached, which also ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers such as
            // Builder.mergeFrom can still recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that every failure leaves this constructor as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partial message handed out
            // through an exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The message schema is held by MessageProto. Type.getDescriptor and the accessor table
        // below both depend on it.
        return MessageProto.notifyMessageDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The reflection table binds schema fields to this class and Builder. It is set up on
        // first use and reused after that.
        return MessageProto.notifyMessageTable
                .ensureFieldAccessorsInitialized(
                        ChatRoomMsg.class, Builder.class);
    }

    /**
     * Protobuf enum {@code ChatRoomMsg.MsgCase}
     */
    public enum MsgCase
            implements Internal.EnumLite {
        /**
         * Each constant's number equals the field number of the oneof member it names.
         * MSG_NOT_SET(0) means msg_ holds nothing.
         */
        TEXTMSG(1),
        PICMESSAGE(2),
        COMMONMESSAGE(3),
        MSG_NOT_SET(0);
        public final int value;

        private MsgCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 to 3 map to a case. Any other number returns null, which getMsgCase passes
         * straight to its caller.
         */
        public static MsgCase forNumber(int value) {
            switch (value) {
                case 1:
                    return TEXTMSG;
                case 2:
                    return PICMESSAGE;
                case 3:
                    return COMMONMESSAGE;
                case 0:
                    return MSG_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * These field numbers feed hashCode and name the tags the stream constructor switches on. For
     * example, field 4 appears as tag 32.
     */
    public static final int TEXTMSG_FIELD_NUMBER = 1;

    public static final int PICMESSAGE_FIELD_NUMBER = 2;

    public static final int COMMONMESSAGE_FIELD_NUMBER = 3;

    public static final int TYPE_FIELD_NUMBER = 4;

    /**
     * Protobuf enum {@code ChatRoomMsg.Type}
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <code>TEXT = 0;</code>
         */
        TEXT(0),
        /**
         * <code>PIC = 1;</code>
         */
        PIC(1),
        /**
         * <code>COMMON = 2;</code>
         */
        COMMON(2),
        /**
         * UNRECOGNIZED stands in Java for any wire number outside 0 to 2. Its -1 is never written
         * out, because getNumber refuses it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>TEXT = 0;</code>
         */
        public static final int TEXT_VALUE = 0;
        /**
         * <code>PIC = 1;</code>
         */
        public static final int PIC_VALUE = 1;
        /**
         * <code>COMMON = 2;</code>
         */
        public static final int COMMON_VALUE = 2;


        @Override
        public final int getNumber() {
            // Asking UNRECOGNIZED for its number throws. So setType(Type.UNRECOGNIZED) fails,
            // while setTypeValue accepts any raw int.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Numbers outside 0 to 2 return null. Both getType methods turn that null into
            // UNRECOGNIZED.
            switch (value) {
                case 0:
                    return TEXT;
                case 1:
                    return PIC;
                case 2:
                    return COMMON;
                default:
                    return null;
            }
        }


        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return VALUE_MAP;
        }

        /**
         * This map lets protobuf's enum handling look constants up by number, and it gives the
         * same null result as forNumber for unknown numbers.
         */
        public static final Internal.EnumLiteMap<
                Type> VALUE_MAP =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };


        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // The lookup by ordinal relies on the descriptor listing its values in the same order
            // as the constants here: TEXT, PIC, COMMON.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }


        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is taken as the first enum type declared inside the message descriptor, at
            // index 0.
            return ChatRoomMsg.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * The constant array is cached once, so valueOf(desc) can index it without copying
         * values() on each call.
         */
        public static final Type[] VALUES = values();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor from a different enum is rejected, so its index cannot be mistaken for
            // a position in VALUES.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value the descriptor does not know, which maps to
            // UNRECOGNIZED.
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
     * msgCase_ tells how to read msg_: at 1, 2 or 3 msg_ holds a TextMsg, PicMessage or
     * CommonMessage, and at 0 it holds nothing. Every getter checks msgCase_ before casting msg_.
     */
    public int msgCase_ = 0;
    public Object msg_;
    /**
     * type_ keeps the raw wire number, even one that matches no Type constant, so such numbers
     * survive being parsed and written again.
     */
    public int type_;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters swap in whichever form was last
     * asked for, and volatile makes that cached form visible to other threads.
     */
    public volatile Object notice_;

    @Override
    public MsgCase
    getMsgCase() {
        // A null result is possible only when msgCase_ is outside 0 to 3.
        return MsgCase.forNumber(
                msgCase_);
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads go through PARSER, so all of them decode
     * through the stream constructor.
     */
    public static ChatRoomMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatRoomMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatRoomMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatRoomMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatRoomMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatRoomMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatRoomMsg parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream forms use parseWithIOException, which lets I/O
        // errors reach the caller as IOException instead of wrapped parse errors.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatRoomMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChatRoomMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited forms first read a varint length prefix and then decode exactly that many
        // bytes, so several messages can be read in turn from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ChatRoomMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChatRoomMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatRoomMsg parseFrom(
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
        // Starting from the default instance gives an empty Builder, because toBuilder skips the
        // merge for that instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ChatRoomMsg prototype) {
        // The prototype is merged in, so only its non-default scalars, its set oneof member and
        // its unknown fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has only zero values, so a fresh Builder is the same as merging it,
        // and the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder with a parent reports its changes upward, so an enclosing builder knows when
        // its child has changed.
        return new Builder(parent);
    }


    /**
     * Protobuf type {@code ChatRoomMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ChatRoomMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.notifyMessageDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Builder shares the same descriptor and reflection table as the message, so setField
            // and clearField act on the same schema.
            return MessageProto.notifyMessageTable
                    .ensureFieldAccessorsInitialized(
                            ChatRoomMsg.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            // The parent link is passed to the base class, which uses it to report changes to an
            // enclosing builder.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to its proto3 default and empties the oneof. The sub-builder
            // fields are left as they are.
            super.clear();
            type_ = 0;

            notice_ = "";

            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.notifyMessageDescriptor;
        }

        @Override
        public ChatRoomMsg getDefaultInstanceForType() {
            return ChatRoomMsg.getDefaultInstance();
        }

        @Override
        public ChatRoomMsg build() {
            // isInitialized on this message always ends up true, so build never throws here and
            // returns the same result as buildPartial.
            ChatRoomMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChatRoomMsg buildPartial() {
            // When a sub-builder exists for the set case, its built value is copied. Otherwise the
            // stored msg_ is copied. Only the branch matching msgCase_ runs.
            ChatRoomMsg result = new ChatRoomMsg(this);
            if (msgCase_ == 1) {
                if (textMsgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = textMsgBuilder_.build();
                }
            }
            if (msgCase_ == 2) {
                if (picMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = picMessageBuilder_.build();
                }
            }
            if (msgCase_ == 3) {
                if (commonMessageBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = commonMessageBuilder_.build();
                }
            }
            // The scalars are copied as stored. notice_ may be a String or a ByteString, and
            // either form is valid in the message.
            result.type_ = type_;
            result.notice_ = notice_;
            result.msgCase_ = msgCase_;
            // onBuilt marks this builder as clean, so a later change is reported again to any
            // parent builder.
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
            // Only another ChatRoomMsg takes the typed path below. Any other message is merged
            // field by field through reflection in the base class.
            if (other instanceof ChatRoomMsg) {
                return mergeFrom((ChatRoomMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ChatRoomMsg other) {
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == ChatRoomMsg.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: a zero type or an empty notice in other counts as unset and does
            // not overwrite this builder. For example, merging type 0 onto type 2 keeps 2.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getNotice().isEmpty()) {
                notice_ = other.notice_;
                onChanged();
            }
            // A member set in other is merged into this builder's member of the same kind if there
            // is one. If this builder holds a different member, other's value replaces it.
            switch (other.getMsgCase()) {
                case TEXTMSG: {
                    mergeTextMsg(other.getTextMsg());
                    break;
                }
                case PICMESSAGE: {
                    mergePicMessage(other.getPicMessage());
                    break;
                }
                case COMMONMESSAGE: {
                    mergeCommonMessage(other.getCommonMessage());
                    break;
                }
                case MSG_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from other are added to this builder's own, so data kept from parsing
            // is carried forward.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The schema has no required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ChatRoomMsg parsedMessage = null;
            try {
                // Parses a complete message first and then merges it, so repeated fields keep
                // their merge rules.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure, the part that was read is still merged in the finally block
                // before the error is rethrown as an IOException.
                parsedMessage = (ChatRoomMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same pairing as in the message: msgCase_ decides which member msg_ or its sub-builder
         * represents.
         */
        public int msgCase_ = 0;
        public Object msg_;

        @Override
        public MsgCase
        getMsgCase() {
            return MsgCase.forNumber(
                    msgCase_);
        }

        public Builder clearMsg() {
            // Only the case and msg_ are reset. Any sub-builders stay in place, but every getter
            // checks msgCase_ first, so their contents are no longer read.
            msgCase_ = 0;
            msg_ = null;
            onChanged();
            return this;
        }


        /**
         * Stays null until getTextMsgBuilder is first called. Once it exists, it owns the textMsg
         * value and msg_ is left null for that case.
         */
        public
        SingleFieldBuilderV3<
                TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         *
         * @return Whether the textMsg field is set.
         */
        @Override
        public boolean hasTextMsg() {
            return msgCase_ == 1;
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         *
         * @return The textMsg.
         */
        @Override
        public TextMsg getTextMsg() {
            // The value comes from the sub-builder if one exists, otherwise from msg_. The default
            // instance is returned when another member or none is set.
            if (textMsgBuilder_ == null) {
                if (msgCase_ == 1) {
                    return (TextMsg) msg_;
                }
                return TextMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 1) {
                    return textMsgBuilder_.getMessage();
                }
                return TextMsg.getDefaultInstance();
            }
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        public Builder setTextMsg(TextMsg value) {
            // Without a sub-builder, null is rejected here and the value is stored directly. With
            // one, the value goes into the sub-builder. Either way, the oneof switches to field 1.
            if (textMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                textMsgBuilder_.setMessage(value);
            }
            msgCase_ = 1;
            return this;
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        public Builder setTextMsg(
                TextMsg.Builder builderForValue) {
            if (textMsgBuilder_ == null) {
                // The passed builder is built at once, so later changes to builderForValue do not
                // reach this message.
                msg_ = builderForValue.build();
                onChanged();
            } else {
                textMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 1;
            return this;
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        public Builder mergeTextMsg(TextMsg value) {
            if (textMsgBuilder_ == null) {
                // A real merge happens only when field 1 already holds a value other than the
                // default instance. Merging into the default would give the same result as taking
                // the value, so that case just assigns it.
                if (msgCase_ == 1 &&
                        msg_ != TextMsg.getDefaultInstance()) {
                    msg_ = TextMsg.newBuilder((TextMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                // With a sub-builder, the value is merged only if field 1 is the current case.
                // Otherwise it replaces the sub-builder's leftover content from an earlier use.
                if (msgCase_ == 1) {
                    textMsgBuilder_.mergeFrom(value);
                } else {
                    textMsgBuilder_.setMessage(value);
                }
            }
            msgCase_ = 1;
            return this;
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        public Builder clearTextMsg() {
            // Clearing does nothing when another member is set, so it never wipes an unrelated
            // oneof value.
            if (textMsgBuilder_ == null) {
                if (msgCase_ == 1) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 1) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // The sub-builder is cleared even when field 1 is not the current case, which
                // empties any leftover content.
                textMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        public TextMsg.Builder getTextMsgBuilder() {
            // Calling this makes textMsg the set member, moving any other member out. It returns a
            // live builder whose changes are reported to this Builder.
            return getTextMsgFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        @Override
        public TextMsgOrBuilder getTextMsgOrBuilder() {
            // Returns the live builder view while editing is under way, and the stored immutable
            // value otherwise.
            if ((msgCase_ == 1) && (textMsgBuilder_ != null)) {
                return textMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 1) {
                    return (TextMsg) msg_;
                }
                return TextMsg.getDefaultInstance();
            }
        }

        /**
         * <pre>
         *文本消息
         * </pre>
         *
         * <code>.TextMsg textMsg = 1;</code>
         */
        private
        SingleFieldBuilderV3<
                TextMsg, TextMsg.Builder, TextMsgOrBuilder>
        getTextMsgFieldBuilder() {
            // On first use the sub-builder starts from the current value, or from the default
            // instance if another member was set. After that, this Builder reaches the value only
            // through the sub-builder.
            if (textMsgBuilder_ == null) {
                if (!(msgCase_ == 1)) {
                    msg_ = TextMsg.getDefaultInstance();
                }
                textMsgBuilder_ = new SingleFieldBuilderV3<
                        TextMsg, TextMsg.Builder, TextMsgOrBuilder>(
                        (TextMsg) msg_,
                        getParentForChildren(),
                        isClean());
                // msg_ is cleared because the sub-builder now holds the value. getTextMsg and
                // buildPartial read it from there.
                msg_ = null;
            }
            msgCase_ = 1;
            onChanged();
            return textMsgBuilder_;
        }

        /**
         * Follows the same scheme as textMsgBuilder_, but for field 2 and msgCase_ 2.
         */
        public
        SingleFieldBuilderV3<
                PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> picMessageBuilder_;

        /**
         * <code>.PicMessage picMessage = 2;</code>
         *
         * @return Whether the picMessage field is set.
         */
        @Override
        public boolean hasPicMessage() {
            return msgCase_ == 2;
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         *
         * @return The picMessage.
         */
        @Override
        public PicMessage getPicMessage() {
            // Reads the sub-builder first and then msg_, giving the default instance unless case 2
            // is set.
            if (picMessageBuilder_ == null) {
                if (msgCase_ == 2) {
                    return (PicMessage) msg_;
                }
                return PicMessage.getDefaultInstance();
            } else {
                if (msgCase_ == 2) {
                    return picMessageBuilder_.getMessage();
                }
                return PicMessage.getDefaultInstance();
            }
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        public Builder setPicMessage(PicMessage value) {
            // Null is rejected only on the direct path. Setting this member moves any text or
            // common member out of the oneof.
            if (picMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                picMessageBuilder_.setMessage(value);
            }
            msgCase_ = 2;
            return this;
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        public Builder setPicMessage(
                PicMessage.PicMessageBuilder builderForValue) {
            if (picMessageBuilder_ == null) {
                // Builds a snapshot of builderForValue, so later edits to it are not seen here.
                msg_ = builderForValue.build();
                onChanged();
            } else {
                picMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 2;
            return this;
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        public Builder mergePicMessage(PicMessage value) {
            if (picMessageBuilder_ == null) {
                // Merges into an existing non-default value and otherwise takes the given value as
                // it is, as mergeTextMsg does for field 1.
                if (msgCase_ == 2 &&
                        msg_ != PicMessage.getDefaultInstance()) {
                    msg_ = PicMessage.newBuilder((PicMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 2) {
                    picMessageBuilder_.mergeFrom(value);
                } else {
                    picMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 2;
            return this;
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        public Builder clearPicMessage() {
            // Acts only when case 2 is set, apart from always clearing an existing sub-builder's
            // content.
            if (picMessageBuilder_ == null) {
                if (msgCase_ == 2) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 2) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                picMessageBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        public PicMessage.PicMessageBuilder getPicMessageBuilder() {
            // Switches the oneof to field 2 and hands out a live sub-builder.
            return getPicMessageFieldBuilder().getBuilder();
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        @Override
        public PicMessageOrBuilder getPicMessageOrBuilder() {
            // The live view is used only when case 2 is set and a sub-builder exists.
            if ((msgCase_ == 2) && (picMessageBuilder_ != null)) {
                return picMessageBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 2) {
                    return (PicMessage) msg_;
                }
                return PicMessage.getDefaultInstance();
            }
        }

        /**
         * <code>.PicMessage picMessage = 2;</code>
         */
        private
        SingleFieldBuilderV3<
                PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder>
        getPicMessageFieldBuilder() {
            // The sub-builder is seeded from msg_ or from the default instance, then takes
            // ownership of the value, and msg_ is set to null.
            if (picMessageBuilder_ == null) {
                if (!(msgCase_ == 2)) {
                    msg_ = PicMessage.getDefaultInstance();
                }
                picMessageBuilder_ = new SingleFieldBuilderV3<
                        PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder>(
                        (PicMessage) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 2;
            onChanged();
            return picMessageBuilder_;
        }

        /**
         * Follows the same scheme as the other sub-builders, for field 3 and msgCase_ 3.
         */
        public
        SingleFieldBuilderV3<
                CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_;

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         *
         * @return Whether the commonMessage field is set.
         */
        @Override
        public boolean hasCommonMessage() {
            return msgCase_ == 3;
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         *
         * @return The commonMessage.
         */
        @Override
        public CommonMessage getCommonMessage() {
            // Returns the default instance when field 3 is not the set member.
            if (commonMessageBuilder_ == null) {
                if (msgCase_ == 3) {
                    return (CommonMessage) msg_;
                }
                return CommonMessage.getDefaultInstance();
            } else {
                if (msgCase_ == 3) {
                    return commonMessageBuilder_.getMessage();
                }
                return CommonMessage.getDefaultInstance();
            }
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        public Builder setCommonMessage(CommonMessage value) {
            // Replaces whichever member was set before, making field 3 the current case.
            if (commonMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                commonMessageBuilder_.setMessage(value);
            }
            msgCase_ = 3;
            return this;
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        public Builder setCommonMessage(
                CommonMessage.Builder builderForValue) {
            if (commonMessageBuilder_ == null) {
                // The builder argument is built right away, so later edits to it are not seen.
                msg_ = builderForValue.build();
                onChanged();
            } else {
                commonMessageBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 3;
            return this;
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        public Builder mergeCommonMessage(CommonMessage value) {
            if (commonMessageBuilder_ == null) {
                // A real merge happens only into a non-default existing value. Otherwise the value
                // is assigned directly.
                if (msgCase_ == 3 &&
                        msg_ != CommonMessage.getDefaultInstance()) {
                    msg_ = CommonMessage.newBuilder((CommonMessage) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 3) {
                    commonMessageBuilder_.mergeFrom(value);
                } else {
                    commonMessageBuilder_.setMessage(value);
                }
            }
            msgCase_ = 3;
            return this;
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        public Builder clearCommonMessage() {
            // Leaves other oneof members alone, and with a sub-builder it still empties that
            // sub-builder.
            if (commonMessageBuilder_ == null) {
                if (msgCase_ == 3) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 3) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                commonMessageBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        public CommonMessage.Builder getCommonMessageBuilder() {
            // Forces field 3 to be the set member and returns its live sub-builder.
            return getCommonMessageFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        @Override
        public CommonMessageOrBuilder getCommonMessageOrBuilder() {
            // Falls back to the stored value or the default instance when no sub-builder exists.
            if ((msgCase_ == 3) && (commonMessageBuilder_ != null)) {
                return commonMessageBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 3) {
                    return (CommonMessage) msg_;
                }
                return CommonMessage.getDefaultInstance();
            }
        }

        /**
         * <pre>
         *通用的消息
         * </pre>
         *
         * <code>.CommonMessage commonMessage = 3;</code>
         */
        private
        SingleFieldBuilderV3<
                CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>
        getCommonMessageFieldBuilder() {
            // Creating the sub-builder moves the value out of msg_, and case 3 is set even if the
            // value is only the default.
            if (commonMessageBuilder_ == null) {
                if (!(msgCase_ == 3)) {
                    msg_ = CommonMessage.getDefaultInstance();
                }
                commonMessageBuilder_ = new SingleFieldBuilderV3<
                        CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>(
                        (CommonMessage) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 3;
            onChanged();
            return commonMessageBuilder_;
        }

        /**
         * Raw wire number. 0 (TEXT) is the default and is left out when the message is written.
         */
        public int type_ = 0;

        /**
         * <code>.ChatRoomMsg.Type type = 4;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <code>.ChatRoomMsg.Type type = 4;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {

            // No range check is made. Any int is stored, and one outside 0 to 2 reads back through
            // getType as UNRECOGNIZED.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.ChatRoomMsg.Type type = 4;</code>
         *
         * @return The type.
         */
        @Override
        public Type getType() {
            @SuppressWarnings("deprecation")
            Type result = Type.valueOf(type_);
            // An unknown number gives UNRECOGNIZED instead of null, so callers always get a
            // constant.
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <code>.ChatRoomMsg.Type type = 4;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's number. UNRECOGNIZED throws from getNumber, so it cannot be
            // set this way.
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.ChatRoomMsg.Type type = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {

            // Resets to 0, which is TEXT and the default, so type is again left out on the wire.
            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString. Each getter converts it and keeps the converted form for
         * the next call.
         */
        public Object notice_ = "";

        /**
         * <code>string notice = 5;</code>
         *
         * @return The notice.
         */
        @Override
        public String getNotice() {
            Object ref = notice_;
            // A ByteString is decoded once and the String is cached back, so repeated getNotice
            // calls do not decode again.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                notice_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string notice = 5;</code>
         *
         * @return The bytes for notice.
         */
        @Override
        public ByteString
        getNoticeBytes() {
            Object ref = notice_;
            // A String is encoded once to UTF-8 and the bytes are cached, so the serializing paths
            // reuse them.
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                notice_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string notice = 5;</code>
         *
         * @param value The notice to set.
         * @return This builder for chaining.
         */
        public Builder setNotice(
                String value) {
            // Null is rejected. An empty string is allowed and means the notice is unset under
            // proto3 rules.
            if (value == null) {
                throw new NullPointerException();
            }

            notice_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string notice = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNotice() {

            // The default instance's notice is the empty string, so clearing leaves nothing to
            // write for field 5.
            notice_ = ChatRoomMsg.getDefaultInstance().getNotice();
            onChanged();
            return this;
        }

        /**
         * <code>string notice = 5;</code>
         *
         * @param value The bytes for notice to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are refused here, so getNotice can always decode what
            // this setter stores.
            checkByteStringIsUtf8(value);

            notice_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the setter, which matches the unknown-field handling of the
            // stream constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static final ChatRoomMsg DEFAULT_INSTANCE;

    static {
        // Built once with the no-argument constructor, so every field has its proto3 default.
        // newBuilder, toBuilder and mergeFrom compare against this instance by identity.
        DEFAULT_INSTANCE = new ChatRoomMsg();
    }

    public static final int NOTICE_FIELD_NUMBER = 5;
    /**
     * -1 means not yet checked. isInitialized stores 1 on its first call.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * <pre>
     *文本消息
     * </pre>
     *
     * <code>.TextMsg textMsg = 1;</code>
     *
     * @return Whether the textMsg field is set.
     */
    @Override
    public boolean hasTextMsg() {
        return msgCase_ == 1;
    }

    /**
     * <pre>
     *文本消息
     * </pre>
     *
     * <code>.TextMsg textMsg = 1;</code>
     *
     * @return The textMsg.
     */
    @Override
    public TextMsg getTextMsg() {
        // The message is immutable, so the stored value is returned directly. The default instance
        // stands in when another case is set.
        if (msgCase_ == 1) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * <pre>
     *文本消息
     * </pre>
     *
     * <code>.TextMsg textMsg = 1;</code>
     */
    @Override
    public TextMsgOrBuilder getTextMsgOrBuilder() {
        // There is no builder inside a built message, so the or-builder view is the stored value
        // itself.
        if (msgCase_ == 1) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * <code>.PicMessage picMessage = 2;</code>
     *
     * @return Whether the picMessage field is set.
     */
    @Override
    public boolean hasPicMessage() {
        return msgCase_ == 2;
    }

    /**
     * <code>.PicMessage picMessage = 2;</code>
     *
     * @return The picMessage.
     */
    @Override
    public PicMessage getPicMessage() {
        // The cast is safe only because msgCase_ 2 is set exactly when msg_ holds a PicMessage.
        if (msgCase_ == 2) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    /**
     * <code>.PicMessage picMessage = 2;</code>
     */
    @Override
    public PicMessageOrBuilder getPicMessageOrBuilder() {
        // Returns the same object as getPicMessage, since a built message has no live builder.
        if (msgCase_ == 2) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    /**
     * <pre>
     *通用的消息
     * </pre>
     *
     * <code>.CommonMessage commonMessage = 3;</code>
     *
     * @return Whether the commonMessage field is set.
     */
    @Override
    public boolean hasCommonMessage() {
        return msgCase_ == 3;
    }

    /**
     * <pre>
     *通用的消息
     * </pre>
     *
     * <code>.CommonMessage commonMessage = 3;</code>
     *
     * @return The commonMessage.
     */
    @Override
    public CommonMessage getCommonMessage() {
        // Returns the default instance, never null, when field 3 is not the set member.
        if (msgCase_ == 3) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    /**
     * <pre>
     *通用的消息
     * </pre>
     *
     * <code>.CommonMessage commonMessage = 3;</code>
     */
    @Override
    public CommonMessageOrBuilder getCommonMessageOrBuilder() {
        // Same object as getCommonMessage, for the same reason as the other members.
        if (msgCase_ == 3) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    /**
     * <code>.ChatRoomMsg.Type type = 4;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        // Returns the raw number, including values that match no Type constant.
        return type_;
    }

    /**
     * <code>.ChatRoomMsg.Type type = 4;</code>
     *
     * @return The type.
     */
    @Override
    public Type getType() {
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        // Unknown numbers map to UNRECOGNIZED. getTypeValue still gives the real number.
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * <code>string notice = 5;</code>
     *
     * @return The notice.
     */
    @Override
    public String getNotice() {
        Object ref = notice_;
        // A parsed notice starts as the String from readStringRequireUtf8. A ByteString appears
        // only from setNoticeBytes or after getNoticeBytes, and it is decoded and cached here.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            notice_ = s;
            return s;
        }
    }

    /**
     * <code>string notice = 5;</code>
     *
     * @return The bytes for notice.
     */
    @Override
    public ByteString
    getNoticeBytes() {
        Object ref = notice_;
        // writeTo and getSerializedSize both call this, so after the first call the cached bytes
        // are reused instead of encoding again.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            notice_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when there is one. This type has no required fields, so the
        // first call stores 1 and returns true.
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
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order. At most one oneof branch matches, since
        // msgCase_ holds a single value.
        if (msgCase_ == 1) {
            output.writeMessage(1, (TextMsg) msg_);
        }
        if (msgCase_ == 2) {
            output.writeMessage(2, (PicMessage) msg_);
        }
        if (msgCase_ == 3) {
            output.writeMessage(3, (CommonMessage) msg_);
        }
        // Type.TEXT is 0, so the default type is not written. A reader that sees no field 4 falls
        // back to 0 anyway.
        if (type_ != Type.TEXT.getNumber()) {
            output.writeEnum(4, type_);
        }
        // An empty notice is skipped. The check also caches the UTF-8 bytes that writeString then
        // reads from notice_.
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, notice_);
        }
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached because a built message does not change. A value of -1 means it has
        // not been worked out yet.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field adds the size of its tag, length and body, matching exactly what
        // writeTo emits.
        if (msgCase_ == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (TextMsg) msg_);
        }
        if (msgCase_ == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (PicMessage) msg_);
        }
        if (msgCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (CommonMessage) msg_);
        }
        // The skip conditions match writeTo, so the computed size equals the bytes actually
        // written.
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, type_);
        }
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, notice_);
        }
        size += unknownFields.getSerializedSize();
        // Caching is sound because every field counted here is fixed once the message is built.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Same object means equal, with no field checks needed.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatRoomMsg)) {
            // For a non-ChatRoomMsg argument, the base class decides.
            return super.equals(obj);
        }
        ChatRoomMsg other = (ChatRoomMsg) obj;

        // type_ is compared as a raw int, so two messages with different unknown numbers are
        // unequal even though both read as UNRECOGNIZED.
        if (type_ != other.type_) return false;
        if (!getNotice()
                .equals(other.getNotice())) return false;
        // The cases must match before the member values are compared, so a TextMsg and a
        // PicMessage are never equal.
        if (!getMsgCase().equals(other.getMsgCase())) return false;
        switch (msgCase_) {
            case 1:
                if (!getTextMsg()
                        .equals(other.getTextMsg())) return false;
                break;
            case 2:
                if (!getPicMessage()
                        .equals(other.getPicMessage())) return false;
                break;
            case 3:
                if (!getCommonMessage()
                        .equals(other.getCommonMessage())) return false;
                break;
            case 0:
            default:
        }
        // Unknown fields count too, so two messages with the same known fields but different
        // unknown data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A hash that happens to come out as 0 is computed again on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starting from 41, each field first mixes in its number times 37 and then its value times
        // 53. For example, with type 1 and a running value h, the step gives 53 * (37 * h + 4) +
        // 1.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + NOTICE_FIELD_NUMBER;
        hash = (53 * hash) + getNotice().hashCode();
        // Only the set oneof member adds to the hash, through its field number and value, which
        // matches the member comparison in equals.
        switch (msgCase_) {
            case 1:
                hash = (37 * hash) + TEXTMSG_FIELD_NUMBER;
                hash = (53 * hash) + getTextMsg().hashCode();
                break;
            case 2:
                hash = (37 * hash) + PICMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPicMessage().hashCode();
                break;
            case 3:
                hash = (37 * hash) + COMMONMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getCommonMessage().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields are mixed in last with a factor of 29, so messages that differ only there
        // usually hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ChatRoomMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload reaches the stream constructor through this parser.
     */
    public static final Parser<ChatRoomMsg>
            PARSER = new AbstractParser<ChatRoomMsg>() {
        @Override
        public ChatRoomMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns a new message for each parse. A failure inside the constructor carries the
            // partial message on its exception.
            return new ChatRoomMsg(input, extensionRegistry);
        }
    };

    public static Parser<ChatRoomMsg> parser() {
        // The same shared parser instance is used for every call.
        return PARSER;
    }

    @Override
    public Parser<ChatRoomMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public ChatRoomMsg getDefaultInstanceForType() {
        // Gives the same instance as getDefaultInstance, for code that only holds a message
        // reference.
        return DEFAULT_INSTANCE;
    }
}
