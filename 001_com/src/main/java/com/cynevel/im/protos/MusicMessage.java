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

public final class MusicMessage extends GeneratedMessageV3 implements MusicMessageOrBuilder {
    public static final int COVER_URL_FIELD_NUMBER = 1;
    public String coverUrl_ = "";
    public static final int AUTHOR_FIELD_NUMBER = 2;
    public String author_ = "";
    public static final int NAME_FIELD_NUMBER = 3;
    public String name_ = "";
    public static final int URL_FIELD_NUMBER = 4;
    public String url_ = "";
    public static final int PLATFORM_FIELD_NUMBER = 5;
    public String platform_ = "";
    public static final MusicMessage defaultInstance = new MusicMessage();
    public static final Parser<MusicMessage> parserInstance = new AbstractParser<MusicMessage>() {
        @Override
        public MusicMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new MusicMessage(input, registry);
        }
    };

    public MusicMessage() {
    }

    public MusicMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public MusicMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        coverUrl_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        author_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        name_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        url_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        platform_ = input.readStringRequireUtf8();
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

    public static MusicMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.musicDescriptor;
    }

    public static Parser<MusicMessage> parser() {
        return parserInstance;
    }

    public static MusicMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static MusicMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(MusicMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getCoverUrl() {
        return coverUrl_;
    }

    @Override
    public ByteString getCoverUrlBytes() {
        return ByteString.copyFromUtf8(coverUrl_);
    }

    @Override
    public String getAuthor() {
        return author_;
    }

    @Override
    public ByteString getAuthorBytes() {
        return ByteString.copyFromUtf8(author_);
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    @Override
    public String getPlatform() {
        return platform_;
    }

    @Override
    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(platform_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!coverUrl_.isEmpty()) {
            output.writeString(1, coverUrl_);
        }
        if (!author_.isEmpty()) {
            output.writeString(2, author_);
        }
        if (!name_.isEmpty()) {
            output.writeString(3, name_);
        }
        if (!url_.isEmpty()) {
            output.writeString(4, url_);
        }
        if (!platform_.isEmpty()) {
            output.writeString(5, platform_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!coverUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, coverUrl_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, author_);
        }
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, name_);
        }
        if (!url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, url_);
        }
        if (!platform_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, platform_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MusicMessage)) {
            return super.equals(obj);
        }
        MusicMessage other = (MusicMessage) obj;
        return getCoverUrl().equals(other.getCoverUrl()) && getAuthor().equals(other.getAuthor()) && getName().equals(other.getName()) && getUrl().equals(other.getUrl()) && getPlatform().equals(other.getPlatform()) && unknownFields.equals(other.unknownFields);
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
    public MusicMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<MusicMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.musicTable.ensureFieldAccessorsInitialized(MusicMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MusicMessageOrBuilder {
        public String coverUrl_ = "";
        public String author_ = "";
        public String name_ = "";
        public String url_ = "";
        public String platform_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.musicTable.ensureFieldAccessorsInitialized(MusicMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public MusicMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            coverUrl_ = "";
            author_ = "";
            name_ = "";
            url_ = "";
            platform_ = "";
            return this;
        }

        @Override
        public MusicMessage build() {
            return buildPartial();
        }

        @Override
        public MusicMessage buildPartial() {
            MusicMessage result = new MusicMessage(this);
            result.coverUrl_ = coverUrl_;
            result.author_ = author_;
            result.name_ = name_;
            result.url_ = url_;
            result.platform_ = platform_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof MusicMessage) {
                return mergeFrom((MusicMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(MusicMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.coverUrl_.isEmpty()) {
                coverUrl_ = other.coverUrl_;
            }
            if (!other.author_.isEmpty()) {
                author_ = other.author_;
            }
            if (!other.name_.isEmpty()) {
                name_ = other.name_;
            }
            if (!other.url_.isEmpty()) {
                url_ = other.url_;
            }
            if (!other.platform_.isEmpty()) {
                platform_ = other.platform_;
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
        public String getCoverUrl() {
            return coverUrl_;
        }

        public Builder setCoverUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            coverUrl_ = value;
            onChanged();
            return this;
        }

        public Builder clearCoverUrl() {
            coverUrl_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getCoverUrlBytes() {
            return ByteString.copyFromUtf8(coverUrl_);
        }

        public Builder setCoverUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            coverUrl_ = value.toStringUtf8();
            onChanged();
            return this;
        }

        @Override
        public String getAuthor() {
            return author_;
        }

        public Builder setAuthor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            author_ = value;
            onChanged();
            return this;
        }

        public Builder clearAuthor() {
            author_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getAuthorBytes() {
            return ByteString.copyFromUtf8(author_);
        }

        public Builder setAuthorBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            author_ = value.toStringUtf8();
            onChanged();
            return this;
        }

        @Override
        public String getName() {
            return name_;
        }

        public Builder setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;
            onChanged();
            return this;
        }

        public Builder clearName() {
            name_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        public Builder setNameBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
            onChanged();
            return this;
        }

        @Override
        public String getUrl() {
            return url_;
        }

        public Builder setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
            onChanged();
            return this;
        }

        public Builder clearUrl() {
            url_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }

        public Builder setUrlBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
            onChanged();
            return this;
        }

        @Override
        public String getPlatform() {
            return platform_;
        }

        public Builder setPlatform(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            platform_ = value;
            onChanged();
            return this;
        }

        public Builder clearPlatform() {
            platform_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getPlatformBytes() {
            return ByteString.copyFromUtf8(platform_);
        }

        public Builder setPlatformBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
            onChanged();
            return this;
        }
    }
}
