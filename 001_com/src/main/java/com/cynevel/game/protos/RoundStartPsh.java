/*
 * Defines an immutable Protocol Buffers message with an int32 round (field 3), an int64 ts (field
 * 4) and a string-to-string map extMap (field 8), together with its mutable Builder and a static
 * PARSER. Bytes come in through the parseFrom and parseDelimitedFrom helpers. These delegate to
 * PARSER, which runs the stream constructor and reads tags until the input ends. Output goes the
 * other way through writeTo and getSerializedSize, which skip zero scalars and an empty map. The
 * Builder keeps its own copies of the three fields, and buildPartial hands its map to a new
 * message after freezing it. After the first computation, the serialized size and hash code are
 * cached in memoizedSize and memoizedHashCode and reused on later calls.
 */
package com.cynevel.game.protos;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import com.google.protobuf.MapEntry;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class RoundStartPsh extends GeneratedMessageV3 implements RoundStartPshOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Used by buildPartial; the superclass takes the builder's unknown fields, and buildPartial then
   * copies round, ts and extMap into the new instance.
   */
  public RoundStartPsh(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 zero defaults; DEFAULT_INSTANCE is built with this constructor, and the
   * parsing constructor starts from it through this().
   */
  public RoundStartPsh() {
    round_ = 0;
    ts_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads fields straight from the stream into this instance, so a field that is absent keeps the
   * default from this().
   */
  public RoundStartPsh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields whose tags are not matched below, so that writeTo can emit them again
    // unchanged.
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    // bit 4 marks that extMap_ was created while parsing
    int mutableBitField0 = 0;
    try {
      while (!done) {
        // Each tag is the field number shifted left by three, ORed with the wire type; readTag
        // returns 0 once the input or its current limit is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 24 is field 3 with varint wire type 0 (3 << 3 | 0 = 24); if round appears more than
          // once, the last value wins.
          case 24: {
            round_ = input.readInt32();
            break;
          }
          // 32 is field 4 with varint wire type 0 (4 << 3 | 0 = 32).
          case 32: {
            ts_ = input.readInt64();
            break;
          }
          // 66 is field 8 with length-delimited wire type 2 (8 << 3 | 2 = 66); each map pair
          // arrives as its own small entry message.
          case 66: {
            // The map is created only for the first entry; without the bit check, every later
            // entry would replace the map and drop the pairs already read.
            if ((mutableBitField0 & 4) != 4) {
              extMap_ = MapField.newMapField(
                  DefaultEntryHolder.DEFAULT_ENTRY);
              mutableBitField0 |= 4;
            }
            MapEntry<String, String> extMapEntry = input.readMessage(
                DefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
            // Putting into a map means a repeated key keeps the value from the entry read last.
            extMap_.getMutableMap().put(
                extMapEntry.getKey(), extMapEntry.getValue());
            break;
          }
          default: {
            // Unmatched tags are stored in unknownFieldsBuilder; when the call returns false, the
            // loop stops.
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception, so Builder.mergeFrom can still merge
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers see a single exception type that also
      // carries the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has its unknown fields set.
      unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The descriptor also feeds into hashCode, so two message types with equal field values still
   * hash differently.
   */
  public static final Descriptors.Descriptor getDescriptor(){ return GameMessage.rankDescriptor; }

  @Override
  public MapField internalGetMapField(int number) {
    switch (number) {
      case 8: 
        return extMapField();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() { return GameMessage.rankFieldAccessorTable.ensureFieldAccessorsInitialized(RoundStartPsh.class, RoundStartPsh.Builder.class); }

  public int bitField0_;
  public static final int ROUND_FIELD_NUMBER = 3;
  /**
   * Zero is the default; writeTo and getSerializedSize leave a zero round off the wire entirely.
   */
  public int round_;
  @Override
  public int getRound() { return round_; }

  /**
   * <code>int64 ts = 4;</code>
   */
  public static final int TS_FIELD_NUMBER = 4;
  /**
   * Like round_, a value of 0L is never written.
   */
  public long ts_;
  @Override
  public long getTs() { return ts_; }

  public static final int EXTMAP_FIELD_NUMBER = 8;
  /**
   * Prototype entry for extMap with string keys and values; parsing, map creation, size
   * computation and writeTo all work from it.
   */
  public static final class DefaultEntryHolder {
    public static final MapEntry<
        String, String> DEFAULT_ENTRY =
            MapEntry.newDefaultInstance(GameMessage.rankEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null until parsing or buildPartial assigns it; readers go through extMapField instead of
   * using it directly.
   */
  public MapField<
      String, String> extMap_;
  /**
   * Returns a shared empty map field in place of null, so count, lookup, equals and hashCode never
   * have to check for null.
   */
  private MapField<String, String>
  extMapField() {
    if (extMap_ == null) { return MapField.emptyMapField(DefaultEntryHolder.DEFAULT_ENTRY); }
    return extMap_;
  }
  @Override
  public int getExtMapCount() { return extMapField().getMap().size(); }
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override
  public boolean containsExtMap(String key) { if (key == null) { throw new NullPointerException(); } return extMapField().getMap().containsKey(key); }
  /** Use {@link #getExtMapMap()} instead. */
  @Override
  @Deprecated
  public java.util.Map<String, String> getExtMap() { return getExtMapMap(); }
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override
  public java.util.Map<String, String> getExtMapMap() { return extMapField().getMap(); }
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override
  public String getExtMapOrDefault(String key, String defaultValue) { if (key == null) { throw new NullPointerException(); } java.util.Map<String, String> map = extMapField().getMap(); return map.containsKey(key) ? map.get(key) : defaultValue; }
  /**
   * <pre>
   *额外信息
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override
  public String getExtMapOrThrow(String key) { if (key == null) { throw new NullPointerException(); } java.util.Map<String, String> map = extMapField().getMap(); if (!map.containsKey(key)) { throw new IllegalArgumentException(); } return map.get(key); }

  /**
   * -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() { byte isInitialized = memoizedIsInitialized; if (isInitialized == 1) return true; if (isInitialized == 0) return false; memoizedIsInitialized = 1; return true; }

  /**
   * Writes round, then ts, then the map, then the unknown fields; a message with round 0, ts 0 and
   * an empty map writes only its unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException { if (round_ != 0) {output.writeInt32(3, round_); } if (ts_ != 0L) {output.writeInt64(4, ts_); }
    // Each pair is written as a separate field-8 entry message, matching what the parsing
    // constructor reads back.
    com.google.protobuf.GeneratedMessageV3
      .serializeStringMapTo(
        output,
        extMapField(),
        DefaultEntryHolder.DEFAULT_ENTRY,
        8);
    unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // -1 marks a size that has not been computed yet; after the first call the cached value is
    // returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Counts the tag plus the varint; for example, round 5 takes 2 bytes (1 tag byte and 1 value
    // byte), while any negative int32 is sign-extended and takes 10 value bytes.
    if (round_ != 0) { size += CodedOutputStream.computeInt32Size(3, round_); }
    if (ts_ != 0L) { size += CodedOutputStream.computeInt64Size(4, ts_); }
    // Builds a throwaway entry for each pair just to measure it, so the size matches what
    // serializeStringMapTo writes.
    for (java.util.Map.Entry<String, String> entry
         : extMapField().getMap().entrySet()) {
      MapEntry<
      String, String> extMap__ = DefaultEntryHolder.DEFAULT_ENTRY.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(8, extMap__);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size; }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types are left to the superclass comparison.
    if (!(obj instanceof RoundStartPsh)) {
      return super.equals(obj);
    }
    RoundStartPsh other = (RoundStartPsh) obj;

    // Scalars are compared by value and the map by content, so two maps with the same pairs in a
    // different insertion order are still equal.
    return (((getRound()
        == other.getRound()) && (getTs()
        == other.getTs())) && (extMapField().equals(
            other.extMapField())) && unknownFields.equals(other.unknownFields));
  }

  @Override
  public int hashCode() {
    // 0 doubles as "not computed", so a hash that actually comes out as 0 is computed again on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number and then its value, so equal values held in different
    // fields do not hash the same.
    int hash = 779;
    hash = (37 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ROUND_FIELD_NUMBER;
    hash = (53 * hash) + getRound();
    hash = (37 * hash) + TS_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit ts into an int.
    hash = (53 * hash) + Internal.hashLong(
        getTs());
    // The map adds to the hash only when it is non-empty, so an empty map hashes the same as a map
    // that was never set, consistent with equals.
    if (!extMapField().getMap().isEmpty()) {
      hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
      hash = (53 * hash) + extMapField().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parsing from byte sources throws InvalidProtocolBufferException; the InputStream and
   * CodedInputStream forms below throw IOException.
   */
  public static RoundStartPsh parseFrom(ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data); }
  public static RoundStartPsh parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
  public static RoundStartPsh parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data); }
  public static RoundStartPsh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
  public static RoundStartPsh parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data); }
  public static RoundStartPsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); }
  public static RoundStartPsh parseFrom(java.io.InputStream input) throws IOException { return GeneratedMessageV3.parseWithIOException(PARSER, input); }
  public static RoundStartPsh parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then parses only that many bytes, so several messages
   * can share one stream.
   */
  public static RoundStartPsh parseDelimitedFrom(java.io.InputStream input) throws IOException { return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input); }
  public static RoundStartPsh parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoundStartPsh parseFrom(com.google.protobuf.CodedInputStream input) throws IOException { return GeneratedMessageV3.parseWithIOException(PARSER, input); }
  public static RoundStartPsh parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * For DEFAULT_INSTANCE, toBuilder returns a fresh Builder, so this starts with every field at
   * zero or empty.
   */
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  public static Builder newBuilder(RoundStartPsh prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFromPsh(prototype); }
  @Override
  public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromPsh(this); }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { Builder builder = new Builder(parent); return builder; }

  /**
   * Mutable counterpart of the message; the setters and map mutators change the builder's own
   * fields, and build or buildPartial copies them into a new message.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoundStartPshOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() { return GameMessage.rankDescriptor; }

    @Override
    public MapField internalGetMapField(int number) {
      switch (number) {
        case 8:
          return internalGetExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public MapField internalGetMutableMapField(int number) {
      switch (number) {
        case 8:
          return internalGetMutableExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() { return GameMessage.rankFieldAccessorTable.ensureFieldAccessorsInitialized(RoundStartPsh.class, RoundStartPsh.Builder.class); }

    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        GeneratedMessageV3.BuilderParent parent) {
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
      super.clear();
      round_ = 0;

      ts_ = 0L;

      // Going through the mutable accessor copies a map that buildPartial froze, so a message
      // already built keeps its entries.
      internalGetMutableExtMap().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GameMessage.rankDescriptor;
    }

    @Override
    public RoundStartPsh getDefaultInstanceForType() {
      return RoundStartPsh.getDefaultInstance();
    }

    @Override
    public RoundStartPsh build() {
      RoundStartPsh result = buildPartial();
      // isInitialized on the message always ends up true, so in practice build returns what
      // buildPartial returns.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoundStartPsh buildPartial() {
      // The constructor picks up the unknown fields; the fields declared on the message are copied
      // below.
      RoundStartPsh result = new RoundStartPsh(this);
      result.round_ = round_;
      result.ts_ = ts_;
      // The built message and this builder then share one MapField; freezing it makes the
      // builder's next edit copy the map first (see internalGetMutableExtMap), so the built
      // message never changes.
      result.extMap_ = internalGetExtMap();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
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
      // Messages of any other type are merged by the superclass through reflection on their
      // fields.
      if (other instanceof RoundStartPsh) {
        return mergeFromPsh((RoundStartPsh)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge rules apply: a scalar is copied only when non-zero, so if this builder has
     * round 7 and other has round 0, round stays 7; map pairs from other replace equal keys here,
     * and unknown fields are merged.
     */
    public Builder mergeFromPsh(RoundStartPsh other) {
      if (other == RoundStartPsh.getDefaultInstance()) return this;
      if (other.getRound() != 0) {
        setRound(other.getRound());
      }
      if (other.getTs() != 0L) {
        setTs(other.getTs());
      }
      // Adds every pair from other; keys already present take the value from other.
      internalGetMutableExtMap().mergeFrom(
          other.extMapField());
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
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // If parsing fails, the partly parsed message is still merged in the finally block before
      // the exception leaves this method.
      RoundStartPsh parsedPsh = null;
      try {
        parsedPsh = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedPsh = (RoundStartPsh) e.getUnfinishedMessage();
        // Hands back the underlying IOException when the failure was a wrapped I/O error, and
        // otherwise rethrows the parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedPsh != null) {
          mergeFromPsh(parsedPsh);
        }
      }
      return this;
    }
    public int bitField0_;

    public int round_ ;
    /**
     * <code>int32 round = 3;</code>
     */
    @Override
    public int getRound() {
      return round_;
    }
    /**
     * <code>int32 round = 3;</code>
     */
    public Builder setRound(int value) {
      
      // onChanged lets a parent builder know that its cached view of this child is stale.
      round_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 round = 3;</code>
     */
    public Builder clearRound() {
      
      round_ = 0;
      onChanged();
      return this;
    }

    public long ts_ ;
    /**
     * <code>int64 ts = 4;</code>
     */
    @Override
    public long getTs() {
      return ts_;
    }
    /**
     * <code>int64 ts = 4;</code>
     */
    public Builder setTs(long value) {
      
      ts_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 ts = 4;</code>
     */
    public Builder clearTs() {
      
      ts_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Null until the first mutable access; after buildPartial it may point to a frozen map shared
     * with a built message.
     */
    public MapField<
        String, String> extMap_;
    /**
     * Read-only path: it never creates or copies, and it returns a shared empty map field while
     * extMap_ is null.
     */
    private MapField<String, String>
    internalGetExtMap() {
      if (extMap_ == null) {
        return MapField.emptyMapField(
            DefaultEntryHolder.DEFAULT_ENTRY);
      }
      return extMap_;
    }
    private MapField<String, String>
    internalGetMutableExtMap() {
       // Called before any check, so even fetching the mutable map without changing it counts as a
       // change.
       onChanged();
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(
            DefaultEntryHolder.DEFAULT_ENTRY);
      }
      // Copy-on-write: a map frozen by buildPartial is replaced with a private copy, so edits here
      // do not reach the message built earlier.
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }
    @Override
    public int getExtMapCount() {
      return internalGetExtMap().getMap().size();
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override
    public boolean containsExtMap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetExtMap().getMap().containsKey(key);
    }
    /** Use {@link #getExtMapMap()} instead. */
    @Override
    @Deprecated
    public java.util.Map<String, String> getExtMap() {
      return getExtMapMap();
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override
    public java.util.Map<String, String> getExtMapMap() {
      return internalGetExtMap().getMap();
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override
    public String getExtMapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, String> map =
          internalGetExtMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override
    public String getExtMapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, String> map =
          internalGetExtMap().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Goes through the mutable path, so a frozen map is copied and then cleared, and the built
     * message keeps its entries.
     */
    public Builder clearExtMap() {
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    public Builder removeExtMap(
        String key) {
      // A null key is rejected; removing a key that is not there changes nothing.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().getMutableMap()
          .remove(key);
      return this;
    }
    /** Use alternate mutation accessors instead. */
    @Deprecated
    public java.util.Map<String, String>
    getMutableExtMap() {
      // Returns the live map, so later edits go straight into this builder without passing through
      // putExtMap's null checks.
      return internalGetMutableExtMap().getMutableMap();
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    public Builder putExtMap(
        String key,
        String value) {
      // Null keys and null values are both rejected before the map is touched; putting an existing
      // key replaces its value.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     *额外信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    public Builder putAllExtMap(
        java.util.Map<String, String> values) {
      // Pairs from values replace any existing values for the same keys.
      internalGetMutableExtMap().getMutableMap()
          .putAll(values);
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

  public static final RoundStartPsh DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so it holds round 0, ts 0 and a null extMap_ that reads
    // as an empty map.
    DEFAULT_INSTANCE = new RoundStartPsh();
  }

  public static RoundStartPsh getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parsePartialFrom call builds a new message with the stream constructor; on a failure, the
   * exception carries the partial message.
   */
  public static final Parser<RoundStartPsh>
      PARSER = new com.google.protobuf.AbstractParser<RoundStartPsh>() {
    @Override
    public RoundStartPsh parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RoundStartPsh(input, extensionRegistry);
    }
  };

  public static Parser<RoundStartPsh> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoundStartPsh> getParserForType() {
    return PARSER;
  }

  @Override
  public RoundStartPsh getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
