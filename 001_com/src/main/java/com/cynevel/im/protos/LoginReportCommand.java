/*
 * Defines a Protocol Buffers message that carries a login-type enum, a client-type enum and four
 * string fields (from, to, timestamp, deviceId), together with its Builder, its PARSER and the
 * nested LoginType enum. Bytes are decoded by the CodedInputStream constructor, which PARSER wraps
 * and which the static parseFrom overloads reach. writeTo and getSerializedSize walk the same six
 * field numbers and skip any field that holds its default. Each string field holds either a String
 * or a ByteString, converts lazily when read, and caches the converted form back into the field. A
 * Builder collects values, and buildPartial copies them into a new message; mergeCommand overlays
 * only non-default values from another message.
 */
package com.cynevel.im.protos;

import app.message.MessageProto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the six field values read by the getters; instances come from Builder.buildPartial, from
 * the parsing constructor, or from the no-argument constructor used for DEFAULT_INSTANCE.
 */
public final  class LoginReportCommand extends
        GeneratedMessageV3 implements
        LoginReportCommandOrBuilder {
public static final long serialVersionUID = 0L;
  // Use LoginReportCommand.newBuilder() to construct.
  public LoginReportCommand(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes the builder's unknown fields; buildPartial assigns the six field values
    // right after this call returns.
    super(builder);
  }
  public LoginReportCommand() {
    // Starts every field at its proto3 default, enum number 0 and empty string; the parsing
    // constructor calls this first, so any field absent from the input reads back as its default.
    loginType_ = 0;
    clientType_ = 0;
    from_ = "";
    to_ = "";
    timestamp_ = "";
    deviceId_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public LoginReportCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the default constructor first, so fields missing from the input keep their default
    // values rather than staying null.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields with unrecognised numbers are collected here and frozen into this.unknownFields in
    // the finally block.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();

    try {
    boolean done = false;
    // Tag 0 or an unknown field that cannot be kept ends the message
    while (!done) {
      // A tag is (fieldNumber << 3) | wireType, and it is 0 at the end of input; for example, 8 is
      // field 1 as a varint and 26 is field 3 as a length-delimited value.
      int tag = input.readTag();
      // If a field number appears twice, the later case assignment overwrites the earlier one, so
      // the last occurrence wins.
      switch (tag) {
        case 0:
          done = true;
          break;
        case 8: {
          int rawValue = input.readEnum();

          // Stores the raw number without checking it against LoginType, so an unknown number such
          // as 7 survives a round trip, and getLoginType reports it as UNRECOGNIZED.
          loginType_ = rawValue;
          break;
        }
        case 16: {
          int rawValue = input.readEnum();

          clientType_ = rawValue;
          break;
        }
        case 26: {
          // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so the
          // string fields only ever receive decodable text from this path.
          String s = input.readStringRequireUtf8();

          from_ = s;
          break;
        }
        case 34: {
          String s = input.readStringRequireUtf8();

          to_ = s;
          break;
        }
        case 42: {
          String s = input.readStringRequireUtf8();

          timestamp_ = s;
          break;
        }
        case 50: {
          String s = input.readStringRequireUtf8();

          deviceId_ = s;
          break;
        }
        default: {
          // The unknown tag and its value are kept in unknownFields; a false return ends the loop
          // just like tag 0 does.
          if (!parseUnknownFieldProto3(
              input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
  } catch (InvalidProtocolBufferException e) {
    // Attaches the partly filled message, so callers such as Builder.mergeFrom can still use the
    // fields that were read before the error.
    throw e.setUnfinishedMessage(this);
  } catch (IOException e) {
    // Any other I/O failure is wrapped, so this constructor only ever throws
    // InvalidProtocolBufferException.
    throw new InvalidProtocolBufferException(
        e).setUnfinishedMessage(this);
  } finally {
      // Runs on both success and failure, so even an unfinished message carries the unknown fields
      // read up to that point.
      this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
        }
        }
public static final Descriptors.Descriptor
getDescriptor() {
        // The same descriptor object is returned by Builder.getDescriptor and underlies
        // LoginType.getDescriptor.
        return MessageProto.loginDescriptor;
        }

@Override
public FieldAccessorTable
internalGetFieldAccessorTable() {
        // The reflection accessor table is bound to this class and Builder on first use;
        // reflective setField and getField go through it.
        return MessageProto.loginTable
        .ensureFieldAccessorsInitialized(
        LoginReportCommand.class, LoginReportCommand.Builder.class);
        }

public static final int LOGINTYPE_FIELD_NUMBER = 1;
/**
 * Holds the raw wire number, which may be any int, including numbers with no LoginType constant.
 */
public int loginType_;
/**
 * @return The enum numeric value on the wire for loginType.
 */
@Override public int getLoginTypeValue() {
        return loginType_;
        }
/**
 * @return The loginType.
 */
@Override public LoginType getLoginType() {
        @SuppressWarnings("deprecation")
        LoginType result = LoginType.valueOf(loginType_);
        // Maps numbers outside 0..3 to UNRECOGNIZED; for example, 7 makes forNumber return null,
        // so this yields UNRECOGNIZED while getLoginTypeValue still returns 7.
        return result == null ? LoginType.UNRECOGNIZED : result;
        }

public static final int CLIENTTYPE_FIELD_NUMBER = 2;
public int clientType_;
/**
 * @return The enum numeric value on the wire for clientType.
 */
@Override public int getClientTypeValue() {
        return clientType_;
        }
/**
 * @return The clientType.
 */
@Override public ClientType getClientType() {
        @SuppressWarnings("deprecation")
        ClientType result = ClientType.valueOf(clientType_);
        // When ClientType.valueOf finds no constant for the stored number, UNRECOGNIZED is
        // returned instead, and getClientTypeValue still gives the raw number.
        return result == null ? ClientType.UNRECOGNIZED : result;
        }

public static final int FROM_FIELD_NUMBER = 3;
/**
 * Holds either a String or a ByteString; each getter replaces it with the form it last produced,
 * and volatile makes that cached swap visible to other threads.
 */
public volatile Object from_;
/**
 * <code>string from = 3;</code>
 * @return The from.
 */
@Override
public String getFrom() {
        Object ref = from_;
        // The parsing constructor always stores a String here, so this fast path is the usual one.
        if (ref instanceof String) {
        return (String) ref;
        } else {
        ByteString bs =
        (ByteString) ref;
        // Decodes once and caches the String, so later getFrom calls skip the UTF-8 decode.
        String s = bs.toStringUtf8();
        from_ = s;
        return s;
        }
        }
/**
 * <code>string from = 3;</code>
 * @return The bytes for from.
 */
@Override
public ByteString
getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
        // Encodes once and caches the bytes; a later getFrom then decodes again, so alternating
        // calls flip the cached form.
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        from_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }

public static final int TO_FIELD_NUMBER = 4;
public volatile Object to_;
/**
 * <code>string to = 4;</code>
 * @return The to.
 */
@Override
public String getTo() {
        // Same lazy String/ByteString caching as getFrom, applied to field 4.
        Object ref = to_;
        if (ref instanceof String) {
        return (String) ref;
        } else {
        ByteString bs =
        (ByteString) ref;
        String s = bs.toStringUtf8();
        to_ = s;
        return s;
        }
        }
/**
 * <code>string to = 4;</code>
 * @return The bytes for to.
 */
@Override
public ByteString
getToBytes() {
        // Same encode-and-cache step as getFromBytes; writeTo relies on it before writing field 4.
        Object ref = to_;
        if (ref instanceof String) {
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        to_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }

public static final int TIMESTAMP_FIELD_NUMBER = 5;
public volatile Object timestamp_;
/**
 * <code>string timestamp = 5;</code>
 * @return The timestamp.
 */
@Override
public String getTimestamp() {
        // Same lazy conversion as getFrom; the timestamp is kept as plain text and never parsed as
        // a date here.
        Object ref = timestamp_;
        if (ref instanceof String) {
        return (String) ref;
        } else {
        ByteString bs =
        (ByteString) ref;
        String s = bs.toStringUtf8();
        timestamp_ = s;
        return s;
        }
        }
/**
 * <code>string timestamp = 5;</code>
 * @return The bytes for timestamp.
 */
@Override
public ByteString
getTimestampBytes() {
        // Encodes and caches the timestamp bytes, which writeTo and getSerializedSize both call
        // before using timestamp_.
        Object ref = timestamp_;
        if (ref instanceof String) {
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        timestamp_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }

public static final int DEVICEID_FIELD_NUMBER = 6;
public volatile Object deviceId_;
/**
 * <code>string deviceId = 6;</code>
 * @return The deviceId.
 */
@Override
public String getDeviceId() {
        // Same lazy String/ByteString caching as getFrom, for field 6.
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
/**
 * <code>string deviceId = 6;</code>
 * @return The bytes for deviceId.
 */
@Override
public ByteString
getDeviceIdBytes() {
        // Encodes and caches deviceId bytes; an empty result means the field is left out of the
        // output.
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

/**
 * Tri-state cache: -1 means not yet checked, 1 means initialized and 0 means not; with no required
 * fields, the check always settles on 1.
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
        // Proto3 omits defaults, so a loginType of 0 (CONNECT) writes nothing and reads back as 0
        // through the default constructor.
        if (loginType_ != LoginType.CONNECT.getNumber()) {
        output.writeEnum(1, loginType_);
        }
        // A clientType equal to ClientType.APP's number writes nothing, matching the skip rule in
        // getSerializedSize.
        if (clientType_ != ClientType.APP.getNumber()) {
        output.writeEnum(2, clientType_);
        }
        // The emptiness check also caches a ByteString in from_, so writeString then writes those
        // bytes directly instead of encoding the String again.
        if (!getFromBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, from_);
        }
        if (!getToBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, to_);
        }
        if (!getTimestampBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, timestamp_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, deviceId_);
        }
        // Unknown fields are written last, so fields that this class does not know survive a parse
        // and re-serialize cycle.
        unknownFields.writeTo(output);
        }

@Override
public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed; after the first call the total is cached,
        // and the fields must not change afterwards or the cached size goes stale.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example, LOGIN (2) costs computeEnumSize(1, 2) = 1 tag byte + 1 varint byte = 2, and
        // a from of "ab" costs 1 tag + 1 length + 2 bytes = 4, for a total of 6.
        if (loginType_ != LoginType.CONNECT.getNumber()) {
        size += CodedOutputStream
        .computeEnumSize(1, loginType_);
        }
        if (clientType_ != ClientType.APP.getNumber()) {
        size += CodedOutputStream
        .computeEnumSize(2, clientType_);
        }
        if (!getFromBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, from_);
        }
        if (!getToBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, to_);
        }
        if (!getTimestampBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, timestamp_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, deviceId_);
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
        if (!(obj instanceof LoginReportCommand)) {
        // Objects of other types are handed to the superclass comparison instead of being rejected
        // here.
        return super.equals(obj);
        }
        LoginReportCommand other = (LoginReportCommand) obj;

        // Enums compare by raw number, so two different unrecognised numbers make messages unequal
        // even though both report UNRECOGNIZED.
        if (loginType_ != other.loginType_) return false;
        if (clientType_ != other.clientType_) return false;
        // Compares through getFrom, so a String on one side and equal UTF-8 bytes on the other
        // still count as equal.
        if (!getFrom()
        .equals(other.getFrom())) return false;
        if (!getTo()
        .equals(other.getTo())) return false;
        if (!getTimestamp()
        .equals(other.getTimestamp())) return false;
        if (!getDeviceId()
        .equals(other.getDeviceId())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
        }

@Override
public int hashCode() {
        // A value of 0 means not yet computed, so a hash that really works out to 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
        return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and each field value with fixed multipliers; it
        // uses the same getters as equals, so equal messages get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LOGINTYPE_FIELD_NUMBER;
        hash = (53 * hash) + loginType_;
        hash = (37 * hash) + CLIENTTYPE_FIELD_NUMBER;
        hash = (53 * hash) + clientType_;
        hash = (37 * hash) + FROM_FIELD_NUMBER;
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + TO_FIELD_NUMBER;
        hash = (53 * hash) + getTo().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + getTimestamp().hashCode();
        hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
        }

public static LoginReportCommand parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        // Every byte-source overload delegates to PARSER, which builds the message through the
        // parsing constructor and throws InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
        }
public static LoginReportCommand parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
        }
public static LoginReportCommand parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
        }
public static LoginReportCommand parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
        }
public static LoginReportCommand parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
        }
public static LoginReportCommand parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
        }
public static LoginReportCommand parseFrom(InputStream input)
        throws IOException {
        // The stream variants let the underlying IOException through unwrapped instead of
        // converting it to InvalidProtocolBufferException.
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
        }
public static LoginReportCommand parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
        }
public static LoginReportCommand parseDelimitedFrom(InputStream input)
        throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages
        // written with a delimiter can be read one after another from one stream.
        return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
        }
public static LoginReportCommand parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
public static LoginReportCommand parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
        }
public static LoginReportCommand parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
        }

@Override
public Builder newBuilderForType() { return newBuilder(); }
public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into a fresh Builder with all
        // fields at their defaults.
        return DEFAULT_INSTANCE.toBuilder();
        }
public static Builder newBuilder(LoginReportCommand prototype) {
        // The fresh builder holds defaults, so merging copies every non-default field of the
        // prototype, giving an equal copy.
        return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
        }
@Override
public Builder toBuilder() {
        // The default instance needs no merge because a new Builder already matches it.
        return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCommand(this);
        }

@Override
public Builder newBuilderForType(
BuilderParent parent) {
        // The parent builder is handed to the superclass so that it is told about changes made
        // here.
        Builder builder = new Builder(parent);
        return builder;
        }
/**
 * A mutable holder whose fields mirror the message's; build and buildPartial copy them into a new
 * LoginReportCommand, so later edits do not touch messages already built.
 */
public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        LoginReportCommandOrBuilder {
public static final Descriptors.Descriptor
getDescriptor() {
        return MessageProto.loginDescriptor;
        }

@Override
public FieldAccessorTable
internalGetFieldAccessorTable() {
        return MessageProto.loginTable
        .ensureFieldAccessorsInitialized(
        LoginReportCommand.class, LoginReportCommand.Builder.class);
        }

// Construct using LoginReportCommand.newBuilder()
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
@Override
public Builder clear() {
        // super.clear drops any unknown fields; each field then returns to the default used by the
        // message's constructor.
        super.clear();
        loginType_ = 0;

        clientType_ = 0;

        from_ = "";

        to_ = "";

        timestamp_ = "";

        deviceId_ = "";

        return this;
        }

@Override
public Descriptors.Descriptor
getDescriptorForType() {
        return MessageProto.loginDescriptor;
        }

@Override
public LoginReportCommand getDefaultInstanceForType() {
        return LoginReportCommand.getDefaultInstance();
        }

@Override
public LoginReportCommand build() {
        // isInitialized always returns true for this message, so this check never throws and build
        // behaves like buildPartial.
        LoginReportCommand result = buildPartial();
        if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
        }

@Override
public LoginReportCommand buildPartial() {
        // Field objects are shared by reference; Strings and ByteStrings are immutable, and the
        // setters replace these fields rather than changing them.
        LoginReportCommand result = new LoginReportCommand(this);
        result.loginType_ = loginType_;
        result.clientType_ = clientType_;
        result.from_ = from_;
        result.to_ = to_;
        result.timestamp_ = timestamp_;
        result.deviceId_ = deviceId_;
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
        // A message of another type is merged field by field through reflection in the superclass.
        if (other instanceof LoginReportCommand) {
        return mergeCommand((LoginReportCommand)other);
        } else {
        super.mergeFrom(other);
        return this;
        }
        }

public Builder mergeCommand(LoginReportCommand other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == LoginReportCommand.getDefaultInstance()) return this;
        // Proto3 merge copies only non-default values, so a merge can never clear a field; if this
        // builder has from "a" and other has from "", the result keeps "a".
        if (other.loginType_ != 0) {
        setLoginTypeValue(other.getLoginTypeValue());
        }
        if (other.clientType_ != 0) {
        setClientTypeValue(other.getClientTypeValue());
        }
        if (!other.getFrom().isEmpty()) {
        // Copies the raw object, String or ByteString, without converting it.
        from_ = other.from_;
        onChanged();
        }
        if (!other.getTo().isEmpty()) {
        to_ = other.to_;
        onChanged();
        }
        if (!other.getTimestamp().isEmpty()) {
        timestamp_ = other.timestamp_;
        onChanged();
        }
        if (!other.getDeviceId().isEmpty()) {
        deviceId_ = other.deviceId_;
        onChanged();
        }
        // Unknown fields from other are added to the builder's own, not substituted for them.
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
        LoginReportCommand parsedMessage = null;
        try {
        // Parses into a temporary message first, so the builder's fields change only through
        // mergeCommand.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
        // On failure the partly parsed message is still merged in the finally block before the
        // underlying IOException propagates.
        parsedMessage = (LoginReportCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
        } finally {
        if (parsedMessage != null) {
        mergeCommand(parsedMessage);
        }
        }
        return this;
        }

/**
 * Raw wire number for loginType; 0 (CONNECT) is the default and is not serialized.
 */
public int loginType_ = 0;
/**
 * @return The enum numeric value on the wire for loginType.
 */
@Override public int getLoginTypeValue() {
        return loginType_;
        }
/**
 * @param value The enum numeric value on the wire for loginType to set.
 * @return This builder for chaining.
 */
public Builder setLoginTypeValue(int value) {
        // Accepts any int with no range check, so unrecognised numbers can be set and kept.
        loginType_ = value;
        onChanged();
        return this;
        }
/**
 * @return The loginType.
 */
@Override
public LoginType getLoginType() {
        @SuppressWarnings("deprecation")
        LoginType result = LoginType.valueOf(loginType_);
        return result == null ? LoginType.UNRECOGNIZED : result;
        }
/**
 * @param value The loginType to set.
 * @return This builder for chaining.
 */
public Builder setLoginType(LoginType value) {
        // Null is rejected; passing UNRECOGNIZED throws IllegalArgumentException from getNumber on
        // the next line instead.
        if (value == null) {
        throw new NullPointerException();
        }

        loginType_ = value.getNumber();
        onChanged();
        return this;
        }
/**
 * @return This builder for chaining.
 */
public Builder clearLoginType() {

        // Resets to 0, which is CONNECT and the proto3 default.
        loginType_ = 0;
        onChanged();
        return this;
        }

public int clientType_ = 0;
/**
 * @return The enum numeric value on the wire for clientType.
 */
@Override public int getClientTypeValue() {
        return clientType_;
        }
/**
 * @param value The enum numeric value on the wire for clientType to set.
 * @return This builder for chaining.
 */
public Builder setClientTypeValue(int value) {
        // No range check, as in setLoginTypeValue; getClientType maps unknown numbers to
        // UNRECOGNIZED.
        clientType_ = value;
        onChanged();
        return this;
        }
/**
 * @return The clientType.
 */
@Override
public ClientType getClientType() {
        @SuppressWarnings("deprecation")
        ClientType result = ClientType.valueOf(clientType_);
        return result == null ? ClientType.UNRECOGNIZED : result;
        }
/**
 * @param value The clientType to set.
 * @return This builder for chaining.
 */
public Builder setClientType(ClientType value) {
        // Null is rejected before getNumber is called; getNumber then supplies the number stored.
        if (value == null) {
        throw new NullPointerException();
        }

        clientType_ = value.getNumber();
        onChanged();
        return this;
        }
/**
 * @return This builder for chaining.
 */
public Builder clearClientType() {

        // Resets to 0, the same value that the message constructor and clear use.
        clientType_ = 0;
        onChanged();
        return this;
        }

public Object from_ = "";
/**
 * <code>string from = 3;</code>
 * @return The from.
 */
public String getFrom() {
        Object ref = from_;
        // Decodes a ByteString set through setFromBytes or cached by getFromBytes, and stores the
        // String for the next call.
        if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        from_ = s;
        return s;
        } else {
        return (String) ref;
        }
        }
/**
 * <code>string from = 3;</code>
 * @return The bytes for from.
 */
public ByteString
getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        from_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }
/**
 * <code>string from = 3;</code>
 * @param value The from to set.
 * @return This builder for chaining.
 */
public Builder setFrom(
        String value) {
        // Null is rejected; an empty string is allowed but equals the default, so writeTo leaves
        // the field out.
        if (value == null) {
        throw new NullPointerException();
        }

        from_ = value;
        onChanged();
        return this;
        }
/**
 * <code>string from = 3;</code>
 * @return This builder for chaining.
 */
public Builder clearFrom() {

        // The default instance's from is the empty string set by its constructor.
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
        }
/**
 * <code>string from = 3;</code>
 * @param value The bytes for from to set.
 * @return This builder for chaining.
 */
public Builder setFromBytes(
        ByteString value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so getFrom can
        // always decode what is stored.
        checkByteStringIsUtf8(value);

        from_ = value;
        onChanged();
        return this;
        }

public Object to_ = "";
/**
 * <code>string to = 4;</code>
 * @return The to.
 */
public String getTo() {
        Object ref = to_;
        // Same lazy decode and cache as the builder's getFrom, for field 4.
        if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        to_ = s;
        return s;
        } else {
        return (String) ref;
        }
        }
/**
 * <code>string to = 4;</code>
 * @return The bytes for to.
 */
public ByteString
getToBytes() {
        Object ref = to_;
        if (ref instanceof String) {
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        to_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }
/**
 * <code>string to = 4;</code>
 * @param value The to to set.
 * @return This builder for chaining.
 */
public Builder setTo(
        String value) {
        // Null is rejected; an empty string clears the field as far as serialization is concerned.
        if (value == null) {
        throw new NullPointerException();
        }

        to_ = value;
        onChanged();
        return this;
        }
/**
 * <code>string to = 4;</code>
 * @return This builder for chaining.
 */
public Builder clearTo() {

        to_ = getDefaultInstance().getTo();
        onChanged();
        return this;
        }
/**
 * <code>string to = 4;</code>
 * @param value The bytes for to to set.
 * @return This builder for chaining.
 */
public Builder setToBytes(
        ByteString value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // UTF-8 is validated up front, so an invalid value fails here rather than at a later
        // getTo.
        checkByteStringIsUtf8(value);

        to_ = value;
        onChanged();
        return this;
        }

public Object timestamp_ = "";
/**
 * <code>string timestamp = 5;</code>
 * @return The timestamp.
 */
public String getTimestamp() {
        Object ref = timestamp_;
        // Same decode-and-cache step as getFrom; the text is not checked for any date format.
        if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        timestamp_ = s;
        return s;
        } else {
        return (String) ref;
        }
        }
/**
 * <code>string timestamp = 5;</code>
 * @return The bytes for timestamp.
 */
public ByteString
getTimestampBytes() {
        Object ref = timestamp_;
        if (ref instanceof String) {
        ByteString b = 
        ByteString.copyFromUtf8(
        (String) ref);
        timestamp_ = b;
        return b;
        } else {
        return (ByteString) ref;
        }
        }
/**
 * <code>string timestamp = 5;</code>
 * @param value The timestamp to set.
 * @return This builder for chaining.
 */
public Builder setTimestamp(
        String value) {
        // Any non-null string is accepted; its content is not validated as a time value.
        if (value == null) {
        throw new NullPointerException();
        }

        timestamp_ = value;
        onChanged();
        return this;
        }
/**
 * <code>string timestamp = 5;</code>
 * @return This builder for chaining.
 */
public Builder clearTimestamp() {

        timestamp_ = getDefaultInstance().getTimestamp();
        onChanged();
        return this;
        }
/**
 * <code>string timestamp = 5;</code>
 * @param value The bytes for timestamp to set.
 * @return This builder for chaining.
 */
public Builder setTimestampBytes(
        ByteString value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // Invalid UTF-8 is rejected here, so getTimestamp never sees undecodable bytes.
        checkByteStringIsUtf8(value);

        timestamp_ = value;
        onChanged();
        return this;
        }

public Object deviceId_ = "";
/**
 * <code>string deviceId = 6;</code>
 * @return The deviceId.
 */
public String getDeviceId() {
        Object ref = deviceId_;
        // Same lazy decode and cache as the other string getters, for field 6.
        if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        deviceId_ = s;
        return s;
        } else {
        return (String) ref;
        }
        }
/**
 * <code>string deviceId = 6;</code>
 * @return The bytes for deviceId.
 */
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
/**
 * <code>string deviceId = 6;</code>
 * @param value The deviceId to set.
 * @return This builder for chaining.
 */
public Builder setDeviceId(
        String value) {
        // Null is rejected; an empty deviceId equals the default and is omitted on write.
        if (value == null) {
        throw new NullPointerException();
        }

        deviceId_ = value;
        onChanged();
        return this;
        }
/**
 * <code>string deviceId = 6;</code>
 * @return This builder for chaining.
 */
public Builder clearDeviceId() {

        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
        }
/**
 * <code>string deviceId = 6;</code>
 * @param value The bytes for deviceId to set.
 * @return This builder for chaining.
 */
public Builder setDeviceIdBytes(
        ByteString value) {
        if (value == null) {
        throw new NullPointerException();
        }
        // UTF-8 is validated before the bytes are stored in deviceId_.
        checkByteStringIsUtf8(value);

        deviceId_ = value;
        onChanged();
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

/**
 * A single shared instance with every field at its default; newBuilder, toBuilder and mergeCommand
 * compare against it by identity.
 */
public static final LoginReportCommand DEFAULT_INSTANCE;
static {
        DEFAULT_INSTANCE = new LoginReportCommand();
        }

public static LoginReportCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
        }

public static final Parser<LoginReportCommand>
PARSER = new com.google.protobuf.AbstractParser<LoginReportCommand>() {
@Override
public LoginReportCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Each parse builds a new message with the parsing constructor; parsePartialFrom skips the
        // isInitialized check that parseFrom adds.
        return new LoginReportCommand(input, extensionRegistry);
        }
        };

public static Parser<LoginReportCommand> parser() {
        return PARSER;
        }

@Override
public Parser<LoginReportCommand> getParserForType() {
        return PARSER;
        }

@Override
public LoginReportCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
        }

/**
 * Wire values 0 to 3 map to named constants, and UNRECOGNIZED (-1) stands for any other number
 * found in loginType_.
 */
public enum LoginType
        implements ProtocolMessageEnum {
  /**
   * <code>CONNECT = 0;</code>
   */
  CONNECT(0),
  /**
   * <code>DISCONNECT = 1;</code>
   */
  DISCONNECT(1),
  /**
   * <code>LOGIN = 2;</code>
   */
  LOGIN(2),
  /**
   * <code>LOGOUT = 3;</code>
   */
  LOGOUT(3),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>CONNECT = 0;</code>
   */
  public static final int CONNECT_VALUE = 0;
  /**
   * <code>DISCONNECT = 1;</code>
   */
  public static final int DISCONNECT_VALUE = 1;
  /**
   * <code>LOGIN = 2;</code>
   */
  public static final int LOGIN_VALUE = 2;
  /**
   * <code>LOGOUT = 3;</code>
   */
  public static final int LOGOUT_VALUE = 3;


  /**
   * UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static LoginType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static LoginType forNumber(int value) {
    // Returns null for any number outside 0..3, and the getters turn that null into UNRECOGNIZED.
    switch (value) {
      case 0: return CONNECT;
      case 1: return DISCONNECT;
      case 2: return LOGIN;
      case 3: return LOGOUT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LoginType>
      internalGetValueMap() {
    return VALUE_MAP;
  }
  /**
   * Lets protobuf code look up constants by wire number through forNumber, returning null for
   * unknown numbers.
   */
  public static final Internal.EnumLiteMap<
      LoginType> VALUE_MAP =
      new Internal.EnumLiteMap<LoginType>() {
        @Override
        public LoginType findValueByNumber(int number) {
          return LoginType.forNumber(number);
        }
      };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Indexes the descriptor's value list by ordinal, so the declaration order of the constants
    // must match that list.
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // This enum is the first enum type declared inside the message's descriptor.
    return LoginReportCommand.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once so valueOf(EnumValueDescriptor) can index it without copying the array on each
   * call.
   */
  public static final LoginType[] VALUES = values();

  public static LoginType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // A descriptor from another enum type is rejected; an index of -1 maps to UNRECOGNIZED; any
    // other index selects the constant at that declaration position.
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

  private LoginType(int value) {
    this.value = value;
  }

}

}
