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

public final class UserCardMessage extends GeneratedMessageV3 implements UserCardMessageOrBuilder {
    public static final int USER_INFO_FIELD_NUMBER = 1;
    public String userInfo_ = "";
    public static final UserCardMessage defaultInstance = new UserCardMessage();
    public static final Parser<UserCardMessage> parserInstance = new AbstractParser<UserCardMessage>() {
        @Override
        public UserCardMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new UserCardMessage(input, registry);
        }
    };

    public UserCardMessage() {
    }

    public UserCardMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public UserCardMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                    case 10:
                        userInfo_ = input.readStringRequireUtf8();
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

    public static UserCardMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.userInfoDescriptor;
    }

    public static Parser<UserCardMessage> parser() {
        return parserInstance;
    }

    public static UserCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static UserCardMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(UserCardMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getUserInfo() {
        return userInfo_;
    }

    @Override
    public ByteString getUserInfoBytes() {
        return ByteString.copyFromUtf8(userInfo_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!userInfo_.isEmpty()) {
            output.writeString(1, userInfo_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!userInfo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, userInfo_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserCardMessage)) {
            return super.equals(obj);
        }
        UserCardMessage other = (UserCardMessage) obj;
        return getUserInfo().equals(other.getUserInfo()) && unknownFields.equals(other.unknownFields);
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
    public UserCardMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<UserCardMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.userInfoTable.ensureFieldAccessorsInitialized(UserCardMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserCardMessageOrBuilder {
        public String userInfo_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.userInfoTable.ensureFieldAccessorsInitialized(UserCardMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public UserCardMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            userInfo_ = "";
            return this;
        }

        @Override
        public UserCardMessage build() {
            return buildPartial();
        }

        @Override
        public UserCardMessage buildPartial() {
            UserCardMessage result = new UserCardMessage(this);
            result.userInfo_ = userInfo_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof UserCardMessage) {
                return mergeFrom((UserCardMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(UserCardMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.userInfo_.isEmpty()) {
                userInfo_ = other.userInfo_;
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

        public Builder setUserId(String value) {
            return setUserInfo(value);
        }

        @Override
        public String getUserInfo() {
            return userInfo_;
        }

        public Builder setUserInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            userInfo_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserInfo() {
            userInfo_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getUserInfoBytes() {
            return ByteString.copyFromUtf8(userInfo_);
        }
    }
}
