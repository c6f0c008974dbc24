/*
 * Defines a protobuf message with a string request id (field 1) and a repeated list of
 * CommandMessage entries (field 2), along with its Builder. Bytes are decoded by the stream
 * constructor that PARSER wraps, and encoded by writeTo, whose byte count getSerializedSize
 * memoizes. The request id is held as either a String or a UTF-8 ByteString and converted lazily
 * in both directions, caching whichever form was last asked for. Builder keeps the list in one of
 * two modes: a plain list guarded by a mutable bit (copy-on-write), or a RepeatedFieldBuilderV3
 * once a nested builder is requested. buildPartial freezes the list so later builder edits do not
 * reach a built message.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

/**
 * Read accessors come from RoamCommandOrBuilder, which Builder also implements, so code that only
 * reads can accept either a finished message or a builder in progress.
 */
public final  class RoamCommand extends
        GeneratedMessageV3 implements
        RoamCommandOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use RoamCommand.newBuilder() to construct.
    public RoamCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Empty state: an empty id and the shared immutable empty list. DEFAULT_INSTANCE uses it, and
     * the stream constructor starts from it.
     */
    public RoamCommand() {
        requestId_ = "";
        commandMessage_ = java.util.Collections.emptyList();
    }

    /**
     * These are the tags the stream constructor did not recognise; writeTo emits them again so
     * they survive a parse and write round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads fields until tag 0 (end of input) or until the unknown-field handler says to stop. A
     * tag is (field number << 3) | wire type, so 10 is field 1 length-delimited and 18 is field 2
     * length-delimited. A repeated field 1 keeps only its last value, and each field 2 occurrence
     * appends one element.
     */
    public RoamCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x2 marks that commandMessage_ has been replaced by a fresh ArrayList during this
        // parse. Without that step, the first add would go to the immutable empty list set by
        // this().
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
        boolean done = false;
        while (!done) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // Unrecognised fields are stored in unknownFields; a false return ends the
                    // loop just as tag 0 does.
                    if (!parseUnknownFieldProto3(
                            input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                    // UTF-8, so a value stored here is already a decoded String.
                    java.lang.String s = input.readStringRequireUtf8();

                    requestId_ = s;
                    break;
                }
                case 18: {
                    if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                        commandMessage_ = new java.util.ArrayList<com.cynevel.im.protos.CommandMessage>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    commandMessage_.add(
                            input.readMessage(com.cynevel.im.protos.CommandMessage.parser(), extensionRegistry));
                    break;
                }
            }
        }
    } catch (InvalidProtocolBufferException e) {
        // The partly filled object is attached to the exception, so
        // Builder.mergeFrom(CodedInputStream, ...) can keep what was read before the error.
        throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
        // Other I/O failures are wrapped, so this constructor only ever throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
    } finally {
        // This runs even on failure, so the unfinished message handed out above also has an
        // unmodifiable list and built unknown fields. Only a list created during this parse needs
        // wrapping; otherwise it is still the immutable empty list.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            commandMessage_ = java.util.Collections.unmodifiableList(commandMessage_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }
}
/**
 * Returns the descriptor held in MessageProto.commandMessageDescriptor. Builder.getDescriptor and
 * getDescriptorForType return the same object, and descriptor-based reflection reads the field
 * layout from it.
 */
public static final Descriptors.Descriptor
        getDescriptor() {
    return MessageProto.commandMessageDescriptor;
}

/**
 * Binds the reflection table from MessageProto to this class and Builder;
 * ensureFieldAccessorsInitialized does the reflective lookup on first use.
 */
@Override
public GeneratedMessageV3.FieldAccessorTable
internalGetFieldAccessorTable() {
    return MessageProto.commandMessageTable
            .ensureFieldAccessorsInitialized(
                    RoamCommand.class, Builder.class);
}

public int bitField0_;
public static final int REQUESTID_FIELD_NUMBER = 1;
/**
 * Holds either a String or a UTF-8 ByteString. It is volatile so the form the getters below swap
 * in is published to other threads. Both forms stand for the same text, so swapping them changes
 * neither equals nor the encoded bytes.
 */
public volatile java.lang.Object requestId_;
@Override
public java.lang.String getRequestId() {
    java.lang.Object ref = requestId_;
    if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
    } else {
        ByteString bs =
                (ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        requestId_ = s;
        return s;
    }
}
@Override
public ByteString
getRequestIdBytes() {
    java.lang.Object ref = requestId_;
    if (ref instanceof java.lang.String) {
        ByteString bytes =
                ByteString.copyFromUtf8(
                        (java.lang.String) ref);
        requestId_ = bytes;
        return bytes;
    } else {
        return (ByteString) ref;
    }
}

public static final int COMMANDMESSAGE_FIELD_NUMBER = 2;
/**
 * Holds the immutable empty list, an unmodifiable list from parsing, or the list handed over by
 * Builder.buildPartial. The getters below return it directly.
 */
public java.util.List<com.cynevel.im.protos.CommandMessage> commandMessage_;
@Override
public java.util.List<com.cynevel.im.protos.CommandMessage> getCommandMessageList() {
    return commandMessage_;
}
@Override
public java.util.List<? extends com.cynevel.im.protos.CommandMessageOrBuilder>
getCommandMessageOrBuilderList() {
    return commandMessage_;
}
@Override
public int getCommandMessageCount() {
    return commandMessage_.size();
}
@Override
public com.cynevel.im.protos.CommandMessage getCommandMessage(int index) {
    return commandMessage_.get(index);
}
@Override
public com.cynevel.im.protos.CommandMessageOrBuilder getCommandMessageOrBuilder(
        int index) {
    return commandMessage_.get(index);
}

/**
 * -1 means not yet checked, 1 means true and 0 means false. With no required fields to test, the
 * first call stores 1 and returns true.
 */
public byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
        return true;
    }
    if (isInitialized == 0) {
        return false;
    }

    memoizedIsInitialized = 1;
    return true;
}

/**
 * Field 1 is skipped when empty, following proto3 defaults, so an empty id costs no bytes.
 * writeString accepts either held form, String or ByteString. Fields go out in field-number order,
 * followed by the unknown fields kept from parsing.
 */
@Override
public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
    if (!getRequestIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, requestId_);
    }
    // Each element becomes its own tag-18 length-delimited record, which the stream constructor
    // reads back as one append each.
    for (int i = 0; i < commandMessage_.size(); i++) {
        output.writeMessage(2, commandMessage_.get(i));
    }
    unknownFields.writeTo(output);
}

/**
 * memoizedSize is -1 until it is computed. The result must match what writeTo emits, so it uses
 * the same emptiness check. Example: id "ab" with an empty list gives computeStringSize(1, ...) =
 * 1 tag byte + 1 length byte + 2 data bytes = 4.
 */
@Override
public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
        return size;
    }

    size = 0;
    if (!getRequestIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, requestId_);
    }
    for (int i = 0; i < commandMessage_.size(); i++) {
        size += CodedOutputStream
                .computeMessageSize(2, commandMessage_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
}

/**
 * Compares the decoded id, the list contents in order, and the unknown fields. An object of any
 * other type is left to the superclass comparison.
 */
@Override
public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
        return true;
    }
    if (!(obj instanceof RoamCommand)) {
        return super.equals(obj);
    }
    RoamCommand other = (RoamCommand) obj;

    boolean result = true;
    result = result && getRequestId()
            .equals(other.getRequestId());
    result = result && getCommandMessageList()
            .equals(other.getCommandMessageList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
}

/**
 * 0 marks an uncomputed hash, so a hash that happens to come out as 0 is recomputed on every call.
 * The id term is always mixed in, but the list terms only when the list is non-empty, so equal
 * messages still hash alike.
 */
@Override
public int hashCode() {
    if (memoizedHashCode != 0) {
        return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + REQUESTID_FIELD_NUMBER;
    hash = (53 * hash) + getRequestId().hashCode();
    if (getCommandMessageCount() > 0) {
        hash = (37 * hash) + COMMANDMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getCommandMessageList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
}

/**
 * Each parseFrom overload delegates to PARSER, whose parseFrom variants also reject an
 * uninitialized result. The InputStream and CodedInputStream forms report the underlying
 * IOException rather than a wrapper.
 */
public static RoamCommand parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
}
public static RoamCommand parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
}
public static RoamCommand parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
}
public static RoamCommand parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
}
public static RoamCommand parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
}
public static RoamCommand parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
}
public static RoamCommand parseFrom(java.io.InputStream input)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
}
public static RoamCommand parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
}
/**
 * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
 * one after another from one stream.
 */
public static RoamCommand parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
}
public static RoamCommand parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
}
public static RoamCommand parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
}
public static RoamCommand parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
}

public Builder newBuilderForType() { return newBuilder(); }
/**
 * Starts from the default instance, which toBuilder turns into an empty Builder without merging
 * anything.
 */
public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
}
/**
 * Copies prototype's non-empty fields into a fresh builder through mergeFrom(RoamCommand).
 */
public static Builder newBuilder(RoamCommand prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
}
/**
 * The default instance has nothing to copy, so it gets a bare Builder. Any other message is merged
 * in and shares its immutable list until the builder edits it.
 */
@Override
public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
}

/**
 * Used when this message is nested inside another builder, so changes made here notify that parent
 * through BuilderParent.
 */
@Override
public Builder newBuilderForType(
        BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
}
/**
 * Shared empty message with an empty id and no list entries; mergeFrom(RoamCommand) recognises it
 * by identity and does nothing.
 */
public static final RoamCommand DEFAULT_INSTANCE = new RoamCommand();
public static RoamCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
}

/**
 * parsePartialFrom builds through the stream constructor without an initialization check;
 * AbstractParser's parseFrom variants add that check on top.
 */
public static final Parser<RoamCommand>
        PARSER = new AbstractParser<RoamCommand>() {
    @Override
    public RoamCommand parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new RoamCommand(input, extensionRegistry);
    }
};

public static Parser<RoamCommand> parser() {
    return PARSER;
}

@Override
public Parser<RoamCommand> getParserForType() {
    return PARSER;
}

@Override
public RoamCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
}

/**
 * Mutable counterpart that assembles a RoamCommand. build() checks initialization; buildPartial()
 * skips the check.
 */
public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        RoamCommandOrBuilder {
    public static final Descriptors.Descriptor
            getDescriptor() {
        return MessageProto.commandMessageDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageProto.commandMessageTable
                .ensureFieldAccessorsInitialized(
                        RoamCommand.class, Builder.class);
    }

    // Construct using RoamCommand.newBuilder()
    public Builder() {
        maybeForceBuilderInitialization();
    }

    public Builder(
            BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    /**
     * When the library-wide alwaysUseFieldBuilders flag is set, the list starts in field-builder
     * mode right away.
     */
    private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
            getCommandMessageFieldBuilder();
        }
    }
    /**
     * Resets both fields. In field-builder mode the nested builder is emptied rather than dropped,
     * so the builder stays in that mode.
     */
    @Override
    public Builder clear() {
        super.clear();
        requestId_ = "";

        if (commandMessageBuilder_ == null) {
            commandMessage_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
        } else {
            commandMessageBuilder_.clear();
        }
        return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return MessageProto.commandMessageDescriptor;
    }

    @Override
    public RoamCommand getDefaultInstanceForType() {
        return RoamCommand.getDefaultInstance();
    }

    @Override
    public RoamCommand build() {
        RoamCommand result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * In list mode the mutable list is wrapped as unmodifiable and bit 0x2 is cleared. The message
     * and builder then share one read-only list, and the next builder edit copies it first. In
     * field-builder mode the nested builder produces the list.
     */
    @Override
    public RoamCommand buildPartial() {
        RoamCommand result = new RoamCommand(this);
        // These fields need no presence bits, so the message's bitField0_ is set to 0.
        int to_bitField0_ = 0;
        result.requestId_ = requestId_;
        if (commandMessageBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                commandMessage_ = java.util.Collections.unmodifiableList(commandMessage_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.commandMessage_ = commandMessage_;
        } else {
            result.commandMessage_ = commandMessageBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Marks the builder as built, for the parent-notification logic that onChanged uses.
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
     * Messages of the same type take the field-by-field path below; others go through
     * descriptor-based merging in the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
        if (other instanceof RoamCommand) {
            return mergeFrom((RoamCommand)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Follows proto3 merge rules: a non-empty id replaces ours and an empty one leaves it alone,
     * while list entries are appended after our own.
     */
    public Builder mergeFrom(RoamCommand other) {
        if (other == RoamCommand.getDefaultInstance()) return this;
        if (!other.getRequestId().isEmpty()) {
            requestId_ = other.requestId_;
            onChanged();
        }
        if (commandMessageBuilder_ == null) {
            if (!other.commandMessage_.isEmpty()) {
                // If our list is empty, other's immutable list is adopted without copying, and the
                // mutable bit is cleared so a later edit copies it first. For example, merging
                // [a,b] into [] shares other's list, while merging [a,b] into [c] copies it and
                // yields [c,a,b].
                if (commandMessage_.isEmpty()) {
                    commandMessage_ = other.commandMessage_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureCommandMessageIsMutable();
                    commandMessage_.addAll(other.commandMessage_);
                }
                onChanged();
            }
        } else {
            if (!other.commandMessage_.isEmpty()) {
                // An empty nested builder is discarded in favour of other's list, returning to
                // list mode unless the always-use flag forces a new nested builder over that list.
                if (commandMessageBuilder_.isEmpty()) {
                    commandMessageBuilder_.dispose();
                    commandMessageBuilder_ = null;
                    commandMessage_ = other.commandMessage_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    commandMessageBuilder_ = 
                            com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                    getCommandMessageFieldBuilder() : null;
                } else {
                    commandMessageBuilder_.addAllMessages(other.commandMessage_);
                }
            }
        }
        // other's unknown fields are merged too, and onChanged runs even if nothing above changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses through PARSER and merges the result. On a parse error the finally block still merges
     * the partly read message before the underlying exception is rethrown, so fields read before
     * the failure stay in the builder.
     */
    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        RoamCommand parsedMessage = null;
        try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RoamCommand) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Bit 0x2 set means commandMessage_ is an ArrayList owned only by this builder and may be
     * changed in place. When it is clear, the list may be shared with a built or merged message
     * and must be copied first.
     */
    public int bitField0_;

    /**
     * Uses the same String/ByteString dual form as the message's field, and buildPartial passes it
     * to the message as is.
     */
    public java.lang.Object requestId_ = "";
    /**
     * <code>string requestId = 1;</code>
     * @return The requestId.
     */
    public java.lang.String getRequestId() {
        java.lang.Object ref = requestId_;
        if (!(ref instanceof java.lang.String)) {
            ByteString bs =
                    (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            requestId_ = s;
            return s;
        } else {
            return (java.lang.String) ref;
        }
    }
    /**
     * <code>string requestId = 1;</code>
     * @return The bytes for requestId.
     */
    public ByteString
        getRequestIdBytes() {
        java.lang.Object ref = requestId_;
        if (ref instanceof String) {
            ByteString bytes =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            requestId_ = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }
    /**
     * <code>string requestId = 1;</code>
     * @param value The requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestId(
            java.lang.String value) {
        // Null is rejected. An empty string counts as unset, and writeTo leaves it out.
        if (value == null) {
            throw new NullPointerException();
        }

        requestId_ = value;
        onChanged();
        return this;
    }
    /**
     * <code>string requestId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {

        // Resets the id to the default instance's value, the empty string.
        requestId_ = getDefaultInstance().getRequestId();
        onChanged();
        return this;
    }
    /**
     * <code>string requestId = 1;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before they
        // are stored, so getRequestId can decode them later.
        AbstractMessageLite.checkByteStringIsUtf8(value);

        requestId_ = value;
        onChanged();
        return this;
    }

    public java.util.List<com.cynevel.im.protos.CommandMessage> commandMessage_ = 
            java.util.Collections.emptyList();
    /**
     * The copy-on-write step: the first edit after the list became shared copies it into a new
     * ArrayList and sets bit 0x2, so later edits work in place. Each list-mode mutator below calls
     * this before changing the list.
     */
    private void ensureCommandMessageIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            commandMessage_ = new java.util.ArrayList<com.cynevel.im.protos.CommandMessage>(commandMessage_);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * This stays null in list mode. Once getCommandMessageFieldBuilder creates it, it owns the
     * entries and commandMessage_ becomes null, which is why each accessor checks this field
     * first.
     */
    public RepeatedFieldBuilderV3<
            com.cynevel.im.protos.CommandMessage, com.cynevel.im.protos.CommandMessage.Builder, com.cynevel.im.protos.CommandMessageOrBuilder> commandMessageBuilder_;

    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public java.util.List<com.cynevel.im.protos.CommandMessage> getCommandMessageList() {
        if (commandMessageBuilder_ == null) {
            // The list is wrapped so callers cannot change the builder's private list through the
            // returned view.
            return java.util.Collections.unmodifiableList(commandMessage_);
        } else {
            return commandMessageBuilder_.getMessageList();
        }
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public int getCommandMessageCount() {
        if (commandMessageBuilder_ == null) {
            return commandMessage_.size();
        } else {
            return commandMessageBuilder_.getCount();
        }
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public com.cynevel.im.protos.CommandMessage getCommandMessage(int index) {
        if (commandMessageBuilder_ == null) {
            return commandMessage_.get(index);
        } else {
            return commandMessageBuilder_.getMessage(index);
        }
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder setCommandMessage(
            int index, com.cynevel.im.protos.CommandMessage value) {
        if (commandMessageBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommandMessageIsMutable();
            commandMessage_.set(index, value);
            onChanged();
        } else {
            commandMessageBuilder_.setMessage(index, value);
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder setCommandMessage(
            int index, com.cynevel.im.protos.CommandMessage.Builder builderForValue) {
        // builderForValue is built at call time, so later changes to it are not reflected here; a
        // null builderForValue throws from that build call.
        if (commandMessageBuilder_ == null) {
            ensureCommandMessageIsMutable();
            commandMessage_.set(index, builderForValue.build());
            onChanged();
        } else {
            commandMessageBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(com.cynevel.im.protos.CommandMessage value) {
        if (commandMessageBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommandMessageIsMutable();
            commandMessage_.add(value);
            onChanged();
        } else {
            commandMessageBuilder_.addMessage(value);
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
            int index, com.cynevel.im.protos.CommandMessage value) {
        if (commandMessageBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommandMessageIsMutable();
            commandMessage_.add(index, value);
            onChanged();
        } else {
            commandMessageBuilder_.addMessage(index, value);
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
            com.cynevel.im.protos.CommandMessage.Builder builderForValue) {
        if (commandMessageBuilder_ == null) {
            ensureCommandMessageIsMutable();
            commandMessage_.add(builderForValue.build());
            onChanged();
        } else {
            commandMessageBuilder_.addMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder addCommandMessage(
            int index, com.cynevel.im.protos.CommandMessage.Builder builderForValue) {
        if (commandMessageBuilder_ == null) {
            ensureCommandMessageIsMutable();
            commandMessage_.add(index, builderForValue.build());
            onChanged();
        } else {
            commandMessageBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder addAllCommandMessage(
            java.lang.Iterable<? extends com.cynevel.im.protos.CommandMessage> values) {
        // Copies the iterable into the now-private list, rejecting null elements.
        if (commandMessageBuilder_ == null) {
            ensureCommandMessageIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, commandMessage_);
            onChanged();
        } else {
            commandMessageBuilder_.addAllMessages(values);
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder clearCommandMessage() {
        if (commandMessageBuilder_ == null) {
            // Drops back to the shared empty list; with the mutable bit cleared, the next add
            // copies into a fresh ArrayList.
            commandMessage_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
        } else {
            commandMessageBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public Builder removeCommandMessage(int index) {
        if (commandMessageBuilder_ == null) {
            ensureCommandMessageIsMutable();
            commandMessage_.remove(index);
            onChanged();
        } else {
            commandMessageBuilder_.remove(index);
        }
        return this;
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public com.cynevel.im.protos.CommandMessage.Builder getCommandMessageBuilder(
            int index) {
        // Asking for an element builder switches to field-builder mode, because edits made through
        // the returned builder must stay visible in this one.
        return getCommandMessageFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public com.cynevel.im.protos.CommandMessageOrBuilder getCommandMessageOrBuilder(
            int index) {
        if (commandMessageBuilder_ == null) {
            return commandMessage_.get(index);  } else {
            return commandMessageBuilder_.getMessageOrBuilder(index);
        }
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public java.util.List<? extends com.cynevel.im.protos.CommandMessageOrBuilder>
            getCommandMessageOrBuilderList() {
        if (commandMessageBuilder_ != null) {
            return commandMessageBuilder_.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(commandMessage_);
        }
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public com.cynevel.im.protos.CommandMessage.Builder addCommandMessageBuilder() {
        // Appends an element seeded from CommandMessage's default instance and returns its builder
        // for editing in place.
        return getCommandMessageFieldBuilder().addBuilder(
                com.cynevel.im.protos.CommandMessage.getDefaultInstance());
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public com.cynevel.im.protos.CommandMessage.Builder addCommandMessageBuilder(
            int index) {
        return getCommandMessageFieldBuilder().addBuilder(
                index, com.cynevel.im.protos.CommandMessage.getDefaultInstance());
    }
    /**
     * <code>repeated CommandMessage commandMessage = 2;</code>
     */
    public java.util.List<com.cynevel.im.protos.CommandMessage.Builder>
            getCommandMessageBuilderList() {
        return getCommandMessageFieldBuilder().getBuilderList();
    }
    /**
     * The first call hands the current list to RepeatedFieldBuilderV3, using bit 0x2 to say
     * whether the list is already private and may be reused rather than copied. commandMessage_ is
     * then nulled so no path reads the stale list.
     */
    private RepeatedFieldBuilderV3<
            com.cynevel.im.protos.CommandMessage, com.cynevel.im.protos.CommandMessage.Builder, com.cynevel.im.protos.CommandMessageOrBuilder>
            getCommandMessageFieldBuilder() {
        if (commandMessageBuilder_ == null) {
            commandMessageBuilder_ = new RepeatedFieldBuilderV3<
                    com.cynevel.im.protos.CommandMessage, com.cynevel.im.protos.CommandMessage.Builder, com.cynevel.im.protos.CommandMessageOrBuilder>(
                    commandMessage_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            commandMessage_ = null;
        }
        return commandMessageBuilder_;
    }
    /**
     * Replaces the unknown fields through the superclass's proto3 handling.
     */
    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

}

}
