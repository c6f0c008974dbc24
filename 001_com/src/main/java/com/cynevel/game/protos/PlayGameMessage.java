/*
 * Protobuf message whose single oneof, "cmd", has one alternative: a DrawSomethingPlayGameMessage
 * carried as field 5. The message stores the alternative in cmd_ and records in cmdCase_ which
 * case is set (0 for none, 5 for the payload), and every accessor, equals, hashCode, size and
 * write path branches on that number. Bytes come in through PARSER, which calls the stream
 * constructor. Builder assembles instances by holding either a plain value in cmd or a lazily
 * created SingleFieldBuilderV3, and buildPartial copies whichever holder is active into a new
 * message. Serialized size and hash code are computed once and cached.
 */
package com.cynevel.game.protos;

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

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 玩家游戏包
 */
public final class PlayGameMessage extends GeneratedMessageV3 implements PlayGameMessageOrBuilder {
    /**
     * Shared empty instance with no case set. newBuilder starts from it, and toBuilder and
     * mergeFromMessage compare against it by identity, so it must be the single object created in
     * the static block.
     */
    public static final PlayGameMessage DEFAULT_INSTANCE;
    public static final long serialVersionUID = 0L;
    /**
     * Wire field number of the only oneof alternative; the literal 5 used throughout this class is
     * this number.
     */
    public static final int DRAWSOMETHINGPLAYGAMEMESSAGE_FIELD_NUMBER = 5;
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser. It
     * delegates to the stream constructor, so parsePartialFrom yields the message without an
     * initialization check.
     */
    public static final Parser<PlayGameMessage> PARSER;

    static {
        DEFAULT_INSTANCE = new PlayGameMessage();
        PARSER = new AbstractParser<PlayGameMessage>() {
            public PlayGameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PlayGameMessage(input, extensionRegistry);
            }
        };
    }

    /**
     * Which alternative cmd_ holds: 0 means nothing is set (CMD_NOT_SET) and 5 means cmd_ is a
     * DrawSomethingPlayGameMessage. cmd_ is cast only after this is checked.
     */
    public int cmdCase_ = 0;
    public Object cmd_;
    /**
     * Three-state cache for isInitialized: -1 not yet known, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;

    public PlayGameMessage() {
        this.memoizedIsInitialized = -1;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownFieldProto3 returns false. Tags
     * that are not recognised are collected into an unknown-field set, so they are kept and
     * written back out by writeTo.
     */
    public PlayGameMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            // A null registry raises a NullPointerException before any bytes are read.
            throw null;
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 42 is field 5 with wire type 2 (length-delimited): 5 << 3 | 2 =
                            // 40 + 2 = 42. Any other nonzero tag is handed to the unknown-field
                            // parser.
                            if (tag != 42) {
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                // If field 5 appears more than once in the input, the earlier
                                // value is turned into a builder and the new one is merged over
                                // it. Repeated occurrences therefore combine instead of the last
                                // one replacing the first.
                                DrawSomethingPlayGameMessage.Builder subBuilder = null;
                                if (this.cmdCase_ == 5) {
                                    subBuilder = ((DrawSomethingPlayGameMessage) this.cmd_).toBuilder();
                                }

                                this.cmd_ = input.readMessage(DrawSomethingPlayGameMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeMessage((DrawSomethingPlayGameMessage) this.cmd_);
                                    this.cmd_ = subBuilder.buildPartial();
                                }

                                this.cmdCase_ = 5;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception, so
                        // Builder.mergeFrom can still merge what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped so that callers see only
                        // InvalidProtocolBufferException, with the unfinished message attached.
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on success and on failure alike, so even an unfinished message carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    /**
     * Used by Builder.buildPartial. The superclass takes over the builder's unknown fields, and
     * buildPartial fills in cmd_ and cmdCase_ afterwards.
     */
    public PlayGameMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static PlayGameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Reflection-based operations, such as the superclass merge and setField, resolve fields
        // through this descriptor together with the accessor table from
        // internalGetFieldAccessorTable.
        return GameMessage.drawSomethingPlayDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it. A prototype that is the default
     * instance leaves the builder empty.
     */
    public static Builder newBuilder(PlayGameMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static PlayGameMessage parseDelimitedFrom(InputStream input) throws IOException {
        // The delimited form expects a varint length prefix before the message bytes, so several
        // messages can be read one after another from the same stream.
        return (PlayGameMessage) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PlayGameMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayGameMessage) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PlayGameMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data);
    }

    public static PlayGameMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static PlayGameMessage parseFrom(CodedInputStream input) throws IOException {
        return (PlayGameMessage) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PlayGameMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayGameMessage) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PlayGameMessage parseFrom(InputStream input) throws IOException {
        return (PlayGameMessage) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PlayGameMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayGameMessage) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PlayGameMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data);
    }

    public static PlayGameMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static PlayGameMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data);
    }

    public static PlayGameMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayGameMessage) PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<PlayGameMessage> parser() {
        return PARSER;
    }

    /**
     * Objects that are not a PlayGameMessage fall back to the superclass comparison. Two messages
     * are equal only when their cases match, the active payloads are equal and their unknown
     * fields are equal. With no case set, only the unknown fields are compared.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PlayGameMessage)) {
            return super.equals(obj);
        } else {
            PlayGameMessage other = (PlayGameMessage) obj;
            boolean result = this.getCmdCase().equals(other.getCmdCase());
            if (!result) {
                return false;
            } else {
                switch (this.cmdCase_) {
                    case 5:
                        result = result && this.getDrawSomethingPlayGameMessage().equals(other.getDrawSomethingPlayGameMessage());
                        break;
                    default:
                }

                return result && this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    public CmdCase getCmdCase() {
        // Maps the stored number through CmdCase.forNumber, which returns null for any value other
        // than 0 or 5.
        return PlayGameMessage.CmdCase.forNumber(this.cmdCase_);
    }

    /**
     * When field 5 is not set, this returns the shared default payload rather than null. Use
     * hasDrawSomethingPlayGameMessage to tell an absent payload from an empty one.
     */
    public DrawSomethingPlayGameMessage getDrawSomethingPlayGameMessage() {
        return this.cmdCase_ == 5 ? (DrawSomethingPlayGameMessage) this.cmd_ : DrawSomethingPlayGameMessage.getDefaultInstance();
    }

    public DrawSomethingPlayGameMessageOrBuilder getDrawSomethingPlayGameMessageOrBuilder() {
        return this.cmdCase_ == 5 ? (DrawSomethingPlayGameMessage) this.cmd_ : DrawSomethingPlayGameMessage.getDefaultInstance();
    }

    public PlayGameMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<PlayGameMessage> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize holds -1 until the first call, and later calls return the stored value.
     * Example: a payload that serializes to 3 bytes costs 1 tag byte plus 1 length byte plus 3,
     * giving 5, and the size of the unknown fields is added to that.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.cmdCase_ == 5) {
                size += CodedOutputStream.computeMessageSize(5, (DrawSomethingPlayGameMessage) this.cmd_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasDrawSomethingPlayGameMessage() {
        return this.cmdCase_ == 5;
    }

    /**
     * A memoizedHashCode of 0 is read as "not yet computed", so the hash is worked out again
     * whenever the stored value is 0.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            // Mixing in the descriptor's hash makes messages of different types with similar
            // contents hash differently.
            hash = 19 * hash + getDescriptor().hashCode();
            switch (this.cmdCase_) {
                case 5:
                    // Case 5 falls through to default on purpose, so the unknown fields are mixed
                    // in and the result is cached on both paths. Example: with no case set, the
                    // hash is 29 * (19 * 41 + descriptor hash) + the unknown fields' hash.
                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getDrawSomethingPlayGameMessage().hashCode();
                default:
                    hash = 29 * hash + this.unknownFields.hashCode();
                    this.memoizedHashCode = hash;
                    return hash;
            }
        }
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GameMessage.drawSomethingPlayFieldAccessorTable.ensureFieldAccessorsInitialized(PlayGameMessage.class, Builder.class);
    }

    /**
     * There are no required fields to inspect, so while the cache holds -1 the first call stores 1
     * and returns true.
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

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder tied to a parent builder, so edits made to it are reported to the parent
     * through onChanged.
     */
    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromMessage(this);
    }

    /**
     * Writes field 5 only when that case is set, then the stored unknown fields. These are the
     * same parts that getSerializedSize counts.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.cmdCase_ == 5) {
            output.writeMessage(5, (DrawSomethingPlayGameMessage) this.cmd_);
        }

        this.unknownFields.writeTo(output);
    }

    public enum CmdCase implements Internal.EnumLite {
        DRAWSOMETHINGPLAYGAMEMESSAGE(5),
        CMD_NOT_SET(0);

        public final int value;

        CmdCase(int value) {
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
         * Returns null for any number other than 0 or 5. Callers that switch on the result, such
         * as Builder.mergeFromMessage, need a valid case number in the field.
         */
        public static CmdCase forNumber(int value) {
            switch (value) {
                case 0:
                    return CMD_NOT_SET;
                case 5:
                    return DRAWSOMETHINGPLAYGAMEMESSAGE;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    /**
     * <pre>
     * 玩家游戏包
     * </pre>
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PlayGameMessageOrBuilder {
        /**
         * Builder-side copies of cmdCase_ and cmd_. While drawSomethingFieldBuilder is null the
         * payload lives in cmd. Once the field builder exists, cmd is set to null and the field
         * builder owns the value, so each accessor checks which holder is active.
         */
        public int cmdCase = 0;
        public Object cmd;
        public SingleFieldBuilderV3<DrawSomethingPlayGameMessage, DrawSomethingPlayGameMessage.Builder, DrawSomethingPlayGameMessageOrBuilder> drawSomethingFieldBuilder;

        public Builder() {
            this.maybeForceBuilderInitialization();
        }

        public Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GameMessage.drawSomethingPlayDescriptor;
        }

        /**
         * Creates the field builder on first use, seeding it from cmd if case 5 was set or from
         * the default payload otherwise, and then clears cmd so the value has a single owner.
         * Every call also selects case 5 and signals a change, so merely asking for the nested
         * builder marks the field as set.
         */
        private SingleFieldBuilderV3<DrawSomethingPlayGameMessage, DrawSomethingPlayGameMessage.Builder, DrawSomethingPlayGameMessageOrBuilder> getDrawSomethingFieldBuilder() {
            if (this.drawSomethingFieldBuilder == null) {
                if (this.cmdCase != 5) {
                    this.cmd = DrawSomethingPlayGameMessage.getDefaultInstance();
                }

                this.drawSomethingFieldBuilder = new SingleFieldBuilderV3(
                        (DrawSomethingPlayGameMessage) this.cmd, this.getParentForChildren(), this.isClean());
                this.cmd = null;
            }

            this.cmdCase = 5;
            this.onChanged();
            return this.drawSomethingFieldBuilder;
        }

        private void maybeForceBuilderInitialization() {
            // Only the flag is read; no field builder is created eagerly.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        public PlayGameMessage build() {
            PlayGameMessage result = this.buildPartial();
            if (!result.isInitialized()) {
                // Fails only if the built message reports itself as not initialized. Use
                // buildPartial to skip this check.
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies the active payload into the new message, building it from the field builder if
         * one exists. If the case is not 5, result.cmd_ stays null and only the case number is
         * copied.
         */
        public PlayGameMessage buildPartial() {
            PlayGameMessage result = new PlayGameMessage(this);
            if (this.cmdCase == 5) {
                if (this.drawSomethingFieldBuilder == null) {
                    result.cmd_ = this.cmd;
                } else {
                    result.cmd_ = this.drawSomethingFieldBuilder.build();
                }
            }

            result.cmdCase_ = this.cmdCase;
            this.onBuilt();
            return result;
        }

        /**
         * Resets the oneof but leaves drawSomethingFieldBuilder in place, so a later
         * getDrawSomethingBuilder call reuses that field builder.
         */
        public Builder clear() {
            super.clear();
            this.cmdCase = 0;
            this.cmd = null;
            return this;
        }

        public Builder clearCmd() {
            this.cmdCase = 0;
            this.cmd = null;
            this.onChanged();
            return this;
        }

        /**
         * On the plain-value path it does nothing unless case 5 is selected. When a field builder
         * exists, that builder's contents are cleared as well as the case.
         */
        public Builder clearDrawSomethingPlayGameMessage() {
            if (this.drawSomethingFieldBuilder == null) {
                if (this.cmdCase == 5) {
                    this.cmdCase = 0;
                    this.cmd = null;
                    this.onChanged();
                }
            } else {
                if (this.cmdCase == 5) {
                    this.cmdCase = 0;
                    this.cmd = null;
                }

                this.drawSomethingFieldBuilder.clear();
            }

            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public PlayGameMessage.CmdCase getCmdCase() {
            return CmdCase.forNumber(this.cmdCase);
        }

        public PlayGameMessage getDefaultInstanceForType() {
            return PlayGameMessage.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return GameMessage.drawSomethingPlayDescriptor;
        }

        /**
         * Reads from whichever holder is active and returns the default payload when case 5 is not
         * set.
         */
        public DrawSomethingPlayGameMessage getDrawSomethingPlayGameMessage() {
            if (this.drawSomethingFieldBuilder == null) {
                return this.cmdCase == 5 ? (DrawSomethingPlayGameMessage) this.cmd : DrawSomethingPlayGameMessage.getDefaultInstance();
            } else {
                return this.cmdCase == 5 ? this.drawSomethingFieldBuilder.getMessage() : DrawSomethingPlayGameMessage.getDefaultInstance();
            }
        }

        /**
         * Has a side effect: it selects case 5 and signals a change, even if the returned builder
         * is never edited.
         */
        public DrawSomethingPlayGameMessage.Builder getDrawSomethingBuilder() {
            return this.getDrawSomethingFieldBuilder().getBuilder();
        }

        public DrawSomethingPlayGameMessageOrBuilder getDrawSomethingPlayGameMessageOrBuilder() {
            // Unlike getDrawSomethingPlayGameMessage, this returns the field builder's live
            // message-or-builder view when one exists, so no build is triggered.
            return this.cmdCase == 5 && this.drawSomethingFieldBuilder != null ? this.drawSomethingFieldBuilder.getMessageOrBuilder() : (this.cmdCase == 5 ? (DrawSomethingPlayGameMessage) this.cmd : DrawSomethingPlayGameMessage.getDefaultInstance());
        }

        public boolean hasDrawSomethingPlayGameMessage() {
            return this.cmdCase == 5;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.drawSomethingPlayFieldAccessorTable.ensureFieldAccessorsInitialized(PlayGameMessage.class, Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * If the payload is unset or is the shared default, the value is simply stored. Otherwise
         * the existing payload is copied into a builder, the value is merged over it and the
         * result is rebuilt. With a field builder, the value is merged only when case 5 is already
         * active and replaces the builder's message otherwise.
         */
        public Builder mergeDrawSomethingPlayGameMessage(DrawSomethingPlayGameMessage value) {
            if (this.drawSomethingFieldBuilder == null) {
                if (this.cmdCase == 5 && this.cmd != DrawSomethingPlayGameMessage.getDefaultInstance()) {
                    this.cmd = DrawSomethingPlayGameMessage.newBuilder((DrawSomethingPlayGameMessage) this.cmd).mergeMessage(value).buildPartial();
                } else {
                    this.cmd = value;
                }

                this.onChanged();
            } else {
                if (this.cmdCase == 5) {
                    this.drawSomethingFieldBuilder.mergeFrom(value);
                } else {
                    this.drawSomethingFieldBuilder.setMessage(value);
                }
            }

            this.cmdCase = 5;
            return this;
        }

        /**
         * On a parse error, whatever was read before the failure is still merged through the
         * finally block before the exception propagates. unwrapIOException gives back the
         * underlying IOException when one caused the failure.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PlayGameMessage parsedMessage = null;

            try {
                parsedMessage = (PlayGameMessage) PlayGameMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (PlayGameMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFromMessage(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Message types other than PlayGameMessage go through the reflection-based merge in the
         * superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof PlayGameMessage) {
                return this.mergeFromMessage((PlayGameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromMessage(PlayGameMessage other) {
            // Merging from the default instance returns at once, with no change and no onChanged.
            if (other == PlayGameMessage.getDefaultInstance()) {
                return this;
            } else {
                switch (other.getCmdCase()) {
                    // This case falls through to default on purpose, so the unknown fields are
                    // merged and the change is signalled whichever case the source has.
                    case DRAWSOMETHINGPLAYGAMEMESSAGE:
                        this.mergeDrawSomethingPlayGameMessage(other.getDrawSomethingPlayGameMessage());
                    default:
                        this.mergeUnknownFields(other.unknownFields);
                        this.onChanged();
                        return this;
                }
            }
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder setDrawSomethingPlayGameMessage(DrawSomethingPlayGameMessage.Builder builderForValue) {
            if (this.drawSomethingFieldBuilder == null) {
                // The nested builder is built at this point, so later edits to builderForValue do
                // not reach this builder.
                this.cmd = builderForValue.build();
                this.onChanged();
            } else {
                this.drawSomethingFieldBuilder.setMessage(builderForValue.build());
            }

            this.cmdCase = 5;
            return this;
        }

        public Builder setDrawSomethingPlayGameMessage(DrawSomethingPlayGameMessage value) {
            if (this.drawSomethingFieldBuilder == null) {
                // On the plain-value path a null value raises a NullPointerException. When a field
                // builder exists, the value goes straight to setMessage.
                if (value == null) {
                    throw null;
                }

                this.cmd = value;
                this.onChanged();
            } else {
                this.drawSomethingFieldBuilder.setMessage(value);
            }

            this.cmdCase = 5;
            return this;
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }
    }
}
