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

public final class VoiceMessage extends GeneratedMessageV3 implements VoiceMessageOrBuilder {
    public static final int REMOTE_URL_FIELD_NUMBER = 1;
    public String remoteUrl_ = "";
    public static final int DURATION_FIELD_NUMBER = 2;
    public int duration_ = 0;
    public static final int WORD_FIELD_NUMBER = 3;
    public String word_ = "";
    public static final VoiceMessage defaultInstance = new VoiceMessage();
    public static final Parser<VoiceMessage> parserInstance = new AbstractParser<VoiceMessage>() {
        @Override
        public VoiceMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new VoiceMessage(input, registry);
        }
    };

    public VoiceMessage() {
    }

    public VoiceMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public VoiceMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        duration_ = input.readInt32();
                        break;
                    case 26:
                        word_ = input.readStringRequireUtf8();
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

    public static VoiceMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.voiceDescriptor;
    }

    public static Parser<VoiceMessage> parser() {
        return parserInstance;
    }

    public static VoiceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static VoiceMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(VoiceMessage prototype) {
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
    public int getDuration() {
        return duration_;
    }

    @Override
    public String getWord() {
        return word_;
    }

    @Override
    public ByteString getWordBytes() {
        return ByteString.copyFromUtf8(word_);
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
        if (duration_ != 0) {
            output.writeInt32(2, duration_);
        }
        if (!word_.isEmpty()) {
            output.writeString(3, word_);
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
        if (duration_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, duration_);
        }
        if (!word_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, word_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VoiceMessage)) {
            return super.equals(obj);
        }
        VoiceMessage other = (VoiceMessage) obj;
        return getRemoteUrl().equals(other.getRemoteUrl()) && getDuration() == other.getDuration() && getWord().equals(other.getWord()) && unknownFields.equals(other.unknownFields);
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
    public VoiceMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<VoiceMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.voiceTable.ensureFieldAccessorsInitialized(VoiceMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VoiceMessageOrBuilder {
        public String remoteUrl_ = "";
        public int duration_ = 0;
        public String word_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.voiceTable.ensureFieldAccessorsInitialized(VoiceMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public VoiceMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            remoteUrl_ = "";
            duration_ = 0;
            word_ = "";
            return this;
        }

        @Override
        public VoiceMessage build() {
            return buildPartial();
        }

        @Override
        public VoiceMessage buildPartial() {
            VoiceMessage result = new VoiceMessage(this);
            result.remoteUrl_ = remoteUrl_;
            result.duration_ = duration_;
            result.word_ = word_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof VoiceMessage) {
                return mergeFrom((VoiceMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(VoiceMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.remoteUrl_.isEmpty()) {
                remoteUrl_ = other.remoteUrl_;
            }
            if (other.duration_ != 0) {
                duration_ = other.duration_;
            }
            if (!other.word_.isEmpty()) {
                word_ = other.word_;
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
        public int getDuration() {
            return duration_;
        }

        public Builder setDuration(int value) {
            duration_ = value;
            onChanged();
            return this;
        }

        public Builder clearDuration() {
            duration_ = 0;
            onChanged();
            return this;
        }

        @Override
        public String getWord() {
            return word_;
        }

        public Builder setWord(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            word_ = value;
            onChanged();
            return this;
        }

        public Builder clearWord() {
            word_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getWordBytes() {
            return ByteString.copyFromUtf8(word_);
        }
    }
}
