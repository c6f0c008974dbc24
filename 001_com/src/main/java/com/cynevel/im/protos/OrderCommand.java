/*
 * Holds a command message with an enum type (field 1) and a one-of slot that, when set, carries a
 * KickoutOrderCommand (field 2), and converts it to and from the protobuf wire format. Bytes enter
 * through PARSER, whose parsePartialFrom runs the stream constructor's tag loop, and every static
 * parseFrom and parseDelimitedFrom overload routes through PARSER. Messages are built by the
 * nested Builder, which keeps the one-of value either as a plain message in order_ or inside a
 * lazily created SingleFieldBuilderV3; buildPartial copies whichever holds it into a new message.
 * Output goes through writeTo and getSerializedSize, which both skip a type of 0 and emit field 2
 * only when orderCase_ is 2.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Protobuf type {@code OrderCommand} */
public final class OrderCommand extends GeneratedMessageV3 implements OrderCommandOrBuilder {

  /**
   * Parser behind every static parse overload below; parsePartialFrom hands the stream to the
   * reading constructor, so a failed read surfaces as an InvalidProtocolBufferException carrying
   * the partly filled message.
   */
  public static final com.google.protobuf.Parser<OrderCommand> PARSER = new AbstractParser<>() {
    @Override
    public OrderCommand parsePartialFrom(
        final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new OrderCommand(input, extensionRegistry);
    }
  };
  public static final int KICKOUTORDERCOMMAND_FIELD_NUMBER = 2;
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final long serialVersionUID = 0L;
  /**
   * Shared empty message with type_ 0, no one-of case and no unknown fields; toBuilder and
   * mergeCommand compare against it by identity to skip needless work.
   */
  public static final OrderCommand DEFAULT_INSTANCE = new OrderCommand();
  /**
   * Which one-of member order_ holds: 0 for none, 2 for kickoutOrderCommand. The code here only
   * assigns these two values, and every reader of order_ tests this field before casting.
   */
  public int orderCase_ = 0;
  public Object order_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Raw wire number of the type enum, kept as an int so numbers without a Type constant survive a
   * read and a rewrite unchanged.
   */
  public int type_;

  // Use OrderCommand.newBuilder() to construct.
  public OrderCommand(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public OrderCommand() {
    type_ = 0;
  }

  public OrderCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the no-argument defaults, so fields absent from the input keep type_ 0 and no
    // one-of case.
    this();
    // A null registry is rejected before any bytes are consumed; throwing null raises a
    // NullPointerException.
    if (extensionRegistry == null) {
      throw null;
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            {
              done = true;
              break;
            }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), the varint type number; a later
          // occurrence overwrites an earlier one, and numbers without a Type constant are kept as
          // they are.
          case 8:
            {
              int rawValue = input.readEnum();

              type_ = rawValue;
              break;
            }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited
          // KickoutOrderCommand.
          case 18:
            {
              KickoutOrderCommand.Builder subBuilder = null;
              // When field 2 already appeared earlier in the same input, the new occurrence is
              // merged into the earlier value rather than replacing it, following protobuf's rule
              // for singular message fields seen twice.
              if (orderCase_ == 2) {
                subBuilder = ((KickoutOrderCommand) order_).toBuilder();
              }
              order_ =
                  input.readMessage(KickoutOrderCommand.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((KickoutOrderCommand) order_);
                order_ = subBuilder.buildPartial();
              }
              orderCase_ = 2;
              break;
            }
          default:
            {
              // Any other tag is kept in unknownFields so writeTo emits it again; a false return,
              // as for an end-group tag, stops the loop.
              if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly built message lets callers such as Builder.mergeFrom keep the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so the constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message has an unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static OrderCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return MessageProto.orderCommandDescriptor;
  }

  /**
   * DEFAULT_INSTANCE.toBuilder() returns a fresh empty Builder, so each call yields an independent
   * builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(OrderCommand prototype) {
    // Copies the prototype's non-default fields into an empty builder through mergeCommand.
    return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
  }

  public static OrderCommand parseDelimitedFrom(final InputStream inputStream)
      throws java.io.IOException {
    // Reads a varint length prefix, then exactly that many bytes, so several messages can be read
    // back to back from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
  }

  public static OrderCommand parseDelimitedFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
  }

  public static OrderCommand parseFrom(final ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static OrderCommand parseFrom(
      final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static OrderCommand parseFrom(final ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static OrderCommand parseFrom(
      final ByteString data, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static OrderCommand parseFrom(final byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static OrderCommand parseFrom(
      final byte[] data, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static OrderCommand parseFrom(final InputStream inputStream)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
  }

  public static OrderCommand parseFrom(
      final InputStream inputStream, final ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
  }

  public static OrderCommand parseFrom(final CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static OrderCommand parseFrom(
      final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static com.google.protobuf.Parser<OrderCommand> parser() {
    return PARSER;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // For an argument that is not an OrderCommand, the comparison falls back to the superclass's
    // descriptor-driven equals.
    if (!(obj instanceof OrderCommand)) {
      return super.equals(obj);
    }
    final OrderCommand other = (OrderCommand) obj;

    // Compares raw numbers, so two messages holding different numbers without a Type constant are
    // unequal even though both getType calls return UNRECOGNIZED.
    if (type_ != other.type_) {
      return false;
    }
    // The case is compared before the payload because getKickoutOrderCommand returns the default
    // instance when unset, so a payload test alone would treat a set default command and an unset
    // slot as equal.
    if (!getOrderCase().equals(other.getOrderCase())) {
      return false;
    }
    switch (orderCase_) {
        // No need to unpack this if it's not set.
      case 2:
        if (!((this.getKickoutOrderCommand())
            .equals(other.getKickoutOrderCommand()))) {
          return false;
        }
        break;
      case 0:
      default:
    }
    // Unknown fields take part in equality, so messages that differ only in unrecognised fields
    // are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  @Override
  public OrderCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeCommand(this);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   */
  public KickoutOrderCommand getKickoutOrderCommand() {
    // Never returns null: with no kickout case set, the nested type's default instance is returned
    // instead.
    if (orderCase_ == 2) {
      return (KickoutOrderCommand) order_;
    }
    return KickoutOrderCommand.getDefaultInstance();
  }

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   */
  @Override
  public KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder() {
    if (orderCase_ == 2) {
      return (KickoutOrderCommand) order_;
    }
    return KickoutOrderCommand.getDefaultInstance();
  }

  @Override
  public OrderCase getOrderCase() {
    return OrderCase.forNumber(orderCase_);
  }

  @Override
  public com.google.protobuf.Parser<OrderCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; once computed, the size is cached and returned on later calls.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Proto3 leaves out a field equal to its default, and KICKOUT's number 0 is that default.
    // Example: type_ 5 costs computeEnumSize(1, 5) = 2 bytes, one for tag 8 and one for the varint
    // 5.
    if (type_ != Type.KICKOUT.getNumber()) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, type_);
    }
    // computeMessageSize counts the tag and the length prefix as well as the nested message's
    // bytes.
    if (orderCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(
              2, (KickoutOrderCommand) order_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * <code>Type type = 1;</code>
   *
   * @return The type.
   */
  @Override
  public Type getType() {
    // Maps a number with no Type constant to UNRECOGNIZED: type_ 3 gives forNumber(3) == null, so
    // UNRECOGNIZED is returned while getTypeValue still reports 3.
    @SuppressWarnings("deprecation") Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  /**
   * <code>Type type = 1;</code>
   *
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   *
   * @return Whether the kickoutOrderCommand field is set.
   */
  @Override
  public boolean hasKickoutOrderCommand() {
    return orderCase_ == 2;
  }

  @Override
  public int hashCode() {
    // 0 doubles as not yet computed, so a hash that happens to come out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each present field adds its field number and then its value, so the same value under a
    // different field contributes differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    switch (orderCase_) {
      case 2:
        hash = (37 * hash) + KICKOUTORDERCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getKickoutOrderCommand().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    // With no required fields the check can only end true; the cache just short-circuits later
    // calls.
    final byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.orderCommandTable
        .ensureFieldAccessorsInitialized(
            OrderCommand.class, Builder.class);
  }

  @Override
  public void writeTo(final CodedOutputStream output)
      throws IOException {
    // Must mirror getSerializedSize: the same skip of type 0 and the same case test, or a length
    // prefix computed from the size would disagree with the bytes written.
    if (type_ != Type.KICKOUT.getNumber()) {
      output.writeEnum(1, type_);
    }
    if (orderCase_ == 2) {
      output.writeMessage(2, (KickoutOrderCommand) order_);
    }
    // Unknown fields captured during parsing are written after the known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Protobuf enum {@code OrderCommand.OrderCase}
   */
  public enum OrderCase
      implements com.google.protobuf.Internal.EnumLite {
    KICKOUTORDERCOMMAND(2),
    ORDER_NOT_SET(0);
    public final int value;

    private OrderCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OrderCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0 or 2, and getOrderCase passes that null on to
     * callers.
     */
    public static OrderCase forNumber(int value) {
      switch (value) {
        case 2:
          return KICKOUTORDERCOMMAND;
        case 0:
          return ORDER_NOT_SET;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  };

  /** Protobuf type {@code OrderCommand} */
  public static final class Builder
      extends GeneratedMessageV3.Builder<Builder> implements OrderCommandOrBuilder {

    /**
     * Created lazily by getKickoutOrderCommandFieldBuilder; while it is null the one-of value
     * lives in order_, and once it exists order_ is null and the value lives inside it.
     */
    public SingleFieldBuilderV3<
        KickoutOrderCommand, KickoutOrderCommand.Builder,
        KickoutOrderCommandOrBuilder>
        kickoutOrderCommandBuilder_;
    public Object order_;
    public int orderCase_ = 0;
    /**
     * Raw enum number as in the message; 0 is KICKOUT and the proto3 default.
     */
    public int type_ = 0;

    // Construct using OrderCommand.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return MessageProto.orderCommandDescriptor;
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder setKickoutOrderCommand(KickoutOrderCommand.Builder builderForValue) {
      // In plain mode the builder's result is stored right away; in nested-builder mode it
      // replaces the child builder's message. Either way the case becomes 2.
      if (kickoutOrderCommandBuilder_ == null) {
        order_ = (builderForValue.build());
        onChanged();
      } else {
        kickoutOrderCommandBuilder_.setMessage(builderForValue.build());
      }
      orderCase_ = 2;
      return this;
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder setKickoutOrderCommand(KickoutOrderCommand value) {
      if (kickoutOrderCommandBuilder_ == null) {
        if (value == null) {
          // Throwing null raises a NullPointerException.
          throw null;
        }
        order_ = value;
        onChanged();
      } else {
        kickoutOrderCommandBuilder_.setMessage(value);
      }
      orderCase_ = 2;
      return this;
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    /**
     * <code>Type type = 1;</code>
     *
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(Type value) {
      if (value == null) {
        throw null;
      }

      // UNRECOGNIZED cannot be stored this way, because its getNumber throws
      // IllegalArgumentException.
      type_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * <code>Type type = 1;
     * </code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {

      // Accepts any int, including numbers with no Type constant; getType then reports
      // UNRECOGNIZED while the number is kept for writing.
      type_ = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return MessageProto.orderCommandTable
          .ensureFieldAccessorsInitialized(
              OrderCommand.class, OrderCommand.Builder.class);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * <code>Type type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation") Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return MessageProto.orderCommandDescriptor;
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public KickoutOrderCommand getKickoutOrderCommand() {
      // Reads from whichever storage is active and returns the default instance whenever the case
      // is not 2.
      if (kickoutOrderCommandBuilder_ == null) {
        if (orderCase_ == 2) {
          return (KickoutOrderCommand) order_;
        }
        return KickoutOrderCommand.getDefaultInstance();
      }
      if (orderCase_ == 2) {
        return kickoutOrderCommandBuilder_.getMessage();
      }
      return KickoutOrderCommand.getDefaultInstance();
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder() {
      // In nested-builder mode the live child builder is returned, so edits made through it show
      // up in later reads.
      if ((orderCase_ == 2) && (kickoutOrderCommandBuilder_ != null)) {
        return kickoutOrderCommandBuilder_.getMessageOrBuilder();
      }
      if (orderCase_ == 2) {
        return (KickoutOrderCommand) order_;
      }
      return KickoutOrderCommand.getDefaultInstance();
    }

    @Override
    public OrderCase getOrderCase() {
      return OrderCase.forNumber(orderCase_);
    }

    /**
     * <code>Type type = 1;
     * </code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
      return type_;
    }

    @Override
    public OrderCommand build() {
      // This message's isInitialized always returns true, so build returns the same result as
      // buildPartial.
      OrderCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OrderCommand buildPartial() {
      // The builder-taking constructor only sets up the base class; each field is copied
      // explicitly below.
      OrderCommand result = new OrderCommand(this);
      result.type_ = type_;
      // order_ is copied only for case 2, leaving result.order_ null for case 0.
      if (orderCase_ == 2) {
        if (kickoutOrderCommandBuilder_ == null) {
          result.order_ = order_;
        } else {
          // In nested-builder mode the child is built here, so the result holds a
          // KickoutOrderCommand rather than a builder.
          result.order_ = kickoutOrderCommandBuilder_.build();
        }
      }
      result.orderCase_ = orderCase_;
      onBuilt();
      return result;
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     *
     * @return Whether the kickoutOrderCommand field is set.
     */
    @Override
    public boolean hasKickoutOrderCommand() {
      return orderCase_ == 2;
    }

    @Override
    public Builder clear() {
      super.clear();
      type_ = 0;
      orderCase_ = 0;
      order_ = null;
      return this;
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder clearKickoutOrderCommand() {
      // Only a set kickout case is cleared, so with no case set plain mode changes nothing; in
      // nested-builder mode the child builder is emptied in either case.
      if (kickoutOrderCommandBuilder_ == null) {
        if (orderCase_ == 2) {
          orderCase_ = 0;
          order_ = null;
          onChanged();
        }
      } else {
        if (orderCase_ == 2) {
          orderCase_ = 0;
          order_ = null;
        }
        kickoutOrderCommandBuilder_.clear();
      }
      return this;
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    public Builder clearOrder() {
      // Drops the one-of payload whichever case is set.
      orderCase_ = 0;
      order_ = null;
      onChanged();
      return this;
    }

    /**
     * <code>Type type = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearType() {

      type_ = 0;
      onChanged();
      return this;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public OrderCommand getDefaultInstanceForType() {
      return OrderCommand.getDefaultInstance();
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public KickoutOrderCommand.Builder getKickoutOrderCommandBuilder() {
      // Fetching the child builder selects the kickout case at once, even before any of its fields
      // is set.
      return getKickoutOrderCommandFieldBuilder().getBuilder();
    }

    @Override
    public Builder mergeFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a separate message and merges it, so fields already in this builder are
      // overridden or merged rather than discarded.
      OrderCommand parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure the fields read so far are still merged by the finally block, and
        // then the error is rethrown, unwrapped to its IOException cause when it has one.
        parsedMessage = (OrderCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCommand(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public Builder mergeFrom(final Message other) {
      // Another OrderCommand takes the direct field merge; any other Message goes through the
      // superclass's descriptor-driven merge.
      if (other instanceof OrderCommand) {
        return mergeCommand((OrderCommand) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeCommand(OrderCommand other) {
      // Merging the shared empty instance is a no-op, so it returns early without calling
      // onChanged.
      if (other == OrderCommand.getDefaultInstance()) {
        return this;
      }
      // Type 0 is the proto3 default and counts as unset: merging a message with type 0 into a
      // builder holding 5 keeps 5, while a nonzero type overwrites.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      switch (other.getOrderCase()) {
        case KICKOUTORDERCOMMAND: {
          // An incoming kickout command is merged field by field into any existing one rather than
          // replacing it.
          mergeKickoutOrderCommand(other.getKickoutOrderCommand());
          break;
        }
        case ORDER_NOT_SET: {
          break;
        }
      }
      // Unknown fields are combined with the builder's own, not replaced.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder mergeKickoutOrderCommand(KickoutOrderCommand value) {
      if (kickoutOrderCommandBuilder_ == null) {
        // An existing non-default value is merged with the new one through a fresh
        // KickoutOrderCommand builder; when the case is unset or holds only the default instance,
        // the new value is stored directly, which gives the same result without the copy.
        if ((orderCase_ == 2) && (order_ != KickoutOrderCommand.getDefaultInstance())) {
          order_ = KickoutOrderCommand.newBuilder((KickoutOrderCommand) order_)
              .mergeFrom(value).buildPartial();
        } else {
          order_ = value;
        }
        onChanged();
      } else {
        // In nested-builder mode a set case merges into the child; otherwise the child is given
        // the value outright.
        if (orderCase_ == 2) {
          kickoutOrderCommandBuilder_.mergeFrom(value);
        } else {
          kickoutOrderCommandBuilder_.setMessage(value);
        }
      }
      orderCase_ = 2;
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet extraUnknownFields) {
      return super.mergeUnknownFields(extraUnknownFields);
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always complete.
      return true;
    }

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    private SingleFieldBuilderV3<
        KickoutOrderCommand, KickoutOrderCommand.Builder,
        KickoutOrderCommandOrBuilder>
        getKickoutOrderCommandFieldBuilder() {
      // Created once: the plain value in order_, or the default instance when the case is not 2,
      // seeds the child builder, and order_ is then cleared so the value has a single holder.
      if (kickoutOrderCommandBuilder_ == null) {
        if (!(orderCase_ == 2)) {
          order_ = KickoutOrderCommand.getDefaultInstance();
        }
        kickoutOrderCommandBuilder_ = new SingleFieldBuilderV3<
            KickoutOrderCommand, KickoutOrderCommand.Builder, KickoutOrderCommandOrBuilder>(
            (KickoutOrderCommand) order_, getParentForChildren(), isClean());
        order_ = null;
      }
      // Sets the case to 2 on every call, which is why getKickoutOrderCommandBuilder selects the
      // kickout case.
      orderCase_ = 2;
      onChanged();
      return kickoutOrderCommandBuilder_;
    }
  };

  /** Protobuf enum {@code OrderCommand.Type} */
  public enum Type implements com.google.protobuf.ProtocolMessageEnum {
    KICKOUT(0),
    /**
     * UNRECOGNIZED has no wire number; it only reports numbers that forNumber cannot map.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>KICKOUT = 0;</code>
     */
    public static final int KICKOUT_VALUE = 0;

    /**
     * Cached values() array, indexed by descriptor index in valueOf(EnumValueDescriptor).
     */
    public static final Type[] VALUES = values();

    public static final com.google.protobuf.Internal.EnumLiteMap<
        Type> VALUE_MAP =
        new com.google.protobuf.Internal.EnumLiteMap<>() {
          @Override
          public Type findValueByNumber(int value) {
            return Type.forNumber(value);
          }
        };

    public final int value;

    private Type(int value) {
      this.value = value;
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
      // Takes the first enum type declared in OrderCommand's descriptor.
      return OrderCommand.getDescriptor()
          .getEnumTypes()
          .get(0);
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Type>
    internalGetValueMap() {
      return VALUE_MAP;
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
     * @param desc The value descriptor of the enum to look for.
     * @return The enum associated with the given descriptor.
     * @throws IllegalArgumentException if {@code desc} is not for this type.
     */
    public static Type valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors of another enum type; an index of -1 marks an unknown value and maps
      // to UNRECOGNIZED.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    public static Type forNumber(int value) {
      // Only 0 maps to a constant; any other number gives null, which getType turns into
      // UNRECOGNIZED.
      return switch (value) {
        case 0 -> KICKOUT;
        default -> null;
      };
    }

    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }

    /**
     * @return The numeric wire value of this enum value.
     */
    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no real number, so asking for one throws instead of returning -1; this is
      // also what makes setType(UNRECOGNIZED) throw.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
  };
}
