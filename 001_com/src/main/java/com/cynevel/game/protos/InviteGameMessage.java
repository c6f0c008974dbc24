/*
 * Holds an invite with two text fields, inviter (field 4) and invitee (field 5), plus a
 * string-to-string map extMap (field 6), and reads and writes it in protobuf binary form. Bytes
 * come in through the static parseFrom methods, which all hand off to PARSER, whose stream
 * constructor decodes one tag at a time. The nested Builder gathers values and buildPartial turns
 * them into a message. The text fields hold either a String or a ByteString, and each getter
 * converts to the form it returns and keeps that form. Descriptors and reflection tables come from
 * GameMessage, and the encoding of map entries from DefaultEntryHolder.
 */
package com.cynevel.game.protos;

import game.message.GameMessage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

public final class InviteGameMessage extends GeneratedMessageV3 implements InviteGameMessageOrBuilder {
    /**
     * Field numbers used on the wire. A tag is (number << 3) | wire type, so with the
     * length-delimited wire type 2 these give the tags 34, 42 and 50 that the parsing constructor
     * tests for.
     */
    public static final int EXTMAP_FIELD_NUMBER = 6;
    public static final int INVITEE_FIELD_NUMBER = 5;
    public static final int INVITER_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0L;
    /**
     * Shared empty message: both strings are "" and extMap_ stays null, so map reads go through
     * internalGetExtMap's empty fallback. toBuilder and mergeInviteGameMessage compare against it
     * by identity.
     */
    public static final InviteGameMessage DEFAULT_INSTANCE = new InviteGameMessage();
    /**
     * Every static parseFrom variant ends here. parsePartialFrom builds the message straight from
     * the stream, and the library's parseFrom then checks isInitialized, which is always true for
     * this type.
     */
    public static final Parser<InviteGameMessage> PARSER = new AbstractParser<InviteGameMessage>() {
        @Override
        public InviteGameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new InviteGameMessage(input, extensionRegistryLite);
        }
    };

    public int bitField0_;
    /**
     * Cached result of isInitialized: -1 means not yet computed and 1 means initialized. Both
     * constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    /**
     * Holds a String or a ByteString. Parsing stores the raw ByteString, and the getters swap in
     * whichever form was last asked for. The field is volatile so a converted value is visible to
     * other threads.
     */
    public volatile Object inviter_;
    public volatile Object invitee_;
    /**
     * Null until the parser meets a field-6 entry or a builder supplies a map. Read it through
     * internalGetExtMap, which substitutes an empty map field.
     */
    public MapField<String, String> extMap_;

    public static InviteGameMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static InviteGameMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * The InputStream and CodedInputStream forms go through parseWithIOException, so an I/O
     * failure surfaces as a plain IOException rather than wrapped in a protocol exception.
     */
    public static InviteGameMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static InviteGameMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream. Returns null when the stream is already at its end.
     */
    public static InviteGameMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static InviteGameMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static InviteGameMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static InviteGameMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static InviteGameMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static InviteGameMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static InviteGameMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static InviteGameMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Parser<InviteGameMessage> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<InviteGameMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Used by Builder.buildPartial, which fills the fields itself after this call. The base
     * constructor takes the builder's unknown fields.
     */
    public InviteGameMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Starts both strings at "" but leaves extMap_ null. Used for DEFAULT_INSTANCE and as the
     * first step of the parsing constructor.
     */
    public InviteGameMessage() {
        this.memoizedIsInitialized = -1;
        this.inviter_ = "";
        this.invitee_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes fields until readTag returns 0 at end of input, or until an end-group tag makes
     * parseUnknownFieldProto3 return false. A repeated string field overwrites the earlier value,
     * and a repeated map key replaces the earlier entry. Fields with other numbers are kept in
     * unknownFields so they are written back out.
     */
    public InviteGameMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any bytes are read.
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
        // Tracks during this parse whether the map field has been allocated yet.
        int mutableBitField0 = 0;
        boolean _parsedDone = false;
        try {
            while (!_parsedDone) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // 34 is field 4 with wire type 2. The bytes are stored without UTF-8
                        // checking; decoding waits until getInviter is called.
                        if (tag == 34) {
                            this.inviter_ = input.readBytes();
                        } else if (tag == 42) {
                            this.invitee_ = input.readBytes();
                        } else if (tag == 50) {
                            // The map field is created on the first entry only, and later entries
                            // add to the same one.
                            if ((mutableBitField0 & 4) != 4) {
                                extMap_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
                                mutableBitField0 |= 4;
                            }
                            // Each map entry is its own length-delimited message holding a key and
                            // a value. The entry prototype supplies "" for a missing key or value.
                            MapEntry<String, String> extMap = input.readMessage(
                                    DefaultEntryHolder.defaultEntry.getParserForType(),
                                    extensionRegistryLite);
                            extMap_.getMutableMap().put(extMap.getKey(), extMap.getValue());
                        } else if (!this.parseUnknownFieldProto3(input, unknownFieldSet, extensionRegistryLite, tag)) {
                            _parsedDone = true;
                        }
                        // Goes on to the next tag. The assignment below is reached only for tag 0.
                        continue;
                    }
                    _parsedDone = true;
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels on the exception, so Builder.mergeFrom can
                    // still merge the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are wrapped the same way, so callers see one exception
                    // type.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on success and on failure, so an unfinished message attached to an exception
            // also carries the unknown fields read so far.
            this.unknownFields = unknownFieldSet.build();
            this.makeExtensionsImmutable();
        }
    }

    public static InviteGameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GameMessage.inviteGameDescriptor;
    }

    /**
     * Reflection table that binds descriptor fields to this class and its Builder.
     * ensureFieldAccessorsInitialized fills it on the first call.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GameMessage.inviteGameFieldAccessorTable
                .ensureFieldAccessorsInitialized(InviteGameMessage.class, InviteGameMessage.Builder.class);
    }

    /**
     * Reflection hook for map fields. Field 6 is the only map, so any other number throws.
     */
    @Override
    public MapField internalGetMapField(int number) {
        switch (number) {
            case 6:
                return internalGetExtMap();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }

    /**
     * Falls back to a shared empty map field so callers never get null, for example on
     * DEFAULT_INSTANCE.
     */
    private MapField<String, String> internalGetExtMap() {
        return this.extMap_ == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : this.extMap_;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder returns a blank Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the given message's fields into a fresh builder through mergeInviteGameMessage.
     */
    public static Builder newBuilder(InviteGameMessage inviteGameMessage) {
        return DEFAULT_INSTANCE.toBuilder().mergeInviteGameMessage(inviteGameMessage);
    }

    @Override
    public Builder toBuilder() {
        // Skips merging for the default instance, since it has nothing to copy.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeInviteGameMessage(this);
    }

    /**
     * Used when this message is nested in a parent builder. The parent learns of changes through
     * onChanged.
     */
    @Override
    public Builder newBuilderForType(BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public InviteGameMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart that holds the same three fields. Setters validate their input and call
     * onChanged, and buildPartial hands the values to a new message. Each mutator returns this so
     * calls can be chained.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements InviteGameMessageOrBuilder{
        public int bitField0_;
        /**
         * Null until first changed. It may be shared with a message already built, in which case
         * it is immutable and gets copied before the next change.
         */
        public MapField<String, String> extMap_;
        /**
         * Like the message fields, these hold a String or a ByteString, depending on which setter
         * or getter touched them last.
         */
        public Object inviter_ = "";
        public Object invitee_ = "";

        public Builder(BuilderParent builderParent) {
            super(builderParent);
            initFieldBuilders();
        }

        public Builder() {
            initFieldBuilders();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GameMessage.inviteGameDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.inviteGameFieldAccessorTable
                    .ensureFieldAccessorsInitialized(InviteGameMessage.class, InviteGameMessage.Builder.class);
        }

        /**
         * Read-only view for reflection. It neither allocates nor copies.
         */
        @Override
        public MapField internalGetMapField(int number) {
            switch (number){
                case 6:
                    return getReadOnlyExtMapField();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Writable view for reflection. It goes through getMutableExtMapField, so the
         * copy-before-change rule still holds.
         */
        @Override
        public MapField internalGetMutableMapField(int number) {
            switch (number){
                case 6:
                    return getMutableExtMapField();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        private void initFieldBuilders() {
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        private MapField<String, String> getReadOnlyExtMapField() {
            return this.extMap_ == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : this.extMap_;
        }

        /**
         * Marks the builder changed before handing out the map, even if the caller only reads it.
         * A null field is replaced by a new map field. An immutable one, shared with a message
         * already built by buildPartial, is copied so that message is not altered.
         */
        private MapField<String, String> getMutableExtMapField() {
            this.onChanged();
            if (this.extMap_ == null) {
                this.extMap_ = MapField.newMapField(DefaultEntryHolder.defaultEntry);
            }

            if (!this.extMap_.isMutable()) {
                this.extMap_ = this.extMap_.copy();
            }

            return this.extMap_;
        }

        public int getExtMapCount() {
            return this.getReadOnlyExtMapField().getMap().size();
        }

        /**
         * A null key throws NullPointerException instead of returning false. The same check guards
         * every key-taking method here.
         */
        public boolean containsExtMap(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                return this.getReadOnlyExtMapField().getMap().containsKey(key);
            }
        }

        @Deprecated
        public Map<String, String> getExtMap() {
            return this.getExtMapMap();
        }

        public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
            return this.getReadOnlyExtMapField().getMap();
        }

        /**
         * Tests with containsKey rather than for null, so the fallback is returned only when the
         * key is absent.
         */
        public String getExtMapOrDefault(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = this.getReadOnlyExtMapField().getMap();
                return map.containsKey(key) ? map.get(key) : value;
            }
        }

        /**
         * An absent key throws IllegalArgumentException.
         */
        public String getExtMapOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                Map<String, String> map = this.getReadOnlyExtMapField().getMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                } else {
                    return map.get(key);
                }
            }
        }

        public Builder clearExtMap() {
            this.getMutableExtMapField().getMutableMap().clear();
            return this;
        }

        /**
         * Removing a key that is not present leaves the map as it was but still counts as a
         * change.
         */
        public Builder removeExtMap(String key) {
            if (key == null) {
                throw new NullPointerException();
            } else {
                this.getMutableExtMapField().getMutableMap().remove(key);
                return this;
            }
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            return this.getMutableExtMapField().getMutableMap();
        }

        /**
         * Both key and value are checked, because the map cannot hold null.
         */
        public Builder putExtMap(String key, String value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.getMutableExtMapField().getMutableMap().put(key, value);
                return this;
            }
        }

        /**
         * Entries in values replace existing entries with the same key.
         */
        public Builder putAllExtMap(Map<String, String> values) {
            this.getMutableExtMapField().getMutableMap().putAll(values);
            return this;
        }

        /**
         * super.clear resets the unknown fields. The strings go back to "", and the map field is
         * emptied in place after being made mutable.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.inviter_ = "";
            this.invitee_ = "";
            this.getMutableExtMapField().clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return GameMessage.inviteGameDescriptor;
        }

        @Override
        public InviteGameMessage getDefaultInstanceForType() {
            return InviteGameMessage.getDefaultInstance();
        }

        @Override
        public InviteGameMessage build() {
            InviteGameMessage result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public InviteGameMessage buildPartial() {
            InviteGameMessage result = new InviteGameMessage(this);
            result.inviter_ = this.inviter_;
            result.invitee_ = this.invitee_;
            result.extMap_ = this.getReadOnlyExtMapField();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to Builder; the reflective work is done in
         * the base class.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Copies only non-empty strings from other, so an empty string there never clears a value
         * set here. Map entries from other are added and replace entries with the same key, and
         * unknown fields are merged. Example: merging inviter "a", invitee "" into a builder
         * holding invitee "b" gives inviter "a" and invitee "b".
         */
        public Builder mergeInviteGameMessage(InviteGameMessage other) {
            // Identity check: the default instance holds only default values, so merging it would
            // change nothing.
            if (other == DEFAULT_INSTANCE) {
                return this;
            } else {
                if (!other.getInviter().isEmpty()) {
                    this.inviter_ = other.inviter_;
                    this.onChanged();
                }

                if (!other.getInvitee().isEmpty()) {
                    this.invitee_ = other.invitee_;
                    this.onChanged();
                }

                this.getMutableExtMapField().mergeFrom(other.internalGetExtMap());
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof InviteGameMessage) {
                return this.mergeInviteGameMessage((InviteGameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            InviteGameMessage parsedMessage = null;

            try {
                parsedMessage = ((PARSER.parsePartialFrom(input, extensionRegistry)));
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = ((InviteGameMessage)e.getUnfinishedMessage());
                // unwrapIOException throws the underlying IOException if one caused the failure,
                // and otherwise the protocol exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeInviteGameMessage(parsedMessage);
                }
            }

            return this;

        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public String getInviter() {
            Object object = this.inviter_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String s = byteString.toStringUtf8();
                this.inviter_ = s;
                return s;
            } else {
                return (String) object;
            }
        }

        @Override
        public ByteString getInviterBytes() {
            Object object = this.inviter_;
            if (object instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String) object);
                this.inviter_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        /**
         * Null is rejected. An empty string is allowed and, like the default, is left out when the
         * message is written.
         */
        public Builder setInviter(String inviter) {
            if (inviter == null) {
                throw new NullPointerException();
            } else {
                this.inviter_ = inviter;
                this.onChanged();
                return this;
            }
        }

        public Builder clearInviter() {
            // The default instance's inviter is "", so this resets the field to empty.
            this.inviter_ = InviteGameMessage.getDefaultInstance().getInviter();
            this.onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, so getInviter can decode
         * them later.
         */
        public Builder setInviterBytes(ByteString invertBytes) {
            if (invertBytes == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(invertBytes);
                this.inviter_ = invertBytes;
                this.onChanged();
                return this;
            }
        }

        @Override
        public String getInvitee() {
            Object object = this.invitee_;
            if (!(object instanceof String)) {
                ByteString byteString = (ByteString) object;
                String s = byteString.toStringUtf8();
                this.invitee_ = s;
                return s;
            } else {
                return (String) object;
            }
        }

        @Override
        public ByteString getInviteeBytes() {
            Object object = this.invitee_;
            if (object instanceof String) {
                ByteString byteString = ByteString.copyFromUtf8((String) object);
                this.invitee_ = byteString;
                return byteString;
            } else {
                return (ByteString) object;
            }
        }

        public Builder setInvitee(String invitee) {
            if (invitee == null) {
                throw new NullPointerException();
            } else {
                this.invitee_ = invitee;
                this.onChanged();
                return this;
            }
        }

        public Builder clearInvitee() {
            this.invitee_ = InviteGameMessage.getDefaultInstance().getInvitee();
            this.onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setInviterBytes before the bytes are kept.
         */
        public Builder setInviteeBytes(ByteString inviteeBytes) {
            if (inviteeBytes == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(inviteeBytes);
                this.invitee_ = inviteeBytes;
                this.onChanged();
                return this;
            }
        }
    }

    @Override
    public int getExtMapCount() {
        return this.internalGetExtMap().getMap().size();
    }

    @Override
    public boolean containsExtMap(String key) {
        // A null key throws NullPointerException, as in the builder.
        if (key == null) {
            throw new NullPointerException();
        } else {
            return this.internalGetExtMap().getMap().containsKey(key);
        }
    }

    @Deprecated
    public Map<String, String> getExtMap() {
        return this.getExtMapMap();
    }

    @Override
    public java.util.Map<java.lang.String, java.lang.String> getExtMapMap() {
        return this.internalGetExtMap().getMap();
    }

    @Override
    public String getExtMapOrDefault(String key, String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = this.internalGetExtMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
    }

    @Override
    public String getExtMapOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            Map<String, String> map = this.internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            } else {
                return map.get(key);
            }
        }
    }

    /**
     * A parsed message starts with a ByteString here. The first call decodes it and keeps the
     * String.
     */
    @Override
    public String getInviter() {
        Object object = this.inviter_;
        if (!(object instanceof String)) {
            ByteString byteString = (ByteString) object;
            String s = byteString.toStringUtf8();
            this.inviter_ = s;
            return s;
        } else {
            return (String) object;
        }
    }

    /**
     * writeTo and getSerializedSize call this, which leaves the ByteString form in place for the
     * write that follows.
     */
    @Override
    public ByteString getInviterBytes() {
        Object object = this.inviter_;
        if (object instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) object);
            this.inviter_ = byteString;
            return byteString;
        } else {
            return (ByteString) object;
        }
    }

    @Override
    public String getInvitee() {
        Object object = this.invitee_;
        if (!(object instanceof String)) {
            ByteString byteString = (ByteString) object;
            String s = byteString.toStringUtf8();
            this.invitee_ = s;
            return s;
        } else {
            return (String) object;
        }
    }

    @Override
    public ByteString getInviteeBytes() {
        Object object = this.invitee_;
        if (object instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String) object);
            this.invitee_ = byteString;
            return byteString;
        } else {
            return (ByteString) object;
        }
    }

    @Override
    public final boolean isInitialized() {
        // The first call stores 1. With no required fields there is nothing else to check.
        byte initialize = this.memoizedIsInitialized;
        if (initialize == 1) {
            return true;
        } else if (initialize == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // getInviterBytes serves the emptiness check and also leaves a ByteString in inviter_, so
        // writeString writes those bytes without encoding again.
        if (!this.getInviterBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.inviter_);
        }

        if (!this.getInviteeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.invitee_);
        }

        GeneratedMessageV3.serializeStringMapTo(output, this.internalGetExtMap(), DefaultEntryHolder.defaultEntry, 6);
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Cached in memoizedSize after the first call, where -1 means not yet computed. Example:
        // an inviter of "ab" alone costs 1 tag byte + 1 length byte + 2 data bytes = 4.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.getInviterBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.inviter_);
            }

            if (!this.getInviteeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.invitee_);
            }

            // Each entry is built as a MapEntry message to measure its tag, length prefix and key
            // and value bytes, matching what serializeStringMapTo writes.
            Iterator<Map.Entry<String, String>> iterator = this.internalGetExtMap().getMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                com.google.protobuf.MapEntry<String, String> extMap = DefaultEntryHolder.defaultEntry.newBuilderForType().setKey((String)entry.getKey()).setValue((String)entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(6, extMap);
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
        } else if (!(obj instanceof InviteGameMessage)) {
            return super.equals(obj);
        } else {
            InviteGameMessage other = (InviteGameMessage) obj;
            boolean result = true;
            result = result && this.getInviter().equals(other.getInviter());
            result = result && this.getInvitee().equals(other.getInvitee());
            result = result && this.internalGetExtMap().equals(other.internalGetExtMap());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // Cached in memoizedHashCode, where 0 means not computed. The map is mixed in only when it
        // is non-empty, so an absent map and an empty one hash alike, in line with equals.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getInviter().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getInvitee().hashCode();
            if (!this.internalGetExtMap().getMap().isEmpty()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + this.internalGetExtMap().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Kept in a nested class so the entry prototype is built on first use, after the
     * GameMessage descriptors exist.
     */
    public static final class DefaultEntryHolder {
        /**
         * Prototype entry with a string key and a string value, both defaulting to "". Every
         * extMap entry is parsed, written and sized with it.
         */
        public static final MapEntry<String, String> defaultEntry;

        static {
            defaultEntry = com.google.protobuf.MapEntry.newDefaultInstance(GameMessage.inviteGameEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

}
