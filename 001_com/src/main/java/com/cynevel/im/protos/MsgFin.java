/*
 * Holds a protobuf message with three fields (a last-read message id string, a timestamp string
 * and a Status enum) and converts it to and from the protobuf wire format. An immutable MsgFin is
 * filled either by the parsing constructor, reached through PARSER and the static parseFrom
 * methods, or by Builder.buildPartial copying a builder's fields. A Builder is seeded by
 * newBuilder, toBuilder or mergeFin. String fields are held as Object so they can carry either a
 * decoded String or raw ByteString, and each getter caches the other form on first use. Empty
 * strings and the zero status count as unset: writeTo and getSerializedSize skip them and mergeFin
 * does not copy them.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;

import app.message.MessageProto;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MsgFin extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:MsgFin)
    MsgFinOrBuilder {
/**
 * Fixed at zero; Java serialization compares this value when reading an instance back.
 */
public static final long serialVersionUID = 0L;
  // Use MsgFin.newBuilder() to construct.
  public MsgFin(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  public MsgFin() {
    readLastMsgId_ = "";
    timestamp_ = "";
    status_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public MsgFin(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front rather than only when an unknown field is met.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is field number shifted left by 3 ORed with the wire type: 10 = 1<<3|2 is
        // readLastMsgId as length-delimited, 18 = 2<<3|2 is timestamp, 24 = 3<<3|0 is status as a
        // varint, and 0 means the input ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default branch sits before the numbered cases, but Java matches cases by value, so
          // its position does not change which branch runs.
          default: {
            // Unrecognised tags are stored in unknownFields so they are written back by writeTo; a
            // false return ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException, so
            // parsed string fields hold valid text.
            String s = input.readStringRequireUtf8();

            readLastMsgId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            timestamp_ = s;
            break;
          }
          case 24: {
            int rawValue = input.readEnum();

            // The raw number is stored unchecked, so a status such as 7 that Status does not list
            // is kept and later reported as UNRECOGNIZED by getStatus.
            status_ = rawValue;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // setUnfinishedMessage attaches the fields read so far; Builder.mergeFrom merges that
      // partial message before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped the same way, so callers see one exception type carrying
      // the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has its unknown fields built
      // rather than left unset.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor getDescriptor() {
    // The descriptor and accessor table come from MessageProto under the readStatus names; Builder
    // uses the same pair, and reflective access such as setField depends on them.
    return MessageProto.readStatusDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MessageProto.readStatusTable
        .ensureFieldAccessorsInitialized(MsgFin.class, MsgFin.Builder.class);
  }

  /**
   * Protobuf enum {@code MsgFin.Status}
   */
  public enum Status
      implements ProtocolMessageEnum {
    /**
     * <code>TODO = 0;</code>
     */
    TODO(0),
    /**
     * <code>DOING = 1;</code>
     */
    DOING(1),
    /**
     * <code>DONE = 2;</code>
     */
    DONE(2),
    /**
     * Stands for any number outside 0..2; it has no wire number of its own, so getNumber throws
     * for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>TODO = 0;</code>
     */
    public static final int TODO_VALUE = 0;
    /**
     * <code>DOING = 1;</code>
     */
    public static final int DOING_VALUE = 1;
    /**
     * <code>DONE = 2;</code>
     */
    public static final int DONE_VALUE = 2;


    @Override
    public final int getNumber() {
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
    public static Status valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null, not UNRECOGNIZED, for unlisted numbers; getStatus turns that null into
     * UNRECOGNIZED.
     */
    public static Status forNumber(int value) {
      switch (value) {
        case 0: return TODO;
        case 1: return DOING;
        case 2: return DONE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Status>
        internalGetValueMap() {
      return VALUE_MAP;
    }
    /**
     * Delegates to forNumber, so unlisted numbers yield null here too.
     */
    public static final Internal.EnumLiteMap<
        Status> VALUE_MAP =
        new Internal.EnumLiteMap<Status>() {
          @Override
          public Status findValueByNumber(int number) {
            return Status.forNumber(number);
          }
        };

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
      // Status is the enum at index 0 of MsgFin's nested enum types.
      return MsgFin.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Indexed by descriptor index in valueOf(EnumValueDescriptor), which relies on the constants
     * being declared in descriptor order.
     */
    public static final Status[] VALUES = values();

    public static Status valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor for a number the type does not define.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private Status(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:MsgFin.Status)
  }

  public static final int READLASTMSGID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of the same text; volatile makes a swapped-in form
   * visible to other threads.
   */
  public volatile Object readLastMsgId_;
  /**
   * <pre>
   * 当前最后一条信息的Id
   * </pre>
   *
   * <code>string readLastMsgId = 1;</code>
   */
  public String getReadLastMsgId() {
    // A ByteString, as left by parsing, is decoded once and the String cached, so later calls skip
    // the decode.
    Object ref = readLastMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      readLastMsgId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 当前最后一条信息的Id
   * </pre>
   *
   * <code>string readLastMsgId = 1;</code>
   */
  public ByteString
      getReadLastMsgIdBytes() {
    // Encodes to UTF-8 once and caches the ByteString; writeTo and getSerializedSize call this, so
    // after serialization the field is usually held in byte form.
    Object ref = readLastMsgId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      readLastMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString scheme as readLastMsgId_; the value is stored as text, not as a
   * number.
   */
  public volatile Object timestamp_;
  /**
   * <pre>
   * 时间戳
   * </pre>
   *
   * <code>string timestamp = 2;</code>
   */
  public String getTimestamp() {
    Object ref = timestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      timestamp_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 时间戳
   * </pre>
   *
   * <code>string timestamp = 2;</code>
   */
  public ByteString
      getTimestampBytes() {
    Object ref = timestamp_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      timestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STATUS_FIELD_NUMBER = 3;
  /**
   * Kept as the raw int rather than a Status, so numbers unknown to this code survive a parse and
   * a re-serialize unchanged.
   */
  public int status_;
  /**
   * <pre>
   * 消息状态
   * </pre>
   *
   * <code>.MsgFin.Status status = 3;</code>
   */
  public int getStatusValue() {
    return status_;
  }
  /**
   * <pre>
   * 消息状态
   * </pre>
   *
   * <code>.MsgFin.Status status = 3;</code>
   */
  public Status getStatus() {
    // Status.valueOf(int) forwards to forNumber; for example status_ 1 gives DOING, while 5 gives
    // null, which is reported here as UNRECOGNIZED.
    Status result = Status.valueOf(status_);
    return result == null ? Status.UNRECOGNIZED : result;
  }

  /**
   * -1 means not yet checked, 1 true and 0 false; with no required fields the check always ends at
   * true.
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
    // Fields equal to their default are not written. For example, a MsgFin with only timestamp "5"
    // writes tag 18, length 1 and the byte '5', three bytes in all, which getSerializedSize must
    // also report.
    if (!getReadLastMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, readLastMsgId_);
    }
    if (!getTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, timestamp_);
    }
    if (status_ != Status.TODO.getNumber()) {
      output.writeEnum(3, status_);
    }
    // Unknown fields kept from parsing are written after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The result is cached in memoizedSize, where -1 means not yet computed; the conditions below
    // must stay in step with writeTo or the size and the written bytes will differ.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getReadLastMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, readLastMsgId_);
    }
    if (!getTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, timestamp_);
    }
    if (status_ != Status.TODO.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(3, status_);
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
    if (!(obj instanceof MsgFin)) {
      // Objects of other types fall back to the base class comparison.
      return super.equals(obj);
    }
    MsgFin other = (MsgFin) obj;

    // Strings are compared after decoding, so one side holding a String and the other a ByteString
    // of the same text still match.
    if (!getReadLastMsgId()
        .equals(other.getReadLastMsgId())) return false;
    if (!getTimestamp()
        .equals(other.getTimestamp())) return false;
    if (status_ != other.status_) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks an unset cache, so a hash that really comes out 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number with its value, then the unknown fields,
    // with a different multiplier at each step so the same value in another field shifts the hash
    // differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + READLASTMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getReadLastMsgId().hashCode();
    hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getTimestamp().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which ends in the parsing constructor;
   * malformed bytes raise InvalidProtocolBufferException.
   */
  public static MsgFin parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MsgFin parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MsgFin parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MsgFin parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MsgFin parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MsgFin parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, so a plain I/O failure surfaces as IOException.
   */
  public static MsgFin parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MsgFin parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, so several messages can be read one after
   * another from one stream.
   */
  public static MsgFin parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MsgFin parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MsgFin parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MsgFin parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder turns into an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MsgFin prototype) {
    // Copies only the prototype's fields that differ from their defaults into the fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFin(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no merge, since mergeFin would copy nothing from it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFin(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code MsgFin}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:MsgFin)
      MsgFinOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return MessageProto.readStatusDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MessageProto.readStatusTable
          .ensureFieldAccessorsInitialized(MsgFin.class, MsgFin.Builder.class);
    }

    // Construct using MsgFin.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Resets the three fields to the same defaults the no-arg MsgFin constructor sets.
      readLastMsgId_ = "";

      timestamp_ = "";

      status_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MessageProto.readStatusDescriptor;
    }

    @Override
    public MsgFin getDefaultInstanceForType() {
      return MsgFin.getDefaultInstance();
    }

    @Override
    public MsgFin build() {
      // The isInitialized check on MsgFin always returns true, so build returns the same message
      // as buildPartial.
      MsgFin result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MsgFin buildPartial() {
      // Copies the current field objects without conversion, so a ByteString held by the builder
      // passes to the message as is.
      MsgFin result = new MsgFin(this);
      result.readLastMsgId_ = readLastMsgId_;
      result.timestamp_ = timestamp_;
      result.status_ = status_;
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
    @Override
    public Builder mergeFrom(Message other) {
      // A MsgFin takes the typed merge; any other message goes through the base class's
      // field-by-field merge.
      if (other instanceof MsgFin) {
        return mergeFin((MsgFin)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFin(MsgFin other) {
      // The identity check makes merging the default instance a no-op without testing each field.
      if (other == MsgFin.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, merging an other with timestamp "" and
      // status 2 into a builder holding timestamp "t" keeps "t" and sets status to 2 (DONE).
      if (!other.getReadLastMsgId().isEmpty()) {
        readLastMsgId_ = other.readLastMsgId_;
        onChanged();
      }
      if (!other.getTimestamp().isEmpty()) {
        timestamp_ = other.timestamp_;
        onChanged();
      }
      if (other.status_ != 0) {
        // setStatusValue copies the raw number, so an unlisted status from other is kept rather
        // than dropped.
        setStatusValue(other.getStatusValue());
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
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MsgFin parsedMessage = null;
      try {
        // On failure the partially read message is still merged in the finally block before the
        // I/O cause is rethrown, so fields read before the error stay in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MsgFin) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFin(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's copy of the field uses the same String-or-ByteString caching as the message,
     * but is not volatile.
     */
    public Object readLastMsgId_ = "";
    /**
     * <pre>
     * 当前最后一条信息的Id
     * </pre>
     *
     * <code>string readLastMsgId = 1;</code>
     */
    public String getReadLastMsgId() {
      Object ref = readLastMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        readLastMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 当前最后一条信息的Id
     * </pre>
     *
     * <code>string readLastMsgId = 1;</code>
     */
    public ByteString
        getReadLastMsgIdBytes() {
      Object ref = readLastMsgId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        readLastMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 当前最后一条信息的Id
     * </pre>
     *
     * <code>string readLastMsgId = 1;</code>
     */
    public Builder setReadLastMsgId(
        String value) {
      // Null is rejected; clearReadLastMsgId resets the field to the default empty string instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      readLastMsgId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 当前最后一条信息的Id
     * </pre>
     *
     * <code>string readLastMsgId = 1;</code>
     */
    public Builder clearReadLastMsgId() {
      
      readLastMsgId_ = getDefaultInstance().getReadLastMsgId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 当前最后一条信息的Id
     * </pre>
     *
     * <code>string readLastMsgId = 1;</code>
     */
    public Builder setReadLastMsgIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, matching the check readStringRequireUtf8
  // makes when parsing.
  checkByteStringIsUtf8(value);
      
      readLastMsgId_ = value;
      onChanged();
      return this;
    }

    public Object timestamp_ = "";
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>string timestamp = 2;</code>
     */
    public String getTimestamp() {
      Object ref = timestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        timestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>string timestamp = 2;</code>
     */
    public ByteString
        getTimestampBytes() {
      Object ref = timestamp_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        timestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>string timestamp = 2;</code>
     */
    public Builder setTimestamp(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      timestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>string timestamp = 2;</code>
     */
    public Builder clearTimestamp() {
      
      timestamp_ = getDefaultInstance().getTimestamp();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>string timestamp = 2;</code>
     */
    public Builder setTimestampBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      timestamp_ = value;
      onChanged();
      return this;
    }

    public int status_ = 0;
    /**
     * <pre>
     * 消息状态
     * </pre>
     *
     * <code>.MsgFin.Status status = 3;</code>
     */
    public int getStatusValue() {
      return status_;
    }
    /**
     * <pre>
     * 消息状态
     * </pre>
     *
     * <code>.MsgFin.Status status = 3;</code>
     */
    public Builder setStatusValue(int value) {
      // Accepts any int unchecked; a value such as 9 is stored and read back by getStatus as
      // UNRECOGNIZED.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 消息状态
     * </pre>
     *
     * <code>.MsgFin.Status status = 3;</code>
     */
    public Status getStatus() {
      Status result = Status.valueOf(status_);
      return result == null ? Status.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 消息状态
     * </pre>
     *
     * <code>.MsgFin.Status status = 3;</code>
     */
    public Builder setStatus(Status value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, so only the three
      // listed constants can be set this way.
      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 消息状态
     * </pre>
     *
     * <code>.MsgFin.Status status = 3;</code>
     */
    public Builder clearStatus() {
      
      status_ = 0;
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


    // @@protoc_insertion_point(builder_scope:MsgFin)
  }

  // @@protoc_insertion_point(class_scope:MsgFin)
  public static final MsgFin DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so it holds the empty defaults; toBuilder and mergeFin
    // compare against it by identity.
    DEFAULT_INSTANCE = new MsgFin();
  }

  public static MsgFin getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the parsing constructor; AbstractParser's parseFrom forms also check
   * isInitialized, which always passes for MsgFin.
   */
  public static final Parser<MsgFin>
      PARSER = new com.google.protobuf.AbstractParser<MsgFin>() {
    @Override
    public MsgFin parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MsgFin(input, extensionRegistry);
    }
  };

  public static Parser<MsgFin> parser() {
    return PARSER;
  }

  @Override
  public Parser<MsgFin> getParserForType() {
    return PARSER;
  }

  @Override
  public MsgFin getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
