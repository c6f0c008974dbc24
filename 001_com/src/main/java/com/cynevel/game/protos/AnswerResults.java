/*
 * Holds a protobuf message whose single repeated field 1 carries AnswerResult entries, and
 * converts it to and from the wire format. Parsing runs through PARSER into the stream
 * constructor, which gathers the entries into one list and then freezes it. writeTo and
 * getSerializedSize walk that same list. The nested Builder keeps entries either in a plain list
 * copied on first write, or in a RepeatedFieldBuilderV3 once nested builders are asked for.
 * buildPartial hands the current entries to a new message.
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

import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnswerResults extends GeneratedMessageV3 implements AnswerResultsOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Used by buildPartial, which sets answerResults_ right after this call; until then the field is
   * null, because this constructor gives it no value.
   */
  public AnswerResults(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts from the shared empty list, so the default instance and a message parsed from empty
   * input both report zero entries rather than null.
   */
  public AnswerResults() {
    answerResults_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0, which marks the end of input. Wire tag 10 is field 1 with the
   * length-delimited type, 1 << 3 | 2, so each such tag adds one parsed AnswerResult.
   */
  public AnswerResults(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records that answerResults_ has been replaced by a private ArrayList. It starts clear
    // because the field still holds the shared empty list.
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
          case 10: {
            // The first field-1 entry swaps the shared immutable empty list for a fresh ArrayList,
            // and later entries reuse it. Three entries therefore cost one list allocation.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              answerResults_ = new ArrayList<AnswerResult>();
              mutable_bitField0_ |= 0x00000001;
            }
            answerResults_.add(
                input.readMessage(AnswerResult.parser(), extensionRegistry));
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields, so writeTo emits them again; a false
            // return ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception, so Builder.mergeFrom can still merge
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so the only checked exception this constructor throws is
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. Only a list that was actually replaced gets wrapped
      // read-only; otherwise the field keeps the shared empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        answerResults_ = Collections.unmodifiableList(answerResults_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The message and its Builder both describe themselves with
    // GameMessage.answerWrapperDescriptor.
    return GameMessage.answerWrapperDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and Builder; the binding is done on first use
    // and reused after that.
    return GameMessage.answerWrapperFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AnswerResults.class, Builder.class);
  }

  public static final int ANSWERRESULTS_FIELD_NUMBER = 1;
  /**
   * Read-only after parsing, and after buildPartial for lists it froze or took from another
   * message. It is null only between the builder constructor and buildPartial's assignment.
   */
  public List<AnswerResult> answerResults_;
  @Override
  public List<AnswerResult> getAnswerResultsList() {
    return answerResults_;
  }
  @Override
  public List<? extends AnswerResultOrBuilder> 
      getAnswerResultsOrBuilderList() {
    // The same list serves both views, since AnswerResult must be an AnswerResultOrBuilder for
    // this return to compile.
    return answerResults_;
  }
  @Override
  public int getAnswerResultsCount() {
    return answerResults_.size();
  }
  @Override
  public AnswerResult getAnswerResults(int index) {
    // Indexes the list directly, so an index outside 0 to count minus 1 throws
    // IndexOutOfBoundsException.
    return answerResults_.get(index);
  }
  @Override
  public AnswerResultOrBuilder getAnswerResultsOrBuilder(
      int index) {
    return answerResults_.get(index);
  }

  /**
   * Caches the result: 1 for true, 0 for false, -1 for not yet computed. With nothing required to
   * check, the first call stores 1, so the result is always true.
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
    // Writes each entry as its own field-1 record in list order, then the unknown fields kept from
    // parsing.
    for (int i = 0; i < answerResults_.size(); i++) {
      output.writeMessage(1, answerResults_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first call. For example, entries whose bodies are 5 and 7
    // bytes each add one tag byte and one length byte, giving 7 + 9 = 16, plus the size of any
    // unknown fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < answerResults_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, answerResults_.get(i));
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
    // Other types fall back to the superclass comparison. Two AnswerResults are equal when their
    // entry lists are equal element by element and their unknown fields match.
    if (!(obj instanceof AnswerResults)) {
      return super.equals(obj);
    }
    AnswerResults other = (AnswerResults) obj;

    if (!getAnswerResultsList()
        .equals(other.getAnswerResultsList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed, so a hash that really works out to 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty list contributes nothing, so a message with no entries hashes from the descriptor
    // and unknown fields only.
    if (getAnswerResultsCount() > 0) {
      hash = (37 * hash) + ANSWERRESULTS_FIELD_NUMBER;
      hash = (53 * hash) + getAnswerResultsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AnswerResults parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload goes through PARSER and so through the stream constructor. The
    // InputStream and CodedInputStream forms declare IOException instead of only
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static AnswerResults parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnswerResults parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AnswerResults parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnswerResults parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AnswerResults parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AnswerResults parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AnswerResults parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AnswerResults parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited forms read a varint length prefix before the message, so several messages can
    // follow one another on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AnswerResults parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AnswerResults parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AnswerResults parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder returns a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AnswerResults prototype) {
    // Copies the prototype's entries into a fresh empty builder through mergeResults.
    return DEFAULT_INSTANCE.toBuilder().mergeResults(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge because it has no entries or unknown fields to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeResults(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The builder is tied to parent, so that edits made through it can be reported up to the
    // enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps entries in answerResults_ until getAnswerResultsFieldBuilder moves them into
   * answerResultsBuilder_ and sets the list to null. Every accessor below branches on which of the
   * two stores is in use.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      AnswerResultsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameMessage.answerWrapperDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GameMessage.answerWrapperFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AnswerResults.class, Builder.class);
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
      // With the library flag alwaysUseFieldBuilders set, the field builder is created at once, so
      // the plain-list branches are not used.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAnswerResultsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // With no field builder, clears back to the shared empty list and drops bit 0. Otherwise it
      // empties the field builder instead.
      if (answerResultsBuilder_ == null) {
        answerResults_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        answerResultsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GameMessage.answerWrapperDescriptor;
    }

    @Override
    public AnswerResults getDefaultInstanceForType() {
      return AnswerResults.getDefaultInstance();
    }

    @Override
    public AnswerResults build() {
      AnswerResults result = buildPartial();
      // This check cannot fail, since AnswerResults.isInitialized always returns true.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder
          .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AnswerResults buildPartial() {
      AnswerResults result = new AnswerResults(this);
      int from_bitField0_ = bitField0_;
      if (answerResultsBuilder_ == null) {
        // An owned list is frozen and bit 0 cleared before the message gets it, so the next edit
        // here copies the list instead of changing the built message. For example, add, build, add
        // leaves the first message with one entry and the builder with two.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          answerResults_ = Collections.unmodifiableList(answerResults_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.answerResults_ = answerResults_;
      } else {
        // The field builder produces its own list of built messages for the result.
        result.answerResults_ = answerResultsBuilder_.build();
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
      if (other instanceof AnswerResults) {
        // Another AnswerResults takes the typed merge below; any other message is merged field by
        // field through reflection in the superclass.
        return mergeResults((AnswerResults)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Appends other's entries after the current ones, and returns at once for the default
     * instance. An empty builder takes other's list as is, with bit 0 clear, so it is copied
     * before any edit. With entries already present, the list is copied once and other's entries
     * appended: 2 here plus 3 there gives 5, in that order.
     */
    public Builder mergeResults(AnswerResults other) {
      if (other == AnswerResults.getDefaultInstance()) return this;
      if (answerResultsBuilder_ == null) {
        if (!other.answerResults_.isEmpty()) {
          if (answerResults_.isEmpty()) {
            answerResults_ = other.answerResults_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureAnswerResultsIsMutable();
            answerResults_.addAll(other.answerResults_);
          }
          onChanged();
        }
      } else {
        if (!other.answerResults_.isEmpty()) {
          // An empty field builder is disposed of and replaced by other's list. It is created
          // again only when alwaysUseFieldBuilders is set.
          if (answerResultsBuilder_.isEmpty()) {
            answerResultsBuilder_.dispose();
            answerResultsBuilder_ = null;
            answerResults_ = other.answerResults_;
            bitField0_ = (bitField0_ & ~0x00000001);
            answerResultsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getAnswerResultsFieldBuilder() : null;
          } else {
            answerResultsBuilder_.addAllMessages(other.answerResults_);
          }
        }
      }
      // Unknown fields are merged after the entries and the change is reported, even when other
      // brought no entries.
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
      // The finally block merges whatever was parsed, including the partial message from a failed
      // parse, before the exception leaves. After an error the builder may therefore hold some of
      // the entries.
      AnswerResults parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (AnswerResults) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeResults(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means answerResults_ is a private ArrayList that may be changed in place. Clear
     * means the list may be shared with a message or with the empty list, and must be copied
     * first.
     */
    public int bitField0_;

    public List<AnswerResult> answerResults_ =
      Collections.emptyList();
    /**
     * Copy on write: a shared list is copied once and bit 0 set, so later edits change that copy
     * in place.
     */
    private void ensureAnswerResultsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        answerResults_ = new ArrayList<AnswerResult>(answerResults_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until a nested builder is asked for. Once it exists, answerResults_ is null and reads
     * and writes go through it.
     */
    public RepeatedFieldBuilderV3<
        AnswerResult, AnswerResult.Builder, AnswerResultOrBuilder> answerResultsBuilder_;

    @Override
    public List<AnswerResult> getAnswerResultsList() {
      if (answerResultsBuilder_ == null) {
        // Wrapped read-only so that callers cannot change the builder's list through the returned
        // view.
        return Collections.unmodifiableList(answerResults_);
      } else {
        return answerResultsBuilder_.getMessageList();
      }
    }
    @Override
    public int getAnswerResultsCount() {
      if (answerResultsBuilder_ == null) {
        return answerResults_.size();
      } else {
        return answerResultsBuilder_.getCount();
      }
    }
    @Override
    public AnswerResult getAnswerResults(int index) {
      if (answerResultsBuilder_ == null) {
        return answerResults_.get(index);
      } else {
        return answerResultsBuilder_.getMessage(index);
      }
    }
    public Builder setAnswerResults(
        int index, AnswerResult value) {
      if (answerResultsBuilder_ == null) {
        // Null values are rejected before the list is copied, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAnswerResultsIsMutable();
        answerResults_.set(index, value);
        onChanged();
      } else {
        answerResultsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * Stores builderForValue.build(), a snapshot, so later edits to that builder do not reach this
     * list.
     */
    public Builder setAnswerResults(
        int index, AnswerResult.Builder builderForValue) {
      if (answerResultsBuilder_ == null) {
        ensureAnswerResultsIsMutable();
        answerResults_.set(index, builderForValue.build());
        onChanged();
      } else {
        answerResultsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAnswerResults(AnswerResult value) {
      if (answerResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAnswerResultsIsMutable();
        answerResults_.add(value);
        onChanged();
      } else {
        answerResultsBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addAnswerResults(
        int index, AnswerResult value) {
      if (answerResultsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAnswerResultsIsMutable();
        answerResults_.add(index, value);
        onChanged();
      } else {
        answerResultsBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addAnswerResults(
        AnswerResult.Builder builderForValue) {
      if (answerResultsBuilder_ == null) {
        ensureAnswerResultsIsMutable();
        answerResults_.add(builderForValue.build());
        onChanged();
      } else {
        answerResultsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addAnswerResults(
        int index, AnswerResult.Builder builderForValue) {
      if (answerResultsBuilder_ == null) {
        ensureAnswerResultsIsMutable();
        answerResults_.add(index, builderForValue.build());
        onChanged();
      } else {
        answerResultsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends each value to the owned list through the library's addAll helper.
     */
    public Builder addAllAnswerResults(
        Iterable<? extends AnswerResult> values) {
      if (answerResultsBuilder_ == null) {
        ensureAnswerResultsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, answerResults_);
        onChanged();
      } else {
        answerResultsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Drops back to the shared empty list rather than emptying the current one, which a built
     * message may also hold.
     */
    public Builder clearAnswerResults() {
      if (answerResultsBuilder_ == null) {
        answerResults_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        answerResultsBuilder_.clear();
      }
      return this;
    }
    public Builder removeAnswerResults(int index) {
      if (answerResultsBuilder_ == null) {
        // Copies first if the list is shared, so removing an entry from an adopted list leaves the
        // source message untouched. An index out of range throws.
        ensureAnswerResultsIsMutable();
        answerResults_.remove(index);
        onChanged();
      } else {
        answerResultsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Switches storage to the field builder, if it was not already, and returns the live builder
     * for the entry at index.
     */
    public AnswerResult.Builder getAnswerResultsBuilder(
        int index) {
      return getAnswerResultsFieldBuilder().getBuilder(index);
    }
    @Override
    public AnswerResultOrBuilder getAnswerResultsOrBuilder(
        int index) {
      if (answerResultsBuilder_ == null) {
        return answerResults_.get(index);  } else {
        return answerResultsBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends AnswerResultOrBuilder> 
         getAnswerResultsOrBuilderList() {
      if (answerResultsBuilder_ != null) {
        return answerResultsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(answerResults_);
      }
    }
    public AnswerResult.Builder addAnswerResultsBuilder() {
      // Appends a default AnswerResult and returns its live builder; edits made to it appear in
      // the next build.
      return getAnswerResultsFieldBuilder().addBuilder(
          AnswerResult.getDefaultInstance());
    }
    public AnswerResult.Builder addAnswerResultsBuilder(
        int index) {
      return getAnswerResultsFieldBuilder().addBuilder(
          index, AnswerResult.getDefaultInstance());
    }
    public List<AnswerResult.Builder> 
         getAnswerResultsBuilderList() {
      return getAnswerResultsFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder on first call. It passes the current list together with its
     * ownership bit, then sets answerResults_ to null so that only one store is in use.
     */
    private RepeatedFieldBuilderV3<
        AnswerResult, AnswerResult.Builder, AnswerResultOrBuilder> 
        getAnswerResultsFieldBuilder() {
      if (answerResultsBuilder_ == null) {
        answerResultsBuilder_ = new RepeatedFieldBuilderV3<
            AnswerResult, AnswerResult.Builder, AnswerResultOrBuilder>(
                answerResults_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        answerResults_ = null;
      }
      return answerResultsBuilder_;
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

  }

  /**
   * Created once at class load with an empty list. newBuilder, toBuilder and mergeResults compare
   * against this one instance or start from it.
   */
  public static final AnswerResults DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AnswerResults();
  }

  public static AnswerResults getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the stream constructor. The library's parseFrom wrappers then
   * check isInitialized, which here always passes.
   */
  public static final Parser<AnswerResults>
      PARSER = new com.google.protobuf.AbstractParser<AnswerResults>() {
    @Override
    public AnswerResults parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AnswerResults(input, extensionRegistry);
    }
  };

  public static Parser<AnswerResults> parser() {
    return PARSER;
  }

  @Override
  public Parser<AnswerResults> getParserForType() {
    return PARSER;
  }

  @Override
  public AnswerResults getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
