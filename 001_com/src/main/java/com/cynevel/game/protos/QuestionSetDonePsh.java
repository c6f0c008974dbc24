/*
 * Defines an immutable protobuf message that carries a round number (nextRound), a timestamp (ts)
 * and a string-to-string map (extMap), together with its mutable Builder. Bytes come in through
 * PARSER, whose parsePartialFrom runs the stream-reading constructor, and every static parseFrom
 * overload ends in PARSER. Messages are created through Builder, whose buildPartial copies the
 * scalars and hands its map field to the message after freezing it, so the builder must copy the
 * map before any later edit. writeTo and getSerializedSize walk the same fields in the same order.
 * DefaultEntryHolder.defaultEntry is the shared template for every map entry that is read, written
 * or sized.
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
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class QuestionSetDonePsh extends GeneratedMessageV3 implements QuestionSetDonePshOrBuilder {
    /**
     * Field numbers used in wire tags; a tag is the field number shifted left three bits plus the
     * wire type, so field 3 as a varint gives 3<<3|0 = 24, the value the parsing constructor
     * matches.
     */
    public static final int EXTMAP_FIELD_NUMBER = 8;
    public static final int NEXTROUND_FIELD_NUMBER = 3;
    public static final int TS_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0;
    /**
     * Shared empty message; toBuilder and mergeQuestionSet compare against it by identity, so it
     * must stay unmodified.
     */
    public static final QuestionSetDonePsh DEFAULT_INSTANCE = new QuestionSetDonePsh();
    /**
     * Each parse builds a new message through the stream constructor; on failure that constructor
     * attaches whatever it had read to the exception.
     */
    public static final Parser<QuestionSetDonePsh> PARSER = new AbstractParser<QuestionSetDonePsh>() {
        public QuestionSetDonePsh parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new QuestionSetDonePsh(input, extensionRegistry);
        }
    };
    public int bitField0_;
    public int nextRound_;
    public long ts_;
    /**
     * Null only for the default instance and for parsed messages with no entries; readers go
     * through getExtMapField, which substitutes an empty map field.
     */
    public MapField<String, String> extMap_;
    /**
     * Tri-state cache for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by buildPartial, which fills in the fields right after this constructor returns.
     */
    public QuestionSetDonePsh(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public QuestionSetDonePsh() {
        this.nextRound_ = 0;
        this.ts_ = 0L;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GameMessage.roundDescriptor;
    }

    public static QuestionSetDonePsh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static QuestionSetDonePsh parseFrom(InputStream input) throws IOException {
        return (QuestionSetDonePsh) parseWithIOException(PARSER, input);
    }

    public static QuestionSetDonePsh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (QuestionSetDonePsh) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static QuestionSetDonePsh parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QuestionSetDonePsh parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QuestionSetDonePsh parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QuestionSetDonePsh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QuestionSetDonePsh parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QuestionSetDonePsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads a length prefix and then exactly that many bytes, so several messages can follow one
     * another on the same stream.
     */
    public static QuestionSetDonePsh parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedWithIOException(PARSER, input);
    }

    public static QuestionSetDonePsh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (QuestionSetDonePsh) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static QuestionSetDonePsh parseFrom(CodedInputStream input) throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static QuestionSetDonePsh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<QuestionSetDonePsh> parser() {
        return PARSER;
    }

    /**
     * Never returns null, so the map readers, writeTo, getSerializedSize, equals and hashCode can
     * all use the result directly.
     */
    private MapField<String, String> getExtMapField() {
        return this.extMap_ == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : this.extMap_;
    }

    public int getNextRound() {
        return this.nextRound_;
    }

    public long getTs() {
        return this.ts_;
    }

    public int getExtMapCount() {
        return getExtMapField().getMap().size();
    }

    /**
     * A null key throws NullPointerException (throw null) before any lookup.
     */
    public boolean containsExtMap(String key) {
        if (key == null) {
            throw null;
        } else {
            return getExtMapField().getMap().containsKey(key);
        }
    }

    @Deprecated
    public Map<String, String> getExtMap() {
        return this.getExtMapMap();
    }

    public Map<String, String> getExtMapMap() {
        return getExtMapField().getMap();
    }

    /**
     * Returns defaultValue only when the key is absent; a null key throws NullPointerException.
     */
    public String getExtMapOrDefault(String key, String defaultValue) {
        if (key == null) {
            throw null;
        } else {
            Map<String, String> map = getExtMapField().getMap();
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        }
    }

    /**
     * A missing key throws IllegalArgumentException instead of returning null.
     */
    public String getExtMapOrThrow(String key) {
        if (key == null) {
            throw null;
        } else {
            Map<String, String> map = getExtMapField().getMap();
            if (map.containsKey(key)) {
                return (String) map.get(key);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * No field of this message is required, so the first call stores 1 and every later call
     * returns the cached true.
     */
    public final boolean isInitialized() {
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

    /**
     * Fields equal to zero are skipped, so on the wire a zero nextRound or ts cannot be told apart
     * from an unset one. Each map entry goes out as its own length-delimited entry message under
     * field 8, and unknown fields are appended last, in the same order getSerializedSize counts
     * them.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.nextRound_ != 0) {
            output.writeInt32(3, this.nextRound_);
        }

        if (this.ts_ != 0L) {
            output.writeInt64(4, this.ts_);
        }

        serializeStringMapTo(output, getExtMapField(), DefaultEntryHolder.defaultEntry, 8);
        this.unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means not yet computed; the first result is cached and reused. Example:
     * nextRound 5, ts 0 and an empty map give computeInt32Size(3, 5) = 1 tag byte + 1 value byte =
     * 2.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.nextRound_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.nextRound_);
            }

            if (this.ts_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.ts_);
            }

            // Each entry is rebuilt as a MapEntry from the shared template only to measure it as a
            // nested message of field 8, which matches how serializeStringMapTo writes it.
            for (Map.Entry<String, String> entry : getExtMapField().getMap().entrySet()) {
                com.google.protobuf.MapEntry<String, String> extMap = DefaultEntryHolder.defaultEntry.newBuilderForType().setKey((String) entry.getKey()).setValue((String) entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(8, extMap);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares every field, unknown fields included; an object of any other type is passed to the
     * superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof QuestionSetDonePsh)) {
            return super.equals(obj);
        } else {
            QuestionSetDonePsh other = (QuestionSetDonePsh) obj;
            boolean result = true;
            result = result && this.getNextRound() == other.getNextRound();
            result = result && this.getTs() == other.getTs();
            result = result && this.getExtMapField().equals(other.getExtMapField());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * A cached value of 0 means not computed, so a hash that comes out as 0 is recomputed on every
     * call. Each field mixes in its number and then its value; the map contributes only when
     * non-empty.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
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

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from a fresh builder and merges prototype into it, so the zero scalars of prototype
     * are left at the builder's zeros.
     */
    public static Builder newBuilder(QuestionSetDonePsh prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeQuestionSet(prototype);
    }

    /**
     * The default instance has nothing to merge, so it gets a plain new builder.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeQuestionSet(this);
    }

    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public QuestionSetDonePsh getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<QuestionSetDonePsh> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownFieldProto3 returns false. Tag 24
     * is field 3 as a varint, 32 is field 4 as a varint, and 66 is field 8 length-delimited
     * (8<<3|2).
     */
    public QuestionSetDonePsh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException before anything is read.
        if (extensionRegistry == null) {
            throw null;
        } else {
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 24:
                            this.nextRound_ = input.readInt32();
                            break;
                        case 32:
                            this.ts_ = input.readInt64();
                            break;
                        case 66:
                            // Bit 4 of mutable_bitField0_ records that extMap_ has been created,
                            // so only the first entry allocates the map field; a repeated key
                            // overwrites the earlier value through put.
                            if ((mutable_bitField0_ & 4) != 4) {
                                this.extMap_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
                                mutable_bitField0_ |= 4;
                            }

                            // Each entry arrives as a nested key/value message and is parsed with
                            // the template entry's parser.
                            com.google.protobuf.MapEntry<String, String> extMap = (com.google.protobuf.MapEntry) input.readMessage(DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                            ((Map<String, String>) this.extMap_.getMutableMap()).put(extMap.getKey(), extMap.getValue());
                            break;
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths attach this partly filled message, so callers such as
                // Builder.mergeFrom can still merge what was read; plain IO errors are wrapped
                // first.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so the message that is returned or attached to
                // the exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
        return GameMessage.roundFieldAccessorTable.ensureFieldAccessorsInitialized(QuestionSetDonePsh.class, QuestionSetDonePsh.Builder.class);
    }

    /**
     * Field 8 is the only map field; reflection asking for any other number gets a
     * RuntimeException.
     */
    public MapField internalGetMapField(int number) {
        if (number == 8) {
            return this.getExtMapField();
        } else {
            throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    /**
     * Mutable counterpart holding plain copies of the three fields; setters call onChanged, and
     * build or buildPartial turn the current state into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QuestionSetDonePshOrBuilder {
        public int bitField0;
        public int nextRound;
        public long ts;
        /**
         * Shared with the last built message once buildPartial freezes it; getMutableExtMapField
         * copies it before any write.
         */
        public MapField<String, String> extMap;

        public Builder() {
            this.maybeForceBuilderInitialization();
        }

        public Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GameMessage.roundDescriptor;
        }

        /**
         * Read-only access that returns an empty map field instead of null and never copies.
         */
        private MapField<String, String> readExtMapField() {
            return this.extMap == null ? MapField.emptyMapField(QuestionSetDonePsh.DefaultEntryHolder.defaultEntry) : this.extMap;
        }

        /**
         * Every write path comes through here. It creates the map field on first use and copies it
         * when a built message has frozen it, so edits never reach a message that was already
         * built.
         */
        private MapField<String, String> getMutableExtMapField() {
            this.onChanged();
            if (this.extMap == null) {
                this.extMap = MapField.newMapField(QuestionSetDonePsh.DefaultEntryHolder.defaultEntry);
            }

            if (!this.extMap.isMutable()) {
                this.extMap = this.extMap.copy();
            }

            return this.extMap;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.roundFieldAccessorTable.ensureFieldAccessorsInitialized(QuestionSetDonePsh.class, QuestionSetDonePsh.Builder.class);
        }

        @Override
        public MapField internalGetMapField(int number) {
            if (number == 8) {
                return this.readExtMapField();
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

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        /**
         * Resets the scalars to zero and empties the map; going through getMutableExtMapField
         * creates or copies the map field first, so a message built earlier keeps its entries.
         */
        public Builder clear() {
            super.clear();
            this.nextRound = 0;
            this.ts = 0L;
            this.getMutableExtMapField().clear();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return GameMessage.roundDescriptor;
        }

        public QuestionSetDonePsh getDefaultInstanceForType() {
            return QuestionSetDonePsh.getDefaultInstance();
        }

        /**
         * A fresh result has memoizedIsInitialized -1, so its isInitialized returns true and build
         * returns the same message buildPartial produces.
         */
        public QuestionSetDonePsh build() {
            QuestionSetDonePsh result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies the scalars and hands over the map field itself after making it immutable, so
         * building does not copy the map; the builder copies it on its next edit instead.
         */
        public QuestionSetDonePsh buildPartial() {
            QuestionSetDonePsh result = new QuestionSetDonePsh(this);
            result.nextRound_ = this.nextRound;
            result.ts_ = this.ts;
            result.extMap_ = this.readExtMapField();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return this.clone_3();
        }

        /**
         * These reflection methods only narrow the superclass return type to Builder so calls can
         * be chained.
         */
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Messages of this exact type take the typed merge; any other message goes through the
         * reflection-based superclass merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof QuestionSetDonePsh) {
                return this.mergeQuestionSet((QuestionSetDonePsh) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Nonzero scalars overwrite and zero scalars are ignored, so a merge can never reset a
         * field to 0. Map entries are added, with other's values replacing equal keys, and unknown
         * fields are merged in. Merging the default instance returns at once.
         */
        public Builder mergeQuestionSet(QuestionSetDonePsh other) {
            if (other == QuestionSetDonePsh.getDefaultInstance()) {
                return this;
            } else {
                if (other.getNextRound() != 0) {
                    this.setNextRound(other.getNextRound());
                }

                if (other.getTs() != 0L) {
                    this.setTs(other.getTs());
                }

                this.getMutableExtMapField().mergeFrom(other.getExtMapField());
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it. If parsing fails, the partly read
         * message is still merged in the finally block before the exception is rethrown, so the
         * builder may hold part of the input.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            QuestionSetDonePsh parsedMessage = null;

            try {
                parsedMessage = (QuestionSetDonePsh) QuestionSetDonePsh.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (QuestionSetDonePsh) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeQuestionSet(parsedMessage);
                }

            }

            return this;
        }

        public boolean containsExtMap(String key) {
            if (key == null) {
                throw null;
            } else {
                return this.readExtMapField().getMap().containsKey(key);
            }
        }

        @Deprecated
        public Map<String, String> getExtMap() {
            return this.getExtMapMap();
        }

        public int getExtMapCount() {
            return this.readExtMapField().getMap().size();
        }

        public Map<String, String> getExtMapMap() {
            return this.readExtMapField().getMap();
        }

        public String getExtMapOrDefault(String key, String defaultValue) {
            if (key == null) {
                throw null;
            } else {
                Map<String, String> map = this.readExtMapField().getMap();
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            }
        }

        public String getExtMapOrThrow(String key) {
            if (key == null) {
                throw null;
            } else {
                Map<String, String> map = this.readExtMapField().getMap();
                if (map.containsKey(key)) {
                    return (String) map.get(key);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }

        public int getNextRound() {
            return this.nextRound;
        }

        public long getTs() {
            return this.ts;
        }

        /**
         * Goes through getMutableExtMapField, so clearing after a build leaves the built message's
         * map untouched.
         */
        public Builder clearExtMap() {
            this.getMutableExtMapField().getMutableMap().clear();
            return this;
        }

        public Builder removeExtMap(String key) {
            if (key == null) {
                throw null;
            } else {
                this.getMutableExtMapField().getMutableMap().remove(key);
                return this;
            }
        }

        /**
         * Returns the builder's own mutable map, so writes to it show up in the next build.
         */
        @Deprecated
        public Map<String, String> getMutableExtMap() {
            return this.getMutableExtMapField().getMutableMap();
        }

        /**
         * Both key and value must be non-null; either one being null throws NullPointerException
         * before the map is touched.
         */
        public Builder putExtMap(String key, String value) {
            if (key == null) {
                throw null;
            } else if (value == null) {
                throw null;
            } else {
                this.getMutableExtMapField().getMutableMap().put(key, value);
                return this;
            }
        }

        /**
         * Copies every entry of values into the builder's map, replacing existing keys.
         */
        public Builder putAllExtMap(Map<String, String> values) {
            this.getMutableExtMapField().getMutableMap().putAll(values);
            return this;
        }

        /**
         * onChanged notifies any parent builder that this builder changed; the setters and
         * clearers below do the same.
         */
        public Builder setNextRound(int value) {
            this.nextRound = value;
            this.onChanged();
            return this;
        }

        public Builder clearNextRound() {
            this.nextRound = 0;
            this.onChanged();
            return this;
        }

        public Builder setTs(long value) {
            this.ts = value;
            this.onChanged();
            return this;
        }

        public Builder clearTs() {
            this.ts = 0L;
            this.onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * These variants route to clone_3 and clear, so every copy or reset returns this same
         * Builder type.
         */
        public com.google.protobuf.AbstractMessageLite.Builder clone_2() {
            return this.clone_3();
        }

        public MessageLite.Builder clear_2() {
            return this.clear();
        }

        public Builder clone_3() {
            return (Builder) super.clone();
        }
    }

    /**
     * Built once on first use from GameMessage.roundEntryDescriptor with string key and value
     * types; it serves as the template for parsing, writing and sizing each extMap entry.
     */
    public static final class DefaultEntryHolder {
        public static final com.google.protobuf.MapEntry<String, String> defaultEntry;

        static {
            defaultEntry = com.google.protobuf.MapEntry.newDefaultInstance(GameMessage.roundEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
