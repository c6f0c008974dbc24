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

public final class ExpressionMessage extends GeneratedMessageV3 implements ExpressionMessageOrBuilder {
    public static final int IMAGE_W_FIELD_NUMBER = 1;
    public int imageW_ = 0;
    public static final int IMAGE_H_FIELD_NUMBER = 2;
    public int imageH_ = 0;
    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    public String imageUrl_ = "";
    public static final ExpressionMessage defaultInstance = new ExpressionMessage();
    public static final Parser<ExpressionMessage> parserInstance = new AbstractParser<ExpressionMessage>() {
        @Override
        public ExpressionMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new ExpressionMessage(input, registry);
        }
    };

    public ExpressionMessage() {
    }

    public ExpressionMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ExpressionMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        imageW_ = input.readInt32();
                        break;
                    case 16:
                        imageH_ = input.readInt32();
                        break;
                    case 26:
                        imageUrl_ = input.readStringRequireUtf8();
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

    public static ExpressionMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.imageDescriptor;
    }

    public static Parser<ExpressionMessage> parser() {
        return parserInstance;
    }

    public static ExpressionMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static ExpressionMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ExpressionMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getImageW() {
        return imageW_;
    }

    @Override
    public int getImageH() {
        return imageH_;
    }

    @Override
    public String getImageUrl() {
        return imageUrl_;
    }

    @Override
    public ByteString getImageUrlBytes() {
        return ByteString.copyFromUtf8(imageUrl_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (imageW_ != 0) {
            output.writeInt32(1, imageW_);
        }
        if (imageH_ != 0) {
            output.writeInt32(2, imageH_);
        }
        if (!imageUrl_.isEmpty()) {
            output.writeString(3, imageUrl_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (imageW_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, imageW_);
        }
        if (imageH_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, imageH_);
        }
        if (!imageUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, imageUrl_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExpressionMessage)) {
            return super.equals(obj);
        }
        ExpressionMessage other = (ExpressionMessage) obj;
        return getImageW() == other.getImageW() && getImageH() == other.getImageH() && getImageUrl().equals(other.getImageUrl()) && unknownFields.equals(other.unknownFields);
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
    public ExpressionMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ExpressionMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.imageTable.ensureFieldAccessorsInitialized(ExpressionMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExpressionMessageOrBuilder {
        public int imageW_ = 0;
        public int imageH_ = 0;
        public String imageUrl_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.imageTable.ensureFieldAccessorsInitialized(ExpressionMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ExpressionMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            imageW_ = 0;
            imageH_ = 0;
            imageUrl_ = "";
            return this;
        }

        @Override
        public ExpressionMessage build() {
            return buildPartial();
        }

        @Override
        public ExpressionMessage buildPartial() {
            ExpressionMessage result = new ExpressionMessage(this);
            result.imageW_ = imageW_;
            result.imageH_ = imageH_;
            result.imageUrl_ = imageUrl_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ExpressionMessage) {
                return mergeFrom((ExpressionMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ExpressionMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.imageW_ != 0) {
                imageW_ = other.imageW_;
            }
            if (other.imageH_ != 0) {
                imageH_ = other.imageH_;
            }
            if (!other.imageUrl_.isEmpty()) {
                imageUrl_ = other.imageUrl_;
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
        public int getImageW() {
            return imageW_;
        }

        public Builder setImageW(int value) {
            imageW_ = value;
            onChanged();
            return this;
        }

        public Builder clearImageW() {
            imageW_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getImageH() {
            return imageH_;
        }

        public Builder setImageH(int value) {
            imageH_ = value;
            onChanged();
            return this;
        }

        public Builder clearImageH() {
            imageH_ = 0;
            onChanged();
            return this;
        }

        @Override
        public String getImageUrl() {
            return imageUrl_;
        }

        public Builder setImageUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            imageUrl_ = value;
            onChanged();
            return this;
        }

        public Builder clearImageUrl() {
            imageUrl_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getImageUrlBytes() {
            return ByteString.copyFromUtf8(imageUrl_);
        }
    }
}
