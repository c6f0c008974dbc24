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

public final class SauthParam extends GeneratedMessageV3 implements SauthParamOrBuilder {
    public static final int KEY_FIELD_NUMBER = 1;
    public String key_ = "";
    public static final SauthParam defaultInstance = new SauthParam();
    public static final Parser<SauthParam> parserInstance = new AbstractParser<SauthParam>() {
        @Override
        public SauthParam parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new SauthParam(input, registry);
        }
    };

    public SauthParam() {
    }

    public SauthParam(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public SauthParam(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        key_ = input.readStringRequireUtf8();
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

    public static SauthParam getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.keyDescriptor;
    }

    public static Parser<SauthParam> parser() {
        return parserInstance;
    }

    public static SauthParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static SauthParam parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(SauthParam prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getKey() {
        return key_;
    }

    @Override
    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(key_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!key_.isEmpty()) {
            output.writeString(1, key_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!key_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, key_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SauthParam)) {
            return super.equals(obj);
        }
        SauthParam other = (SauthParam) obj;
        return getKey().equals(other.getKey()) && unknownFields.equals(other.unknownFields);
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
    public SauthParam getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<SauthParam> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.keyTable.ensureFieldAccessorsInitialized(SauthParam.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SauthParamOrBuilder {
        public String key_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.keyTable.ensureFieldAccessorsInitialized(SauthParam.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public SauthParam getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            key_ = "";
            return this;
        }

        @Override
        public SauthParam build() {
            return buildPartial();
        }

        @Override
        public SauthParam buildPartial() {
            SauthParam result = new SauthParam(this);
            result.key_ = key_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SauthParam) {
                return mergeFrom((SauthParam) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(SauthParam other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.key_.isEmpty()) {
                key_ = other.key_;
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
        public String getKey() {
            return key_;
        }

        public Builder setKey(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            key_ = value;
            onChanged();
            return this;
        }

        public Builder clearKey() {
            key_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }
    }
}
