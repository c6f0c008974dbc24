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

public final class PshCommand extends GeneratedMessageV3 implements PshCommandOrBuilder {
    public static final int TYPE_VALUE_FIELD_NUMBER = 1;
    public int typeValue_ = 0;
    public static final PshCommand defaultInstance = new PshCommand();
    public static final Parser<PshCommand> parserInstance = new AbstractParser<PshCommand>() {
        @Override
        public PshCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new PshCommand(input, registry);
        }
    };

    public PshCommand() {
    }

    public PshCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public PshCommand(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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

    public static PshCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.placeholderDescriptor;
    }

    public static Parser<PshCommand> parser() {
        return parserInstance;
    }

    public static PshCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static PshCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(PshCommand prototype) {
        return new Builder().mergeFrom(prototype);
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
        if (typeValue_ != 0) {
            output.writeInt32(1, typeValue_);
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
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PshCommand)) {
            return super.equals(obj);
        }
        PshCommand other = (PshCommand) obj;
        return getTypeValue() == other.getTypeValue() && unknownFields.equals(other.unknownFields);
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
    public PshCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<PshCommand> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.placeholderTable.ensureFieldAccessorsInitialized(PshCommand.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PshCommandOrBuilder {
        public int typeValue_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.placeholderTable.ensureFieldAccessorsInitialized(PshCommand.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public PshCommand getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            typeValue_ = 0;
            return this;
        }

        @Override
        public PshCommand build() {
            return buildPartial();
        }

        @Override
        public PshCommand buildPartial() {
            PshCommand result = new PshCommand(this);
            result.typeValue_ = typeValue_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof PshCommand) {
                return mergeFrom((PshCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(PshCommand other) {
            if (other == defaultInstance) {
                return this;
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
