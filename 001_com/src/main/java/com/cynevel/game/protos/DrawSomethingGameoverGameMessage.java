/*
 * Defines a protocol buffer message that carries at most one nested AnswerResults value as field
 * 1, with an immutable message class and a mutable Builder. Bytes come in through PARSER, whose
 * parsePartialFrom runs the stream constructor, and every static parseFrom and parseDelimitedFrom
 * overload delegates to PARSER. The Builder holds the field either as a plain AnswerResults or,
 * once a nested builder is requested, inside a SingleFieldBuilderV3. buildPartial copies whichever
 * of the two is active into a new message. writeTo and getSerializedSize both emit the field only
 * when it is set, followed by the unknown fields, and the message caches its size and hash after
 * computing them once.
 */
package com.cynevel.game.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import game.message.GameMessage;

import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;

public final class DrawSomethingGameoverGameMessage extends
        GeneratedMessageV3 implements
        DrawSomethingGameoverGameMessageOrBuilder {
    /**
     * This field number goes into the wire tag ((1 << 3) | 2 = 10 for a length-delimited message)
     * and is mixed into hashCode when the field is set.
     */
    public static final int ANSWERRESULTS_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    /**
     * This is the shared empty instance: toBuilder and mergeFromMessage compare against it by
     * identity to skip needless copying.
     */
    public static final DrawSomethingGameoverGameMessage DEFAULT_INSTANCE = new DrawSomethingGameoverGameMessage();
    /**
     * The parser builds each message through the stream constructor, so unknown fields and partial
     * results on error are handled there.
     */
    public static final Parser<DrawSomethingGameoverGameMessage> PARSER =
            new com.google.protobuf.AbstractParser<DrawSomethingGameoverGameMessage>() {
                @Override
                public DrawSomethingGameoverGameMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DrawSomethingGameoverGameMessage(input, extensionRegistry);
                }
            };
    /**
     * This caches isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Null means the field is absent; getAnswerResults then returns the AnswerResults default
     * instance instead of null.
     */
    public AnswerResults answerResults_;

    // Use DrawSomethingGameoverGameMessage.newBuilder() to construct.
    public DrawSomethingGameoverGameMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public DrawSomethingGameoverGameMessage() {
    }

    public DrawSomethingGameoverGameMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any input is consumed, even though this message reads
        // no extensions itself.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or of an enclosing length limit, and
                // that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        // merge into an answerResults value that was already read
                        AnswerResults.Builder subBuilder = null;
                        // If field 1 occurs twice in the stream, the second value is merged onto
                        // the first rather than replacing it.
                        if (answerResults_ != null) {
                            subBuilder = answerResults_.toBuilder();
                        }
                        answerResults_ = input.readMessage(AnswerResults.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeResults(answerResults_);
                            answerResults_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    default: {
                        // Unrecognized tags are saved into unknownFieldsBuilder so they are
                        // written back out by writeTo; a false return ends parsing.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers such as Builder.mergeFrom recover
            // the data read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that callers see a single exception type, still
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so a partial message still has its unknown fields
            // set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * It returns the descriptor held in GameMessage.answerResultsDescriptor; the Builder's
     * getDescriptor and getDescriptorForType return the same one, and hashCode mixes in its hash.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return GameMessage.answerResultsDescriptor;
    }

    public static DrawSomethingGameoverGameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DrawSomethingGameoverGameMessage> parser() {
        return PARSER;
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream variants go through parseWithIOException, which
     * rethrows the underlying IOException instead of the protobuf wrapper.
     */
    public static DrawSomethingGameoverGameMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form first reads a varint length prefix, so several messages can be read one
     * after another from one stream.
     */
    public static DrawSomethingGameoverGameMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DrawSomethingGameoverGameMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DrawSomethingGameoverGameMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * It copies the prototype's field and unknown fields into a fresh builder; passing the default
     * instance leaves the builder empty.
     */
    public static Builder newBuilder(DrawSomethingGameoverGameMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Parser<DrawSomethingGameoverGameMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public DrawSomethingGameoverGameMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The parent gets change notifications when this builder is nested inside another message's
     * builder.
     */
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        // Passing the default instance to mergeFromMessage would return early anyway, so a plain
        // new Builder is returned directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromMessage(this);
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DrawSomethingGameoverGameMessageOrBuilder {
        /**
         * This holds the value in plain mode, where null means unset; once answerResultsBuilder
         * exists, this stays null.
         */
        public AnswerResults answerResult = null;
        /**
         * This is the nested-builder mode, created lazily by getAnswerResultsFieldBuilder; after
         * that, reads and writes go through it.
         */
        public SingleFieldBuilderV3<
                AnswerResults, AnswerResults.Builder, AnswerResultsOrBuilder> answerResultsBuilder;

        // Construct using DrawSomethingGameoverGameMessage.newBuilder()
        public Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return GameMessage.answerResultsDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            // no field builder is created in advance
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GameMessage.answerResultsFieldAccessorTable
                    .ensureFieldAccessorsInitialized(DrawSomethingGameoverGameMessage.class, Builder.class);
        }

        @Override
        public Builder clear() {
            super.clear();
            // Both branches drop the value and any nested builder, so the Builder returns to plain
            // mode with the field unset.
            if (answerResultsBuilder == null) {
                answerResult = null;
            } else {
                answerResult = null;
                answerResultsBuilder = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return GameMessage.answerResultsDescriptor;
        }

        @Override
        public DrawSomethingGameoverGameMessage getDefaultInstanceForType() {
            return DrawSomethingGameoverGameMessage.getDefaultInstance();
        }

        @Override
        public DrawSomethingGameoverGameMessage build() {
            // The message's isInitialized has no field checks, so this throws only if
            // memoizedIsInitialized holds 0.
            DrawSomethingGameoverGameMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DrawSomethingGameoverGameMessage buildPartial() {
            // The constructor takes the builder's unknown fields through super(builder); the field
            // itself is copied from whichever mode is active.
            DrawSomethingGameoverGameMessage result = new DrawSomethingGameoverGameMessage(this);
            if (answerResultsBuilder == null) {
                result.answerResults_ = answerResult;
            } else {
                result.answerResults_ = answerResultsBuilder.build();
            }
            // onBuilt marks the builder as having produced a message, so that later changes notify
            // the parent again.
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
            // A message of the same type uses the field-wise merge; any other Message goes through
            // the base class's descriptor-driven merge.
            if (other instanceof DrawSomethingGameoverGameMessage) {
                return mergeFromMessage((DrawSomethingGameoverGameMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFromMessage(DrawSomethingGameoverGameMessage other) {
            if (other == DrawSomethingGameoverGameMessage.getDefaultInstance()) {
                return this;
            }
            // Only a field that is set in other is merged; an absent one leaves this builder's
            // value as it is.
            if (other.hasAnswerResults()) {
                mergeAnswerResults(other.getAnswerResults());
            }
            // The unknown fields of both sides are combined, not replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, the builder has nothing to check.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DrawSomethingGameoverGameMessage parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so the builder's own build is
                // where that check happens.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep what was read before the error
                parsedMessage = (DrawSomethingGameoverGameMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Whether parsing finished or failed, whatever was read is merged before the
                // method returns or the exception propagates.
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasAnswerResults() {
            // A nested builder counts as set even when it holds only default content.
            return answerResultsBuilder != null || answerResult != null;
        }

        /**
         * @return The answerResults.
         */
        @Override
        public AnswerResults getAnswerResults() {
            if (answerResultsBuilder == null) {
                // When unset, the default instance is returned rather than null, so callers can
                // read sub-fields without a null check.
                return answerResult == null ? AnswerResults.getDefaultInstance()
                        : answerResult;
            } else {
                return answerResultsBuilder.getMessage();
            }
        }

        public Builder setAnswerResults(AnswerResults value) {
            if (answerResultsBuilder == null) {
                // A null check happens here only in plain mode; in nested mode the value goes
                // straight to setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                answerResult = value;
                onChanged();
            } else {
                answerResultsBuilder.setMessage(value);
            }
            return this;
        }

        public Builder setAnswerResults(
                AnswerResults.Builder builderForValue) {
            if (answerResultsBuilder == null) {
                // The given builder is built at once, so later changes to it do not reach this
                // builder.
                answerResult = builderForValue.build();
                onChanged();
            } else {
                answerResultsBuilder.setMessage(builderForValue.build());
            }
            return this;
        }

        public Builder mergeAnswerResults(AnswerResults value) {
            if (answerResultsBuilder == null) {
                // With an existing value, the two are combined through the AnswerResults builder's
                // mergeResults; with none, the argument is stored as is.
                if (answerResult != null) {
                    answerResult =
                            AnswerResults.newBuilder(answerResult).mergeResults(value).buildPartial();
                } else {
                    answerResult = value;
                }
                onChanged();
            } else {
                // In nested mode the field builder performs the merge, so a builder already handed
                // out by getAnswerResultsBuilder sees the result.
                answerResultsBuilder.mergeFrom(value);
            }
            return this;
        }

        public Builder clearAnswerResults() {
            if (answerResultsBuilder == null) {
                // As with clear, both branches end in plain mode with the field unset.
                answerResult = null;
                onChanged();
            } else {
                answerResult = null;
                answerResultsBuilder = null;
            }

            return this;
        }

        public AnswerResults.Builder getAnswerResultsBuilder() {

            // The first call switches the Builder to nested mode; edits made through the returned
            // builder show up in getAnswerResults and buildPartial.
            onChanged();
            return getAnswerResultsFieldBuilder().getBuilder();
        }

        @Override
        public AnswerResultsOrBuilder getAnswerResultsOrBuilder() {
            // In nested mode this may return a live builder view rather than an immutable message.
            if (answerResultsBuilder != null) {
                return answerResultsBuilder.getMessageOrBuilder();
            } else {
                return answerResult == null ?
                        AnswerResults.getDefaultInstance() : answerResult;
            }
        }

        private SingleFieldBuilderV3<
                AnswerResults, AnswerResults.Builder, AnswerResultsOrBuilder>
        getAnswerResultsFieldBuilder() {
            if (answerResultsBuilder == null) {
                // The nested builder is seeded with the current value (or the default instance)
                // and linked to this builder as parent, and isClean tells it the parent's current
                // state.
                answerResultsBuilder = new SingleFieldBuilderV3<>(
                        getAnswerResults(),
                        getParentForChildren(),
                        isClean());
                // The plain field is cleared so that only the nested builder holds the value from
                // now on.
                answerResult = null;
            }
            return answerResultsBuilder;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // The proto3 variant of the setter is used for unknown fields, matching the
            // parseUnknownFieldProto3 call in the parsing constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return GameMessage.answerResultsFieldAccessorTable
                .ensureFieldAccessorsInitialized(DrawSomethingGameoverGameMessage.class, Builder.class);
    }

    /**
     * @return The answerResults.
     */
    @Override
    public AnswerResults getAnswerResults() {
        // Absence reads as the AnswerResults default instance, so callers must use
        // hasAnswerResults to tell unset from empty.
        return answerResults_ == null ? AnswerResults.getDefaultInstance() : answerResults_;
    }

    @Override
    public AnswerResultsOrBuilder getAnswerResultsOrBuilder() {
        return getAnswerResults();
    }

    @Override
    public boolean hasAnswerResults() {
        return answerResults_ != null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DrawSomethingGameoverGameMessage)) {
            return super.equals(obj);
        }
        DrawSomethingGameoverGameMessage other = (DrawSomethingGameoverGameMessage) obj;

        // Presence must match before values are compared, so an unset field and a set-but-empty
        // one make the messages unequal.
        if (hasAnswerResults() != other.hasAnswerResults()) return false;
        if (hasAnswerResults()) {
            if (!getAnswerResults()
                    .equals(other.getAnswerResults())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that happens to come out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // For example, with the field unset: hash = 29 * (19 * 41 + d) + u = 29 * (779 + d) + u,
        // where d and u are the descriptor and unknown-field hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasAnswerResults()) {
            hash = (37 * hash) + ANSWERRESULTS_FIELD_NUMBER;
            hash = (53 * hash) + getAnswerResults().hashCode();
        }
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return this.memoizedHashCode;
    }

    @Override
    public final boolean isInitialized() {
        // The cached value short-circuits later calls.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // There are no required fields, so the first call caches true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The field is written only when it is set; unknown fields follow so that they survive
        // re-serialization.
        if (answerResults_ != null) {
            output.writeMessage(1, getAnswerResults());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the message is immutable, so the cached
        // value stays valid.
        int size = this.memoizedSize;
        if (size != -1) return size;
        size = 0;
        if (answerResults_ != null) {
            // computeMessageSize counts the one-byte tag 10, the varint length prefix and the
            // nested message's own size.
            size += CodedOutputStream
                    .computeMessageSize(1, getAnswerResults());
        }
        size += unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

}
