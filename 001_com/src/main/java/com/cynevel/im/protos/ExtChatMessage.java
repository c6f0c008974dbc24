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

public final class ExtChatMessage extends GeneratedMessageV3 implements ExtChatMessageOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 1;
    public String content_ = "";
    public static final int TYPE_FIELD_NUMBER = 2;
    public int type_ = 0;
    public static final ExtChatMessage defaultInstance = new ExtChatMessage();
    public static final Parser<ExtChatMessage> parserInstance = new AbstractParser<ExtChatMessage>() {
        @Override
        public ExtChatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new ExtChatMessage(input, registry);
        }
    };

    public ExtChatMessage() {
    }

    public ExtChatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ExtChatMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        content_ = input.readStringRequireUtf8();
                        break;
                    case 16:
                        type_ = input.readInt32();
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

    public static ExtChatMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.contentTypeDescriptor;
    }

    public static Parser<ExtChatMessage> parser() {
        return parserInstance;
    }

    public static ExtChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static ExtChatMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ExtChatMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    @Override
    public int getType() {
        return type_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!content_.isEmpty()) {
            output.writeString(1, content_);
        }
        if (type_ != 0) {
            output.writeInt32(2, type_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!content_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, content_);
        }
        if (type_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, type_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExtChatMessage)) {
            return super.equals(obj);
        }
        ExtChatMessage other = (ExtChatMessage) obj;
        return getContent().equals(other.getContent()) && getType() == other.getType() && unknownFields.equals(other.unknownFields);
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
    public ExtChatMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ExtChatMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.contentTypeTable.ensureFieldAccessorsInitialized(ExtChatMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExtChatMessageOrBuilder {
        public String content_ = "";
        public int type_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.contentTypeTable.ensureFieldAccessorsInitialized(ExtChatMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ExtChatMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            content_ = "";
            type_ = 0;
            return this;
        }

        @Override
        public ExtChatMessage build() {
            return buildPartial();
        }

        @Override
        public ExtChatMessage buildPartial() {
            ExtChatMessage result = new ExtChatMessage(this);
            result.content_ = content_;
            result.type_ = type_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ExtChatMessage) {
                return mergeFrom((ExtChatMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ExtChatMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.content_.isEmpty()) {
                content_ = other.content_;
            }
            if (other.type_ != 0) {
                type_ = other.type_;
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
        public String getContent() {
            return content_;
        }

        public Builder setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            content_ = value;
            onChanged();
            return this;
        }

        public Builder clearContent() {
            content_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }

        @Override
        public int getType() {
            return type_;
        }

        public Builder setType(int value) {
            type_ = value;
            onChanged();
            return this;
        }

        public Builder clearType() {
            type_ = 0;
            onChanged();
            return this;
        }
    }
}
