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

public final class NotifyCommand extends GeneratedMessageV3 implements NotifyCommandOrBuilder {
    public static final int TYPE_VALUE_FIELD_NUMBER = 1;
    public int typeValue_ = 0;
    public static final int CONTENT_FIELD_NUMBER = 2;
    public String content_ = "";
    public static final NotifyCommand defaultInstance = new NotifyCommand();
    public static final Parser<NotifyCommand> parserInstance = new AbstractParser<NotifyCommand>() {
        @Override
        public NotifyCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new NotifyCommand(input, registry);
        }
    };

    public NotifyCommand() {
    }

    public NotifyCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public NotifyCommand(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        typeValue_ = input.readInt32();
                        break;
                    case 18:
                        content_ = input.readStringRequireUtf8();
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

    public static NotifyCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.fromContentDescriptor;
    }

    public static Parser<NotifyCommand> parser() {
        return parserInstance;
    }

    public static NotifyCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static NotifyCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(NotifyCommand prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getTypeValue() {
        return typeValue_;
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
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (typeValue_ != 0) {
            output.writeInt32(1, typeValue_);
        }
        if (!content_.isEmpty()) {
            output.writeString(2, content_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (typeValue_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, typeValue_);
        }
        if (!content_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, content_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotifyCommand)) {
            return super.equals(obj);
        }
        NotifyCommand other = (NotifyCommand) obj;
        return getTypeValue() == other.getTypeValue() && getContent().equals(other.getContent()) && unknownFields.equals(other.unknownFields);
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
    public NotifyCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<NotifyCommand> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.fromContentTable.ensureFieldAccessorsInitialized(NotifyCommand.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NotifyCommandOrBuilder {
        public int typeValue_ = 0;
        public String content_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.fromContentTable.ensureFieldAccessorsInitialized(NotifyCommand.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public NotifyCommand getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            typeValue_ = 0;
            content_ = "";
            return this;
        }

        @Override
        public NotifyCommand build() {
            return buildPartial();
        }

        @Override
        public NotifyCommand buildPartial() {
            NotifyCommand result = new NotifyCommand(this);
            result.typeValue_ = typeValue_;
            result.content_ = content_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof NotifyCommand) {
                return mergeFrom((NotifyCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(NotifyCommand other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.typeValue_ != 0) {
                typeValue_ = other.typeValue_;
            }
            if (!other.content_.isEmpty()) {
                content_ = other.content_;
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
            return typeValue_;
        }

        public Builder setTypeValue(int value) {
            typeValue_ = value;
            onChanged();
            return this;
        }

        public Builder clearTypeValue() {
            typeValue_ = 0;
            onChanged();
            return this;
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
    }
}
