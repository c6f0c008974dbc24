/*
 * Holds a protobuf message whose single oneof, cmd, carries either a SyncFin (field 1), a MsgFin
 * (field 2) or nothing. Parsing goes through PARSER into the streaming constructor, which reads
 * tags and stores the chosen sub-message in cmd_ with its case number in cmdCase_. writeTo,
 * getSerializedSize, equals and hashCode look only at the active case plus unknown fields. The
 * nested Builder keeps the same cmdCase_/cmd_ pair and can move the active sub-message into a
 * lazily created SingleFieldBuilderV3, and buildPartial copies whichever holds the value into a
 * new FinCommand.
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

import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class FinCommand extends GeneratedMessageV3 implements FinCommandOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Empty message with cmdCase_ 0; toBuilder and mergeCommand compare against it by identity to
   * skip copying.
   */
  public static final FinCommand DEFAULT_INSTANCE = new FinCommand();

  /**
   * Each parse runs the streaming constructor below; parsePartialFrom skips the isInitialized
   * check, which for this message always ends true anyway.
   */
  public static final Parser<FinCommand> PARSER = new com.google.protobuf.AbstractParser<FinCommand>() {
    @Override
    public FinCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new FinCommand(input, extensionRegistry);
    }
  };

  public FinCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public FinCommand() {}

  /**
   * Reads tags until tag 0 or until parseUnknownFieldProto3 reports that no more fields belong to
   * this message.
   */
  public FinCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though nothing in this message reads extensions from it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // tag 0 marks the end of the input
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; if a SyncFin was
          // already read from this input, the new one is merged into it instead of replacing it.
          case 10: {
            SyncFin.Builder subBuilder = null;
            if (cmdCase_ == 1) {
              subBuilder = ((SyncFin) cmd_).toBuilder();
            }
            cmd_ = input.readMessage(SyncFin.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeSyncFin((SyncFin) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 1;
            break;
          }
          // Tag 18 is (2 << 3) | 2, field 2 length-delimited; a MsgFin read after a SyncFin
          // replaces it, since merging only happens when cmdCase_ is already 2 and the oneof keeps
          // the last case seen.
          case 18: {
            MsgFin.Builder subBuilder = null;
            if (cmdCase_ == 2) {
              subBuilder = ((MsgFin) cmd_).toBuilder();
            }
            cmd_ = input.readMessage(MsgFin.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFin((MsgFin) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 2;
            break;
          }
          // Unrecognised tags are kept in unknownFieldsBuilder so they are written back out by
          // writeTo.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception so callers such as Builder.mergeFrom
      // can still use what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so unknown fields read before an error are also attached to the unfinished
      // message.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MessageProto.placeholderDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.placeholderTable
        .ensureFieldAccessorsInitialized(FinCommand.class, FinCommand.Builder.class);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static FinCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<FinCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<FinCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public FinCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * 0 means no member, 1 means cmd_ is a SyncFin, 2 means a MsgFin; cmd_ is cast on the basis of
   * cmdCase_, so the two must always change together.
   */
  public int cmdCase_ = 0;
  public Object cmd_;
  public enum CmdCase
      implements com.google.protobuf.Internal.EnumLite {
    SYNCFIN(1),
    MSGFIN(2),
    CMD_NOT_SET(0);
    public final int value;
    private CmdCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CmdCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number other than 0, 1 or 2 yields null, which getCmdCase would then pass on to callers.
     */
    public static CmdCase forNumber(int value) {
      switch (value) {
        case 1: return SYNCFIN;
        case 2: return MSGFIN;
        case 0: return CMD_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public CmdCase
  getCmdCase() {
    return CmdCase.forNumber(
        cmdCase_);
  }

  public static final int SYNCFIN_FIELD_NUMBER = 1;
  @Override
  public boolean hasSyncFin() {
    return cmdCase_ == 1;
  }
  @Override
  public SyncFin getSyncFin() {
    // When SyncFin is not the active case, an empty SyncFin is returned instead of null, so
    // hasSyncFin is the only way to tell absence from an empty value.
    if (cmdCase_ == 1) {
       return (SyncFin) cmd_;
    }
    return SyncFin.getDefaultInstance();
  }
  @Override
  public SyncFinOrBuilder getSyncFinOrBuilder() {
    if (cmdCase_ == 1) {
       return (SyncFin) cmd_;
    }
    return SyncFin.getDefaultInstance();
  }

  public static final int MSGFIN_FIELD_NUMBER = 2;
  @Override
  public boolean hasMsgFin() {
    return cmdCase_ == 2;
  }
  @Override
  public MsgFin getMsgFin() {
    // Same rule as getSyncFin: a default MsgFin stands in when case 2 is not set.
    if (cmdCase_ == 2) {
       return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }
  @Override
  public MsgFinOrBuilder getMsgFinOrBuilder() {
    if (cmdCase_ == 2) {
       return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }

  /**
   * Cache of the check: -1 not yet computed, 0 false, 1 true; with no required fields the check
   * always settles on 1.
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
    // At most one branch runs, so only the active member is written, under the same field numbers
    // the constructor parses.
    if (cmdCase_ == 1) {
      output.writeMessage(1, (SyncFin) cmd_);
    }
    if (cmdCase_ == 2) {
      output.writeMessage(2, (MsgFin) cmd_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize of -1 means not yet computed; after the first call the stored total is returned
    // without recomputation.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (cmdCase_ == 1) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (SyncFin) cmd_);
    }
    if (cmdCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (MsgFin) cmd_);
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
    if (!(obj instanceof FinCommand)) {
      // Objects of other types are handed to the superclass comparison.
      return super.equals(obj);
    }
    FinCommand other = (FinCommand) obj;

    // Cases are compared first; only when they match is the active member compared, so two
    // messages both CMD_NOT_SET reduce to comparing unknown fields.
    boolean result = true;
    result = result && getCmdCase().equals(
        other.getCmdCase());
    if (!result) return false;
    switch (cmdCase_) {
      case 1:
        result = result && getSyncFin()
            .equals(other.getSyncFin());
        break;
      case 2:
        result = result && getMsgFin()
            .equals(other.getMsgFin());
        break;
      case 0:
      default:
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a message whose hash comes out as exactly 0 recomputes it on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor hash, the field number and the member hash with different primes, so a
    // SyncFin and a MsgFin with equal hashes still differ through the added 1 versus 2.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (cmdCase_) {
      case 1:
        hash = (37 * hash) + SYNCFIN_FIELD_NUMBER;
        hash = (53 * hash) + getSyncFin().hashCode();
        break;
      case 2:
        hash = (37 * hash) + MSGFIN_FIELD_NUMBER;
        hash = (53 * hash) + getMsgFin().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static FinCommand parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FinCommand parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FinCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FinCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FinCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FinCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Reads the whole stream as one message; parseDelimitedFrom below first reads a varint length
   * prefix, so several messages can share one stream.
   */
  public static FinCommand parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FinCommand parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static FinCommand parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static FinCommand parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FinCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FinCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FinCommand prototype) {
    // Starts from an empty builder and merges the prototype in, so the result holds the
    // prototype's active member and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The empty default instance has nothing to copy, so a fresh Builder is enough there.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCommand(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of FinCommand; the setters, mergers and clearers below keep cmdCase_ and
   * the value consistent, and build turns the state into a FinCommand.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements FinCommandOrBuilder {
    /**
     * Same meaning as in the message, except that once a field builder exists for the active case,
     * cmd_ is null and the value lives in that field builder.
     */
    public int cmdCase_ = 0;
    public Object cmd_;
    @Override
    public CmdCase
        getCmdCase() {
      return CmdCase.forNumber(
          cmdCase_);
    }

    public Builder clearCmd() {
      cmdCase_ = 0;
      cmd_ = null;
      onChanged();
      return this;
    }
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return MessageProto.placeholderDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return MessageProto.placeholderTable
          .ensureFieldAccessorsInitialized(FinCommand.class, FinCommand.Builder.class);
    }

    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets the base state such as unknown fields; the oneof pair is reset after
      // it.
      super.clear();
      cmdCase_ = 0;
      cmd_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MessageProto.placeholderDescriptor;
    }

    @Override
    public FinCommand getDefaultInstanceForType() {
      return FinCommand.getDefaultInstance();
    }

    @Override
    public FinCommand build() {
      // isInitialized always returns true here, so build never throws.
      FinCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public FinCommand buildPartial() {
      // For the active case the value comes from cmd_ or, if a field builder was created, from its
      // build; with case 0 result.cmd_ stays null.
      FinCommand result = new FinCommand(this);
      if (cmdCase_ == 1) {
        if (syncFinBuilder_ == null) {
          result.cmd_ = cmd_;
        } else {
          result.cmd_ = syncFinBuilder_.build();
        }
      }
      if (cmdCase_ == 2) {
        if (msgFinBuilder_ == null) {
          result.cmd_ = cmd_;
        } else {
          result.cmd_ = msgFinBuilder_.build();
        }
      }
      result.cmdCase_ = cmdCase_;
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
      // Other message types go through the descriptor-driven merge of the superclass.
      if (other instanceof FinCommand) {
        return mergeCommand((FinCommand) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;
    @Override
    public boolean hasSyncFin() {
      return cmdCase_ == 1;
    }
    @Override
    public SyncFin getSyncFin() {
      if (syncFinBuilder_ == null) {
        if (cmdCase_ == 1) {
          return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
      } else {
        if (cmdCase_ == 1) {
          return syncFinBuilder_.getMessage();
        }
        return SyncFin.getDefaultInstance();
      }
    }
    /**
     * The null check covers only the path without a field builder; with one, the value goes
     * straight to setMessage.
     */
    public Builder setSyncFin(SyncFin value) {
      if (syncFinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd_ = value;
        onChanged();
      } else {
        syncFinBuilder_.setMessage(value);
      }
      cmdCase_ = 1;
      return this;
    }
    /**
     * builderForValue is built right away, so later edits to it do not reach this builder.
     */
    public Builder setSyncFin(
        SyncFin.Builder builderForValue) {
      if (syncFinBuilder_ == null) {
        cmd_ = builderForValue.build();
        onChanged();
      } else {
        syncFinBuilder_.setMessage(builderForValue.build());
      }
      cmdCase_ = 1;
      return this;
    }
    /**
     * Merges into the current SyncFin only when one is active and not the shared default;
     * otherwise value replaces whatever was set, e.g. an active MsgFin (case 2) is dropped and the
     * case becomes 1.
     */
    public Builder mergeSyncFin(SyncFin value) {
      if (syncFinBuilder_ == null) {
        if (cmdCase_ == 1 &&
            cmd_ != SyncFin.getDefaultInstance()) {
          cmd_ = SyncFin.newBuilder((SyncFin) cmd_)
              .mergeSyncFin(value).buildPartial();
        } else {
          cmd_ = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 1) {
          syncFinBuilder_.mergeFrom(value);
        } else {
          syncFinBuilder_.setMessage(value);
        }
      }
      cmdCase_ = 1;
      return this;
    }
    /**
     * Clears only if SyncFin is active; when a field builder exists it is cleared whatever the
     * case.
     */
    public Builder clearSyncFin() {
      if (syncFinBuilder_ == null) {
        if (cmdCase_ == 1) {
          cmdCase_ = 0;
          cmd_ = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 1) {
          cmdCase_ = 0;
          cmd_ = null;
        }
        syncFinBuilder_.clear();
      }
      return this;
    }
    /**
     * Switches the oneof to SyncFin even if MsgFin was set, because getSyncFinFieldBuilder sets
     * cmdCase_ to 1 and seeds it with an empty SyncFin.
     */
    public SyncFin.Builder getSyncFinBuilder() {
      return (SyncFin.Builder) getSyncFinFieldBuilder().getBuilder();
    }
    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
      if ((cmdCase_ == 1) && (syncFinBuilder_ != null)) {
        return syncFinBuilder_.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 1) {
          return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        SyncFin, SyncFin.Builder, SyncFinOrBuilder>
        getSyncFinFieldBuilder() {
      // Created once; the current SyncFin, or an empty one, moves into it and cmd_ becomes null,
      // so later reads and buildPartial go through syncFinBuilder_.
      if (syncFinBuilder_ == null) {
        if (!(cmdCase_ == 1)) {
          cmd_ = SyncFin.getDefaultInstance();
        }
        syncFinBuilder_ = new SingleFieldBuilderV3<
            SyncFin, SyncFin.Builder, SyncFinOrBuilder>(
                (SyncFin) cmd_,
                getParentForChildren(),
                isClean());
        cmd_ = null;
      }
      cmdCase_ = 1;
      onChanged();
      return syncFinBuilder_;
    }

    public SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
    @Override
    public boolean hasMsgFin() {
      return cmdCase_ == 2;
    }
    @Override
    public MsgFin getMsgFin() {
      if (msgFinBuilder_ == null) {
        if (cmdCase_ == 2) {
          return (MsgFin) cmd_;
        }
        return MsgFin.getDefaultInstance();
      } else {
        if (cmdCase_ == 2) {
          return msgFinBuilder_.getMessage();
        }
        return MsgFin.getDefaultInstance();
      }
    }
    public Builder setMsgFin(MsgFin value) {
      if (msgFinBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd_ = value;
        onChanged();
      } else {
        msgFinBuilder_.setMessage(value);
      }
      cmdCase_ = 2;
      return this;
    }
    public Builder setMsgFin(
        MsgFin.Builder builderForValue) {
      if (msgFinBuilder_ == null) {
        cmd_ = builderForValue.build();
        onChanged();
      } else {
        msgFinBuilder_.setMessage(builderForValue.build());
      }
      cmdCase_ = 2;
      return this;
    }
    /**
     * Mirrors mergeSyncFin for case 2: an active non-default MsgFin is merged with value, anything
     * else is replaced and the case becomes 2.
     */
    public Builder mergeMsgFin(MsgFin value) {
      if (msgFinBuilder_ == null) {
        if (cmdCase_ == 2 &&
            cmd_ != MsgFin.getDefaultInstance()) {
          cmd_ = MsgFin.newBuilder((MsgFin) cmd_)
              .mergeFin(value).buildPartial();
        } else {
          cmd_ = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 2) {
          msgFinBuilder_.mergeFrom(value);
        } else {
          msgFinBuilder_.setMessage(value);
        }
      }
      cmdCase_ = 2;
      return this;
    }
    /**
     * Clears only if MsgFin is active; an existing field builder is cleared whatever the case.
     */
    public Builder clearMsgFin() {
      if (msgFinBuilder_ == null) {
        if (cmdCase_ == 2) {
          cmdCase_ = 0;
          cmd_ = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 2) {
          cmdCase_ = 0;
          cmd_ = null;
        }
        msgFinBuilder_.clear();
      }
      return this;
    }
    /**
     * Switches the oneof to MsgFin, dropping any SyncFin, since getMsgFinFieldBuilder sets
     * cmdCase_ to 2.
     */
    public MsgFin.Builder getMsgFinBuilder() {
      return (MsgFin.Builder) getMsgFinFieldBuilder().getBuilder();
    }
    @Override
    public MsgFinOrBuilder getMsgFinOrBuilder() {
      if ((cmdCase_ == 2) && (msgFinBuilder_ != null)) {
        return msgFinBuilder_.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 2) {
          return (MsgFin) cmd_;
        }
        return MsgFin.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        MsgFin, MsgFin.Builder, MsgFinOrBuilder>
        getMsgFinFieldBuilder() {
      // Same lazy hand-over as getSyncFinFieldBuilder: the MsgFin moves into msgFinBuilder_ and
      // cmd_ becomes null.
      if (msgFinBuilder_ == null) {
        if (!(cmdCase_ == 2)) {
          cmd_ = MsgFin.getDefaultInstance();
        }
        msgFinBuilder_ = new SingleFieldBuilderV3<
            MsgFin, MsgFin.Builder, MsgFinOrBuilder>(
                (MsgFin) cmd_,
                getParentForChildren(),
                isClean());
        cmd_ = null;
      }
      cmdCase_ = 2;
      onChanged();
      return msgFinBuilder_;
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

    /**
     * Merges the other message's active member through mergeSyncFin or mergeMsgFin, so a different
     * active case here is replaced, and appends its unknown fields.
     */
    public Builder mergeCommand(FinCommand other) {
      if (other == FinCommand.getDefaultInstance()) return this;
      switch (other.getCmdCase()) {
        case SYNCFIN: {
          mergeSyncFin(other.getSyncFin());
          break;
        }
        case MSGFIN: {
          mergeMsgFin(other.getMsgFin());
          break;
        }
        case CMD_NOT_SET: {
          break;
        }
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a full message and merges it; if parsing fails, whatever was read is merged in
      // finally before the error is rethrown, and unwrapIOException restores the stream's own
      // IOException where there is one.
      FinCommand parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (FinCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCommand(parsedMessage);
        }
      }
      return this;
    }
  }
}
