/*
 * Holds one question-and-answer record as a protocol buffers message: four strings (question,
 * questionDesc, answer, answerDesc), the boolean right, the 64-bit value ts and the
 * string-to-string map extMap, under field numbers 3 through 9. An AnswerResult is filled either
 * by parsing bytes through PARSER, whose parsePartialFrom runs the stream constructor, or by
 * setting values on the nested Builder and calling build. build copies the builder's fields into a
 * new message and freezes its map. Serialization runs the other way through writeTo and
 * getSerializedSize, which skip fields holding their default and must stay in step with each
 * other. Descriptor and reflection lookups go through GameMessage's answerDescriptor and
 * answerFieldAccessorTable.
 */
package com.cynevel.game.protos;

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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Protobuf message holding a question, its answer and extra key/value data.
 */
public final class AnswerResult extends
		GeneratedMessageV3 implements
		AnswerResultOrBuilder {
	public static final long serialVersionUID = 0L;

	// Use AnswerResult.newBuilder() to construct.
	public AnswerResult(GeneratedMessageV3.Builder<?> builder) {
		// buildPartial calls this constructor and then assigns every field itself, so the field
		// values are not meaningful until that method finishes.
		super(builder);
	}

	/**
	 * Sets the proto3 defaults. DEFAULT_INSTANCE is made here, and the stream constructor starts
	 * from here through this(), so a field that is absent from the input keeps these values.
	 */
	public AnswerResult() {
		question_ = "";
		questionDesc_ = "";
		answer_ = "";
		answerDesc_ = "";
		right_ = false;
		ts_ = 0L;
	}

	/**
	 * Holds fields whose numbers this message does not list, kept so that writeTo can emit them
	 * again unchanged.
	 */
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	// Reads the message fields from the wire format.
	public AnswerResult(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Runs the default constructor first, so any field the stream never mentions still holds
		// its empty, false or zero default.
		this();
		// A null registry is rejected before any byte is read.
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		// Bit 0x40 records that extMap_ was already created during this parse, so the map is
		// allocated once, on the first entry.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		boolean done = false;
		try {
			while (!done) {
				// A tag packs the field number and wire type as (number << 3) | type.
				int tag = input.readTag();
				switch (tag) {
					// readTag returns 0 at the end of the input, which ends the loop.
					case 0:
						done = true;
						break;
					default: {
						// Unrecognised tags are copied into unknownFields. A false result means an
						// end-group tag, which also stops reading.
						if (!parseUnknownFieldProto3(
								input,
								unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// 26 = (3 << 3) | 2, so this is field 3 with length-delimited data.
					// readStringRequireUtf8 throws on invalid UTF-8. If the field appears twice,
					// the later value wins.
					case 26: {
						String s = input.readStringRequireUtf8();

						question_ = s;
						break;
					}
					case 34: {
						String s = input.readStringRequireUtf8();

						questionDesc_ = s;
						break;
					}
					case 42: {
						String s = input.readStringRequireUtf8();

						answer_ = s;
						break;
					}
					case 50: {
						String s = input.readStringRequireUtf8();

						answerDesc_ = s;
						break;
					}
					// 56 = (7 << 3) | 0, field 7 as a varint.
					case 56: {

						right_ = input.readBool();
						break;
					}
					// 64 = (8 << 3) | 0, field 8 as a varint read as a signed 64-bit value.
					case 64: {

						ts_ = input.readInt64();
						break;
					}
					// 74 = (9 << 3) | 2: each map pair arrives as its own length-delimited entry
					// message. A key seen twice keeps the value of its last entry.
					case 74: {
						if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
							extMap_ = MapField.newMapField(
									DefaultEntryHolder.defaultEntry);
							mutable_bitField0_ |= 0x00000040;
						}
						MapEntry<String, String> extMap__ = input.readMessage(
								DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
						extMap_.getMutableMap().put(extMap__.getKey(), extMap__.getValue());
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
			// use the fields read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Plain I/O failures are wrapped the same way, so callers deal with one exception
			// type.
			throw new InvalidProtocolBufferException(e)
					.setUnfinishedMessage(this);
		} finally {
			// Runs on both success and failure, so even an unfinished message carries a built
			// unknown-field set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return GameMessage.answerDescriptor;
	}

	/**
	 * Reflective map access: field number 9 resolves to extMap, and any other number throws.
	 */
	@SuppressWarnings({ "rawtypes" })
	public MapField internalGetMapField(
			int number) {
		switch (number) {
			case 9:
				return internalGetExtMap();
			default:
				throw new RuntimeException(
						"Invalid map field number: " + number);
		}
	}

	@Override
	public FieldAccessorTable internalGetFieldAccessorTable() {
		return GameMessage.answerFieldAccessorTable
				.ensureFieldAccessorsInitialized(
						AnswerResult.class, Builder.class);
	}

	public int bitField0_;

	public static final int QUESTION_FIELD_NUMBER = 3;
	/**
	 * Holds either a String or a ByteString with the same text. The getters convert between the
	 * two and cache the result, and volatile makes that cached form visible across threads. Both
	 * forms are immutable, so two threads that convert at once just repeat the work.
	 */
	public volatile Object question_;

	/**
	 * <pre>
	 *"题目"    
	 * </pre>
	 *
	 * <code>string question = 3;</code>
	 *
	 * @return The question.
	 */
	@Override
	public String getQuestion() {
		// Reads the field once into ref so the type test and the cast see the same object. A
		// ByteString, as left by getQuestionBytes or a builder's setQuestionBytes, is decoded once
		// and cached as a String.
		Object ref = question_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			question_ = s;
			return s;
		}
	}

	/**
	 * <pre>
	 *"题目"    
	 * </pre>
	 *
	 * <code>string question = 3;</code>
	 *
	 * @return The bytes for question.
	 */
	@Override
	public ByteString getQuestionBytes() {
		// Encodes a String once and caches the bytes. writeTo and getSerializedSize call this to
		// test emptiness, so after serialization the field holds its ByteString form.
		Object ref = question_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8(
					(String) ref);
			question_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int QUESTIONDESC_FIELD_NUMBER = 4;
	public volatile Object questionDesc_;

	/**
	 * <code>string questionDesc = 4;</code>
	 *
	 * @return The questionDesc.
	 */
	@Override
	public String getQuestionDesc() {
		// Same decode-and-cache scheme as getQuestion, applied to questionDesc_.
		Object ref = questionDesc_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			questionDesc_ = s;
			return s;
		}
	}

	/**
	 * <code>string questionDesc = 4;</code>
	 *
	 * @return The bytes for questionDesc.
	 */
	@Override
	public ByteString getQuestionDescBytes() {
		// Same encode-and-cache scheme as getQuestionBytes.
		Object ref = questionDesc_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8(
					(String) ref);
			questionDesc_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ANSWER_FIELD_NUMBER = 5;
	public volatile Object answer_;

	/**
	 * <pre>
	 *"答案"
	 * </pre>
	 *
	 * <code>string answer = 5;</code>
	 *
	 * @return The answer.
	 */
	@Override
	public String getAnswer() {
		// Decodes and caches answer_ the same way as getQuestion.
		Object ref = answer_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			answer_ = s;
			return s;
		}
	}

	/**
	 * <pre>
	 *"答案"
	 * </pre>
	 *
	 * <code>string answer = 5;</code>
	 *
	 * @return The bytes for answer.
	 */
	@Override
	public ByteString getAnswerBytes() {
		// Encodes and caches answer_ the same way as getQuestionBytes.
		Object ref = answer_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8(
					(String) ref);
			answer_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ANSWERDESC_FIELD_NUMBER = 6;
	public volatile Object answerDesc_;

	/**
	 * <pre>
	 *"答案描述"
	 * </pre>
	 *
	 * <code>string answerDesc = 6;</code>
	 *
	 * @return The answerDesc.
	 */
	@Override
	public String getAnswerDesc() {
		// Decodes and caches answerDesc_ the same way as getQuestion.
		Object ref = answerDesc_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			answerDesc_ = s;
			return s;
		}
	}

	/**
	 * <pre>
	 *"答案描述"
	 * </pre>
	 *
	 * <code>string answerDesc = 6;</code>
	 *
	 * @return The bytes for answerDesc.
	 */
	@Override
	public ByteString getAnswerDescBytes() {
		// Encodes and caches answerDesc_ the same way as getQuestionBytes.
		Object ref = answerDesc_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8(
					(String) ref);
			answerDesc_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int RIGHT_FIELD_NUMBER = 7;
	/**
	 * false is the default, and writeTo leaves it off the wire.
	 */
	public boolean right_;

	/**
	 * <code>bool right = 7;</code>
	 *
	 * @return The right.
	 */
	@Override
	public boolean getRight() {
		return right_;
	}

	public static final int TS_FIELD_NUMBER = 8;
	/**
	 * 0 is the default, and writeTo leaves it off the wire.
	 */
	public long ts_;

	/**
	 * @return The ts.
	 */
	@Override
	public long getTs() {
		return ts_;
	}

	public static final int EXTMAP_FIELD_NUMBER = 9;

	/**
	 * Prototype entry with STRING key and value, both defaulting to "". Parsing, sizing and
	 * writing map entries all go through it. It sits in a nested class, so it is created when
	 * first referenced.
	 */
	public static final class DefaultEntryHolder {
		public static final MapEntry<String, String> defaultEntry = MapEntry
				.newDefaultInstance(
						GameMessage.answerEntryDescriptor,
						WireFormat.FieldType.STRING,
						"",
						WireFormat.FieldType.STRING,
						"");
	}

	/**
	 * Stays null until a map entry is parsed or a builder supplies a map. Readers go through
	 * internalGetExtMap rather than using this field directly.
	 */
	public MapField<String, String> extMap_;

	/**
	 * Returns an empty map field instead of null, so the read methods below never need a null
	 * check.
	 */
	private MapField<String, String> internalGetExtMap() {
		if (extMap_ == null) {
			return MapField.emptyMapField(
					DefaultEntryHolder.defaultEntry);
		}
		return extMap_;
	}

	public int getExtMapCount() {
		return internalGetExtMap().getMap().size();
	}

	/**
	 * <code>map&lt;string, string&gt; extMap = 9;</code>
	 */

	@Override
	public boolean containsExtMap(
			String key) {
		// Null keys are rejected up front, since map keys here cannot be null.
		if (key == null) {
			throw new NullPointerException();
		}
		return internalGetExtMap().getMap().containsKey(key);
	}

	/**
	 * Use {@link #getExtMapMap()} instead.
	 */
	@Override
	@Deprecated
	public Map<String, String> getExtMap() {
		return getExtMapMap();
	}

	/**
	 * <code>map&lt;string, string&gt; extMap = 9;</code>
	 */

	@Override
	public Map<String, String> getExtMapMap() {
		return internalGetExtMap().getMap();
	}

	/**
	 * <code>map&lt;string, string&gt; extMap = 9;</code>
	 */

	@Override
	public String getExtMapOrDefault(
			String key,
			String defaultValue) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, String> map = internalGetExtMap().getMap();
		// Checks containsKey before get, so defaultValue is returned only when the key is absent.
		// With map {"a":"1"}, key "a" gives "1" and key "b" gives defaultValue.
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}

	/**
	 * <code>map&lt;string, string&gt; extMap = 9;</code>
	 */

	@Override
	public String getExtMapOrThrow(
			String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, String> map = internalGetExtMap().getMap();
		// A missing key throws IllegalArgumentException instead of returning null.
		if (!map.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	/**
	 * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
	 */
	public byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		// The message has no required fields, so the first call stores 1 and later calls return
		// true from the cache.
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output)
			throws IOException {
		// Each string is written only when non-empty. The bytes cached by getQuestionBytes are
		// what writeString then emits.
		if (!getQuestionBytes()
				.isEmpty()) {
			GeneratedMessageV3.writeString(
					output, 3, question_);
		}
		if (!getQuestionDescBytes()
				.isEmpty()) {
			GeneratedMessageV3.writeString(
					output, 4, questionDesc_);
		}
		if (!getAnswerBytes()
				.isEmpty()) {
			GeneratedMessageV3.writeString(
					output, 5, answer_);
		}
		if (!getAnswerDescBytes()
				.isEmpty()) {
			GeneratedMessageV3.writeString(
					output, 6, answerDesc_);
		}
		// A false right and a zero ts are omitted, matching proto3 default handling.
		if (right_ != false) {
			output.writeBool(7, right_);
		}
		if (ts_ != 0L) {
			output.writeInt64(8, ts_);
		}
		// Writes each map pair as a separate field-9 entry message, and writes nothing for an
		// empty map.
		GeneratedMessageV3
				.serializeStringMapTo(
						output,
						internalGetExtMap(),
						DefaultEntryHolder.defaultEntry,
						9);
		// Unknown fields go last, so data this class cannot read still survives a round trip.
		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// -1 means not yet computed. Caching is valid because a built message does not change.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		// Every condition here must match writeTo, or a length prefix computed from this size
		// would disagree with the bytes actually written.
		if (!getQuestionBytes()
				.isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(
					3, question_);
		}
		if (!getQuestionDescBytes()
				.isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(
					4, questionDesc_);
		}
		if (!getAnswerBytes()
				.isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(
					5, answer_);
		}
		if (!getAnswerDescBytes()
				.isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(
					6, answerDesc_);
		}
		if (right_ != false) {
			size += CodedOutputStream
					.computeBoolSize(7, right_);
		}
		if (ts_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(8, ts_);
		}
		// Builds a temporary entry for each pair just to measure it, so the cost grows with map
		// size, but only on the first call.
		for (Map.Entry<String, String> entry : internalGetExtMap().getMap().entrySet()) {
			MapEntry<String, String> extMap__ = DefaultEntryHolder.defaultEntry
					.newBuilderForType()
					.setKey(entry.getKey())
					.setValue(entry.getValue())
					.build();
			size += CodedOutputStream
					.computeMessageSize(9, extMap__);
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
		// Objects of any other type are handed to the superclass's comparison.
		if (!(obj instanceof AnswerResult)) {
			return super.equals(obj);
		}
		AnswerResult other = (AnswerResult) obj;

		// Compares decoded strings, so one message holding the String form and another holding the
		// ByteString form of the same text are still equal.
		if (!getQuestion()
				.equals(other.getQuestion()))
			return false;
		if (!getQuestionDesc()
				.equals(other.getQuestionDesc()))
			return false;
		if (!getAnswer()
				.equals(other.getAnswer()))
			return false;
		if (!getAnswerDesc()
				.equals(other.getAnswerDesc()))
			return false;
		if (getRight() != other.getRight())
			return false;
		if (getTs() != other.getTs())
			return false;
		if (!internalGetExtMap().equals(
				other.internalGetExtMap()))
			return false;
		// Unknown fields count too: two messages with equal known fields but different
		// unrecognised data are not equal.
		if (!unknownFields.equals(other.unknownFields))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// 0 stands for "not computed", so a hash that truly works out to 0 is recomputed on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		// Mixes the descriptor, then each field number and value with fixed multipliers. The map
		// is mixed in only when non-empty, so an empty map and an absent map hash alike.
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + QUESTION_FIELD_NUMBER;
		hash = (53 * hash) + getQuestion().hashCode();
		hash = (37 * hash) + QUESTIONDESC_FIELD_NUMBER;
		hash = (53 * hash) + getQuestionDesc().hashCode();
		hash = (37 * hash) + ANSWER_FIELD_NUMBER;
		hash = (53 * hash) + getAnswer().hashCode();
		hash = (37 * hash) + ANSWERDESC_FIELD_NUMBER;
		hash = (53 * hash) + getAnswerDesc().hashCode();
		hash = (37 * hash) + RIGHT_FIELD_NUMBER;
		hash = (53 * hash) + Internal
				.hashBoolean(getRight());
		hash = (37 * hash) + TS_FIELD_NUMBER;
		hash = (53 * hash) + Internal
				.hashLong(getTs());
		if (!internalGetExtMap().getMap().isEmpty()) {
			hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
			hash = (53 * hash) + internalGetExtMap().hashCode();
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	public static AnswerResult parseFrom(
			java.nio.ByteBuffer data)
			throws InvalidProtocolBufferException {
		// These overloads all delegate to PARSER and throw InvalidProtocolBufferException on
		// malformed bytes.
		return PARSER.parseFrom(data);
	}

	public static AnswerResult parseFrom(
			java.nio.ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static AnswerResult parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static AnswerResult parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static AnswerResult parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static AnswerResult parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static AnswerResult parseFrom(InputStream input)
			throws IOException {
		// The stream versions let plain IOExceptions from the stream reach the caller instead of
		// wrapping them.
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static AnswerResult parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	public static AnswerResult parseDelimitedFrom(
			InputStream input)
			throws IOException {
		// Reads a varint length prefix before the message, so several messages can follow one
		// another on a single stream.
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}

	public static AnswerResult parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	public static AnswerResult parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static AnswerResult parseFrom(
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

	public static Builder newBuilder(AnswerResult prototype) {
		// Starts from an empty builder and merges in only the prototype's non-default fields.
		return DEFAULT_INSTANCE.toBuilder().mergeAnswerResult(prototype);
	}

	@Override
	public Builder toBuilder() {
		// The default instance has nothing to copy, so it skips the merge.
		return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeAnswerResult(this);
	}

	@Override
	public Builder newBuilderForType(
			BuilderParent parent) {
		// A builder tied to a parent notifies that parent when it changes.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Builder for {@link AnswerResult}.
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<
					Builder>
			implements
			AnswerResultOrBuilder {
		public static final Descriptors.Descriptor getDescriptor() {
			return GameMessage.answerDescriptor;
		}

		public int bitField0;

		@Override
		@SuppressWarnings({ "rawtypes" })
		public MapField internalGetMapField(
				int number) {
			switch (number) {
				case 9:
					return internalGetExtMap();
				default:
					throw new RuntimeException(
							"Invalid map field number: " + number);
			}
		}

		@Override
		@SuppressWarnings({ "rawtypes" })
		public MapField internalGetMutableMapField(
				int number) {
			// Unlike internalGetMapField, this returns a map the caller may modify, copying a
			// frozen map first.
			switch (number) {
				case 9:
					return internalGetMutableExtMap();
				default:
					throw new RuntimeException(
							"Invalid map field number: " + number);
			}
		}

		@Override
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return GameMessage.answerFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							AnswerResult.class, Builder.class);
		}

		// Construct using AnswerResult.newBuilder()
		public Builder() {
			maybeForceBuilderInitialization();
		}

		public Builder(
				BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (AnswerResult.alwaysUseFieldBuilders) {
			}
		}

		@Override
		public Builder clear() {
			// Resets every field to its default. The map is cleared through
			// internalGetMutableExtMap, so a map shared with a built message is copied rather than
			// emptied.
			super.clear();
			question_ = "";

			questionDesc_ = "";

			answer_ = "";

			answerDesc_ = "";

			right_ = false;

			ts_ = 0L;

			internalGetMutableExtMap().clear();
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return GameMessage.answerDescriptor;
		}

		@Override
		public AnswerResult getDefaultInstanceForType() {
			return AnswerResult.getDefaultInstance();
		}

		@Override
		public AnswerResult build() {
			// isInitialized on the result returns true, so build hands back what buildPartial
			// made.
			AnswerResult result = buildPartial();
			if (!result.isInitialized()) {
				throw AbstractMessage.Builder.newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public AnswerResult buildPartial() {
			// String fields are shared by reference with the result. Both possible forms are
			// immutable, so later setter calls on the builder do not reach the built message.
			AnswerResult result = new AnswerResult(this);
			int to_bitField0_ = 0;
			result.question_ = question_;
			result.questionDesc_ = questionDesc_;
			result.answer_ = answer_;
			result.answerDesc_ = answerDesc_;
			result.right_ = right_;
			result.ts_ = ts_;

			// The result shares the builder's map field. makeImmutable freezes it, and the
			// builder's next map change sees isMutable() false and copies, so a built message's
			// map never changes afterwards.
			result.extMap_ = internalGetExtMap();
			result.extMap_.makeImmutable();
			result.bitField0_ = to_bitField0_;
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
			// A same-type argument takes the direct field-by-field path. Any other message goes
			// through the superclass's reflective merge.
			if (other instanceof AnswerResult) {
				return mergeAnswerResult((AnswerResult) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeAnswerResult(AnswerResult other) {
			// Merging the default instance would change nothing, so it returns at once.
			if (other == AnswerResult.getDefaultInstance())
				return this;
			// Only non-default values are copied. With builder question "a", merging "" leaves "a"
			// and merging "b" gives "b", so a merge can never clear a field.
			if (!other.getQuestion()
					.isEmpty()) {
				question_ = other.question_;

				onChanged();
			}
			if (!other.getQuestionDesc()
					.isEmpty()) {
				questionDesc_ = other.questionDesc_;

				onChanged();
			}
			if (!other.getAnswer()
					.isEmpty()) {
				answer_ = other.answer_;

				onChanged();
			}
			if (!other.getAnswerDesc()
					.isEmpty()) {
				answerDesc_ = other.answerDesc_;

				onChanged();
			}
			// The same rule applies here: a false right or zero ts in other leaves the builder's
			// value as it was.
			if (other.getRight() != false) {
				setRight(other.getRight());
			}
			if (other.getTs() != 0L) {
				setTs(other.getTs());
			}

			// Adds every pair from other. For a key present in both, other's value replaces the
			// builder's.
			internalGetMutableExtMap().mergeFrom(
					other.internalGetExtMap());
			mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// No field is required, so a builder is ready to build whatever it holds.
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// Parses into a separate message and then merges it. If parsing fails, the finally
			// block still merges the partial message before the exception leaves, so the builder
			// can end up holding some fields from a failed parse.
			AnswerResult parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (AnswerResult) e
						.getUnfinishedMessage();
				// If the failure came from the stream itself, the underlying IOException is
				// rethrown instead of the wrapper.
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeAnswerResult(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Holds a String or a ByteString, like the message field, and starts as the empty default.
		 */
		public Object question_ = "";

		/**
		 * <pre>
		 *"题目"    
		 * </pre>
		 *
		 * <code>string question = 3;</code>
		 *
		 * @return The question.
		 */
		public String getQuestion() {
			Object ref = question_;
			if (!(ref instanceof String)) {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				question_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <pre>
		 *"题目"    
		 * </pre>
		 *
		 * <code>string question = 3;</code>
		 *
		 * @return The bytes for question.
		 */
		public ByteString getQuestionBytes() {
			Object ref = question_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8(
						(String) ref);
				question_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <pre>
		 *"题目"    
		 * </pre>
		 *
		 * <code>string question = 3;</code>
		 *
		 * @param value The question to set.
		 * @return This builder for chaining.
		 */
		public Builder setQuestion(
				String value) {
			// Null is rejected. An empty string is accepted and makes the field be left out on the
			// wire.
			if (value == null) {
				throw new NullPointerException();
			}

			question_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"题目"    
		 * </pre>
		 *
		 * <code>string question = 3;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearQuestion() {

			// Resets to the default instance's value, the empty string.
			question_ = getDefaultInstance().getQuestion();
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"题目"    
		 * </pre>
		 *
		 * <code>string question = 3;</code>
		 *
		 * @param value The bytes for question to set.
		 * @return This builder for chaining.
		 */
		public Builder setQuestionBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Invalid UTF-8 is rejected before assignment, so a later getQuestion can always
			// decode what is stored.
			AbstractMessageLite.checkByteStringIsUtf8(value);

			question_ = value;
			onChanged();
			return this;
		}

		public Object questionDesc_ = "";

		/**
		 * <code>string questionDesc = 4;</code>
		 *
		 * @return The questionDesc.
		 */
		public String getQuestionDesc() {
			Object ref = questionDesc_;
			if (!(ref instanceof String)) {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				questionDesc_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string questionDesc = 4;</code>
		 *
		 * @return The bytes for questionDesc.
		 */
		public ByteString getQuestionDescBytes() {
			Object ref = questionDesc_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8(
						(String) ref);
				questionDesc_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <code>string questionDesc = 4;</code>
		 *
		 * @param value The questionDesc to set.
		 * @return This builder for chaining.
		 */
		public Builder setQuestionDesc(
				String value) {
			// Same null rule as setQuestion.
			if (value == null) {
				throw new NullPointerException();
			}

			questionDesc_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string questionDesc = 4;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearQuestionDesc() {

			questionDesc_ = getDefaultInstance().getQuestionDesc();
			onChanged();
			return this;
		}

		/**
		 * <code>string questionDesc = 4;</code>
		 *
		 * @param value The bytes for questionDesc to set.
		 * @return This builder for chaining.
		 */
		public Builder setQuestionDescBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Same UTF-8 check as setQuestionBytes.
			AbstractMessageLite.checkByteStringIsUtf8(value);

			questionDesc_ = value;
			onChanged();
			return this;
		}

		public Object answer_ = "";

		/**
		 * <pre>
		 *"答案"
		 * </pre>
		 *
		 * <code>string answer = 5;</code>
		 *
		 * @return The answer.
		 */
		public String getAnswer() {
			Object ref = answer_;
			if (!(ref instanceof String)) {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				answer_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <pre>
		 *"答案"
		 * </pre>
		 *
		 * <code>string answer = 5;</code>
		 *
		 * @return The bytes for answer.
		 */
		public ByteString getAnswerBytes() {
			Object ref = answer_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8(
						(String) ref);
				answer_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <pre>
		 *"答案"
		 * </pre>
		 *
		 * <code>string answer = 5;</code>
		 *
		 * @param value The answer to set.
		 * @return This builder for chaining.
		 */
		public Builder setAnswer(
				String value) {
			// Same null rule as setQuestion.
			if (value == null) {
				throw new NullPointerException();
			}

			answer_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"答案"
		 * </pre>
		 *
		 * <code>string answer = 5;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearAnswer() {

			answer_ = getDefaultInstance().getAnswer();
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"答案"
		 * </pre>
		 *
		 * <code>string answer = 5;</code>
		 *
		 * @param value The bytes for answer to set.
		 * @return This builder for chaining.
		 */
		public Builder setAnswerBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Same UTF-8 check as setQuestionBytes.
			AbstractMessageLite.checkByteStringIsUtf8(value);

			answer_ = value;
			onChanged();
			return this;
		}

		public Object answerDesc_ = "";

		/**
		 * <pre>
		 *"答案描述"
		 * </pre>
		 *
		 * <code>string answerDesc = 6;</code>
		 *
		 * @return The answerDesc.
		 */
		public String getAnswerDesc() {
			Object ref = answerDesc_;
			if (!(ref instanceof String)) {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				answerDesc_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <pre>
		 *"答案描述"
		 * </pre>
		 *
		 * <code>string answerDesc = 6;</code>
		 *
		 * @return The bytes for answerDesc.
		 */
		public ByteString getAnswerDescBytes() {
			Object ref = answerDesc_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8(
						(String) ref);
				answerDesc_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * <pre>
		 *"答案描述"
		 * </pre>
		 *
		 * <code>string answerDesc = 6;</code>
		 *
		 * @param value The answerDesc to set.
		 * @return This builder for chaining.
		 */
		public Builder setAnswerDesc(
				String value) {
			// Same null rule as setQuestion.
			if (value == null) {
				throw new NullPointerException();
			}

			answerDesc_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"答案描述"
		 * </pre>
		 *
		 * <code>string answerDesc = 6;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearAnswerDesc() {

			answerDesc_ = getDefaultInstance().getAnswerDesc();
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 *"答案描述"
		 * </pre>
		 *
		 * <code>string answerDesc = 6;</code>
		 *
		 * @param value The bytes for answerDesc to set.
		 * @return This builder for chaining.
		 */
		public Builder setAnswerDescBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Same UTF-8 check as setQuestionBytes.
			AbstractMessageLite.checkByteStringIsUtf8(value);

			answerDesc_ = value;
			onChanged();
			return this;
		}

		public boolean right_;

		/**
		 * <code>bool right = 7;</code>
		 *
		 * @return The right.
		 */
		@Override
		public boolean getRight() {
			return right_;
		}

		/**
		 * <code>bool right = 7;</code>
		 *
		 * @param value The right to set.
		 * @return This builder for chaining.
		 */
		public Builder setRight(boolean value) {

			// Setting false has the same effect on the wire as clearRight, because false is not
			// written.
			right_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>bool right = 7;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearRight() {

			right_ = false;
			onChanged();
			return this;
		}

		public long ts_;

		/**
		 * @return The ts.
		 */
		@Override
		public long getTs() {
			return ts_;
		}

		/**
		 * @param value The ts to set.
		 * @return This builder for chaining.
		 */
		public Builder setTs(long value) {

			// Setting 0 has the same effect on the wire as clearTs, because 0 is not written.
			ts_ = value;
			onChanged();
			return this;
		}

		/**
		 * @return This builder for chaining.
		 */
		public Builder clearTs() {

			ts_ = 0L;
			onChanged();
			return this;
		}

		/**
		 * Null until first modified. After buildPartial it may be shared, frozen, with the last
		 * built message until the next change copies it.
		 */
		public MapField<String, String> extMap_;

		/**
		 * The read path: it never allocates a mutable map and never returns null.
		 */
		private MapField<String, String> internalGetExtMap() {
			if (extMap_ == null) {
				return MapField.emptyMapField(
						AnswerResult.DefaultEntryHolder.defaultEntry);
			}
			return extMap_;
		}

		/**
		 * The write path. It calls onChanged first, creates the map if null, and copies it when
		 * buildPartial froze it, so a built message and the builder never share a mutable map.
		 */
		private MapField<String, String> internalGetMutableExtMap() {
			onChanged();
			if (extMap_ == null) {
				extMap_ = MapField.newMapField(
						AnswerResult.DefaultEntryHolder.defaultEntry);
			}
			if (!extMap_.isMutable()) {
				extMap_ = extMap_.copy();
			}
			return extMap_;
		}

		public int getExtMapCount() {
			return internalGetExtMap().getMap().size();
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		@Override
		public boolean containsExtMap(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			return internalGetExtMap().getMap().containsKey(key);
		}

		/**
		 * Use {@link #getExtMapMap()} instead.
		 */
		@Override
		@Deprecated
		public Map<String, String> getExtMap() {
			return getExtMapMap();
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		@Override
		public Map<String, String> getExtMapMap() {
			return internalGetExtMap().getMap();
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		@Override
		public String getExtMapOrDefault(
				String key,
				String defaultValue) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, String> map = internalGetExtMap().getMap();
			return map.containsKey(key) ? map.get(key) : defaultValue;
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		@Override
		public String getExtMapOrThrow(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, String> map = internalGetExtMap().getMap();
			if (!map.containsKey(key)) {
				throw new IllegalArgumentException();
			}
			return map.get(key);
		}

		/**
		 * Goes through the copy-on-write path, so a map already handed to a built message stays
		 * intact.
		 */
		public Builder clearExtMap() {
			internalGetMutableExtMap().getMutableMap().clear();
			return this;
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		public Builder removeExtMap(
				String key) {
			// Removing a key that is not present leaves the map unchanged.
			if (key == null) {
				throw new NullPointerException();
			}
			internalGetMutableExtMap().getMutableMap().remove(key);
			return this;
		}

		/**
		 * Use alternate mutation accessors instead.
		 */
		@Deprecated
		public Map<String, String> getMutableExtMap() {
			// Returns the live map after the copy-on-write step, so edits through it change this
			// builder directly.
			return internalGetMutableExtMap().getMutableMap();
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */
		public Builder putExtMap(
				String key,
				String value) {
			// Both the key and the value must be non-null. An existing key has its value replaced.
			if (key == null) {
				throw new NullPointerException();
			}
			if (value == null) {
				throw new NullPointerException();
			}
			internalGetMutableExtMap().getMutableMap().put(key, value);
			return this;
		}

		/**
		 * <code>map&lt;string, string&gt; extMap = 9;</code>
		 */

		public Builder putAllExtMap(
				Map<String, String> values) {
			// Copies every pair from values, and keys already present take the new values.
			internalGetMutableExtMap().getMutableMap().putAll(values);
			return this;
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
	 * Shared instance holding all defaults. newBuilder, the clear methods and the merge shortcut
	 * compare against it or read from it.
	 */
	public static final AnswerResult DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new AnswerResult();
	}

	public static AnswerResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * parsePartialFrom runs the stream constructor. AbstractParser's parseFrom variants build on
	 * it and then check isInitialized, which here returns true.
	 */
	public static final Parser<AnswerResult> PARSER = new AbstractParser<AnswerResult>() {
		@Override
		public AnswerResult parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new AnswerResult(input, extensionRegistry);
		}
	};

	public static Parser<AnswerResult> parser() {
		return PARSER;
	}

	@Override
	public Parser<AnswerResult> getParserForType() {
		return PARSER;
	}

	@Override
	public AnswerResult getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
