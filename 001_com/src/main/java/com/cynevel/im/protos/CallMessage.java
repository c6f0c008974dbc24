/*
 * Defines an immutable protocol-buffer message for a call event with three fields: a Type value
 * (field 1), a CallType value (field 2) and an optional nested VoiceChatMessage (field 4). A
 * Builder collects the values, keeping the nested message either as a plain value or inside a
 * lazily created SingleFieldBuilderV3, and buildPartial copies them into a new CallMessage.
 * Reading goes from the static parse methods through PARSER into the stream constructor, which
 * consumes tags until the input ends and keeps unrecognised fields. Writing and size measurement
 * both skip fields that hold their zero default, so the two must stay in step. Descriptors and the
 * reflection accessor table are taken from MessageProto.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;

import app.message.MessageProto;

import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the enum fields as raw ints, so numbers outside the declared constants survive a parse and
 * a re-serialisation unchanged.
 */
public final class CallMessage extends GeneratedMessageV3 implements CallMessageOrBuilder {
    /**
     * Shared empty message. toBuilder and mergeFrom(CallMessage) test for it by identity to take a
     * fast path, and the getters fall back to VoiceChatMessage's own default instance in the same
     * way.
     */
    public static final CallMessage DEFAULT_INSTANCE = new CallMessage();
    /**
     * The wire tags follow from these numbers as (field << 3) | wireType: field 1 as a varint
     * gives 8, field 2 gives 16, and field 4 as a length-delimited message gives 4 << 3 | 2 = 34.
     * These are the constants tested in the stream constructor.
     */
    public static final int CALLTYPE_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int VOICECHATMESSAGE_FIELD_NUMBER = 4;
    /**
     * Delegates to the stream constructor. Being a partial parse, it does not check
     * initialisation; the AbstractParser parseFrom methods add that check and the buffer handling.
     */
    public static final Parser<CallMessage> PARSER = new com.google.protobuf.AbstractParser<CallMessage>() {
        @Override
        public CallMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new CallMessage(codedInputStream, extensionRegistryLite);
        }
    };
    public static final long serialVersionUID = 0;
    /**
     * Raw wire number, so an unknown value such as 9 is kept as is; getCallType maps it to
     * UNRECOGNIZED.
     */
    public int callType_;
    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialised, 0 means not initialised.
     * Only -1 and 1 are ever assigned here.
     */
    public byte memoizedIsInitialized;
    public int type_;
    /**
     * Null means the field is absent. hasVoiceChatMessage, writeTo and getSerializedSize all key
     * on this, while getVoiceChatMessage substitutes the default instance.
     */
    public VoiceChatMessage voiceChatMessage_;

    public enum CallType implements ProtocolMessageEnum {
        CallUp(0),
        Call_No_Res(1),
        Call_Reject(2),
        Call_Cancel(3),
        Call_Busy(4),
        /**
         * Stands for any wire number without a declared constant. getNumber refuses it, so it can
         * be read from a message but cannot be written back through setCallType.
         */
        UNRECOGNIZED(-1);
        
        public static final int CallUp_VALUE = 0;
        public static final int Call_Busy_VALUE = 4;
        public static final int Call_Cancel_VALUE = 3;
        public static final int Call_No_Res_VALUE = 1;
        public static final int Call_Reject_VALUE = 2;
        /**
         * Lookup used by the protobuf runtime to turn wire numbers into constants. It returns null
         * for unknown numbers, just as forNumber does.
         */
        public static final Internal.EnumLiteMap<CallType> internalValueMap = new Internal.EnumLiteMap<CallType>() {
            @Override
            public CallType findValueByNumber(int i) {
                return CallType.forNumber(i);
            }
        };
        /**
         * Cached once because valueOf(descriptor) indexes it by descriptor position. The declared
         * constants come first in the same order as the descriptor, and UNRECOGNIZED is last.
         */
        public static final CallType[] VALUES = values();
        public final int value;

        private CallType(int i) {
            this.value = i;
        }

        /**
         * Maps 0 to 4 onto the declared constants and any other number to null, e.g. 7 or -1 yield
         * null. The getters then replace null with UNRECOGNIZED.
         */
        public static CallType forNumber(int i) {
            if (i == 0) {
                return CallUp;
            }
            if (i == 1) {
                return Call_No_Res;
            }
            if (i == 2) {
                return Call_Reject;
            }
            if (i == 3) {
                return Call_Cancel;
            }
            if (i != 4) {
                return null;
            }
            return Call_Busy;
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
            // CallType is the second enum in the message descriptor (index 1) and Type the first
            // (index 0). Reordering the enums in the schema would change which descriptor each one
            // receives.
            return (com.google.protobuf.Descriptors.EnumDescriptor) CallMessage.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<CallType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static CallType valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Rejects descriptors belonging to another enum. An index of -1 marks a value the runtime
         * could not match, which becomes UNRECOGNIZED.
         */
        public static CallType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor descriptor) {
            if (descriptor.getType() == getDescriptor()) {
                return descriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[descriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (com.google.protobuf.Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Mutable counterpart of CallMessage. The nested message lives in voiceChatMessage_ until
     * getVoiceChatMessageFieldBuilder is first called; from then on voiceChatMessageBuilder_ owns
     * it and voiceChatMessage_ stays null.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements CallMessageOrBuilder {
        public int callType_;
        public int type_;
        public SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;
        public VoiceChatMessage voiceChatMessage_;

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return MessageProto.callDescriptor;
        }

        /**
         * Creates the field builder on first use, seeded with the current nested value or the
         * default instance. It then clears voiceChatMessage_ so there is a single source of truth.
         * isClean tells the field builder whether parent change notifications are needed yet.
         */
        private SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> getVoiceChatMessageFieldBuilder() {
            if (this.voiceChatMessageBuilder_ == null) {
                this.voiceChatMessageBuilder_ = new SingleFieldBuilderV3<>(getVoiceChatMessage(), getParentForChildren(), isClean());
                this.voiceChatMessage_ = null;
            }
            return this.voiceChatMessageBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * buildPartial does the work. Since memoizedIsInitialized is only ever set to -1 or 1,
         * isInitialized returns true and the exception branch is not reached by these fields.
         */
        @Override
        public CallMessage build() {
            CallMessage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public CallMessage buildPartial() {
            // The builder is passed to the superclass constructor, which carries its unknown
            // fields over before the declared fields are copied. In builder mode the nested
            // message is built from the field builder rather than read from voiceChatMessage_.
            CallMessage callMessage = new CallMessage(this);
            callMessage.type_ = this.type_;
            callMessage.callType_ = this.callType_;
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                callMessage.voiceChatMessage_ = this.voiceChatMessage_;
            } else {
                callMessage.voiceChatMessage_ = fieldBuilder.build();
            }
            onBuilt();
            return callMessage;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.type_ = 0;
            this.callType_ = 0;
            if (this.voiceChatMessageBuilder_ == null) {
                this.voiceChatMessage_ = null;
            } else {
                this.voiceChatMessage_ = null;
                this.voiceChatMessageBuilder_ = null;
            }
            return this;
        }

        public Builder clearCallType() {
            this.callType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(com.google.protobuf.Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        public Builder clearType() {
            this.type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Both branches leave the field absent. When a field builder existed, it is dropped
         * entirely, so a later getVoiceChatMessageBuilder starts again from the default instance.
         */
        public Builder clearVoiceChatMessage() {
            if (this.voiceChatMessageBuilder_ == null) {
                this.voiceChatMessage_ = null;
                onChanged();
            } else {
                this.voiceChatMessage_ = null;
                this.voiceChatMessageBuilder_ = null;
            }
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public CallType getCallType() {
            CallType valueOf = CallType.valueOf(this.callType_);
            return valueOf == null ? CallType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getCallTypeValue() {
            return this.callType_;
        }

        @Override
        public CallMessage getDefaultInstanceForType() {
            return CallMessage.getDefaultInstance();
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.callDescriptor;
        }

        @Override
        public Type getType() {
            Type valueOf = Type.valueOf(this.type_);
            return valueOf == null ? Type.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                VoiceChatMessage voiceChatMessage = this.voiceChatMessage_;
                return voiceChatMessage == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage;
            }
            return fieldBuilder.getMessage();
        }

        /**
         * Switches the field to builder mode. Because voiceChatMessageBuilder_ is then non-null,
         * hasVoiceChatMessage reports true even if nothing is set on the returned builder.
         */
        public com.cynevel.im.protos.VoiceChatMessage.Builder getVoiceChatMessageBuilder() {
            onChanged();
            return (com.cynevel.im.protos.VoiceChatMessage.Builder) getVoiceChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilder();
            }
            VoiceChatMessage voiceChatMessage = this.voiceChatMessage_;
            return voiceChatMessage == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage;
        }

        @Override
        public boolean hasVoiceChatMessage() {
            // In builder mode this is true whenever the field builder exists, whatever it holds.
            return (this.voiceChatMessageBuilder_ == null && this.voiceChatMessage_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the reflective getters and setters to this class and Builder on first use;
            // later calls reuse the bound table.
            return MessageProto.callTable.ensureFieldAccessorsInitialized(CallMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            CallMessage unfinished = null;
            CallMessage parsed;
            try {
                try {
                    parsed = CallMessage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (CallMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            if (message instanceof CallMessage) {
                return mergeFrom((CallMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * With no existing value the argument is stored as is. Otherwise the two are merged field
         * by field into a new instance: set fields of the argument overwrite, and unset ones keep
         * the existing values. In builder mode the field builder performs the same merge.
         */
        public Builder mergeVoiceChatMessage(VoiceChatMessage voiceChatMessage) {
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                VoiceChatMessage current = this.voiceChatMessage_;
                if (current != null) {
                    this.voiceChatMessage_ = VoiceChatMessage.newBuilder(current).mergeFrom(voiceChatMessage).buildPartial();
                } else {
                    this.voiceChatMessage_ = voiceChatMessage;
                }
                onChanged();
            } else {
                fieldBuilder.mergeFrom(voiceChatMessage);
            }
            return this;
        }

        /**
         * A null argument raises NullPointerException through throw null. Passing UNRECOGNIZED
         * fails in getNumber with IllegalArgumentException before anything changes.
         */
        public Builder setCallType(CallType callType) {
            if (callType != null) {
                this.callType_ = callType.getNumber();
                onChanged();
                return this;
            }
            throw null;
        }

        /**
         * Accepts any int without validation, so wire numbers unknown to this enum can be set and
         * will be written out unchanged.
         */
        public Builder setCallTypeValue(int i) {
            this.callType_ = i;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(com.google.protobuf.Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(com.google.protobuf.Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder setType(Type type) {
            if (type != null) {
                this.type_ = type.getNumber();
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setTypeValue(int i) {
            this.type_ = i;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * In direct mode a null argument throws NullPointerException and leaves the field as it
         * was. In builder mode the value is handed to the field builder.
         */
        public Builder setVoiceChatMessage(VoiceChatMessage voiceChatMessage) {
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                if (voiceChatMessage != null) {
                    this.voiceChatMessage_ = voiceChatMessage;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                fieldBuilder.setMessage(voiceChatMessage);
            }
            return this;
        }

        /**
         * Builds the given builder immediately, so later changes to that builder are not seen by
         * this message.
         */
        public Builder setVoiceChatMessage(com.cynevel.im.protos.VoiceChatMessage.Builder builder) {
            SingleFieldBuilderV3<VoiceChatMessage, com.cynevel.im.protos.VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder_;
            if (fieldBuilder == null) {
                this.voiceChatMessage_ = builder.build();
                onChanged();
            } else {
                fieldBuilder.setMessage(builder.build());
            }
            return this;
        }

        /**
         * Used when this builder is nested in a parent builder, so that changes here can notify
         * the parent.
         */
        public Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.type_ = 0;
            this.callType_ = 0;
            this.voiceChatMessage_ = null;
            maybeForceBuilderInitialization();
        }

        public Builder() {
            this.type_ = 0;
            this.callType_ = 0;
            this.voiceChatMessage_ = null;
            maybeForceBuilderInitialization();
        }

        /**
         * Only non-zero scalars overwrite, because zero is indistinguishable from unset. For
         * example, a builder with type_ 1 merged with a message whose type_ is 0 keeps 1. The
         * nested message is merged rather than replaced, and unknown fields are appended.
         */
        public Builder mergeFrom(CallMessage callMessage) {
            if (callMessage == CallMessage.getDefaultInstance()) {
                return this;
            }
            if (callMessage.type_ != 0) {
                setTypeValue(callMessage.getTypeValue());
            }
            if (callMessage.callType_ != 0) {
                setCallTypeValue(callMessage.getCallTypeValue());
            }
            if (callMessage.hasVoiceChatMessage()) {
                mergeVoiceChatMessage(callMessage.getVoiceChatMessage());
            }
            mergeUnknownFields(callMessage.unknownFields);
            onChanged();
            return this;
        }
    }

    /**
     * Holds the call's media kind and the switch, permit and refuse actions for video and audio,
     * as wire numbers 0 to 7, plus UNRECOGNIZED for anything else.
     */
    public enum Type implements ProtocolMessageEnum {
        Voice(0),
        Video(1),
        SwitchVideo(2),
        PermitVideo(3),
        RefuseVideo(4),
        SwitchAudio(5),
        PermitAudio(6),
        RefuseAudio(7),
        UNRECOGNIZED(-1);
        
        public static final int PermitAudio_VALUE = 6;
        public static final int PermitVideo_VALUE = 3;
        public static final int RefuseAudio_VALUE = 7;
        public static final int RefuseVideo_VALUE = 4;
        public static final int SwitchAudio_VALUE = 5;
        public static final int SwitchVideo_VALUE = 2;
        public static final int Video_VALUE = 1;
        public static final int Voice_VALUE = 0;
        public static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int i) {
                return Type.forNumber(i);
            }
        };
        public static final Type[] VALUES = values();
        public final int value;

        private Type(int i) {
            this.value = i;
        }

        /**
         * Any number outside 0 to 7 yields null, which getType converts to UNRECOGNIZED.
         */
        public static Type forNumber(int i) {
            switch (i) {
                case 0:
                    return Voice;
                case 1:
                    return Video;
                case 2:
                    return SwitchVideo;
                case 3:
                    return PermitVideo;
                case 4:
                    return RefuseVideo;
                case 5:
                    return SwitchAudio;
                case 6:
                    return PermitAudio;
                case 7:
                    return RefuseAudio;
                default:
                    return null;
            }
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
            return (com.google.protobuf.Descriptors.EnumDescriptor) CallMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static Type valueOf(int i) {
            return forNumber(i);
        }

        public static Type valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor descriptor) {
            if (descriptor.getType() == getDescriptor()) {
                return descriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[descriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (com.google.protobuf.Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * The same shared instance is returned each time and must not be changed.
     */
    public static CallMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return MessageProto.callDescriptor;
    }

    /**
     * toBuilder on the default instance takes its fast path and returns a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. This allows several messages
     * to be read one after another from one stream.
     */
    public static CallMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static CallMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<CallMessage> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CallMessage)) {
            return super.equals(obj);
        }
        CallMessage callMessage = (CallMessage) obj;
        boolean z = true;
        if (!(this.type_ == callMessage.type_) || this.callType_ != callMessage.callType_ || hasVoiceChatMessage() != callMessage.hasVoiceChatMessage()) {
            z = false;
        }
        if (z && hasVoiceChatMessage()) {
            z = z && getVoiceChatMessage().equals(callMessage.getVoiceChatMessage());
        }
        if (!z || !this.unknownFields.equals(callMessage.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public CallType getCallType() {
        CallType valueOf = CallType.valueOf(this.callType_);
        return valueOf == null ? CallType.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getCallTypeValue() {
        return this.callType_;
    }

    @Override
    public CallMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<CallMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int typeValue = this.type_;
        int size = 0;
        if (typeValue != Type.Voice.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        int callTypeValue = this.callType_;
        if (callTypeValue != CallType.CallUp.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.callType_);
        }
        if (this.voiceChatMessage_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getVoiceChatMessage());
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public Type getType() {
        Type valueOf = Type.valueOf(this.type_);
        return valueOf == null ? Type.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getTypeValue() {
        return this.type_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        VoiceChatMessage voiceChatMessage = this.voiceChatMessage_;
        return voiceChatMessage == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage;
    }

    @Override
    public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
        return getVoiceChatMessage();
    }

    @Override
    public boolean hasVoiceChatMessage() {
        return this.voiceChatMessage_ != null;
    }

    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        // Zero doubles as "not computed", so a message whose hash happened to be 0 would recompute
        // it on every call.
        if (memoized != 0) {
            return memoized;
        }
        // Mixes the descriptor hash with each field number (1, 2, 4) and its value using the
        // multipliers 37 and 53, and folds in the unknown fields with 29. The field-4 term is
        // added only when that field is present, matching equals.
        int hashCode = ((779 + getDescriptor().hashCode()) * 37) + 1;
        int typeHash = (((hashCode * 53) + this.type_) * 37) + 2;
        int fieldsHash = (typeHash * 53) + this.callType_;
        if (hasVoiceChatMessage()) {
            fieldsHash = (((fieldsHash * 37) + 4) * 53) + getVoiceChatMessage().hashCode();
        }
        int result = (fieldsHash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.callTable.ensureFieldAccessorsInitialized(CallMessage.class, Builder.class);
    }

    /**
     * The message has no required fields, so the check always ends in the cached true.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.type_ != Type.Voice.getNumber()) {
            codedOutputStream.writeEnum(1, this.type_);
        }
        if (this.callType_ != CallType.CallUp.getNumber()) {
            codedOutputStream.writeEnum(2, this.callType_);
        }
        if (this.voiceChatMessage_ != null) {
            codedOutputStream.writeMessage(4, getVoiceChatMessage());
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static CallMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static CallMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static Builder newBuilder(CallMessage callMessage) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(callMessage);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static CallMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    /**
     * Shares the empty-message shortcut with newBuilder; any other message is copied into a new
     * builder through mergeFrom.
     */
    @Override
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Starts at the zero defaults, with the nested message absent and the initialisation state
     * unknown.
     */
    public CallMessage() {
        this.memoizedIsInitialized = -1;
        this.type_ = 0;
        this.callType_ = 0;
    }

    public static CallMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static CallMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static CallMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static CallMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static CallMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static CallMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static CallMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Unknown fields come from the builder through the superclass. The declared fields are filled
     * in by buildPartial afterwards.
     */
    public CallMessage(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * A null registry raises NullPointerException before any byte is read. Each recognised tag
     * fills its field and loops. If a tag repeats, a later scalar overwrites an earlier one.
     */
    public CallMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistryLite == null) {
            throw null;
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    // tag 0 marks the end of the input
                    if (tag != 0) {
                        if (tag == 8) {
                            this.type_ = codedInputStream.readEnum();
                            continue;
                        }
                        if (tag == 16) {
                            this.callType_ = codedInputStream.readEnum();
                            continue;
                        }
                        if (tag == 34) {
                            // If field 4 was already read, the new occurrence is merged into the
                            // old one instead of replacing it. Two occurrences with different
                            // nested fields therefore combine into one message.
                            VoiceChatMessage.Builder builder = this.voiceChatMessage_ != null ? this.voiceChatMessage_.toBuilder() : null;
                            VoiceChatMessage voiceChatMessage = codedInputStream.readMessage(VoiceChatMessage.parser(), extensionRegistryLite);
                            this.voiceChatMessage_ = voiceChatMessage;
                            if (builder != null) {
                                builder.mergeFrom(voiceChatMessage);
                                this.voiceChatMessage_ = builder.buildPartial();
                            }
                            continue;
                        }
                        // Stores any other tag with its data in unknownFieldsBuilder so it is
                        // written back later. A false result ends the loop.
                        if (parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so Builder.mergeFrom can recover the
                    // fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped the same way, so callers see a single exception
                    // type carrying the unfinished message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Unknown fields are finalised even on failure, so the attached unfinished message
                // is complete enough to merge.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }
}
