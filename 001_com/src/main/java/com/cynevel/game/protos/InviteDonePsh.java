/*
 * Holds a message with an int64 ts in field 4 and a string-to-string map in field 8, plus any
 * unknown fields, which are kept so they are written back out. Bytes come in through PARSER, which
 * runs the stream constructor. The Builder collects values, and buildPartial hands its map to the
 * new message after freezing it. The message caches its size and hash after the first computation.
 * Reflection reaches field 8 through internalGetMapField, and DefaultEntryHolder supplies the
 * entry type used to parse, size and write each map pair.
 */
package com.cynevel.game.protos;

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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class InviteDonePsh extends GeneratedMessageV3 implements InviteDonePshOrBuilder {
  /**
   * Wire tags follow (field << 3) | wire type: ts is (4 << 3) | 0 = 32 and one extMap entry is (8
   * << 3) | 2 = 66, the values the parser compares against.
   */
  public static final int EXTMAP_FIELD_NUMBER = 8;
  public static final int TS_FIELD_NUMBER = 4;
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  /**
   * -1 means not yet computed; isInitialized replaces it with 1 on the first call.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Zero is the proto3 default, so a zero ts is neither written nor counted in the size.
   */
  public long ts_ = 0L;
  /**
   * Stays null until an entry is parsed or a builder supplies a map; readers go through
   * getExtMapField, which substitutes an empty map field for null.
   */
  public MapField<String, String> extMap_;
  /**
   * Shared empty instance; toBuilder on it returns a fresh builder instead of merging.
   */
  public static final InviteDonePsh DEFAULT_INSTANCE = new InviteDonePsh();
  public static final Parser<InviteDonePsh> PARSER = new AbstractParser<InviteDonePsh>
  () {
    @Override
    public InviteDonePsh parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Delegates to the stream constructor, which attaches the partly read message to any
      // exception it throws.
      return new InviteDonePsh(input, extensionRegistry);
    }
  };

  public static InviteDonePsh getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return GameMessage.gameStateDescriptor;
  }

  public static InviteDonePsh.Builder newBuilder() {
    // Goes through toBuilder on the default instance, so the result starts empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static InviteDonePsh parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static InviteDonePsh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteDonePsh parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static InviteDonePsh parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteDonePsh parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static InviteDonePsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InviteDonePsh parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static InviteDonePsh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static InviteDonePsh parseDelimitedFrom(InputStream input) throws IOException {
    // Reads a varint length prefix first and then parses exactly that many bytes as one message.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static InviteDonePsh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static InviteDonePsh parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static InviteDonePsh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Parser<InviteDonePsh> parser() {
    return PARSER;
  }

  private MapField<String, String> getExtMapField() {
    // Lets every reader treat a never-filled map as empty without allocating a field per message.
    return this.extMap_ == null ? MapField.emptyMapField(InviteDonePsh.DefaultEntryHolder.defaultEntry) : this.extMap_;
  }

  public InviteDonePsh() {
  }

  public InviteDonePsh(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public InviteDonePsh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      // Throwing null raises a NullPointerException, so a null registry fails before any byte is
      // read.
      throw null;
    }
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    // Bit 2 records that extMap_ was created during this parse, so later entries add to the same
    // map instead of replacing it.
    int mutableBitField0 = 0;
    try {
      while (!done) {
        int tag = input.readTag();
        // Tag 0 marks the end of input; tag 32 is ts as a varint, where a repeated ts overwrites
        // so the last one wins, and tag 66 is one length-delimited extMap entry.
        if (tag == 0) {
          done = true;
        } else if (tag == 32) {
          // field 4 (ts), varint
          this.ts_ = input.readInt64();
        } else if (tag == 66) {
          // field 8 (extMap), one length-delimited map entry
          if ((mutableBitField0 & 2) != 2) {
            this.extMap_ = MapField.newMapField(InviteDonePsh.DefaultEntryHolder.defaultEntry);
            mutableBitField0 |= 2;
          }
          // Each entry is read as a small message of key and value; a missing key or value takes
          // the empty-string default of the entry type.
          MapEntry<String, String> entry = input.readMessage(InviteDonePsh.DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
          // A duplicate key overwrites: entries (a,1) then (a,2) leave a mapped to 2.
          this.extMap_.getMutableMap().put(entry.getKey(), entry.getValue());
        } else if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          // Any other tag is stored in unknownFieldsBuilder; when parseUnknownFieldProto3 returns
          // false, reading stops.
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The exception carries the fields read so far, which Builder.mergeFrom recovers.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other stream errors are wrapped so callers see one exception type, still with the partial
      // message attached.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so an unfinished message handed out with an exception still has the
      // unknown fields read up to that point.
      this.unknownFields = unknownFieldsBuilder.build();
      this.makeExtensionsImmutable();
    }
  }

  @Override
  public boolean containsExtMap(String key) {
    // A null key raises a NullPointerException instead of answering false.
    if (key == null) {
      throw null;
    } else {
      return this.getExtMapField().getMap().containsKey(key);
    }
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof InviteDonePsh)) {
      // Objects of another type fall back to the superclass comparison.
      return super.equals(obj);
    } else {
      InviteDonePsh other = (InviteDonePsh)obj;
      // Messages with the same ts and map but different retained unknown bytes compare unequal.
      return this.getTs() == other.getTs() && this.getExtMapField().equals(other.getExtMapField()) && this.unknownFields.equals(other.unknownFields);
    }
  }

  @Override
  @Deprecated
  public Map<String, String> getExtMap() {
    // Deprecated alias that returns the same map as getExtMapMap.
    return this.getExtMapMap();
  }

  @Override
  public int getExtMapCount() {
    return this.getExtMapField().getMap().size();
  }

  @Override
  public Map<String, String> getExtMapMap() {
    return this.getExtMapField().getMap();
  }

  @Override
  public String getExtMapOrDefault(String key, String defaultValue) {
    if (key == null) {
      throw null;
    } else {
      Map<String, String> map = this.getExtMapField().getMap();
      // Tests containsKey rather than checking for null, so a present key returns its own value.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
  }

  @Override
  public String getExtMapOrThrow(String key) {
    if (key == null) {
      throw null;
    } else {
      Map<String, String> map = this.getExtMapField().getMap();
      if (!map.containsKey(key)) {
        // An absent key raises IllegalArgumentException with no message.
        throw new IllegalArgumentException();
      } else {
        return map.get(key);
      }
    }
  }

  @Override
  public Parser<InviteDonePsh> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed for this instance yet.
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if (this.ts_ != 0L) {
        // Example: ts = 5 costs 1 tag byte plus 1 varint byte, giving 2; any negative ts takes 10
        // varint bytes, giving 11.
        size += CodedOutputStream.computeInt64Size(4, this.ts_);
      }

      for (Map.Entry<String, String> entry : this.getExtMapField().getMap().entrySet()) {
        // Each pair is sized as its own field-8 message by building a temporary entry, which is
        // the same framing writeTo produces.
        size += CodedOutputStream.computeMessageSize(8, InviteDonePsh.DefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
      }

      size += this.unknownFields.getSerializedSize();
      // The cached value is returned on later calls, which relies on the fields not changing after
      // construction.
      this.memoizedSize = size;
      return size;
    }
  }

  @Override
  public long getTs() {
    return this.ts_;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public int hashCode() {
    // 0 doubles as "not computed", so a hash that really equals 0 is recomputed on each call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      int hash = 779;
      hash += getDescriptor().hashCode();
      // ts is always mixed in, even when zero, while the map is mixed in only when non-empty, so a
      // null map and an empty map hash alike, matching equals.
      hash = 53 * (37 * hash + 4) + Internal.hashLong(this.getTs());
      if (!this.getExtMapField().getMap().isEmpty()) {
        hash = 37 * hash + 8;
        hash = 53 * hash + this.getExtMapField().hashCode();
      }

      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the reflective accessor table to these classes on first use.
    return GameMessage.gameStateFieldAccessorTable.ensureFieldAccessorsInitialized(InviteDonePsh.class, InviteDonePsh.Builder.class);
  }

  @Override
  public MapField internalGetMapField(int number) {
    // Field 8 is the only map field; any other number raises a RuntimeException.
    if (number == 8) {
      return this.getExtMapField();
    } else {
      throw new RuntimeException("Invalid map field number: " + number);
    }
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the state never becomes 0; the first call caches 1 and every call
    // returns true.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Skipped when zero, so an all-default message serializes to only its unknown fields.
    if (this.ts_ != 0L) {
      output.writeInt64(4, this.ts_);
    }
    // Writes each pair as a separate field-8 entry.
    GeneratedMessageV3.serializeStringMapTo(output, this.getExtMapField(), InviteDonePsh.DefaultEntryHolder.defaultEntry, 8);
    // Unknown fields go last, so bytes kept from parsing are written back out.
    this.unknownFields.writeTo(output);
  }

  @Override
  public InviteDonePsh getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static InviteDonePsh.Builder newBuilder(InviteDonePsh prototype) {
    // Copies every non-default value of prototype into a new builder through the normal merge.
    return DEFAULT_INSTANCE.toBuilder().mergeFromInviteDonePsh(prototype);
  }

  @Override
  public InviteDonePsh.Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE ? new InviteDonePsh.Builder() : (new InviteDonePsh.Builder()).mergeFromInviteDonePsh(this);
  }

  @Override
  public InviteDonePsh.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public InviteDonePsh.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    // Builder tied to a parent builder, which onChanged notifies on edits.
    InviteDonePsh.Builder builder = new InviteDonePsh.Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart that collects ts and map entries and turns them into a message through
   * build or buildPartial.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<InviteDonePsh.Builder> implements InviteDonePshOrBuilder {
    public int bitField0_;
    public long ts_;
    /**
     * May be the same MapField handed to the last built message; getMutableExtMapField copies it
     * before any change.
     */
    public MapField<String, String> extMap_;

    public static final Descriptors.Descriptor getDescriptor() {
      return GameMessage.gameStateDescriptor;
    }

    @Override
    public MapField internalGetMapField(int number) {
      if (number == 8) {
        return this.getExtMapField();
      } else {
        throw new RuntimeException("Invalid map field number: " + number);
      }
    }

    @Override
    public MapField internalGetMutableMapField(int number) {
      if (number == 8) {
        return this.getMutableExtMapField();
      } else {
        throw new RuntimeException("Invalid map field number: " + number);
      }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameMessage.gameStateFieldAccessorTable.ensureFieldAccessorsInitialized(InviteDonePsh.class, InviteDonePsh.Builder.class);
    }

    private MapField<String, String> getExtMapField() {
      return this.extMap_ == null ? MapField.emptyMapField(InviteDonePsh.DefaultEntryHolder.defaultEntry) : this.extMap_;
    }

    private MapField<String, String> getMutableExtMapField() {
      // Notifies a parent builder before the map can change.
      this.onChanged();
      if (this.extMap_ == null) {
        this.extMap_ = MapField.newMapField(InviteDonePsh.DefaultEntryHolder.defaultEntry);
      }

      // After buildPartial the shared field is frozen, so it is copied first: build with {a:1},
      // then putExtMap("b","2") copies, and the built message still holds only a.
      if (!this.extMap_.isMutable()) {
        this.extMap_ = this.extMap_.copy();
      }

      return this.extMap_;
    }

    public Builder() {
      this.maybeForceBuilderInitialization();
    }

    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      boolean alwaysUseFieldBuilders = InviteDonePsh.alwaysUseFieldBuilders;
    }

    @Override
    public InviteDonePsh.Builder clear() {
      super.clear();
      this.ts_ = 0L;
      // Clearing goes through the copying accessor, so a map shared with a built message is not
      // emptied under it.
      this.getMutableExtMapField().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return GameMessage.gameStateDescriptor;
    }

    @Override
    public InviteDonePsh getDefaultInstanceForType() {
      return InviteDonePsh.getDefaultInstance();
    }

    @Override
    public InviteDonePsh build() {
      // result.isInitialized always returns true for this type, so this exception is not reached.
      InviteDonePsh result = this.buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      } else {
        return result;
      }
    }

    @Override
    public InviteDonePsh buildPartial() {
      InviteDonePsh result = new InviteDonePsh(this);
      result.ts_ = this.ts_;
      // Hands over the map field itself, not a copy; freezing it protects the message, and the
      // builder copies it before its next edit.
      result.extMap_ = this.getExtMapField();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
      this.onBuilt();
      return result;
    }

    @Override
    public InviteDonePsh.Builder clone() {
      return super.clone();
    }

    @Override
    public InviteDonePsh.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public InviteDonePsh.Builder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public InviteDonePsh.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public InviteDonePsh.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public InviteDonePsh.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public InviteDonePsh.Builder mergeFrom(Message other) {
      // Same-type messages take the field-by-field merge; other messages use the superclass's
      // descriptor-driven merge.
      if (other instanceof InviteDonePsh) {
        return this.mergeFromInviteDonePsh((InviteDonePsh)other);
      }
      super.mergeFrom(other);
      return this;
    }

    public InviteDonePsh.Builder mergeFromInviteDonePsh(InviteDonePsh other) {
      if (other == InviteDonePsh.getDefaultInstance()) {
        return this;
      } else {
        // A zero ts in other cannot reset this one: merging ts = 0 into ts = 7 keeps 7.
        if (other.getTs() != 0L) {
          this.setTs(other.getTs());
        }

        // Keys present in both maps take the value from other.
        this.getMutableExtMapField().mergeFrom(other.getExtMapField());
        this.mergeUnknownFields(other.unknownFields);
        this.onChanged();
        return this;
      }
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder is always buildable.
      return true;
    }

    @Override
    public InviteDonePsh.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      InviteDonePsh parsedMessage = null;

      try {
        parsedMessage = InviteDonePsh.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers whatever was parsed before the failure.
        parsedMessage = (InviteDonePsh)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs before the exception leaves, so fields read before a failure are still merged
          // into this builder.
          this.mergeFromInviteDonePsh(parsedMessage);
        }

      }

      return this;
    }

    @Override
    public boolean containsExtMap(String key) {
      if (key == null) {
        throw null;
      } else {
        return this.getExtMapField().getMap().containsKey(key);
      }
    }

    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
      return this.getExtMapMap();
    }

    @Override
    public int getExtMapCount() {
      return this.getExtMapField().getMap().size();
    }

    @Override
    public Map<String, String> getExtMapMap() {
      return this.getExtMapField().getMap();
    }

    @Override
    public String getExtMapOrDefault(String key, String defaultValue) {
      if (key == null) {
        throw null;
      } else {
        Map<String, String> map = this.getExtMapField().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
    }

    @Override
    public String getExtMapOrThrow(String key) {
      if (key == null) {
        throw null;
      } else {
        Map<String, String> map = this.getExtMapField().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        } else {
          return map.get(key);
        }
      }
    }

    @Override
    public long getTs() {
      return this.ts_;
    }

    public InviteDonePsh.Builder setTs(long value) {
      // A zero ts stays here, but the message will not write it.
      this.ts_ = value;
      this.onChanged();
      return this;
    }

    public InviteDonePsh.Builder clearTs() {
      this.ts_ = 0L;
      this.onChanged();
      return this;
    }

    @Deprecated
    public Map<String, String> getMutableExtMap() {
      // Returns the live map after the copy step, so edits through it land in this builder.
      return this.getMutableExtMapField().getMutableMap();
    }

    public InviteDonePsh.Builder putExtMap(String key, String value) {
      if (key == null) {
        // Both key and value must be non-null; either null raises a NullPointerException.
        throw null;
      } else if (value == null) {
        throw null;
      } else {
        this.getMutableExtMapField().getMutableMap().put(key, value);
        return this;
      }
    }

    public InviteDonePsh.Builder removeExtMap(String key) {
      if (key == null) {
        throw null;
      } else {
        // Removing an absent key leaves the map unchanged.
        this.getMutableExtMapField().getMutableMap().remove(key);
        return this;
      }
    }

    public InviteDonePsh.Builder putAllExtMap(Map<String, String> values) {
      // Entries in values overwrite existing keys of the same name.
      this.getMutableExtMapField().getMutableMap().putAll(values);
      return this;
    }

    public InviteDonePsh.Builder clearExtMap() {
      this.getMutableExtMapField().getMutableMap().clear();
      return this;
    }

    @Override
    public final InviteDonePsh.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final InviteDonePsh.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final class DefaultEntryHolder {
    /**
     * Entry type for field 8, with a string key and a string value that both default to the empty
     * string.
     */
    public static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(GameMessage.gameStateEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
  }
}
