/*
 * Holds a protocol-buffers message with nine fields and converts it to and from the wire format:
 * seven strings (a start and end message id, a start and end timestamp, a room id, a roaming user
 * id and a request id), a boolean, and an enum that picks single, room or roaming chat. Bytes come
 * in through the static parseFrom overloads, which all route to PARSER; its parsePartialFrom runs
 * the streaming constructor, which fills the fields tag by tag. Output goes through writeTo, with
 * byte counts from getSerializedSize. New values are gathered in the nested Builder, and
 * buildPartial copies them into a fresh message. Each string field holds either a String or a
 * UTF-8 ByteString, and its getters replace the stored form with the one they return.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reflection calls (descriptor, field accessors) resolve through MessageProto.roamDescriptor and
 * roamTable, while the typed getters read the underscore fields directly.
 */
public final class SyncCommand extends
        GeneratedMessageV3 implements
        SyncCommandOrBuilder {
  /**
   * Fixed at zero, so serialized forms of this class are not tied to a computed class fingerprint.
   */
  public static final long serialVersionUID = 0L;
  // Use SyncCommand.newBuilder() to construct.
  public SyncCommand(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes the builder's unknown fields here. buildPartial then copies each known
    // field value in separately.
    super(builder);
  }
  /**
   * Sets every field to its proto3 default (empty string, false, enum number 0). DEFAULT_INSTANCE
   * uses this, and the parsing constructor calls it first so absent fields keep these values.
   */
  public SyncCommand() {
    startMsgId_ = "";
    endMsgId_ = "";
    startTimestamp_ = "";
    endTimestamp_ = "";
    withFrom_ = false;
    type_ = 0;
    roomId_ = "";
    roamUserId_ = "";
    requestId_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Returns the set assembled in the parsing constructor's finally block, or the one taken from
    // a builder.
    return this.unknownFields;
  }
  /**
   * Each tag is fieldNumber * 8 + wireType. For example, tag 10 is field 1 with wire type 2
   * (length-delimited), and tag 48 is field 6 with wire type 0 (varint). A field seen twice keeps
   * the last value read.
   */
  public SyncCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is rejected before any input is consumed, so a null argument fails fast instead
    // of partway through a message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    // Reads tagged fields until the end of input or an unknown field that can't be kept.
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which is what ends the loop in the normal
        // case.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default branch is written first but still matches only tags not listed below.
          // Unknown fields go into the local builder, and a false return (such as an end-group
          // tag) stops reading.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 1 * 8 + 2 = 10. readStringRequireUtf8 throws InvalidProtocolBufferException if the
          // bytes are not valid UTF-8, so a String field never holds undecoded garbage.
          case 10: {
            String s = input.readStringRequireUtf8();

            startMsgId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            endMsgId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            startTimestamp_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            endTimestamp_ = s;
            break;
          }
          // 5 * 8 + 0 = 40: a varint read as a boolean.
          case 40: {

            withFrom_ = input.readBool();
            break;
          }
          case 48: {
            // 6 * 8 + 0 = 48. The raw number is stored unchecked, so a value such as 7 survives
            // here: getTypeValue returns 7 and getType returns UNRECOGNIZED.
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          // 7 * 8 + 2 = 58, the room id string.
          case 58: {
            String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          // 8 * 8 + 2 = 66, the roaming user id string.
          case 66: {
            String s = input.readStringRequireUtf8();

            roamUserId_ = s;
            break;
          }
          // 9 * 8 + 2 = 74, the request id string.
          case 74: {
            String s = input.readStringRequireUtf8();

            requestId_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers such as Builder.mergeFrom
      // can still merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped in the protocol exception type, with the partial message
      // attached the same way.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so unknown fields collected up to the point of failure
      // stay on the partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // The message descriptor that reflection, the enum descriptor and hashCode all derive from.
    return MessageProto.roamDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use and returns the same table afterwards.
    return MessageProto.roamTable
        .ensureFieldAccessorsInitialized(
            SyncCommand.class, Builder.class);
  }

  /**
   * The enum stored in field 6. UNRECOGNIZED stands for any number on the wire that is not 0, 1 or
   * 2.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>SINGLECHAT = 0;</code>
     */
    SINGLECHAT(0),
    /**
     * <code>ROOMCHAT = 1;</code>
     */
    ROOMCHAT(1),
    /**
     * <code>ROAMINGCHAT = 2;</code>
     */
    ROAMINGCHAT(2),
    /**
     * The -1 is a placeholder. getNumber refuses this constant, so it can never be serialized or
     * passed to setType.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SINGLECHAT = 0;</code>
     */
    public static final int SINGLECHAT_VALUE = 0;
    /**
     * <code>ROOMCHAT = 1;</code>
     */
    public static final int ROOMCHAT_VALUE = 1;
    /**
     * <code>ROAMINGCHAT = 2;</code>
     */
    public static final int ROAMINGCHAT_VALUE = 2;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      // Kept as an alias of forNumber. The message getters call it under a deprecation
      // suppression.
      return forNumber(value);
    }

    /**
     * Maps a wire number to a constant, returning null for anything unlisted; for example 3 gives
     * null. Callers turn null into UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return SINGLECHAT;
        case 1: return ROOMCHAT;
        case 2: return ROAMINGCHAT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return Type.valueMap;
    }
    /**
     * Lookup object handed to the protobuf runtime; it answers through forNumber, so unknown
     * numbers also give null here.
     */
    public static final Internal.EnumLiteMap<
        Type> valueMap = new Internal.EnumLiteMap<Type>() {
      @Override
      public Type findValueByNumber(int number) {
        return Type.forNumber(number);
      }
    };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor's values by ordinal, which relies on the constants being declared
      // in the same order as the descriptor lists them.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum is the first, at index 0, of the nested enum types of the message descriptor.
      return SyncCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once so valueOf(descriptor) can index by position without calling values() each time.
     */
    public static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors belonging to any other enum.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 marks a value descriptor with no declared constant, which maps to UNRECOGNIZED.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }


    /**
     * The wire number passed to the constructor; -1 only for UNRECOGNIZED.
     */
    public final int value;

    private Type(int value) {
      this.value = value;
    }

  }

  /**
   * Holds a String after parsing or after getStartMsgId, and a ByteString after getStartMsgIdBytes
   * or a bytes setter. Each getter converts and stores its own form, so repeated calls of the same
   * getter do not convert again.
   */
  public static final int STARTMSGID_FIELD_NUMBER = 1;
  public volatile Object startMsgId_;
  /**
   * <code>string startMsgId = 1;</code>
   */
  @Override
  public String getStartMsgId() {
    // A String is returned as is. Otherwise the ByteString is decoded as UTF-8 and the decoded
    // String replaces it.
    Object ref = startMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      startMsgId_ = s;
      return s;
    }
  }
  /**
   * <code>string startMsgId = 1;</code>
   */
  @Override
  public ByteString
      getStartMsgIdBytes() {
    // Encodes a String to UTF-8 once and stores the ByteString. writeTo and getSerializedSize call
    // this getter, so serializing leaves the field in ByteString form.
    Object ref = startMsgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      startMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ENDMSGID_FIELD_NUMBER = 2;
  /**
   * Field 2, stored in the same String-or-ByteString form as startMsgId_.
   */
  public volatile Object endMsgId_;
  /**
   * <code>string endMsgId = 2;</code>
   */
  @Override
  public String getEndMsgId() {
    // Decodes and caches the String form on first call after the field held bytes.
    Object ref = endMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      endMsgId_ = s;
      return s;
    }
  }
  /**
   * <code>string endMsgId = 2;</code>
   */
  @Override
  public ByteString
      getEndMsgIdBytes() {
    // Caches the UTF-8 bytes so later size and write passes reuse them.
    Object ref = endMsgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      endMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STARTTIMESTAMP_FIELD_NUMBER = 3;
  /**
   * Field 3, text held as String or ByteString.
   */
  public volatile Object startTimestamp_;
  /**
   * <code>string startTimestamp = 3;</code>
   */
  @Override
  public String getStartTimestamp() {
    Object ref = startTimestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      startTimestamp_ = s;
      return s;
    }
  }
  /**
   * <code>string startTimestamp = 3;</code>
   */
  @Override
  public ByteString
      getStartTimestampBytes() {
    Object ref = startTimestamp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      startTimestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ENDTIMESTAMP_FIELD_NUMBER = 4;
  /**
   * Field 4, text held as String or ByteString.
   */
  public volatile Object endTimestamp_;
  /**
   * <code>string endTimestamp = 4;</code>
   */
  @Override
  public String getEndTimestamp() {
    Object ref = endTimestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      endTimestamp_ = s;
      return s;
    }
  }
  /**
   * <code>string endTimestamp = 4;</code>
   */
  @Override
  public ByteString
      getEndTimestampBytes() {
    Object ref = endTimestamp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      endTimestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int WITHFROM_FIELD_NUMBER = 5;
  /**
   * Field 5. False is the default and is never written to the wire.
   */
  public boolean withFrom_;
  /**
   * <code>bool withFrom = 5;</code>
   */
  @Override
  public boolean getWithFrom() {
    return withFrom_;
  }

  public static final int TYPE_FIELD_NUMBER = 6;
  /**
   * Field 6 as its raw wire number, which can be outside 0 to 2 after parsing.
   */
  public int type_;
  /**
   * <code>Type type = 6;</code>
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * <code>Type type = 6;</code>
   */
  @Override public Type getType() {
    // Goes through valueOf(int), which forNumber backs. For example, type_ = 1 gives ROOMCHAT,
    // while type_ = 9 gives null, which the next line turns into UNRECOGNIZED.
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ROOMID_FIELD_NUMBER = 7;
  /**
   * Field 7, text held as String or ByteString.
   */
  public volatile Object roomId_;
  /**
   * <code>string roomId = 7;</code>
   */
  @Override
  public String getRoomId() {
    Object ref = roomId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }
  /**
   * <code>string roomId = 7;</code>
   */
  @Override
  public ByteString
      getRoomIdBytes() {
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ROAMUSERID_FIELD_NUMBER = 8;
  /**
   * Field 8, text held as String or ByteString.
   */
  public volatile Object roamUserId_;
  /**
   * <code>string roamUserId = 8;</code>
   */
  @Override
  public String getRoamUserId() {
    Object ref = roamUserId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      roamUserId_ = s;
      return s;
    }
  }
  /**
   * <code>string roamUserId = 8;</code>
   */
  @Override
  public ByteString
      getRoamUserIdBytes() {
    Object ref = roamUserId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roamUserId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int REQUESTID_FIELD_NUMBER = 9;
  /**
   * Field 9, text held as String or ByteString.
   */
  public volatile Object requestId_;
  /**
   * <code>string requestId = 9;</code>
   */
  @Override
  public String getRequestId() {
    Object ref = requestId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      requestId_ = s;
      return s;
    }
  }
  /**
   * <code>string requestId = 9;</code>
   */
  @Override
  public ByteString
      getRequestIdBytes() {
    Object ref = requestId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      requestId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. This message has no required
   * fields, so the first check stores 1 and every later call returns true.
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
    // Proto3 leaves default values off the wire: a field is written only when it is non-empty,
    // true or non-zero. Fields are written in ascending field number.
    if (!getStartMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, startMsgId_);
    }
    if (!getEndMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, endMsgId_);
    }
    if (!getStartTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, startTimestamp_);
    }
    if (!getEndTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, endTimestamp_);
    }
    if (withFrom_ != false) {
      output.writeBool(5, withFrom_);
    }
    // Number 0 (SINGLECHAT) is the default and is skipped. Any other raw number, including
    // unrecognized ones, is written back unchanged.
    if (type_ != Type.SINGLECHAT.getNumber()) {
      output.writeEnum(6, type_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, roomId_);
    }
    if (!getRoamUserIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, roamUserId_);
    }
    if (!getRequestIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, requestId_);
    }
    // Unknown fields kept from parsing are written after the known ones, so data from unlisted
    // field numbers survives a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. After that the cached count is returned without
    // re-reading the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each string costs tag, length varint and bytes. For example, startMsgId "abc" adds 1 + 1 + 3
    // = 5, withFrom true adds 2, and type ROOMCHAT adds 2, giving 9 for a message with just those
    // three set.
    if (!getStartMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, startMsgId_);
    }
    if (!getEndMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, endMsgId_);
    }
    if (!getStartTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, startTimestamp_);
    }
    if (!getEndTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, endTimestamp_);
    }
    if (withFrom_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, withFrom_);
    }
    if (type_ != Type.SINGLECHAT.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(6, type_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, roomId_);
    }
    if (!getRoamUserIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, roamUserId_);
    }
    if (!getRequestIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, requestId_);
    }
    size += unknownFields.getSerializedSize();
    // Cached here and returned as is by later calls, which also lets writeTo callers size buffers
    // without recomputing.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SyncCommand)) {
      // A non-SyncCommand falls back to the superclass comparison rather than returning false
      // outright.
      return super.equals(obj);
    }
    SyncCommand other = (SyncCommand) obj;

    // Strings are compared through their String getters, so a field held as bytes on one side and
    // as text on the other still compares equal.
    if (!getStartMsgId()
        .equals(other.getStartMsgId())) return false;
    if (!getEndMsgId()
        .equals(other.getEndMsgId())) return false;
    if (!getStartTimestamp()
        .equals(other.getStartTimestamp())) return false;
    if (!getEndTimestamp()
        .equals(other.getEndTimestamp())) return false;
    if (getWithFrom()
        != other.getWithFrom()) return false;
    // Compares raw numbers, so two different unrecognized numbers make messages unequal even
    // though both report UNRECOGNIZED.
    if (type_ != other.type_) return false;
    if (!getRoomId()
        .equals(other.getRoomId())) return false;
    if (!getRoamUserId()
        .equals(other.getRoamUserId())) return false;
    if (!getRequestId()
        .equals(other.getRequestId())) return false;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra data are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. A hash that really works out to 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and value in turn with multipliers 37 and 53,
    // matching the fields compared in equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STARTMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getStartMsgId().hashCode();
    hash = (37 * hash) + ENDMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getEndMsgId().hashCode();
    hash = (37 * hash) + STARTTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getStartTimestamp().hashCode();
    hash = (37 * hash) + ENDTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getEndTimestamp().hashCode();
    hash = (37 * hash) + WITHFROM_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getWithFrom());
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    // Uses the raw number, consistent with equals comparing type_ directly.
    hash = (53 * hash) + type_;
    hash = (37 * hash) + ROOMID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + ROAMUSERID_FIELD_NUMBER;
    hash = (53 * hash) + getRoamUserId().hashCode();
    hash = (37 * hash) + REQUESTID_FIELD_NUMBER;
    hash = (53 * hash) + getRequestId().hashCode();
    // Unknown fields go in last, mirroring their place in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-source overload delegates to PARSER, which parses and then checks isInitialized.
   */
  public static SyncCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyncCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyncCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyncCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SyncCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SyncCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, which rethrows the underlying IOException
   * instead of the protocol exception wrapper.
   */
  public static SyncCommand parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyncCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read in turn from one stream.
   */
  public static SyncCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SyncCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SyncCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SyncCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Same as newBuilder(): an empty builder.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE takes the shortcut and returns a plain empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SyncCommand prototype) {
    // Starts empty and copies in every non-default field of the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeCommand.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCommand(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // A builder attached to a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable holder with its own copy of each field. Setters mark the builder changed, and
   * buildPartial hands the current values to a new SyncCommand.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SyncCommandOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MessageProto.roamDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MessageProto.roamTable
          .ensureFieldAccessorsInitialized(
              SyncCommand.class, Builder.class);
    }

    // Construct using SyncCommand.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear() drops unknown fields. Each known field then goes back to the same defaults
      // the no-argument constructor sets.
      super.clear();
      startMsgId_ = "";

      endMsgId_ = "";

      startTimestamp_ = "";

      endTimestamp_ = "";

      withFrom_ = false;

      type_ = 0;

      roomId_ = "";

      roamUserId_ = "";

      requestId_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MessageProto.roamDescriptor;
    }

    @Override
    public SyncCommand getDefaultInstanceForType() {
      return SyncCommand.getDefaultInstance();
    }

    @Override
    public SyncCommand build() {
      // The message's isInitialized has no required fields to check, so this returns whatever
      // buildPartial produced.
      SyncCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SyncCommand buildPartial() {
      // The constructor takes the unknown fields. Field values are then copied, with each string
      // passed in whatever String or ByteString form the builder currently holds.
      SyncCommand result = new SyncCommand(this);
      result.startMsgId_ = startMsgId_;
      result.endMsgId_ = endMsgId_;
      result.startTimestamp_ = startTimestamp_;
      result.endTimestamp_ = endTimestamp_;
      result.withFrom_ = withFrom_;
      result.type_ = type_;
      result.roomId_ = roomId_;
      result.roamUserId_ = roamUserId_;
      result.requestId_ = requestId_;
      // onBuilt tells the runtime a message was produced, so the next change to this builder is
      // reported to any parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A SyncCommand merges field by field; any other message type goes through the
     * descriptor-driven merge in the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof SyncCommand) {
        return mergeCommand((SyncCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeCommand(SyncCommand other) {
      // Merging the shared empty instance changes nothing, so it returns early.
      if (other == SyncCommand.getDefaultInstance()) return this;
      // Proto3 merge only copies set values. If this builder has roomId "r1", merging a message
      // with roomId "" keeps "r1", while one with "r2" replaces it. The same applies to every
      // string field.
      if (!other.getStartMsgId().isEmpty()) {
        startMsgId_ = other.startMsgId_;
        onChanged();
      }
      if (!other.getEndMsgId().isEmpty()) {
        endMsgId_ = other.endMsgId_;
        onChanged();
      }
      if (!other.getStartTimestamp().isEmpty()) {
        startTimestamp_ = other.startTimestamp_;
        onChanged();
      }
      if (!other.getEndTimestamp().isEmpty()) {
        endTimestamp_ = other.endTimestamp_;
        onChanged();
      }
      // A false withFrom in the source never clears a true one already in the builder.
      if (other.getWithFrom() != false) {
        setWithFrom(other.getWithFrom());
      }
      // Type 0 counts as unset, so merging can move type away from SINGLECHAT but never back to
      // it.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.getRoomId().isEmpty()) {
        roomId_ = other.roomId_;
        onChanged();
      }
      if (!other.getRoamUserId().isEmpty()) {
        roamUserId_ = other.roamUserId_;
        onChanged();
      }
      if (!other.getRequestId().isEmpty()) {
        requestId_ = other.requestId_;
        onChanged();
      }
      // Unknown fields are merged rather than replaced, so earlier unknown data on this builder is
      // kept alongside the source's.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message first, then merges it, so a completed parse only touches non-default
     * fields.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SyncCommand parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message is recovered, and the finally block merges it
        // before the exception leaves, so fields read before the error still land in this builder.
        parsedMessage = (SyncCommand) e.getUnfinishedMessage();
        // Turns the wrapper back into the IOException that caused it, when there was one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCommand(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as empty text and may switch to a ByteString after getStartMsgIdBytes or
     * setStartMsgIdBytes.
     */
    public Object startMsgId_ = "";
    /**
     * <code>string startMsgId = 1;</code>
     */
    public String getStartMsgId() {
      Object ref = startMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        startMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string startMsgId = 1;</code>
     */
    public ByteString
        getStartMsgIdBytes() {
      Object ref = startMsgId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        startMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string startMsgId = 1;</code>
     */
    public Builder setStartMsgId(
        String value) {
      // Null is rejected because proto3 strings have no null state; clearStartMsgId resets to
      // empty instead.
      if (value == null) { throw new NullPointerException(); }
      startMsgId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string startMsgId = 1;</code>
     */
    public Builder clearStartMsgId() {
      
      // The default instance holds "", so this puts the field back to empty, and an empty field is
      // skipped by writeTo.
      startMsgId_ = getDefaultInstance().getStartMsgId();
      onChanged();
      return this;
    }
    /**
     * <code>string startMsgId = 1;</code>
     */
    public Builder setStartMsgIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
      // keeping the field decodable by the String getter.
      checkByteStringIsUtf8(value);
      startMsgId_ = value;
      onChanged();
      return this;
    }

    public Object endMsgId_ = "";
    /**
     * <code>string endMsgId = 2;</code>
     */
    public String getEndMsgId() {
      Object ref = endMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        endMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string endMsgId = 2;</code>
     */
    public ByteString
        getEndMsgIdBytes() {
      Object ref = endMsgId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        endMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string endMsgId = 2;</code>
     */
    public Builder setEndMsgId(
        String value) {
      // Same null rule as the start id.
      if (value == null) { throw new NullPointerException(); }
      endMsgId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string endMsgId = 2;</code>
     */
    public Builder clearEndMsgId() {
      
      endMsgId_ = getDefaultInstance().getEndMsgId();
      onChanged();
      return this;
    }
    /**
     * <code>string endMsgId = 2;</code>
     */
    public Builder setEndMsgIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes must be valid UTF-8, as for the other string fields.
      checkByteStringIsUtf8(value);
      endMsgId_ = value;
      onChanged();
      return this;
    }

    public Object startTimestamp_ = "";
    /**
     * <code>string startTimestamp = 3;</code>
     */
    public String getStartTimestamp() {
      Object ref = startTimestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        startTimestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string startTimestamp = 3;</code>
     */
    public ByteString
        getStartTimestampBytes() {
      Object ref = startTimestamp_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        startTimestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string startTimestamp = 3;</code>
     */
    public Builder setStartTimestamp(
        String value) {
      // A null value throws; an empty string is allowed and means not set.
      if (value == null) { throw new NullPointerException(); }
      startTimestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string startTimestamp = 3;</code>
     */
    public Builder clearStartTimestamp() {
      
      startTimestamp_ = getDefaultInstance().getStartTimestamp();
      onChanged();
      return this;
    }
    /**
     * <code>string startTimestamp = 3;</code>
     */
    public Builder setStartTimestampBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is refused before the field changes.
      checkByteStringIsUtf8(value);
      startTimestamp_ = value;
      onChanged();
      return this;
    }

    public Object endTimestamp_ = "";
    /**
     * <code>string endTimestamp = 4;</code>
     */
    public String getEndTimestamp() {
      Object ref = endTimestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        endTimestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string endTimestamp = 4;</code>
     */
    public ByteString
        getEndTimestampBytes() {
      Object ref = endTimestamp_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        endTimestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string endTimestamp = 4;</code>
     */
    public Builder setEndTimestamp(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      endTimestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string endTimestamp = 4;</code>
     */
    public Builder clearEndTimestamp() {
      
      endTimestamp_ = getDefaultInstance().getEndTimestamp();
      onChanged();
      return this;
    }
    /**
     * <code>string endTimestamp = 4;</code>
     */
    public Builder setEndTimestampBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      endTimestamp_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to false, which is also the value mergeCommand treats as not set.
     */
    public boolean withFrom_;
    /**
     * <code>bool withFrom = 5;</code>
     */
    public boolean getWithFrom() {
      return withFrom_;
    }
    /**
     * <code>bool withFrom = 5;</code>
     */
    public Builder setWithFrom(boolean value) {
      
      withFrom_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool withFrom = 5;</code>
     */
    public Builder clearWithFrom() {
      
      withFrom_ = false;
      onChanged();
      return this;
    }

    public int type_ = 0;
    /**
     * <code>Type type = 6;</code>
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>Type type = 6;</code>
     */
    public Builder setTypeValue(int value) {
      // Stores any int unchecked. For example, 5 is kept, written to the wire as 5, and read back
      // by getType as UNRECOGNIZED.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>Type type = 6;</code>
     */
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(type_);
      // Null from valueOf means an unlisted number, reported as UNRECOGNIZED.
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <code>Type type = 6;</code>
     */
    public Builder setType(Type value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // UNRECOGNIZED.getNumber() throws IllegalArgumentException, so only the three listed
      // constants can be set this way.
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>Type type = 6;</code>
     */
    public Builder clearType() {
      
      // Zero is SINGLECHAT, the value writeTo leaves off the wire.
      type_ = 0;
      onChanged();
      return this;
    }

    public Object roomId_ = "";
    /**
     * <code>string roomId = 7;</code>
     */
    public String getRoomId() {
      Object ref = roomId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roomId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string roomId = 7;</code>
     */
    public ByteString
        getRoomIdBytes() {
      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string roomId = 7;</code>
     */
    public Builder setRoomId(
        String value) {
      // Null throws; an empty string clears the room id in effect.
      if (value == null) { throw new NullPointerException(); }
      roomId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string roomId = 7;</code>
     */
    public Builder clearRoomId() {
      
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }
    /**
     * <code>string roomId = 7;</code>
     */
    public Builder setRoomIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8.
      checkByteStringIsUtf8(value);
      roomId_ = value;
      onChanged();
      return this;
    }

    public Object roamUserId_ = "";
    /**
     * <code>string roamUserId = 8;</code>
     */
    public String getRoamUserId() {
      Object ref = roamUserId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roamUserId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string roamUserId = 8;</code>
     */
    public ByteString
        getRoamUserIdBytes() {
      Object ref = roamUserId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        roamUserId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string roamUserId = 8;</code>
     */
    public Builder setRoamUserId(
        String value) {
      // Same null rule as the other string setters.
      if (value == null) { throw new NullPointerException(); }
      roamUserId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string roamUserId = 8;</code>
     */
    public Builder clearRoamUserId() {
      
      roamUserId_ = getDefaultInstance().getRoamUserId();
      onChanged();
      return this;
    }
    /**
     * <code>string roamUserId = 8;</code>
     */
    public Builder setRoamUserIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws here instead of at serialization.
      checkByteStringIsUtf8(value);
      roamUserId_ = value;
      onChanged();
      return this;
    }

    public Object requestId_ = "";
    /**
     * <code>string requestId = 9;</code>
     */
    public String getRequestId() {
      Object ref = requestId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        requestId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string requestId = 9;</code>
     */
    public ByteString
        getRequestIdBytes() {
      Object ref = requestId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        requestId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string requestId = 9;</code>
     */
    public Builder setRequestId(
        String value) {
      // Null throws; use clearRequestId to empty the field.
      if (value == null) { throw new NullPointerException(); }
      requestId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string requestId = 9;</code>
     */
    public Builder clearRequestId() {
      
      requestId_ = getDefaultInstance().getRequestId();
      onChanged();
      return this;
    }
    /**
     * <code>string requestId = 9;</code>
     */
    public Builder setRequestIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes are checked for valid UTF-8 before they are stored.
      checkByteStringIsUtf8(value);
      requestId_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set, unlike mergeUnknownFields below.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given set with the unknown fields already held; mergeCommand uses this to
      // keep data from both sides.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message built by the no-argument constructor. newBuilder, toBuilder, mergeCommand
   * and the clear methods all compare with it or read their defaults from it.
   */
  public static final SyncCommand DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SyncCommand();
  }

  public static SyncCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser shared by every parseFrom overload and by Builder.mergeFrom.
   */
  public static final Parser<SyncCommand>
      PARSER = new AbstractParser<SyncCommand>() {
    @Override
    public SyncCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message even if it would fail isInitialized; the parseFrom entry points apply
      // that check afterwards.
      return new SyncCommand(input, extensionRegistry);
    }
  };

  /**
   * Same instance as PARSER, for callers that want it through a method.
   */
  public static Parser<SyncCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<SyncCommand> getParserForType() {
    // Lets code holding only a Message reference parse more of the same type.
    return PARSER;
  }

  @Override
  public SyncCommand getDefaultInstanceForType() {
    // Always the shared empty message, also used by the Builder's clear methods.
    return DEFAULT_INSTANCE;
  }

}
