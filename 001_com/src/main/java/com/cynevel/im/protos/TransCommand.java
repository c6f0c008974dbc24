/*
 * Represents a message of four UTF-8 string fields (from, to, messageType, content) and one 64-bit
 * timestamp, and converts it to and from the protobuf binary wire format. Parsing runs through
 * PARSER into the stream constructor, which reads tagged fields until input ends. Serializing runs
 * through getSerializedSize and writeTo, which both skip any field still at its default value, so
 * the size they report and the bytes they write stay in step. Each string field holds either a
 * String or a UTF-8 ByteString and is converted on first access in the other form, with the result
 * cached back. Messages are assembled through the nested Builder, whose mergeFromCommand copies
 * only non-default values across.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransCommand extends GeneratedMessageV3 implements TransCommandOrBuilder {
    /**
     * Wire field numbers, from 1 to 5. A parse tag is the field number shifted left three bits,
     * OR'd with the wire type: from is 1<<3|2 = 10 (length-delimited) and timestamp is 3<<3|0 = 24
     * (varint).
     */
    public static final int CONTENT_FIELD_NUMBER = 5;
    public static final int FROM_FIELD_NUMBER = 1;
    public static final int MESSAGETYPE_FIELD_NUMBER = 4;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    public static final int TO_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    /**
     * Shared empty message, with every string "" and timestamp 0. toBuilder and mergeFromCommand
     * compare against it by identity to take a fast path.
     */
    public static final TransCommand DEFAULT_INSTANCE = new TransCommand();
    /**
     * Every parseFrom and parseDelimitedFrom overload funnels into this parser, which delegates to
     * the stream constructor.
     */
    public static final Parser<TransCommand> PARSER = new AbstractParser<TransCommand>() {
        @Override
        public TransCommand parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite) throws InvalidProtocolBufferException {
            return new TransCommand(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
        }
    };
    /**
     * Each string field holds a String or a ByteString of the same text. It is volatile so that a
     * form cached by one thread's getter is published whole to other threads.
     */
    public volatile Object content_;
    public volatile Object from_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;
    public volatile Object messageType_;
    /**
     * Zero is the default and is never written to the wire.
     */
    public long timestamp_;
    public volatile Object to_;

    /**
     * Sets every field to its default, so fields missing from the input keep these values after
     * parsing.
     */
    public TransCommand() {
        this.from_ = "";
        this.to_ = "";
        this.timestamp_ = 0L;
        this.messageType_ = "";
        this.content_ = "";
    }

    /**
     * Used by Builder.buildPartial, which assigns the five fields itself right after this call.
     */
    public TransCommand(GeneratedMessageV3.Builder<?> paramBuilder) {
        super(paramBuilder);
    }

    /**
     * Fills a fresh default message from the stream. The registry must be non-null; a null one
     * throws NullPointerException before any byte is read.
     */
    public TransCommand(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException {
        this();
        if (paramExtensionRegistryLite == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
        boolean bool = false;
        // Reads tagged fields until the end of input; unrecognized fields are kept as unknown fields.
        try {
            while (!bool) {
                int i = paramCodedInputStream.readTag();
                // readTag returns 0 once input ends. A field seen twice keeps its last value,
                // because each case simply overwrites the field.
                switch (i) {
                    case 0:
                        bool = true;
                        break;
                    case 10:
                        this.from_ = paramCodedInputStream.readStringRequireUtf8();
                        break;
                    case 18:
                        this.to_ = paramCodedInputStream.readStringRequireUtf8();
                        break;
                    case 24:
                        this.timestamp_ = paramCodedInputStream.readInt64();
                        break;
                    case 34:
                        this.messageType_ = paramCodedInputStream.readStringRequireUtf8();
                        break;
                    case 42:
                        this.content_ = paramCodedInputStream.readStringRequireUtf8();
                        break;
                    default:
                        // A false result means an end-group tag was read, which also stops the
                        // loop.
                        if (!parseUnknownFieldProto3(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) {
                            bool = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            // The partly filled message is attached to the exception so a caller such as
            // Builder.mergeFrom can still merge what was read.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException) {
            throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so the unfinished message carries whatever
            // unknown fields were collected so far.
            this.unknownFields = localBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static TransCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageProto.chatMessageDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TransCommand paramTransCommand) {
        // Starts from an empty builder and copies in the non-default fields and the unknown fields
        // of the given message.
        return DEFAULT_INSTANCE.toBuilder().mergeFromCommand(paramTransCommand);
    }

    public static TransCommand parseDelimitedFrom(InputStream paramInputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
    }

    public static TransCommand parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
    }

    public static TransCommand parseFrom(ByteBuffer paramByteBuffer) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramByteBuffer);
    }

    public static TransCommand parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
    }

    public static TransCommand parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramByteString);
    }

    public static TransCommand parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
    }

    public static TransCommand parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream);
    }

    public static TransCommand parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream, paramExtensionRegistryLite);
    }

    public static TransCommand parseFrom(InputStream paramInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream);
    }

    public static TransCommand parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
    }

    public static TransCommand parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramArrayOfByte);
    }

    public static TransCommand parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
        return (TransCommand) PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
    }

    public static Parser<TransCommand> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object paramObject) {
        boolean bool = true;
        if (paramObject == this) {
            return true;
        }
        if (!(paramObject instanceof TransCommand)) {
            // A non-TransCommand is handed to the superclass comparison rather than simply
            // rejected.
            return super.equals(paramObject);
        }
        paramObject = (TransCommand) paramObject;
        // Strings are compared by their decoded text, so a field stored as a ByteString equals the
        // same text stored as a String. Unknown fields must also match.
        if ((!getFrom().equals(((TransCommand) paramObject).getFrom())) || (!getTo().equals(((TransCommand) paramObject).getTo())) ||
            (getTimestamp() != ((TransCommand) paramObject).getTimestamp()) ||
            (!getMessageType().equals(((TransCommand) paramObject).getMessageType())) ||
            (!getContent().equals(((TransCommand) paramObject).getContent())) || (!this.unknownFields.equals(((TransCommand) paramObject).unknownFields))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public TransCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getContent() {
        // A field read from the wire arrives as a ByteString. The first call decodes it and stores
        // the String, so later calls skip the decode.
        Object localObject = this.content_;
        if ((localObject instanceof String))
            return (String) localObject;
        localObject = ((ByteString) localObject).toStringUtf8();
        this.content_ = localObject;
        return (String) localObject;
    }

    @Override
    public ByteString getContentBytes() {
        // The reverse of getContent: a String is encoded once to UTF-8 and the ByteString replaces
        // it. Size and write checks call this repeatedly.
        Object localObject = this.content_;
        if ((localObject instanceof String)) {
            localObject = ByteString.copyFromUtf8((String) localObject);
            this.content_ = localObject;
            return (ByteString) localObject;
        }
        return (ByteString) localObject;
    }

    @Override
    public String getFrom() {
        Object localObject = this.from_;
        if ((localObject instanceof String))
            return (String) localObject;
        localObject = ((ByteString) localObject).toStringUtf8();
        this.from_ = localObject;
        return (String) localObject;
    }

    @Override
    public ByteString getFromBytes() {
        Object localObject = this.from_;
        if ((localObject instanceof String)) {
            localObject = ByteString.copyFromUtf8((String) localObject);
            this.from_ = localObject;
            return (ByteString) localObject;
        }
        return (ByteString) localObject;
    }

    @Override
    public String getMessageType() {
        Object localObject = this.messageType_;
        if ((localObject instanceof String))
            return (String) localObject;
        localObject = ((ByteString) localObject).toStringUtf8();
        this.messageType_ = localObject;
        return (String) localObject;
    }

    @Override
    public ByteString getMessageTypeBytes() {
        Object localObject = this.messageType_;
        if ((localObject instanceof String)) {
            localObject = ByteString.copyFromUtf8((String) localObject);
            this.messageType_ = localObject;
            return (ByteString) localObject;
        }
        return (ByteString) localObject;
    }

    @Override
    public Parser<TransCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed. Once computed it is reused, which holds only
        // because the message's field values do not change after it is built.
        int j = this.memoizedSize;
        if (j != -1) {
            return j;
        }
        // Empty strings and a zero timestamp add nothing. For example, from = "ab" adds
        // computeStringSize(1, ...) = 1 tag byte + 1 length byte + 2 data bytes = 4.
        if (getFromBytes().isEmpty()) {
            j = 0;
        } else {
            j = 0 + GeneratedMessageV3.computeStringSize(1, this.from_);
        }
        int i = j;
        if (!getToBytes().isEmpty()) {
            i = j + GeneratedMessageV3.computeStringSize(2, this.to_);
        }
        j = i;
        if (this.timestamp_ != 0L) {
            j = i + CodedOutputStream.computeInt64Size(3, this.timestamp_);
        }
        // The running total switches between i and j from step to step. Each branch carries the
        // previous total forward when its field is skipped.
        if (getMessageTypeBytes().isEmpty())
            i = j;
        else
            i = j + GeneratedMessageV3.computeStringSize(4, this.messageType_);
        if (!getContentBytes().isEmpty()) {
            i += GeneratedMessageV3.computeStringSize(5, this.content_);
        }
        // Unknown fields kept from parsing are counted, because writeTo writes them back out.
        j = i + this.unknownFields.getSerializedSize();
        this.memoizedSize = j;
        return j;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public String getTo() {
        Object localObject = this.to_;
        if ((localObject instanceof String))
            return (String) localObject;
        localObject = ((ByteString) localObject).toStringUtf8();
        this.to_ = localObject;
        return (String) localObject;
    }

    @Override
    public ByteString getToBytes() {
        Object localObject = this.to_;
        if ((localObject instanceof String)) {
            localObject = ByteString.copyFromUtf8((String) localObject);
            this.to_ = localObject;
            return (ByteString) localObject;
        }
        return (ByteString) localObject;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means the hash is not yet computed, so a hash that truly equals 0 is
        // recomputed on each call.
        int i = this.memoizedHashCode;
        if (i != 0)
            return i;
        // Starts from the descriptor's hash, then folds in each field in number order: multiply by
        // 37 and add the field number, then multiply by 53 and add the value's hash. Unknown
        // fields are mixed in last with a multiplier of 29, so the result agrees with equals.
        i =
            (((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + getFrom().hashCode()) * 37 + 2) * 53 + getTo().hashCode()) * 37 + 3) * 53 +
                Internal.hashLong(getTimestamp())) * 37 + 4) * 53 + getMessageType().hashCode()) * 37 + 5) * 53 + getContent().hashCode()) * 29 +
                this.unknownFields.hashCode();
        this.memoizedHashCode = i;
        return i;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageProto.chatMessageTable.ensureFieldAccessorsInitialized(TransCommand.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // This message has no required fields, so from the initial -1 the first call stores 1 and
        // every later call returns true.
        byte b = this.memoizedIsInitialized;
        if (b == 1)
            return true;
        if (b == 0)
            return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent) {
        return new Builder(paramBuilderParent);
    }

    @Override
    public Builder toBuilder() {
        // The shared default instance has nothing to copy, so it gets a plain empty builder
        // without a merge.
        if (this == DEFAULT_INSTANCE)
            return new Builder();
        return new Builder().mergeFromCommand(this);
    }

    @Override
    public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
        // Writes fields in ascending number order, each under the same non-default test
        // getSerializedSize uses, then the preserved unknown fields.
        if (!getFromBytes().isEmpty())
            GeneratedMessageV3.writeString(paramCodedOutputStream, 1, this.from_);
        if (!getToBytes().isEmpty())
            GeneratedMessageV3.writeString(paramCodedOutputStream, 2, this.to_);
        if (this.timestamp_ != 0L)
            paramCodedOutputStream.writeInt64(3, this.timestamp_);
        if (!getMessageTypeBytes().isEmpty())
            GeneratedMessageV3.writeString(paramCodedOutputStream, 4, this.messageType_);
        if (!getContentBytes().isEmpty())
            GeneratedMessageV3.writeString(paramCodedOutputStream, 5, this.content_);
        this.unknownFields.writeTo(paramCodedOutputStream);
    }

    /**
     * Mutable counterpart of TransCommand. It holds its own copy of the five fields, which
     * buildPartial hands to a new message and mergeFromCommand fills from an existing one.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TransCommandOrBuilder {
        public Object content_;
        public Object from_;
        public Object messageType_;
        public long timestamp_;
        public Object to_;

        /**
         * timestamp_ starts at the Java default of 0, so only the strings need to be set.
         */
        public Builder() {
            this.from_ = "";
            this.to_ = "";
            this.messageType_ = "";
            this.content_ = "";
            maybeForceBuilderInitialization();
        }

        public Builder(GeneratedMessageV3.BuilderParent paramBuilderParent) {
            super(paramBuilderParent);
            this.from_ = "";
            this.to_ = "";
            this.messageType_ = "";
            this.content_ = "";
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.chatMessageDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            boolean bool = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
            return (Builder) super.addRepeatedField(paramFieldDescriptor, paramObject);
        }

        @Override
        public TransCommand build() {
            // isInitialized is true for this message, so build returns the same result as
            // buildPartial.
            TransCommand localTransCommand = buildPartial();
            if (localTransCommand.isInitialized())
                return localTransCommand;
            throw AbstractMessage.Builder.newUninitializedMessageException(localTransCommand);
        }

        @Override
        public TransCommand buildPartial() {
            // The String or ByteString objects are passed across as they are, with no conversion
            // or validation.
            TransCommand localTransCommand = new TransCommand(this);
            localTransCommand.from_ = this.from_;
            localTransCommand.to_ = this.to_;
            localTransCommand.timestamp_ = this.timestamp_;
            localTransCommand.messageType_ = this.messageType_;
            localTransCommand.content_ = this.content_;
            onBuilt();
            return localTransCommand;
        }

        @Override
        public Builder clear() {
            // The base builder's state is reset first, then each field returns to its default.
            super.clear();
            this.from_ = "";
            this.to_ = "";
            this.timestamp_ = 0L;
            this.messageType_ = "";
            this.content_ = "";
            return this;
        }

        public Builder clearContent() {
            // The default instance holds "", so this amounts to setting the field to empty.
            this.content_ = TransCommand.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor paramFieldDescriptor) {
            return (Builder) super.clearField(paramFieldDescriptor);
        }

        public Builder clearFrom() {
            this.from_ = TransCommand.getDefaultInstance().getFrom();
            onChanged();
            return this;
        }

        public Builder clearMessageType() {
            this.messageType_ = TransCommand.getDefaultInstance().getMessageType();
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor paramOneofDescriptor) {
            return (Builder) super.clearOneof(paramOneofDescriptor);
        }

        public Builder clearTimestamp() {
            this.timestamp_ = 0L;
            onChanged();
            return this;
        }

        public Builder clearTo() {
            this.to_ = TransCommand.getDefaultInstance().getTo();
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public TransCommand getDefaultInstanceForType() {
            return TransCommand.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return MessageProto.chatMessageDescriptor;
        }

        @Override
        public String getContent() {
            Object localObject = this.content_;
            if ((localObject instanceof String))
                return (String) localObject;
            localObject = ((ByteString) localObject).toStringUtf8();
            this.content_ = localObject;
            return (String) localObject;
        }

        @Override
        public ByteString getContentBytes() {
            Object localObject = this.content_;
            if ((localObject instanceof String)) {
                localObject = ByteString.copyFromUtf8((String) localObject);
                this.content_ = localObject;
                return (ByteString) localObject;
            }
            return (ByteString) localObject;
        }

        @Override
        public String getFrom() {
            Object localObject = this.from_;
            if ((localObject instanceof String))
                return (String) localObject;
            localObject = ((ByteString) localObject).toStringUtf8();
            this.from_ = localObject;
            return (String) localObject;
        }

        @Override
        public ByteString getFromBytes() {
            Object localObject = this.from_;
            if ((localObject instanceof String)) {
                localObject = ByteString.copyFromUtf8((String) localObject);
                this.from_ = localObject;
                return (ByteString) localObject;
            }
            return (ByteString) localObject;
        }

        @Override
        public String getMessageType() {
            Object localObject = this.messageType_;
            if ((localObject instanceof String))
                return (String) localObject;
            localObject = ((ByteString) localObject).toStringUtf8();
            this.messageType_ = localObject;
            return (String) localObject;
        }

        @Override
        public ByteString getMessageTypeBytes() {
            Object localObject = this.messageType_;
            if ((localObject instanceof String)) {
                localObject = ByteString.copyFromUtf8((String) localObject);
                this.messageType_ = localObject;
                return (ByteString) localObject;
            }
            return (ByteString) localObject;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public String getTo() {
            Object localObject = this.to_;
            if ((localObject instanceof String))
                return (String) localObject;
            localObject = ((ByteString) localObject).toStringUtf8();
            this.to_ = localObject;
            return (String) localObject;
        }

        @Override
        public ByteString getToBytes() {
            Object localObject = this.to_;
            if ((localObject instanceof String)) {
                localObject = ByteString.copyFromUtf8((String) localObject);
                this.to_ = localObject;
                return (ByteString) localObject;
            }
            return (ByteString) localObject;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProto.chatMessageTable.ensureFieldAccessorsInitialized(TransCommand.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
            TransCommand localTransCommand = null;
            // On failure, the partial message the parser attached to the exception is still merged
            // in the finally block, and then the underlying IOException is rethrown.
            try {
                localTransCommand = TransCommand.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                localTransCommand = (TransCommand) localInvalidProtocolBufferException.getUnfinishedMessage();
                throw localInvalidProtocolBufferException.unwrapIOException();
            } finally {
                if (localTransCommand != null)
                    mergeFromCommand(localTransCommand);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message paramMessage) {
            // Another TransCommand takes the direct field copy, and any other message type goes
            // through the superclass's reflective merge.
            if ((paramMessage instanceof TransCommand))
                return mergeFromCommand((TransCommand) paramMessage);
            super.mergeFrom(paramMessage);
            return this;
        }

        /**
         * Merging the shared default instance changes nothing and returns early. Otherwise, only
         * non-empty strings and a non-zero timestamp overwrite this builder's fields, so a merge
         * can never clear a field back to its default. The raw String or ByteString is copied, not
         * the decoded text.
         */
        public Builder mergeFromCommand(TransCommand paramTransCommand) {
            if (paramTransCommand == TransCommand.getDefaultInstance())
                return this;
            if (!paramTransCommand.getFrom().isEmpty()) {
                this.from_ = paramTransCommand.from_;
                onChanged();
            }
            if (!paramTransCommand.getTo().isEmpty()) {
                this.to_ = paramTransCommand.to_;
                onChanged();
            }
            // setTimestamp is used here instead of a direct assignment, and it calls onChanged
            // itself.
            if (paramTransCommand.getTimestamp() != 0L)
                setTimestamp(paramTransCommand.getTimestamp());
            if (!paramTransCommand.getMessageType().isEmpty()) {
                this.messageType_ = paramTransCommand.messageType_;
                onChanged();
            }
            if (!paramTransCommand.getContent().isEmpty()) {
                this.content_ = paramTransCommand.content_;
                onChanged();
            }
            // Unknown fields are merged in even when none of the known fields differ from their
            // defaults.
            mergeUnknownFields(paramTransCommand.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
            return (Builder) super.mergeUnknownFields(paramUnknownFieldSet);
        }

        public Builder setContent(String paramString) {
            // A null argument reaches throw null, which raises NullPointerException, and the field
            // is left unchanged.
            if (paramString != null) {
                this.content_ = paramString;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setContentBytes(ByteString paramByteString) {
            if (paramByteString != null) {
                // Rejects bytes that are not valid UTF-8 before storing them, because the getters
                // later decode them as UTF-8 text.
                AbstractMessageLite.checkByteStringIsUtf8(paramByteString);
                this.content_ = paramByteString;
                onChanged();
                return this;
            }
            throw null;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
            return (Builder) super.setField(paramFieldDescriptor, paramObject);
        }

        public Builder setFrom(String paramString) {
            if (paramString != null) {
                this.from_ = paramString;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setFromBytes(ByteString paramByteString) {
            if (paramByteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(paramByteString);
                this.from_ = paramByteString;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setMessageType(String paramString) {
            if (paramString != null) {
                this.messageType_ = paramString;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setMessageTypeBytes(ByteString paramByteString) {
            if (paramByteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(paramByteString);
                this.messageType_ = paramByteString;
                onChanged();
                return this;
            }
            throw null;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt, Object paramObject) {
            return (Builder) super.setRepeatedField(paramFieldDescriptor, paramInt, paramObject);
        }

        /**
         * Any long value is accepted, including negatives. Zero is the default, and the message
         * leaves it off the wire.
         */
        public Builder setTimestamp(long paramLong) {
            this.timestamp_ = paramLong;
            onChanged();
            return this;
        }

        public Builder setTo(String paramString) {
            if (paramString != null) {
                this.to_ = paramString;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setToBytes(ByteString paramByteString) {
            if (paramByteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(paramByteString);
                this.to_ = paramByteString;
                onChanged();
                return this;
            }
            throw null;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
            return (Builder) super.setUnknownFields(paramUnknownFieldSet);
        }
    }
}
