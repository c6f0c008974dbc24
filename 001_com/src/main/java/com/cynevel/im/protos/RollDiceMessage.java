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

public final class RollDiceMessage extends GeneratedMessageV3 implements RollDiceMessageOrBuilder {
    public static final int DICE_POINTS_FIELD_NUMBER = 1;
    public int dicePoints_ = 0;
    public static final RollDiceMessage defaultInstance = new RollDiceMessage();
    public static final Parser<RollDiceMessage> parserInstance = new AbstractParser<RollDiceMessage>() {
        @Override
        public RollDiceMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new RollDiceMessage(input, registry);
        }
    };

    public RollDiceMessage() {
    }

    public RollDiceMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public RollDiceMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        dicePoints_ = input.readInt32();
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

    public static RollDiceMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.diceDescriptor;
    }

    public static Parser<RollDiceMessage> parser() {
        return parserInstance;
    }

    public static RollDiceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static RollDiceMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(RollDiceMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getDicePoints() {
        return dicePoints_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (dicePoints_ != 0) {
            output.writeInt32(1, dicePoints_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (dicePoints_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, dicePoints_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RollDiceMessage)) {
            return super.equals(obj);
        }
        RollDiceMessage other = (RollDiceMessage) obj;
        return getDicePoints() == other.getDicePoints() && unknownFields.equals(other.unknownFields);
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
    public RollDiceMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<RollDiceMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.diceTable.ensureFieldAccessorsInitialized(RollDiceMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RollDiceMessageOrBuilder {
        public int dicePoints_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.diceTable.ensureFieldAccessorsInitialized(RollDiceMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public RollDiceMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            dicePoints_ = 0;
            return this;
        }

        @Override
        public RollDiceMessage build() {
            return buildPartial();
        }

        @Override
        public RollDiceMessage buildPartial() {
            RollDiceMessage result = new RollDiceMessage(this);
            result.dicePoints_ = dicePoints_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof RollDiceMessage) {
                return mergeFrom((RollDiceMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(RollDiceMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.dicePoints_ != 0) {
                dicePoints_ = other.dicePoints_;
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

        public Builder setDiceNum(int value) {
            return setDicePoints(value);
        }

        @Override
        public int getDicePoints() {
            return dicePoints_;
        }

        public Builder setDicePoints(int value) {
            dicePoints_ = value;
            onChanged();
            return this;
        }

        public Builder clearDicePoints() {
            dicePoints_ = 0;
            onChanged();
            return this;
        }
    }
}
