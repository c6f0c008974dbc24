/*
 * Holds one message with an int32 nextRound (field 3), an int64 ts (field 4) and a
 * string-to-string extMap (field 8), and turns it to and from the protobuf wire format. Reading
 * goes through PARSER, which calls the stream constructor, and every parseFrom and
 * parseDelimitedFrom overload routes to it. Writing goes through writeTo and getSerializedSize,
 * which skip zero scalars and emit one nested entry per map pair. Builder holds its own copies of
 * the three fields; buildPartial hands its map to the new message and freezes it, and the builder
 * copies the map before its next change. The message caches its size, hash and initialized flag.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class ReadyDonePsh extends GeneratedMessageV3 implements ReadyDonePshOrBuilder {
    public static final int NEXTROUND_FIELD_NUMBER = 3;
    public static final int TS_FIELD_NUMBER = 4;
    public static final int EXTMAP_FIELD_NUMBER = 8;
    public static final long serialVersionUID = 0L;
    public static final ReadyDonePsh DEFAULT_INSTANCE;
    public static final Parser<ReadyDonePsh> PARSER;
    public int bitField0_;
    public int nextRound_;
    public long ts_;
    public MapField<String, String> extMap_;
    /**
     * -1 means not yet checked; isInitialized turns it into 1 on first call, and nothing shown
     * sets it to 0.
     */
    public byte memoizedIsInitialized = -1;

/**
 * Reads tag after tag until the stream ends (tag 0) or an unknown-field read reports a stop. Each
 * tag is the field number shifted left 3, ORed with the wire type; for example, field 8
 * length-delimited is 8<<3|2 = 66. A scalar repeated on the wire keeps its last value, and a
 * repeated map key keeps its last entry. A null registry raises NullPointerException before
 * anything is read.
 */
public ReadyDonePsh(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      this();
      if (registry == null) {
         throw null;
      }
      // Bit 4 records that extMap_ has been created during this parse, so the map is allocated
      // once at the first entry and stays null when none arrive.
      int mutable_bitField0_ = 0;
      int done = 0;
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
         try {
            // The outer loop runs once: the inner loop does all the reading and the break then
            // leaves both.
            while(true) {
               while (done == 0) {
                  // Tags: 24 = nextRound, 32 = ts, 66 = one extMap entry
                  int tag = stream.readTag();
                  switch(tag) {
                     case 0:
                        done = 1;
                        break;
                     case 24:
                        this.nextRound_ = stream.readInt32();
                        break;
                     case 32:
                        this.ts_ = stream.readInt64();
                        break;
                     case 66:
                        if ((mutable_bitField0_ & 4) != 4) {
                           this.extMap_ = MapField.newMapField(ReadyDonePsh.DefaultEntryHolder.defaultEntry);
                           mutable_bitField0_ |= 4;
                        }

                        // Each entry is a nested message with its own key and value; put
                        // overwrites an earlier entry with the same key.
                        MapEntry<String, String> extMap = stream.readMessage(ReadyDonePsh.DefaultEntryHolder.defaultEntry.getParserForType(), registry);
                        this.extMap_.getMutableMap().put(extMap.getKey(), extMap.getValue());
                        break;
                     default:
                        // Unrecognized fields are kept in unknownFieldsBuilder so writeTo can
                        // write them back.
                        if (!this.parseUnknownFieldProto3(stream, unknownFieldsBuilder, registry, tag)) {
                           done = 1;
                        }
                  }
               }
               break;
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain I/O errors are wrapped the same way, so callers see one exception type.
            throw ( (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this));
         }
      } finally {
         // Runs on success and failure alike, so even an unfinished message has a non-null
         // unknownFields set.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

/**
 * Reflection for this type and its Builder uses the descriptor stored in
 * GameMessage.scoreDescriptor.
 */
public static final Descriptors.Descriptor getDescriptor() {
      return GameMessage.scoreDescriptor;
   }

/**
 * Returns a shared empty map field instead of null when no entry was ever parsed or set, so
 * readers never need a null check.
 */
private MapField<String, String> getExtMapField() {
      return this.extMap_ == null ? MapField.emptyMapField(ReadyDonePsh.DefaultEntryHolder.defaultEntry) : this.extMap_;
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the shared accessor table to this class and its Builder on first use; later calls
      // reuse it.
      return GameMessage.readyDonePshFieldAccessorTable.ensureFieldAccessorsInitialized(ReadyDonePsh.class, ReadyDonePsh.Builder.class);
   }

   @Override
   public MapField internalGetMapField(int number) {
      // Reflection reaches the map only by number 8; any other number throws.
      switch(number) {
         case 8:
            return this.getExtMapField();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
      }
   }

public ReadyDonePsh(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor; the map stays
    * null until needed.
    */
   public ReadyDonePsh() {
      this.nextRound_ = 0;
      this.ts_ = 0L;
   }

public static ReadyDonePsh getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

public static ReadyDonePsh.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

public static ReadyDonePsh.Builder newBuilder(ReadyDonePsh prototype) {
      // Starts from an empty builder and copies every non-default field of prototype into it.
      return DEFAULT_INSTANCE.toBuilder().mergeReadyDonePsh(prototype);
   }

public static Parser<ReadyDonePsh> parser() {
      return PARSER;
   }

@Override
public Parser<ReadyDonePsh> getParserForType() {
      return PARSER;
   }

@Override
public ReadyDonePsh getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

@Override
public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

public static ReadyDonePsh parseFrom(InputStream input) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

public static ReadyDonePsh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

public static ReadyDonePsh parseDelimitedFrom(InputStream input) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

public static ReadyDonePsh parseFrom(CodedInputStream input) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

public static ReadyDonePsh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

@Override
public ReadyDonePsh.Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped.
      return this == DEFAULT_INSTANCE ? new ReadyDonePsh.Builder() : (new ReadyDonePsh.Builder()).mergeReadyDonePsh(this);
   }

@Override
public ReadyDonePsh.Builder newBuilderForType() {
      return newBuilder();
   }

@Override
public ReadyDonePsh.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      ReadyDonePsh.Builder builder = new ReadyDonePsh.Builder(parent);
      return builder;
   }

public static ReadyDonePsh parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data);
   }

public static ReadyDonePsh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data, extensionRegistry);
   }

public static ReadyDonePsh parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data);
   }

public static ReadyDonePsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data, extensionRegistry);
   }

public static ReadyDonePsh parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data);
   }

public static ReadyDonePsh parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ReadyDonePsh)PARSER.parseFrom(data, extensionRegistry);
   }

public static ReadyDonePsh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ReadyDonePsh)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

@Override
public int getNextRound() {
      return this.nextRound_;
   }

@Override
public long getTs() {
      return this.ts_;
   }

@Override
public int getExtMapCount() {
      // Counts distinct keys; the count is zero when the map was never filled.
      return this.getExtMapField().getMap().size();
   }

@Override
public boolean containsExtMap(String key) {
      // throw null raises NullPointerException, so a null key is rejected before any lookup.
      if (key == null) {
         throw null;
      } else {
         return this.getExtMapField().getMap().containsKey(key);
      }
   }

@Override
@Deprecated
public Map<String, String> getExtMap() {
      // Returns exactly what getExtMapMap returns.
      return this.getExtMapMap();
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
         // Checks containsKey first so that a missing key yields defaultValue; with the map
         // {mode=fast}, key speed returns defaultValue.
         return map.containsKey(key) ? (String)map.get(key) : defaultValue;
      }
   }

@Override
public String getExtMapOrThrow(String key) {
      if (key == null) {
         throw null;
      } else {
         Map<String, String> map = this.getExtMapField().getMap();
         if (!map.containsKey(key)) {
            // A missing key gives an IllegalArgumentException with no message.
            throw new IllegalArgumentException();
         } else {
            return (String)map.get(key);
         }
      }
   }

@Override
public final boolean isInitialized() {
      // No fields are required, so the answer is always true; the cache only records that the
      // check was made.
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
      // Zero values are left off the wire, so a reader sees them as unset and gets zero back
      // anyway.
      if (this.nextRound_ != 0) {
         output.writeInt32(3, this.nextRound_);
      }

      if (this.ts_ != 0L) {
         output.writeInt64(4, this.ts_);
      }

      // Each pair goes out as a field-8 entry message. Unknown fields are appended last so they
      // survive a parse-and-write round trip.
      GeneratedMessageV3.serializeStringMapTo(output, this.getExtMapField(), ReadyDonePsh.DefaultEntryHolder.defaultEntry, 8);
      this.unknownFields.writeTo(output);
   }

@Override
public int getSerializedSize() {
      // -1 means not yet computed; the cached size is never reset, so it is right only while the
      // fields stay unchanged after first use.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.nextRound_ != 0) {
            // For example, nextRound=5 costs 2 bytes (tag 24 plus one varint byte), while a
            // negative nextRound costs 11 bytes because int32 varints sign-extend to 10 bytes.
            size += CodedOutputStream.computeInt32Size(3, this.nextRound_);
         }

         if (this.ts_ != 0L) {
            // ts=1000 costs 3 bytes: one tag byte plus a two-byte varint, since 1000 exceeds 127.
            size += CodedOutputStream.computeInt64Size(4, this.ts_);
         }

         Iterator iterator = this.getExtMapField().getMap().entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, String> entry = (Entry)iterator.next();
            // Builds a throwaway entry per pair so the size matches exactly what
            // serializeStringMapTo writes.
            MapEntry<String, String> extMap = ReadyDonePsh.DefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
            size += CodedOutputStream.computeMessageSize(8, extMap);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

@Override
public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ReadyDonePsh)) {
         // An object of any other type goes to the base-class comparison.
         return super.equals(obj);
      } else {
         ReadyDonePsh other = (ReadyDonePsh)obj;
         boolean result = true;
         result = result && this.getNextRound() == other.getNextRound();
         result = result && this.getTs() == other.getTs();
         // Map fields compare by their entries, so insertion order doesn't matter.
         result = result && this.getExtMapField().equals(other.getExtMapField());
         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

@Override
public int hashCode() {
      // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
      // call.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         // Field numbers are mixed in as markers. nextRound and ts count even when zero, while the
         // map counts only when non-empty, so an empty map and an absent one hash alike.
         hash = 37 * hash + 3;
         hash = 53 * hash + this.getNextRound();
         hash = 37 * hash + 4;
         hash = 53 * hash + Internal.hashLong(this.getTs());
         if (!this.getExtMapField().getMap().isEmpty()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getExtMapField().hashCode();
         }

         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   static {
      // Must exist before any builder call, since toBuilder and mergeReadyDonePsh compare against
      // it.
      DEFAULT_INSTANCE = new ReadyDonePsh();
      PARSER = new com.google.protobuf.AbstractParser<ReadyDonePsh>() {
@Override
public ReadyDonePsh parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Every parse path ends here, and the stream constructor does the actual reading.
            return new ReadyDonePsh(input, extensionRegistry);
         }
      };
   }

/**
 * Mutable counterpart that holds its own copies of the three fields until buildPartial creates a
 * message from them.
 */
public static final class Builder extends GeneratedMessageV3.Builder<ReadyDonePsh.Builder> implements ReadyDonePshOrBuilder {
      public int bitField0;
      public int nextRound;
      public long ts;
      /**
       * Null until first written; read paths go through getExtMapFieldView to avoid allocating.
       */
      public MapField<String, String> extMap;

public Builder() {
         this.maybeForceBuilderInitialization();
      }

public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

public static final Descriptors.Descriptor getDescriptor() {
         return GameMessage.scoreDescriptor;
      }

/**
 * Read-only access that allocates nothing, returning a shared empty field while extMap is null.
 */
private MapField<String, String> getExtMapFieldView() {
         return this.extMap == null ? MapField.emptyMapField(ReadyDonePsh.DefaultEntryHolder.defaultEntry) : this.extMap;
      }

/**
 * Copy-on-write: buildPartial hands this same MapField to the built message and makes it
 * immutable, so the next change copies it here and the built message stays unchanged. onChanged
 * runs first because every caller is about to mutate.
 */
private MapField<String, String> getMutableExtMapField() {
         this.onChanged();
         if (this.extMap == null) {
            this.extMap = MapField.newMapField(ReadyDonePsh.DefaultEntryHolder.defaultEntry);
         }

         if (!this.extMap.isMutable()) {
            this.extMap = this.extMap.copy();
         }

         return this.extMap;
      }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameMessage.readyDonePshFieldAccessorTable.ensureFieldAccessorsInitialized(ReadyDonePsh.class, ReadyDonePsh.Builder.class);
   }

   @Override
   public MapField internalGetMapField(int number) {
      switch(number) {
         case 8:
            return this.getExtMapFieldView();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
      }
   }

   @Override
   public MapField internalGetMutableMapField(int number) {
      switch(number) {
         case 8:
            return this.getMutableExtMapField();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
      }
   }

// This message has no nested message fields, so there are no field builders to create.
private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }

      }

@Override
public ReadyDonePsh.Builder clear() {
         // super.clear resets unknown fields; the three fields are then reset here to zero and
         // empty.
         super.clear();
         this.nextRound = 0;
         this.ts = 0L;
         this.getMutableExtMapField().clear();
         return this;
      }

@Override
public Descriptors.Descriptor getDescriptorForType() {
         return GameMessage.scoreDescriptor;
      }

@Override
public ReadyDonePsh getDefaultInstanceForType() {
         return ReadyDonePsh.getDefaultInstance();
      }

@Override
public ReadyDonePsh build() {
         // isInitialized is always true for this type, so build never throws and returns the same
         // as buildPartial.
         ReadyDonePsh result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

@Override
public ReadyDonePsh buildPartial() {
         ReadyDonePsh result = new ReadyDonePsh(this);
         result.nextRound_ = this.nextRound;
         result.ts_ = this.ts;
         // The message shares the builder's map instead of copying it; makeImmutable keeps later
         // builder writes from reaching it, since getMutableExtMapField copies first.
         result.extMap_ = this.getExtMapFieldView();
         result.extMap_.makeImmutable();
         result.bitField0_ = 0;
         this.onBuilt();
         return result;
      }

@Override
public ReadyDonePsh.Builder clone() {
         return (ReadyDonePsh.Builder)super.clone();
      }

@Override
public ReadyDonePsh.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (ReadyDonePsh.Builder)super.setField(field, value);
      }

@Override
public ReadyDonePsh.Builder clearField(Descriptors.FieldDescriptor field) {
         return (ReadyDonePsh.Builder)super.clearField(field);
      }

@Override
public ReadyDonePsh.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (ReadyDonePsh.Builder)super.clearOneof(oneof);
      }

@Override
public ReadyDonePsh.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (ReadyDonePsh.Builder)super.setRepeatedField(field, index, value);
      }

@Override
public ReadyDonePsh.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (ReadyDonePsh.Builder)super.addRepeatedField(field, value);
      }

@Override
public ReadyDonePsh.Builder mergeFrom(Message other) {
         // A message of the same type takes the field-by-field path; anything else goes through
         // descriptor-based merging.
         if (other instanceof ReadyDonePsh) {
            return this.mergeReadyDonePsh((ReadyDonePsh)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

public ReadyDonePsh.Builder mergeReadyDonePsh(ReadyDonePsh other) {
         // Merging the default instance changes nothing, so it returns early.
         if (other == ReadyDonePsh.getDefaultInstance()) {
            return this;
         } else {
            // Zero can't be told apart from unset, so a zero in other never overwrites a value
            // already here.
            if (other.getNextRound() != 0) {
               this.setNextRound(other.getNextRound());
            }

            if (other.getTs() != 0L) {
               this.setTs(other.getTs());
            }

            // Keys in other replace the same keys here and new ones are added: {a=1} merged with
            // {a=2, b=3} gives {a=2, b=3}.
            this.getMutableExtMapField().mergeFrom(other.getExtMapField());
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

@Override
public final boolean isInitialized() {
         return true;
      }

@Override
public ReadyDonePsh.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         ReadyDonePsh parsedMessage = null;

         try {
            parsedMessage = (ReadyDonePsh)ReadyDonePsh.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message is kept, so the finally block still merges
            // it before the error leaves.
            parsedMessage = (ReadyDonePsh)e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the failure came from
            // I/O.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeReadyDonePsh(parsedMessage);
            }

         }

         return this;
      }

@Override
public int getNextRound() {
         return this.nextRound;
      }

public ReadyDonePsh.Builder setNextRound(int value) {
         this.nextRound = value;
         // onChanged lets a parent builder, if any, know that this one changed.
         this.onChanged();
         return this;
      }

public ReadyDonePsh.Builder clearNextRound() {
         this.nextRound = 0;
         this.onChanged();
         return this;
      }

@Override
public long getTs() {
         return this.ts;
      }

public ReadyDonePsh.Builder setTs(long value) {
         this.ts = value;
         this.onChanged();
         return this;
      }

public ReadyDonePsh.Builder clearTs() {
         this.ts = 0L;
         this.onChanged();
         return this;
      }

@Override
public int getExtMapCount() {
         return this.getExtMapFieldView().getMap().size();
      }

@Override
public boolean containsExtMap(String key) {
         if (key == null) {
            throw null;
         } else {
            return this.getExtMapFieldView().getMap().containsKey(key);
         }
      }

@Override
@Deprecated
public Map<String, String> getExtMap() {
         return this.getExtMapMap();
      }

@Override
public Map<String, String> getExtMapMap() {
         return this.getExtMapFieldView().getMap();
      }

@Override
public String getExtMapOrDefault(String key, String defaultValue) {
         if (key == null) {
            throw null;
         } else {
            Map<String, String> map = this.getExtMapFieldView().getMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
         }
      }

@Override
public String getExtMapOrThrow(String key) {
         if (key == null) {
            throw null;
         } else {
            Map<String, String> map = this.getExtMapFieldView().getMap();
            if (!map.containsKey(key)) {
               throw new IllegalArgumentException();
            } else {
               return (String)map.get(key);
            }
         }
      }

public ReadyDonePsh.Builder clearExtMap() {
         // Goes through getMutableExtMapField, so a map shared with an earlier built message is
         // copied before clearing.
         this.getMutableExtMapField().getMutableMap().clear();
         return this;
      }

public ReadyDonePsh.Builder removeExtMap(String key) {
         if (key == null) {
            throw null;
         } else {
            // A key that isn't present is ignored.
            this.getMutableExtMapField().getMutableMap().remove(key);
            return this;
         }
      }

@Deprecated
      public Map<String, String> getMutableExtMap() {
         // Returns the builder's live map, so later edits through it change this builder directly.
         return this.getMutableExtMapField().getMutableMap();
      }

/**
 * Both key and value must be non-null; a second put with the same key replaces the value.
 */
public ReadyDonePsh.Builder putExtMap(String key, String value) {
         if (key == null) {
            throw null;
         } else if (value == null) {
            throw null;
         } else {
            this.getMutableExtMapField().getMutableMap().put(key, value);
            return this;
         }
      }

public ReadyDonePsh.Builder putAllExtMap(Map<String, String> values) {
         this.getMutableExtMapField().getMutableMap().putAll(values);
         return this;
      }

@Override
public final ReadyDonePsh.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         // Uses the proto3 variant of the base setter.
         return (ReadyDonePsh.Builder)super.setUnknownFieldsProto3(unknownFields);
      }

@Override
public final ReadyDonePsh.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (ReadyDonePsh.Builder)super.mergeUnknownFields(unknownFields);
      }
   }

/**
 * Being a nested class, it builds defaultEntry only when the map is first touched.
 */
public static final class DefaultEntryHolder {
      public static final MapEntry<String, String> defaultEntry;

   static {
      // A prototype entry with string key and value types, used to create, parse, size and write
      // every extMap field.
      defaultEntry = MapEntry.newDefaultInstance(GameMessage.scoreEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
   }
}
}
