/*
 * Holds a game-over message whose one oneof, cmd, can carry a DrawSomethingGameoverGameMessage at
 * field number 5. Built messages come either from the stream constructor, reached through PARSER
 * and every parseFrom overload, or from Builder.buildPartial; both fill the case number cmdCase_
 * and the payload cmd_. Readers check cmdCase_ before casting cmd_, and fall back to the nested
 * type's default instance when the case is not 5. The Builder keeps the payload either directly in
 * cmd_ or, once a nested builder has been asked for, inside drawSomethingFieldBuilder, and each
 * Builder accessor first checks which of the two holds it.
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
 * <pre>
 *游戏结束消息
 * </pre>
 */
public final class GameoverGameMessage extends GeneratedMessageV3 implements GameoverGameMessageOrBuilder {

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    public static final int DRAWSOMETHINGGAMEOVERGAMEMESSAGE_FIELD_NUMBER = 5;
    public static final long serialVersionUID = 0L;
    /**
     * Shared empty message with cmdCase_ 0; toBuilder and Builder.mergeFrom compare against it by
     * identity to skip copying and merging work.
     */
    public static final GameoverGameMessage defaultInstance = new GameoverGameMessage();
    /**
     * Each parse delegates to the stream constructor, so every parseFrom overload and
     * Builder.mergeFrom end up in the same tag loop.
     */
    public static final Parser<GameoverGameMessage> PARSER = new AbstractParser<GameoverGameMessage>() {
        @Override
        public GameoverGameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GameoverGameMessage(input, extensionRegistry);
        }
    };
    /**
     * Oneof payload; it is read only after cmdCase_ has been checked to be 5, which is the only
     * case cast to DrawSomethingGameoverGameMessage.
     */
    public Object cmd_;
    /**
     * 0 means no payload is set (CMD_NOT_SET) and 5 means cmd_ holds the draw-something message;
     * getCmdCase maps these through CmdCase.forNumber.
     */
    public int cmdCase_ = 0;
    /**
     * Cached result of isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;


    // Use GameoverGameMessage.newBuilder() to construct.
    public GameoverGameMessage(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial sets cmd_ and
        // cmdCase_ on the result afterwards.
        super(builder);
    }

    /**
     * Used for the shared default instance and, through this(), as the starting point of the
     * stream constructor.
     */
    public GameoverGameMessage() {
    }

    /**
     * Reads tags until the stream returns 0 at its end, or until parseUnknownFieldProto3 returns
     * false, as it does on an end-group tag.
     */
    public GameoverGameMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unknown fields are gathered here and attached in the finally block, so a message that
        // fails part-way still keeps what was read.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags this message does not know are kept so that writeTo can emit them
                        // again unchanged.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 42 is (5 << 3) | 2: field number 5 with the length-delimited wire type used
                    // for nested messages.
                    case 42: {
                        DrawSomethingGameoverGameMessage.Builder subBuilder = null;
                        // If field 5 already appeared earlier in the same input, the new
                        // occurrence is merged into the earlier payload instead of replacing it.
                        if (cmdCase_ == 5) {
                            subBuilder = ((DrawSomethingGameoverGameMessage) cmd_).toBuilder();
                        }
                        cmd_ = input.readMessage(DrawSomethingGameoverGameMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DrawSomethingGameoverGameMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 5;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so Builder.mergeFrom can
            // still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers only have to handle
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static GameoverGameMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The class and its Builder both use GameMessage.drawSomethingGameoverDescriptor;
        // reflection-based equality, merging and field access depend on it describing this layout.
        return GameMessage.drawSomethingGameoverDescriptor;
    }

    public static Builder newBuilder() {
        // On the default instance toBuilder returns a fresh, empty Builder with no merge.
        return defaultInstance.toBuilder();
    }

    public static Builder newBuilder(GameoverGameMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static GameoverGameMessage parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes as one message, so
        // several messages can share one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GameoverGameMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Every parseFrom overload delegates to PARSER; the ByteString, byte[] and ByteBuffer forms
     * throw only InvalidProtocolBufferException, while the stream forms, going through
     * parseWithIOException, can also throw a plain IOException.
     */
    public static GameoverGameMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GameoverGameMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GameoverGameMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GameoverGameMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GameoverGameMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GameoverGameMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GameoverGameMessage parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GameoverGameMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GameoverGameMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static GameoverGameMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static Parser<GameoverGameMessage> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GameoverGameMessage)) {
            // Objects of other types are left to the base class comparison.
            return super.equals(obj);
        }
        GameoverGameMessage other = (GameoverGameMessage) obj;

        // Messages with different oneof cases are unequal before any payload is looked at.
        if (!getCmdCase().equals(other.getCmdCase())) return false;
        // Only case 5 has a payload to compare; with CMD_NOT_SET nothing more is checked beyond
        // unknown fields.
        switch (cmdCase_) {
            case 5:
                if (!getDrawSomethingGameoverGameMessage().equals(other.getDrawSomethingGameoverGameMessage())) {
                    return false;
                }
                break;
            default:
        }
        return unknownFields.equals(other.unknownFields);
    }

    @Override
    public CmdCase getCmdCase() {
        // forNumber maps only 0 and 5; any other stored number gives null.
        return CmdCase.forNumber(cmdCase_);
    }

    @Override
    public boolean hasDrawSomethingGameoverGameMessage() {
        return cmdCase_ == 5;
    }

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    @Override
    public DrawSomethingGameoverGameMessage getDrawSomethingGameoverGameMessage() {
        // With no payload this returns the nested default instance, never null, so
        // hasDrawSomethingGameoverGameMessage is the way to tell unset from empty.
        if (cmdCase_ == 5) {
            return (DrawSomethingGameoverGameMessage) cmd_;
        }
        return DrawSomethingGameoverGameMessage.getDefaultInstance();
    }

    /**
     * <pre>
     *你画我猜
     * </pre>
     */
    @Override
    public DrawSomethingGameoverGameMessageOrBuilder getDrawSomethingGameoverGameMessageOrBuilder() {
        if (cmdCase_ == 5) {
            return (DrawSomethingGameoverGameMessage) cmd_;
        }
        return DrawSomethingGameoverGameMessage.getDefaultInstance();
    }

    @Override
    public GameoverGameMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<GameoverGameMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; after the first call the cached total is
        // returned at once.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (cmdCase_ == 5) {
            // computeMessageSize counts the tag, the length prefix and the nested message bytes.
            size += CodedOutputStream.computeMessageSize(5, (DrawSomethingGameoverGameMessage) cmd_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 is taken as not yet computed, so a hash that works out to exactly 0 is recomputed on
        // every call.
        int hash = memoizedHashCode;
        if (hash != 0) return hash;

        // The hash mixes in the descriptor, the field number and the payload only when case 5 is
        // set, so an unset message hashes differently from one holding an empty payload.
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        switch (cmdCase_) {
            case 5:
                hash = (37 * hash) + DRAWSOMETHINGGAMEOVERGAMEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getDrawSomethingGameoverGameMessage().hashCode();
                break;
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and Builder
        // the first time it is called.
        return GameMessage.drawSomethingGameoverFieldAccessorTable
                .ensureFieldAccessorsInitialized(GameoverGameMessage.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields to check, so the first call stores 1 and every call returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        // A builder made with a parent reports its changes to that parent while it is edited as a
        // nested field.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        // Any other message is copied into a new Builder through mergeFrom.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

        // Field 5 is written only when set, and unknown fields are appended afterwards so they
        // round-trip unchanged.
        if (cmdCase_ == 5) {
            output.writeMessage(5, (DrawSomethingGameoverGameMessage) cmd_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Lists the possible states of the cmd oneof; each constant's number equals the field number
     * it stands for, with 0 for none.
     */
    public enum CmdCase
            implements Internal.EnumLite {
        DRAWSOMETHINGGAMEOVERGAMEMESSAGE(5),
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
        @java.lang.Deprecated
        public static CmdCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Any number other than 5 and 0 maps to null.
         */
        public static CmdCase forNumber(int value) {
            switch (value) {
                case 5:
                    return DRAWSOMETHINGGAMEOVERGAMEMESSAGE;
                case 0:
                    return CMD_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * <pre>
     *游戏结束消息
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements GameoverGameMessageOrBuilder {
        public int cmdCase_ = 0;
        public Object cmd_;
        /**
         * Created on first request for a nested builder; once it exists it holds the payload and
         * cmd_ is left null.
         */
        public SingleFieldBuilderV3<
                DrawSomethingGameoverGameMessage, DrawSomethingGameoverGameMessage.Builder, DrawSomethingGameoverGameMessageOrBuilder> drawSomethingFieldBuilder;

        // Construct using GameoverGameMessage.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return GameMessage.drawSomethingGameoverDescriptor;
        }

        /**
         * On the first call the field builder is seeded with the current payload, or the nested
         * default instance when case 5 is not set, and cmd_ is cleared so only the field builder
         * holds the value. Each call also sets cmdCase_ to 5 and notifies listeners, so asking for
         * the nested builder by itself selects this oneof case.
         */
        private SingleFieldBuilderV3<
                DrawSomethingGameoverGameMessage, DrawSomethingGameoverGameMessage.Builder, DrawSomethingGameoverGameMessageOrBuilder>
        getDrawSomethingGameoverGameMessageFieldBuilder() {
            if (drawSomethingFieldBuilder == null) {
                if (!(cmdCase_ == 5)) {
                    cmd_ = DrawSomethingGameoverGameMessage.getDefaultInstance();
                }
                drawSomethingFieldBuilder = new SingleFieldBuilderV3<
                        DrawSomethingGameoverGameMessage, DrawSomethingGameoverGameMessage.Builder, DrawSomethingGameoverGameMessageOrBuilder>(
                        (DrawSomethingGameoverGameMessage) cmd_,
                        getParentForChildren(),
                        isClean());
                cmd_ = null;
            }
            cmdCase_ = 5;
            onChanged();
            return drawSomethingFieldBuilder;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public GameoverGameMessage build() {
            // isInitialized always returns true here, so build never throws the uninitialized
            // exception.
            GameoverGameMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GameoverGameMessage buildPartial() {
            // The payload is copied from whichever holder is active: cmd_ directly, or a message
            // built from the field builder.
            GameoverGameMessage result = new GameoverGameMessage(this);
            if (cmdCase_ == 5) {
                if (drawSomethingFieldBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = drawSomethingFieldBuilder.build();
                }
            }
            // The case is copied even when it is 0, so an unset builder yields an unset message.
            result.cmdCase_ = cmdCase_;
            // Marks the builder as built so later edits send change notifications to any parent
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            // After the base reset of unknown fields, the oneof is reset to unset and its payload
            // dropped.
            cmdCase_ = 0;
            cmd_ = null;
            return this;
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Unknown fields are replaced using the proto3 rules of the base class.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return GameMessage.drawSomethingGameoverDescriptor;
        }

        @Override
        public boolean hasDrawSomethingGameoverGameMessage() {
            return cmdCase_ == 5;
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        @Override
        public DrawSomethingGameoverGameMessage getDrawSomethingGameoverGameMessage() {
            // Two storage modes: without a field builder the payload lives in cmd_, otherwise the
            // field builder's current message is returned; both give the default instance when
            // case 5 is not set.
            if (drawSomethingFieldBuilder == null) {
                if (cmdCase_ == 5) {
                    return (DrawSomethingGameoverGameMessage) cmd_;
                }
                return DrawSomethingGameoverGameMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 5) {
                    return drawSomethingFieldBuilder.getMessage();
                }
                return DrawSomethingGameoverGameMessage.getDefaultInstance();
            }
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        public Builder setDrawSomethingGameoverGameMessage(DrawSomethingGameoverGameMessage value) {
            // On the plain path a null value throws NullPointerException before anything is
            // changed.
            if (drawSomethingFieldBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                drawSomethingFieldBuilder.setMessage(value);
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        public Builder setDrawSomethingGameoverGameMessage(
                DrawSomethingGameoverGameMessage.Builder builderForValue) {
            if (drawSomethingFieldBuilder == null) {
                // The given builder is built at once, so later edits to it do not reach this
                // message.
                cmd_ = builderForValue.build();
                onChanged();
            } else {
                drawSomethingFieldBuilder.setMessage(builderForValue.build());
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        public Builder mergeDrawSomethingGameoverGameMessage(DrawSomethingGameoverGameMessage value) {
            // An existing payload that is not the default instance is merged field by field with
            // value; otherwise value replaces it, for example when cmdCase_ is 0 it is stored as
            // given.
            if (drawSomethingFieldBuilder == null) {
                if (cmdCase_ == 5 &&
                        cmd_ != DrawSomethingGameoverGameMessage.getDefaultInstance()) {
                    cmd_ = DrawSomethingGameoverGameMessage.newBuilder((DrawSomethingGameoverGameMessage) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                // With a field builder the same rule holds: merge when case 5 is set, plain
                // replace otherwise.
                if (cmdCase_ == 5) {
                    drawSomethingFieldBuilder.mergeFrom(value);
                } else {
                    drawSomethingFieldBuilder.setMessage(value);
                }
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        public Builder clearDrawSomethingGameoverGameMessage() {
            // Without a field builder listeners are notified only if case 5 was actually set.
            if (drawSomethingFieldBuilder == null) {
                if (cmdCase_ == 5) {
                    cmdCase_ = 0;
                    cmd_ = null;
                    onChanged();
                }
            } else {
                if (cmdCase_ == 5) {
                    cmdCase_ = 0;
                    cmd_ = null;
                }
                // The field builder is cleared whether or not case 5 was set.
                drawSomethingFieldBuilder.clear();
            }
            return this;
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        public DrawSomethingGameoverGameMessage.Builder getDrawSomethingGameoverGameMessageBuilder() {
            // Calling this switches the oneof to case 5 even if it was unset, starting from an
            // empty payload.
            return getDrawSomethingGameoverGameMessageFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *你画我猜
         * </pre>
         */
        @Override
        public DrawSomethingGameoverGameMessageOrBuilder getDrawSomethingGameoverGameMessageOrBuilder() {
            // When a field builder exists it gives a live view of the payload being edited.
            if ((cmdCase_ == 5) && (drawSomethingFieldBuilder != null)) {
                return drawSomethingFieldBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 5) {
                    return (DrawSomethingGameoverGameMessage) cmd_;
                }
                return DrawSomethingGameoverGameMessage.getDefaultInstance();
            }
        }

        @Override
        public GameoverGameMessage getDefaultInstanceForType() {
            return GameoverGameMessage.getDefaultInstance();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GameMessage.drawSomethingGameoverFieldAccessorTable
                    .ensureFieldAccessorsInitialized(GameoverGameMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // The Builder has no required fields, so it always reports itself initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Other message types fall back to the base class's reflective merge.
            if (other instanceof GameoverGameMessage) {
                return mergeFrom((GameoverGameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole message first and merges it in the finally block, so data read before
            // an error is merged before the exception is rethrown.
            GameoverGameMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GameoverGameMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse failure
                // came from one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public CmdCase getCmdCase() {
            return CmdCase.forNumber(cmdCase_);
        }

        public Builder clearCmd() {
            // Unlike clearDrawSomethingGameoverGameMessage, this always notifies listeners, even
            // when nothing was set.
            cmdCase_ = 0;
            cmd_ = null;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder mergeFrom(GameoverGameMessage other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == GameoverGameMessage.getDefaultInstance()) return this;
            switch (other.getCmdCase()) {
                case DRAWSOMETHINGGAMEOVERGAMEMESSAGE: {
                    // The payload is merged into any existing one rather than replacing it.
                    mergeDrawSomethingGameoverGameMessage(other.getDrawSomethingGameoverGameMessage());
                    break;
                }
                case CMD_NOT_SET: {
                    break;
                }
            }
            // Unknown fields of the other message are added to this builder's set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
