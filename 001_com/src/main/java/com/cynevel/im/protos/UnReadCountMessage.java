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

public final class UnReadCountMessage extends GeneratedMessageV3 implements UnReadCountMessageOrBuilder {
    public static final int ALL_UN_READ_COUNT_FIELD_NUMBER = 1;
    public int allUnReadCount_ = 0;
    public static final int CHANNEL_UN_READ_COUNT_FIELD_NUMBER = 2;
    public int channelUnReadCount_ = 0;
    public static final UnReadCountMessage defaultInstance = new UnReadCountMessage();
    public static final Parser<UnReadCountMessage> parserInstance = new AbstractParser<UnReadCountMessage>() {
        @Override
        public UnReadCountMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new UnReadCountMessage(input, registry);
        }
    };

    public UnReadCountMessage() {
    }

    public UnReadCountMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public UnReadCountMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        allUnReadCount_ = input.readInt32();
                        break;
                    case 16:
                        channelUnReadCount_ = input.readInt32();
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

    public static UnReadCountMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.unreadCountDescriptor;
    }

    public static Parser<UnReadCountMessage> parser() {
        return parserInstance;
    }

    public static UnReadCountMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static UnReadCountMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(UnReadCountMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getAllUnReadCount() {
        return allUnReadCount_;
    }

    @Override
    public int getChannelUnReadCount() {
        return channelUnReadCount_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (allUnReadCount_ != 0) {
            output.writeInt32(1, allUnReadCount_);
        }
        if (channelUnReadCount_ != 0) {
            output.writeInt32(2, channelUnReadCount_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (allUnReadCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, allUnReadCount_);
        }
        if (channelUnReadCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, channelUnReadCount_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnReadCountMessage)) {
            return super.equals(obj);
        }
        UnReadCountMessage other = (UnReadCountMessage) obj;
        return getAllUnReadCount() == other.getAllUnReadCount() && getChannelUnReadCount() == other.getChannelUnReadCount() && unknownFields.equals(other.unknownFields);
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
    public UnReadCountMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<UnReadCountMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.unreadCountTable.ensureFieldAccessorsInitialized(UnReadCountMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UnReadCountMessageOrBuilder {
        public int allUnReadCount_ = 0;
        public int channelUnReadCount_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.unreadCountTable.ensureFieldAccessorsInitialized(UnReadCountMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public UnReadCountMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            allUnReadCount_ = 0;
            channelUnReadCount_ = 0;
            return this;
        }

        @Override
        public UnReadCountMessage build() {
            return buildPartial();
        }

        @Override
        public UnReadCountMessage buildPartial() {
            UnReadCountMessage result = new UnReadCountMessage(this);
            result.allUnReadCount_ = allUnReadCount_;
            result.channelUnReadCount_ = channelUnReadCount_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof UnReadCountMessage) {
                return mergeFrom((UnReadCountMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(UnReadCountMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.allUnReadCount_ != 0) {
                allUnReadCount_ = other.allUnReadCount_;
            }
            if (other.channelUnReadCount_ != 0) {
                channelUnReadCount_ = other.channelUnReadCount_;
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
        public int getAllUnReadCount() {
            return allUnReadCount_;
        }

        public Builder setAllUnReadCount(int value) {
            allUnReadCount_ = value;
            onChanged();
            return this;
        }

        public Builder clearAllUnReadCount() {
            allUnReadCount_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getChannelUnReadCount() {
            return channelUnReadCount_;
        }

        public Builder setChannelUnReadCount(int value) {
            channelUnReadCount_ = value;
            onChanged();
            return this;
        }

        public Builder clearChannelUnReadCount() {
            channelUnReadCount_ = 0;
            onChanged();
            return this;
        }
    }
}
