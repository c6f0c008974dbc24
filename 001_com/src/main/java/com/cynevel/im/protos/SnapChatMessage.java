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

public final class SnapChatMessage extends GeneratedMessageV3 implements SnapChatMessageOrBuilder {
    public static final int MARK_FIELD_NUMBER = 1;
    public int mark_ = 0;
    public static final SnapChatMessage defaultInstance = new SnapChatMessage();
    public static final Parser<SnapChatMessage> parserInstance = new AbstractParser<SnapChatMessage>() {
        @Override
        public SnapChatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new SnapChatMessage(input, registry);
        }
    };

    public SnapChatMessage() {
    }

    public SnapChatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public SnapChatMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        mark_ = input.readInt32();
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

    public static SnapChatMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.markDescriptor;
    }

    public static Parser<SnapChatMessage> parser() {
        return parserInstance;
    }

    public static SnapChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static SnapChatMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(SnapChatMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getMark() {
        return mark_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (mark_ != 0) {
            output.writeInt32(1, mark_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (mark_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, mark_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SnapChatMessage)) {
            return super.equals(obj);
        }
        SnapChatMessage other = (SnapChatMessage) obj;
        return getMark() == other.getMark() && unknownFields.equals(other.unknownFields);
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
    public SnapChatMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<SnapChatMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.markTable.ensureFieldAccessorsInitialized(SnapChatMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SnapChatMessageOrBuilder {
        public int mark_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.markTable.ensureFieldAccessorsInitialized(SnapChatMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public SnapChatMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            mark_ = 0;
            return this;
        }

        @Override
        public SnapChatMessage build() {
            return buildPartial();
        }

        @Override
        public SnapChatMessage buildPartial() {
            SnapChatMessage result = new SnapChatMessage(this);
            result.mark_ = mark_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SnapChatMessage) {
                return mergeFrom((SnapChatMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(SnapChatMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.mark_ != 0) {
                mark_ = other.mark_;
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

        public Builder setSecond(int value) {
            return setMark(value);
        }

        @Override
        public int getMark() {
            return mark_;
        }

        public Builder setMark(int value) {
            mark_ = value;
            onChanged();
            return this;
        }

        public Builder clearMark() {
            mark_ = 0;
            onChanged();
            return this;
        }
    }
}
