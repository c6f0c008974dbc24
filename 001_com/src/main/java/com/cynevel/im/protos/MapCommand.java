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

public final class MapCommand extends GeneratedMessageV3 implements MapCommandOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    public String type_ = "";
    public static final int CONTENT_MAP_FIELD_NUMBER = 2;
    public Map<String, String> contentMap_ = Collections.emptyMap();
    public static final MapCommand defaultInstance = new MapCommand();
    public static final Parser<MapCommand> parserInstance = new AbstractParser<MapCommand>() {
        @Override
        public MapCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new MapCommand(input, registry);
        }
    };

    public MapCommand() {
    }

    public MapCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public MapCommand(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        type_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        contentMap_ = putEntry(contentMap_, input.readBytes());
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

    /**
     * A map entry goes on the wire as a message of its own: key as field 1, value as field 2.
     */
    public static ByteString entryBytes(Map.Entry<String, String> entry) {
        try {
            ByteString.Output out = ByteString.newOutput();
            CodedOutputStream coded = CodedOutputStream.newInstance(out);
            coded.writeString(1, entry.getKey());
            coded.writeString(2, entry.getValue());
            coded.flush();
            return out.toByteString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> putEntry(Map<String, String> map, ByteString bytes) throws IOException {
        CodedInputStream input = bytes.newCodedInput();
        String key = "";
        String value = "";
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (tag == 10) {
                key = input.readStringRequireUtf8();
            } else if (tag == 18) {
                value = input.readStringRequireUtf8();
            } else {
                input.skipField(tag);
            }
        }
        Map<String, String> result = new LinkedHashMap<>(map);
        result.put(key, value);
        return Collections.unmodifiableMap(result);
    }

    public static MapCommand getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.contentDescriptor;
    }

    public static Parser<MapCommand> parser() {
        return parserInstance;
    }

    public static MapCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static MapCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(MapCommand prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public String getType() {
        return type_;
    }

    @Override
    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }

    @Override
    public Map<String, String> getContentMapMap() {
        return contentMap_;
    }

    @Override
    public int getContentMapCount() {
        return contentMap_.size();
    }

    @Override
    public boolean containsContentMap(String key) {
        return contentMap_.containsKey(key);
    }

    @Override
    public String getContentMapOrDefault(String key, String defaultValue) {
        return contentMap_.containsKey(key) ? contentMap_.get(key) : defaultValue;
    }

    @Override
    public String getContentMapOrThrow(String key) {
        if (!contentMap_.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return contentMap_.get(key);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!type_.isEmpty()) {
            output.writeString(1, type_);
        }
        for (Map.Entry<String, String> entry : contentMap_.entrySet()) {
            output.writeBytes(2, entryBytes(entry));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, type_);
        }
        for (Map.Entry<String, String> entry : contentMap_.entrySet()) {
            size += CodedOutputStream.computeBytesSize(2, entryBytes(entry));
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapCommand)) {
            return super.equals(obj);
        }
        MapCommand other = (MapCommand) obj;
        return getType().equals(other.getType()) && getContentMapMap().equals(other.getContentMapMap()) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        return (getType().hashCode() * 31 + getContentMapMap().hashCode()) * 31 + unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MapCommand getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<MapCommand> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.contentTable.ensureFieldAccessorsInitialized(MapCommand.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MapCommandOrBuilder {
        public String type_ = "";
        public Map<String, String> contentMap_ = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.contentTable.ensureFieldAccessorsInitialized(MapCommand.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public MapCommand getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            type_ = "";
            contentMap_ = new LinkedHashMap<>();
            return this;
        }

        @Override
        public MapCommand build() {
            return buildPartial();
        }

        @Override
        public MapCommand buildPartial() {
            MapCommand result = new MapCommand(this);
            result.type_ = type_;
            result.contentMap_ = Collections.unmodifiableMap(new LinkedHashMap<>(contentMap_));
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof MapCommand) {
                return mergeFrom((MapCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(MapCommand other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.type_.isEmpty()) {
                type_ = other.type_;
            }
            contentMap_.putAll(other.contentMap_);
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
        public String getType() {
            return type_;
        }

        public Builder setType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type_ = value;
            onChanged();
            return this;
        }

        public Builder clearType() {
            type_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(type_);
        }

        @Override
        public Map<String, String> getContentMapMap() {
            return Collections.unmodifiableMap(contentMap_);
        }

        @Override
        public int getContentMapCount() {
            return contentMap_.size();
        }

        @Override
        public boolean containsContentMap(String key) {
            return contentMap_.containsKey(key);
        }

        @Override
        public String getContentMapOrDefault(String key, String defaultValue) {
            return contentMap_.containsKey(key) ? contentMap_.get(key) : defaultValue;
        }

        @Override
        public String getContentMapOrThrow(String key) {
            if (!contentMap_.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return contentMap_.get(key);
        }

        public Builder putContentMap(String key, String value) {
            if (key == null || value == null) {
                throw new NullPointerException();
            }
            contentMap_.put(key, value);
            onChanged();
            return this;
        }

        public Builder putAllContentMap(Map<String, String> values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                putContentMap(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder removeContentMap(String key) {
            contentMap_.remove(key);
            onChanged();
            return this;
        }

        public Builder clearContentMap() {
            contentMap_ = new LinkedHashMap<>();
            onChanged();
            return this;
        }
    }
}
