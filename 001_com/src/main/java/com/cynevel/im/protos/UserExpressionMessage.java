/*
 * Holds one expression image record with a width, a height and a url, and moves it to and from the
 * protobuf wire format. Parsing runs through PARSER into the stream constructor, which reads
 * tagged fields until the input ends. Writing goes through writeTo and getSerializedSize, and both
 * skip any field still at its zero or empty default. New values are assembled in the nested
 * Builder: buildPartial copies its three fields into a fresh message, and u0 merges another
 * message into a Builder. The url is kept as either a String or a ByteString, and each accessor
 * swaps in the form it last produced; size and hash are cached in inherited memo fields after
 * their first computation.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import app.message.MessageProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

///
/// 表情
///
public final class UserExpressionMessage extends
        GeneratedMessageV3 implements
        UserExpressionMessageOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use UserExpressionMessage.newBuilder() to construct.
    public UserExpressionMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults. DEFAULT_INSTANCE and the parsing constructor both start from here,
     * so a field absent from the input reads as 0 or as the empty string.
     */
    public UserExpressionMessage() {
        imageW_ = 0F;
        imageH_ = 0F;
        imageUrl_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds the tags that the parsing constructor did not recognise, so they survive a round
        // trip through writeTo.
        return this.unknownFields;
    }

    /**
     * Parsing constructor, reached only through PARSER. It fills fields in the order their tags
     * appear on the wire.
     */
    public UserExpressionMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry ends in NullPointerException before any byte is read.
        if (extensionRegistry == null) {
            throw null;
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                if (tag != 0) {
                    // A tag is the field number shifted left three bits plus the wire type. 13 is
                    // (1<<3)|5, field 1 as a 32-bit float; 21 is (2<<3)|5, field 2; 26 is
                    // (3<<3)|2, field 3 as length-delimited text. A field that repeats overwrites
                    // its earlier value.
                    if( tag == 13 ){
                        imageW_ = input.readFloat();
                    }
                    else if( tag == 21 ){
                        imageH_ = input.readFloat();
                    }
                    else if( tag == 26 ){
                        // Invalid UTF-8 fails the parse with InvalidProtocolBufferException
                        // instead of storing garbled text.
                        imageUrl_ = input.readStringRequireUtf8();
                    }
                    else {
                        // Unrecognised tags are kept in unknownFields. A false return, as for an
                        // end-group tag, stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so that Builder.mergeFrom can
            // keep the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message attached to an exception
            // still carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.imageDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflective calls such as Builder.setField resolve fields through this table, which is
        // bound to this class and its Builder.
        return MessageProto.imageTable.ensureFieldAccessorsInitialized(com.cynevel.im.protos.UserExpressionMessage.class, com.cynevel.im.protos.UserExpressionMessage.Builder.class);
    }

    public static final int IMAGEW_FIELD_NUMBER = 1;
    public float imageW_;

    public float getImageW() {
        return imageW_;
    }
    public static final int IMAGEH_FIELD_NUMBER = 2;
    public float imageH_;

    public float getImageH() {
        return imageH_;
    }
    public static final int IMAGEURL_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString. It is volatile so that a form swapped in by one
     * thread's accessor call is seen whole by other threads.
     */
    public volatile Object imageUrl_;

    ///
    /// 表情url
    ///
    public String getImageUrl() {
        // Decodes once and caches the String, so later calls skip the UTF-8 decode.
        Object ref = imageUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            imageUrl_ = s;
            return s;
        }
    }
    ///
    /// 表情url
    ///
    public ByteString
    getImageUrlBytes() {
        // Encodes once and caches the bytes. writeTo and getSerializedSize both call this, so
        // after serialization the field holds a ByteString.
        Object ref = imageUrl_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            imageUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. With no required fields the
     * check always settles on 1.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Zero and empty values are the proto3 defaults and are not written. Because -0F != 0F is
        // false, a negative-zero width is dropped too, while NaN is written.
        if (imageW_ != 0F) {
            output.writeFloat(1, imageW_);
        }
        if (imageH_ != 0F) {
            output.writeFloat(2, imageH_);
        }
        // The emptiness test goes through the byte form, which also converts imageUrl_, so
        // writeString receives a ByteString.
        if (!getImageUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, imageUrl_);
        }
        // Unknown fields kept from parsing are written after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; after that each call returns the cached
        // total.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: a width of 1.5 with the other fields at default gives 1 tag byte plus 4 float
        // bytes, 5 in total. A url of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, making
        // 9.
        if (imageW_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(1, imageW_);
        }
        if (imageH_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(2, imageH_);
        }
        if (!getImageUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, imageUrl_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types go to the superclass comparison to decide.
        if (!(obj instanceof com.cynevel.im.protos.UserExpressionMessage)) {
            return super.equals(obj);
        }
        com.cynevel.im.protos.UserExpressionMessage other = (com.cynevel.im.protos.UserExpressionMessage) obj;

        // Floats are compared by bit pattern, so NaN equals NaN while 0F differs from -0F. This
        // matches the float handling in hashCode.
        if (!(
                (Float.floatToIntBits(getImageW())
                        == Float.floatToIntBits(other.getImageW()))
                        && (Float.floatToIntBits(getImageH())
                        == Float.floatToIntBits(other.getImageH()))))
            return false;
        if (!getImageUrl()
                .equals(other.getImageUrl())) return false;
        if (!unknownFields.equals(other.unknownFields))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed, so a real hash of 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, then the unknown
        // fields, using the same float bit patterns as equals.
        int hash = 41;
        hash = (19 * hash)
                + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash)
                + Float.floatToIntBits(
                getImageW());
        hash = (37 * hash) + 2;
        hash = (53 * hash)
                + Float.floatToIntBits(
                getImageH());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getImageUrl().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the input to PARSER, which runs the parsing constructor. The
     * byte array, ByteString and ByteBuffer forms report a bad input as
     * InvalidProtocolBufferException.
     */
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream forms can also throw a plain IOException raised by the underlying stream.
     */
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can share one stream.
     */
    public static com.cynevel.im.protos.UserExpressionMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.cynevel.im.protos.UserExpressionMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // The default instance takes the toBuilder branch that returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.cynevel.im.protos.UserExpressionMessage prototype) {
        // Copies the prototype's non-default fields into a new Builder through u0.
        return DEFAULT_INSTANCE.toBuilder().u0(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it skips u0.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().u0(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A Builder linked to a parent lets edits mark the enclosing builder as changed.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart whose fields imageW, imageH and imageUrl have no trailing underscore.
     * buildPartial copies them into a new message, so later edits to the Builder do not reach
     * messages already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            UserExpressionMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.imageDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.imageTable
                    .ensureFieldAccessorsInitialized(com.cynevel.im.protos.UserExpressionMessage.class, com.cynevel.im.protos.UserExpressionMessage.Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.cynevel.im.protos.UserExpressionMessage.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // The three values return to the same defaults that the message's no-arg constructor
            // sets.
            super.clear();
            imageW = 0F;

            imageH = 0F;

            imageUrl = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.imageDescriptor;
        }

        @Override
        public com.cynevel.im.protos.UserExpressionMessage getDefaultInstanceForType() {
            return com.cynevel.im.protos.UserExpressionMessage.getDefaultInstance();
        }

        @Override
        public com.cynevel.im.protos.UserExpressionMessage build() {
            // The message's isInitialized always returns true here, so build never throws and
            // behaves like buildPartial.
            com.cynevel.im.protos.UserExpressionMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public com.cynevel.im.protos.UserExpressionMessage buildPartial() {
            com.cynevel.im.protos.UserExpressionMessage result = new com.cynevel.im.protos.UserExpressionMessage(this);
            result.imageW_ = imageW;
            result.imageH_ = imageH;
            result.imageUrl_ = imageUrl;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this type take the direct field copy in u0; other messages go through
            // the reflective merge in the superclass.
            if (other instanceof com.cynevel.im.protos.UserExpressionMessage) {
                return u0((com.cynevel.im.protos.UserExpressionMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges other into this Builder. Only non-default fields overwrite, so a zero width or an
         * empty url in other never clears a value already set here. The default instance is
         * skipped by identity because it has nothing to copy. The url is copied in whatever form
         * other holds, String or ByteString, without conversion, and the unknown fields are merged
         * in.
         */
        public Builder u0(com.cynevel.im.protos.UserExpressionMessage other) {
            if (other == com.cynevel.im.protos.UserExpressionMessage.getDefaultInstance()) return this;
            if (other.getImageW() != 0F) {
                setImageW(other.getImageW());
            }
            if (other.getImageH() != 0F) {
                setImageH(other.getImageH());
            }
            if (!other.getImageUrl().isEmpty()) {
                imageUrl = other.imageUrl_;
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // On a parse error the finally block still merges the unfinished message before the
            // error is rethrown, so fields read before the failure stay in the Builder.
            // unwrapIOException restores an underlying IOException where there is one.
            com.cynevel.im.protos.UserExpressionMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.cynevel.im.protos.UserExpressionMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    u0(parsedMessage);
                }
            }
            return this;
        }

        public float imageW ;
        public float getImageW() {
            return imageW;
        }

        public Builder setImageW(float value) {
            imageW = value;
            onChanged();
            return this;
        }

        public Builder clearImageW() {
            imageW = 0F;
            onChanged();
            return this;
        }

        public float imageH ;
        public float getImageH() {
            return imageH;
        }

        public Builder setImageH(float value) {
            imageH = value;
            onChanged();
            return this;
        }

        public Builder clearImageH() {
            imageH = 0F;
            onChanged();
            return this;
        }

        /**
         * Like imageUrl_, holds either a String or a ByteString, and each accessor caches the form
         * it converts to.
         */
        public Object imageUrl = "";

        ///
        /// 表情url
        ///
        public String getImageUrl() {
            Object ref = imageUrl;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                imageUrl = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        ///
        /// 表情url
        ///
        public ByteString
        getImageUrlBytes() {
            Object ref = imageUrl;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                imageUrl = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        ///
        /// 表情url
        ///
        public Builder setImageUrl(
                String value) {
            // A null value raises NullPointerException and leaves the field unchanged.
            if (value == null) {
                throw null;
            }

            imageUrl = value;
            onChanged();
            return this;
        }

        ///
        /// 表情url
        ///
        public Builder clearImageUrl() {

            // The default instance's url is the empty string set by its constructor.
            imageUrl = getDefaultInstance().getImageUrl();
            onChanged();
            return this;
        }

        ///
        /// 表情url
        ///
        public Builder setImageUrlBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before
            // they are stored, and the field keeps its old value.
            checkByteStringIsUtf8(value);

            imageUrl = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final com.cynevel.im.protos.UserExpressionMessage DEFAULT_INSTANCE;
    static {
        // Built with the no-arg constructor, so each field holds its default. newBuilder,
        // toBuilder, u0 and clearImageUrl all compare against this instance or read from it.
        DEFAULT_INSTANCE = new com.cynevel.im.protos.UserExpressionMessage();
    }

    public static com.cynevel.im.protos.UserExpressionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<UserExpressionMessage>
            PARSER = new com.google.protobuf.AbstractParser<UserExpressionMessage>() {
        @Override
        public com.cynevel.im.protos.UserExpressionMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new com.cynevel.im.protos.UserExpressionMessage(input, extensionRegistry);
        }
    };

    public static Parser<UserExpressionMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<UserExpressionMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public com.cynevel.im.protos.UserExpressionMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
