/*
 * Holds one command message and converts it to and from the protobuf binary wire format. The
 * message has a type, a savedb flag, text, a user id, two string-to-string maps, a group id, a
 * timestamp, a list of target uids and an offline-push mode. Bytes enter through PARSER, whose
 * parsePartialFrom runs the tag-reading constructor, and every static parseFrom variant routes
 * through it. GroupCommandBuilder stages values, and buildPartial hands its maps and uid list to
 * the new message after freezing them, so later builder edits must copy first. writeTo and
 * getSerializedSize skip fields at their default value, and both size and hash are cached after
 * the first computation.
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
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.WireFormat;

import app.message.MessageProto;
import com.google.protobuf.MapEntry;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.LazyStringArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Protobuf type {@code GroupCommand}
 */
public final class GroupCommand extends
        GeneratedMessageV3 implements
        GroupCommandOrBuilder {
    /**
     * Used by buildPartial, which assigns every field of the new message right after this call.
     */
    public GroupCommand(GeneratedMessageV3.Builder builder) {
        super(builder);
    }
    /**
     * Sets every scalar and string field to its proto3 default. The two map fields stay null, and
     * internalGetDataMap and internalGetUserInfoMap substitute an empty map for them.
     * DEFAULT_INSTANCE is created with this constructor.
     */
    public GroupCommand() {
        type_ = 0;
        savedb_ = false;
        text_ = "";
        userId_ = "";
        groupId_ = "";
        timestamp_ = 0L;
        toUids_ = LazyStringArrayList.EMPTY;
        offlinePush_ = 0;
    }

    /**
     * Fields collected here while parsing, including field numbers this class has no case for, are
     * written back by writeTo, so they survive a parse and reserialize.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until input ends or an end-group tag appears, storing each known field. Each tag
     * is the field number shifted left three bits plus the wire type; for example 26 = 3<<3 | 2 is
     * field 3 (text) as a length-delimited string. A repeated scalar field overwrites its earlier
     * value, a repeated map key keeps the last value, and uids are appended in wire order.
     */
    public GroupCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected with a NullPointerException before any input is read.
        if (extensionRegistry == null) {
            throw null;
        }
        // Local bits record which map or list was created during this parse, so each is allocated
        // once, on its first entry: 0x10 for dataMap, 0x20 for userInfoMap and 0x100 for toUids.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input has no more bytes, which ends the loop
                    // normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Field numbers with no case here are stored in unknownFields. A false
                        // result, meaning an end-group tag, also ends the loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Field 1 arrives as a varint (8 = 1<<3 | 0), and any int is accepted,
                        // negatives included.
                        int rawValue = input.readInt32();

                        type_ = rawValue;
                        break;
                    }
                    case 16: {

                        // Field 2 uses tag 16 = 2<<3 | 0, and any nonzero varint reads as true.
                        savedb_ = input.readBool();
                        break;
                    }
                    case 26: {
                        // The parse fails with InvalidProtocolBufferException if these bytes are
                        // not valid UTF-8, so parsed strings are always stored as String.
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        userId_ = s;
                        break;
                    }
                    case 42: {
                        // The map is still null after this(), so it is created the first time a
                        // field-5 entry is seen.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            dataMap_ = MapField.newMapField(
                                    DataMapDefaultEntryHolder.DEFAULT_ENTRY);
                            mutable_bitField0_ |= 0x00000010;
                        }
                        // Each map entry arrives as a small nested message holding a key and a
                        // value. A missing key or value reads as the empty string taken from
                        // DEFAULT_ENTRY.
                        MapEntry<String, String>
                                entry = input.readMessage(DataMapDefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                        dataMap_.getMutableMap().put(
                                entry.getKey(), entry.getValue());
                        break;
                    }
                    case 50: {
                        // Same lazy creation as for dataMap, here for field 6 (tag 50 = 6<<3 | 2).
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            userInfoMap_ = MapField.newMapField(
                                    UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY);
                            mutable_bitField0_ |= 0x00000020;
                        }
                        MapEntry<String, String>
                                entry = input.readMessage(UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                        userInfoMap_.getMutableMap().put(
                                entry.getKey(), entry.getValue());
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        groupId_ = s;
                        break;
                    }
                    case 64: {

                        // Field 8 uses tag 64 = 8<<3 | 0.
                        timestamp_ = input.readInt64();
                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();
                        // The first uid replaces the shared EMPTY list with a fresh one, and later
                        // uids reuse it. So n tags give n entries in wire order, with duplicates
                        // kept.
                        if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            toUids_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        toUids_.add(s);
                        break;
                    }
                    case 80: {
                        // The raw number is kept even when OfflinePush has no constant for it.
                        // getOfflinePush maps such a value to UNRECOGNIZED, while writeTo sends
                        // the raw number back out.
                        int rawValue = input.readEnum();

                        offlinePush_ = rawValue;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller such as
            // GroupCommandBuilder.mergeFrom can still use what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and failure alike. A uid list created during this parse is
            // frozen, while the untouched EMPTY list is left as it is; unknown fields are then
            // built.
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                toUids_ = toUids_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Returns the reflection descriptor from MessageProto, which is the same one the builder's
     * getDescriptorForType returns.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.pushDescriptor;
    }

    /**
     * No code in this class reads it, and buildPartial sets it to 0.
     */
    public int bitField0_;

    public static final int TYPE_FIELD_NUMBER = 1;
    public int type_;
    @Override
    public int getType() {
        return type_;
    }

    public static final int SAVEDB_FIELD_NUMBER = 2;
    public boolean savedb_;
    @Override
    public boolean getSavedb() {
        return savedb_;
    }

    public static final int TEXT_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a UTF-8 ByteString. The getters convert on demand and store the
     * converted form back, so the field's type depends on which getter ran last. volatile makes a
     * conversion done on one thread visible to others.
     */
    public volatile Object text_;
    @Override
    public String getText() {
        // A ByteString appears here only after getTextBytes ran or after a builder stored bytes
        // through setTextBytes.
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }
    @Override
    public ByteString getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int USERID_FIELD_NUMBER = 4;
    /**
     * Uses the same String-or-ByteString caching as text_, for field 4.
     */
    public volatile Object userId_;
    @Override
    public String getUserId() {
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }
    @Override
    public ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Holds the empty entry used to create, parse and serialize dataMap entries; both its key and
     * its value default to the empty string.
     */
    public static final class DataMapDefaultEntryHolder {
        public static final MapEntry<
                java.lang.String, java.lang.String> DEFAULT_ENTRY =
                MapEntry.newDefaultInstance(MessageProto.pushDataMapEntryDescriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
    /**
     * Stays null until the parser sees a field-5 entry or buildPartial assigns the builder's map.
     * Readers go through internalGetDataMap.
     */
    public MapField<
            java.lang.String, java.lang.String> dataMap_;
    /**
     * Returns a shared empty map field while dataMap_ is null, so every accessor below gets a map
     * and never null.
     */
    private MapField<java.lang.String, java.lang.String>
    internalGetDataMap() {
        if (dataMap_ == null) {
            return MapField.emptyMapField(
                    DataMapDefaultEntryHolder.DEFAULT_ENTRY);
        }
        return dataMap_;
    }

    public static final int DATAMAP_FIELD_NUMBER = 5;
    @Override
    public int getDataMapCount() {
        return internalGetDataMap().getMap().size();
    }
    @Override
    public boolean containsDataMap(
            java.lang.String key) {
        // A null key raises a NullPointerException instead of returning false.
        if (key == null) { throw null; }
        return internalGetDataMap().getMap().containsKey(key);
    }
    /**
     * Use {@link #getDataMapMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getDataMap() {
        return getDataMapMap();
    }
    @Override
    public java.util.Map<java.lang.String, java.lang.String> getDataMapMap() {
        return internalGetDataMap().getMap();
    }
    /**
     * The containsKey test decides the result. With map {"a":"1"}, key "a" returns "1", and key
     * "b" with default "x" returns "x"; the default may itself be null.
     */
    @Override
    public /* nullable */
    java.lang.String getDataMapOrDefault(
            java.lang.String key,
            /* nullable */
            java.lang.String defaultValue) {
        if (key == null) { throw null; }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetDataMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * Unlike getDataMapOrDefault, an absent key raises IllegalArgumentException.
     */
    @Override
    public java.lang.String getDataMapOrThrow(
            java.lang.String key) {
        if (key == null) { throw null; }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetDataMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Empty entry template for userInfoMap, built the same way as DataMapDefaultEntryHolder but
     * from its own entry descriptor.
     */
    public static final class UserInfoMapDefaultEntryHolder {
        public static final MapEntry<
                java.lang.String, java.lang.String> DEFAULT_ENTRY =
                MapEntry.newDefaultInstance(MessageProto.pushUserInfoMapEntryDescriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
    /**
     * Stays null until the parser or buildPartial fills it, and internalGetUserInfoMap substitutes
     * an empty map in the meantime.
     */
    public MapField<
            java.lang.String, java.lang.String> userInfoMap_;
    private MapField<java.lang.String, java.lang.String>
    internalGetUserInfoMap() {
        if (userInfoMap_ == null) {
            return MapField.emptyMapField(
                    UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY);
        }
        return userInfoMap_;
    }

    public static final int USERINFOMAP_FIELD_NUMBER = 6;
    @Override
    public int getUserInfoMapCount() {
        return internalGetUserInfoMap().getMap().size();
    }
    @Override
    public boolean containsUserInfoMap(
            java.lang.String key) {
        // Like containsDataMap, a null key throws a NullPointerException.
        if (key == null) { throw null; }
        return internalGetUserInfoMap().getMap().containsKey(key);
    }
    /**
     * Use {@link #getUserInfoMapMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String> getUserInfoMap() {
        return getUserInfoMapMap();
    }
    @Override
    public java.util.Map<java.lang.String, java.lang.String> getUserInfoMapMap() {
        return internalGetUserInfoMap().getMap();
    }
    @Override
    public /* nullable */
    java.lang.String getUserInfoMapOrDefault(
            java.lang.String key,
            /* nullable */
            java.lang.String defaultValue) {
        if (key == null) { throw null; }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetUserInfoMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * An absent key throws IllegalArgumentException, matching getDataMapOrThrow.
     */
    @Override
    public java.lang.String getUserInfoMapOrThrow(
            java.lang.String key) {
        if (key == null) { throw null; }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetUserInfoMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int GROUPID_FIELD_NUMBER = 7;
    /**
     * Uses the same String-or-ByteString caching as text_, for field 7.
     */
    public volatile Object groupId_;
    @Override
    public String getGroupId() {
        Object ref = groupId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            groupId_ = s;
            return s;
        }
    }
    @Override
    public ByteString getGroupIdBytes() {
        Object ref = groupId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            groupId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 8;
    public long timestamp_;
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    public static final int TOUIDS_FIELD_NUMBER = 9;
    /**
     * After parsing or building, this is either the shared LazyStringArrayList.EMPTY or an
     * unmodifiable view, and getToUidsList returns that list object directly.
     */
    public LazyStringList toUids_;
    @Override
    public ProtocolStringList
    getToUidsList() {
        return toUids_;
    }
    @Override
    public int getToUidsCount() {
        return toUids_.size();
    }
    @Override
    public String getToUids(int index) {
        return toUids_.get(index);
    }
    @Override
    public ByteString
    getToUidsBytes(int index) {
        // Returns the uid's UTF-8 bytes. An index outside 0..count-1 throws from the list.
        return toUids_.getByteString(index);
    }

    public static final int OFFLINEPUSH_FIELD_NUMBER = 10;
    public int offlinePush_;
    /**
     * Returns the raw wire number, including numbers that have no OfflinePush constant.
     */
    @Override public int getOfflinePushValue() {
        return offlinePush_;
    }
    /**
     * forNumber returns null for unknown numbers. So a parsed 7 gives UNRECOGNIZED here, while
     * getOfflinePushValue still returns 7.
     */
    @Override public OfflinePush getOfflinePush() {
        @SuppressWarnings("deprecation")
        OfflinePush result = OfflinePush.valueOf(offlinePush_);
        return result == null ? OfflinePush.UNRECOGNIZED : result;
    }

    /**
     * -1 means the check has not run yet, and 1 caches a true result.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * There is nothing to check: the first call stores 1 and returns true, and no code in this
     * class stores 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) { return true; }
        if (isInitialized == 0) { return false; }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in field-number order and skips each scalar or string that equals its default
     * (0, false or empty). A default message therefore writes only its unknown fields.
     * getSerializedSize must count exactly the same fields, or length prefixes computed from it
     * will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (type_ != 0) {
            output.writeInt32(1, type_);
        }
        if (savedb_ != false) {
            output.writeBool(2, savedb_);
        }
        // getTextBytes caches the encoded form in text_, which writeString then writes out.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, text_);
        }
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, userId_);
        }
        // Each key becomes its own nested field-5 entry message, and an empty or null map writes
        // nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetDataMap(),
                        DataMapDefaultEntryHolder.DEFAULT_ENTRY,
                        5);
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetUserInfoMap(),
                        UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY,
                        6);
        if (!getGroupIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, groupId_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(8, timestamp_);
        }
        // Every uid is written, empty strings included, because each element carries its own tag
        // 74 instead of being packed.
        for (int i = 0; i < toUids_.size(); i++) {
            GeneratedMessageV3.writeString(output, 9, toUids_.getRaw(i));
        }
        // Mode 0 (PushAndMark) is the default and is omitted, like the other defaults.
        if (offlinePush_ != OfflinePush.PushAndMark.getNumber()) {
            output.writeEnum(10, offlinePush_);
        }
        // Unknown fields from parsing go last, so fields this class does not know round-trip
        // unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Sums the sizes of exactly the fields writeTo writes and caches the total in memoizedSize.
     * Nothing resets the cache, so a field changed after the first call is not reflected.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) { return size; }

        size = 0;
        // For example, type_ = 5 costs 2 bytes, one tag byte and one varint byte. A negative type_
        // costs 11 bytes, because int32 negatives are sign-extended to a ten-byte varint.
        if (type_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, type_);
        }
        if (savedb_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(2, savedb_);
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, text_);
        }
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, userId_);
        }
        // Builds a throwaway entry message for each key only to measure it. Each entry adds a tag
        // byte, a length prefix and the entry's own key and value bytes.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetDataMap().getMap().entrySet()) {
            MapEntry
                    dataMap__ = DataMapDefaultEntryHolder.DEFAULT_ENTRY.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(5, dataMap__);
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetUserInfoMap().getMap().entrySet()) {
            MapEntry
                    userInfoMap__ = UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(6, userInfoMap__);
        }
        if (!getGroupIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, groupId_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(8, timestamp_);
        }
        {
            // For example, uids "a" and "bc" give dataSize (1+1)+(1+2) = 5, since each string
            // costs its length varint plus its bytes. Adding 2 for the two tags gives 7.
            int dataSize = 0;
            for (int i = 0; i < toUids_.size(); i++) {
                dataSize += computeStringSizeNoTag(toUids_.getRaw(i));
            }
            size += dataSize;
            // The factor 1 is the size of tag 74, which fits in a single varint byte.
            size += 1 * getToUidsList().size();
        }
        if (offlinePush_ != OfflinePush.PushAndMark.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(10, offlinePush_);
        }
        // Unknown fields add their own serialized length.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field and then the unknown fields; an object that is not a GroupCommand
     * falls back to the superclass comparison. Maps are read through internalGet*, so a null map
     * and an empty map compare equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupCommand)) {
            return super.equals(obj);
        }
        GroupCommand other = (GroupCommand) obj;

        if (getType() != other.getType()) { return false; }
        if (getSavedb()
                != other.getSavedb()) {
            return false;
        }
        if (!getText()
                .equals(other.getText())) { return false; }
        if (!getUserId()
                .equals(other.getUserId())) { return false; }
        if (!internalGetDataMap().equals(
                other.internalGetDataMap())) {
            return false;
        }
        if (!internalGetUserInfoMap().equals(
                other.internalGetUserInfoMap())) {
            return false;
        }
        if (!getGroupId()
                .equals(other.getGroupId())) { return false; }
        if (getTimestamp()
                != other.getTimestamp()) {
            return false;
        }
        if (!getToUidsList()
                .equals(other.getToUidsList())) { return false; }
        // Compared as raw numbers, so two different unrecognized values are unequal even though
        // both read as UNRECOGNIZED.
        if (offlinePush_ != other.offlinePush_) { return false; }
        if (!unknownFields.equals(other.unknownFields)) { return false; }
        return true;
    }

    /**
     * Mixes each field number and value in with fixed multipliers and caches the result. 0 means
     * not yet computed, so a hash that happens to come out 0 is recomputed on every call. Empty
     * maps and an empty uid list are skipped, which keeps a null map and an empty map hashing
     * alike, as equals requires.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType();
        hash = (37 * hash) + SAVEDB_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSavedb());
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        if (!internalGetDataMap().getMap().isEmpty()) {
            hash = (37 * hash) + DATAMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetDataMap().hashCode();
        }
        if (!internalGetUserInfoMap().getMap().isEmpty()) {
            hash = (37 * hash) + USERINFOMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetUserInfoMap().hashCode();
        }
        hash = (37 * hash) + GROUPID_FIELD_NUMBER;
        hash = (53 * hash) + getGroupId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        if (getToUidsCount() > 0) {
            hash = (37 * hash) + TOUIDS_FIELD_NUMBER;
            hash = (53 * hash) + getToUidsList().hashCode();
        }
        hash = (37 * hash) + OFFLINEPUSH_FIELD_NUMBER;
        hash = (53 * hash) + offlinePush_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Binds the reflection accessors in MessageProto.pushTable to this class and its builder when
     * first needed.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageProto.pushTable
                .ensureFieldAccessorsInitialized(
                        GroupCommand.class, GroupCommand.GroupCommandBuilder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom below ends here, and each message is created through
     * the tag-reading constructor.
     */
    public static final Parser<GroupCommand> PARSER
            = new com.google.protobuf.AbstractParser<GroupCommand>() {
        @Override
        public GroupCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GroupCommand(input, extensionRegistry);
        }
    };

    public static Parser<GroupCommand> parser() {
        return PARSER;
    }

    public static GroupCommand parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GroupCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GroupCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GroupCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream variants rethrow the underlying IOException instead of wrapping it in
     * InvalidProtocolBufferException.
     */
    public static GroupCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GroupCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so one stream can hold
     * several messages in a row.
     */
    public static GroupCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static GroupCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GroupCommand parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GroupCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Gives reflection access to the two map fields. Any number other than 5 or 6 throws a
     * RuntimeException.
     */
    @Override
    public MapField internalGetMapField(int number) {
        switch (number) {
            case 5:
                return internalGetDataMap();
            case 6:
                return internalGetUserInfoMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }
    @Override
    public Parser<GroupCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public GroupCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public GroupCommand.GroupCommandBuilder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from an empty builder, by calling toBuilder on DEFAULT_INSTANCE.
     */
    public static GroupCommand.GroupCommandBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every non-default field of prototype into a fresh builder.
     */
    public static GroupCommand.GroupCommandBuilder newBuilder(GroupCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromGroupCommand(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips mergeFromGroupCommand.
     */
    @Override
    public GroupCommand.GroupCommandBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new GroupCommand.GroupCommandBuilder()
                : new GroupCommand.GroupCommandBuilder().mergeFromGroupCommand(this);
    }

    /**
     * The new builder reports its changes to the given parent.
     */
    @Override
    public GroupCommand.GroupCommandBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new GroupCommand.GroupCommandBuilder(parent);
    }

    public static final long serialVersionUID = 0L;

    /**
     * Protobuf type {@code GroupCommand}
     */
    public static final class GroupCommandBuilder extends GeneratedMessageV3.Builder<GroupCommand.GroupCommandBuilder> implements
            GroupCommandOrBuilder {

        /**
         * Builder nested under a parent; its onChanged calls reach that parent.
         */
        public GroupCommandBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public GroupCommandBuilder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Delegates to clear() and returns this same builder, typed as MessageLite.Builder.
         */
        public MessageLite.Builder clear_2() {
            return clear();
        }

        /**
         * Stays null until first written. buildPartial hands this same object to the message and
         * freezes it, so the next write must go through internalGetMutableDataMap.
         */
        public MapField<String, String> dataMap_;

        private MapField<String, String> internalGetDataMap() {
            if (dataMap_ == null) {
                return MapField.emptyMapField(
                        DataMapDefaultEntryHolder.DEFAULT_ENTRY);
            }
            return dataMap_;
        }

        /**
         * Every mutation path goes through here. It signals onChanged, creates the map if it is
         * absent, and copies it if a previous buildPartial froze it, so a message already built
         * never sees later edits.
         */
        private MapField<String, String> internalGetMutableDataMap() {
            onChanged();
            if (dataMap_ == null) {
                dataMap_ = MapField.newMapField(
                        DataMapDefaultEntryHolder.DEFAULT_ENTRY);
            }
            if (!dataMap_.isMutable()) {
                dataMap_ = dataMap_.copy();
            }
            return dataMap_;
        }

        /**
         * Follows the same sharing and copy-before-write rule as dataMap_.
         */
        public MapField<String, String> userInfoMap_;

        private MapField<String, String> internalGetUserInfoMap() {
            if (userInfoMap_ == null) {
                return MapField.emptyMapField(
                        UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY);
            }
            return userInfoMap_;
        }

        private MapField<String, String> internalGetMutableUserInfoMap() {
            onChanged();
            if (userInfoMap_ == null) {
                userInfoMap_ = MapField.newMapField(
                        UserInfoMapDefaultEntryHolder.DEFAULT_ENTRY);
            }
            if (!userInfoMap_.isMutable()) {
                userInfoMap_ = userInfoMap_.copy();
            }
            return userInfoMap_;
        }

        /**
         * Field values are staged here until buildPartial copies them into a message; their
         * defaults match the message's no-arg constructor.
         */
        public int type;

        public boolean savedb;

        /**
         * Holds a String or a ByteString and is converted on demand, like the message's text_.
         */
        public Object text = "";

        public Object userId = "";

        public long timestamp;

        public Object groupId = "";

        /**
         * Starts as the shared EMPTY list. Bit 0x100 of bitField0_ records whether toUids is a
         * private mutable copy.
         */
        public LazyStringList toUids = LazyStringArrayList.EMPTY;

        public int offlinePush = 0;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.pushDescriptor;
        }

        /**
         * Use {@link #getDataMapMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<String, String> getDataMap(){
            return internalGetDataMap().getMap();
        }

        /**
         * Use {@link #getUserInfoMapMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<String, String> getUserInfoMap(){
            return internalGetUserInfoMap().getMap();
        }

        @Override
        public MapField internalGetMapField(
                int number) {
            switch (number) {
                case 5:
                    return internalGetDataMap();
                case 6:
                    return internalGetUserInfoMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        /**
         * Mutable counterpart used by reflective writes. Like the typed mutators, it may copy a
         * frozen map first.
         */
        @Override
        public MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 5:
                    return internalGetMutableDataMap();
                case 6:
                    return internalGetMutableUserInfoMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.pushTable
                    .ensureFieldAccessorsInitialized(
                            GroupCommand.class, GroupCommand.GroupCommandBuilder.class);
        }

        private void maybeForceBuilderInitialization() {
            // No nested field builders to create; the flag is only read.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets every field to its default. toUids goes back to the shared EMPTY list with its
         * mutable bit cleared, so the next add copies before writing.
         */
        @Override
        public GroupCommand.GroupCommandBuilder clear() {
            super.clear();
            type = 0;

            savedb = false;

            text = "";

            userId = "";

            // Clears through the mutable accessor, so a map already frozen into a built message is
            // copied first, and that message keeps its entries.
            internalGetMutableDataMap().clear();

            internalGetMutableUserInfoMap().clear();

            groupId = "";

            timestamp = 0L;

            toUids = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000100);
            offlinePush = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.pushDescriptor;
        }

        @Override
        public GroupCommand getDefaultInstanceForType() {
            return GroupCommand.getDefaultInstance();
        }

        /**
         * Calls buildPartial and then checks initialization. A freshly built message always
         * passes, because its isInitialized has no required fields to test.
         */
        @Override
        public GroupCommand build() {
            GroupCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the staged values into a new message. The maps and the uid list are shared rather
         * than copied: the maps are frozen in place, and the uid list becomes an unmodifiable view
         * with its mutable bit cleared. Later builder edits therefore copy first, and the builder
         * can build again.
         */
        @Override
        public GroupCommand buildPartial() {
            GroupCommand result = new GroupCommand(this);
            result.type_ = type;
            result.savedb_ = savedb;
            result.text_ = text;
            result.userId_ = userId;
            result.dataMap_ = internalGetDataMap();
            result.dataMap_.makeImmutable();
            result.userInfoMap_ = internalGetUserInfoMap();
            result.userInfoMap_.makeImmutable();
            result.groupId_ = groupId;
            result.timestamp_ = timestamp;
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                toUids = toUids.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000100);
            }
            result.toUids_ = toUids;
            result.offlinePush_ = offlinePush;
            // The message keeps no presence bits.
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        /**
         * Returns super.clone(), typed as this builder.
         */
        public GroupCommand.GroupCommandBuilder clone_3() {
            return super.clone();
        }

        @Override
        public GroupCommand.GroupCommandBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public GroupCommand.GroupCommandBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public GroupCommand.GroupCommandBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public GroupCommand.GroupCommandBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public GroupCommand.GroupCommandBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed fast path for another GroupCommand. Any other message type is merged
         * field by field by the superclass through reflection.
         */
        @Override
        public GroupCommand.GroupCommandBuilder mergeFrom(Message other) {
            if (other instanceof GroupCommand) {
                return mergeFromGroupCommand((GroupCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites only the fields that are non-default in other, so merging cannot reset a
         * field to 0, false or empty. Maps are merged key by key, with other's values winning.
         * Uids are appended after the existing ones, so builder [a] merged with other [b, a] gives
         * [a, b, a].
         */
        public GroupCommand.GroupCommandBuilder mergeFromGroupCommand(GroupCommand other) {
            // This is an identity check only. A distinct but empty message still runs the full
            // merge, with the same outcome.
            if (other == getDefaultInstance()) {
                return this;
            }
            if (other.getType() != 0) {
                setType(other.getType());
            }
            if (other.getSavedb()
                    != false) {
                setSavedb(other.getSavedb());
            }
            if (!other.getText().isEmpty()) {
                // Takes other's stored object as it is, String or ByteString, without converting
                // it.
                text = other.text_;
                onChanged();
            }
            if (!other.getUserId().isEmpty()) {
                userId = other.userId_;
                onChanged();
            }
            internalGetMutableDataMap().mergeFrom(
                    other.internalGetDataMap());
            internalGetMutableUserInfoMap().mergeFrom(
                    other.internalGetUserInfoMap());
            if (!other.getGroupId().isEmpty()) {
                groupId = other.groupId_;
                onChanged();
            }
            if (other.getTimestamp()
                    != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (!other.toUids_.isEmpty()) {
                // An empty builder list simply adopts other's list. Clearing the mutable bit means
                // a later addToUids copies it instead of writing into other's list.
                if (toUids.isEmpty()) {
                    toUids = other.toUids_;
                    bitField0_ = (bitField0_ & ~0x00000100);
                } else {
                    ensureToUidsIsMutable();
                    toUids.addAll(other.toUids_);
                }
                onChanged();
            }
            // Compared with 0, which is PushAndMark, the default mode.
            if (other.offlinePush_ != 0) {
                setOfflinePushValue(other.getOfflinePushValue());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * There are no required fields, so the builder always reports itself as initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from input and merges it in. If parsing fails, whatever was read
         * before the error is still merged in the finally block, and then the underlying
         * IOException is rethrown.
         */
        @Override
        public GroupCommand.GroupCommandBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GroupCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GroupCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromGroupCommand(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Presence bits for the builder; only 0x100 is used, and it marks toUids as a private
         * mutable list.
         */
        public int bitField0_;

        @Override
        public int getType() {
            return type;
        }
        /**
         * Any int is accepted, and writeTo later omits the value 0.
         */
        public GroupCommand.GroupCommandBuilder setType(int value) {

            type = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearType() {

            type = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean getSavedb() {
            return savedb;
        }
        public GroupCommand.GroupCommandBuilder setSavedb(boolean value) {

            savedb = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearSavedb() {

            savedb = false;
            onChanged();
            return this;
        }

        /**
         * Decodes and caches the value when bytes are stored, for example after setTextBytes or
         * after a merge that took a ByteString.
         */
        @Override
        public String getText() {
            Object ref = text;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                text = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getTextBytes() {
            Object ref = text;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                text = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected with a NullPointerException. An empty string is allowed, but writeTo
         * and mergeFromGroupCommand treat it as unset.
         */
        public GroupCommand.GroupCommandBuilder setText(
                String value) {
            if (value == null) {
                throw null;
            }

            text = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearText() {

            // Resets to the default instance's text, which is the empty string.
            text = getDefaultInstance().getText();
            onChanged();
            return this;
        }
        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing
         * them. The bytes are kept as they are and decoded only when getText runs.
         */
        public GroupCommand.GroupCommandBuilder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

            text = value;
            onChanged();
            return this;
        }

        @Override
        public String getUserId() {
            Object ref = userId;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                userId = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getUserIdBytes() {
            Object ref = userId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Has the same null rule as setText, and an empty user id is likewise omitted on write.
         */
        public GroupCommand.GroupCommandBuilder setUserId(
                String value) {
            if (value == null) {
                throw null;
            }

            userId = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearUserId() {

            userId = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 in the same way as setTextBytes and stores the bytes unconverted.
         */
        public GroupCommand.GroupCommandBuilder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

            userId = value;
            onChanged();
            return this;
        }

        @Override
        public int getDataMapCount() {
            return internalGetDataMap().getMap().size();
        }
        /**
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        @Override
        public boolean containsDataMap(
                java.lang.String key) {
            if (key == null) { throw null; }
            return internalGetDataMap().getMap().containsKey(key);
        }

        @Override
        public java.util.Map<java.lang.String, java.lang.String> getDataMapMap() {
            return internalGetDataMap().getMap();
        }
        @Override
        public /* nullable */
        java.lang.String getDataMapOrDefault(
                java.lang.String key,
                /* nullable */
                java.lang.String defaultValue) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetDataMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        @Override
        public java.lang.String getDataMapOrThrow(
                java.lang.String key) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetDataMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }
        /**
         * Goes through the mutable accessor, so a map shared with a built message is copied before
         * it is cleared.
         */
        public GroupCommand.GroupCommandBuilder clearDataMap() {
            internalGetMutableDataMap().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * Removing an absent key changes nothing, and a null key throws.
         */
        public GroupCommand.GroupCommandBuilder removeDataMap(
                java.lang.String key) {
            if (key == null) { throw null; }
            internalGetMutableDataMap().getMutableMap()
                    .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getMutableDataMap() {
            // Returns the live backing map. onChanged fires once, when the map is fetched, and not
            // on each later write to it.
            return internalGetMutableDataMap().getMutableMap();
        }
        /**
         * Key and value must both be non-null, and an existing key is overwritten.
         */
        public GroupCommand.GroupCommandBuilder putDataMap(
                java.lang.String key,
                java.lang.String value) {
            if (key == null) { throw null; }
            if (value == null) { throw null; }

            internalGetMutableDataMap().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * Copies every entry of values into the map, replacing any existing keys.
         */
        public GroupCommand.GroupCommandBuilder putAllDataMap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            internalGetMutableDataMap().getMutableMap()
                    .putAll(values);
            return this;
        }

        @Override
        public int getUserInfoMapCount() {
            return internalGetUserInfoMap().getMap().size();
        }
        /**
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        @Override
        public boolean containsUserInfoMap(
                java.lang.String key) {
            if (key == null) { throw null; }
            return internalGetUserInfoMap().getMap().containsKey(key);
        }

        @Override
        public java.util.Map<java.lang.String, java.lang.String> getUserInfoMapMap() {
            return internalGetUserInfoMap().getMap();
        }
        @Override
        public /* nullable */
        java.lang.String getUserInfoMapOrDefault(
                java.lang.String key,
                /* nullable */
                java.lang.String defaultValue) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetUserInfoMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        @Override
        public java.lang.String getUserInfoMapOrThrow(
                java.lang.String key) {
            if (key == null) { throw null; }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetUserInfoMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }
        /**
         * Copies a frozen map first, just as clearDataMap does.
         */
        public GroupCommand.GroupCommandBuilder clearUserInfoMap() {
            internalGetMutableUserInfoMap().getMutableMap()
                    .clear();
            return this;
        }

        public GroupCommand.GroupCommandBuilder removeUserInfoMap(
                java.lang.String key) {
            if (key == null) { throw null; }
            internalGetMutableUserInfoMap().getMutableMap()
                    .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getMutableUserInfoMap() {
            return internalGetMutableUserInfoMap().getMutableMap();
        }
        /**
         * Has the same null checks and overwrite rule as putDataMap.
         */
        public GroupCommand.GroupCommandBuilder putUserInfoMap(
                java.lang.String key,
                java.lang.String value) {
            if (key == null) { throw null; }
            if (value == null) { throw null; }

            internalGetMutableUserInfoMap().getMutableMap()
                    .put(key, value);
            return this;
        }

        public GroupCommand.GroupCommandBuilder putAllUserInfoMap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            internalGetMutableUserInfoMap().getMutableMap()
                    .putAll(values);
            return this;
        }

        @Override
        public String getGroupId() {
            Object ref = groupId;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                groupId = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString
        getGroupIdBytes() {
            Object ref = groupId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                groupId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected, and an empty group id is omitted on write like the other strings.
         */
        public GroupCommand.GroupCommandBuilder setGroupId(
                String value) {
            if (value == null) {
                throw null;
            }

            groupId = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearGroupId() {

            groupId = getDefaultInstance().getGroupId();
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 and stores the bytes unconverted, as setTextBytes does.
         */
        public GroupCommand.GroupCommandBuilder setGroupIdBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

            groupId = value;
            onChanged();
            return this;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
        /**
         * Any long is accepted, and 0 is treated as unset by writeTo and mergeFromGroupCommand.
         */
        public GroupCommand.GroupCommandBuilder setTimestamp(long value) {

            timestamp = value;
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearTimestamp() {

            timestamp = 0L;
            onChanged();
            return this;
        }

        /**
         * Copy-on-write for the uid list. While the bit is clear, toUids may be the shared EMPTY
         * list, a built message's view or another message's list, so it is copied into a new
         * LazyStringArrayList before the first write.
         */
        private void ensureToUidsIsMutable() {
            if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                toUids = new LazyStringArrayList(toUids);
                bitField0_ |= 0x00000100;
            }
        }
        /**
         * <code>repeated string toUids = 9;</code>
         */
        @Override
        public ProtocolStringList
        getToUidsList() {
            // Returns a read-only view, so callers cannot edit the builder's list through it.
            return toUids.getUnmodifiableView();
        }
        @Override
        public int getToUidsCount() {
            return toUids.size();
        }
        @Override
        public String getToUids(int index) {
            return toUids.get(index);
        }
        @Override
        public ByteString
        getToUidsBytes(int index) {
            return toUids.getByteString(index);
        }
        /**
         * The index must be in 0..count-1, or the list throws.
         */
        public GroupCommand.GroupCommandBuilder setToUids(
                int index, String value) {
            if (value == null) {
                throw null;
            }
            ensureToUidsIsMutable();
            toUids.set(index, value);
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder addToUids(
                String value) {
            if (value == null) {
                throw null;
            }
            ensureToUidsIsMutable();
            toUids.add(value);
            onChanged();
            return this;
        }
        /**
         * Appends every element of values, in iteration order, to the builder's own copy of the
         * list.
         */
        public GroupCommand.GroupCommandBuilder addAllToUids(
                Iterable<String> values) {
            ensureToUidsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, toUids);
            onChanged();
            return this;
        }
        /**
         * Drops back to the shared EMPTY instance instead of clearing in place, because the
         * current list may be shared with a built message.
         */
        public GroupCommand.GroupCommandBuilder clearToUids() {
            toUids = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000100);
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 as setTextBytes does and appends the bytes unconverted.
         */
        public GroupCommand.GroupCommandBuilder addToUidsBytes(
                ByteString value) {
            if (value == null) {
                throw null;
            }
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureToUidsIsMutable();
            toUids.add(value);
            onChanged();
            return this;
        }

        @Override
        public int getOfflinePushValue() {
            return offlinePush;
        }
        /**
         * Stores any number, even one that has no OfflinePush constant; getOfflinePush then
         * reports UNRECOGNIZED.
         */
        public GroupCommand.GroupCommandBuilder setOfflinePushValue(int value) {
            offlinePush = value;
            onChanged();
            return this;
        }
        @Override
        public OfflinePush getOfflinePush() {
            @SuppressWarnings("deprecation")
            OfflinePush result = OfflinePush.valueOf(offlinePush);
            return result == null ? OfflinePush.UNRECOGNIZED : result;
        }
        /**
         * UNRECOGNIZED cannot be passed in, because its getNumber throws IllegalArgumentException.
         */
        public GroupCommand.GroupCommandBuilder setOfflinePush(OfflinePush value) {
            if (value == null) {
                throw null;
            }

            offlinePush = value.getNumber();
            onChanged();
            return this;
        }
        public GroupCommand.GroupCommandBuilder clearOfflinePush() {

            // Resets to 0, which is PushAndMark.
            offlinePush = 0;
            onChanged();
            return this;
        }
        @Override
        public final GroupCommand.GroupCommandBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final GroupCommand.GroupCommandBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * The shared empty message. getDefaultInstance returns it, and every newBuilder starts from
     * it.
     */
    public static final GroupCommand DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new GroupCommand();
    }

    public static GroupCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code GroupCommand.OfflinePush}
     */
    public enum OfflinePush
            implements ProtocolMessageEnum {
        /**
         * <code>PushAndMark = 0;</code>
         */
        PushAndMark(0),
        /**
         * <code>PushNoneMark = 1;</code>
         */
        PushNoneMark(1),
        /**
         * <code>NonePushMark = 2;</code>
         */
        NonePushMark(2),
        /**
         * Stands for wire numbers that have no constant. Its -1 never appears on the wire, and
         * getNumber refuses it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>PushAndMark = 0;</code>
         */
        public static final int PushAndMark_VALUE = 0;
        /**
         * <code>PushNoneMark = 1;</code>
         */
        public static final int PushNoneMark_VALUE = 1;
        /**
         * <code>NonePushMark = 2;</code>
         */
        public static final int NonePushMark_VALUE = 2;

        /**
         * Returns the wire number of the constant; only UNRECOGNIZED throws.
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
        public static OfflinePush valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 1 and 2 to their constants and every other number to null. Callers such as
         * getOfflinePush turn that null into UNRECOGNIZED.
         */
        public static OfflinePush forNumber(int value) {
            switch (value) {
                case 0: return PushAndMark;
                case 1: return PushNoneMark;
                case 2: return NonePushMark;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<OfflinePush>
        internalGetValueMap() {
            return VALUE_MAP;
        }
        /**
         * The library uses this lookup table for enum handling, and it delegates to forNumber.
         */
        public static final Internal.EnumLiteMap<
                OfflinePush> VALUE_MAP =
                new Internal.EnumLiteMap<OfflinePush>() {
                    public OfflinePush findValueByNumber(int number) {
                        return OfflinePush.forNumber(number);
                    }
                };

        /**
         * Uses ordinal() as the index into the descriptor's values, so the constant order must
         * match the order in the enum's descriptor.
         */
        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Returns the first enum type nested in the GroupCommand descriptor.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return GroupCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Holds the constants in declaration order, and valueOf indexes into it by descriptor
         * index.
         */
        public static final OfflinePush[] VALUES = values();

        /**
         * Maps a value descriptor back to a constant. A descriptor from another enum type throws,
         * and index -1 gives UNRECOGNIZED.
         */
        public static OfflinePush valueOf(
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

        /**
         * The wire number passed to the constructor, which getNumber returns.
         */
        public final int value;

        private OfflinePush(int value) {
            this.value = value;
        }

    }
}
