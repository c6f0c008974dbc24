/*
 * Holds one client record of string identifiers, a client-type number, a retry flag and an
 * optional nested Label, and moves it to and from the protobuf wire format. Bytes come in through
 * the static parseFrom methods, which hand them to PARSER, whose parsePartialFrom calls the stream
 * constructor that reads one tag at a time. Bytes go out through writeTo, which keeps the same
 * field order and default-skipping rules that getSerializedSize uses to count them. New values are
 * set on the nested Builder and then copied into an immutable message by buildPartial. Each string
 * field is stored as either a String or a UTF-8 ByteString and is converted lazily by its getters.
 */
package com.cynevel.im.protos;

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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once built: only the constructors and buildPartial assign the fields, while the
 * getters only swap a string field between its String and ByteString forms, which leaves the value
 * unchanged.
 */
public final  class SauthMessage extends
        GeneratedMessageV3 implements
        SauthMessageOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial, which passes itself here and then copies every field into the
     * new instance one by one.
     */
    public SauthMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets every field to its proto3 default: empty strings, client type number 0 and false. Both
     * DEFAULT_INSTANCE and the parsing constructor begin from this state.
     */
    public SauthMessage() {
        soulId_ = "";
        uid_ = "";
        sid_ = "";
        clientType_ = 0;
        clientVersion_ = "";
        deviceId_ = "";
        deviceVendor_ = "";
        deviceModel_ = "";
        deviceOsName_ = "";
        deviceOsVersion_ = "";
        isRetrying_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the tags the parser did not recognise, so that writeTo can send them back out
        // unchanged.
        return this.unknownFields;
    }
    // Reads the fields tag by tag until the end of the input.
    public SauthMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first, so any field missing from the input keeps its
        // default value rather than staying null.
        this();
        // A null registry fails at once with a NullPointerException (throwing null has that
        // effect), before any byte is read.
        if (extensionRegistry == null) {
            throw null;
        }
        // Unrecognised tags are collected here. The finally block turns them into unknownFields
        // whether parsing ends normally or throws.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and the wire type as (number << 3) | type, and
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 = (1 << 3) | 2, so field 1 as a length-delimited string.
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        soulId_ = s;
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2, string field 2. If a field appears twice, the later
                    // value replaces the earlier one.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        uid_ = s;
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2, string field 3.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        sid_ = s;
                        break;
                    }
                    // Tag 32 = (4 << 3) | 0, a varint. The raw number is stored even when no
                    // ClientType constant matches it, and getClientType later reports such a
                    // number as UNRECOGNIZED.
                    case 32: {
                        int rawValue = input.readEnum();

                        clientType_ = rawValue;
                        break;
                    }
                    // Tag 42 = (5 << 3) | 2. The cases that follow, for fields 6 to 10, use tags
                    // 50, 58, 66, 74 and 82 in the same way.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        clientVersion_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        deviceId_ = s;
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        deviceVendor_ = s;
                        break;
                    }
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        deviceModel_ = s;
                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();

                        deviceOsName_ = s;
                        break;
                    }
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        deviceOsVersion_ = s;
                        break;
                    }
                    // Tag 88 = (11 << 3) | 0, the varint boolean field 11.
                    case 88: {

                        isRetrying_ = input.readBool();
                        break;
                    }
                    // Tag 98 = (12 << 3) | 2, the nested Label. When the tag shows up more than
                    // once, the new Label is merged into the one parsed earlier instead of
                    // replacing it, as proto rules require for message fields.
                    case 98: {
                        Label.Builder subBuilder = null;
                        if (label_ != null) {
                            subBuilder = label_.toBuilder();
                        }
                        label_ = input.readMessage(Label.parser(), extensionRegistry);

                        // subBuilder is non-null only when an earlier Label existed. In that case
                        // it already holds the old value and now absorbs the new one.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(label_);
                            label_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Any other tag is kept in unknownFields. parseUnknownFieldProto3 returns
                    // false on an end-group tag, which stops the loop the same way tag 0 does.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception. Builder.mergeFrom reads it back
            // from there so that fields decoded before the error are not lost.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers of the parser only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a message attached to an exception has a
            // built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The schema comes from MessageProto.clientInfoDescriptor. Reflection-based calls such as
     * setField on the builder go through the accessor table built from this descriptor.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MessageProto.clientInfoDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized fills the shared MessageProto.clientInfoTable for this
        // class pair, so reflective access works on the message and on its builder.
        return MessageProto.clientInfoTable
                .ensureFieldAccessorsInitialized(
                        SauthMessage.class, SauthMessage.Builder.class);
    }

    /**
     * These field-number constants match the numbers in the parse tags and in writeTo, and
     * hashCode mixes them in so that equal values in different fields give different hashes.
     */
    public static final int SOULID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile because the getters below replace one
     * form with the other, and a thread must see a complete reference to whichever form was
     * stored.
     */
    public volatile Object soulId_;
    /**
     * Decodes the ByteString form once, then caches the String in its place. The ByteString
     * reaching this branch passed the UTF-8 check during parsing or in setSoulIdBytes, so decoding
     * does not lose data.
     */
    public String getSoulId() {
        Object ref = soulId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            soulId_ = s;
            return s;
        }
    }
    /**
     * The reverse of getSoulId: encodes the String once and caches the ByteString. writeTo and
     * getSerializedSize call this form, so serialising a parsed message does not have to encode it
     * again.
     */
    public ByteString
    getSoulIdBytes() {
        Object ref = soulId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            soulId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int UID_FIELD_NUMBER = 2;
    /**
     * Stored and converted the same way as soulId_, for field 2.
     */
    public volatile Object uid_;
    public String getUid() {
        Object ref = uid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            uid_ = s;
            return s;
        }
    }
    public ByteString
    getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            uid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SID_FIELD_NUMBER = 3;
    /**
     * Same String/ByteString caching, for field 3.
     */
    public volatile Object sid_;
    public String getSid() {
        Object ref = sid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            sid_ = s;
            return s;
        }
    }
    public ByteString
    getSidBytes() {
        Object ref = sid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CLIENTTYPE_FIELD_NUMBER = 4;
    /**
     * Kept as a raw int rather than as an enum, so values this build does not know about survive a
     * parse and a reserialise unchanged.
     */
    public int clientType_;
    public int getClientTypeValue() {
        return clientType_;
    }
    /**
     * ClientType.valueOf returns null for a number with no constant. That case is reported as
     * UNRECOGNIZED, and getClientTypeValue still gives the exact number.
     */
    public ClientType getClientType() {
        ClientType result = ClientType.valueOf(clientType_);
        return result == null ? ClientType.UNRECOGNIZED : result;
    }

    public static final int CLIENTVERSION_FIELD_NUMBER = 5;
    /**
     * Lazily converted string, field 5. Fields 6 to 10 below follow the same pattern.
     */
    public volatile Object clientVersion_;
    public String getClientVersion() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            clientVersion_ = s;
            return s;
        }
    }
    public ByteString
    getClientVersionBytes() {
        Object ref = clientVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEID_FIELD_NUMBER = 6;
    public volatile Object deviceId_;
    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceId_ = s;
            return s;
        }
    }
    public ByteString
    getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEVENDOR_FIELD_NUMBER = 7;
    public volatile Object deviceVendor_;
    public String getDeviceVendor() {
        Object ref = deviceVendor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceVendor_ = s;
            return s;
        }
    }
    public ByteString
    getDeviceVendorBytes() {
        Object ref = deviceVendor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceVendor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEMODEL_FIELD_NUMBER = 8;
    public volatile Object deviceModel_;
    public String getDeviceModel() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceModel_ = s;
            return s;
        }
    }
    public ByteString
    getDeviceModelBytes() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEOSNAME_FIELD_NUMBER = 9;
    public volatile Object deviceOsName_;
    public String getDeviceOsName() {
        Object ref = deviceOsName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceOsName_ = s;
            return s;
        }
    }
    public ByteString
    getDeviceOsNameBytes() {
        Object ref = deviceOsName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceOsName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEVICEOSVERSION_FIELD_NUMBER = 10;
    public volatile Object deviceOsVersion_;
    public String getDeviceOsVersion() {
        Object ref = deviceOsVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            deviceOsVersion_ = s;
            return s;
        }
    }
    public ByteString
    getDeviceOsVersionBytes() {
        Object ref = deviceOsVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceOsVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ISRETRYING_FIELD_NUMBER = 11;
    /**
     * A plain boolean. false is the default and is never written out.
     */
    public boolean isRetrying_;
    public boolean getIsRetrying() {
        return isRetrying_;
    }

    public static final int LABEL_FIELD_NUMBER = 12;
    /**
     * null means the field was never set. hasLabel tells that apart from a Label that was set but
     * holds only defaults, which getLabel would otherwise make look the same.
     */
    public Label label_;
    public boolean hasLabel() {
        return label_ != null;
    }
    /**
     * Never returns null: an absent label reads as Label.getDefaultInstance(), so callers who need
     * to know whether it was present must use hasLabel.
     */
    public Label getLabel() {
        return label_ == null ? Label.getDefaultInstance() : label_;
    }
    public LabelOrBuilder getLabelOrBuilder() {
        return getLabel();
    }

    /**
     * -1 means not yet checked and 1 means initialized. This message has no required fields, so
     * the check always settles on true.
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

    /**
     * Writes the fields in ascending field number and skips each one holding its default value, as
     * proto3 requires. For example, a message where only uid is "a" produces just tag 18, a length
     * of 1 and the byte for "a", followed by any unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling getSoulIdBytes caches the ByteString form in soulId_, so the writeString call
        // just after it receives bytes rather than a String it would have to encode.
        if (!getSoulIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, soulId_);
        }
        if (!getUidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, uid_);
        }
        if (!getSidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, sid_);
        }
        // The client type is skipped when it equals ClientType.APP's number, and any other raw
        // number, including an unrecognised one, is written as a varint.
        if (clientType_ != ClientType.APP.getNumber()) {
            output.writeEnum(4, clientType_);
        }
        if (!getClientVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, clientVersion_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, deviceId_);
        }
        if (!getDeviceVendorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, deviceVendor_);
        }
        if (!getDeviceModelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, deviceModel_);
        }
        if (!getDeviceOsNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, deviceOsName_);
        }
        if (!getDeviceOsVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, deviceOsVersion_);
        }
        if (isRetrying_ != false) {
            output.writeBool(11, isRetrying_);
        }
        // Presence, not content, decides here: a Label that was set is written even when it holds
        // only defaults, which keeps hasLabel true after a round trip.
        if (label_ != null) {
            output.writeMessage(12, getLabel());
        }
        // Tags the parser kept but did not understand are appended last, so a message passed
        // through this class loses none of its original fields.
        unknownFields.writeTo(output);
    }

    /**
     * Counts the bytes that writeTo would produce. The conditions here must match writeTo's one
     * for one, or length-prefixed output would announce the wrong size.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // memoizedSize starts at -1. Once computed, the size is cached for good, which is sound
        // only because a built message never changes its field values.
        if (size != -1) return size;

        size = 0;
        if (!getSoulIdBytes().isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For a
            // three-byte soulId that is 1 + 1 + 3 = 5 bytes.
            size += GeneratedMessageV3.computeStringSize(1, soulId_);
        }
        if (!getUidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, uid_);
        }
        if (!getSidBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, sid_);
        }
        if (clientType_ != ClientType.APP.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, clientType_);
        }
        if (!getClientVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, clientVersion_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, deviceId_);
        }
        if (!getDeviceVendorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, deviceVendor_);
        }
        if (!getDeviceModelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, deviceModel_);
        }
        if (!getDeviceOsNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, deviceOsName_);
        }
        if (!getDeviceOsVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, deviceOsVersion_);
        }
        if (isRetrying_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(11, isRetrying_);
        }
        if (label_ != null) {
            // Includes the nested message's own size plus the bytes for its tag and length prefix.
            size += CodedOutputStream
                    .computeMessageSize(12, getLabel());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares decoded field values rather than stored forms, so a String "x" and a ByteString
     * holding "x" count as equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SauthMessage)) {
            // Any other type, including a different Message, is handed to the superclass
            // comparison.
            return super.equals(obj);
        }
        SauthMessage other = (SauthMessage) obj;

        boolean result = getSoulId()
                .equals(other.getSoulId())
                && getUid()
                .equals(other.getUid())
                && getSid()
                .equals(other.getSid())
                && clientType_ == other.clientType_
                && getClientVersion()
                .equals(other.getClientVersion())
                && getDeviceId()
                .equals(other.getDeviceId())
                && getDeviceVendor()
                .equals(other.getDeviceVendor())
                && getDeviceModel()
                .equals(other.getDeviceModel())
                && getDeviceOsName()
                .equals(other.getDeviceOsName())
                && getDeviceOsVersion()
                .equals(other.getDeviceOsVersion())
                && getIsRetrying()
                == other.getIsRetrying()
                && hasLabel() == other.hasLabel();
        // The Label is compared only when both sides have one; the presence check just above has
        // already required that both sides agree on having it.
        if (hasLabel()) {
            result = result && getLabel()
                    .equals(other.getLabel());
        }
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Mixes in the descriptor and then each field number followed by its value, using the primes
     * 19, 37, 53 and 29, so values placed in different fields hash differently.
     */
    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed. A hash that really works out to 0 is simply recomputed
        // on every call, which gives the same answer each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Including the descriptor's hash makes messages of other types with the same field values
        // hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SOULID_FIELD_NUMBER;
        hash = (53 * hash) + getSoulId().hashCode();
        hash = (37 * hash) + UID_FIELD_NUMBER;
        hash = (53 * hash) + getUid().hashCode();
        hash = (37 * hash) + SID_FIELD_NUMBER;
        hash = (53 * hash) + getSid().hashCode();
        hash = (37 * hash) + CLIENTTYPE_FIELD_NUMBER;
        // The raw enum number is hashed directly, which keeps it consistent with equals, since
        // equals also compares clientType_ as an int.
        hash = (53 * hash) + clientType_;
        hash = (37 * hash) + CLIENTVERSION_FIELD_NUMBER;
        hash = (53 * hash) + getClientVersion().hashCode();
        hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceId().hashCode();
        hash = (37 * hash) + DEVICEVENDOR_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceVendor().hashCode();
        hash = (37 * hash) + DEVICEMODEL_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceModel().hashCode();
        hash = (37 * hash) + DEVICEOSNAME_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceOsName().hashCode();
        hash = (37 * hash) + DEVICEOSVERSION_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceOsVersion().hashCode();
        hash = (37 * hash) + ISRETRYING_FIELD_NUMBER;
        hash = (53 * hash) + Internal
                .hashBoolean(
                        getIsRetrying());
        // The Label's number and hash are mixed in only when one is present, matching the presence
        // check in equals.
        if (hasLabel()) {
            hash = (37 * hash) + LABEL_FIELD_NUMBER;
            hash = (53 * hash) + getLabel().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the data to PARSER. Malformed input throws
     * InvalidProtocolBufferException instead of returning a partial message.
     */
    public static SauthMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SauthMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SauthMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SauthMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SauthMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static SauthMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The InputStream and CodedInputStream overloads go through parseWithIOException, so plain I/O
     * errors reach the caller as IOException rather than being wrapped.
     */
    public static SauthMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SauthMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages written with writeDelimitedTo be read one after another from the same stream.
     */
    public static SauthMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static SauthMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static SauthMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static SauthMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Every new builder starts from DEFAULT_INSTANCE, so it begins with every field at its
     * default.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-default fields into a fresh builder, following the same merge rules
     * as mergeFrom(SauthMessage).
     */
    public static Builder newBuilder(SauthMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * For the default instance there is nothing to copy, so an empty Builder is returned directly.
     * Any other instance is merged into a new Builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is nested in another builder: parent gets notified through onChanged
     * whenever this builder is modified.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * A mutable copy of every message field, plus a labelBuilder for editing the nested Label in
     * place. Setters return this so calls can be chained, and buildPartial copies the current
     * state into a new immutable message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SauthMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.clientInfoDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.clientInfoTable
                    .ensureFieldAccessorsInitialized(
                            SauthMessage.class, SauthMessage.Builder.class);
        }

        /**
         * A standalone builder with no parent, so onChanged has nobody to notify.
         */
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets every field to the same defaults the message's no-argument constructor uses.
         * super.clear() also drops any unknown fields.
         */
        @Override
        public Builder clear() {
            super.clear();
            soulId_ = "";

            uid_ = "";

            sid_ = "";

            clientType_ = 0;

            clientVersion_ = "";

            deviceId_ = "";

            deviceVendor_ = "";

            deviceModel_ = "";

            deviceOsName_ = "";

            deviceOsVersion_ = "";

            isRetrying_ = false;

            // Both branches null out label_. The second one also detaches labelBuilder, so a later
            // getLabelBuilder starts over from the default Label.
            if (labelBuilder == null) {
                label_ = null;
            } else {
                label_ = null;
                labelBuilder = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.clientInfoDescriptor;
        }

        @Override
        public SauthMessage getDefaultInstanceForType() {
            return SauthMessage.getDefaultInstance();
        }

        /**
         * Because isInitialized always returns true for this type, build never throws the
         * uninitialized-message exception and acts exactly like buildPartial.
         */
        @Override
        public SauthMessage build() {
            SauthMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the stored field objects by reference. Strings and ByteStrings cannot change, so
         * the builder and the message may share them, while a label held in labelBuilder is built
         * into a fresh Label here.
         */
        @Override
        public SauthMessage buildPartial() {
            SauthMessage result = new SauthMessage(this);
            result.soulId_ = soulId_;
            result.uid_ = uid_;
            result.sid_ = sid_;
            result.clientType_ = clientType_;
            result.clientVersion_ = clientVersion_;
            result.deviceId_ = deviceId_;
            result.deviceVendor_ = deviceVendor_;
            result.deviceModel_ = deviceModel_;
            result.deviceOsName_ = deviceOsName_;
            result.deviceOsVersion_ = deviceOsVersion_;
            result.isRetrying_ = isRetrying_;
            if (labelBuilder == null) {
                result.label_ = label_;
            } else {
                result.label_ = labelBuilder.build();
            }
            // onBuilt tells the parent builder machinery that this builder's state has been
            // captured.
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
        /**
         * Takes the typed fast path when other is a SauthMessage, and otherwise uses the
         * reflective field-by-field merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SauthMessage) {
                return mergeFrom((SauthMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only the fields of other that are not at their default, so a merge can set values
         * but never clear them. For example, merging a message whose uid is "" leaves this
         * builder's uid as it was.
         */
        public Builder mergeFrom(SauthMessage other) {
            // Merging the default instance would change nothing, so the method returns at once and
            // skips the onChanged notifications.
            if (other == SauthMessage.getDefaultInstance()) return this;
            if (!other.getSoulId().isEmpty()) {
                // Copies the stored object itself, String or ByteString, so no conversion happens
                // during the merge.
                soulId_ = other.soulId_;
                onChanged();
            }
            if (!other.getUid().isEmpty()) {
                uid_ = other.uid_;
                onChanged();
            }
            if (!other.getSid().isEmpty()) {
                sid_ = other.sid_;
                onChanged();
            }
            // Unlike writeTo, which compares against ClientType.APP's number, this test skips the
            // literal value 0.
            if (other.clientType_ != 0) {
                setClientTypeValue(other.getClientTypeValue());
            }
            if (!other.getClientVersion().isEmpty()) {
                clientVersion_ = other.clientVersion_;
                onChanged();
            }
            if (!other.getDeviceId().isEmpty()) {
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (!other.getDeviceVendor().isEmpty()) {
                deviceVendor_ = other.deviceVendor_;
                onChanged();
            }
            if (!other.getDeviceModel().isEmpty()) {
                deviceModel_ = other.deviceModel_;
                onChanged();
            }
            if (!other.getDeviceOsName().isEmpty()) {
                deviceOsName_ = other.deviceOsName_;
                onChanged();
            }
            if (!other.getDeviceOsVersion().isEmpty()) {
                deviceOsVersion_ = other.deviceOsVersion_;
                onChanged();
            }
            // false is the default, so a merge can set the retry flag but never turn it back off.
            if (other.getIsRetrying() != false) {
                setIsRetrying(other.getIsRetrying());
            }
            // The Label is merged field by field through mergeLabel rather than replaced, as proto
            // rules require for message fields.
            if (other.hasLabel()) {
                mergeLabel(other.getLabel());
            }
            // Unknown fields of other are added to the builder's own rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No required fields exist, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses one message from the stream and merges it into this builder following
         * mergeFrom(SauthMessage)'s rules.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SauthMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partial message attached by the parsing constructor is
                // taken back. The finally block merges it before the exception leaves, so fields
                // read before the error still reach the builder.
                parsedMessage = (SauthMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream rather than from malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Has the same two forms as the message's soulId_, but is not volatile, since a builder is
         * meant to be used by one thread at a time.
         */
        public Object soulId_ = "";
        /**
         * Tests for the ByteString form first: on a match it decodes it and caches the String, and
         * otherwise it returns the String as it is.
         */
        public String getSoulId() {
            Object ref = soulId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                soulId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getSoulIdBytes() {
            Object ref = soulId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                soulId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * null is rejected because proto3 strings have no null state; an empty string is the way
         * to express "unset".
         */
        public Builder setSoulId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            soulId_ = value;
            onChanged();
            return this;
        }
        /**
         * Restores the default by copying it from the default instance, which gives an empty
         * string, and notifies any parent builder.
         */
        public Builder clearSoulId() {

            soulId_ = getDefaultInstance().getSoulId();
            onChanged();
            return this;
        }
        /**
         * Rejects bytes that are not valid UTF-8 here, by throwing from checkByteStringIsUtf8, so
         * that a later getSoulId cannot receive a ByteString that fails to decode.
         */
        public Builder setSoulIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            soulId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same two-form storage as soulId_, for field 2, with matching getters and setters below.
         */
        public Object uid_ = "";
        public String getUid() {
            Object ref = uid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                uid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getUidBytes() {
            Object ref = uid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setUid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            uid_ = value;
            onChanged();
            return this;
        }
        public Builder clearUid() {

            uid_ = getDefaultInstance().getUid();
            onChanged();
            return this;
        }
        public Builder setUidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            uid_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 3, handled exactly like uid_.
         */
        public Object sid_ = "";
        public String getSid() {
            Object ref = sid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sid_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getSidBytes() {
            Object ref = sid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setSid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sid_ = value;
            onChanged();
            return this;
        }
        public Builder clearSid() {

            sid_ = getDefaultInstance().getSid();
            onChanged();
            return this;
        }
        public Builder setSidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            sid_ = value;
            onChanged();
            return this;
        }

        /**
         * Stored as a raw int so that unrecognised numbers can be set and carried through
         * unchanged.
         */
        public int clientType_ = 0;
        public int getClientTypeValue() {
            return clientType_;
        }
        /**
         * Takes any int without checking it. A number with no ClientType constant is later read
         * back as UNRECOGNIZED by getClientType but is still written to the wire as given.
         */
        public Builder setClientTypeValue(int value) {
            clientType_ = value;
            onChanged();
            return this;
        }
        public ClientType getClientType() {
            ClientType result = ClientType.valueOf(clientType_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }
        /**
         * Stores the constant's number. Passing UNRECOGNIZED makes getNumber throw, since that
         * constant has no wire number.
         */
        public Builder setClientType(ClientType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            clientType_ = value.getNumber();
            onChanged();
            return this;
        }
        public Builder clearClientType() {

            clientType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field 5, with the same string handling. Fields 6 to 10 below repeat it for their own
         * storage.
         */
        public Object clientVersion_ = "";
        public String getClientVersion() {
            Object ref = clientVersion_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                clientVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getClientVersionBytes() {
            Object ref = clientVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setClientVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            clientVersion_ = value;
            onChanged();
            return this;
        }
        public Builder clearClientVersion() {

            clientVersion_ = getDefaultInstance().getClientVersion();
            onChanged();
            return this;
        }
        public Builder setClientVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            clientVersion_ = value;
            onChanged();
            return this;
        }

        public Object deviceId_ = "";
        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceId() {

            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }
        public Builder setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceId_ = value;
            onChanged();
            return this;
        }

        public Object deviceVendor_ = "";
        public String getDeviceVendor() {
            Object ref = deviceVendor_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceVendor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDeviceVendorBytes() {
            Object ref = deviceVendor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceVendor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDeviceVendor(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceVendor_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceVendor() {

            deviceVendor_ = getDefaultInstance().getDeviceVendor();
            onChanged();
            return this;
        }
        public Builder setDeviceVendorBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceVendor_ = value;
            onChanged();
            return this;
        }

        public Object deviceModel_ = "";
        public String getDeviceModel() {
            Object ref = deviceModel_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceModel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDeviceModelBytes() {
            Object ref = deviceModel_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDeviceModel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceModel_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceModel() {

            deviceModel_ = getDefaultInstance().getDeviceModel();
            onChanged();
            return this;
        }
        public Builder setDeviceModelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceModel_ = value;
            onChanged();
            return this;
        }

        public Object deviceOsName_ = "";
        public String getDeviceOsName() {
            Object ref = deviceOsName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceOsName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDeviceOsNameBytes() {
            Object ref = deviceOsName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceOsName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDeviceOsName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceOsName_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceOsName() {

            deviceOsName_ = getDefaultInstance().getDeviceOsName();
            onChanged();
            return this;
        }
        public Builder setDeviceOsNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceOsName_ = value;
            onChanged();
            return this;
        }

        public Object deviceOsVersion_ = "";
        public String getDeviceOsVersion() {
            Object ref = deviceOsVersion_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceOsVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
        getDeviceOsVersionBytes() {
            Object ref = deviceOsVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceOsVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDeviceOsVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceOsVersion_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceOsVersion() {

            deviceOsVersion_ = getDefaultInstance().getDeviceOsVersion();
            onChanged();
            return this;
        }
        public Builder setDeviceOsVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceOsVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as false, the Java default, which matches the message's default value.
         */
        public boolean isRetrying_ ;
        public boolean getIsRetrying() {
            return isRetrying_;
        }
        public Builder setIsRetrying(boolean value) {

            isRetrying_ = value;
            onChanged();
            return this;
        }
        public Builder clearIsRetrying() {

            isRetrying_ = false;
            onChanged();
            return this;
        }

        /**
         * The Label lives in exactly one of two places: label_ while no nested builder exists, or
         * labelBuilder once getLabelBuilder has been called, at which point label_ is set to null.
         * Every accessor below checks labelBuilder first for that reason.
         */
        public Label label_ = null;
        public SingleFieldBuilderV3<
                Label, Label.Builder, LabelOrBuilder> labelBuilder;
        /**
         * A non-null labelBuilder counts as present even when its content is all defaults, because
         * asking for the nested builder marks the field as set.
         */
        public boolean hasLabel() {
            return labelBuilder != null || label_ != null;
        }
        /**
         * Reads through whichever holder owns the value. An absent label reads as the default
         * instance, never as null.
         */
        public Label getLabel() {
            if (labelBuilder == null) {
                return label_ == null ? Label.getDefaultInstance() : label_;
            } else {
                return labelBuilder.getMessage();
            }
        }
        /**
         * Without a nested builder a null value is rejected here; with one, the value goes to
         * labelBuilder.setMessage instead.
         */
        public Builder setLabel(Label value) {
            if (labelBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                label_ = value;
                onChanged();
            } else {
                labelBuilder.setMessage(value);
            }

            return this;
        }
        /**
         * Builds builderForValue right away, so later changes to that builder do not affect this
         * field.
         */
        public Builder setLabel(
                Label.Builder builderForValue) {
            if (labelBuilder == null) {
                label_ = builderForValue.build();
                onChanged();
            } else {
                labelBuilder.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges field by field when a label already exists, and otherwise simply adopts value.
         * For example, merging a Label into an empty builder stores that same Label object, while
         * merging into an existing one builds a new combined Label.
         */
        public Builder mergeLabel(Label value) {
            if (labelBuilder == null) {
                if (label_ != null) {
                    label_ =
                            Label.newBuilder(label_).mergeFrom(value).buildPartial();
                } else {
                    label_ = value;
                }
                onChanged();
            } else {
                labelBuilder.mergeFrom(value);
            }

            return this;
        }
        /**
         * Drops both holders, so hasLabel turns false and getLabel goes back to the default
         * instance.
         */
        public Builder clearLabel() {
            if (labelBuilder == null) {
                label_ = null;
                onChanged();
            } else {
                label_ = null;
                labelBuilder = null;
            }

            return this;
        }
        /**
         * Moves ownership of the label into labelBuilder (see getLabelFieldBuilder) and returns a
         * builder whose edits appear in later buildPartial results.
         */
        public Label.Builder getLabelBuilder() {

            onChanged();
            return getLabelFieldBuilder().getBuilder();
        }
        /**
         * Gives a read-only view without moving ownership, so unlike getLabelBuilder it does not
         * create a nested builder.
         */
        public LabelOrBuilder getLabelOrBuilder() {
            if (labelBuilder != null) {
                return labelBuilder.getMessageOrBuilder();
            } else {
                return label_ == null ?
                        Label.getDefaultInstance() : label_;
            }
        }
        // Creates the nested field builder on first use and hands the current label over to it.
        private SingleFieldBuilderV3<
                Label, Label.Builder, LabelOrBuilder>
        getLabelFieldBuilder() {
            // getLabel runs before label_ is cleared, so the nested builder starts from the
            // current value. Passing isClean lets it know whether the parent has pending changes.
            if (labelBuilder == null) {
                labelBuilder = new SingleFieldBuilderV3<
                        Label, Label.Builder, LabelOrBuilder>(
                        getLabel(),
                        getParentForChildren(),
                        isClean());
                label_ = null;
            }
            return labelBuilder;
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

    /**
     * The shared all-defaults message returned for absent nested fields and used to start every
     * new builder. Nothing in this class modifies it after construction.
     */
    public static final SauthMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SauthMessage();
    }

    public static SauthMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser that all of the static parseFrom methods use. Each call creates a new
     * SauthMessage through the stream constructor.
     */
    public static final Parser<SauthMessage>
            PARSER = new AbstractParser<SauthMessage>() {
        @Override
        public SauthMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SauthMessage(input, extensionRegistry);
        }
    };

    /**
     * Used by enclosing messages and by generic code to parse this type when it is nested, the
     * same way this class calls Label.parser().
     */
    public static Parser<SauthMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<SauthMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public SauthMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
