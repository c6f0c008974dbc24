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

public final class ShareTagMessage extends GeneratedMessageV3 implements ShareTagMessageOrBuilder {
    public static final int TAG_ID_FIELD_NUMBER = 1;
    public String tagId_ = "";
    public static final int TAG_NAME_FIELD_NUMBER = 2;
    public String tagName_ = "";
    public static final ShareTagMessage defaultInstance = new ShareTagMessage();
    public static final Parser<ShareTagMessage> parserInstance = new AbstractParser<ShareTagMessage>() {
        @Override
        public ShareTagMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new ShareTagMessage(input, registry);
        }
    };

    public ShareTagMessage() {
    }

    public ShareTagMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ShareTagMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        tagId_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        tagName_ = input.readStringRequireUtf8();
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

    public static ShareTagMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.tagDescriptor;
    }

    public static Parser<ShareTagMessage> parser() {
        return parserInstance;
    }

    public static ShareTagMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static ShareTagMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(ShareTagMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getTagId() {
        return tagId_;
    }

    @Override
    public ByteString getTagIdBytes() {
        return ByteString.copyFromUtf8(tagId_);
    }

    @Override
    public String getTagName() {
        return tagName_;
    }

    @Override
    public ByteString getTagNameBytes() {
        return ByteString.copyFromUtf8(tagName_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!tagId_.isEmpty()) {
            output.writeString(1, tagId_);
        }
        if (!tagName_.isEmpty()) {
            output.writeString(2, tagName_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!tagId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, tagId_);
        }
        if (!tagName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, tagName_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShareTagMessage)) {
            return super.equals(obj);
        }
        ShareTagMessage other = (ShareTagMessage) obj;
        return getTagId().equals(other.getTagId()) && getTagName().equals(other.getTagName()) && unknownFields.equals(other.unknownFields);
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
    public ShareTagMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<ShareTagMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.tagTable.ensureFieldAccessorsInitialized(ShareTagMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ShareTagMessageOrBuilder {
        public String tagId_ = "";
        public String tagName_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.tagTable.ensureFieldAccessorsInitialized(ShareTagMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ShareTagMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            tagId_ = "";
            tagName_ = "";
            return this;
        }

        @Override
        public ShareTagMessage build() {
            return buildPartial();
        }

        @Override
        public ShareTagMessage buildPartial() {
            ShareTagMessage result = new ShareTagMessage(this);
            result.tagId_ = tagId_;
            result.tagName_ = tagName_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ShareTagMessage) {
                return mergeFrom((ShareTagMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ShareTagMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.tagId_.isEmpty()) {
                tagId_ = other.tagId_;
            }
            if (!other.tagName_.isEmpty()) {
                tagName_ = other.tagName_;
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
        public String getTagId() {
            return tagId_;
        }

        public Builder setTagId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            tagId_ = value;
            onChanged();
            return this;
        }

        public Builder clearTagId() {
            tagId_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTagIdBytes() {
            return ByteString.copyFromUtf8(tagId_);
        }

        @Override
        public String getTagName() {
            return tagName_;
        }

        public Builder setTagName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            tagName_ = value;
            onChanged();
            return this;
        }

        public Builder clearTagName() {
            tagName_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTagNameBytes() {
            return ByteString.copyFromUtf8(tagName_);
        }
    }
}
