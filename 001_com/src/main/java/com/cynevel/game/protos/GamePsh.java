/*
 * Holds one protobuf push message with three parts: an integer-backed Type in field 3, a one-of
 * payload that can carry a DrawSomethingGamePsh in field 5, and a string-to-string map in field 8.
 * Every static parseFrom overload goes through PARSER into the streaming constructor, which reads
 * tags until input ends; writeTo and getSerializedSize are the outgoing path and must agree on
 * which fields they emit. The nested Builder assembles instances, and its buildPartial hands its
 * map to the new message after freezing it, so the builder copies the map before its next edit.
 * Descriptors and the reflection table come from GameMessage, and DEFAULT_INSTANCE stands for the
 * empty message.
 */
package com.cynevel.game.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MapEntry;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class GamePsh extends
    GeneratedMessageV3 implements
    GamePshOrBuilder {
public static final long serialVersionUID = 0L;
  // Use GamePsh.newBuilder() to construct.
  public GamePsh(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves type_ at 0 (DRAW_SOMETHING), cmd_ null with cmdCase_ 0, and extMap_ null; it backs
   * DEFAULT_INSTANCE and is the first step of the parsing constructor.
   */
  public GamePsh() {
    type_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input or parseUnknownFieldProto3 returns false,
   * which ends the loop early.
   */
  public GamePsh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x4 records that extMap_ was created during this parse, so the first map entry allocates
    // a fresh MapField and later entries reuse it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, plus the wire type in the low bits.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag not listed, including a known field number with an unexpected wire type, is
          // kept in unknownFields so writeTo emits it again.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 24 = (3 << 3) | 0, field 3 as a varint. The number is stored unchecked, so a value
          // with no Type constant, say 7, is kept: getTypeValue returns 7 while getType reports
          // UNRECOGNIZED.
          case 24: {
            int rawValue = input.readInt32();

            type_ = rawValue;
            break;
          }
          // 42 = (5 << 3) | 2, field 5 length-delimited. If an earlier occurrence already filled
          // the one-of, the new message is merged into it instead of replacing it; otherwise the
          // read message is stored as is.
          case 42: {
            DrawSomethingGamePsh.Builder subBuilder = null;
            if (cmdCase_ == 5) {
              subBuilder = ((DrawSomethingGamePsh) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(DrawSomethingGamePsh.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((DrawSomethingGamePsh) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 5;
            break;
          }
          // 66 = (8 << 3) | 2, one map entry per occurrence. A repeated key overwrites the earlier
          // value through put, so the last entry on the wire wins.
          case 66: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              extMap_ = MapField.newMapField(
                  ExtMapDefaults.ENTRY_DEFAULT);
              mutable_bitField0_ |= 0x00000004;
            }
            MapEntry<java.lang.String, java.lang.String>
            extMap__ = input.readMessage(
                ExtMapDefaults.ENTRY_DEFAULT.getParserForType(), extensionRegistry);
            extMap_.getMutableMap().put(
                extMap__.getKey(), extMap__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets callers such as Builder.mergeFrom recover the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers see one exception type that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Type's enum descriptor and the reflection table are both reached from this descriptor.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GameMessage.drawSomethingGamePshDescriptor;
  }

  /**
   * Reflection hook for map fields; 8 is the only number handled, any other throws.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    switch (number) {
      case 8:
        return internalGetExtMap();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Binds the descriptor's fields to this class and Builder for reflective access; the binding is
   * ensured on every call.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return GameMessage.drawSomethingGamePshFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GamePsh.class, Builder.class);
  }

  /**
   * Wire values of field 3. UNRECOGNIZED is never written; it stands for any number forNumber does
   * not know.
   */
  public enum Type
      implements ProtocolMessageEnum {
    DRAW_SOMETHING(0),
    UNRECOGNIZED(-1),
    ;

    public static final int DRAW_SOMETHING_VALUE = 0;


    /**
     * Throws for UNRECOGNIZED because -1 is not a wire value; setType relies on this to reject
     * that constant.
     */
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
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 maps to a constant; any other number gives null, which getType turns into
     * UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return DRAW_SOMETHING;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Number-to-constant lookup handed to protobuf internals; it delegates to forNumber, so
     * unknown numbers give null.
     */
    public static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Takes the first enum type declared in the GamePsh descriptor.
      return GamePsh.getDescriptor().getEnumTypes().get(0);
    }

    public static final Type[] VALUES = values();

    /**
     * Accepts only descriptors of this enum. Index -1 marks a value the descriptor does not know
     * and maps to UNRECOGNIZED; any other index selects from VALUES by position.
     */
    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    public final int value;

    private Type(int value) {
      this.value = value;
    }
  }

  public int bitField0_;
  /**
   * Tells which one-of member cmd_ holds: 5 for DrawSomethingGamePsh, 0 for none. cmd_ is a plain
   * Object cast on read, so the two fields must always change together.
   */
  public int cmdCase_ = 0;
  public Object cmd_;
  /**
   * forNumber returns null for any number other than 5 and 0.
   */
  public enum CmdCase
      implements Internal.EnumLite {
    DRAWSOMETHINGGAMEPSH(5),
    CMD_NOT_SET(0);
    public final int value;
    private CmdCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CmdCase valueOf(int value) {
      return forNumber(value);
    }

    public static CmdCase forNumber(int value) {
      switch (value) {
        case 5: return DRAWSOMETHINGGAMEPSH;
        case 0: return CMD_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public CmdCase
  getCmdCase() {
    return CmdCase.forNumber(
        cmdCase_);
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  /**
   * Raw number of field 3, kept even when it matches no Type constant.
   */
  public int type_;
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * Unknown numbers map to UNRECOGNIZED rather than null, so callers can switch on the result
   * without a null check.
   */
  @Override public Type getType() {
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int DRAWSOMETHINGGAMEPSH_FIELD_NUMBER = 5;
  @Override
  public boolean hasDrawSomethingGamePsh() {
    return cmdCase_ == 5;
  }
  @Override
  public DrawSomethingGamePsh getDrawSomethingGamePsh() {
    if (cmdCase_ == 5) {
       return (DrawSomethingGamePsh) cmd_;
    }
    return DrawSomethingGamePsh.getDefaultInstance();
  }
  @Override
  public DrawSomethingGamePshOrBuilder getDrawSomethingGamePshOrBuilder() {
    if (cmdCase_ == 5) {
       return (DrawSomethingGamePsh) cmd_;
    }
    return DrawSomethingGamePsh.getDefaultInstance();
  }

  public static final int EXTMAP_FIELD_NUMBER = 8;
  /**
   * Prototype entry for field 8 with string key and value, both defaulting to the empty string; it
   * is used to create, parse and size entries.
   */
  public static final class ExtMapDefaults {
    public static final MapEntry<
        java.lang.String, java.lang.String> ENTRY_DEFAULT =
            MapEntry
            .newDefaultInstance(
                GameMessage.drawSomethingGamePshEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  @SuppressWarnings("serial")
  public MapField<
      java.lang.String, java.lang.String> extMap_;
  /**
   * extMap_ stays null until an entry is parsed; readers then get an empty MapField, so the null
   * case never reaches callers.
   */
  private MapField<java.lang.String, java.lang.String>
  internalGetExtMap() {
    if (extMap_ == null) {
      return MapField.emptyMapField(
          ExtMapDefaults.ENTRY_DEFAULT);
    }
    return extMap_;
  }

  public int getExtMapCount() {
    return internalGetExtMap().getMap().size();
  }
  @Override
  public boolean containsExtMap(
      java.lang.String key) {
    // Null keys are rejected up front, matching putExtMap, which never stores one.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtMap().getMap().containsKey(key);
  }
  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<java.lang.String, java.lang.String> getExtMap() {
    return getExtMapMap();
  }
  @Override
  public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
    return internalGetExtMap().getMap();
  }
  @Override
  public java.lang.String getExtMapOrDefault(
      java.lang.String key,
      java.lang.String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtMap().getMap();
    // containsKey is checked first so defaultValue, which may itself be null, is returned only for
    // absent keys.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override
  public java.lang.String getExtMapOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, java.lang.String> map =
        internalGetExtMap().getMap();
    // An absent key throws IllegalArgumentException with no message, not NullPointerException.
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * -1 means not yet checked, 1 initialized, 0 not. No field here is required, so the first call
   * stores 1 and every call returns true.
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
    // Fields go out in the order 3, 5, 8, then unknown fields. Type 0 is the proto3 default and is
    // left out, so DRAW_SOMETHING costs no bytes.
    if (type_ != Type.DRAW_SOMETHING.getNumber()) {
      output.writeInt32(3, type_);
    }
    // Only a set one-of writes field 5; writing nothing is what readers see as CMD_NOT_SET.
    if (cmdCase_ == 5) {
      output.writeMessage(5, (DrawSomethingGamePsh) cmd_);
    }
    // Writes each map entry as its own field 8 message; getSerializedSize counts the same entries.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetExtMap(),
        ExtMapDefaults.ENTRY_DEFAULT,
        8);
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet; after the first call the cached total is returned without
    // recounting.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo: field 3 counts only when non-zero. For type_ 1, computeInt32Size(3, 1) is 2
    // bytes, one tag byte plus one varint byte.
    if (type_ != Type.DRAW_SOMETHING.getNumber()) {
      size += CodedOutputStream
        .computeInt32Size(3, type_);
    }
    if (cmdCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (DrawSomethingGamePsh) cmd_);
    }
    // Each entry is rebuilt as a MapEntry message so its length-prefixed size matches what writeTo
    // emits as a field 8 message.
    for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
         : internalGetExtMap().getMap().entrySet()) {
      MapEntry<java.lang.String, java.lang.String>
      extMap__ = ExtMapDefaults.ENTRY_DEFAULT.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(8, extMap__);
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
    if (!(obj instanceof GamePsh)) {
      return super.equals(obj);
    }
    GamePsh other = (GamePsh) obj;

    if ((type_ == other.type_)
        && internalGetExtMap().equals(
            other.internalGetExtMap())
        && getCmdCase().equals(other.getCmdCase())) {
      // The cases are already known to match, so only the active member's payload needs comparing.
      switch (cmdCase_) {
        case 5:
            if (!getDrawSomethingGamePsh()
                .equals(other.getDrawSomethingGamePsh())) return false;
          break;
        case 0:
        default:
      }
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // 0 doubles as not computed, so a message whose hash works out to exactly 0 is rehashed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each part is mixed in with a prime multiplier and its field number. Field 3 is always mixed
    // in, even when 0, while field 8 is skipped when empty, so an empty map and an unset map hash
    // alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    if (!internalGetExtMap().getMap().isEmpty()) {
      hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
      hash = (53 * hash) + internalGetExtMap().hashCode();
    }
    switch (cmdCase_) {
      case 5:
        hash = (37 * hash) + DRAWSOMETHINGGAMEPSH_FIELD_NUMBER;
        hash = (53 * hash) + getDrawSomethingGamePsh().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every overload delegates to PARSER; the byte-source forms report bad input as
   * InvalidProtocolBufferException.
   */
  public static GamePsh parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GamePsh parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GamePsh parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GamePsh parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GamePsh parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GamePsh parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, which lets plain I/O failures surface as
   * IOException.
   */
  public static GamePsh parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GamePsh parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * each other in one stream.
   */
  public static GamePsh parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GamePsh parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GamePsh parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GamePsh parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder special-cases DEFAULT_INSTANCE, so this yields an empty builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GamePsh prototype) {
    // Copies every set field of prototype into a fresh builder through mergeFrom(GamePsh).
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is told of edits made through this builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of GamePsh. It mirrors the message's fields, keeps the
   * DrawSomethingGamePsh either as a plain message in cmd_ or inside a nested field builder, and
   * becomes a message through buildPartial.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      GamePshOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameMessage.drawSomethingGamePshDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 8:
          return internalGetExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Used by reflective setters; returns the copy-on-write MapField, so a map frozen by
     * buildPartial is copied before it is handed out.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 8:
          return internalGetMutableExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GameMessage.drawSomethingGamePshFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GamePsh.class, Builder.class);
    }

    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    // No field builders are created eagerly; only the flag is read.
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      type_ = 0;
      internalGetMutableExtMap().clear();
      cmdCase_ = 0;
      cmd_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GameMessage.drawSomethingGamePshDescriptor;
    }

    @Override
    public GamePsh getDefaultInstanceForType() {
      return GamePsh.getDefaultInstance();
    }

    @Override
    public GamePsh build() {
      // isInitialized always returns true here, so build never throws and acts like buildPartial.
      GamePsh result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GamePsh buildPartial() {
      // The map object itself is handed to the result and frozen. The next edit on this builder
      // goes through internalGetMutableExtMap, sees the frozen map and copies it; without that
      // copy the built message would change along with the builder.
      GamePsh result = new GamePsh(this);
      result.type_ = type_;
      if (cmdCase_ == 5) {
        // Once a field builder exists it owns the payload and cmd_ is null, so the message is
        // built from the field builder.
        if (drawSomethingGamePshBuilder_ == null) {
          result.cmd_ = cmd_;
        } else {
          result.cmd_ = drawSomethingGamePshBuilder_.build();
        }
      }
      result.extMap_ = internalGetExtMap();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
      result.cmdCase_ = cmdCase_;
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
      // Messages of another type are merged field by field through reflection by the base class.
      if (other instanceof GamePsh) {
        return mergeFrom((GamePsh)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GamePsh other) {
      // Merging the shared empty instance changes nothing, so it returns at once without marking
      // the builder changed.
      if (other == GamePsh.getDefaultInstance()) return this;
      // A zero type in other counts as unset and does not overwrite this builder's type; any
      // non-zero value, even one with no Type constant, replaces it.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }

      // Entries from other are added; for a key present in both, other's value wins.
      internalGetMutableExtMap().mergeFrom(
          other.internalGetExtMap());
      // A set payload in other is merged into this builder's payload rather than replacing it;
      // CMD_NOT_SET leaves the one-of untouched.
      switch (other.getCmdCase()) {
        case DRAWSOMETHINGGAMEPSH: {
          mergeDrawSomethingGamePsh(other.getDrawSomethingGamePsh());
          break;
        }
        case CMD_NOT_SET: {
          break;
        }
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
      // Parses a whole message first and merges it afterwards. On a parse error the part read so
      // far is still merged in the finally block before the exception propagates, so the builder
      // can end partly updated.
      GamePsh parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (GamePsh) e.getUnfinishedMessage();
        // unwrapIOException rethrows a wrapped plain I/O failure as the original IOException.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    public int cmdCase_ = 0;
    public Object cmd_;
    public CmdCase
        getCmdCase() {
      return CmdCase.forNumber(
          cmdCase_);
    }

    /**
     * A field builder created earlier is kept, but with cmdCase_ 0 the getters report the default
     * instance and buildPartial ignores it.
     */
    public Builder clearCmd() {
      cmdCase_ = 0;
      cmd_ = null;
      onChanged();
      return this;
    }

    public int bitField0_;

    public int type_ = 0;
    @Override
    public int getTypeValue() {
      return type_;
    }
    /**
     * Accepts any int, including numbers with no Type constant; getType then reports UNRECOGNIZED.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    public Builder setType(Type value) {
      // UNRECOGNIZED is also rejected, because its getNumber throws IllegalArgumentException.
      if (value == null) {
        throw new NullPointerException();
      }
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearType() {
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Created lazily by getDrawSomethingGamePshBuilder; once it exists it holds the payload, and
     * cmd_ stays null while this member is selected.
     */
    public SingleFieldBuilderV3<
        DrawSomethingGamePsh, DrawSomethingGamePsh.Builder, DrawSomethingGamePshOrBuilder> drawSomethingGamePshBuilder_;
    @Override
    public boolean hasDrawSomethingGamePsh() {
      return cmdCase_ == 5;
    }
    @Override
    public DrawSomethingGamePsh getDrawSomethingGamePsh() {
      // Reads from whichever holder is active: the field builder once created, cmd_ before that.
      if (drawSomethingGamePshBuilder_ == null) {
        if (cmdCase_ == 5) {
          return (DrawSomethingGamePsh) cmd_;
        }
        return DrawSomethingGamePsh.getDefaultInstance();
      } else {
        if (cmdCase_ == 5) {
          return drawSomethingGamePshBuilder_.getMessage();
        }
        return DrawSomethingGamePsh.getDefaultInstance();
      }
    }
    public Builder setDrawSomethingGamePsh(DrawSomethingGamePsh value) {
      // Selects the DrawSomethingGamePsh case and replaces any earlier payload, whichever holder
      // is active.
      if (drawSomethingGamePshBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd_ = value;
        onChanged();
      } else {
        drawSomethingGamePshBuilder_.setMessage(value);
      }
      cmdCase_ = 5;
      return this;
    }
    public Builder setDrawSomethingGamePsh(
        DrawSomethingGamePsh.Builder builderForValue) {
      // builderForValue is built at once, so later changes to that builder do not reach this one.
      if (drawSomethingGamePshBuilder_ == null) {
        cmd_ = builderForValue.build();
        onChanged();
      } else {
        drawSomethingGamePshBuilder_.setMessage(builderForValue.build());
      }
      cmdCase_ = 5;
      return this;
    }
    public Builder mergeDrawSomethingGamePsh(DrawSomethingGamePsh value) {
      // With a real earlier payload, value's set fields are merged over it; if the one-of was
      // unset or held the empty instance, value simply becomes the payload. Both branches end with
      // case 5.
      if (drawSomethingGamePshBuilder_ == null) {
        if (cmdCase_ == 5 &&
            cmd_ != DrawSomethingGamePsh.getDefaultInstance()) {
          cmd_ = DrawSomethingGamePsh.newBuilder((DrawSomethingGamePsh) cmd_)
              .mergeFrom(value).buildPartial();
        } else {
          cmd_ = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 5) {
          drawSomethingGamePshBuilder_.mergeFrom(value);
        } else {
          drawSomethingGamePshBuilder_.setMessage(value);
        }
      }
      cmdCase_ = 5;
      return this;
    }
    public Builder clearDrawSomethingGamePsh() {
      // Unsets the one-of only when it holds this member; an existing field builder is cleared as
      // well, so a later getDrawSomethingGamePshBuilder starts from an empty payload.
      if (drawSomethingGamePshBuilder_ == null) {
        if (cmdCase_ == 5) {
          cmdCase_ = 0;
          cmd_ = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 5) {
          cmdCase_ = 0;
          cmd_ = null;
        }
        drawSomethingGamePshBuilder_.clear();
      }
      return this;
    }
    public DrawSomethingGamePsh.Builder getDrawSomethingGamePshBuilder() {
      // Selects this member of the one-of and returns a nested builder whose edits flow into this
      // builder's payload.
      return internalGetDrawSomethingGamePshFieldBuilder().getBuilder();
    }
    @Override
    public DrawSomethingGamePshOrBuilder getDrawSomethingGamePshOrBuilder() {
      if ((cmdCase_ == 5) && (drawSomethingGamePshBuilder_ != null)) {
        return drawSomethingGamePshBuilder_.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 5) {
          return (DrawSomethingGamePsh) cmd_;
        }
        return DrawSomethingGamePsh.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        DrawSomethingGamePsh, DrawSomethingGamePsh.Builder, DrawSomethingGamePshOrBuilder>
        internalGetDrawSomethingGamePshFieldBuilder() {
      // On first use moves the payload from cmd_ into a new SingleFieldBuilderV3, seeded with the
      // empty instance when another case or none was active, then nulls cmd_. Every call selects
      // case 5 and marks the builder changed.
      if (drawSomethingGamePshBuilder_ == null) {
        if (!(cmdCase_ == 5)) {
          cmd_ = DrawSomethingGamePsh.getDefaultInstance();
        }
        drawSomethingGamePshBuilder_ = new SingleFieldBuilderV3<
            DrawSomethingGamePsh, DrawSomethingGamePsh.Builder, DrawSomethingGamePshOrBuilder>(
                (DrawSomethingGamePsh) cmd_,
                getParentForChildren(),
                isClean());
        cmd_ = null;
      }
      cmdCase_ = 5;
      onChanged();
      return drawSomethingGamePshBuilder_;
    }

    /**
     * Shared with built messages after buildPartial and frozen there; internalGetMutableExtMap
     * copies it before any further write.
     */
    public MapField<
        java.lang.String, java.lang.String> extMap_;
    private MapField<java.lang.String, java.lang.String>
    internalGetExtMap() {
      if (extMap_ == null) {
        return MapField.emptyMapField(
            ExtMapDefaults.ENTRY_DEFAULT);
      }
      return extMap_;
    }
    private MapField<java.lang.String, java.lang.String>
    internalGetMutableExtMap() {
      // Every mutation path passes through here. A null map is created and a frozen map is copied,
      // so writes never reach a message already built. onChanged runs even if the caller ends up
      // changing nothing.
      onChanged();
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(
            ExtMapDefaults.ENTRY_DEFAULT);
      }
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }
    @Override
    public int getExtMapCount() {
      return internalGetExtMap().getMap().size();
    }
    @Override
    public boolean containsExtMap(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetExtMap().getMap()
          .containsKey(key);
    }
    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getExtMap() {
      return getExtMapMap();
    }
    @Override
    public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
      return internalGetExtMap().getMap();
    }
    @Override
    public java.lang.String getExtMapOrDefault(
        java.lang.String key,
        java.lang.String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetExtMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public java.lang.String getExtMapOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, java.lang.String> map =
          internalGetExtMap().getMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearExtMap() {
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }
    public Builder removeExtMap(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      // Removing an absent key changes no entry, but a frozen map is still copied first.
      internalGetMutableExtMap().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String>
    getMutableExtMap() {
      return internalGetMutableExtMap().getMutableMap();
    }
    public Builder putExtMap(
        java.lang.String key,
        java.lang.String value) {
      // Both key and value must be non-null; an existing key is overwritten.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().getMutableMap()
          .put(key, value);
      return this;
    }
    public Builder putAllExtMap(
        java.util.Map<java.lang.String, java.lang.String> values) {
      // Copies every entry of values, overwriting keys already present.
      internalGetMutableExtMap().getMutableMap()
          .putAll(values);
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Empty message from getDefaultInstance; toBuilder and mergeFrom compare against it by identity
   * to skip work.
   */
  public static final GamePsh DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GamePsh();
  }

  public static GamePsh getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser behind every parseFrom overload; parsePartialFrom runs the streaming
   * constructor, whose failures carry the partly read message.
   */
  public static final Parser<GamePsh>
      PARSER = new AbstractParser<GamePsh>() {
    @Override
    public GamePsh parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new GamePsh(input, extensionRegistry);
    }
  };

  public static Parser<GamePsh> parser() {
    return PARSER;
  }

  @Override
  public Parser<GamePsh> getParserForType() {
    return PARSER;
  }

  @Override
  public GamePsh getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
