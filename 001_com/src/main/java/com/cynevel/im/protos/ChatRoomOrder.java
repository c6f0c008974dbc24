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

public final class ChatRoomOrder extends GeneratedMessageV3 implements ChatRoomOrderOrBuilder {
    public static final int ORDER_TYPE_FIELD_NUMBER = 1;
    public int orderType_ = 0;
    public static final ChatRoomOrder defaultInstance = new ChatRoomOrder();
    public static final Parser<ChatRoomOrder> parserInstance = new AbstractParser<ChatRoomOrder>() {
        @Override
        public ChatRoomOrder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new ChatRoomOrder(input, registry);
        }
    };

    public ChatRoomOrder() {
    }

    public ChatRoomOrder(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ChatRoomOrder(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        orderType_ = input.readInt32();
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

    public static ChatRoomOrder getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.orderTypeDescriptor;
    }

    public static Parser<ChatRoomOrder> parser() {
        return parserInstance;
    }

    public static ChatRoomOrder parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static ChatRoomOrder parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ChatRoomOrder prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getOrderType() {
        return orderType_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (orderType_ != 0) {
            output.writeInt32(1, orderType_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (orderType_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, orderType_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatRoomOrder)) {
            return super.equals(obj);
        }
        ChatRoomOrder other = (ChatRoomOrder) obj;
        return getOrderType() == other.getOrderType() && unknownFields.equals(other.unknownFields);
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
    public ChatRoomOrder getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ChatRoomOrder> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.orderTypeTable.ensureFieldAccessorsInitialized(ChatRoomOrder.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ChatRoomOrderOrBuilder {
        public int orderType_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.orderTypeTable.ensureFieldAccessorsInitialized(ChatRoomOrder.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ChatRoomOrder getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            orderType_ = 0;
            return this;
        }

        @Override
        public ChatRoomOrder build() {
            return buildPartial();
        }

        @Override
        public ChatRoomOrder buildPartial() {
            ChatRoomOrder result = new ChatRoomOrder(this);
            result.orderType_ = orderType_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ChatRoomOrder) {
                return mergeFrom((ChatRoomOrder) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ChatRoomOrder other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.orderType_ != 0) {
                orderType_ = other.orderType_;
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
        public int getOrderType() {
            return orderType_;
        }

        public Builder setOrderType(int value) {
            orderType_ = value;
            onChanged();
            return this;
        }

        public Builder clearOrderType() {
            orderType_ = 0;
            onChanged();
            return this;
        }
    }
}
