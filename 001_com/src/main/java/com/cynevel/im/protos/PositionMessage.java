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

public final class PositionMessage extends GeneratedMessageV3 implements PositionMessageOrBuilder {
    public static final int TITLE_FIELD_NUMBER = 1;
    public String title_ = "";
    public static final int ADDRESS_FIELD_NUMBER = 2;
    public String address_ = "";
    public static final int LNG_FIELD_NUMBER = 3;
    public double lng_ = 0D;
    public static final int LAT_FIELD_NUMBER = 4;
    public double lat_ = 0D;
    public static final PositionMessage defaultInstance = new PositionMessage();
    public static final Parser<PositionMessage> parserInstance = new AbstractParser<PositionMessage>() {
        @Override
        public PositionMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new PositionMessage(input, registry);
        }
    };

    public PositionMessage() {
    }

    public PositionMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public PositionMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        title_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        address_ = input.readStringRequireUtf8();
                        break;
                    case 25:
                        lng_ = input.readDouble();
                        break;
                    case 33:
                        lat_ = input.readDouble();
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

    public static PositionMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.locationDescriptor;
    }

    public static Parser<PositionMessage> parser() {
        return parserInstance;
    }

    public static PositionMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static PositionMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(PositionMessage prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    @Override
    public String getAddress() {
        return address_;
    }

    @Override
    public ByteString getAddressBytes() {
        return ByteString.copyFromUtf8(address_);
    }

    @Override
    public double getLng() {
        return lng_;
    }

    @Override
    public double getLat() {
        return lat_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!title_.isEmpty()) {
            output.writeString(1, title_);
        }
        if (!address_.isEmpty()) {
            output.writeString(2, address_);
        }
        if (lng_ != 0D) {
            output.writeDouble(3, lng_);
        }
        if (lat_ != 0D) {
            output.writeDouble(4, lat_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, title_);
        }
        if (!address_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, address_);
        }
        if (lng_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(3, lng_);
        }
        if (lat_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(4, lat_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PositionMessage)) {
            return super.equals(obj);
        }
        PositionMessage other = (PositionMessage) obj;
        return getTitle().equals(other.getTitle()) && getAddress().equals(other.getAddress()) && getLng() == other.getLng() && getLat() == other.getLat() && unknownFields.equals(other.unknownFields);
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
    public PositionMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<PositionMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.locationTable.ensureFieldAccessorsInitialized(PositionMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PositionMessageOrBuilder {
        public String title_ = "";
        public String address_ = "";
        public double lng_ = 0D;
        public double lat_ = 0D;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.locationTable.ensureFieldAccessorsInitialized(PositionMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public PositionMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            title_ = "";
            address_ = "";
            lng_ = 0D;
            lat_ = 0D;
            return this;
        }

        @Override
        public PositionMessage build() {
            return buildPartial();
        }

        @Override
        public PositionMessage buildPartial() {
            PositionMessage result = new PositionMessage(this);
            result.title_ = title_;
            result.address_ = address_;
            result.lng_ = lng_;
            result.lat_ = lat_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof PositionMessage) {
                return mergeFrom((PositionMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(PositionMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.title_.isEmpty()) {
                title_ = other.title_;
            }
            if (!other.address_.isEmpty()) {
                address_ = other.address_;
            }
            if (other.lng_ != 0D) {
                lng_ = other.lng_;
            }
            if (other.lat_ != 0D) {
                lat_ = other.lat_;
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
        public String getTitle() {
            return title_;
        }

        public Builder setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title_ = value;
            onChanged();
            return this;
        }

        public Builder clearTitle() {
            title_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        @Override
        public String getAddress() {
            return address_;
        }

        public Builder setAddress(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            address_ = value;
            onChanged();
            return this;
        }

        public Builder clearAddress() {
            address_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(address_);
        }

        @Override
        public double getLng() {
            return lng_;
        }

        public Builder setLng(double value) {
            lng_ = value;
            onChanged();
            return this;
        }

        public Builder clearLng() {
            lng_ = 0D;
            onChanged();
            return this;
        }

        @Override
        public double getLat() {
            return lat_;
        }

        public Builder setLat(double value) {
            lat_ = value;
            onChanged();
            return this;
        }

        public Builder clearLat() {
            lat_ = 0D;
            onChanged();
            return this;
        }
    }
}
