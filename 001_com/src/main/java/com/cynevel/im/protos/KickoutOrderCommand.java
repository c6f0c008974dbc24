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

public final class KickoutOrderCommand extends GeneratedMessageV3 implements KickoutOrderCommandOrBuilder {
    public static final int LOCATION_FIELD_NUMBER = 1;
    public int location_ = 0;
    public static final int FROM_FIELD_NUMBER = 2;
    public int from_ = 0;
    public static final int INFO_FIELD_NUMBER = 3;
    public String info_ = "";
    public static final KickoutOrderCommand defaultInstance = new KickoutOrderCommand();
    public static final Parser<KickoutOrderCommand> parserInstance = new AbstractParser<KickoutOrderCommand>() {
        @Override
        public KickoutOrderCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new KickoutOrderCommand(input, registry);
        }
    };

    public KickoutOrderCommand() {
    }

    public KickoutOrderCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public KickoutOrderCommand(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        location_ = input.readEnum();
                        break;
                    case 16:
                        from_ = input.readEnum();
                        break;
                    case 26:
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

    public static KickoutOrderCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.kickRecordDescriptor;
    }

    public static Parser<KickoutOrderCommand> parser() {
        return parserInstance;
    }

    public static KickoutOrderCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static KickoutOrderCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(KickoutOrderCommand prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public int getLocationValue() {
        return location_;
    }

    @Override
    public ClientType getLocation() {
        ClientType result = ClientType.forNumber(location_);
        return result == null ? ClientType.UNRECOGNIZED : result;
    }

    @Override
    public int getFromValue() {
        return from_;
    }

    @Override
    public ClientType getFrom() {
        ClientType result = ClientType.forNumber(from_);
        return result == null ? ClientType.UNRECOGNIZED : result;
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
        if (location_ != 0) {
            output.writeEnum(1, location_);
        }
        if (from_ != 0) {
            output.writeEnum(2, from_);
        }
        if (!info_.isEmpty()) {
            output.writeString(3, info_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (location_ != 0) {
            size += CodedOutputStream.computeEnumSize(1, location_);
        }
        if (from_ != 0) {
            size += CodedOutputStream.computeEnumSize(2, from_);
        }
        if (!info_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, info_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KickoutOrderCommand)) {
            return super.equals(obj);
        }
        KickoutOrderCommand other = (KickoutOrderCommand) obj;
        return location_ == other.location_ && from_ == other.from_ && getInfo().equals(other.getInfo()) && unknownFields.equals(other.unknownFields);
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
    public KickoutOrderCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<KickoutOrderCommand> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.kickRecordTable.ensureFieldAccessorsInitialized(KickoutOrderCommand.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements KickoutOrderCommandOrBuilder {
        public int location_ = 0;
        public int from_ = 0;
        public String info_ = "";

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.kickRecordTable.ensureFieldAccessorsInitialized(KickoutOrderCommand.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public KickoutOrderCommand getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            location_ = 0;
            from_ = 0;
            info_ = "";
            return this;
        }

        @Override
        public KickoutOrderCommand build() {
            return buildPartial();
        }

        @Override
        public KickoutOrderCommand buildPartial() {
            KickoutOrderCommand result = new KickoutOrderCommand(this);
            result.location_ = location_;
            result.from_ = from_;
            result.info_ = info_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof KickoutOrderCommand) {
                return mergeFrom((KickoutOrderCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(KickoutOrderCommand other) {
            if (other == defaultInstance) {
                return this;
            }
            if (other.location_ != 0) {
                location_ = other.location_;
            }
            if (other.from_ != 0) {
                from_ = other.from_;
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

        @Override
        public int getLocationValue() {
            return location_;
        }

        @Override
        public ClientType getLocation() {
            ClientType result = ClientType.forNumber(location_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        public Builder setLocationValue(int value) {
            location_ = value;
            onChanged();
            return this;
        }

        public Builder setLocation(ClientType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            location_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearLocation() {
            location_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getFromValue() {
            return from_;
        }

        @Override
        public ClientType getFrom() {
            ClientType result = ClientType.forNumber(from_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        public Builder setFromValue(int value) {
            from_ = value;
            onChanged();
            return this;
        }

        public Builder setFrom(ClientType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            from_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearFrom() {
            from_ = 0;
            onChanged();
            return this;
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
