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

public final class AckCommand extends GeneratedMessageV3 implements AckCommandOrBuilder {
    public static final int READ_LAST_MSG_ID_FIELD_NUMBER = 1;
    public String readLastMsgId_ = "";
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public String timestamp_ = "";
    public static final int REMAIN_FIELD_NUMBER = 3;
    public boolean remain_ = false;
    public static final int TYPE_VALUE_FIELD_NUMBER = 4;
    public int typeValue_ = 0;
    public static final AckCommand defaultInstance = new AckCommand();
    public static final Parser<AckCommand> parserInstance = new AbstractParser<AckCommand>() {
        @Override
        public AckCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new AckCommand(input, registry);
        }
    };

    public AckCommand() {
    }

    public AckCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public AckCommand(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        readLastMsgId_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        timestamp_ = input.readStringRequireUtf8();
                        break;
                    case 24:
                        remain_ = input.readBool();
                        break;
                    case 32:
                        typeValue_ = input.readInt32();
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

    public static AckCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.readStateDescriptor;
    }

    public static Parser<AckCommand> parser() {
        return parserInstance;
    }

    public static AckCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static AckCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(AckCommand prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getReadLastMsgId() {
        return readLastMsgId_;
    }

    @Override
    public ByteString getReadLastMsgIdBytes() {
        return ByteString.copyFromUtf8(readLastMsgId_);
    }

    @Override
    public String getTimestamp() {
        return timestamp_;
    }

    @Override
    public ByteString getTimestampBytes() {
        return ByteString.copyFromUtf8(timestamp_);
    }

    @Override
    public boolean getRemain() {
        return remain_;
    }

    @Override
    public int getTypeValue() {
        return typeValue_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!readLastMsgId_.isEmpty()) {
            output.writeString(1, readLastMsgId_);
        }
        if (!timestamp_.isEmpty()) {
            output.writeString(2, timestamp_);
        }
        if (remain_) {
            output.writeBool(3, remain_);
        }
        if (typeValue_ != 0) {
            output.writeInt32(4, typeValue_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!readLastMsgId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, readLastMsgId_);
        }
        if (!timestamp_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, timestamp_);
        }
        if (remain_) {
            size += CodedOutputStream.computeBoolSize(3, remain_);
        }
        if (typeValue_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, typeValue_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AckCommand)) {
            return super.equals(obj);
        }
        AckCommand other = (AckCommand) obj;
        return getReadLastMsgId().equals(other.getReadLastMsgId()) && getTimestamp().equals(other.getTimestamp()) && getRemain() == other.getRemain() && getTypeValue() == other.getTypeValue() && unknownFields.equals(other.unknownFields);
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
    public AckCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<AckCommand> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.readStateTable.ensureFieldAccessorsInitialized(AckCommand.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AckCommandOrBuilder {
        public String readLastMsgId_ = "";
        public String timestamp_ = "";
        public boolean remain_ = false;
        public int typeValue_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.readStateTable.ensureFieldAccessorsInitialized(AckCommand.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public AckCommand getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            readLastMsgId_ = "";
            timestamp_ = "";
            remain_ = false;
            typeValue_ = 0;
            return this;
        }

        @Override
        public AckCommand build() {
            return buildPartial();
        }

        @Override
        public AckCommand buildPartial() {
            AckCommand result = new AckCommand(this);
            result.readLastMsgId_ = readLastMsgId_;
            result.timestamp_ = timestamp_;
            result.remain_ = remain_;
            result.typeValue_ = typeValue_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AckCommand) {
                return mergeFrom((AckCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AckCommand other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.readLastMsgId_.isEmpty()) {
                readLastMsgId_ = other.readLastMsgId_;
            }
            if (!other.timestamp_.isEmpty()) {
                timestamp_ = other.timestamp_;
            }
            if (other.remain_) {
                remain_ = other.remain_;
            }
            if (other.typeValue_ != 0) {
                typeValue_ = other.typeValue_;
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
        public String getReadLastMsgId() {
            return readLastMsgId_;
        }

        public Builder setReadLastMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            readLastMsgId_ = value;
            onChanged();
            return this;
        }

        public Builder clearReadLastMsgId() {
            readLastMsgId_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getReadLastMsgIdBytes() {
            return ByteString.copyFromUtf8(readLastMsgId_);
        }

        @Override
        public String getTimestamp() {
            return timestamp_;
        }

        public Builder setTimestamp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            timestamp_ = value;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            timestamp_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTimestampBytes() {
            return ByteString.copyFromUtf8(timestamp_);
        }

        @Override
        public boolean getRemain() {
            return remain_;
        }

        public Builder setRemain(boolean value) {
            remain_ = value;
            onChanged();
            return this;
        }

        public Builder clearRemain() {
            remain_ = false;
            onChanged();
            return this;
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
    }
}
