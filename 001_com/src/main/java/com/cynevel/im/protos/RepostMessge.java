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

public final class RepostMessge extends GeneratedMessageV3 implements RepostMessgeOrBuilder {
    public static final int INFO_FIELD_NUMBER = 1;
    public String info_ = "";
    public static final RepostMessge defaultInstance = new RepostMessge();
    public static final Parser<RepostMessge> parserInstance = new AbstractParser<RepostMessge>() {
        @Override
        public RepostMessge parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new RepostMessge(input, registry);
        }
    };

    public RepostMessge() {
    }

    public RepostMessge(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public RepostMessge(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        info_ = input.readStringRequireUtf8();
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

    public static RepostMessge getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.infoDescriptor;
    }

    public static Parser<RepostMessge> parser() {
        return parserInstance;
    }

    public static RepostMessge parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static RepostMessge parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(RepostMessge prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getInfo() {
        return info_;
    }

    @Override
    public ByteString getInfoBytes() {
        return ByteString.copyFromUtf8(info_);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!info_.isEmpty()) {
            output.writeString(1, info_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!info_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, info_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RepostMessge)) {
            return super.equals(obj);
        }
        RepostMessge other = (RepostMessge) obj;
        return getInfo().equals(other.getInfo()) && unknownFields.equals(other.unknownFields);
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
    public RepostMessge getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<RepostMessge> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.infoTable.ensureFieldAccessorsInitialized(RepostMessge.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RepostMessgeOrBuilder {
        public String info_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.infoTable.ensureFieldAccessorsInitialized(RepostMessge.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public RepostMessge getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            info_ = "";
            return this;
        }

        @Override
        public RepostMessge build() {
            return buildPartial();
        }

        @Override
        public RepostMessge buildPartial() {
            RepostMessge result = new RepostMessge(this);
            result.info_ = info_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof RepostMessge) {
                return mergeFrom((RepostMessge) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(RepostMessge other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.info_.isEmpty()) {
                info_ = other.info_;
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

        public Builder setStatusId(String value) {
            return setInfo(value);
        }

        @Override
        public String getInfo() {
            return info_;
        }

        public Builder setInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info_ = value;
            onChanged();
            return this;
        }

        public Builder clearInfo() {
            info_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getInfoBytes() {
            return ByteString.copyFromUtf8(info_);
        }
    }
}
