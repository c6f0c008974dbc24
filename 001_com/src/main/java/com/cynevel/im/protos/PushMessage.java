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
import java.util.Objects;

public final class PushMessage extends GeneratedMessageV3 implements PushMessageOrBuilder {
    public static final int TITLE_FIELD_NUMBER = 1;
    public String title_ = "";
    public static final int TEXT_FIELD_NUMBER = 2;
    public String text_ = "";
    public static final int EXT_MAP_FIELD_NUMBER = 3;
    public Map<String, String> extMap_ = Collections.emptyMap();
    public static final PushMessage defaultInstance = new PushMessage();
    public static final Parser<PushMessage> parserInstance = new AbstractParser<PushMessage>() {
        @Override
        public PushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new PushMessage(input, registry);
        }
    };

    public PushMessage() {
    }

    public PushMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public PushMessage(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        text_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        extMap_ = putEntry(extMap_, input.readBytes());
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

    public static PushMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.notificationDescriptor;
    }

    public static Parser<PushMessage> parser() {
        return parserInstance;
    }

    public static PushMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static PushMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(PushMessage prototype) {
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
    public String getText() {
        return text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    @Override
    public Map<String, String> getExtMapMap() {
        return extMap_;
    }

    @Override
    public int getExtMapCount() {
        return extMap_.size();
    }

    @Override
    public boolean containsExtMap(String key) {
        return extMap_.containsKey(key);
    }

    @Override
    public String getExtMapOrDefault(String key, String defaultValue) {
        return extMap_.containsKey(key) ? extMap_.get(key) : defaultValue;
    }

    @Override
    public String getExtMapOrThrow(String key) {
        if (!extMap_.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return extMap_.get(key);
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
        if (!text_.isEmpty()) {
            output.writeString(2, text_);
        }
        for (Map.Entry<String, String> entry : extMap_.entrySet()) {
            output.writeBytes(3, entryBytes(entry));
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
        if (!text_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, text_);
        }
        for (Map.Entry<String, String> entry : extMap_.entrySet()) {
            size += CodedOutputStream.computeBytesSize(3, entryBytes(entry));
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PushMessage)) {
            return super.equals(obj);
        }
        PushMessage other = (PushMessage) obj;
        return getTitle().equals(other.getTitle()) && getText().equals(other.getText()) && getExtMapMap().equals(other.getExtMapMap()) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getText(), getExtMapMap(), unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public PushMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<PushMessage> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.notificationTable.ensureFieldAccessorsInitialized(PushMessage.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PushMessageOrBuilder {
        public String title_ = "";
        public String text_ = "";
        public Map<String, String> extMap_ = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.notificationTable.ensureFieldAccessorsInitialized(PushMessage.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public PushMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            title_ = "";
            text_ = "";
            extMap_ = new LinkedHashMap<>();
            return this;
        }

        @Override
        public PushMessage build() {
            return buildPartial();
        }

        @Override
        public PushMessage buildPartial() {
            PushMessage result = new PushMessage(this);
            result.title_ = title_;
            result.text_ = text_;
            result.extMap_ = Collections.unmodifiableMap(new LinkedHashMap<>(extMap_));
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof PushMessage) {
                return mergeFrom((PushMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(PushMessage other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.title_.isEmpty()) {
                title_ = other.title_;
            }
            if (!other.text_.isEmpty()) {
                text_ = other.text_;
            }
            extMap_.putAll(other.extMap_);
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
        public String getText() {
            return text_;
        }

        public Builder setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
            onChanged();
            return this;
        }

        public Builder clearText() {
            text_ = "";
            onChanged();
            return this;
        }

        @Override
        public ByteString getTextBytes() {
            return ByteString.copyFromUtf8(text_);
        }

        @Override
        public Map<String, String> getExtMapMap() {
            return Collections.unmodifiableMap(extMap_);
        }

        @Override
        public int getExtMapCount() {
            return extMap_.size();
        }

        @Override
        public boolean containsExtMap(String key) {
            return extMap_.containsKey(key);
        }

        @Override
        public String getExtMapOrDefault(String key, String defaultValue) {
            return extMap_.containsKey(key) ? extMap_.get(key) : defaultValue;
        }

        @Override
        public String getExtMapOrThrow(String key) {
            if (!extMap_.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return extMap_.get(key);
        }

        public Builder putExtMap(String key, String value) {
            if (key == null || value == null) {
                throw new NullPointerException();
            }
            extMap_.put(key, value);
            onChanged();
            return this;
        }

        public Builder putAllExtMap(Map<String, String> values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                putExtMap(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder removeExtMap(String key) {
            extMap_.remove(key);
            onChanged();
            return this;
        }

        public Builder clearExtMap() {
            extMap_ = new LinkedHashMap<>();
            onChanged();
            return this;
        }
    }
}
