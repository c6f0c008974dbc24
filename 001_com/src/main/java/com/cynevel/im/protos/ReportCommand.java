/*
 * Holds a message with an enum field type (field 1) and a one-of slot, report, whose only member
 * is a LoginReportCommand (field 2), and converts it to and from the protobuf wire format. Bytes
 * enter through PARSER, which runs the streaming constructor; that loop fills type_, report_ and
 * reportCase_, and keeps tags it does not know in unknownFields. writeTo and getSerializedSize
 * walk the same fields in the same order and skip type when it is zero. Builder holds mutable
 * copies of these fields, and buildPartial copies them onto a new ReportCommand. reportCase_ tells
 * which object report_ holds, so the two must be changed together.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;

import app.message.MessageProto;

import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code ReportCommand}
 */
public final class ReportCommand extends
        GeneratedMessageV3 implements
        ReportCommandOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use ReportCommand.newBuilder() to construct.
  public ReportCommand(GeneratedMessageV3.Builder<?> builder) {
    // Only the superclass state comes from the builder here; buildPartial assigns type_, report_
    // and reportCase_ directly on the new object afterwards.
    super(builder);
  }
  public ReportCommand() {
    // Zero is LOGIN_REPORT, the default that writeTo leaves off the wire, so a fresh message has
    // nothing to write for field 1.
    type_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public ReportCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() resets type_ to zero first, so when field 1 is absent from the input the message
    // keeps the default.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 18 is field 2
        // as a length-delimited message; readTag returns 0 at the end of input, which ends the
        // loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is kept even when Type has no constant for it, so unknown enum values
            // survive a parse and re-serialize, and getType reports them as UNRECOGNIZED.
            type_ = rawValue;
            break;
          }
          case 18: {
            com.cynevel.im.protos.LoginReportCommand.Builder subBuilder = null;
            // If field 2 already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value instead of replacing it.
            if (reportCase_ == 2) {
              subBuilder = ((com.cynevel.im.protos.LoginReportCommand) report_).toBuilder();
            }
            report_ =
              input.readMessage(com.cynevel.im.protos.LoginReportCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeCommand((com.cynevel.im.protos.LoginReportCommand) report_);
              report_ = subBuilder.buildPartial();
            }
            // The case is set only after the read succeeds, so report_ and reportCase_ change
            // together.
            reportCase_ = 2;
            break;
          }
          default: {
            // Any other tag is copied into unknownFields; a false return from the handler ends the
            // loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides along with the exception so a caller can see what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so every failure leaves this constructor as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unknown fields gathered so far are always frozen
      // onto the message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // Type.getDescriptor takes enum index 0 from this descriptor, so its first enum type has to be
    // Type.
    return MessageProto.loginReportDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the reflection table to this class and its Builder before the superclass uses it for
    // reflective field access.
    return MessageProto.loginReportTable
        .ensureFieldAccessorsInitialized(
            com.cynevel.im.protos.ReportCommand.class, com.cynevel.im.protos.ReportCommand.Builder.class);
  }

  /**
   * Number of the one-of member held in report_: 2 for LoginReportCommand, 0 when nothing is set.
   * Every reader casts report_ only after checking for 2.
   */
  public int reportCase_ = 0;
  /**
   * Holds a LoginReportCommand when reportCase_ is 2; in any other case its content is not read.
   */
  public Object report_;
  /**
   * Maps the numbers stored in reportCase_ to named constants for callers and for switch
   * statements such as the one in mergeReport.
   */
  public enum ReportCase
      implements com.google.protobuf.Internal.EnumLite {
    LOGINREPORTCOMMAND(2),
    REPORT_NOT_SET(0);
    public final int value;
    private ReportCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ReportCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number other than 0 or 2 gives null, so getReportCase returns null if reportCase_ holds
     * anything else.
     */
    public static ReportCase forNumber(int value) {
      switch (value) {
        case 2: return LOGINREPORTCOMMAND;
        case 0: return REPORT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ReportCase
  getReportCase() {
    return ReportCase.forNumber(
        reportCase_);
  }

  /**
   * Protobuf enum {@code ReportCommand.Type}
   */
  public enum Type
          implements ProtocolMessageEnum {
    /**
     * <code>LOGIN_REPORT = 0;</code>
     */
    LOGIN_REPORT(0),
    /**
     * UNRECOGNIZED stands for any wire number without a constant of its own; -1 is a marker, not a
     * number that can be sent, which is why getNumber refuses it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>LOGIN_REPORT = 0;</code>
     */
    public static final int LOGIN_REPORT_VALUE = 0;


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
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 0 maps to a constant; getType turns the null returned for every other number into
     * UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return LOGIN_REPORT;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Type>
    internalGetValueMap() {
      return VALUE_MAP;
    }
    /**
     * Lets the protobuf runtime look up constants by wire number; it forwards to forNumber, so
     * unknown numbers give null.
     */
    public static final Internal.EnumLiteMap<
            Type> VALUE_MAP =
            new Internal.EnumLiteMap<
                    Type>() {
              @Override
              public Type findValueByNumber(int number) {
                return Type.forNumber(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      // Looks values up by ordinal, so the order of the constants must match the value order in
      // the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      return com.cynevel.im.protos.ReportCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), indexed by a descriptor's value index in valueOf.
     */
    public static final Type[] VALUES = values();

    public static Type valueOf(
            Descriptors.EnumValueDescriptor desc) {
      // A value descriptor from a different enum is rejected; index -1 marks an unknown value and
      // gives UNRECOGNIZED.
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

    private Type(int value) {
      this.value = value;
    }
  }


  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Raw wire number of field 1; it may hold numbers that Type does not name.
   */
  public int type_;
  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The type.
   */
  @Override public com.cynevel.im.protos.ReportCommand.Type getType() {
    // valueOf(int) forwards to forNumber; for example type_ = 5 gives null, returned as
    // UNRECOGNIZED, while getTypeValue still returns 5.
    @SuppressWarnings("deprecation")
    Type result = com.cynevel.im.protos.ReportCommand.Type.valueOf(type_);
    return result == null ? com.cynevel.im.protos.ReportCommand.Type.UNRECOGNIZED : result;
  }

  public static final int LOGINREPORTCOMMAND_FIELD_NUMBER = 2;
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return Whether the loginReportCommand field is set.
   */
  @Override
  public boolean hasLoginReportCommand() {
    return reportCase_ == 2;
  }
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return The loginReportCommand.
   */
  @Override
  public com.cynevel.im.protos.LoginReportCommand getLoginReportCommand() {
    // Never returns null: with the one-of empty it returns the shared default LoginReportCommand,
    // so use hasLoginReportCommand to tell unset from set-to-default.
    if (reportCase_ == 2) {
      return (com.cynevel.im.protos.LoginReportCommand) report_;
    }
    return com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
  }
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   */
  @Override
  public com.cynevel.im.protos.LoginReportCommandOrBuilder getLoginReportCommandOrBuilder() {
    if (reportCase_ == 2) {
      return (com.cynevel.im.protos.LoginReportCommand) report_;
    }
    return com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
  }

  /**
   * -1 means not yet checked, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call stores 1 and every call returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws java.io.IOException {
    // A type of zero is not written; a message with type LOGIN_REPORT and no report serializes to
    // its unknown fields only, which is zero bytes when there are none.
    if (type_ != com.cynevel.im.protos.ReportCommand.Type.LOGIN_REPORT.getNumber()) {
      output.writeEnum(1, type_);
    }
    // Field 2 is written whenever the case is 2, even if the value equals the default instance, so
    // presence survives a round trip.
    if (reportCase_ == 2) {
      output.writeMessage(2, (com.cynevel.im.protos.LoginReportCommand) report_);
    }
    // Unknown fields are written last, after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize of -1 means not yet computed; once stored the value is reused on every later
    // call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Must add exactly what writeTo writes; for example type_ = 3 adds one tag byte (8) and one
    // varint byte, 2 bytes in all.
    if (type_ != com.cynevel.im.protos.ReportCommand.Type.LOGIN_REPORT.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(1, type_);
    }
    if (reportCase_ == 2) {
      size += CodedOutputStream
              .computeMessageSize(2, (com.cynevel.im.protos.LoginReportCommand) report_);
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
    if (!(obj instanceof com.cynevel.im.protos.ReportCommand)) {
      // Objects of another class go to the superclass comparison.
      return super.equals(obj);
    }
    com.cynevel.im.protos.ReportCommand other = (com.cynevel.im.protos.ReportCommand) obj;

    if (type_ != other.type_) return false;
    // Cases are compared first because getLoginReportCommand returns the default instance for an
    // unset report, which would otherwise equal a report set to the default.
    if (!getReportCase().equals(other.getReportCase())) return false;
    switch (reportCase_) {
      case 2:
        if (!getLoginReportCommand()
            .equals(other.getLoginReportCommand())) return false;
        break;
      case 0:
      default:
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that really comes out as zero is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field adds its field number and its value with its own multiplier, so equal
    // messages give equal hashes, matching equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    switch (reportCase_) {
      case 2:
        hash = (37 * hash) + LOGINREPORTCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getLoginReportCommand().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.cynevel.im.protos.ReportCommand parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    // Every parseFrom overload hands its input to PARSER, which builds the message through the
    // streaming constructor; the stream forms declare IOException so stream errors reach the
    // caller directly.
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.cynevel.im.protos.ReportCommand parseDelimitedFrom(InputStream input)
          throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes, so several messages can
    // follow one another in one stream.
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.cynevel.im.protos.ReportCommand parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static com.cynevel.im.protos.ReportCommand parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A builder from the default instance starts with type zero and the one-of empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.cynevel.im.protos.ReportCommand prototype) {
    // Copies only the fields set in prototype, through mergeReport.
    return DEFAULT_INSTANCE.toBuilder().mergeReport(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is returned; any other message
    // is merged into a new Builder.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeReport(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code ReportCommand}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      com.cynevel.im.protos.ReportCommandOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return MessageProto.loginReportDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return MessageProto.loginReportTable
          .ensureFieldAccessorsInitialized(
              com.cynevel.im.protos.ReportCommand.class, com.cynevel.im.protos.ReportCommand.Builder.class);
    }

    // Construct using com.cynevel.im.protos.ReportCommand.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
            BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Returns type_ to zero and empties the one-of.
      type_ = 0;

      reportCase_ = 0;
      report_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return MessageProto.loginReportDescriptor;
    }

    @Override
    public com.cynevel.im.protos.ReportCommand getDefaultInstanceForType() {
      return com.cynevel.im.protos.ReportCommand.getDefaultInstance();
    }

    @Override
    public com.cynevel.im.protos.ReportCommand build() {
      // ReportCommand.isInitialized always returns true, so this check never throws and build
      // gives the same result as buildPartial.
      com.cynevel.im.protos.ReportCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.cynevel.im.protos.ReportCommand buildPartial() {
      com.cynevel.im.protos.ReportCommand result = new com.cynevel.im.protos.ReportCommand(this);
      result.type_ = type_;
      if (reportCase_ == 2) {
        // When a nested field builder exists, this builder's report_ is null and the value lives
        // in loginReportCommandBuilder_, so it is built from there.
        if (loginReportCommandBuilder_ == null) {
          result.report_ = report_;
        } else {
          result.report_ = loginReportCommandBuilder_.build();
        }
      }
      // The case is copied even when it is 0, leaving result.report_ null.
      result.reportCase_ = reportCase_;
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
      // A ReportCommand takes the typed path in mergeReport; any other message goes through the
      // superclass's reflective merge.
      if (other instanceof com.cynevel.im.protos.ReportCommand) {
        return mergeReport((com.cynevel.im.protos.ReportCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeReport(com.cynevel.im.protos.ReportCommand other) {
      // Merging the default instance changes nothing, so it returns before onChanged is called.
      if (other == com.cynevel.im.protos.ReportCommand.getDefaultInstance()) return this;
      // Only a non-zero type overwrites; merging a message whose type is LOGIN_REPORT keeps this
      // builder's current value, since zero cannot be told apart from unset.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      // A set report is merged into this builder's report rather than replacing it; an unset one
      // leaves the one-of as it is.
      switch (other.getReportCase()) {
        case LOGINREPORTCOMMAND: {
          mergeLoginReportCommand(other.getLoginReportCommand());
          break;
        }
        case REPORT_NOT_SET: {
          break;
        }
      }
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
      // If parsing fails part way, the fields read so far are still merged in the finally block
      // before the error goes on, so the builder can be left partly updated.
      com.cynevel.im.protos.ReportCommand parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.cynevel.im.protos.ReportCommand) e.getUnfinishedMessage();
        // The wrapper is removed so a plain I/O failure reaches the caller as its original
        // IOException.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeReport(parsedMessage);
        }
      }
      return this;
    }
    /**
     * While loginReportCommandBuilder_ exists, report_ stays null and the nested value lives in
     * that builder; otherwise report_ holds the message itself.
     */
    public int reportCase_ = 0;
    public Object report_;
    public ReportCase
        getReportCase() {
      return ReportCase.forNumber(
          reportCase_);
    }

    public Builder clearReport() {
      // Only resets the case and report_; loginReportCommandBuilder_ is left as it is.
      reportCase_ = 0;
      report_ = null;
      onChanged();
      return this;
    }


    public int type_ = 0;
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      
      // Any int is accepted without a check; for example 7 is stored and written to the wire, and
      // getType then returns UNRECOGNIZED.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return The type.
     */
    @Override
    public com.cynevel.im.protos.ReportCommand.Type getType() {
      @SuppressWarnings("deprecation")
      Type result = com.cynevel.im.protos.ReportCommand.Type.valueOf(type_);
      return result == null ? com.cynevel.im.protos.ReportCommand.Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.cynevel.im.protos.ReportCommand.Type value) {
      // Null is rejected before anything changes.
      if (value == null) {
        throw new NullPointerException();
      }
      
      // getNumber throws for UNRECOGNIZED, so that constant cannot be set here; setTypeValue
      // stores raw numbers.
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Created on demand by getLoginReportCommandFieldBuilder; once present it owns the nested
     * value and report_ stays null.
     */
    public SingleFieldBuilderV3<
            com.cynevel.im.protos.LoginReportCommand, com.cynevel.im.protos.LoginReportCommand.Builder, com.cynevel.im.protos.LoginReportCommandOrBuilder> loginReportCommandBuilder_;
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     * @return Whether the loginReportCommand field is set.
     */
    @Override
    public boolean hasLoginReportCommand() {
      return reportCase_ == 2;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     * @return The loginReportCommand.
     */
    @Override
    public com.cynevel.im.protos.LoginReportCommand getLoginReportCommand() {
      // Reads from whichever storage is active: report_ without a field builder, the field builder
      // otherwise; both fall back to the default instance when the case is not 2.
      if (loginReportCommandBuilder_ == null) {
        if (reportCase_ == 2) {
          return (com.cynevel.im.protos.LoginReportCommand) report_;
        }
        return com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
      } else {
        if (reportCase_ == 2) {
          return loginReportCommandBuilder_.getMessage();
        }
        return com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder setLoginReportCommand(com.cynevel.im.protos.LoginReportCommand value) {
      // Without a field builder the value is stored directly and null is refused here; with one,
      // the field builder takes it. Either way the case becomes 2, replacing whatever the one-of
      // held.
      if (loginReportCommandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        report_ = value;
        onChanged();
      } else {
        loginReportCommandBuilder_.setMessage(value);
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder setLoginReportCommand(
        com.cynevel.im.protos.LoginReportCommand.Builder builderForValue) {
      if (loginReportCommandBuilder_ == null) {
        // The given builder is built at once, so later edits to builderForValue do not reach this
        // message.
        report_ = builderForValue.build();
        onChanged();
      } else {
        loginReportCommandBuilder_.setMessage(builderForValue.build());
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder mergeLoginReportCommand(com.cynevel.im.protos.LoginReportCommand value) {
      if (loginReportCommandBuilder_ == null) {
        // Merges only into a LoginReportCommand already held that is not the default instance by
        // identity; otherwise value is stored as is, so on an empty builder a merge acts like a
        // set.
        if (reportCase_ == 2 &&
            report_ != com.cynevel.im.protos.LoginReportCommand.getDefaultInstance()) {
          report_ = com.cynevel.im.protos.LoginReportCommand.newBuilder((com.cynevel.im.protos.LoginReportCommand) report_)
              .mergeCommand(value).buildPartial();
        } else {
          report_ = value;
        }
        onChanged();
      } else {
        // With a field builder, an existing value is merged and an empty one-of is simply set to
        // value.
        if (reportCase_ == 2) {
          loginReportCommandBuilder_.mergeFrom(value);
        } else {
          loginReportCommandBuilder_.setMessage(value);
        }
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder clearLoginReportCommand() {
      if (loginReportCommandBuilder_ == null) {
        // Nothing changes when the one-of is not holding field 2.
        if (reportCase_ == 2) {
          reportCase_ = 0;
          report_ = null;
          onChanged();
        }
      } else {
        if (reportCase_ == 2) {
          reportCase_ = 0;
          report_ = null;
        }
        // In field-builder mode the nested builder is emptied as well, so a later
        // getLoginReportCommandBuilder starts from a clear value.
        loginReportCommandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public com.cynevel.im.protos.LoginReportCommand.Builder getLoginReportCommandBuilder() {
      // Switches to field-builder mode and selects case 2 even when nothing was set, so calling it
      // makes hasLoginReportCommand return true.
      return getLoginReportCommandFieldBuilder().getBuilder();
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    @Override
    public com.cynevel.im.protos.LoginReportCommandOrBuilder getLoginReportCommandOrBuilder() {
      // Prefers the live nested builder, so callers see edits made through
      // getLoginReportCommandBuilder before build.
      if ((reportCase_ == 2) && (loginReportCommandBuilder_ != null)) {
        return loginReportCommandBuilder_.getMessageOrBuilder();
      } else {
        if (reportCase_ == 2) {
          return (com.cynevel.im.protos.LoginReportCommand) report_;
        }
        return com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    private SingleFieldBuilderV3<
            com.cynevel.im.protos.LoginReportCommand, com.cynevel.im.protos.LoginReportCommand.Builder, com.cynevel.im.protos.LoginReportCommandOrBuilder>
    getLoginReportCommandFieldBuilder() {
      // On first use, moves the current value, or the default instance when case 2 was not set,
      // into a new field builder and nulls report_; later reads go through the field builder.
      if (loginReportCommandBuilder_ == null) {
        if (!(reportCase_ == 2)) {
          report_ = com.cynevel.im.protos.LoginReportCommand.getDefaultInstance();
        }
        loginReportCommandBuilder_ = new SingleFieldBuilderV3<
                com.cynevel.im.protos.LoginReportCommand, com.cynevel.im.protos.LoginReportCommand.Builder, com.cynevel.im.protos.LoginReportCommandOrBuilder>(
            (com.cynevel.im.protos.LoginReportCommand) report_,
            this.getParentForChildren(),
            isClean());
        report_ = null;
      }
      // Selecting case 2 here is what makes asking for the nested builder set the field.
      reportCase_ = 2;
      onChanged();;
      return loginReportCommandBuilder_;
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
   * Shared empty message with type zero and no report; newBuilder, toBuilder and mergeReport
   * compare against it by identity.
   */
  public static final com.cynevel.im.protos.ReportCommand DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.cynevel.im.protos.ReportCommand();
  }

  public static com.cynevel.im.protos.ReportCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse entry point ends here; parsePartialFrom skips the initialization check, which this
   * message would pass in any case.
   */
  public static final Parser<ReportCommand>
      PARSER = new com.google.protobuf.AbstractParser<ReportCommand>() {

    @Override
    public ReportCommand
    parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call builds a new message from the stream through the parsing constructor.
      return new ReportCommand(input, extensionRegistry);
    }
  };

  public static Parser<ReportCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<ReportCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public com.cynevel.im.protos.ReportCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
