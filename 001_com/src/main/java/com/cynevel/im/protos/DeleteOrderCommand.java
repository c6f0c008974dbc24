/*
 * Defines an immutable protobuf message that carries a user id string (field 1) and a repeated
 * list of DeleteItemOrderCommand entries (field 2), together with its Builder. Incoming bytes go
 * through the static parser, whose parsePartialFrom runs the stream constructor tag by tag; every
 * parseFrom and parseDelimitedFrom overload ends up in that parser. Outgoing data goes through
 * writeTo and getSerializedSize, which both skip an empty user id and write list entries in order.
 * Builders start from DEFAULT_INSTANCE through newBuilder or toBuilder and keep list edits either
 * in a plain list or in a RepeatedFieldBuilderV3. buildPartial then hands them back as a new
 * message whose list is read-only, and reflection lookups use the tables held in ProtoDescriptors.
 */
package com.cynevel.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

import descriptors.ProtoDescriptors;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * userId_ may switch between String and ByteString form as a conversion cache, but the text it
 * represents does not change. Every list a message gets from parsing or from plain-list building
 * is either the shared empty list or one wrapped as unmodifiable.
 */
public final class DeleteOrderCommand extends GeneratedMessageV3 implements DeleteOrderCommandOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * A wire tag is the field number shifted left by three, OR'd with wire type 2 for
     * length-delimited data. Field 1 therefore gives 1<<3|2 = 10 and field 2 gives 2<<3|2 = 18,
     * the values the parsing constructor matches.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    public static final int DELETEITEM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString with the same UTF-8 content. The getters convert on
     * demand and store the converted form back, and volatile makes that swapped reference visible
     * to other threads reading the same message.
     */
    private volatile Object userId_;
    private List<DeleteItemOrderCommand> deleteItem_;
    private int bitField0_;
    /**
     * Shared by all static parseFrom methods. parsePartialFrom only runs the stream constructor,
     * while the AbstractParser parseFrom entry points add the completeness check on top of it.
     */
    public static final Parser<DeleteOrderCommand> parser = new com.google.protobuf.AbstractParser<DeleteOrderCommand>() {
        @Override
        public DeleteOrderCommand parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DeleteOrderCommand(stream, extensionRegistry);
        }
    };
    /**
     * Caches isInitialized: -1 means not yet computed and 1 means true. Nothing here ever stores
     * 0, so the check always ends up true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by buildPartial. userId_ and deleteItem_ stay null here until the builder copies its
     * values in right after.
     */
    public DeleteOrderCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the empty state: user id "" and the shared empty list. DEFAULT_INSTANCE is made with
     * it, and the parsing constructor calls it first so fields missing from the input keep these
     * defaults.
     */
    private DeleteOrderCommand() {
        this.userId_ = "";
        this.deleteItem_ = Collections.emptyList();
    }

/**
 * Reads tags until end of input, or until the unknown-field handler reports that the message ends,
 * filling fields as they appear. On any failure it still freezes the list and unknown fields, then
 * throws with this partly filled message attached.
 */
public DeleteOrderCommand(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    this();
    // Dereferences the registry so that a null registry fails here with a NullPointerException
    // before any bytes are read.
    extensionRegistry.getClass();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    // Bit 0x2 records whether deleteItem_ has been swapped for a private ArrayList during this
    // parse. Only the first element then allocates, and the finally block knows whether there is a
    // list to wrap.
    int mutable_bitField0_ = 0;
    try {
        while (!done) {
            int tag = stream.readTag();
            // tag 10 carries userId (field 1), tag 18 one deleteItem (field 2)
            switch (tag) {
                // readTag returns 0 at end of input, which ends the loop normally.
                case 0:
                    done = true;
                    break;
                default:
                    // Unrecognised tags are stored in unknownFields so they are written back out
                    // by writeTo. A false return stops the loop.
                    if (!parseUnknownFieldProto3(
                            stream, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                case 10:
                    // Input that is not valid UTF-8 raises an exception instead of being stored. A
                    // repeated field 1 overwrites the earlier value, so the last occurrence wins.
                    String s = stream.readStringRequireUtf8();
                    userId_ = s;
                    break;
                case 18:
                    // Only the first tag 18 of this parse allocates a fresh list; later
                    // occurrences append to it.
                    if ((mutable_bitField0_ & 0x00000002) != 2) {
                        deleteItem_ = new ArrayList<DeleteItemOrderCommand>();
                        mutable_bitField0_ |= 0x00000002;
                    }
                    deleteItem_.add(
                            stream.readMessage(DeleteItemOrderCommand.parser(), extensionRegistry));
                    break;
            }
        }
    } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still
        // recover the fields read so far.
        throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
        // Other I/O failures are wrapped so callers only see the protobuf exception type, again
        // carrying the partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
        // Runs on both success and failure, so even the partial message attached to an exception
        // has a read-only list and built unknown fields.
        if ((mutable_bitField0_ & 0x00000002) == 2) {
            deleteItem_ = Collections.unmodifiableList(deleteItem_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }
}

    public static Parser<DeleteOrderCommand> parser() {
        return parser;
    }

    @Override
    public Parser<DeleteOrderCommand> getParserForType() {
        return parser;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.deleteOrderCommandDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table's field accessors are set up for this message and builder class pair on first
        // use and reused after that.
        return ProtoDescriptors.deleteOrderCommandFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteOrderCommand.class, Builder.class);
    }

    @Override
    public String getUserId() {
        // Whichever form was asked for last is the one kept, so alternating between getUserId and
        // getUserIdBytes converts on every call.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String utf8String = bs.toStringUtf8();
            userId_ = utf8String;
            return utf8String;
        }
    }

    @Override
    public ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            // Encodes once and caches the ByteString. writeTo and getSerializedSize both call
            // this, so after serialising, the field is held as bytes.
            ByteString byteString = ByteString.copyFromUtf8((String) ref);
            userId_ = byteString;
            return byteString;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public List<DeleteItemOrderCommand> getDeleteItemList() {
        // Returns the stored list itself, not a copy; getDeleteItemOrBuilderList returns the same
        // object.
        return deleteItem_;
    }

    @Override
    public List<? extends DeleteItemOrderCommandOrBuilder> getDeleteItemOrBuilderList() {
        return deleteItem_;
    }

    @Override
    public int getDeleteItemCount() {
        return deleteItem_.size();
    }

    @Override
    public DeleteItemOrderCommand getDeleteItem(int i) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from List.get.
        return deleteItem_.get(i);
    }

    @Override
    public DeleteItemOrderCommandOrBuilder getDeleteItemOrBuilder(int i) {
        return deleteItem_.get(i);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 does not write an empty string. A message with user id "" and no items therefore
        // writes only its unknown fields, which may be zero bytes.
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        // Entries are written in list order, each as its own field-2 record, which the parser
        // reads back in the same order.
        for (int i = 0; i < deleteItem_.size(); i++) {
            output.writeMessage(2, deleteItem_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the parent class. The first call computes and stores the
        // size, and later calls return it because the message does not change. Example: user id
        // "ab" with no items gives 1 tag byte + 1 length byte + 2 data bytes = 4.
        int size = memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        for (int i = 0; i < deleteItem_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, deleteItem_.get(i));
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
        if (!(obj instanceof DeleteOrderCommand)) {
            // An object of another type is not rejected outright but handed to the parent's
            // comparison.
            return super.equals(obj);
        }
        DeleteOrderCommand other = (DeleteOrderCommand) obj;

        boolean result = true;
        // Compares decoded strings, so a user id held as a String and one held as a ByteString
        // with the same text are equal.
        result = result && getUserId()
                .equals(other.getUserId());
        result = result && getDeleteItemList()
                .equals(other.getDeleteItemList());
        // Unknown fields count too, so two messages with the same known fields but different
        // unknown data are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. The result is stored in memoizedHashCode and stays valid
        // because the message does not change.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number is mixed in before its value. The user id is always included, even
        // when empty, but the list only contributes when it has entries.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getUserId().hashCode();
        if (getDeleteItemCount() > 0) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDeleteItemList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to parser. The byte-based ones throw
     * InvalidProtocolBufferException directly, while the stream-based ones go through
     * parseWithIOException so plain I/O errors come out as IOException.
     */
    public static DeleteOrderCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static DeleteOrderCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static DeleteOrderCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static DeleteOrderCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static DeleteOrderCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static DeleteOrderCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data, extensionRegistry);
    }

    public static DeleteOrderCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input);
    }

    public static DeleteOrderCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static DeleteOrderCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(parser, input);
    }

    public static DeleteOrderCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(parser, input, extensionRegistry);
    }

    public static DeleteOrderCommand parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input);
    }

    public static DeleteOrderCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(parser, input, extensionRegistry);
    }

    @Override
    public DeleteOrderCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DeleteOrderCommand.Builder newBuilderForType() {
        return newBuilder();
    }

    public static DeleteOrderCommand.Builder newBuilder() {
        // Goes through toBuilder, which returns a fresh empty Builder for DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DeleteOrderCommand.Builder newBuilder(DeleteOrderCommand prototype) {
        // Starts empty and merges the prototype. Its list is adopted by reference, and the builder
        // only copies it when first edited.
        return DEFAULT_INSTANCE.toBuilder().mergeOrder(prototype);
    }

    @Override
    public DeleteOrderCommand.Builder toBuilder() {
        // Skips the merge for the default instance, since mergeOrder would return at once for it
        // anyway.
        return this == DEFAULT_INSTANCE
                ? new DeleteOrderCommand.Builder() : new DeleteOrderCommand.Builder().mergeOrder(this);
    }

    @Override
    public DeleteOrderCommand.Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is told about changes made through this builder, which is how a builder
        // nested inside another builder reports its edits.
        DeleteOrderCommand.Builder builder = new DeleteOrderCommand.Builder(parent);
        return builder;
    }

    /**
     * Keeps repeated items in one of two modes: a plain list in deleteItem_ while
     * deleteItemBuilder is null, or a RepeatedFieldBuilderV3 once getDeleteItemFieldBuilder has
     * run. In the second mode deleteItem_ is null and every list method takes the field-builder
     * branch, and no method here switches back.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<DeleteOrderCommand.Builder> implements DeleteOrderCommandOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return ProtoDescriptors.deleteOrderCommandDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoDescriptors.deleteOrderCommandFieldAccessorTable
                    .ensureFieldAccessorsInitialized(DeleteOrderCommand.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, the builder starts in
            // field-builder mode instead of plain-list mode.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getDeleteItemFieldBuilder();
            }
        }
        @Override
        public DeleteOrderCommand.Builder clear() {
            super.clear();
            userId_ = "";

            if (deleteItemBuilder == null) {
                deleteItem_ = Collections.emptyList();
                // Clearing the ownership bit makes the next edit copy from the shared empty list
                // instead of writing into it.
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                deleteItemBuilder.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ProtoDescriptors.deleteOrderCommandDescriptor;
        }

        @Override
        public DeleteOrderCommand getDefaultInstanceForType() {
            return DeleteOrderCommand.getDefaultInstance();
        }

        @Override
        public DeleteOrderCommand build() {
            // The message's isInitialized only ever returns true, so this never throws here and
            // behaves like buildPartial.
            DeleteOrderCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DeleteOrderCommand buildPartial() {
            DeleteOrderCommand result = new DeleteOrderCommand(this);
            // The user id reference is shared as-is. String and ByteString are both immutable, so
            // later setUserId calls do not affect the result.
            result.userId_ = userId_;
            if (deleteItemBuilder == null) {
                // Wraps the list and clears the ownership bit, so the built message and the
                // builder share one read-only list. The next builder edit copies it through
                // ensureDeleteItemIsMutable instead of changing the built message.
                if (((bitField0_ & 0x00000002) == 2)) {
                    deleteItem_ = Collections.unmodifiableList(deleteItem_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.deleteItem_ = deleteItem_;
            } else {
                // In field-builder mode the list is produced by the field builder, which also
                // builds any nested builders handed out earlier.
                result.deleteItem_ = deleteItemBuilder.build();
            }
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public DeleteOrderCommand.Builder clone() {
            return (DeleteOrderCommand.Builder) super.clone();
        }

        /**
         * This and the following reflection overloads only narrow the return type to this Builder;
         * the parent does the work.
         */
        @Override
        public DeleteOrderCommand.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public DeleteOrderCommand.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public DeleteOrderCommand.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public DeleteOrderCommand.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public DeleteOrderCommand.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public DeleteOrderCommand.Builder mergeFrom(Message other) {
            // A message of the same type takes the field-by-field mergeOrder path; any other
            // message goes through the parent's reflection-based merge.
            if (other instanceof DeleteOrderCommand) {
                return mergeOrder((DeleteOrderCommand)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DeleteOrderCommand.Builder mergeOrder(DeleteOrderCommand other) {
            // The default instance adds nothing, so merging it returns at once without marking the
            // builder changed.
            if (other == DeleteOrderCommand.getDefaultInstance()) return this;
            // Proto3 merge rule: a non-empty user id replaces ours, and an empty one leaves ours
            // alone. Example: ours "a" with other "" keeps "a"; ours "a" with other "b" gives "b".
            if (!other.getUserId().isEmpty()) {
                userId_ = other.userId_;
                onChanged();
            }
            if (deleteItemBuilder == null) {
                if (!other.deleteItem_.isEmpty()) {
                    // When our list is empty, the other message's list is adopted by reference and
                    // the bit cleared, so no copy is made until the next edit. Otherwise our list
                    // is made private and the other's entries are appended after ours.
                    if (deleteItem_.isEmpty()) {
                        deleteItem_ = other.deleteItem_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureDeleteItemIsMutable();
                        deleteItem_.addAll(other.deleteItem_);
                    }
                    onChanged();
                }
            } else {
                if (!other.deleteItem_.isEmpty()) {
                    // An empty field builder is dropped and the other list adopted directly. A new
                    // field builder is created only if alwaysUseFieldBuilders requires
                    // field-builder mode.
                    if (deleteItemBuilder.isEmpty()) {
                        deleteItemBuilder.dispose();
                        deleteItemBuilder = null;
                        deleteItem_ = other.deleteItem_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        deleteItemBuilder =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getDeleteItemFieldBuilder() : null;
                    } else {
                        deleteItemBuilder.addAllMessages(other.deleteItem_);
                    }
                }
            }
            // Unknown fields from the other message are merged into ours, not replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public DeleteOrderCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeleteOrderCommand parsedMessage = null;
            try {
                // On failure the partly parsed message is taken from the exception and still
                // merged in the finally block before the underlying error is rethrown. The builder
                // therefore keeps every field read before the bad bytes.
                parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DeleteOrderCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeOrder(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Only bit 0x2 is used: it is set while deleteItem_ is a private ArrayList owned by this
         * builder and may be edited in place.
         */
        public int bitField0_;

        /**
         * Same dual String/ByteString storage as the message's field, converted and cached by the
         * two getters below.
         */
        public Object userId_ = "";
        @Override
        public String getUserId() {
            Object ref = userId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public DeleteOrderCommand.Builder setUserId(
                String value) {
            if (value == null) {
                // Null is refused up front so the field always holds a String or a ByteString.
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }
        public DeleteOrderCommand.Builder clearUserId() {

            // Resets to the default instance's value, the empty string set by the private
            // constructor.
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }
        public DeleteOrderCommand.Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before being stored, so getUserId can
            // always decode them.
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        public List<DeleteItemOrderCommand> deleteItem_ = Collections.emptyList();
        public final void ensureDeleteItemIsMutable() {
            if (!((bitField0_ & 0x00000002) == 2)) {
                // Copies whatever list is current into a new ArrayList and marks it owned: the
                // shared empty list, a built message's read-only list, or an adopted one. Later
                // calls do nothing until the bit is cleared again.
                deleteItem_ = new ArrayList<DeleteItemOrderCommand>(deleteItem_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null while in plain-list mode; once set, it owns the list for the rest of the builder's
         * life.
         */
        public RepeatedFieldBuilderV3<
                DeleteItemOrderCommand, DeleteItemOrderCommand.Builder, DeleteItemOrderCommandOrBuilder> deleteItemBuilder;

        @Override
        public List<DeleteItemOrderCommand> getDeleteItemList() {
            if (deleteItemBuilder == null) {
                // In plain-list mode callers get a read-only view, so they cannot change the list
                // without going through the methods that update the ownership bit and call
                // onChanged.
                return Collections.unmodifiableList(deleteItem_);
            } else {
                return deleteItemBuilder.getMessageList();
            }
        }
        @Override
        public int getDeleteItemCount() {
            if (deleteItemBuilder == null) {
                return deleteItem_.size();
            } else {
                return deleteItemBuilder.getCount();
            }
        }
        @Override
        public DeleteItemOrderCommand getDeleteItem(int index) {
            if (deleteItemBuilder == null) {
                return deleteItem_.get(index);
            } else {
                return deleteItemBuilder.getMessage(index);
            }
        }
        /**
         * Replaces the entry at index; an index outside 0..count-1 throws from the underlying
         * list.
         */
        public DeleteOrderCommand.Builder setDeleteItem(
                int index, DeleteItemOrderCommand value) {
            if (deleteItemBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                deleteItem_.set(index, value);
                onChanged();
            } else {
                deleteItemBuilder.setMessage(index, value);
            }
            return this;
        }
        public DeleteOrderCommand.Builder setDeleteItem(
                int index, DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder == null) {
                ensureDeleteItemIsMutable();
                // The nested builder is built at call time, so later changes to builderForValue
                // are not seen here.
                deleteItem_.set(index, builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder.setMessage(index, builderForValue.build());
            }
            return this;
        }
        public DeleteOrderCommand.Builder addDeleteItem(DeleteItemOrderCommand value) {
            if (deleteItemBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                deleteItem_.add(value);
                onChanged();
            } else {
                deleteItemBuilder.addMessage(value);
            }
            return this;
        }
        public DeleteOrderCommand.Builder addDeleteItem(
                int index, DeleteItemOrderCommand value) {
            if (deleteItemBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                // Inserts before index and shifts later entries back; an index equal to the count
                // appends.
                deleteItem_.add(index, value);
                onChanged();
            } else {
                deleteItemBuilder.addMessage(index, value);
            }
            return this;
        }
        public DeleteOrderCommand.Builder addDeleteItem(
                DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder == null) {
                ensureDeleteItemIsMutable();
                deleteItem_.add(builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder.addMessage(builderForValue.build());
            }
            return this;
        }
        public DeleteOrderCommand.Builder addDeleteItem(
                int index, DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder == null) {
                ensureDeleteItemIsMutable();
                deleteItem_.add(index, builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder.addMessage(index, builderForValue.build());
            }
            return this;
        }
        public DeleteOrderCommand.Builder addAllDeleteItem(
                Iterable<? extends DeleteItemOrderCommand> values) {
            if (deleteItemBuilder == null) {
                ensureDeleteItemIsMutable();
                // The list has just been made private, so the helper can append all values in
                // iteration order without touching a shared list.
                AbstractMessageLite.Builder.addAll(
                        values, deleteItem_);
                onChanged();
            } else {
                deleteItemBuilder.addAllMessages(values);
            }
            return this;
        }
        public DeleteOrderCommand.Builder clearDeleteItem() {
            if (deleteItemBuilder == null) {
                // Goes back to the shared empty list and clears the bit, so the next add allocates
                // a fresh private list.
                deleteItem_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                deleteItemBuilder.clear();
            }
            return this;
        }
        public DeleteOrderCommand.Builder removeDeleteItem(int index) {
            if (deleteItemBuilder == null) {
                ensureDeleteItemIsMutable();
                // Copies first if the list is still shared, so removing never affects a message
                // built earlier.
                deleteItem_.remove(index);
                onChanged();
            } else {
                deleteItemBuilder.remove(index);
            }
            return this;
        }
        public DeleteItemOrderCommand.Builder getDeleteItemBuilder(
                int index) {
            // Asking for a nested builder switches this builder to field-builder mode for good.
            // Edits made through the returned builder appear in the next buildPartial.
            return getDeleteItemFieldBuilder().getBuilder(index);
        }
        @Override
        public DeleteItemOrderCommandOrBuilder getDeleteItemOrBuilder(
                int index) {
            if (deleteItemBuilder == null) {
                return deleteItem_.get(index);  } else {
                return deleteItemBuilder.getMessageOrBuilder(index);
            }
        }
        @Override
        public List<? extends DeleteItemOrderCommandOrBuilder>
        getDeleteItemOrBuilderList() {
            if (deleteItemBuilder != null) {
                return deleteItemBuilder.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(deleteItem_);
            }
        }
        public DeleteItemOrderCommand.Builder addDeleteItemBuilder() {
            // Appends a new entry that starts as DeleteItemOrderCommand's default instance and
            // returns its builder for in-place editing.
            return getDeleteItemFieldBuilder().addBuilder(
                    DeleteItemOrderCommand.getDefaultInstance());
        }
        public DeleteItemOrderCommand.Builder addDeleteItemBuilder(
                int index) {
            return getDeleteItemFieldBuilder().addBuilder(
                    index, DeleteItemOrderCommand.getDefaultInstance());
        }
        public List<DeleteItemOrderCommand.Builder>
        getDeleteItemBuilderList() {
            return getDeleteItemFieldBuilder().getBuilderList();
        }
        public final RepeatedFieldBuilderV3<
                DeleteItemOrderCommand, DeleteItemOrderCommand.Builder, DeleteItemOrderCommandOrBuilder>
        getDeleteItemFieldBuilder() {
            if (deleteItemBuilder == null) {
                // Hands the current list and its ownership bit to the new field builder, which
                // owns the list from then on. deleteItem_ is nulled so no method can edit the old
                // list behind the field builder's back.
                deleteItemBuilder = new RepeatedFieldBuilderV3<DeleteItemOrderCommand, DeleteItemOrderCommand.Builder, DeleteItemOrderCommandOrBuilder>(deleteItem_, ((bitField0_ & 0x00000002) == 2), getParentForChildren(), isClean()); deleteItem_ = null;
            }
            return deleteItemBuilder;
        }

        @Override
        public final DeleteOrderCommand.Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            // Uses the proto3 variant of the parent method to install the unknown field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final DeleteOrderCommand.Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created once in the static initializer and shared. toBuilder, newBuilder and mergeOrder
     * compare against it by identity.
     */
    public static final DeleteOrderCommand DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeleteOrderCommand();
    }
    public static DeleteOrderCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
