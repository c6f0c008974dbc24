/*
 * Holds one game message made of two round counters, a type code, four text fields and a
 * string-to-string map, and converts it to and from the Protocol Buffers binary format. Reading
 * goes through PARSER, which runs the stream constructor tag by tag. Writing goes through writeTo,
 * and getSerializedSize computes the byte count once and caches it. Values are gathered in the
 * nested Builder, whose buildPartial copies them into a new message and freezes the map it hands
 * over. Text fields are held as either String or UTF-8 ByteString and converted lazily, while the
 * nested Type enum maps the type code to names and reports unknown codes as UNRECOGNIZED.
 */
package com.cynevel.game.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.WireFormat;

import game.message.GameMessage;

import com.google.protobuf.MapEntry;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Immutable value once built: equals and hashCode cover both counters, the raw type code, all four
 * strings, the map and the unknown fields. The default instance has zero counters, type code 0 and
 * empty strings.
 */
public  final class DrawSomethingPlayGameMessage extends GeneratedMessageV3 implements
    DrawSomethingPlayGameMessageOrBuilder {
public static final long serialVersionUID = 0L;
  // Use DrawSomethingPlayGameMessage.newBuilder() to construct.
  public DrawSomethingPlayGameMessage(GeneratedMessageV3.Builder<?> builder) {
    // The base class takes only the builder's unknown fields here; the field values are copied in
    // afterwards by Builder.buildPartial, so an instance made through this constructor alone still
    // has null string fields until that copy runs.
    super(builder);
  }

  /**
   * Sets every field to its proto3 default; DEFAULT_INSTANCE uses this, and the parsing
   * constructor calls it first so fields absent from the input keep these values.
   */
  public DrawSomethingPlayGameMessage() {
    round_ = 0;
    maxRound_ = 0;
    type_ = 0;
    question_ = "";
    questionDesc_ = "";
    answer_ = "";
    answerDesc_ = "";
  }

  /**
   * Holds fields read from the wire whose tags the parser below does not handle; writeTo writes
   * them back, so they survive a read and write round trip.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public DrawSomethingPlayGameMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before any input is read, so a message whose bytes carry only field 6 still
    // reports round 0 and empty answer text.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local flags for fields allocated during this parse; bit 0x80 marks the map, so extMap_ is
    // created on the first entry only and left null when no entry appears.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits plus the wire type: 24 is field 3
        // as a varint (3<<3|0), 40 is field 5, and 50 is field 6 as length-delimited data
        // (6<<3|2). Tag 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag not matched by a case, including a known field number sent with a different
          // wire type such as 26 for field 3, is kept in unknownFields; the call returns false
          // only on an end-group tag, which ends the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 24: {

            // A field that appears twice keeps the last value read, because each case simply
            // overwrites the field.
            round_ = input.readInt32();
            break;
          }
          case 32: {

            maxRound_ = input.readInt32();
            break;
          }
          case 40: {
            // The raw number is stored without checking it against Type, so a code such as 7
            // survives parsing and reserializing; getType reports it as UNRECOGNIZED.
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          case 50: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, which
            // keeps the same rule that the builder's byte setters enforce with
            // checkByteStringIsUtf8.
            String s = input.readStringRequireUtf8();

            question_ = s;
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            questionDesc_ = s;
            break;
          }
          case 66: {
            String s = input.readStringRequireUtf8();

            answer_ = s;
            break;
          }
          case 74: {
            String s = input.readStringRequireUtf8();

            answerDesc_ = s;
            break;
          }
          // Tag 82 is field 10 as length-delimited data (10<<3|2). Each occurrence carries one key
          // and value entry message, and a repeated key replaces the earlier value because the
          // entry goes through a plain map put.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              extMap_ = MapField.newMapField(
                  DefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000080;
            }
            MapEntry<String, String>
            extMap__ = input.readMessage(
                DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            extMap_.getMutableMap().put(
                extMap__.getKey(), extMap__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets Builder.mergeFrom recover and merge the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so callers see a single exception type, still carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message passed out through an exception
      // has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The schema descriptor is held by GameMessage; hashCode mixes it into the hash, and
   * Type.getDescriptor looks up the enum through it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return GameMessage.questionDescriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // Reflection reaches map fields by number; 10 is the only map field, and any other number is
    // reported as a RuntimeException.
    switch (number) {
      case 10:
        return internalGetExtMap();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the shared table to this class and its Builder on
    // first use, so reflective get and set calls reach the accessors below.
    return GameMessage.questionFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DrawSomethingPlayGameMessage.class, com.cynevel.game.protos.DrawSomethingPlayGameMessage.Builder.class);
  }

  public int bitField0_;
  /**
   * Each field number is also mixed into hashCode ahead of its value, so equal values in different
   * fields still hash differently.
   */
  public static final int ROUND_FIELD_NUMBER = 3;
  /**
   * Zero is the proto3 default and writeTo skips it, so a round of 0 and an absent round read back
   * the same.
   */
  public int round_;
  /**
   * @return The round.
   */
  @Override
  public int getRound() {
    return round_;
  }

  public static final int MAXROUND_FIELD_NUMBER = 4;
  /**
   * Same default rule as round_: a maxRound of 0 is never written.
   */
  public int maxRound_;
  /**
   * @return The maxRound.
   */
  @Override
  public int getMaxRound() {
    return maxRound_;
  }

  public static final int TYPE_FIELD_NUMBER = 5;
  /**
   * Holds the raw wire number rather than the enum. This keeps unknown codes, while 0 means
   * QUESTION_SET and is the default that writeTo omits.
   */
  public int type_;
  /**
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type.
   */
  @Override public com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type getType() {
    @SuppressWarnings("deprecation")
    com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type result = com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.valueOf(type_);
    // Example: a stored code of 7 makes valueOf return null, so this returns UNRECOGNIZED while
    // getTypeValue still returns 7.
    return result == null ? com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.UNRECOGNIZED : result;
  }

  public static final int QUESTION_FIELD_NUMBER = 6;
  /**
   * Holds either a String or a ByteString of UTF-8 bytes. The field is volatile so a form cached
   * by one thread is seen by others, and the two getters below swap it to whichever form was last
   * requested.
   */
  public volatile Object question_;
  /**
   * <code>string question = 6;</code>
   * @return The question.
   */
  @Override
  public String getQuestion() {
    // A ByteString is decoded once and the String is cached back into the field, so repeated calls
    // do no further decoding.
    Object ref = question_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      question_ = s;
      return s;
    }
  }
  /**
   * <code>string question = 6;</code>
   * @return The bytes for question.
   */
  @Override
  public ByteString
      getQuestionBytes() {
    // Reverse conversion: a String is encoded to UTF-8 once and the ByteString is cached. writeTo
    // and getSerializedSize call this for their emptiness test, so the bytes are ready when the
    // string is written.
    Object ref = question_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      question_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int QUESTIONDESC_FIELD_NUMBER = 7;
  /**
   * Same String-or-ByteString caching scheme as question_, with its own pair of converting
   * getters.
   */
  public volatile Object questionDesc_;
  /**
   * <code>string questionDesc = 7;</code>
   * @return The questionDesc.
   */
  @Override
  public String getQuestionDesc() {
    Object ref = questionDesc_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      questionDesc_ = s;
      return s;
    }
  }
  /**
   * <code>string questionDesc = 7;</code>
   * @return The bytes for questionDesc.
   */
  @Override
  public ByteString
      getQuestionDescBytes() {
    Object ref = questionDesc_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      questionDesc_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ANSWER_FIELD_NUMBER = 8;
  /**
   * Same String-or-ByteString caching scheme as question_.
   */
  public volatile Object answer_;
  /**
   * <code>string answer = 8;</code>
   * @return The answer.
   */
  @Override
  public String getAnswer() {
    Object ref = answer_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      answer_ = s;
      return s;
    }
  }
  /**
   * <code>string answer = 8;</code>
   * @return The bytes for answer.
   */
  @Override
  public ByteString
      getAnswerBytes() {
    Object ref = answer_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      answer_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ANSWERDESC_FIELD_NUMBER = 9;
  /**
   * Same String-or-ByteString caching scheme as question_.
   */
  public volatile Object answerDesc_;
  /**
   * <code>string answerDesc = 9;</code>
   * @return The answerDesc.
   */
  @Override
  public String getAnswerDesc() {
    Object ref = answerDesc_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      answerDesc_ = s;
      return s;
    }
  }
  /**
   * <code>string answerDesc = 9;</code>
   * @return The bytes for answerDesc.
   */
  @Override
  public ByteString
      getAnswerDescBytes() {
    Object ref = answerDesc_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      answerDesc_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int EXTMAP_FIELD_NUMBER = 10;
  /**
   * Prototype map entry with a string key and a string value, both defaulting to empty. The
   * parser, the size calculation and the serializer all build or read entries from it, and as a
   * nested class it is created only on first use.
   */
  public static final class DefaultEntryHolder {
    public static final MapEntry<
        String, String> defaultEntry =
            MapEntry.newDefaultInstance(
                GameMessage.questionEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Null until an entry is parsed or buildPartial supplies one; every read goes through
   * internalGetExtMap, which substitutes an empty map for null.
   */
  public MapField<
      String, String> extMap_;
  private MapField<String, String>
  internalGetExtMap() {
    if (extMap_ == null) {
      // A shared empty MapField is returned instead of allocating one, so read-only calls leave
      // the message unchanged.
      return MapField.emptyMapField(
          DefaultEntryHolder.defaultEntry);
    }
    return extMap_;
  }

  @Override
  public int getExtMapCount() {
    return internalGetExtMap().getMap().size();
  }
  /**
   * <code>map&lt;string, string&gt; extMap = 10;</code>
   */

  @Override
  public boolean containsExtMap(
      String key) {


    // A null key raises NullPointerException instead of returning false.
    if (key == null) { throw new NullPointerException(); }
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
   * <code>map&lt;string, string&gt; extMap = 10;</code>
   */
  @Override

  public Map<String, String> getExtMapMap() {
    return internalGetExtMap().getMap();
  }
  /**
   * <code>map&lt;string, string&gt; extMap = 10;</code>
   */
  @Override

  public String getExtMapOrDefault(
      String key,

      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtMap().getMap();
    // containsKey is tested first, so defaultValue comes back only for a missing key. Example:
    // with "a" mapped to "1", key "a" returns "1" and key "b" returns defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; extMap = 10;</code>
   */
  @Override

  public String getExtMapOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtMap().getMap();
    // A missing key raises an IllegalArgumentException with no message rather than returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized; with no required
   * fields, the check always ends at 1.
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

  /**
   * Writes fields in ascending number order, skipping any that hold a default (0, code 0 or empty
   * text), then the map entries, then the unknown fields as read. The byte count must match
   * getSerializedSize, which applies the same skip tests.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (round_ != 0) {
      output.writeInt32(3, round_);
    }
    if (maxRound_ != 0) {
      output.writeInt32(4, maxRound_);
    }
    // type_ is compared as a raw number, so an unknown code such as 7 is still written; only 0,
    // the QUESTION_SET number, is skipped.
    if (type_ != com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.QUESTION_SET.getNumber()) {
      output.writeEnum(5, type_);
    }
    // The emptiness test goes through getQuestionBytes, which leaves question_ as a ByteString, so
    // writeString writes those bytes without encoding again.
    if (!getQuestionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, question_);
    }
    if (!getQuestionDescBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, questionDesc_);
    }
    if (!getAnswerBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, answer_);
    }
    if (!getAnswerDescBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, answerDesc_);
    }
    // Each map entry is written as its own field-10 message, one per key; an empty or absent map
    // writes nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetExtMap(),
        DefaultEntryHolder.defaultEntry,
        10);
    unknownFields.writeTo(output);
  }

  /**
   * The size is computed once and kept in memoizedSize, where -1 means not yet known. This relies
   * on the message not changing after it is built.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (round_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, round_);
    }
    if (maxRound_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, maxRound_);
    }
    if (type_ != com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.QUESTION_SET.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, type_);
    }
    if (!getQuestionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, question_);
    }
    if (!getQuestionDescBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, questionDesc_);
    }
    if (!getAnswerBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, answer_);
    }
    if (!getAnswerDescBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, answerDesc_);
    }
    // Each entry is rebuilt as a MapEntry message to measure it, because its size includes a tag
    // and length prefix around the key and value.
    for (Map.Entry<String, String> entry
         : internalGetExtMap().getMap().entrySet()) {
      MapEntry<String, String>
      extMap__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(10, extMap__);
    }
    // Unknown fields are counted too, since writeTo writes them after the map.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * An object of another class is handed to the base equals. Otherwise every field, the map and
   * the unknown fields must match.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.cynevel.game.protos.DrawSomethingPlayGameMessage)) {
      return super.equals(obj);
    }
    com.cynevel.game.protos.DrawSomethingPlayGameMessage other = (com.cynevel.game.protos.DrawSomethingPlayGameMessage) obj;

    if (getRound()
        != other.getRound()) return false;
    if (getMaxRound()
        != other.getMaxRound()) return false;
    // The type is compared as a raw code, so two messages with different unknown codes are unequal
    // even though both report UNRECOGNIZED.
    if (type_ != other.type_) return false;
    if (!getQuestion()
        .equals(other.getQuestion())) return false;
    if (!getQuestionDesc()
        .equals(other.getQuestionDesc())) return false;
    if (!getAnswer()
        .equals(other.getAnswer())) return false;
    if (!getAnswerDesc()
        .equals(other.getAnswerDesc())) return false;
    if (!internalGetExtMap().equals(
        other.internalGetExtMap())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Zero in memoizedHashCode means not yet computed, so a hash that happens to come out as 0 is
   * recomputed on every call. Example start: hash = 41, then 19*41 plus the descriptor hash, then
   * for round 37*hash+3 followed by 53*hash+round.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ROUND_FIELD_NUMBER;
    hash = (53 * hash) + getRound();
    hash = (37 * hash) + MAXROUND_FIELD_NUMBER;
    hash = (53 * hash) + getMaxRound();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    hash = (37 * hash) + QUESTION_FIELD_NUMBER;
    hash = (53 * hash) + getQuestion().hashCode();
    hash = (37 * hash) + QUESTIONDESC_FIELD_NUMBER;
    hash = (53 * hash) + getQuestionDesc().hashCode();
    hash = (37 * hash) + ANSWER_FIELD_NUMBER;
    hash = (53 * hash) + getAnswer().hashCode();
    hash = (37 * hash) + ANSWERDESC_FIELD_NUMBER;
    hash = (53 * hash) + getAnswerDesc().hashCode();
    // The map contributes only when non-empty, which keeps an empty map and an absent one hashing
    // alike, as equals treats them.
    if (!internalGetExtMap().getMap().isEmpty()) {
      hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
      hash = (53 * hash) + internalGetExtMap().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte array, ByteBuffer and ByteString overloads report bad input as
   * InvalidProtocolBufferException, while the stream overloads below may also throw IOException
   * from the stream itself.
   */
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException unwraps an I/O failure wrapped during parsing, so the caller sees the
   * original IOException.
   */
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited form first reads a varint length prefix and then exactly that many bytes, so
   * several messages can follow one another in one stream.
   */
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder turns into an empty Builder without a merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields onto an empty builder through mergeMessage.
   */
  public static Builder newBuilder(com.cynevel.game.protos.DrawSomethingPlayGameMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeMessage(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a fresh builder and skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeMessage(this);
  }

  /**
   * The parent is notified through onChanged whenever this builder changes.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, with its own copy of each field. Setters call onChanged,
   * and buildPartial hands the values to a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      com.cynevel.game.protos.DrawSomethingPlayGameMessageOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return GameMessage.questionDescriptor;
    }

    /**
     * Read-only view for reflection; internalGetMutableMapField is the writing counterpart, and it
     * may copy a frozen map.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 10:
          return internalGetExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Reflective writes get a map this builder owns, copied first if buildPartial has already
     * frozen it.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 10:
          return internalGetMutableExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return GameMessage.questionFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DrawSomethingPlayGameMessage.class, com.cynevel.game.protos.DrawSomethingPlayGameMessage.Builder.class);
    }

    // Construct using com.cynevel.game.protos.DrawSomethingPlayGameMessage.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The body does nothing whichever way the flag is set, since no field here needs a nested
     * field builder.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Returns every field to its default and empties the map through internalGetMutableExtMap. A
     * map already handed to a built message is therefore copied before it is cleared, not emptied
     * underneath that message.
     */
    @Override
    public Builder clear() {
      super.clear();
      round_ = 0;

      maxRound_ = 0;

      type_ = 0;

      question_ = "";

      questionDesc_ = "";

      answer_ = "";

      answerDesc_ = "";

      internalGetMutableExtMap().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return GameMessage.questionDescriptor;
    }

    @Override
    public com.cynevel.game.protos.DrawSomethingPlayGameMessage getDefaultInstanceForType() {
      return com.cynevel.game.protos.DrawSomethingPlayGameMessage.getDefaultInstance();
    }

    @Override
    public com.cynevel.game.protos.DrawSomethingPlayGameMessage build() {
      // isInitialized always returns true for this message, so this check never throws and build
      // returns what buildPartial made.
      com.cynevel.game.protos.DrawSomethingPlayGameMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.cynevel.game.protos.DrawSomethingPlayGameMessage buildPartial() {
      // String fields are shared as they are, whether String or ByteString, and the map is frozen
      // by makeImmutable. Later builder changes cannot reach the built message, because
      // internalGetMutableExtMap copies a frozen map before writing.
      com.cynevel.game.protos.DrawSomethingPlayGameMessage result = new com.cynevel.game.protos.DrawSomethingPlayGameMessage(this);
      result.round_ = round_;
      result.maxRound_ = maxRound_;
      result.type_ = type_;
      result.question_ = question_;
      result.questionDesc_ = questionDesc_;
      result.answer_ = answer_;
      result.answerDesc_ = answerDesc_;
      // When the builder never had a map, the shared empty MapField from internalGetExtMap is
      // passed on instead.
      result.extMap_ = internalGetExtMap();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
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
     * Messages of this same class take the typed path; others go through the descriptor-based
     * merge in the base class.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof com.cynevel.game.protos.DrawSomethingPlayGameMessage) {
        return mergeMessage((com.cynevel.game.protos.DrawSomethingPlayGameMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Uses proto3 merge rules: a field replaces this builder's value only when other holds a
     * non-default value, so merging a message with round 0 leaves round unchanged. Merging the
     * default instance returns at once.
     */
    public Builder mergeMessage(com.cynevel.game.protos.DrawSomethingPlayGameMessage other) {
      if (other == com.cynevel.game.protos.DrawSomethingPlayGameMessage.getDefaultInstance()) return this;
      if (other.getRound() != 0) {
        setRound(other.getRound());
      }
      if (other.getMaxRound() != 0) {
        setMaxRound(other.getMaxRound());
      }
      // The raw code is copied, so an unknown code carries across as well.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.getQuestion().isEmpty()) {
        // The stored object is taken as it is, String or ByteString, without decoding.
        question_ = other.question_;
        onChanged();
      }
      if (!other.getQuestionDesc().isEmpty()) {
        questionDesc_ = other.questionDesc_;
        onChanged();
      }
      if (!other.getAnswer().isEmpty()) {
        answer_ = other.answer_;
        onChanged();
      }
      if (!other.getAnswerDesc().isEmpty()) {
        answerDesc_ = other.answerDesc_;
        onChanged();
      }
      // Map entries are added to this builder's map, and other's value wins for a key present in
      // both.
      internalGetMutableExtMap().mergeFrom(
          other.internalGetExtMap());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * On a parse error, the finally block still merges the fields read so far before the exception
     * propagates, so the builder can hold part of the input after this throws.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      com.cynevel.game.protos.DrawSomethingPlayGameMessage parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial message comes from the parsing constructor, which attached itself before
        // throwing.
        parsedMessage = (com.cynevel.game.protos.DrawSomethingPlayGameMessage) e.getUnfinishedMessage();
        // If the error wrapped an I/O failure, the original IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeMessage(parsedMessage);
        }
      }
      return this;
    }
    public int bitField0_;

    public int round_ ;
    /**
     * @return The round.
     */
    @Override
    public int getRound() {
      return round_;
    }
    /**
     * @param value The round to set.
     * @return This builder for chaining.
     */
    public Builder setRound(int value) {
      
      // Any int is accepted, including negatives; a value of 0 is omitted when the message is
      // written.
      round_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearRound() {
      
      // 0 is the default, so a cleared round is omitted on serialization.
      round_ = 0;
      onChanged();
      return this;
    }

    public int maxRound_ ;
    /**
     * @return The maxRound.
     */
    @Override
    public int getMaxRound() {
      return maxRound_;
    }
    /**
     * @param value The maxRound to set.
     * @return This builder for chaining.
     */
    public Builder setMaxRound(int value) {
      
      maxRound_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMaxRound() {
      
      maxRound_ = 0;
      onChanged();
      return this;
    }

    public int type_ = 0;
    /**
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      
      // No range check: any int is stored, and getType reports values outside 0 to 4 as
      // UNRECOGNIZED.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * @return The type.
     */
    @Override
    public com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type getType() {
      @SuppressWarnings("deprecation")
      com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type result = com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.valueOf(type_);
      return result == null ? com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type.UNRECOGNIZED : result;
    }
    /**
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(com.cynevel.game.protos.DrawSomethingPlayGameMessage.Type value) {
      // UNRECOGNIZED makes getNumber throw IllegalArgumentException, so only the five named values
      // can be set this way.
      if (value == null) {
        throw new NullPointerException();
      }
      
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearType() {
      
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as an empty String and later holds either form, like the message field, but without
     * volatile.
     */
    public Object question_ = "";
    /**
     * <code>string question = 6;</code>
     * @return The question.
     */
    @Override
    public String getQuestion() {
      Object ref = question_;
      // Same caching as the message getter with the test inverted: a ByteString is decoded once
      // and the String kept.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        question_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string question = 6;</code>
     * @return The bytes for question.
     */
    @Override
    public ByteString
        getQuestionBytes() {
      Object ref = question_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        question_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string question = 6;</code>
     * @param value The question to set.
     * @return This builder for chaining.
     */
    public Builder setQuestion(
        String value) {
      // Null is rejected; the empty string is accepted and counts as unset when the message is
      // written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      question_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string question = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearQuestion() {
      
      // The default instance's value is the empty string set by the no-argument constructor.
      question_ = getDefaultInstance().getQuestion();
      onChanged();
      return this;
    }
    /**
     * <code>string question = 6;</code>
     * @param value The bytes for question to set.
     * @return This builder for chaining.
     */
    public Builder setQuestionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, the same rule the
  // parser enforces. The bytes are then stored without decoding.
  checkByteStringIsUtf8(value);
      
      question_ = value;
      onChanged();
      return this;
    }

    /**
     * Follows the same String-or-ByteString rules as question_ in this builder.
     */
    public Object questionDesc_ = "";
    /**
     * <code>string questionDesc = 7;</code>
     * @return The questionDesc.
     */
    @Override
    public String getQuestionDesc() {
      Object ref = questionDesc_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        questionDesc_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string questionDesc = 7;</code>
     * @return The bytes for questionDesc.
     */
    @Override
    public ByteString
        getQuestionDescBytes() {
      Object ref = questionDesc_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        questionDesc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string questionDesc = 7;</code>
     * @param value The questionDesc to set.
     * @return This builder for chaining.
     */
    public Builder setQuestionDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      questionDesc_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string questionDesc = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearQuestionDesc() {
      
      questionDesc_ = getDefaultInstance().getQuestionDesc();
      onChanged();
      return this;
    }
    /**
     * <code>string questionDesc = 7;</code>
     * @param value The bytes for questionDesc to set.
     * @return This builder for chaining.
     */
    public Builder setQuestionDescBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setQuestionBytes before the bytes are stored.
  checkByteStringIsUtf8(value);
      
      questionDesc_ = value;
      onChanged();
      return this;
    }

    /**
     * Follows the same String-or-ByteString rules as question_ in this builder.
     */
    public Object answer_ = "";
    /**
     * <code>string answer = 8;</code>
     * @return The answer.
     */
    @Override
    public String getAnswer() {
      Object ref = answer_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        answer_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string answer = 8;</code>
     * @return The bytes for answer.
     */
    @Override
    public ByteString
        getAnswerBytes() {
      Object ref = answer_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        answer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string answer = 8;</code>
     * @param value The answer to set.
     * @return This builder for chaining.
     */
    public Builder setAnswer(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      answer_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string answer = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearAnswer() {
      
      answer_ = getDefaultInstance().getAnswer();
      onChanged();
      return this;
    }
    /**
     * <code>string answer = 8;</code>
     * @param value The bytes for answer to set.
     * @return This builder for chaining.
     */
    public Builder setAnswerBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setQuestionBytes before the bytes are stored.
  checkByteStringIsUtf8(value);
      
      answer_ = value;
      onChanged();
      return this;
    }

    /**
     * Follows the same String-or-ByteString rules as question_ in this builder.
     */
    public Object answerDesc_ = "";
    /**
     * <code>string answerDesc = 9;</code>
     * @return The answerDesc.
     */
    @Override
    public String getAnswerDesc() {
      Object ref = answerDesc_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        answerDesc_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string answerDesc = 9;</code>
     * @return The bytes for answerDesc.
     */
    @Override
    public ByteString
        getAnswerDescBytes() {
      Object ref = answerDesc_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        answerDesc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string answerDesc = 9;</code>
     * @param value The answerDesc to set.
     * @return This builder for chaining.
     */
    public Builder setAnswerDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      answerDesc_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string answerDesc = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearAnswerDesc() {
      
      answerDesc_ = getDefaultInstance().getAnswerDesc();
      onChanged();
      return this;
    }
    /**
     * <code>string answerDesc = 9;</code>
     * @param value The bytes for answerDesc to set.
     * @return This builder for chaining.
     */
    public Builder setAnswerDescBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setQuestionBytes before the bytes are stored.
  checkByteStringIsUtf8(value);
      
      answerDesc_ = value;
      onChanged();
      return this;
    }

    /**
     * May be null, a mutable map owned by this builder, or a map frozen by buildPartial and now
     * shared with a message.
     */
    public MapField<
        String, String> extMap_;
    private MapField<String, String>
        internalGetExtMap() {
      if (extMap_ == null) {
        return MapField.emptyMapField(
            DefaultEntryHolder.defaultEntry);
      }
      return extMap_;
    }
    /**
     * Every builder mutation of the map goes through here. It calls onChanged, creates the map on
     * first use and copies a frozen one. Example: after build, putExtMap copies the map before
     * adding, so the built message keeps its entries unchanged.
     */
    private MapField<String, String>
        internalGetMutableExtMap() {
      onChanged();
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(
            DefaultEntryHolder.defaultEntry);
      }
      // A map frozen by buildPartial reports itself as not mutable, which triggers the copy.
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }

    @Override
    public int getExtMapCount() {
      return internalGetExtMap().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */

    @Override
    public boolean containsExtMap(
        String key) {


      if (key == null) { throw new NullPointerException(); }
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
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override

    public Map<String, String> getExtMapMap() {
      return internalGetExtMap().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override

    public String getExtMapOrDefault(
        String key,

        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    @Override

    public String getExtMapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtMap().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Clears this builder's own map; a copy is made first if the current one is shared with a
     * built message.
     */
    public Builder clearExtMap() {
      internalGetMutableExtMap().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */

    public Builder removeExtMap(
        String key) {
      // Removing a missing key changes nothing in the map, but onChanged is still called and a
      // frozen map may still be copied.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableExtMap().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
        getMutableExtMap() {
      // Returns this builder's live map, so writes through it land in the builder directly; a
      // frozen map is copied first.
      return internalGetMutableExtMap().getMutableMap();
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */
    public Builder putExtMap(
        String key,
        String value) {
      // Key and value must both be non-null, and an existing key's value is replaced.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      
      internalGetMutableExtMap().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; extMap = 10;</code>
     */

    public Builder putAllExtMap(
        Map<String, String> values) {
      // Entries go in with a single putAll, and keys already present take the new values.
      internalGetMutableExtMap().getMutableMap()
          .putAll(values);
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
   * Shared all-default message; newBuilder, toBuilder and mergeMessage compare against it by
   * identity.
   */
  public static final com.cynevel.game.protos.DrawSomethingPlayGameMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.cynevel.game.protos.DrawSomethingPlayGameMessage();
  }

  public static com.cynevel.game.protos.DrawSomethingPlayGameMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom path ends here. parsePartialFrom runs the stream constructor, and the
   * AbstractParser wrapper then checks isInitialized, which this message always passes.
   */
  public static final Parser<DrawSomethingPlayGameMessage>
      PARSER = new com.google.protobuf.AbstractParser<DrawSomethingPlayGameMessage>() {
    @Override
    public DrawSomethingPlayGameMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new DrawSomethingPlayGameMessage(input, extensionRegistry);
    }
  };

  public static Parser<DrawSomethingPlayGameMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<DrawSomethingPlayGameMessage> getParserForType() {
    return PARSER;
  }

  @Override
  public com.cynevel.game.protos.DrawSomethingPlayGameMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Named codes for the type field. UNRECOGNIZED stands for any number outside 0 to 4 and has no
   * usable number of its own.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>QUESTION_SET = 0;</code>
     */
    QUESTION_SET(0),
    /**
     * <code>ANSWER_SET = 1;</code>
     */
    ANSWER_SET(1),
    /**
     * <code>DRAW = 2;</code>
     */
    DRAW(2),
    /**
     * <code>GUESS = 3;</code>
     */
    GUESS(3),
    /**
     * <code>TIMER = 4;</code>
     */
    TIMER(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>QUESTION_SET = 0;</code>
     */
    public static final int QUESTION_SET_VALUE = 0;
    /**
     * <code>ANSWER_SET = 1;</code>
     */
    public static final int ANSWER_SET_VALUE = 1;
    /**
     * <code>DRAW = 2;</code>
     */
    public static final int DRAW_VALUE = 2;
    /**
     * <code>GUESS = 3;</code>
     */
    public static final int GUESS_VALUE = 3;
    /**
     * <code>TIMER = 4;</code>
     */
    public static final int TIMER_VALUE = 4;


    @Override
    public final int getNumber() {
      // Asking UNRECOGNIZED for its number throws, so -1 is never returned or written.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // Returns null, not UNRECOGNIZED, for unknown numbers; getType turns that null into
      // UNRECOGNIZED.
      switch (value) {
        case 0: return QUESTION_SET;
        case 1: return ANSWER_SET;
        case 2: return DRAW;
        case 3: return GUESS;
        case 4: return TIMER;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return VALUE_MAP;
    }
    /**
     * Number-to-enum lookup handed to the library; it delegates to forNumber, so unknown numbers
     * give null.
     */
    public static final Internal.EnumLiteMap<
        Type> VALUE_MAP =
        new Internal.EnumLiteMap<Type>() {
          @Override
          public Type findValueByNumber(int number) {
            return Type.forNumber(number);
          }
        };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The ordinal indexes the descriptor's value list, which requires the named constants to be
      // declared in the same order as the schema's values.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Type is the first enum declared inside the message's descriptor, hence index 0.
      return com.cynevel.game.protos.DrawSomethingPlayGameMessage.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because values() returns a fresh array on each call; valueOf indexes it by
     * descriptor position.
     */
    public static final Type[] VALUES = values();

    /**
     * A descriptor of another enum is refused. Index -1, used for unknown values, maps to
     * UNRECOGNIZED, and any other index picks the constant declared at that position.
     */
    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of each constant, and -1 for UNRECOGNIZED.
     */
    public final int value;

    private Type(int value) {
      this.value = value;
    }

  }

}
