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

public final class VoiceChatMessage extends GeneratedMessageV3 implements VoiceChatMessageOrBuilder {
    public static final int SIGNATURE_FIELD_NUMBER = 1;
    public String signature_ = "";
    public static final int AVATAR_COLOR_FIELD_NUMBER = 2;
    public String avatarColor_ = "";
    public static final int AVATAR_NAME_FIELD_NUMBER = 3;
    public String avatarName_ = "";
    public static final int CHANNEL_ID_FIELD_NUMBER = 4;
    public String channelId_ = "";
    public static final int CONTENT_FIELD_NUMBER = 5;
    public String content_ = "";
    public static final int TYPE_FIELD_NUMBER = 6;
    public int type_ = 0;
    public static final int FIRST_REQUEST_TIME_STAMP_FIELD_NUMBER = 7;
    public long firstRequestTimeStamp_ = 0L;
    public static final VoiceChatMessage defaultInstance = new VoiceChatMessage();
    public static final Parser<VoiceChatMessage> parserInstance = new AbstractParser<VoiceChatMessage>() {
        @Override
        public VoiceChatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new VoiceChatMessage(input, registry);
        }
    };

    public VoiceChatMessage() {
    }

    public VoiceChatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public VoiceChatMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        signature_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        avatarColor_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        avatarName_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        channelId_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        content_ = input.readStringRequireUtf8();
                        break;
                    case 48:
                        type_ = input.readInt32();
                        break;
                    case 56:
                        firstRequestTimeStamp_ = input.readInt64();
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

    public static VoiceChatMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.commonDescriptor;
    }

    public static Parser<VoiceChatMessage> parser() {
        return parserInstance;
    }

    public static VoiceChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static VoiceChatMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(VoiceChatMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getSignature() {
        return signature_;
    }

    @Override
    public ByteString getSignatureBytes() {
        return ByteString.copyFromUtf8(signature_);
    }

    @Override
    public String getAvatarColor() {
        return avatarColor_;
    }

    @Override
    public ByteString getAvatarColorBytes() {
        return ByteString.copyFromUtf8(avatarColor_);
    }

    @Override
    public String getAvatarName() {
        return avatarName_;
    }

    @Override
    public ByteString getAvatarNameBytes() {
        return ByteString.copyFromUtf8(avatarName_);
    }

    @Override
    public String getChannelId() {
        return channelId_;
    }

    @Override
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(channelId_);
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
    public long getFirstRequestTimeStamp() {
        return firstRequestTimeStamp_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!signature_.isEmpty()) {
            output.writeString(1, signature_);
        }
        if (!avatarColor_.isEmpty()) {
            output.writeString(2, avatarColor_);
        }
        if (!avatarName_.isEmpty()) {
            output.writeString(3, avatarName_);
        }
        if (!channelId_.isEmpty()) {
            output.writeString(4, channelId_);
        }
        if (!content_.isEmpty()) {
            output.writeString(5, content_);
        }
        if (type_ != 0) {
            output.writeInt32(6, type_);
        }
        if (firstRequestTimeStamp_ != 0L) {
            output.writeInt64(7, firstRequestTimeStamp_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!signature_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, signature_);
        }
        if (!avatarColor_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, avatarColor_);
        }
        if (!avatarName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, avatarName_);
        }
        if (!channelId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, channelId_);
        }
        if (!content_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, content_);
        }
        if (type_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, type_);
        }
        if (firstRequestTimeStamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(7, firstRequestTimeStamp_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VoiceChatMessage)) {
            return super.equals(obj);
        }
        VoiceChatMessage other = (VoiceChatMessage) obj;
        return getSignature().equals(other.getSignature()) && getAvatarColor().equals(other.getAvatarColor()) && getAvatarName().equals(other.getAvatarName()) && getChannelId().equals(other.getChannelId()) && getContent().equals(other.getContent()) && getType() == other.getType() && getFirstRequestTimeStamp() == other.getFirstRequestTimeStamp() && unknownFields.equals(other.unknownFields);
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
    public VoiceChatMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<VoiceChatMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.commonTable.ensureFieldAccessorsInitialized(VoiceChatMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VoiceChatMessageOrBuilder {
        public String signature_ = "";
        public String avatarColor_ = "";
        public String avatarName_ = "";
        public String channelId_ = "";
        public String content_ = "";
        public int type_ = 0;
        public long firstRequestTimeStamp_ = 0L;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.commonTable.ensureFieldAccessorsInitialized(VoiceChatMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public VoiceChatMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            signature_ = "";
            avatarColor_ = "";
            avatarName_ = "";
            channelId_ = "";
            content_ = "";
            type_ = 0;
            firstRequestTimeStamp_ = 0L;
            return this;
        }

        @Override
        public VoiceChatMessage build() {
            return buildPartial();
        }

        @Override
        public VoiceChatMessage buildPartial() {
            VoiceChatMessage result = new VoiceChatMessage(this);
            result.signature_ = signature_;
            result.avatarColor_ = avatarColor_;
            result.avatarName_ = avatarName_;
            result.channelId_ = channelId_;
            result.content_ = content_;
            result.type_ = type_;
            result.firstRequestTimeStamp_ = firstRequestTimeStamp_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof VoiceChatMessage) {
                return mergeFrom((VoiceChatMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(VoiceChatMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.signature_.isEmpty()) {
                signature_ = other.signature_;
            }
            if (!other.avatarColor_.isEmpty()) {
                avatarColor_ = other.avatarColor_;
            }
            if (!other.avatarName_.isEmpty()) {
                avatarName_ = other.avatarName_;
            }
            if (!other.channelId_.isEmpty()) {
                channelId_ = other.channelId_;
            }
            if (!other.content_.isEmpty()) {
                content_ = other.content_;
            }
            if (other.type_ != 0) {
                type_ = other.type_;
            }
            if (other.firstRequestTimeStamp_ != 0L) {
                firstRequestTimeStamp_ = other.firstRequestTimeStamp_;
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
        public String getSignature() {
            return signature_;
        }

        public Builder setSignature(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            signature_ = value;
            onChanged();
            return this;
        }

        public Builder clearSignature() {
            signature_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(signature_);
        }

        @Override
        public String getAvatarColor() {
            return avatarColor_;
        }

        public Builder setAvatarColor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            avatarColor_ = value;
            onChanged();
            return this;
        }

        public Builder clearAvatarColor() {
            avatarColor_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getAvatarColorBytes() {
            return ByteString.copyFromUtf8(avatarColor_);
        }

        @Override
        public String getAvatarName() {
            return avatarName_;
        }

        public Builder setAvatarName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            avatarName_ = value;
            onChanged();
            return this;
        }

        public Builder clearAvatarName() {
            avatarName_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getAvatarNameBytes() {
            return ByteString.copyFromUtf8(avatarName_);
        }

        @Override
        public String getChannelId() {
            return channelId_;
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            channelId_ = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            channelId_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getChannelIdBytes() {
            return ByteString.copyFromUtf8(channelId_);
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

        @Override
        public long getFirstRequestTimeStamp() {
            return firstRequestTimeStamp_;
        }

        public Builder setFirstRequestTimeStamp(long value) {
            firstRequestTimeStamp_ = value;
            onChanged();
            return this;
        }

        public Builder clearFirstRequestTimeStamp() {
            firstRequestTimeStamp_ = 0L;
            onChanged();
            return this;
        }
    }
}
