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

public final class VideoMessage extends GeneratedMessageV3 implements VideoMessageOrBuilder {
    public static final int REMOTE_URL_FIELD_NUMBER = 1;
    public String remoteUrl_ = "";
    public static final int WIDTH_FIELD_NUMBER = 2;
    public int width_ = 0;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public int height_ = 0;
    public static final VideoMessage defaultInstance = new VideoMessage();
    public static final Parser<VideoMessage> parserInstance = new AbstractParser<VideoMessage>() {
        @Override
        public VideoMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new VideoMessage(input, registry);
        }
    };

    public VideoMessage() {
    }

    public VideoMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public VideoMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        remoteUrl_ = input.readStringRequireUtf8();
                        break;
                    case 16:
                        width_ = input.readInt32();
                        break;
                    case 24:
                        height_ = input.readInt32();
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

    public static VideoMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.remoteImageDescriptor;
    }

    public static Parser<VideoMessage> parser() {
        return parserInstance;
    }

    public static VideoMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static VideoMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(VideoMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getRemoteUrl() {
        return remoteUrl_;
    }

    @Override
    public ByteString getRemoteUrlBytes() {
        return ByteString.copyFromUtf8(remoteUrl_);
    }

    @Override
    public int getWidth() {
        return width_;
    }

    @Override
    public int getHeight() {
        return height_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!remoteUrl_.isEmpty()) {
            output.writeString(1, remoteUrl_);
        }
        if (width_ != 0) {
            output.writeInt32(2, width_);
        }
        if (height_ != 0) {
            output.writeInt32(3, height_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!remoteUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, remoteUrl_);
        }
        if (width_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, width_);
        }
        if (height_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, height_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoMessage)) {
            return super.equals(obj);
        }
        VideoMessage other = (VideoMessage) obj;
        return getRemoteUrl().equals(other.getRemoteUrl()) && getWidth() == other.getWidth() && getHeight() == other.getHeight() && unknownFields.equals(other.unknownFields);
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
    public VideoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<VideoMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.remoteImageTable.ensureFieldAccessorsInitialized(VideoMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VideoMessageOrBuilder {
        public String remoteUrl_ = "";
        public int width_ = 0;
        public int height_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.remoteImageTable.ensureFieldAccessorsInitialized(VideoMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public VideoMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            remoteUrl_ = "";
            width_ = 0;
            height_ = 0;
            return this;
        }

        @Override
        public VideoMessage build() {
            return buildPartial();
        }

        @Override
        public VideoMessage buildPartial() {
            VideoMessage result = new VideoMessage(this);
            result.remoteUrl_ = remoteUrl_;
            result.width_ = width_;
            result.height_ = height_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof VideoMessage) {
                return mergeFrom((VideoMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(VideoMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.remoteUrl_.isEmpty()) {
                remoteUrl_ = other.remoteUrl_;
            }
            if (other.width_ != 0) {
                width_ = other.width_;
            }
            if (other.height_ != 0) {
                height_ = other.height_;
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

        public Builder setUrl(String value) {
            return setRemoteUrl(value);
        }

        @Override
        public String getRemoteUrl() {
            return remoteUrl_;
        }

        public Builder setRemoteUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            remoteUrl_ = value;
            onChanged();
            return this;
        }

        public Builder clearRemoteUrl() {
            remoteUrl_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getRemoteUrlBytes() {
            return ByteString.copyFromUtf8(remoteUrl_);
        }

        @Override
        public int getWidth() {
            return width_;
        }

        public Builder setWidth(int value) {
            width_ = value;
            onChanged();
            return this;
        }

        public Builder clearWidth() {
            width_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getHeight() {
            return height_;
        }

        public Builder setHeight(int value) {
            height_ = value;
            onChanged();
            return this;
        }

        public Builder clearHeight() {
            height_ = 0;
            onChanged();
            return this;
        }
    }
}
