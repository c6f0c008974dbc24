package com.cynevel.im.protos;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoomNofity extends GeneratedMessageV3 implements ChatRoomNofityOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    public int type_ = 0;
    public static final int NOFITY_TYPE_FIELD_NUMBER = 2;
    public int nofityType_ = 0;
    public static final int TO_FIELD_NUMBER = 3;
    public String to_ = "";
    public static final ChatRoomNofity defaultInstance = new ChatRoomNofity();
    public static final Parser<ChatRoomNofity> parserInstance = new AbstractParser<ChatRoomNofity>() {
        @Override
        public ChatRoomNofity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new ChatRoomNofity(input, registry);
        }
    };

    public ChatRoomNofity() {
    }

    public ChatRoomNofity(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ChatRoomNofity(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        type_ = input.readEnum();
                        break;
                    case 16:
                        nofityType_ = input.readInt32();
                        break;
                    case 26:
                        to_ = input.readStringRequireUtf8();
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static ChatRoomNofity getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.notifyTypeDescriptor;
    }

    public static Parser<ChatRoomNofity> parser() {
        return parserInstance;
    }

    public static ChatRoomNofity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static ChatRoomNofity parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ChatRoomNofity prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public Type getType() {
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    @Override
    public int getNofityType() {
        return nofityType_;
    }

    public String getTo() {
        return to_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (type_ != 0) {
            output.writeEnum(1, type_);
        }
        if (nofityType_ != 0) {
            output.writeInt32(2, nofityType_);
        }
        if (!to_.isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (type_ != 0) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (nofityType_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, nofityType_);
        }
        if (!to_.isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatRoomNofity)) {
            return super.equals(obj);
        }
        ChatRoomNofity other = (ChatRoomNofity) obj;
        return type_ == other.type_ && getNofityType() == other.getNofityType() && to_.equals(other.to_) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        return toByteString().hashCode();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ChatRoomNofity getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ChatRoomNofity> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.notifyTypeTable.ensureFieldAccessorsInitialized(ChatRoomNofity.class, Builder.class);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        return new Builder().mergeFrom(this);
    }

    public enum Type implements ProtocolMessageEnum {
        ALL(0),
        APPOINTED(1),
        OTHERS(2),
        ROOMOWNER(3),
        UNRECOGNIZED(-1);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return ALL;
                case 1:
                    return APPOINTED;
                case 2:
                    return OTHERS;
                case 3:
                    return ROOMOWNER;
                default:
                    return null;
            }
        }

        public static Type valueOf(int value) {
            return forNumber(value);
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return ChatRoomNofity.getDescriptor().getEnumTypes().get(0);
        }

        @Override
        public int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChatRoomNofityOrBuilder {
        public int type_ = 0;
        public int nofityType_ = 0;
        public String to_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.notifyTypeTable.ensureFieldAccessorsInitialized(ChatRoomNofity.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ChatRoomNofity getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            type_ = 0;
            nofityType_ = 0;
            to_ = "";
            return this;
        }

        @Override
        public ChatRoomNofity build() {
            return buildPartial();
        }

        @Override
        public ChatRoomNofity buildPartial() {
            ChatRoomNofity result = new ChatRoomNofity(this);
            result.type_ = type_;
            result.nofityType_ = nofityType_;
            result.to_ = to_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ChatRoomNofity) {
                return mergeFrom((ChatRoomNofity) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ChatRoomNofity other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.type_ != 0) {
                type_ = other.type_;
            }
            if (other.nofityType_ != 0) {
                nofityType_ = other.nofityType_;
            }
            if (!other.to_.isEmpty()) {
                to_ = other.to_;
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return mergeFrom(parserInstance.parsePartialFrom(input, registry));
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public int getTypeValue() {
            return type_;
        }

        @Override
        public Type getType() {
            Type result = Type.forNumber(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        public Builder setTypeValue(int value) {
            type_ = value;
            onChanged();
            return this;
        }

        public Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearType() {
            type_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getNofityType() {
            return nofityType_;
        }

        public Builder setNofityType(int value) {
            nofityType_ = value;
            onChanged();
            return this;
        }

        public Builder clearNofityType() {
            nofityType_ = 0;
            onChanged();
            return this;
        }

        public String getTo() {
            return to_;
        }

        public Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            to_ = value;
            onChanged();
            return this;
        }
    }
}
