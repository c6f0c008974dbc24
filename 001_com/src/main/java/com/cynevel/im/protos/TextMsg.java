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

public final class TextMsg extends GeneratedMessageV3 implements TextMsgOrBuilder {
    public static final int TEXT_FIELD_NUMBER = 1;
    public String text_ = "";
    public static final int TYPE_FIELD_NUMBER = 2;
    public int type_ = 0;
    public static final int IMAGE_W_FIELD_NUMBER = 3;
    public int imageW_ = 0;
    public static final int IMAGE_H_FIELD_NUMBER = 4;
    public int imageH_ = 0;
    public static final TextMsg defaultInstance = new TextMsg();
    public static final Parser<TextMsg> parserInstance = new AbstractParser<TextMsg>() {
        @Override
        public TextMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new TextMsg(input, registry);
        }
    };

    public TextMsg() {
    }

    public TextMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public TextMsg(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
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
                        text_ = input.readStringRequireUtf8();
                        break;
                    case 16:
                        type_ = input.readInt32();
                        break;
                    case 24:
                        imageW_ = input.readInt32();
                        break;
                    case 32:
                        imageH_ = input.readInt32();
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

    public static TextMsg getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return MessageProto.textDescriptor;
    }

    public static Parser<TextMsg> parser() {
        return parserInstance;
    }

    public static TextMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static TextMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(TextMsg prototype) {
        return new Builder().mergeFrom(prototype);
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
    public int getType() {
        return type_;
    }

    @Override
    public int getImageW() {
        return imageW_;
    }

    @Override
    public int getImageH() {
        return imageH_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!text_.isEmpty()) {
            output.writeString(1, text_);
        }
        if (type_ != 0) {
            output.writeInt32(2, type_);
        }
        if (imageW_ != 0) {
            output.writeInt32(3, imageW_);
        }
        if (imageH_ != 0) {
            output.writeInt32(4, imageH_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        if (!text_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, text_);
        }
        if (type_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, type_);
        }
        if (imageW_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, imageW_);
        }
        if (imageH_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, imageH_);
        }
        memoizedSize = size + unknownFields.getSerializedSize();
        return memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextMsg)) {
            return super.equals(obj);
        }
        TextMsg other = (TextMsg) obj;
        return getText().equals(other.getText()) && getType() == other.getType() && getImageW() == other.getImageW() && getImageH() == other.getImageH() && unknownFields.equals(other.unknownFields);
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
    public TextMsg getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<TextMsg> getParserForType() {
        return parserInstance;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.textTable.ensureFieldAccessorsInitialized(TextMsg.class, Builder.class);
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



    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextMsgOrBuilder {
        public String text_ = "";
        public int type_ = 0;
        public int imageW_ = 0;
        public int imageH_ = 0;

        public Builder() {
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.textTable.ensureFieldAccessorsInitialized(TextMsg.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public TextMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder clear() {
            super.clear();
            text_ = "";
            type_ = 0;
            imageW_ = 0;
            imageH_ = 0;
            return this;
        }

        @Override
        public TextMsg build() {
            return buildPartial();
        }

        @Override
        public TextMsg buildPartial() {
            TextMsg result = new TextMsg(this);
            result.text_ = text_;
            result.type_ = type_;
            result.imageW_ = imageW_;
            result.imageH_ = imageH_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof TextMsg) {
                return mergeFrom((TextMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(TextMsg other) {
            if (other == defaultInstance) {
                return this;
            }
            if (!other.text_.isEmpty()) {
                text_ = other.text_;
            }
            if (other.type_ != 0) {
                type_ = other.type_;
            }
            if (other.imageW_ != 0) {
                imageW_ = other.imageW_;
            }
            if (other.imageH_ != 0) {
                imageH_ = other.imageH_;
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

        public Builder setTextBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            text_ = value.toStringUtf8();
            onChanged();
            return this;
        }

        @Override
        public int getType() {
            return type_;
        }

        public Builder setType(int value) {
            type_ = value;
            onChanged();
            return this;
        }

        public Builder clearType() {
            type_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getImageW() {
            return imageW_;
        }

        public Builder setImageW(int value) {
            imageW_ = value;
            onChanged();
            return this;
        }

        public Builder clearImageW() {
            imageW_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getImageH() {
            return imageH_;
        }

        public Builder setImageH(int value) {
            imageH_ = value;
            onChanged();
            return this;
        }

        public Builder clearImageH() {
            imageH_ = 0;
            onChanged();
            return this;
        }
    }
}
