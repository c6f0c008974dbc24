/*
 * Holds a message with a 64-bit ts value (field 4) and a string-to-string extMap (field 8), plus
 * any fields it does not recognize, and converts it to and from the protocol buffer wire format.
 * Bytes come in through the static parseFrom methods to PARSER, which calls the stream
 * constructor; that constructor reads tags until the input ends and keeps unknown ones.
 * GameoverPshBuilder assembles instances: buildPartial copies ts_ and hands over its extMap_,
 * freezing it. Writing, sizing and hashing skip a zero ts and an empty map, and size and hash are
 * cached after the first call, so they rely on the fields not changing once built.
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

import java.util.Map;

public final class GameoverPsh extends GeneratedMessageV3 implements GameoverPshOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use GameoverPsh.newBuilder() to construct.
  public GameoverPsh(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves extMap_ null; every reader goes through getExtMapField, which substitutes an empty map,
   * so a null map and an empty map behave the same.
   */
  public GameoverPsh() {
    ts_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public GameoverPsh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first makes ts_ start at 0, so a stream without field 4 yields ts 0.
    this();
    // A null registry raises NullPointerException here, before any input is read.
    if (extensionRegistry == null) {
      throw null;
    }
    // Bit 0x2 records whether extMap_ was created during this parse, so the map is allocated on
    // the first entry and later entries add to that same map.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which is what ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields; a false return, as for an end-group
            // tag, also stops reading.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 32 is field 4 shifted left by three with wire type 0 (varint): 4 << 3 | 0 = 32. If the
          // field appears twice, the later value wins.
          case 32: {

            ts_ = input.readInt64();
            break;
          }
          // 66 is field 8 with wire type 2 (length-delimited): 8 << 3 | 2 = 66. Each map entry
          // arrives as its own nested message; a repeated key overwrites the earlier value in the
          // put below.
          case 66: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              extMap_ = MapField.newMapField(
                  ExtMapDefaults.DEFAULT_ENTRY);
              mutable_bitField0_ |= 0x00000002;
            }
            MapEntry<String, String> extMap__ =
                input.readMessage(ExtMapDefaults.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
            extMap_.getMutableMap().put(
                extMap__.getKey(), extMap__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as the builder's mergeFrom keep
      // whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries its unknown
      // fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GameMessage.statusDescriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // Field 8 is the only map field this message exposes to reflection; any other number is
    // rejected.
    switch (number) {
      case 8:
        return getExtMapField();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is bound to this class and its builder the first time it is requested.
    return GameMessage.statusFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GameoverPsh.class, GameoverPsh.GameoverPshBuilder.class);
  }

  public static final int TS_FIELD_NUMBER = 4;
  public long ts_;
  /**
   * <pre>
   *时间戳
   * </pre>
   *
   * @return The ts.
   */
  @Override
  public long getTs() {
    return ts_;
  }

  public static final int EXTMAP_FIELD_NUMBER = 8;
  public MapField<
      String, String> extMap_;
  private MapField<String, String>
  getExtMapField() {
    // Returns a shared empty map field instead of allocating one, so reads never create state.
    if (extMap_ == null) {
      return MapField.emptyMapField(
          ExtMapDefaults.DEFAULT_ENTRY);
    }
    return extMap_;
  }

  public int getExtMapCount() {
    return getExtMapField().getMap().size();
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */

  @Override
  public boolean containsExtMap(
      String key) {
    // A null key raises NullPointerException instead of being treated as absent.
    if (key == null) { throw null; }
    return getExtMapField().getMap().containsKey(key);
  }
  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getExtMap() {
    return getExtMapMap();
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override

  public Map<String, String> getExtMapMap() {
    return getExtMapField().getMap();
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override

  public String getExtMapOrDefault(

      String key,

      String defaultValue) {
    if (key == null) { throw null; }
    Map<String, String> map =
        getExtMapField().getMap();
    // defaultValue is returned only when the key is missing from the map.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>map&lt;string, string&gt; extMap = 8;</code>
   */
  @Override

  public String getExtMapOrThrow(
      String key) {
    if (key == null) { throw null; }
    Map<String, String> map =
        getExtMapField().getMap();
    if (!map.containsKey(key)) {
      // A missing key raises IllegalArgumentException with no message.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Caches the check result: -1 not yet computed, 1 true, 0 false. With no required fields the
   * first call always stores 1.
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
                      throws java.io.IOException {
    // Zero is the default and is not written, so a ts of 0 and an absent ts look the same on the
    // wire.
    if (ts_ != 0L) {
      output.writeInt64(4, ts_);
    }
    // Each map entry is written as a separate field-8 message holding key and value.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        getExtMapField(),
        ExtMapDefaults.DEFAULT_ENTRY,
        8);
    // Unknown fields are written last, so they survive a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; the result must match exactly what writeTo
    // emits.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (ts_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, ts_);
    }
    // Each entry is measured as a field-8 message: key "a" and value "b" give 3 bytes per inner
    // field (tag, length, one byte), 6 in all, plus 1 tag byte and 1 length byte = 8 bytes.
    for (Map.Entry<String, String> entry
         : getExtMapField().getMap().entrySet()) {
      MapEntry
      extMap__ = ExtMapDefaults.DEFAULT_ENTRY.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue()).build();
      size += CodedOutputStream
          .computeMessageSize(8, extMap__);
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
    if (!(obj instanceof GameoverPsh)) {
      // Objects of other types are passed to the superclass comparison.
      return super.equals(obj);
    }
    GameoverPsh other = (GameoverPsh) obj;

    // Compares ts, the map contents and the unknown fields, the same parts hashCode mixes in, so
    // equal messages hash alike.
    if (getTs()
        != other.getTs()) return false;
    if (!getExtMapField().equals(
        other.getExtMapField())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to be 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // ts is always mixed in, even when 0, while the map is only mixed in when it has entries.
    hash = (37 * hash) + TS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTs());
    if (!getExtMapField().getMap().isEmpty()) {
      hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
      hash = (53 * hash) + getExtMapField().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GameoverPsh parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GameoverPsh parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GameoverPsh parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GameoverPsh parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GameoverPsh parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GameoverPsh parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GameoverPsh parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The InputStream and CodedInputStream variants report parse failures as IOException rather
    // than InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GameoverPsh parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static GameoverPsh parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then parses just that many bytes, so several messages
    // can sit one after another in a stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GameoverPsh parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GameoverPsh parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GameoverPsh parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public GameoverPshBuilder newBuilderForType() { return newBuilder(); }
  public static GameoverPshBuilder newBuilder() {
    return defaultInstance.toBuilder();
  }
  public static GameoverPshBuilder newBuilder(GameoverPsh prototype) {
    // Starts from an empty builder and merges the prototype in, following the same merge rules as
    // mergeFromGameoverPsh.
    return defaultInstance.toBuilder().mergeFromGameoverPsh(prototype);
  }
  @Override
  public GameoverPshBuilder toBuilder() {
    // The default instance has nothing to copy, so a plain empty builder is returned.
    return this == defaultInstance
        ? new GameoverPshBuilder() : new GameoverPshBuilder().mergeFromGameoverPsh(this);
  }

  @Override
  public GameoverPshBuilder newBuilderForType(
      BuilderParent parent) {
    // A builder tied to a parent reports changes to it through onChanged.
    GameoverPshBuilder builder = new GameoverPshBuilder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, holding its own ts_ and extMap_ until build copies them
   * into a new GameoverPsh.
   */
  public static final class GameoverPshBuilder extends
      GeneratedMessageV3.Builder<
        GameoverPshBuilder> implements
      GameoverPshOrBuilder {
    public static final Descriptors.Descriptor

        getDescriptor() {
      return GameMessage.statusDescriptor;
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
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 8:
          // Unlike internalGetExtMap, this returns a writable map, copying a frozen one first.
          return internalGetMutableExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GameMessage.statusFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GameoverPsh.class, GameoverPshBuilder.class);
    }

    // Construct using GameoverPsh.newBuilder()
    public GameoverPshBuilder() {
      maybeForceBuilderInitialization();
    }

    public GameoverPshBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public GameoverPshBuilder clear() {
      // The superclass clears the unknown fields; the map is then emptied through the mutable
      // accessor, so a map already handed to a built message is copied rather than cleared.
      super.clear();
      ts_ = 0L;

      internalGetMutableExtMap().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GameMessage.statusDescriptor;
    }

    @Override
    public GameoverPsh getDefaultInstanceForType() {
      return GameoverPsh.getDefaultInstance();
    }

    @Override
    public GameoverPsh build() {
      GameoverPsh result = buildPartial();
      // isInitialized always returns true for this type, so build never throws for missing fields.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GameoverPsh buildPartial() {
      GameoverPsh result = new GameoverPsh(this);
      result.ts_ = ts_;
      // The built message shares the builder's map, which is then frozen; the builder's next
      // change goes through internalGetMutableExtMap, which copies a frozen map, so built messages
      // do not change afterwards.
      result.extMap_ = internalGetExtMap();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public GameoverPshBuilder clone() {
      return super.clone();
    }
    @Override
    public GameoverPshBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public GameoverPshBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public GameoverPshBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public GameoverPshBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public GameoverPshBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public GameoverPshBuilder mergeFrom(Message other) {
      if (other instanceof GameoverPsh) {
        return mergeFromGameoverPsh((GameoverPsh)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public GameoverPshBuilder mergeFromGameoverPsh(GameoverPsh other) {
      if (other == GameoverPsh.getDefaultInstance()) return this;
      // Only a nonzero ts overwrites, so merging a message with ts 0 keeps this builder's current
      // value.
      if (other.getTs() != 0L) {
        setTs(other.getTs());
      }
      // Entries from other replace entries with the same key; other keys already here are kept.
      internalGetMutableExtMap().mergeFrom(
          other.getExtMapField());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public GameoverPshBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      GameoverPsh parsedMessage = null;
      try {
        // If parsing fails, the catch stores the partial message and the finally block merges it
        // before the exception leaves; unwrapIOException rethrows an underlying IOException when
        // one caused the failure.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (GameoverPsh) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromGameoverPsh(parsedMessage);
        }
      }
      return this;
    }
    public int bitField0_;

    public long ts_ ;
    /**
     * <pre>
     *时间戳
     * </pre>
     *
     * @return The ts.
     */
    @Override
    public long getTs() {
      return ts_;
    }
    /**
     * <pre>
     *时间戳
     * </pre>
     *
     * @param value The ts to set.
     * @return This builder for chaining.
     */
    public GameoverPshBuilder setTs(long value) {

      ts_ = value;
      // Notifies a parent builder, if there is one, that this builder changed.
      onChanged();
      return this;
    }
    public GameoverPshBuilder clearTs() {

      ts_ = 0L;
      onChanged();
      return this;
    }

    public MapField<
        String, String> extMap_;
    private MapField<String, String>
        internalGetExtMap() {
      // The read path never allocates; a builder that never wrote the map reports it as empty.
      if (extMap_ == null) {
        return MapField.emptyMapField(
            ExtMapDefaults.DEFAULT_ENTRY);
      }
      return extMap_;
    }
    private MapField<String, String>
        internalGetMutableExtMap() {
      // Calls onChanged on every mutable access, before any actual change is made.
      onChanged();
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(
            ExtMapDefaults.DEFAULT_ENTRY);
      }
      if (!extMap_.isMutable()) {
        // A frozen map, such as one shared with a built message, is copied before writing, so the
        // message keeps its own contents.
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }
    public int getExtMapCount() {
      return internalGetExtMap().getMap().size();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    @Override
    public boolean containsExtMap(
        String key) {
      if (key == null) { throw null; }
      return internalGetExtMap().getMap().containsKey(key);
    }
    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
      return getExtMapMap();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override
    public Map<String, String> getExtMapMap() {
      return internalGetExtMap().getMap();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override

    public String getExtMapOrDefault(

        String key,

        String defaultValue) {
      if (key == null) { throw null; }
      Map<String, String> map =
          internalGetExtMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    @Override

    public String getExtMapOrThrow(
        String key) {
      if (key == null) { throw null; }
      Map<String, String> map =
          internalGetExtMap().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public GameoverPshBuilder clearExtMap() {
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    public GameoverPshBuilder removeExtMap(
        String key) {
      if (key == null) { throw null; }
      internalGetMutableExtMap().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutableExtMap() {
      // The returned map is live: writes to it change this builder directly.
      return internalGetMutableExtMap().getMutableMap();
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */
    public GameoverPshBuilder putExtMap(
        String key,
        String value) {
      if (key == null) { throw null; }
      // Null keys and values are both rejected with NullPointerException before the map is
      // touched.
      if (value == null) { throw null; }
      internalGetMutableExtMap().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>map&lt;string, string&gt; extMap = 8;</code>
     */

    public GameoverPshBuilder putAllExtMap(
        Map<String, String> values) {
      // Copies every entry; keys already present take the new values.
      internalGetMutableExtMap().getMutableMap()
          .putAll(values);
      return this;
    }
    @Override
    public final GameoverPshBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final GameoverPshBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with ts 0, no map and no unknown fields; newBuilder and getDefaultInstance
   * both return builders or values based on it.
   */
  public static final GameoverPsh defaultInstance;
  static {
    defaultInstance = new GameoverPsh();
  }

  public static GameoverPsh getDefaultInstance() {
    return defaultInstance;
  }

  public static final Parser<GameoverPsh>
      PARSER = new com.google.protobuf.AbstractParser<GameoverPsh>() {
    @Override
    public GameoverPsh parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new GameoverPsh(input, extensionRegistry);
    }
  };

  public static Parser<GameoverPsh> parser() {
    return PARSER;
  }

  @Override
  public Parser<GameoverPsh> getParserForType() {
    return PARSER;
  }

  @Override
  public GameoverPsh getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final class ExtMapDefaults {
    /**
     * Template entry with empty-string default key and value, used to parse, size and write each
     * extMap entry and to create empty map fields.
     */
    public static final MapEntry<
        String, String> DEFAULT_ENTRY =
            MapEntry.newDefaultInstance(GameMessage.statusEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }

}
