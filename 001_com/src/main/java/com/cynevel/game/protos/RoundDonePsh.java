/*
 * Holds a protobuf message with an int32 round number (field 3), an int64 timestamp (field 4) and
 * a string-to-string map (field 8), together with its builder. Data enters through PARSER, which
 * runs the stream constructor, or through Builder setters and merges. buildPartial hands the
 * builder's map to the message and freezes it, and the builder copies the map before its next
 * change. Serialization leaves out zero scalars and writes each map pair as its own entry message.
 * Size and hash are memoized on the message, and descriptors and accessor tables come from
 * GameMessage.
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

public final class RoundDonePsh extends GeneratedMessageV3 implements RoundDonePshOrBuilder {
    /**
     * A field number shifted left by three, plus the wire type, gives the wire tag. That is 24 for
     * nextRound (3<<3|0), 32 for ts (4<<3|0) and 66 for extMap (8<<3|2), the values the stream
     * constructor switches on.
     */
    public static final int EXTMAP_FIELD_NUMBER = 8;
    public static final int NEXTROUND_FIELD_NUMBER = 3;
    public static final int TS_FIELD_NUMBER = 4;
    /**
     * Shared empty message; toBuilder and mergeRoundDone compare against it by identity to skip
     * needless work.
     */
    public static final RoundDonePsh DEFAULT_INSTANCE = new RoundDonePsh();
    /**
     * Each parse builds a fresh message through the stream constructor. On failure, the partly
     * filled message travels inside the exception.
     */
    public static final Parser<RoundDonePsh> PARSER = new AbstractParser<RoundDonePsh>() {
        @Override
        public RoundDonePsh parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new RoundDonePsh(codedInputStream, extensionRegistryLite);
        }
    };
    public static final long serialVersionUID = 0L;
    public int bitField0_;
    /**
     * Stays null until a map entry is parsed or a builder hands over its map.
     */
    public MapField<String, String> extMap_;
    /**
     * -1 means not yet checked, 1 means true and 0 means false; both constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    public int nextRound_;
    public long ts_;

    /** Default (empty) entry of the extMap map field. */
    public static final class ExtMapDefaultEntryHolder {
        public static final MapEntry<String, String> defaultEntry;

        static {
            Descriptors.Descriptor descriptor = GameMessage.roundDonePshDescriptor.findFieldByNumber(EXTMAP_FIELD_NUMBER).getMessageType();
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            defaultEntry = MapEntry.newDefaultInstance(descriptor, fieldType, "", fieldType, "");
        }
    }

    /**
     * Null-safe read: an unset map reads as empty, so callers never test for null.
     */
    private MapField<String, String> internalGetExtMap() {
        MapField<String, String> mapField = this.extMap_;
        return mapField == null ? MapField.emptyMapField(ExtMapDefaultEntryHolder.defaultEntry) : mapField;
    }

    public static RoundDonePsh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GameMessage.roundDonePshDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges, so zero scalars in the argument leave the builder's
     * defaults in place.
     */
    public static Builder newBuilder(RoundDonePsh roundDonePsh) {
        return DEFAULT_INSTANCE.toBuilder().mergeRoundDone(roundDonePsh);
    }

    public static RoundDonePsh parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RoundDonePsh parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoundDonePsh parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static RoundDonePsh parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static RoundDonePsh parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static RoundDonePsh parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static RoundDonePsh parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static RoundDonePsh parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static RoundDonePsh parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static RoundDonePsh parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoundDonePsh parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RoundDonePsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static Parser<RoundDonePsh> parser() {
        return PARSER;
    }

    /**
     * Throwing null raises a NullPointerException, so a null key fails at once instead of
     * reporting absent.
     */
    public boolean containsExtMap(String key) {
        if (key == null) {
            throw null;
        } else if (internalGetExtMap().getMap().containsKey(key)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Two messages are equal only when round, timestamp, map entries and unknown fields all match.
     * Objects of other types defer to the superclass comparison.
     */
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoundDonePsh)) {
            return super.equals(obj);
        }
        RoundDonePsh roundDonePsh = (RoundDonePsh) obj;
        if (!(getNextRound() == roundDonePsh.getNextRound()) || getTs() != roundDonePsh.getTs() || !internalGetExtMap().equals(roundDonePsh.internalGetExtMap()) || !this.unknownFields.equals(roundDonePsh.unknownFields)) {
            result = false;
        }
        return result;
    }

    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    public int getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    /**
     * Returns defaultValue only when the key is missing; a present key always wins. Stored values
     * cannot be null, because putExtMap rejects null.
     */
    public String getExtMapOrDefault(String key, String defaultValue) {
        if (key != null) {
            Map<String, String> map = internalGetExtMap().getMap();
            if (map.containsKey(key)) {
                defaultValue = map.get(key);
            }
            return defaultValue;
        }
        throw null;
    }

    /**
     * A missing key raises IllegalArgumentException rather than returning null, for callers that
     * require the key to exist.
     */
    public String getExtMapOrThrow(String key) {
        if (key != null) {
            Map<String, String> map = internalGetExtMap().getMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }
        throw null;
    }

    public RoundDonePsh getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int getNextRound() {
        return this.nextRound_;
    }

    public Parser<RoundDonePsh> getParserForType() {
        return PARSER;
    }

    /**
     * -1 means not yet computed. Caching is sound because a built message's fields are not changed
     * afterward.
     */
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Zero scalars add nothing, matching writeTo, which skips them. Example: nextRound 5 costs
        // one tag byte plus one varint byte, giving 2.
        int size = this.nextRound_ != 0 ? 0 + CodedOutputStream.computeInt32Size(3, this.nextRound_) : 0;
        if (this.ts_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.ts_);
        }
        // Each pair is sized as a separate entry message under field 8, so a map with n pairs adds
        // n tagged, length-prefixed records.
        for (Map.Entry<String, String> entry : internalGetExtMap().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(8, ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
        }
        // Unknown fields kept from parsing are written back out, so they count toward the size.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public long getTs() {
        return this.ts_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        // 0 doubles as "not yet computed", so a hash that really comes out 0 is recomputed on each
        // call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes each field's number and value with the primes 37 and 53. The map joins only when
        // non-empty, so an empty map hashes the same as an absent one.
        int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 3) * 53) + getNextRound()) * 37) + 4) * 53) + Internal.hashLong(getTs());
        if (!internalGetExtMap().getMap().isEmpty()) {
            hashCode = (((hashCode * 37) + 8) * 53) + internalGetExtMap().hashCode();
        }
        // Unknown fields join last, so messages that differ only in unknown fields hash
        // differently.
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GameMessage.roundDonePshFieldAccessorTable.ensureFieldAccessorsInitialized(RoundDonePsh.class, Builder.class);
    }

    /**
     * Reflection hook: field 8 is the only map field, and any other number raises a
     * RuntimeException.
     */
    public MapField internalGetMapField(int number) {
        if (number == 8) {
            return internalGetExtMap();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    /**
     * There are no required fields, so the first check stores 1 and every later call returns true
     * from the cache.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public Builder toBuilder() {
        // The default instance needs no merge, so it gets a bare builder; any other message is
        // copied in through mergeRoundDone.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRoundDone(this);
    }

    /**
     * Writes fields in the order 3, 4, 8, then unknown fields. The zero skips must mirror
     * getSerializedSize, or the precomputed length would disagree with the bytes written.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.nextRound_ != 0) {
            codedOutputStream.writeInt32(3, this.nextRound_);
        }
        if (this.ts_ != 0) {
            codedOutputStream.writeInt64(4, this.ts_);
        }
        // Each map pair goes out as its own field-8 entry message, built from the holder's
        // prototype.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, internalGetExtMap(), ExtMapDefaultEntryHolder.defaultEntry, 8);
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Reads tag by tag until tag 0 (end of input), or until parseUnknownFieldProto3 returns false.
     * A repeated scalar tag overwrites the earlier value, and a repeated map key keeps the last
     * value read.
     */
    public RoundDonePsh(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry skips parsing and reaches throw null, which raises a
        // NullPointerException.
        if (extensionRegistryLite != null) {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            if (tag == 24) {
                                this.nextRound_ = codedInputStream.readInt32();
                            } else if (tag == 32) {
                                this.ts_ = codedInputStream.readInt64();
                            } else if (tag != 66) {
                                if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                    done = true;
                                }
                            } else {
                                // Bit 4 records that this parse has already created a fresh map.
                                // Without it, each entry would replace the map and only the last
                                // pair would remain.
                                if ((mutableBits & 4) != 4) {
                                    this.extMap_ = MapField.newMapField(ExtMapDefaultEntryHolder.defaultEntry);
                                    mutableBits |= 4;
                                }
                                MapEntry<String, String> extMapEntry = codedInputStream.readMessage(ExtMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                                this.extMap_.getMutableMap().put(extMapEntry.getKey(), extMapEntry.getValue());
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this message lets mergeFrom recover the fields read before the
                        // error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException ioe) {
                        throw new InvalidProtocolBufferException(ioe).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // Unknown fields are still attached before the error propagates, so the
                    // unfinished message carries everything read so far.
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
            return;
        }
        throw null;
    }

    /**
     * Used by buildPartial, which copies the field values in after construction.
     */
    public RoundDonePsh(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public RoundDonePsh() {
        this.memoizedIsInitialized = -1;
        this.nextRound_ = 0;
        this.ts_ = 0;
    }

    /**
     * Mutable counterpart of the message. Scalars are plain fields and the map is copied on write,
     * so a built message keeps a frozen snapshot while the builder goes on changing.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoundDonePshOrBuilder {
        public int bitField0_;
        public int nextRound_;
        public long ts_;
        public MapField<String, String> extMap_;

        public static final Descriptors.Descriptor getDescriptor() {
            return GameMessage.roundDonePshDescriptor;
        }

        private MapField<String, String> internalGetExtMap() {
            MapField<String, String> mapField = this.extMap_;
            return mapField == null ? MapField.emptyMapField(ExtMapDefaultEntryHolder.defaultEntry) : mapField;
        }

        /**
         * Calls onChanged first so a parent builder learns of the edit. It then creates the map if
         * absent and copies it if buildPartial froze it, so later puts or removes never alter a
         * message already built.
         */
        private MapField<String, String> internalGetMutableExtMap() {
            onChanged();
            if (this.extMap_ == null) {
                this.extMap_ = MapField.newMapField(ExtMapDefaultEntryHolder.defaultEntry);
            }
            if (!this.extMap_.isMutable()) {
                this.extMap_ = this.extMap_.copy();
            }
            return this.extMap_;
        }

        private void maybeInitFieldBuilders() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Both nulls are refused, so stored keys and values are never null and the map getters can
         * rely on containsKey.
         */
        public Builder putExtMap(String key, String value) {
            if (key == null) {
                throw null;
            }
            if (value == null) {
                throw null;
            }
            internalGetMutableExtMap().getMutableMap().put(key, value);
            return this;
        }

        public Builder removeExtMap(String key) {
            if (key == null) {
                throw null;
            }
            internalGetMutableExtMap().getMutableMap().remove(key);
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return super.setField(fieldDescriptor, value);
        }

        public Builder setNextRound(int nextRound) {
            this.nextRound_ = nextRound;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            return super.setRepeatedField(fieldDescriptor, index, value);
        }

        public Builder setTs(long ts) {
            this.ts_ = ts;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.roundDonePshFieldAccessorTable.ensureFieldAccessorsInitialized(RoundDonePsh.class, Builder.class);
        }

        @Override
        public MapField internalGetMapField(int number) {
            if (number != 8) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetExtMap();
        }

        @Override
        public MapField internalGetMutableMapField(int number) {
            if (number != 8) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetMutableExtMap();
        }

        public boolean containsExtMap(String key) {
            if (key == null) {
                throw null;
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public RoundDonePsh build() {
            // Builds first and checks afterward; because the message's isInitialized always ends
            // up true, the exception is not raised for this type.
            RoundDonePsh roundDonePsh = buildPartial();
            if (!roundDonePsh.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(roundDonePsh);
            }
            return roundDonePsh;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return GameMessage.roundDonePshDescriptor;
        }

        @Deprecated
        public Map<String, String> getExtMap() {
            return getExtMapMap();
        }

        public int getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        public Map<String, String> getExtMapMap() {
            return internalGetExtMap().getMap();
        }

        public String getExtMapOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw null;
            }
            Map<String, String> map = internalGetExtMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public String getExtMapOrThrow(String key) {
            if (key == null) {
                throw null;
            }
            Map<String, String> map = internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public int getNextRound() {
            return this.nextRound_;
        }

        public long getTs() {
            return this.ts_;
        }

        @Override
        public RoundDonePsh buildPartial() {
            // The message takes this builder's MapField itself, not a copy, and freezes it.
            // Example: after build(), putExtMap("a","b") copies the map first, so the built
            // message's map is unchanged.
            RoundDonePsh roundDonePsh = new RoundDonePsh(this);
            roundDonePsh.nextRound_ = this.nextRound_;
            roundDonePsh.ts_ = this.ts_;
            roundDonePsh.extMap_ = internalGetExtMap();
            roundDonePsh.extMap_.makeImmutable();
            // No presence bits are used: scalars follow zero-means-unset rules.
            roundDonePsh.bitField0_ = 0;
            onBuilt();
            return roundDonePsh;
        }

        @Override
        public Builder clear() {
            // Goes through internalGetMutableExtMap so clearing never empties a map already shared
            // with a built message.
            super.clear();
            this.nextRound_ = 0;
            this.ts_ = 0L;
            internalGetMutableExtMap().clear();
            return this;
        }

        public Builder clearExtMap() {
            // Copies a frozen map before clearing, so a built message keeps its entries.
            internalGetMutableExtMap().getMutableMap().clear();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        public Builder clearNextRound() {
            this.nextRound_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        public Builder clearTs() {
            this.ts_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public RoundDonePsh getDefaultInstanceForType() {
            return RoundDonePsh.getDefaultInstance();
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            return internalGetMutableExtMap().getMutableMap();
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            RoundDonePsh parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                parsed = (RoundDonePsh) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeRoundDone(parsed);
                }
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Messages of the same type use the typed merge; other messages go through
            // descriptor-based merging in the superclass.
            if (message instanceof RoundDonePsh) {
                return mergeRoundDone((RoundDonePsh) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Zero scalars count as unset, so merging can never reset a field to 0. Example: builder
         * round 7 merged with other round 0 and ts 100 gives round 7 and ts 100. Map entries are
         * added, with the other message's value winning on a shared key, and unknown fields are
         * merged as well.
         */
        public Builder mergeRoundDone(RoundDonePsh other) {
            if (other == RoundDonePsh.getDefaultInstance()) {
                return this;
            }
            if (other.getNextRound() != 0) {
                setNextRound(other.getNextRound());
            }
            if (other.getTs() != 0L) {
                setTs(other.getTs());
            }
            internalGetMutableExtMap().mergeFrom(other.internalGetExtMap());
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder putAllExtMap(Map<String, String> values) {
            // Copies every entry of values into the map, replacing values for keys already
            // present.
            internalGetMutableExtMap().getMutableMap().putAll(values);
            return this;
        }

        public Builder() {
            maybeInitFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeInitFieldBuilders();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
