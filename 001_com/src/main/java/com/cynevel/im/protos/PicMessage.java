/*
 * PicMessage carries an image's width, height and URL as a proto3 message that can be read from
 * and written to the protobuf wire format. Bytes enter through the static PARSER, which runs the
 * stream constructor to fill the three fields and keep unrecognised tags. Values are set on the
 * nested builder, which buildPartial copies into a new message. writeTo and getSerializedSize emit
 * only fields that differ from their defaults. The URL is stored as either a String or a
 * ByteString and is converted on demand, with the result cached in the same field.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code PicMessage}
 */
public  final class PicMessage extends
        GeneratedMessageV3 implements
        PicMessageOrBuilder {
public static final long serialVersionUID = 0L;
  // Use PicMessage.newBuilder() to construct.
  public PicMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default; DEFAULT_INSTANCE and the stream constructor both start
   * from this state.
   */
  public PicMessage() {
    imageW_ = 0F;
    imageH_ = 0F;
    imageUrl_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input, or until parseUnknownFieldProto3 reports an end-group tag. If a
   * field number appears twice, the later value overwrites the earlier one. Example: byte 0x0D
   * followed by four float bytes gives tag 13, so those bytes become imageW_.
   */
  public PicMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front, before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag = field number << 3 | wire type: 13 and 21 are fixed32 floats, 26 is a length-delimited string
        switch (tag) {
          // readTag returns 0 once the input is exhausted, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised fields are kept rather than dropped, so writeTo can emit them again
            // unchanged.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 13: {

            imageW_ = input.readFloat();
            break;
          }
          case 21: {

            imageH_ = input.readFloat();
            break;
          }
          case 26: {
            // The UTF-8 check makes invalid bytes fail the parse here instead of producing a
            // corrupted String later.
            String s = input.readStringRequireUtf8();

            imageUrl_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so the builder's mergeFrom can
      // still merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so an unfinished message still has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in MessageProto and is shared with the builder's getDescriptor and
    // getDescriptorForType.
    return app.message.MessageProto.pictureDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its builder; both the message and the
    // builder request the same table.
    return app.message.MessageProto.pictureTable
            .ensureFieldAccessorsInitialized(
                PicMessage.class, PicMessage.PicMessageBuilder.class);
  }

  public static final int IMAGEW_FIELD_NUMBER = 1;
  public float imageW_ = 0F;
  /**
   * <code>float imageW = 1;</code>
   */
  @Override
  public float getImageW() {
    return imageW_;
  }

  public static final int IMAGEH_FIELD_NUMBER = 2;
  public float imageH_ = 0F;
  /**
   * <code>float imageH = 2;</code>
   */
  @Override
  public float getImageH() {
    return imageH_;
  }

  public static final int IMAGEURL_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString; each getter converts to the form it needs and stores
   * that form back. The field is volatile so a cached swap made by one thread is visible to
   * others.
   */
  public volatile Object imageUrl_;
  /**
   * <code>string imageUrl = 3;</code>
   */
  @Override
  public String getImageUrl() {
    // After the first call on a parsed value, the decoded String is cached and later calls skip
    // UTF-8 decoding.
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
  /**
   * <code>string imageUrl = 3;</code>
   */
  @Override
  public ByteString
      getImageUrlBytes() {
    // writeTo and getSerializedSize call this, so after serialising a non-empty URL the field
    // holds the encoded bytes.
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
   * -1 means not yet computed, 0 false, 1 true. With no required fields, the first call always
   * stores 1.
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
    // Zero floats are skipped under proto3 rules. Because -0.0F != 0F is false in Java, a negative
    // zero is not written either.
    if (imageW_ != 0F) {
      output.writeFloat(1, imageW_);
    }
    if (imageH_ != 0F) {
      output.writeFloat(2, imageH_);
    }
    // An empty URL is omitted, and a reader then sees the default "".
    if (!getImageUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, imageUrl_);
    }
    // Unknown fields kept from parsing are written after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize stays -1 until the first call. Example: imageW 1.5, imageH 0, URL "ab" gives 1
    // tag + 4 bytes for the float, plus 1 tag + 1 length + 2 bytes for the string, so 9.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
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
    // An object of another type is handed to the superclass comparison rather than being answered
    // false here.
    if (!(obj instanceof PicMessage)) {
      return super.equals(obj);
    }
    PicMessage other = (PicMessage) obj;

    boolean result = true;
    // Floats are compared by bit pattern, so NaN equals NaN while 0.0F and -0.0F are unequal.
    result = result && (
        Float.floatToIntBits(getImageW())
        == Float.floatToIntBits(
            other.getImageW()));
    result = result && (
        Float.floatToIntBits(getImageH())
        == Float.floatToIntBits(
            other.getImageH()));
    result = result && getImageUrl()
        .equals(other.getImageUrl());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really equals 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, then each field number followed by its value, so equal messages
    // (per equals) produce equal hashes.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + IMAGEW_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getImageW());
    hash = (37 * hash) + IMAGEH_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getImageH());
    hash = (37 * hash) + IMAGEURL_FIELD_NUMBER;
    hash = (53 * hash) + getImageUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All byte-source overloads delegate to PARSER, which throws InvalidProtocolBufferException on
   * malformed input.
   */
  public static PicMessage parseFrom(
          ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PicMessage parseFrom(
          ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PicMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PicMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads use parseWithIOException, which passes plain I/O failures through as
   * IOException.
   */
  public static PicMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PicMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can
   * share one stream.
   */
  public static PicMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static PicMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PicMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PicMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public PicMessageBuilder newBuilderForType() {
    return newBuilder();
  }
  /**
   * Starting from the default instance, toBuilder returns a new builder with no merge step.
   */
  public static PicMessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static PicMessageBuilder newBuilder(PicMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public PicMessageBuilder toBuilder() {
    // The default instance needs no merge because mergeFrom would return immediately for it.
    return this == DEFAULT_INSTANCE
        ? new PicMessageBuilder() : new PicMessageBuilder().mergeFrom(this);
  }

  /**
   * The parent is notified through onChanged when this builder is nested inside another builder.
   */
  @Override
  public PicMessageBuilder newBuilderForType(
      BuilderParent parent) {
    PicMessageBuilder builder = new PicMessageBuilder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code PicMessage}
   */
  public static final class PicMessageBuilder extends
      GeneratedMessageV3.Builder<
        PicMessageBuilder> implements
      PicMessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return app.message.MessageProto.pictureDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return app.message.MessageProto.pictureTable
                .ensureFieldAccessorsInitialized(
                    PicMessage.class, PicMessage.PicMessageBuilder.class);
    }

    /**
     * The builder mirrors the message's fields as mutable copies; each setter calls onChanged, and
     * build copies the current values into a new message.
     */
    public PicMessageBuilder() {
      maybeForceBuilderInitialization();
    }

    public PicMessageBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * super.clear also clears the builder's unknown fields before the three fields are reset to
     * defaults.
     */
    @Override
    public PicMessageBuilder clear() {
      super.clear();
      imageW_ = 0F;

      imageH_ = 0F;

      imageUrl_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return app.message.MessageProto.pictureDescriptor;
    }

    @Override
    public PicMessage getDefaultInstanceForType() {
      return PicMessage.getDefaultInstance();
    }

    /**
     * PicMessage.isInitialized always returns true, so the exception branch is never taken.
     */
    @Override
    public PicMessage build() {
      PicMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PicMessage buildPartial() {
      // The URL reference is shared with the new message in whichever form it currently has; both
      // String and ByteString are immutable.
      PicMessage result = new PicMessage(this);
      result.imageW_ = imageW_;
      result.imageH_ = imageH_;
      result.imageUrl_ = imageUrl_;
      onBuilt();
      return result;
    }

    @Override
    public PicMessageBuilder clone() {
      return super.clone();
    }
    @Override
    public PicMessageBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public PicMessageBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public PicMessageBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public PicMessageBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public PicMessageBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public PicMessageBuilder mergeFrom(Message other) {
      if (other instanceof PicMessage) {
        return mergeFrom((PicMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only non-default values overwrite. Example: the builder has imageW 10 and other has imageW 0
     * and imageH 5, so imageW stays 10 and imageH becomes 5.
     */
    public PicMessageBuilder mergeFrom(PicMessage other) {
      if (other == PicMessage.getDefaultInstance()) return this;
      if (other.getImageW() != 0F) {
        setImageW(other.getImageW());
      }
      if (other.getImageH() != 0F) {
        setImageH(other.getImageH());
      }
      if (!other.getImageUrl().isEmpty()) {
        // The raw reference is copied, so the URL keeps whichever form other holds and is not
        // converted.
        imageUrl_ = other.imageUrl_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public PicMessageBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // On a parse failure, whatever was read is merged in the finally block before the exception
      // propagates.
      PicMessage parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PicMessage) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the parse failure wrapped one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public float imageW_ ;
    /**
     * <code>float imageW = 1;</code>
     */
    @Override
    public float getImageW() {
      return imageW_;
    }
    /**
     * <code>float imageW = 1;</code>
     */
    public PicMessageBuilder setImageW(float value) {
      
      // Unlike mergeFrom, the setters accept 0F and store it; a zero is then simply not
      // serialised.
      imageW_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>float imageW = 1;</code>
     */
    public PicMessageBuilder clearImageW() {
      
      imageW_ = 0F;
      onChanged();
      return this;
    }

    public float imageH_ ;
    /**
     * <code>float imageH = 2;</code>
     */
    @Override
    public float getImageH() {
      return imageH_;
    }
    /**
     * <code>float imageH = 2;</code>
     */
    public PicMessageBuilder setImageH(float value) {
      
      imageH_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>float imageH = 2;</code>
     */
    public PicMessageBuilder clearImageH() {
      
      imageH_ = 0F;
      onChanged();
      return this;
    }

    /**
     * Starts as "" to match the message default, and takes String or ByteString like the message
     * field.
     */
    public Object imageUrl_ = "";
    /**
     * <code>string imageUrl = 3;</code>
     */
    @Override
    public String getImageUrl() {
      Object ref = imageUrl_;
      // Same lazy decode-and-cache as the message getter, without volatile because builders are
      // not shared.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        imageUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string imageUrl = 3;</code>
     */
    @Override
    public ByteString
        getImageUrlBytes() {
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
     * <code>string imageUrl = 3;</code>
     */
    public PicMessageBuilder setImageUrl(
        String value) {
      // Null is rejected; use clearImageUrl to restore the default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      imageUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string imageUrl = 3;</code>
     */
    public PicMessageBuilder clearImageUrl() {
      
      // Resets to the default instance's URL, which is "".
      imageUrl_ = getDefaultInstance().getImageUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string imageUrl = 3;</code>
     */
    public PicMessageBuilder setImageUrlBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException if the bytes are not valid UTF-8, matching the check the
  // parser applies.
  checkByteStringIsUtf8(value);
      
      imageUrl_ = value;
      onChanged();
      return this;
    }

    @Override
    public final PicMessageBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The proto3 variant of setUnknownFields is used to match the proto3 parsing in the stream
      // constructor.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final PicMessageBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared all-defaults instance. newBuilder, getDefaultInstance and mergeFrom's early return
   * compare against this exact reference.
   */
  public static final PicMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PicMessage();
  }

  public static PicMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds the message directly. AbstractParser's parseFrom methods call it and
   * then check isInitialized, which always passes here.
   */
  public static final Parser<PicMessage>
      PARSER = new AbstractParser<PicMessage>() {
    @Override
    public PicMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PicMessage(input, extensionRegistry);
    }
  };

  public static Parser<PicMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<PicMessage> getParserForType() {
    return PARSER;
  }

  @Override
  public PicMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
