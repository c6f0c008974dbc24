/*
 * Holds a repeated list of PicMessage entries as protobuf field 1, with reading from the wire,
 * writing back, cached size and hash, and a Builder for assembling instances. Bytes flow through
 * PARSER into the stream constructor, which collects each field-1 record in order and keeps
 * unknown fields so writeTo can emit them again after the entries. The Builder keeps entries
 * either in a plain list or, once a nested entry builder is requested, in a RepeatedFieldBuilderV3
 * that takes that list over; the accessors check which of the two is live. Bit 0 of bitField0_
 * marks the plain list as a mutable copy the builder owns. buildPartial freezes that list and
 * hands it to the new message, so a message and its builder may share one unmodifiable list until
 * the builder next changes it.
 */
package com.cynevel.im.protos;

import app.message.MessageProto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PicMessages extends GeneratedMessageV3 implements PicMessagesOrBuilder {
    /**
     * Wire field number of the entry list; the tag 10 test in the parser and writeMessage(1, ...)
     * in writeTo both rest on it.
     */
    public static final int PICMESSAGES_FIELD_NUMBER = 1;
    /**
     * Shared empty instance built by the no-arg constructor; toBuilder and mergeFromPicMessages
     * compare against it by identity.
     */
    public static final PicMessages DEFAULT_INSTANCE = new PicMessages();
    /**
     * Backs every parseFrom overload; each parse runs the stream constructor, which on failure
     * leaves a partly filled message attached to the exception.
     */
    public static final Parser<PicMessages> PARSER = new com.google.protobuf.AbstractParser<PicMessages>() {
        @Override
        public PicMessages parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PicMessages(input, extensionRegistry);
        }
    };
    public static final long serialVersionUID = 0;
    /**
     * Caches the isInitialized answer: -1 means not yet checked, 1 means checked and true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Unmodifiable or the shared empty list for any instance from the parser or the no-arg
     * constructor; Builder.buildPartial sets it for built instances.
     */
    public List<PicMessage> picMessages_;

    /**
     * Leaves picMessages_ null; buildPartial assigns it right after this call, so nothing may read
     * the field before then.
     */
    public PicMessages(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public PicMessages() {
        this.picMessages_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends or an end-group tag stops unknown-field parsing. A null
     * registry skips the loop entirely and ends in a NullPointerException from throw null.
     */
    public PicMessages(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry != null) {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Bit 0 records that picMessages_ has been swapped from the shared empty list to a
            // fresh ArrayList owned by this parse.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    // A tag packs field number and wire type: field 1 with the length-delimited
                    // type 2 gives (1 << 3) | 2 = 10, and a tag of 0 means the input is exhausted.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // field 1 (picMessages), length-delimited
                        if ((mutable_bitField0_ & 1) != 1) {
                            // The first entry replaces the empty list so later entries append to
                            // the same mutable one; without the bit check each entry would start a
                            // new list.
                            this.picMessages_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        // readMessage reads a length prefix and parses exactly that many bytes as
                        // one PicMessage, so entries keep their wire order.
                        this.picMessages_.add(input.readMessage(PicMessage.parser(), extensionRegistry));
                    } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        // parseUnknownFieldProto3 returns false on an end-group tag; any other
                        // unrecognised field is stored in unknownFields and the loop continues.
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly parsed message lets callers such as Builder.mergeFrom still
                // merge what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Plain I/O failures are wrapped so callers see a single exception type that also
                // carries the partial message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial message exposes an
                // unmodifiable list and a built unknown-field set.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.picMessages_ = Collections.unmodifiableList(this.picMessages_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
            return;
        }
        throw null;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.picMessagesDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized sets up reflection accessors on first use; the message
        // and Builder classes are bound to the same table.
        return MessageProto.picMessagesTable.ensureFieldAccessorsInitialized(PicMessages.class, Builder.class);
    }

    @Override
    public List<PicMessage> getPicMessagesList() {
        // Returns the internal list itself; it is unmodifiable or the shared empty list, so
        // callers cannot alter the message through it.
        return this.picMessages_;
    }

    @Override
    public List<? extends PicMessageOrBuilder> getPicMessagesOrBuilderList() {
        // Same list as getPicMessagesList; each PicMessage already serves as its own read view, so
        // no wrapping is needed.
        return this.picMessages_;
    }

    @Override
    public int getPicMessagesCount() {
        return this.picMessages_.size();
    }

    @Override
    public PicMessage getPicMessages(int index) {
        // List.get throws IndexOutOfBoundsException for an index outside 0 to count minus one.
        return this.picMessages_.get(index);
    }

    @Override
    public PicMessageOrBuilder getPicMessagesOrBuilder(int index) {
        return this.picMessages_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields to check, so the first call stores 1 and later calls return
        // true from the cache.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as tag 10, a length varint and the entry bytes, in list order; an
        // empty list writes nothing for field 1.
        for (int i = 0; i < this.picMessages_.size(); i++) {
            output.writeMessage(1, this.picMessages_.get(i));
        }
        // Unknown fields come after the known ones, so re-serializing keeps data this class does
        // not read by name.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed; the message does not change after
        // construction, so the first computed size stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.picMessages_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the entry itself; an entry
            // of 5 bytes adds 1 + 1 + 5 = 7.
            size2 += CodedOutputStream.computeMessageSize(1, this.picMessages_.get(i));
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PicMessages)) {
            // Objects of other types go to the base comparison; instances of this class are
            // compared field by field below.
            return super.equals(obj);
        }
        PicMessages other = (PicMessages) obj;
        // Lists compare element by element, so two messages with the same entries in a different
        // order are unequal.
        if (!getPicMessagesList().equals(other.getPicMessagesList()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A cached 0 reads as not yet computed; a hash that really is 0 is recomputed on each call
        // but comes out the same.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = 779 + getDescriptor().hashCode();
        // The field number is mixed in only when entries exist, so an empty list contributes
        // nothing beyond the descriptor and unknown fields.
        if (getPicMessagesCount() > 0) {
            hash = (((hash * 37) + 1) * 53) + getPicMessagesList().hashCode();
        }
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public static PicMessages parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PicMessages parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PicMessages parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PicMessages parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PicMessages parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PicMessages parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream overloads go through parseWithIOException, which lets plain I/O errors surface
     * as IOException.
     */
    public static PicMessages parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PicMessages parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then only that many bytes, so several messages can be read
     * one after another from one stream.
     */
    public static PicMessages parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PicMessages parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PicMessages parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PicMessages parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the default branch, giving an empty Builder without
        // any merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PicMessages prototype) {
        // Starts empty and merges the prototype in, so the result holds the prototype's entries
        // and unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFromPicMessages(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the empty default instance would change nothing, so it gets a bare Builder;
        // other instances are copied in through mergeFromPicMessages.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromPicMessages(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message sits inside another builder; the parent is passed on so it can be
        // told of changes.
        return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PicMessagesOrBuilder {
        /**
         * Bit 0 set means picMessages_ is an ArrayList this builder owns and may change in place;
         * clear means the list may be shared and must be copied before any edit.
         */
        public int bitField0_;
        /**
         * Null until a nested entry builder is requested or alwaysUseFieldBuilders is on; once
         * set, picMessages_ is null and the list lives here.
         */
        public RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> picMessagesBuilder_;
        public List<PicMessage> picMessages_ = Collections.emptyList();

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.picMessagesDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.picMessagesTable.ensureFieldAccessorsInitialized(PicMessages.class, Builder.class);
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // With this flag on the field builder exists from the start, so the plain-list
            // branches are never taken.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPicMessagesFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; the entry list is reset here according to
            // which store is live.
            super.clear();
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                this.picMessages_ = Collections.emptyList();
                // -2 has every bit set except bit 0, so this drops the ownership mark along with
                // the list.
                this.bitField0_ &= -2;
            } else {
                fieldBuilder.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.picMessagesDescriptor;
        }

        @Override
        public PicMessages getDefaultInstanceForType() {
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PicMessages build() {
            PicMessages result = buildPartial();
            // isInitialized on the result has no required fields to check, so build returns the
            // same message buildPartial made.
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public PicMessages buildPartial() {
            PicMessages result = new PicMessages(this);
            int i = this.bitField0_;
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                if ((i & 1) == 1) {
                    // Freezing the list and clearing bit 0 lets the message and builder share it;
                    // a later edit through the builder copies it first via
                    // ensurePicMessagesIsMutable, leaving the built message unchanged.
                    this.picMessages_ = Collections.unmodifiableList(this.picMessages_);
                    this.bitField0_ &= -2;
                }
                result.picMessages_ = this.picMessages_;
            } else {
                // The field builder produces its own list of built entries for the message.
                result.picMessages_ = fieldBuilder.build();
            }
            // onBuilt resets the builder's change tracking so a parent builder is told of the next
            // change.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Messages of this exact class merge directly; anything else goes through the
            // descriptor-based merge in the base class.
            if (other instanceof PicMessages) {
                return mergeFromPicMessages((PicMessages) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFromPicMessages(PicMessages other) {
            // Merging the empty default would change nothing, so it returns at once.
            if (other == PicMessages.getDefaultInstance()) {
                return this;
            }
            if (this.picMessagesBuilder_ == null) {
                if (!other.picMessages_.isEmpty()) {
                    if (this.picMessages_.isEmpty()) {
                        // Adopts the other message's list without copying; bit 0 is cleared so the
                        // first edit here copies it instead of altering the other message.
                        this.picMessages_ = other.picMessages_;
                        this.bitField0_ &= -2;
                    } else {
                        ensurePicMessagesIsMutable();
                        // Both sides have entries: the local list is made owned and the other
                        // entries are appended, so 2 local and 3 incoming entries give 5, local
                        // ones first.
                        this.picMessages_.addAll(other.picMessages_);
                    }
                    onChanged();
                }
            } else if (!other.picMessages_.isEmpty()) {
                if (this.picMessagesBuilder_.isEmpty()) {
                    // An empty field builder is dropped so the other list can be adopted as is; a
                    // new field builder is made only if alwaysUseFieldBuilders requires one.
                    this.picMessagesBuilder_.dispose();
                    this.picMessagesBuilder_ = null;
                    this.picMessages_ = other.picMessages_;
                    this.bitField0_ &= -2;
                    this.picMessagesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPicMessagesFieldBuilder() : null;
                } else {
                    // addAllMessages appends the other entries after those already held.
                    this.picMessagesBuilder_.addAllMessages(other.picMessages_);
                }
            }
            // Unknown fields from the other message are merged in as well, so data read from the
            // wire is carried along.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PicMessages parsedMessage = null;
            try {
                // A whole message is parsed first and merged afterwards, so its entries are
                // appended to those already in the builder.
                parsedMessage = (PicMessages) PicMessages.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Even on failure the partly read entries are merged in the finally block before
                // the underlying IOException is rethrown.
                parsedMessage = (PicMessages) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromPicMessages(parsedMessage);
                }
            }
            return this;
        }

        private void ensurePicMessagesIsMutable() {
            if ((this.bitField0_ & 1) != 1) {
                // Copies whatever list is present, whether the shared empty one, an adopted one or
                // a frozen one, into a new ArrayList; once bit 0 is set further calls do nothing.
                this.picMessages_ = new ArrayList<>(this.picMessages_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public List<PicMessage> getPicMessagesList() {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                // Hands out a read-only view so entries can be changed only through the builder's
                // own methods.
                return Collections.unmodifiableList(this.picMessages_);
            }
            return fieldBuilder.getMessageList();
        }

        @Override
        public int getPicMessagesCount() {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                return this.picMessages_.size();
            }
            return fieldBuilder.getCount();
        }

        @Override
        public PicMessage getPicMessages(int index) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                return this.picMessages_.get(index);
            }
            return fieldBuilder.getMessage(index);
        }

        /**
         * A null value throws NullPointerException via throw null before the list is touched.
         */
        public Builder setPicMessages(int index, PicMessage value) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                if (value != null) {
                    ensurePicMessagesIsMutable();
                    this.picMessages_.set(index, value);
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                fieldBuilder.setMessage(index, value);
            }
            return this;
        }

        public Builder setPicMessages(int index, PicMessage.PicMessageBuilder builderForValue) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                ensurePicMessagesIsMutable();
                // The given builder is built right away, so later changes to it do not reach this
                // entry.
                this.picMessages_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addPicMessages(PicMessage value) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                if (value != null) {
                    ensurePicMessagesIsMutable();
                    this.picMessages_.add(value);
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                fieldBuilder.addMessage(value);
            }
            return this;
        }

        public Builder addPicMessages(int index, PicMessage value) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                if (value != null) {
                    ensurePicMessagesIsMutable();
                    // Inserts before the element at index; an index equal to the count appends at
                    // the end.
                    this.picMessages_.add(index, value);
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                fieldBuilder.addMessage(index, value);
            }
            return this;
        }

        public Builder addPicMessages(PicMessage.PicMessageBuilder builderForValue) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                ensurePicMessagesIsMutable();
                this.picMessages_.add(builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addPicMessages(int index, PicMessage.PicMessageBuilder builderForValue) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                ensurePicMessagesIsMutable();
                this.picMessages_.add(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllPicMessages(Iterable<? extends PicMessage> values) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                ensurePicMessagesIsMutable();
                // AbstractMessageLite.Builder.addAll copies the values into the now-owned list in
                // iteration order.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.picMessages_);
                onChanged();
            } else {
                fieldBuilder.addAllMessages(values);
            }
            return this;
        }

        public Builder clearPicMessages() {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                // Replaces the list rather than emptying it, since the old list may be shared with
                // a built message or another message.
                this.picMessages_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                fieldBuilder.clear();
            }
            return this;
        }

        public Builder removePicMessages(int index) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                ensurePicMessagesIsMutable();
                // The list is copied first if not owned, so removing from a shared list never
                // touches a built message.
                this.picMessages_.remove(index);
                onChanged();
            } else {
                fieldBuilder.remove(index);
            }
            return this;
        }

        public PicMessage.PicMessageBuilder getPicMessagesBuilder(int index) {
            // Asking for a nested builder switches the whole field to the field builder for the
            // rest of this builder's life.
            return getPicMessagesFieldBuilder().getBuilder(index);
        }

        @Override
        public PicMessageOrBuilder getPicMessagesOrBuilder(int index) {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder == null) {
                return this.picMessages_.get(index);
            }
            return fieldBuilder.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends PicMessageOrBuilder> getPicMessagesOrBuilderList() {
            RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> fieldBuilder = this.picMessagesBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.picMessages_);
        }

        public PicMessage.PicMessageBuilder addPicMessagesBuilder() {
            // Appends an empty entry and returns its builder; edits to that builder show up in
            // this builder's list.
            return getPicMessagesFieldBuilder().addBuilder(PicMessage.getDefaultInstance());
        }

        public PicMessage.PicMessageBuilder addPicMessagesBuilder(int index) {
            return getPicMessagesFieldBuilder().addBuilder(index, PicMessage.getDefaultInstance());
        }

        public List<PicMessage.PicMessageBuilder> getPicMessagesBuilderList() {
            return getPicMessagesFieldBuilder().getBuilderList();
        }

        // Lazily switches from the plain list to a field builder; the list is handed over to it.
        private RepeatedFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> getPicMessagesFieldBuilder() {
            if (this.picMessagesBuilder_ == null) {
                // The second argument tells the field builder whether the handed-over list is
                // already owned and mutable; isClean tells it whether the parent still needs
                // change notices.
                this.picMessagesBuilder_ = new RepeatedFieldBuilderV3<>(this.picMessages_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.picMessages_ = null;
            }
            return this.picMessagesBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Goes through the proto3 variant of the base class's unknown-field setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static PicMessages getDefaultInstance() {
        // Returns the same object as DEFAULT_INSTANCE; the identity checks in toBuilder and
        // mergeFromPicMessages depend on callers receiving this exact instance.
        return DEFAULT_INSTANCE;
    }

    @Override
    public PicMessages getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PicMessages> parser() {
        return PARSER;
    }

    @Override
    public Parser<PicMessages> getParserForType() {
        return PARSER;
    }
}
