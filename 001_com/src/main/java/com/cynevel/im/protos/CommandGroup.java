/*
 * Holds a repeated list of CommandMessage entries as protobuf field 1 and converts it between
 * bytes and objects. Parsing runs through parserInstance into the stream constructor, which reads
 * tagged records into commands_ and keeps any other fields in unknownFields. writeTo and
 * getSerializedSize walk the same list in order. The nested Builder keeps the list in one of two
 * places. It is either a plain commands_ list guarded by bitField0_, or, once a builder-style
 * accessor or the library flag asks for it, inside commandsBuilder. Most accessors branch on which
 * of the two is live. Built messages and the shared defaultInstance hold unmodifiable lists, so a
 * builder copies a list before it edits it.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code CommandGroup}
 */
public final class CommandGroup extends
        GeneratedMessageV3 implements
        CommandGroupOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which assigns commands_ right after this call returns.
     */
    public CommandGroup(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with the shared empty list, so a message with no commands, including defaultInstance,
     * holds an empty list rather than null.
     */
    public CommandGroup() {
        commands_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public CommandGroup(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so commands_ is the empty list when the input has no
        // field 1 records.
        this();
        // A null registry is rejected before any bytes are read; throw null raises a
        // NullPointerException.
        if (extensionRegistry == null) {
            throw null;
        }
        // Bit 0x1 records whether commands_ has been replaced by a fresh ArrayList during this
        // parse, since the immutable empty list from this() cannot take add calls.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // field 1 (commands), length-delimited
                    case 10: {
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Repeated
                        // records append in stream order, so three such records give a list of
                        // three commands.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            commands_ = new ArrayList<CommandMessage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        commands_.add(
                                input.readMessage(CommandMessage.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Any other tag is kept in unknownFields so it survives a later
                        // re-serialize. A false return, as for an end-group tag, stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This block runs on success and on failure alike, so even an unfinished message
            // exposes an unmodifiable list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                commands_ = Collections.unmodifiableList(commands_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.commandListDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder using the table held in
        // MessageProto.
        return MessageProto.commandListTable.ensureFieldAccessorsInitialized(
                        CommandGroup.class, CommandGroup.Builder.class);
    }

    public static final int COMMANDS_FIELD_NUMBER = 1;
    /**
     * Non-null once a constructor or buildPartial has finished, and unmodifiable in both cases, so
     * the getters below hand it out without copying.
     */
    public List<CommandMessage> commands_;

    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    @Override
    public List<CommandMessage> getCommandsList() {
        return commands_;
    }

    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    @Override
    public List<? extends CommandMessageOrBuilder>
    getCommandsOrBuilderList() {
        // The same list serves as the OrBuilder view, because each CommandMessage is also a
        // CommandMessageOrBuilder.
        return commands_;
    }

    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    @Override
    public int getCommandsCount() {
        return commands_.size();
    }

    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    @Override
    public CommandMessage getCommands(int index) {
        // The index is not checked here; the list throws IndexOutOfBoundsException for any value
        // outside 0 to count minus one.
        return commands_.get(index);
    }

    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    @Override
    public CommandMessageOrBuilder getCommandsOrBuilder(
            int index) {
        return commands_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means unchecked, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There is no per-field check, so the first call stores 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Each command is written as field 1 in list order, followed by the unknown fields, which
        // matches the order the parser reads them back.
        for (int i = 0; i < commands_.size(); i++) {
            output.writeMessage(1, commands_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until it is first computed. After that the cached value is
        // returned as is.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < commands_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, a
            // 5-byte command costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, commands_.get(i));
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
        // Objects of another class fall back to the superclass comparison.
        if (!(obj instanceof CommandGroup)) {
            return super.equals(obj);
        }
        CommandGroup other = (CommandGroup) obj;

        // List equality compares commands pairwise in order, so the same commands in a different
        // order are unequal.
        if (!getCommandsList()
                .equals(other.getCommandsList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A value of 0 means the hash is not yet computed, so a hash that really works out to 0 is
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Field 1 enters the hash only when the list is non-empty. The sequence starts at 41, so
        // the first step gives 19 * 41 = 779 plus the descriptor hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getCommandsCount() > 0) {
            hash = (37 * hash) + COMMANDS_FIELD_NUMBER;
            hash = (53 * hash) + getCommandsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload goes through parserInstance. The InputStream and CodedInputStream
     * forms use helpers that report stream failures as IOException.
     */
    public static CommandGroup parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }
    public static CommandGroup parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data, extensionRegistry);
    }
    public static CommandGroup parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }
    public static CommandGroup parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data, extensionRegistry);
    }
    public static CommandGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data);
    }
    public static CommandGroup parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parserInstance.parseFrom(data, extensionRegistry);
    }
    public static CommandGroup parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(parserInstance, input);
    }
    public static CommandGroup parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(parserInstance, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow each other in one stream.
     */
    public static CommandGroup parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(parserInstance, input);
    }
    public static CommandGroup parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(parserInstance, input, extensionRegistry);
    }
    public static CommandGroup parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(parserInstance, input);
    }
    public static CommandGroup parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(parserInstance, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // An empty builder is obtained from the default instance's toBuilder.
        return defaultInstance.toBuilder();
    }
    public static Builder newBuilder(CommandGroup prototype) {
        return defaultInstance.toBuilder().mergeFromCommandGroup(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare Builder and skips the merge.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeFromCommandGroup(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The builder reports its changes to the given parent, for use when it is nested inside
        // another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code CommandGroup}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CommandGroupOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProto.commandListDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MessageProto.commandListTable
                    .ensureFieldAccessorsInitialized(CommandGroup.class, CommandGroup.Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the library flag forces field builders, the list moves into commandsBuilder at
            // construction instead of on first builder-style access.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getCommandsFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Resets whichever storage is live. Without a field builder, commands_ goes back to
            // the empty list and bit 0x1 is cleared, so the next edit copies again.
            if (commandsBuilder == null) {
                commands_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                commandsBuilder.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MessageProto.commandListDescriptor;
        }

        @Override
        public CommandGroup getDefaultInstanceForType() {
            return CommandGroup.getDefaultInstance();
        }

        @Override
        public CommandGroup build() {
            // isInitialized on the result has no field to check, so build returns what
            // buildPartial produced.
            CommandGroup result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CommandGroup buildPartial() {
            CommandGroup result = new CommandGroup(this);
            int from_bitField0_ = bitField0_;
            // A list owned by this builder is wrapped unmodifiable and its bit cleared. The
            // message and the builder then share one list, and the next builder edit copies it
            // first instead of changing the built message.
            if (commandsBuilder == null) {
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    commands_ = Collections.unmodifiableList(commands_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.commands_ = commands_;
            } else {
                // The field builder produces the list, taking in edits made through any child
                // builders it has handed out.
                result.commands_ = commandsBuilder.build();
            }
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
            // A CommandGroup is merged directly, while other messages take the reflective
            // superclass path.
            if (other instanceof CommandGroup) {
                return mergeFromCommandGroup((CommandGroup)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromCommandGroup(CommandGroup other) {
            // Merging the default instance changes nothing, so the method returns before touching
            // state or calling onChanged.
            if (other == CommandGroup.getDefaultInstance()) return this;
            if (commandsBuilder == null) {
                if (!other.commands_.isEmpty()) {
                    // An empty local list simply adopts the other message's immutable list with
                    // the bit cleared, which avoids a copy; ensureCommandsIsMutable copies it
                    // before any later edit. A non-empty local list gets the other commands
                    // appended after its own.
                    if (commands_.isEmpty()) {
                        commands_ = other.commands_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureCommandsIsMutable();
                        commands_.addAll(other.commands_);
                    }
                    onChanged();
                }
            } else {
                if (!other.commands_.isEmpty()) {
                    // An empty field builder is disposed and the other list adopted the same cheap
                    // way. A new field builder is created only when the library flag forces one.
                    if (commandsBuilder.isEmpty()) {
                        commandsBuilder.dispose();
                        commandsBuilder = null;
                        commands_ = other.commands_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        commandsBuilder =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getCommandsFieldBuilder() : null;
                    } else {
                        commandsBuilder.addAllMessages(other.commands_);
                    }
                }
            }
            // The other message's unknown fields are merged after the commands.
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
            CommandGroup parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so the result is merged exactly
                // as read.
                parsedMessage = parserInstance.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the finally block still merges the part that was read, and
                // then the underlying IOException, if any, is rethrown.
                parsedMessage = (CommandGroup) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromCommandGroup(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 set means commands_ is a private ArrayList that this builder may edit in place.
         * A clear bit means the list may be shared with a message and must be copied before
         * editing.
         */
        public int bitField0_;

        /**
         * Used only while commandsBuilder is null; getCommandsFieldBuilder sets it to null once
         * the list moves into the field builder.
         */
        public List<CommandMessage> commands_ =
                Collections.emptyList();
        private void ensureCommandsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                // Copy-on-write: the first edit after sharing copies the list. For example,
                // adopting a built message's 3 commands and then adding one leaves that message at
                // 3 and this builder at 4.
                commands_ = new ArrayList<CommandMessage>(commands_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until a builder-style accessor or the library flag creates it. Once set, it holds
         * the list and the branches below route through it.
         */
        public RepeatedFieldBuilderV3<
                CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder> commandsBuilder;

        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        @Override
        public List<CommandMessage> getCommandsList() {
            if (commandsBuilder == null) {
                // Returned as an unmodifiable view, so callers cannot edit the list without going
                // through the copy-on-write bit.
                return Collections.unmodifiableList(commands_);
            } else {
                return commandsBuilder.getMessageList();
            }
        }

        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        @Override
        public int getCommandsCount() {
            if (commandsBuilder == null) {
                return commands_.size();
            } else {
                return commandsBuilder.getCount();
            }
        }

        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        @Override
        public CommandMessage getCommands(int index) {
            if (commandsBuilder == null) {
                return commands_.get(index);
            } else {
                return commandsBuilder.getMessage(index);
            }
        }

        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder setCommands(
                int index, CommandMessage value) {
            if (commandsBuilder == null) {
                // A null value is refused with a NullPointerException. In the field-builder branch
                // the value is passed to commandsBuilder as is.
                if (value == null) {
                    throw null;
                }
                ensureCommandsIsMutable();
                // Normal list index rules apply: an index outside the current size throws
                // IndexOutOfBoundsException.
                commands_.set(index, value);
                onChanged();
            } else {
                commandsBuilder.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder setCommands(
                int index, CommandMessage.Builder builderForValue) {
            if (commandsBuilder == null) {
                ensureCommandsIsMutable();
                // The nested builder is built at call time, so later edits to that builder do not
                // show up here.
                commands_.set(index, builderForValue.build());
                onChanged();
            } else {
                commandsBuilder.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder addCommands(CommandMessage value) {
            if (commandsBuilder == null) {
                if (value == null) {
                    throw null;
                }
                ensureCommandsIsMutable();
                commands_.add(value);
                onChanged();
            } else {
                commandsBuilder.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder addCommands(
                int index, CommandMessage value) {
            if (commandsBuilder == null) {
                if (value == null) {
                    throw null;
                }
                ensureCommandsIsMutable();
                // The index may equal the current size, which appends at the end.
                commands_.add(index, value);
                onChanged();
            } else {
                commandsBuilder.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder addCommands(
                CommandMessage.Builder builderForValue) {
            if (commandsBuilder == null) {
                ensureCommandsIsMutable();
                commands_.add(builderForValue.build());
                onChanged();
            } else {
                commandsBuilder.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder addCommands(
                int index, CommandMessage.Builder builderForValue) {
            if (commandsBuilder == null) {
                ensureCommandsIsMutable();
                commands_.add(index, builderForValue.build());
                onChanged();
            } else {
                commandsBuilder.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder addAllCommands(
                Iterable<? extends CommandMessage> values) {
            if (commandsBuilder == null) {
                ensureCommandsIsMutable();
                // Values are appended in iteration order after the existing commands.
                AbstractMessageLite.Builder.addAll(
                        values, commands_);
                onChanged();
            } else {
                commandsBuilder.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder clearCommands() {
            if (commandsBuilder == null) {
                // Switching to the shared empty list avoids clearing a list that may still be
                // shared with a built message.
                commands_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                commandsBuilder.clear();
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public Builder removeCommands(int index) {
            if (commandsBuilder == null) {
                ensureCommandsIsMutable();
                commands_.remove(index);
                onChanged();
            } else {
                commandsBuilder.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public CommandMessage.Builder getCommandsBuilder(
                int index) {
            // Calling this moves the list into commandsBuilder, and the returned builder edits
            // entry index in place.
            return getCommandsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        @Override
        public CommandMessageOrBuilder getCommandsOrBuilder(
                int index) {
            if (commandsBuilder == null) {
                return commands_.get(index);
            } else {
                return commandsBuilder.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        @Override
        public List<? extends CommandMessageOrBuilder>
        getCommandsOrBuilderList() {
            if (commandsBuilder != null) {
                return commandsBuilder.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(commands_);
            }
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public CommandMessage.Builder addCommandsBuilder() {
            // Appends a default CommandMessage and returns its builder, whose edits appear in the
            // next build.
            return getCommandsFieldBuilder().addBuilder(CommandMessage.getDefaultInstance());
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public CommandMessage.Builder addCommandsBuilder(
                int index) {
            return getCommandsFieldBuilder().addBuilder(
                    index, CommandMessage.getDefaultInstance());
        }
        /**
         * <code>repeated CommandMessage commands = 1;</code>
         */
        public List<CommandMessage.Builder>
        getCommandsBuilderList() {
            return getCommandsFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder>
        getCommandsFieldBuilder() {
            if (commandsBuilder == null) {
                // The bit tells the field builder whether the current list is private and editable
                // or must be copied first. getParentForChildren and isClean connect change notices
                // from child builders back to this builder.
                commandsBuilder = new RepeatedFieldBuilderV3<>(
                        commands_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Set to null so no branch reads the old list after commandsBuilder takes it over.
                commands_ = null;
            }
            return commandsBuilder;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Sets unknown fields through the proto3 form of the superclass method.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message returned for defaults; toBuilder and mergeFromCommandGroup compare
     * against it by identity.
     */
    public static final CommandGroup defaultInstance;
    static {
        defaultInstance = new CommandGroup();
    }

    public static CommandGroup getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Every parse entry point ends in parsePartialFrom, which runs the stream constructor.
     */
    public static final Parser<CommandGroup>
            parserInstance = new AbstractParser<CommandGroup>() {
        @Override
        public CommandGroup parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CommandGroup(input, extensionRegistry);
        }
    };

    public static Parser<CommandGroup> parser() {
        return parserInstance;
    }

    @Override
    public Parser<CommandGroup> getParserForType() {
        return parserInstance;
    }

    @Override
    public CommandGroup getDefaultInstanceForType() {
        return defaultInstance;
    }

}
