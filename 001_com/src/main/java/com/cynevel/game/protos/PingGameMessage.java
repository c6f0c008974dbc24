package com.cynevel.game.protos;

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

import game.message.GameMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PingGameMessage extends GeneratedMessageV3 implements PingGameMessageOrBuilder {

    public static final PingGameMessage defaultInstance = new PingGameMessage();
    public static final Parser<PingGameMessage> parserInstance = new AbstractParser<PingGameMessage>() {
        @Override
        public PingGameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new PingGameMessage(input, registry);
        }
    };

    public PingGameMessage() {
    }

    public PingGameMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public PingGameMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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

    public static PingGameMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return GameMessage.propertiesDescriptor;
    }

    public static Parser<PingGameMessage> parser() {
        return parserInstance;
    }

    public static PingGameMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static PingGameMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static PingGameMessageBuilder newBuilder() {
        return new PingGameMessageBuilder();
    }

    public static PingGameMessageBuilder newBuilder(PingGameMessage prototype) {
        return new PingGameMessageBuilder().mergeFrom(prototype);
    }



    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;

        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PingGameMessage)) {
            return super.equals(obj);
        }
        PingGameMessage other = (PingGameMessage) obj;
        return unknownFields.equals(other.unknownFields);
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
    public PingGameMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<PingGameMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GameMessage.propertiesFieldAccessorTable.ensureFieldAccessorsInitialized(PingGameMessage.class, PingGameMessageBuilder.class);
    }

    @Override
    public PingGameMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public PingGameMessageBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new PingGameMessageBuilder(parent);
    }

    @Override
    public PingGameMessageBuilder toBuilder() {
        return new PingGameMessageBuilder().mergeFrom(this);
    }



    public static final class PingGameMessageBuilder extends GeneratedMessageV3.Builder<PingGameMessageBuilder> implements PingGameMessageOrBuilder {


        public PingGameMessageBuilder() {
        }

        public PingGameMessageBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.propertiesFieldAccessorTable.ensureFieldAccessorsInitialized(PingGameMessage.class, PingGameMessageBuilder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public PingGameMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public PingGameMessageBuilder clear() {
            super.clear();

            return this;
        }

        @Override
        public PingGameMessage build() {
            return buildPartial();
        }

        @Override
        public PingGameMessage buildPartial() {
            PingGameMessage result = new PingGameMessage(this);

            onBuilt();
            return result;
        }

        @Override
        public PingGameMessageBuilder mergeFrom(Message other) {
            if (other instanceof PingGameMessage) {
                return mergeFrom((PingGameMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public PingGameMessageBuilder mergeFrom(PingGameMessage other) {
            if (other == defaultInstance) {
                return this;
            }

            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public PingGameMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return mergeFrom(parserInstance.parsePartialFrom(input, registry));
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }


    }
}
