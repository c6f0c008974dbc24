/*
 * Defines an immutable protobuf message with three parts: a numeric type enum (field 3), a
 * string-to-string map (field 12), and a oneof named cmd that holds at most one of eight
 * sub-messages (fields 4 to 11). Incoming bytes go through PARSER into the parsing constructor,
 * which fills the fields tag by tag. Outgoing data goes through writeTo, whose output length
 * getSerializedSize predicts and caches. The nested Builder keeps its own copy of the same state
 * and turns it into a message with buildPartial. Both classes pair cmdCase_ with cmd_ to track
 * which oneof member is present, and GameMessage supplies all descriptor metadata.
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

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MapEntry;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Instances are treated as read-only once built. cmdCase_ always names the oneof member stored in
 * cmd_, and 0 means none is stored. equals, hashCode and getSerializedSize all rely on that
 * pairing, and the last two cache their results.
 */
public final class DrawSomethingGamePsh extends GeneratedMessageV3 implements DrawSomethingGamePshOrBuilder {
   /**
    * Protobuf field numbers. On the wire each tag is number << 3 | wire type, so field 12 with
    * length-delimited type 2 becomes tag 98, the value the parsing constructor switches on.
    */
   public static final int EXTMAP_FIELD_NUMBER = 12;
   public static final int TYPE_FIELD_NUMBER = 3;
   public static final int INVITEDONEPSH_FIELD_NUMBER = 4;
   public static final int READYDONEPSH_FIELD_NUMBER = 5;
   public static final int QUESTIONSETDONEPSH_FIELD_NUMBER = 6;
   public static final int ANSWERSETDONEPSH_FIELD_NUMBER = 7;
   public static final int ROUNDSTARTPSH_FIELD_NUMBER = 8;
   public static final int ROUNDDONEPSH_FIELD_NUMBER = 9;
   public static final int GAMEOVERPSH_FIELD_NUMBER = 10;
   public static final int ANSWERRESULT_FIELD_NUMBER = 11;
   public static final long serialVersionUID = 0L;
   /**
    * Shared empty message, created in the static block. newBuilder and toBuilder start from it,
    * and the getters of the other message classes return their own defaults in the same way.
    */
   public static final DrawSomethingGamePsh DEFAULT_INSTANCE;
   /**
    * Every static parseFrom overload routes through this parser, and the parser calls the parsing
    * constructor.
    */
   public static final Parser<DrawSomethingGamePsh> PARSER;
   public int bitField0_;
   /**
    * 0 means no oneof member is set. Otherwise it holds that member's field number, from 4 to 11,
    * and cmd_ is cast to the matching class.
    */
   public int cmdCase_ = 0;
   /**
    * Holds the single active oneof member as Object. Accessors cast it only after checking
    * cmdCase_, so a wrong pairing would cause a ClassCastException.
    */
   public Object cmd_;
   /**
    * Raw enum number, which may lie outside 0 to 7 when parsed from newer data. getTypeValue
    * returns it unchanged, while getType maps it to the Type enum.
    */
   public int type_;
   /**
    * May stay null when no map entry was parsed. Every read goes through internalGetExtMap, which
    * substitutes an empty map field.
    */
   public MapField<String, String> extMap_;
   /**
    * Cache for isInitialized. -1 means not yet computed and 1 means true.
    */
   public byte memoizedIsInitialized = -1;

   /**
    * Used by Builder.buildPartial, which assigns every field right after this call.
    */
   public DrawSomethingGamePsh(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so both start
    * from type 0, no oneof member and no map.
    */
   public DrawSomethingGamePsh() {
      this.type_ = 0;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads fields until the stream ends or an end-group tag appears, building the message in
    * place. Repeated fields merge or overwrite as described at each case.
    */
   public DrawSomethingGamePsh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front with a NullPointerException, before any byte is read.
      if (extensionRegistry == null) {
         throw null;
      }
      // Local bit flags that record whether extMap_ has been allocated during this parse, so the
      // map is created once, on the first entry.
      int mutable_bitField0_ = 0;
      // Tags this message does not know are collected here and kept, so re-serializing the message
      // writes them back out.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while (!done) {
            // readTag returns 0 at the end of input, which the case 0 branch below treats as the
            // normal stop.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // Tag 24 is field 3 with varint wire type: 3 << 3 | 0 = 24.
            case 24:
               // Any number is stored, even one with no Type constant. A later occurrence of field
               // 3 overwrites an earlier one.
               this.type_ = input.readEnum();
               break;
            // Tag 34 is field 4 with length-delimited wire type: 4 << 3 | 2 = 34. Tags 42, 50, 58,
            // 66, 74, 82 and 90 follow the same rule for fields 5 to 11.
            case 34: {
               InviteDonePsh.Builder subBuilder = null;
               // If this same member was already read, its builder is kept so the new copy is
               // merged field by field instead of replacing it. That is protobuf's rule for a
               // sub-message that appears twice.
               if (this.cmdCase_ == 4) {
                  subBuilder = ((InviteDonePsh)this.cmd_).toBuilder();
               }

               // If a different oneof member was read earlier, this assignment simply drops it,
               // because subBuilder stays null.
               this.cmd_ = input.readMessage(InviteDonePsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeFromInviteDonePsh((InviteDonePsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               // The case is set after cmd_, so the pair ends up consistent whichever branch ran.
               this.cmdCase_ = 4;
               break;
            }
            case 42: {
               ReadyDonePsh.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 5, using ReadyDonePsh's own merge method.
               if (this.cmdCase_ == 5) {
                  subBuilder = ((ReadyDonePsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(ReadyDonePsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeReadyDonePsh((ReadyDonePsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 5;
               break;
            }
            case 50: {
               QuestionSetDonePsh.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 6.
               if (this.cmdCase_ == 6) {
                  subBuilder = ((QuestionSetDonePsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(QuestionSetDonePsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeQuestionSet((QuestionSetDonePsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 6;
               break;
            }
            case 58: {
               AnswerSetDonePsh.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 7.
               if (this.cmdCase_ == 7) {
                  subBuilder = ((AnswerSetDonePsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(AnswerSetDonePsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeFromAnswerSetDone((AnswerSetDonePsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 7;
               break;
            }
            case 66: {
               RoundStartPsh.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 8.
               if (this.cmdCase_ == 8) {
                  subBuilder = ((RoundStartPsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(RoundStartPsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeFromPsh((RoundStartPsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 8;
               break;
            }
            case 74: {
               RoundDonePsh.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 9.
               if (this.cmdCase_ == 9) {
                  subBuilder = ((RoundDonePsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(RoundDonePsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeRoundDone((RoundDonePsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 9;
               break;
            }
            case 82: {
               GameoverPsh.GameoverPshBuilder subBuilder = null;
               // Same merge-on-repeat rule for field 10. This member's builder type is
               // GameoverPshBuilder.
               if (this.cmdCase_ == 10) {
                  subBuilder = ((GameoverPsh)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(GameoverPsh.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeFromGameoverPsh((GameoverPsh)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 10;
               break;
            }
            case 90: {
               AnswerResult.Builder subBuilder = null;
               // Same merge-on-repeat rule for field 11.
               if (this.cmdCase_ == 11) {
                  subBuilder = ((AnswerResult)this.cmd_).toBuilder();
               }

               this.cmd_ = input.readMessage(AnswerResult.parser(), extensionRegistry);
               if (subBuilder != null) {
                  subBuilder.mergeAnswerResult((AnswerResult)this.cmd_);
                  this.cmd_ = subBuilder.buildPartial();
               }

               this.cmdCase_ = 11;
               break;
            }
            // Tag 98 is field 12 with length-delimited type: 12 << 3 | 2 = 98. Each occurrence
            // carries exactly one key/value entry.
            case 98: {
               // The map is allocated only when the first entry arrives, so a message without
               // field 12 keeps extMap_ null.
               if ((mutable_bitField0_ & 512) != 512) {
                  this.extMap_ = MapField.newMapField(DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY);
                  mutable_bitField0_ |= 512;
               }

               MapEntry<String, String> extMap = input.readMessage(DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
               // Map.put means a repeated key keeps the value read last. For example, entries a→x
               // then a→y leave a→y.
               this.extMap_.getMutableMap().put(extMap.getKey(), extMap.getValue());
               break;
            }
            default:
               // parseUnknownFieldProto3 returns false on a tag that ends the message, such as an
               // end-group tag, which stops the loop.
               if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message travels with the exception, so Builder.mergeFrom can still
         // merge what was read.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are wrapped so callers see a single exception type that carries the
         // unfinished message.
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so the message attached to an exception also
         // holds its unknown fields.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   /**
    * Message metadata comes from GameMessage. Type.getDescriptor reads its enum list from this
    * descriptor.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return GameMessage.pshDescriptor;
   }

   /**
    * Returns a shared empty map field when extMap_ is null, so readers never need their own null
    * check.
    */
   private MapField<String, String> internalGetExtMap() {
      return this.extMap_ == null ? MapField.emptyMapField(DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY) : this.extMap_;
   }

   /**
    * Reflection hook for map fields. Only field number 12 is a map, and any other number throws.
    */
   public MapField internalGetMapField(int number) {
      if (number != 12) {
         throw new RuntimeException("Invalid map field number: " + number);
      }
      return this.internalGetExtMap();
   }

   /**
    * Binds the reflection accessors to this class and its Builder on first use.
    */
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GameMessage.pshFieldAccessorTable.ensureFieldAccessorsInitialized(DrawSomethingGamePsh.class, DrawSomethingGamePsh.Builder.class);
   }

   /**
    * Converts cmdCase_ through CmdCase.forNumber, so 0 becomes CMD_NOT_SET.
    */
   public CmdCase getCmdCase() {
      return DrawSomethingGamePsh.CmdCase.forNumber(this.cmdCase_);
   }

   public int getTypeValue() {
      return this.type_;
   }

   /**
    * Numbers without a constant become UNRECOGNIZED instead of null. For example, type_ = 9 gives
    * UNRECOGNIZED here and 9 from getTypeValue.
    */
   public Type getType() {
      Type result = Type.valueOf(this.type_);
      return result == null ? Type.UNRECOGNIZED : result;
   }

   public int getExtMapCount() {
      return this.internalGetExtMap().getMap().size();
   }

   /**
    * A null key throws a NullPointerException instead of returning false, as do the other
    * key-taking lookups below.
    */
   public boolean containsExtMap(String key) {
      if (key == null) {
         throw null;
      } else {
         return this.internalGetExtMap().getMap().containsKey(key);
      }
   }

   /**
    * Kept for older callers. It returns the same map as getExtMapMap.
    */
   @Deprecated
   public Map<String, String> getExtMap() {
      return this.getExtMapMap();
   }

   public Map<String, String> getExtMapMap() {
      return this.internalGetExtMap().getMap();
   }

   /**
    * Checks containsKey before get, so defaultValue is returned only when the key is absent.
    */
   public String getExtMapOrDefault(String key, String defaultValue) {
      if (key == null) {
         throw null;
      } else {
         Map<String, String> map = this.internalGetExtMap().getMap();
         return map.containsKey(key) ? (String)map.get(key) : defaultValue;
      }
   }

   /**
    * An absent key raises IllegalArgumentException. Callers that can't be sure a key exists should
    * use getExtMapOrDefault.
    */
   public String getExtMapOrThrow(String key) {
      if (key == null) {
         throw null;
      } else {
         Map<String, String> map = this.internalGetExtMap().getMap();
         if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
         } else {
            return (String)map.get(key);
         }
      }
   }

   /**
    * Presence of a oneof member depends only on cmdCase_. For example, hasInviteDonePsh() is false
    * as soon as another member has been parsed later.
    */
   public boolean hasInviteDonePsh() {
      return this.cmdCase_ == 4;
   }

   /**
    * When another member, or none, is active, this returns InviteDonePsh's default instance, so a
    * caller can't tell "unset" from "set but empty" without hasInviteDonePsh.
    */
   public InviteDonePsh getInviteDonePsh() {
      return this.cmdCase_ == 4 ? (InviteDonePsh)this.cmd_ : InviteDonePsh.getDefaultInstance();
   }

   /**
    * A built message holds no nested builders, so the OrBuilder view returns the same object as
    * the plain getter.
    */
   public InviteDonePshOrBuilder getInviteDonePshOrBuilder() {
      return this.cmdCase_ == 4 ? (InviteDonePsh)this.cmd_ : InviteDonePsh.getDefaultInstance();
   }

   public boolean hasReadyDonePsh() {
      return this.cmdCase_ == 5;
   }

   /**
    * Returns the field-5 member when cmdCase_ is 5, otherwise ReadyDonePsh's default instance.
    */
   public ReadyDonePsh getReadyDonePsh() {
      return this.cmdCase_ == 5 ? (ReadyDonePsh)this.cmd_ : ReadyDonePsh.getDefaultInstance();
   }

   public ReadyDonePshOrBuilder getReadyDonePshOrBuilder() {
      return this.cmdCase_ == 5 ? (ReadyDonePsh)this.cmd_ : ReadyDonePsh.getDefaultInstance();
   }

   public boolean hasQuestionSetDonePsh() {
      return this.cmdCase_ == 6;
   }

   /**
    * Returns the field-6 member when cmdCase_ is 6, otherwise the default instance.
    */
   public QuestionSetDonePsh getQuestionSetDonePsh() {
      return this.cmdCase_ == 6 ? (QuestionSetDonePsh)this.cmd_ : QuestionSetDonePsh.getDefaultInstance();
   }

   public QuestionSetDonePshOrBuilder getQuestionSetDonePshOrBuilder() {
      return this.cmdCase_ == 6 ? (QuestionSetDonePsh)this.cmd_ : QuestionSetDonePsh.getDefaultInstance();
   }

   public boolean hasAnswerSetDonePsh() {
      return this.cmdCase_ == 7;
   }

   /**
    * Returns the field-7 member when cmdCase_ is 7, otherwise the default instance.
    */
   public AnswerSetDonePsh getAnswerSetDonePsh() {
      return this.cmdCase_ == 7 ? (AnswerSetDonePsh)this.cmd_ : AnswerSetDonePsh.getDefaultInstance();
   }

   public AnswerSetDonePshOrBuilder getAnswerSetDonePshOrBuilder() {
      return this.cmdCase_ == 7 ? (AnswerSetDonePsh)this.cmd_ : AnswerSetDonePsh.getDefaultInstance();
   }

   public boolean hasRoundStartPsh() {
      return this.cmdCase_ == 8;
   }

   /**
    * Returns the field-8 member when cmdCase_ is 8, otherwise the default instance.
    */
   public RoundStartPsh getRoundStartPsh() {
      return this.cmdCase_ == 8 ? (RoundStartPsh)this.cmd_ : RoundStartPsh.getDefaultInstance();
   }

   public RoundStartPshOrBuilder getRoundStartPshOrBuilder() {
      return this.cmdCase_ == 8 ? (RoundStartPsh)this.cmd_ : RoundStartPsh.getDefaultInstance();
   }

   public boolean hasRoundDonePsh() {
      return this.cmdCase_ == 9;
   }

   /**
    * Returns the field-9 member when cmdCase_ is 9, otherwise the default instance.
    */
   public RoundDonePsh getRoundDonePsh() {
      return this.cmdCase_ == 9 ? (RoundDonePsh)this.cmd_ : RoundDonePsh.getDefaultInstance();
   }

   public RoundDonePshOrBuilder getRoundDonePshOrBuilder() {
      return this.cmdCase_ == 9 ? (RoundDonePsh)this.cmd_ : RoundDonePsh.getDefaultInstance();
   }

   public boolean hasGameoverPsh() {
      return this.cmdCase_ == 10;
   }

   /**
    * Returns the field-10 member when cmdCase_ is 10, otherwise the default instance.
    */
   public GameoverPsh getGameoverPsh() {
      return this.cmdCase_ == 10 ? (GameoverPsh)this.cmd_ : GameoverPsh.getDefaultInstance();
   }

   public GameoverPshOrBuilder getGameoverPshOrBuilder() {
      return this.cmdCase_ == 10 ? (GameoverPsh)this.cmd_ : GameoverPsh.getDefaultInstance();
   }

   public boolean hasAnswerResult() {
      return this.cmdCase_ == 11;
   }

   /**
    * Returns the field-11 member when cmdCase_ is 11, otherwise the default instance.
    */
   public AnswerResult getAnswerResult() {
      return this.cmdCase_ == 11 ? (AnswerResult)this.cmd_ : AnswerResult.getDefaultInstance();
   }

   public AnswerResultOrBuilder getAnswerResultOrBuilder() {
      return this.cmdCase_ == 11 ? (AnswerResult)this.cmd_ : AnswerResult.getDefaultInstance();
   }

   /**
    * The message has no required fields, so the first call stores 1 and returns true, and later
    * calls read the cache.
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

   /**
    * Writes fields in ascending number order: 3, then the one active member among 4 to 11, then
    * the map under 12, then any unknown fields. getSerializedSize must count exactly the same
    * bytes.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // Type 0 (INVITE_DONE) is the proto3 default and is left out. A message with type 0 and
      // nothing else serializes to zero bytes.
      if (this.type_ != Type.INVITE_DONE.getNumber()) {
         output.writeEnum(3, this.type_);
      }

      // At most one of these eight checks matches, because cmdCase_ holds a single number.
      if (this.cmdCase_ == 4) {
         output.writeMessage(4, (InviteDonePsh)this.cmd_);
      }

      if (this.cmdCase_ == 5) {
         output.writeMessage(5, (ReadyDonePsh)this.cmd_);
      }

      if (this.cmdCase_ == 6) {
         output.writeMessage(6, (QuestionSetDonePsh)this.cmd_);
      }

      if (this.cmdCase_ == 7) {
         output.writeMessage(7, (AnswerSetDonePsh)this.cmd_);
      }

      if (this.cmdCase_ == 8) {
         output.writeMessage(8, (RoundStartPsh)this.cmd_);
      }

      if (this.cmdCase_ == 9) {
         output.writeMessage(9, (RoundDonePsh)this.cmd_);
      }

      if (this.cmdCase_ == 10) {
         output.writeMessage(10, (GameoverPsh)this.cmd_);
      }

      if (this.cmdCase_ == 11) {
         output.writeMessage(11, (AnswerResult)this.cmd_);
      }

      // Each map entry is written as its own field-12 sub-message. An empty map writes nothing.
      GeneratedMessageV3.serializeStringMapTo(output, this.internalGetExtMap(), DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY, 12);
      // Unknown fields collected while parsing are written last, so data from newer senders
      // survives a read-then-write pass.
      this.unknownFields.writeTo(output);
   }

   /**
    * memoizedSize starts at -1, and any other value is reused. The message must therefore not be
    * altered after the first call, or the cached size goes stale.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // Each size step mirrors a write step in writeTo. A field added to one method without the
         // other would make the length prefixes wrong.
         if (this.type_ != Type.INVITE_DONE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.type_);
         }

         if (this.cmdCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (InviteDonePsh)this.cmd_);
         }

         if (this.cmdCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (ReadyDonePsh)this.cmd_);
         }

         if (this.cmdCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (QuestionSetDonePsh)this.cmd_);
         }

         if (this.cmdCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (AnswerSetDonePsh)this.cmd_);
         }

         if (this.cmdCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (RoundStartPsh)this.cmd_);
         }

         if (this.cmdCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (RoundDonePsh)this.cmd_);
         }

         if (this.cmdCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (GameoverPsh)this.cmd_);
         }

         if (this.cmdCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (AnswerResult)this.cmd_);
         }

         // A temporary MapEntry is built per entry only to measure it. The sum equals what
         // serializeStringMapTo writes.
         for (Map.Entry<String, String> entry : this.internalGetExtMap().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(12, ((MapEntry.Builder)((MapEntry.Builder)DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY.newBuilderForType()).setKey(entry.getKey())).setValue(entry.getValue()).build());
         }

         size += this.unknownFields.getSerializedSize();
         // The result is cached in the base class field, so later calls skip the loop above.
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two messages are equal when type, map, active oneof case and that member all match, along
    * with their unknown fields.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof DrawSomethingGamePsh)) {
         // Objects of another class are handed to the base comparison instead of returning false
         // at once.
         return super.equals(obj);
      } else {
         DrawSomethingGamePsh other = (DrawSomethingGamePsh)obj;
         boolean result = true;
         // The raw numbers are compared, so two messages both holding an unknown type such as 9
         // are equal in type.
         result = result && this.type_ == other.type_;
         result = result && this.internalGetExtMap().equals(other.internalGetExtMap());
         // The cases are checked first, so the switch below compares only the one member both
         // messages share.
         result = result && this.getCmdCase().equals(other.getCmdCase());
         if (!result) {
            return false;
         } else {
            switch(this.cmdCase_) {
            case 4:
               result = result && this.getInviteDonePsh().equals(other.getInviteDonePsh());
               break;
            case 5:
               result = result && this.getReadyDonePsh().equals(other.getReadyDonePsh());
               break;
            case 6:
               result = result && this.getQuestionSetDonePsh().equals(other.getQuestionSetDonePsh());
               break;
            case 7:
               result = result && this.getAnswerSetDonePsh().equals(other.getAnswerSetDonePsh());
               break;
            case 8:
               result = result && this.getRoundStartPsh().equals(other.getRoundStartPsh());
               break;
            case 9:
               result = result && this.getRoundDonePsh().equals(other.getRoundDonePsh());
               break;
            case 10:
               result = result && this.getGameoverPsh().equals(other.getGameoverPsh());
               break;
            case 11:
               result = result && this.getAnswerResult().equals(other.getAnswerResult());
               break;
            default:
               break;
            }

            // Unknown fields count toward equality. Two messages with the same known fields but
            // different unparsed data are not equal.
            return !result ? false : this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   /**
    * 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every call.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Each field contributes its number (multiplied by 37) and then its value (multiplied by
         // 53), so equal values in different fields mix differently.
         hash = 19 * hash + getDescriptor().hashCode();
         // Type is always mixed in, even at 0, while the map below is skipped when empty.
         hash = 37 * hash + 3;
         hash = 53 * hash + this.type_;
         // An empty map adds nothing. This matches equals, which treats an absent map and an empty
         // one alike through internalGetExtMap.
         if (!this.internalGetExtMap().getMap().isEmpty()) {
            hash = 37 * hash + 12;
            hash = 53 * hash + this.internalGetExtMap().hashCode();
         }

         // Only the active member contributes. With no member set (case 0), no branch matches and
         // the hash skips the oneof.
         switch(this.cmdCase_) {
         case 4:
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getInviteDonePsh().hashCode();
            break;
         case 5:
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getReadyDonePsh().hashCode();
            break;
         case 6:
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getQuestionSetDonePsh().hashCode();
            break;
         case 7:
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getAnswerSetDonePsh().hashCode();
            break;
         case 8:
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getRoundStartPsh().hashCode();
            break;
         case 9:
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getRoundDonePsh().hashCode();
            break;
         case 10:
            hash = 37 * hash + 10;
            hash = 53 * hash + this.getGameoverPsh().hashCode();
            break;
         case 11:
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getAnswerResult().hashCode();
         }

         // Unknown fields are mixed in last, matching their part in equals.
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Every parseFrom variant defers to PARSER, so all of them use the same parsing constructor.
    * The byte-based ones throw InvalidProtocolBufferException on bad data.
    */
   public static DrawSomethingGamePsh parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data);
   }

   public static DrawSomethingGamePsh parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data, extensionRegistry);
   }

   public static DrawSomethingGamePsh parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data);
   }

   public static DrawSomethingGamePsh parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data, extensionRegistry);
   }

   public static DrawSomethingGamePsh parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data);
   }

   public static DrawSomethingGamePsh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (DrawSomethingGamePsh)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream variants may also report plain I/O failures, hence the wider IOException.
    */
   public static DrawSomethingGamePsh parseFrom(InputStream input) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static DrawSomethingGamePsh parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
    * read one after another from one stream.
    */
   public static DrawSomethingGamePsh parseDelimitedFrom(InputStream input) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static DrawSomethingGamePsh parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static DrawSomethingGamePsh parseFrom(CodedInputStream input) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static DrawSomethingGamePsh parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (DrawSomethingGamePsh)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Returns a new empty Builder, the same as the static newBuilder.
    */
   public DrawSomethingGamePsh.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Because DEFAULT_INSTANCE.toBuilder takes the shortcut below, this gives an empty Builder
    * without a merge step.
    */
   public static DrawSomethingGamePsh.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Starts empty, then copies every set field of prototype through Builder.mergeFrom.
    */
   public static DrawSomethingGamePsh.Builder newBuilder(DrawSomethingGamePsh prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The default instance has nothing to copy, so it skips mergeFrom. Any other message is merged
    * into a new Builder.
    */
   public DrawSomethingGamePsh.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new DrawSomethingGamePsh.Builder() : (new DrawSomethingGamePsh.Builder()).mergeFrom(this);
   }

   /**
    * Attaches the new Builder to a parent, so its changes notify the enclosing builder through
    * onChanged.
    */
   public DrawSomethingGamePsh.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      DrawSomethingGamePsh.Builder builder = new DrawSomethingGamePsh.Builder(parent);
      return builder;
   }

   public static DrawSomethingGamePsh getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<DrawSomethingGamePsh> parser() {
      return PARSER;
   }

   public Parser<DrawSomethingGamePsh> getParserForType() {
      return PARSER;
   }

   public DrawSomethingGamePsh getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   static {
      // DEFAULT_INSTANCE is created before PARSER. The no-argument constructor it uses does not
      // touch PARSER.
      DEFAULT_INSTANCE = new DrawSomethingGamePsh();
      PARSER = new AbstractParser<DrawSomethingGamePsh>() {
         // Returns the result of the parsing constructor without an initialization check, which is
         // why it counts as partial.
         public DrawSomethingGamePsh parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new DrawSomethingGamePsh(input, extensionRegistry);
         }
      };
   }

   /**
    * Names which oneof member is set. Each constant's value equals that member's field number, and
    * CMD_NOT_SET is 0.
    */
   public static enum CmdCase implements Internal.EnumLite {
      INVITEDONEPSH(4),
      READYDONEPSH(5),
      QUESTIONSETDONEPSH(6),
      ANSWERSETDONEPSH(7),
      ROUNDSTARTPSH(8),
      ROUNDDONEPSH(9),
      GAMEOVERPSH(10),
      ANSWERRESULT(11),
      CMD_NOT_SET(0);

      public final int value;

      private CmdCase(int value) {
         this.value = value;
      }

      /**
       * Older name kept for compatibility. It behaves exactly like forNumber.
       */
      @Deprecated
      public static DrawSomethingGamePsh.CmdCase valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Maps 0 to CMD_NOT_SET and 4 to 11 to their members. Every other number, including the
       * listed 12 to 89 and negatives, returns null. For example, forNumber(12) is null even
       * though 12 is the map field.
       */
      public static DrawSomethingGamePsh.CmdCase forNumber(int value) {
         switch(value) {
         case 4:
            return INVITEDONEPSH;
         case 5:
            return READYDONEPSH;
         case 6:
            return QUESTIONSETDONEPSH;
         case 7:
            return ANSWERSETDONEPSH;
         case 8:
            return ROUNDSTARTPSH;
         case 9:
            return ROUNDDONEPSH;
         case 10:
            return GAMEOVERPSH;
         case 11:
            return ANSWERRESULT;
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
         case 31:
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
         case 50:
         case 51:
         case 52:
         case 53:
         case 54:
         case 55:
         case 56:
         case 57:
         case 58:
         case 59:
         case 60:
         case 61:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
         case 70:
         case 71:
         case 72:
         case 73:
         case 74:
         case 75:
         case 76:
         case 77:
         case 78:
         case 79:
         case 80:
         case 81:
         case 82:
         case 83:
         case 84:
         case 85:
         case 86:
         case 87:
         case 88:
         case 89:
         default:
            return null;
         case 0:
            return CMD_NOT_SET;
         }
      }

      /**
       * Returns the field number. For CMD_NOT_SET that is 0.
       */
      public int getNumber() {
         return this.value;
      }
   }

   /**
    * Proto enum stored in field 3. Numbers 0 to 7 map to constants, and UNRECOGNIZED stands in for
    * any other number read from the wire.
    */
   public static enum Type implements ProtocolMessageEnum {
      INVITE_DONE(0),
      READY_DONE(1),
      QUESTION_SET_DONE(2),
      ANSWER_SET_DONE(3),
      ROUND_START(4),
      ROUND_DONE(5),
      GAMEOVER(6),
      ANSWER_RESULT(7),
      UNRECOGNIZED(-1);

      public static final int INVITE_DONE_VALUE = 0;
      public static final int READY_DONE_VALUE = 1;
      public static final int QUESTION_SET_DONE_VALUE = 2;
      public static final int ANSWER_SET_DONE_VALUE = 3;
      public static final int ROUND_START_VALUE = 4;
      public static final int ROUND_DONE_VALUE = 5;
      public static final int GAMEOVER_VALUE = 6;
      public static final int ANSWER_RESULT_VALUE = 7;
      /**
       * Lookup table handed to protobuf internals. It resolves numbers through forNumber, so
       * unknown numbers give null.
       */
      public static final Internal.EnumLiteMap<Type> VALUE_MAP = new Internal.EnumLiteMap<Type>() {
         public Type findValueByNumber(int number) {
            return Type.forNumber(number);
         }
      };
      /**
       * Cached array of constants in declaration order, indexed by valueOf(EnumValueDescriptor).
       */
      public static final Type[] VALUES = values();
      public final int value;

      /**
       * UNRECOGNIZED has no wire number, so asking for one throws. Builder.setType(UNRECOGNIZED)
       * therefore throws as well.
       */
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      /**
       * Older name kept for compatibility. It behaves exactly like forNumber.
       */
      @Deprecated
      public static Type valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null for numbers outside 0 to 7. getType turns that null into UNRECOGNIZED.
       */
      public static Type forNumber(int value) {
         switch(value) {
         case 0:
            return INVITE_DONE;
         case 1:
            return READY_DONE;
         case 2:
            return QUESTION_SET_DONE;
         case 3:
            return ANSWER_SET_DONE;
         case 4:
            return ROUND_START;
         case 5:
            return ROUND_DONE;
         case 6:
            return GAMEOVER;
         case 7:
            return ANSWER_RESULT;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<Type> internalGetValueMap() {
         return VALUE_MAP;
      }

      /**
       * Looks up the descriptor by ordinal, so the constant order here must match the value order
       * in the descriptor.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      /**
       * This enum is the first enum type declared inside the message descriptor.
       */
      public static final Descriptors.EnumDescriptor getDescriptor() {
         return (Descriptors.EnumDescriptor)DrawSomethingGamePsh.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Rejects descriptors from another enum. Index -1 maps to UNRECOGNIZED, and any other index
       * selects from VALUES.
       */
      public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private Type(int value) {
         this.value = value;
      }
   }

   /**
    * Holds the entry prototype for field 12, with string keys and string values. It is used to
    * create map fields, to parse each entry and to measure entries for size.
    */
   public static final class ExtMapDefaultEntry {
      public static final MapEntry<String, String> DEFAULT_ENTRY;

      static {
         DEFAULT_ENTRY = MapEntry.newDefaultInstance(GameMessage.pshEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
      }
   }

   /**
    * Mutable counterpart of the message. It holds each oneof member either directly in cmd_ or
    * inside a lazily created field builder, and buildPartial reads whichever is in use.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<DrawSomethingGamePsh.Builder> implements DrawSomethingGamePshOrBuilder {
      public int bitField0_;
      /**
       * Same meaning as in the message: 0 means unset, and 4 to 11 name the active member.
       */
      public int cmdCase_;
      /**
       * Holds the active member while its field builder is null. Once a field builder exists for
       * that member, cmd_ is left null and the field builder owns the value.
       */
      public Object cmd_;
      public int type_;
      /**
       * Created only by getInviteDonePshFieldBuilder. Once present, every getter, setter and merge
       * for field 4 goes through it. The seven fields below follow the same rule for fields 5 to
       * 11.
       */
      public SingleFieldBuilderV3<InviteDonePsh, InviteDonePsh.Builder, InviteDonePshOrBuilder> inviteDonePshBuilder_;
      public SingleFieldBuilderV3<ReadyDonePsh, ReadyDonePsh.Builder, ReadyDonePshOrBuilder> readyDonePshBuilder_;
      public SingleFieldBuilderV3<QuestionSetDonePsh, QuestionSetDonePsh.Builder, QuestionSetDonePshOrBuilder> questionSetDonePshBuilder_;
      public SingleFieldBuilderV3<AnswerSetDonePsh, AnswerSetDonePsh.Builder, AnswerSetDonePshOrBuilder> answerSetDonePshBuilder_;
      public SingleFieldBuilderV3<RoundStartPsh, RoundStartPsh.Builder, RoundStartPshOrBuilder> roundStartPshBuilder_;
      public SingleFieldBuilderV3<RoundDonePsh, RoundDonePsh.Builder, RoundDonePshOrBuilder> roundDonePshBuilder_;
      public SingleFieldBuilderV3<GameoverPsh, GameoverPsh.GameoverPshBuilder, GameoverPshOrBuilder> gameoverPshBuilder_;
      public SingleFieldBuilderV3<AnswerResult, AnswerResult.Builder, AnswerResultOrBuilder> answerResultBuilder_;
      /**
       * May be shared with a built message, in which case it is immutable.
       * internalGetMutableExtMap copies it before the first write.
       */
      public MapField<String, String> extMap_;

      /**
       * Read-only view. It substitutes an empty map field when none exists and never copies.
       */
      private MapField<String, String> internalGetExtMap() {
         return this.extMap_ == null ? MapField.emptyMapField(DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY) : this.extMap_;
      }

      /**
       * Returns a map field that this Builder alone may change. onChanged runs first, so parent
       * builders are notified even when the caller then writes nothing.
       */
      private MapField<String, String> internalGetMutableExtMap() {
         this.onChanged();
         if (this.extMap_ == null) {
            this.extMap_ = MapField.newMapField(DrawSomethingGamePsh.ExtMapDefaultEntry.DEFAULT_ENTRY);
         }

         // After buildPartial the map is shared with the built message and made immutable. Copying
         // here keeps later Builder edits out of that message.
         if (!this.extMap_.isMutable()) {
            this.extMap_ = this.extMap_.copy();
         }

         return this.extMap_;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GameMessage.pshDescriptor;
      }

      /**
       * Read access to a map field by number. Only 12 is valid, and any other number throws.
       */
      public MapField V(int number) {
         switch(number) {
         case 12:
            return this.internalGetExtMap();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
         }
      }

      /**
       * Write access to a map field by number. Only 12 is valid, and it goes through the
       * copy-on-write path above.
       */
      public MapField W(int number) {
         switch(number) {
         case 12:
            return this.internalGetMutableExtMap();
         default:
            throw new RuntimeException("Invalid map field number: " + number);
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GameMessage.pshFieldAccessorTable.ensureFieldAccessorsInitialized(DrawSomethingGamePsh.class, DrawSomethingGamePsh.Builder.class);
      }

      /**
       * Starts with no oneof member and type 0, matching DEFAULT_INSTANCE.
       */
      public Builder() {
         this.cmdCase_ = 0;
         this.type_ = 0;
         this.maybeForceBuilderInitialization();
      }

      /**
       * Same starting state, but onChanged notifications go to parent.
       */
      public Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.cmdCase_ = 0;
         this.type_ = 0;
         this.maybeForceBuilderInitialization();
      }

      /**
       * Field builders are not created here. They appear on demand in the get…FieldBuilder
       * methods.
       */
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            ;
         }

      }

      /**
       * Resets type, map and oneof case to their defaults. Field builders created earlier stay in
       * place but sit behind cmdCase_ 0, so getters return default instances.
       */
      public DrawSomethingGamePsh.Builder clear() {
         super.clear();
         this.type_ = 0;
         this.internalGetMutableExtMap().clear();
         this.cmdCase_ = 0;
         this.cmd_ = null;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return GameMessage.pshDescriptor;
      }

      public DrawSomethingGamePsh getDefaultInstanceForType() {
         return DrawSomethingGamePsh.getDefaultInstance();
      }

      /**
       * Calls isInitialized on the result, which returns true for this message, so in practice
       * build never throws here.
       */
      public DrawSomethingGamePsh build() {
         DrawSomethingGamePsh result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies the Builder state into a new message. The Builder can keep being used afterward,
       * and its map is copied on the next write.
       */
      public DrawSomethingGamePsh buildPartial() {
         DrawSomethingGamePsh result = new DrawSomethingGamePsh(this);
         result.type_ = this.type_;
         // Each block reads the active member from the field builder if one exists, otherwise from
         // cmd_. Only the block matching cmdCase_ runs.
         if (this.cmdCase_ == 4) {
            if (this.inviteDonePshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.inviteDonePshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 5) {
            if (this.readyDonePshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.readyDonePshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 6) {
            if (this.questionSetDonePshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.questionSetDonePshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 7) {
            if (this.answerSetDonePshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.answerSetDonePshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 8) {
            if (this.roundStartPshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.roundStartPshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 9) {
            if (this.roundDonePshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.roundDonePshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 10) {
            if (this.gameoverPshBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.gameoverPshBuilder_.build();
            }
         }

         if (this.cmdCase_ == 11) {
            if (this.answerResultBuilder_ == null) {
               result.cmd_ = this.cmd_;
            } else {
               result.cmd_ = this.answerResultBuilder_.build();
            }
         }

         // The same map field object is shared with the result and frozen. This is why
         // internalGetMutableExtMap copies when it finds the map immutable.
         result.extMap_ = this.internalGetExtMap();
         result.extMap_.makeImmutable();
         result.bitField0_ = 0;
         // With case 0 no block above ran, so result.cmd_ stays null, matching a message with no
         // member.
         result.cmdCase_ = this.cmdCase_;
         // Marks the Builder as built, so later changes raise onChanged again for any parent.
         this.onBuilt();
         return result;
      }

      public DrawSomethingGamePsh.Builder clone() {
         return (DrawSomethingGamePsh.Builder)super.clone();
      }

      public DrawSomethingGamePsh.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (DrawSomethingGamePsh.Builder)super.setField(field, value);
      }

      public DrawSomethingGamePsh.Builder clearField(Descriptors.FieldDescriptor field) {
         return (DrawSomethingGamePsh.Builder)super.clearField(field);
      }

      public DrawSomethingGamePsh.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (DrawSomethingGamePsh.Builder)super.clearOneof(oneof);
      }

      public DrawSomethingGamePsh.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (DrawSomethingGamePsh.Builder)super.setRepeatedField(field, index, value);
      }

      public DrawSomethingGamePsh.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (DrawSomethingGamePsh.Builder)super.addRepeatedField(field, value);
      }

      /**
       * Takes the typed fast path for this same class and leaves other message types to the
       * reflection-based merge in the base class.
       */
      public DrawSomethingGamePsh.Builder mergeFrom(Message other) {
         if (other instanceof DrawSomethingGamePsh) {
            return this.mergeFrom((DrawSomethingGamePsh)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merges other into this Builder using protobuf rules: non-default scalars overwrite, map
       * entries are added with other's value winning on a shared key, and the oneof member is
       * merged or replaced.
       */
      public DrawSomethingGamePsh.Builder mergeFrom(DrawSomethingGamePsh other) {
         // Compares by identity with the default instance. Merging the empty default changes
         // nothing and skips onChanged.
         if (other == DrawSomethingGamePsh.getDefaultInstance()) {
            return this;
         } else {
            // Type 0 counts as unset and is not copied. For example, this Builder at 3 merged with
            // other at 0 stays 3, while other at 5 makes it 5.
            if (other.type_ != 0) {
               this.setTypeValue(other.getTypeValue());
            }

            this.internalGetMutableExtMap().mergeFrom(other.internalGetExtMap());
            // Switches on other's case. If this Builder holds a different member, the merge method
            // replaces it. If it holds the same one, fields are merged.
            switch(other.getCmdCase()) {
            case INVITEDONEPSH:
               this.mergeInviteDonePsh(other.getInviteDonePsh());
               break;
            case READYDONEPSH:
               this.mergeReadyDonePsh(other.getReadyDonePsh());
               break;
            case QUESTIONSETDONEPSH:
               this.mergeQuestionSetDonePsh(other.getQuestionSetDonePsh());
               break;
            case ANSWERSETDONEPSH:
               this.mergeAnswerSetDonePsh(other.getAnswerSetDonePsh());
               break;
            case ROUNDSTARTPSH:
               this.mergeRoundStartPsh(other.getRoundStartPsh());
               break;
            case ROUNDDONEPSH:
               this.mergeRoundDonePsh(other.getRoundDonePsh());
               break;
            case GAMEOVERPSH:
               this.mergeGameoverPsh(other.getGameoverPsh());
               break;
            case ANSWERRESULT:
               this.mergeAnswerResult(other.getAnswerResult());
               break;
            case CMD_NOT_SET:
            }

            // Unknown fields from other are appended to this Builder's set.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      /**
       * The message has no required fields, so the Builder reports initialized at any time.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses partially and merges whatever was read, even when parsing fails partway.
       */
      public DrawSomethingGamePsh.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         DrawSomethingGamePsh parsedMessage = null;

         try {
            parsedMessage = (DrawSomethingGamePsh)DrawSomethingGamePsh.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Retrieves the fields read before the error, so the finally block can still merge
            // them.
            parsedMessage = (DrawSomethingGamePsh)e.getUnfinishedMessage();
            // Rethrows the underlying IOException when there is one, otherwise the protobuf
            // exception.
            throw e.unwrapIOException();
         } finally {
            // Runs on success and on failure. parsedMessage is null only if no partial message
            // came back with the error.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public DrawSomethingGamePsh.CmdCase getCmdCase() {
         return DrawSomethingGamePsh.CmdCase.forNumber(this.cmdCase_);
      }

      /**
       * Unsets the oneof member regardless of which one was set. Existing field builders remain
       * but are ignored while the case is 0.
       */
      public DrawSomethingGamePsh.Builder clearCmd() {
         this.cmdCase_ = 0;
         this.cmd_ = null;
         this.onChanged();
         return this;
      }

      public int getTypeValue() {
         return this.type_;
      }

      /**
       * Stores any int without checking it. setTypeValue(9) is kept and serialized as 9, though
       * getType reports UNRECOGNIZED.
       */
      public DrawSomethingGamePsh.Builder setTypeValue(int value) {
         this.type_ = value;
         this.onChanged();
         return this;
      }

      public Type getType() {
         Type result = Type.valueOf(this.type_);
         return result == null ? Type.UNRECOGNIZED : result;
      }

      /**
       * A null value throws a NullPointerException. UNRECOGNIZED throws from getNumber before
       * anything is stored.
       */
      public DrawSomethingGamePsh.Builder setType(Type value) {
         if (value == null) {
            throw null;
         } else {
            this.type_ = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      /**
       * Returns the type to 0 (INVITE_DONE), which writeTo then leaves out.
       */
      public DrawSomethingGamePsh.Builder clearType() {
         this.type_ = 0;
         this.onChanged();
         return this;
      }

      public int getExtMapCount() {
         return this.internalGetExtMap().getMap().size();
      }

      public boolean containsExtMap(String key) {
         if (key == null) {
            throw null;
         } else {
            return this.internalGetExtMap().getMap().containsKey(key);
         }
      }

      @Deprecated
      public Map<String, String> getExtMap() {
         return this.getExtMapMap();
      }

      public Map<String, String> getExtMapMap() {
         return this.internalGetExtMap().getMap();
      }

      public String getExtMapOrDefault(String key, String defaultValue) {
         if (key == null) {
            throw null;
         } else {
            Map<String, String> map = this.internalGetExtMap().getMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
         }
      }

      public String getExtMapOrThrow(String key) {
         if (key == null) {
            throw null;
         } else {
            Map<String, String> map = this.internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
               throw new IllegalArgumentException();
            } else {
               return (String)map.get(key);
            }
         }
      }

      /**
       * Goes through the copy-on-write path, so a map shared with a built message stays intact.
       */
      public DrawSomethingGamePsh.Builder clearExtMap() {
         this.internalGetMutableExtMap().getMutableMap().clear();
         return this;
      }

      /**
       * A null key throws a NullPointerException. Removing a key that is absent changes nothing.
       */
      public DrawSomethingGamePsh.Builder removeExtMap(String key) {
         if (key == null) {
            throw null;
         } else {
            this.internalGetMutableExtMap().getMutableMap().remove(key);
            return this;
         }
      }

      /**
       * Returns the live mutable map. Writes to it land in this Builder directly, without the null
       * checks of putExtMap.
       */
      @Deprecated
      public Map<String, String> getMutableExtMap() {
         return this.internalGetMutableExtMap().getMutableMap();
      }

      /**
       * Both key and value must be non-null, and an existing key is overwritten.
       */
      public DrawSomethingGamePsh.Builder putExtMap(String key, String value) {
         if (key == null) {
            throw null;
         } else if (value == null) {
            throw null;
         } else {
            this.internalGetMutableExtMap().getMutableMap().put(key, value);
            return this;
         }
      }

      /**
       * Adds every entry of values, overwriting matching keys. This method checks no entries for
       * null itself.
       */
      public DrawSomethingGamePsh.Builder putAllExtMap(Map<String, String> values) {
         this.internalGetMutableExtMap().getMutableMap().putAll(values);
         return this;
      }

      public boolean hasInviteDonePsh() {
         return this.cmdCase_ == 4;
      }

      /**
       * Reads from cmd_ or from the field builder, depending on which one owns the value. Either
       * way it returns the default instance unless cmdCase_ is 4.
       */
      public InviteDonePsh getInviteDonePsh() {
         if (this.inviteDonePshBuilder_ == null) {
            if (this.cmdCase_ == 4) {
               return (InviteDonePsh)this.cmd_;
            } else {
               return InviteDonePsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 4) {
            return (InviteDonePsh)this.inviteDonePshBuilder_.getMessage();
         } else {
            return InviteDonePsh.getDefaultInstance();
         }
      }

      /**
       * The null check applies only when no field builder exists, because the field builder's
       * setMessage handles its own input. In both paths the case becomes 4, replacing any other
       * member.
       */
      public DrawSomethingGamePsh.Builder setInviteDonePsh(InviteDonePsh value) {
         if (this.inviteDonePshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.inviteDonePshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 4;
         return this;
      }

      /**
       * Builds the given builder now and stores the resulting message, so later edits to
       * builderForValue do not reach this Builder.
       */
      public DrawSomethingGamePsh.Builder setInviteDonePsh(InviteDonePsh.Builder builderForValue) {
         if (this.inviteDonePshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.inviteDonePshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 4;
         return this;
      }

      /**
       * If field 4 already holds a non-default value, value's set fields are merged into it.
       * Otherwise value simply replaces whatever the oneof held. For example, with another member
       * active, calling this discards it and stores value.
       */
      public DrawSomethingGamePsh.Builder mergeInviteDonePsh(InviteDonePsh value) {
         if (this.inviteDonePshBuilder_ == null) {
            // Identity check against the default instance. Merging into the shared default would
            // gain nothing, so value is stored directly.
            if (this.cmdCase_ == 4 && this.cmd_ != InviteDonePsh.getDefaultInstance()) {
               this.cmd_ = InviteDonePsh.newBuilder((InviteDonePsh)this.cmd_).mergeFromInviteDonePsh(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            // With a field builder, the same choice applies: merge when field 4 is active,
            // otherwise replace the field builder's content.
            if (this.cmdCase_ == 4) {
               this.inviteDonePshBuilder_.mergeFrom(value);
            } else {
               this.inviteDonePshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 4;
         return this;
      }

      /**
       * Does nothing when another member is active and no field builder exists. When a field
       * builder exists it is emptied even if the case was different.
       */
      public DrawSomethingGamePsh.Builder clearInviteDonePsh() {
         if (this.inviteDonePshBuilder_ == null) {
            if (this.cmdCase_ == 4) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 4) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.inviteDonePshBuilder_.clear();
         }

         return this;
      }

      /**
       * Asking for the nested builder makes field 4 the active member, dropping any other member,
       * even if the caller never edits it.
       */
      public InviteDonePsh.Builder getInviteDonePshBuilder() {
         return (InviteDonePsh.Builder)this.getInviteDonePshFieldBuilder().getBuilder();
      }

      /**
       * While a field builder exists, returns its live view, so pending edits are visible without
       * building.
       */
      public InviteDonePshOrBuilder getInviteDonePshOrBuilder() {
         if (this.cmdCase_ == 4 && this.inviteDonePshBuilder_ != null) {
            return (InviteDonePshOrBuilder)this.inviteDonePshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 4 ? (InviteDonePsh)this.cmd_ : InviteDonePsh.getDefaultInstance();
         }
      }

      /**
       * Creates the field builder on first use, moving the value out of cmd_ and leaving cmd_
       * null, then marks field 4 active.
       */
      private SingleFieldBuilderV3<InviteDonePsh, InviteDonePsh.Builder, InviteDonePshOrBuilder> getInviteDonePshFieldBuilder() {
         if (this.inviteDonePshBuilder_ == null) {
            // If another member was active, the field builder starts from the default instance and
            // the other member's object is dropped.
            if (this.cmdCase_ != 4) {
               this.cmd_ = InviteDonePsh.getDefaultInstance();
            }

            this.inviteDonePshBuilder_ = new SingleFieldBuilderV3<>((InviteDonePsh)this.cmd_, this.getParentForChildren(), this.isClean());
            // From here on the field builder owns the value. Leaving cmd_ set would let
            // buildPartial and the getters see two copies.
            this.cmd_ = null;
         }

         this.cmdCase_ = 4;
         this.onChanged();
         return this.inviteDonePshBuilder_;
      }

      public boolean hasReadyDonePsh() {
         return this.cmdCase_ == 5;
      }

      /**
       * Same dual-storage lookup as field 4, for ReadyDonePsh under case 5.
       */
      public ReadyDonePsh getReadyDonePsh() {
         if (this.readyDonePshBuilder_ == null) {
            if (this.cmdCase_ == 5) {
               return (ReadyDonePsh)this.cmd_;
            } else {
               return ReadyDonePsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 5) {
            return (ReadyDonePsh)this.readyDonePshBuilder_.getMessage();
         } else {
            return ReadyDonePsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-5 member, replacing any other. Null is rejected only when no
       * field builder exists.
       */
      public DrawSomethingGamePsh.Builder setReadyDonePsh(ReadyDonePsh value) {
         if (this.readyDonePshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.readyDonePshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 5;
         return this;
      }

      /**
       * Builds builderForValue at call time and stores the result as field 5.
       */
      public DrawSomethingGamePsh.Builder setReadyDonePsh(ReadyDonePsh.Builder builderForValue) {
         if (this.readyDonePshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.readyDonePshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 5;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses ReadyDonePsh's
       * mergeReadyDonePsh.
       */
      public DrawSomethingGamePsh.Builder mergeReadyDonePsh(ReadyDonePsh value) {
         if (this.readyDonePshBuilder_ == null) {
            if (this.cmdCase_ == 5 && this.cmd_ != ReadyDonePsh.getDefaultInstance()) {
               this.cmd_ = ReadyDonePsh.newBuilder((ReadyDonePsh)this.cmd_).mergeReadyDonePsh(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 5) {
               this.readyDonePshBuilder_.mergeFrom(value);
            } else {
               this.readyDonePshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 5;
         return this;
      }

      /**
       * Clears field 5 only if it is the active member. An existing field builder is emptied in
       * every case.
       */
      public DrawSomethingGamePsh.Builder clearReadyDonePsh() {
         if (this.readyDonePshBuilder_ == null) {
            if (this.cmdCase_ == 5) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 5) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.readyDonePshBuilder_.clear();
         }

         return this;
      }

      /**
       * Makes field 5 active and returns its nested builder, creating the field builder if needed.
       */
      public ReadyDonePsh.Builder getReadyDonePshBuilder() {
         return (ReadyDonePsh.Builder)this.getReadyDonePshFieldBuilder().getBuilder();
      }

      public ReadyDonePshOrBuilder getReadyDonePshOrBuilder() {
         if (this.cmdCase_ == 5 && this.readyDonePshBuilder_ != null) {
            return (ReadyDonePshOrBuilder)this.readyDonePshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 5 ? (ReadyDonePsh)this.cmd_ : ReadyDonePsh.getDefaultInstance();
         }
      }

      /**
       * Moves the field-5 value into a new field builder, or starts from the default instance when
       * another member was active.
       */
      private SingleFieldBuilderV3<ReadyDonePsh, ReadyDonePsh.Builder, ReadyDonePshOrBuilder> getReadyDonePshFieldBuilder() {
         if (this.readyDonePshBuilder_ == null) {
            if (this.cmdCase_ != 5) {
               this.cmd_ = ReadyDonePsh.getDefaultInstance();
            }

            this.readyDonePshBuilder_ = new SingleFieldBuilderV3<>((ReadyDonePsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 5;
         this.onChanged();
         return this.readyDonePshBuilder_;
      }

      public boolean hasQuestionSetDonePsh() {
         return this.cmdCase_ == 6;
      }

      /**
       * Same dual-storage lookup for QuestionSetDonePsh under case 6.
       */
      public QuestionSetDonePsh getQuestionSetDonePsh() {
         if (this.questionSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 6) {
               return (QuestionSetDonePsh)this.cmd_;
            } else {
               return QuestionSetDonePsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 6) {
            return (QuestionSetDonePsh)this.questionSetDonePshBuilder_.getMessage();
         } else {
            return QuestionSetDonePsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-6 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setQuestionSetDonePsh(QuestionSetDonePsh value) {
         if (this.questionSetDonePshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.questionSetDonePshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 6;
         return this;
      }

      public DrawSomethingGamePsh.Builder setQuestionSetDonePsh(QuestionSetDonePsh.Builder builderForValue) {
         if (this.questionSetDonePshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.questionSetDonePshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 6;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses mergeQuestionSet.
       */
      public DrawSomethingGamePsh.Builder mergeQuestionSetDonePsh(QuestionSetDonePsh value) {
         if (this.questionSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 6 && this.cmd_ != QuestionSetDonePsh.getDefaultInstance()) {
               this.cmd_ = QuestionSetDonePsh.newBuilder((QuestionSetDonePsh)this.cmd_).mergeQuestionSet(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 6) {
               this.questionSetDonePshBuilder_.mergeFrom(value);
            } else {
               this.questionSetDonePshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 6;
         return this;
      }

      /**
       * Clears field 6 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearQuestionSetDonePsh() {
         if (this.questionSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 6) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 6) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.questionSetDonePshBuilder_.clear();
         }

         return this;
      }

      public QuestionSetDonePsh.Builder getQuestionSetDonePshBuilder() {
         return (QuestionSetDonePsh.Builder)this.getQuestionSetDonePshFieldBuilder().getBuilder();
      }

      public QuestionSetDonePshOrBuilder getQuestionSetDonePshOrBuilder() {
         if (this.cmdCase_ == 6 && this.questionSetDonePshBuilder_ != null) {
            return (QuestionSetDonePshOrBuilder)this.questionSetDonePshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 6 ? (QuestionSetDonePsh)this.cmd_ : QuestionSetDonePsh.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-6 field builder and makes case 6 active.
       */
      private SingleFieldBuilderV3<QuestionSetDonePsh, QuestionSetDonePsh.Builder, QuestionSetDonePshOrBuilder> getQuestionSetDonePshFieldBuilder() {
         if (this.questionSetDonePshBuilder_ == null) {
            if (this.cmdCase_ != 6) {
               this.cmd_ = QuestionSetDonePsh.getDefaultInstance();
            }

            this.questionSetDonePshBuilder_ = new SingleFieldBuilderV3<>((QuestionSetDonePsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 6;
         this.onChanged();
         return this.questionSetDonePshBuilder_;
      }

      public boolean hasAnswerSetDonePsh() {
         return this.cmdCase_ == 7;
      }

      /**
       * Same dual-storage lookup for AnswerSetDonePsh under case 7.
       */
      public AnswerSetDonePsh getAnswerSetDonePsh() {
         if (this.answerSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 7) {
               return (AnswerSetDonePsh)this.cmd_;
            } else {
               return AnswerSetDonePsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 7) {
            return (AnswerSetDonePsh)this.answerSetDonePshBuilder_.getMessage();
         } else {
            return AnswerSetDonePsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-7 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setAnswerSetDonePsh(AnswerSetDonePsh value) {
         if (this.answerSetDonePshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.answerSetDonePshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 7;
         return this;
      }

      public DrawSomethingGamePsh.Builder setAnswerSetDonePsh(AnswerSetDonePsh.Builder builderForValue) {
         if (this.answerSetDonePshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.answerSetDonePshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 7;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses mergeFromAnswerSetDone.
       */
      public DrawSomethingGamePsh.Builder mergeAnswerSetDonePsh(AnswerSetDonePsh value) {
         if (this.answerSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 7 && this.cmd_ != AnswerSetDonePsh.getDefaultInstance()) {
               this.cmd_ = AnswerSetDonePsh.newBuilder((AnswerSetDonePsh)this.cmd_).mergeFromAnswerSetDone(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 7) {
               this.answerSetDonePshBuilder_.mergeFrom(value);
            } else {
               this.answerSetDonePshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 7;
         return this;
      }

      /**
       * Clears field 7 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearAnswerSetDonePsh() {
         if (this.answerSetDonePshBuilder_ == null) {
            if (this.cmdCase_ == 7) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 7) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.answerSetDonePshBuilder_.clear();
         }

         return this;
      }

      public AnswerSetDonePsh.Builder getAnswerSetDonePshBuilder() {
         return (AnswerSetDonePsh.Builder)this.getAnswerSetDonePshFieldBuilder().getBuilder();
      }

      public AnswerSetDonePshOrBuilder getAnswerSetDonePshOrBuilder() {
         if (this.cmdCase_ == 7 && this.answerSetDonePshBuilder_ != null) {
            return (AnswerSetDonePshOrBuilder)this.answerSetDonePshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 7 ? (AnswerSetDonePsh)this.cmd_ : AnswerSetDonePsh.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-7 field builder and makes case 7 active.
       */
      private SingleFieldBuilderV3<AnswerSetDonePsh, AnswerSetDonePsh.Builder, AnswerSetDonePshOrBuilder> getAnswerSetDonePshFieldBuilder() {
         if (this.answerSetDonePshBuilder_ == null) {
            if (this.cmdCase_ != 7) {
               this.cmd_ = AnswerSetDonePsh.getDefaultInstance();
            }

            this.answerSetDonePshBuilder_ = new SingleFieldBuilderV3<>((AnswerSetDonePsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 7;
         this.onChanged();
         return this.answerSetDonePshBuilder_;
      }

      public boolean hasRoundStartPsh() {
         return this.cmdCase_ == 8;
      }

      /**
       * Same dual-storage lookup for RoundStartPsh under case 8.
       */
      public RoundStartPsh getRoundStartPsh() {
         if (this.roundStartPshBuilder_ == null) {
            if (this.cmdCase_ == 8) {
               return (RoundStartPsh)this.cmd_;
            } else {
               return RoundStartPsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 8) {
            return (RoundStartPsh)this.roundStartPshBuilder_.getMessage();
         } else {
            return RoundStartPsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-8 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setRoundStartPsh(RoundStartPsh value) {
         if (this.roundStartPshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.roundStartPshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 8;
         return this;
      }

      public DrawSomethingGamePsh.Builder setRoundStartPsh(RoundStartPsh.Builder builderForValue) {
         if (this.roundStartPshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.roundStartPshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 8;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses mergeFromPsh.
       */
      public DrawSomethingGamePsh.Builder mergeRoundStartPsh(RoundStartPsh value) {
         if (this.roundStartPshBuilder_ == null) {
            if (this.cmdCase_ == 8 && this.cmd_ != RoundStartPsh.getDefaultInstance()) {
               this.cmd_ = RoundStartPsh.newBuilder((RoundStartPsh)this.cmd_).mergeFromPsh(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 8) {
               this.roundStartPshBuilder_.mergeFrom(value);
            } else {
               this.roundStartPshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 8;
         return this;
      }

      /**
       * Clears field 8 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearRoundStartPsh() {
         if (this.roundStartPshBuilder_ == null) {
            if (this.cmdCase_ == 8) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 8) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.roundStartPshBuilder_.clear();
         }

         return this;
      }

      public RoundStartPsh.Builder getRoundStartPshBuilder() {
         return (RoundStartPsh.Builder)this.getRoundStartPshFieldBuilder().getBuilder();
      }

      public RoundStartPshOrBuilder getRoundStartPshOrBuilder() {
         if (this.cmdCase_ == 8 && this.roundStartPshBuilder_ != null) {
            return (RoundStartPshOrBuilder)this.roundStartPshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 8 ? (RoundStartPsh)this.cmd_ : RoundStartPsh.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-8 field builder and makes case 8 active.
       */
      private SingleFieldBuilderV3<RoundStartPsh, RoundStartPsh.Builder, RoundStartPshOrBuilder> getRoundStartPshFieldBuilder() {
         if (this.roundStartPshBuilder_ == null) {
            if (this.cmdCase_ != 8) {
               this.cmd_ = RoundStartPsh.getDefaultInstance();
            }

            this.roundStartPshBuilder_ = new SingleFieldBuilderV3<>((RoundStartPsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 8;
         this.onChanged();
         return this.roundStartPshBuilder_;
      }

      public boolean hasRoundDonePsh() {
         return this.cmdCase_ == 9;
      }

      /**
       * Same dual-storage lookup for RoundDonePsh under case 9.
       */
      public RoundDonePsh getRoundDonePsh() {
         if (this.roundDonePshBuilder_ == null) {
            if (this.cmdCase_ == 9) {
               return (RoundDonePsh)this.cmd_;
            } else {
               return RoundDonePsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 9) {
            return (RoundDonePsh)this.roundDonePshBuilder_.getMessage();
         } else {
            return RoundDonePsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-9 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setRoundDonePsh(RoundDonePsh value) {
         if (this.roundDonePshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.roundDonePshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 9;
         return this;
      }

      public DrawSomethingGamePsh.Builder setRoundDonePsh(RoundDonePsh.Builder builderForValue) {
         if (this.roundDonePshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.roundDonePshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 9;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses mergeRoundDone.
       */
      public DrawSomethingGamePsh.Builder mergeRoundDonePsh(RoundDonePsh value) {
         if (this.roundDonePshBuilder_ == null) {
            if (this.cmdCase_ == 9 && this.cmd_ != RoundDonePsh.getDefaultInstance()) {
               this.cmd_ = RoundDonePsh.newBuilder((RoundDonePsh)this.cmd_).mergeRoundDone(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 9) {
               this.roundDonePshBuilder_.mergeFrom(value);
            } else {
               this.roundDonePshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 9;
         return this;
      }

      /**
       * Clears field 9 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearRoundDonePsh() {
         if (this.roundDonePshBuilder_ == null) {
            if (this.cmdCase_ == 9) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 9) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.roundDonePshBuilder_.clear();
         }

         return this;
      }

      public RoundDonePsh.Builder getRoundDonePshBuilder() {
         return (RoundDonePsh.Builder)this.getRoundDonePshFieldBuilder().getBuilder();
      }

      public RoundDonePshOrBuilder getRoundDonePshOrBuilder() {
         if (this.cmdCase_ == 9 && this.roundDonePshBuilder_ != null) {
            return (RoundDonePshOrBuilder)this.roundDonePshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 9 ? (RoundDonePsh)this.cmd_ : RoundDonePsh.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-9 field builder and makes case 9 active.
       */
      private SingleFieldBuilderV3<RoundDonePsh, RoundDonePsh.Builder, RoundDonePshOrBuilder> getRoundDonePshFieldBuilder() {
         if (this.roundDonePshBuilder_ == null) {
            if (this.cmdCase_ != 9) {
               this.cmd_ = RoundDonePsh.getDefaultInstance();
            }

            this.roundDonePshBuilder_ = new SingleFieldBuilderV3<>((RoundDonePsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 9;
         this.onChanged();
         return this.roundDonePshBuilder_;
      }

      public boolean hasGameoverPsh() {
         return this.cmdCase_ == 10;
      }

      /**
       * Same dual-storage lookup for GameoverPsh under case 10.
       */
      public GameoverPsh getGameoverPsh() {
         if (this.gameoverPshBuilder_ == null) {
            if (this.cmdCase_ == 10) {
               return (GameoverPsh)this.cmd_;
            } else {
               return GameoverPsh.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 10) {
            return (GameoverPsh)this.gameoverPshBuilder_.getMessage();
         } else {
            return GameoverPsh.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-10 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setGameoverPsh(GameoverPsh value) {
         if (this.gameoverPshBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.gameoverPshBuilder_.setMessage(value);
         }

         this.cmdCase_ = 10;
         return this;
      }

      /**
       * This overload takes GameoverPsh.GameoverPshBuilder, builds it immediately and stores the
       * result as field 10.
       */
      public DrawSomethingGamePsh.Builder setGameoverPsh(GameoverPsh.GameoverPshBuilder builderForValue) {
         if (this.gameoverPshBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.gameoverPshBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 10;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses mergeFromGameoverPsh.
       */
      public DrawSomethingGamePsh.Builder mergeGameoverPsh(GameoverPsh value) {
         if (this.gameoverPshBuilder_ == null) {
            if (this.cmdCase_ == 10 && this.cmd_ != GameoverPsh.getDefaultInstance()) {
               this.cmd_ = GameoverPsh.newBuilder((GameoverPsh)this.cmd_).mergeFromGameoverPsh(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 10) {
               this.gameoverPshBuilder_.mergeFrom(value);
            } else {
               this.gameoverPshBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 10;
         return this;
      }

      /**
       * Clears field 10 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearGameoverPsh() {
         if (this.gameoverPshBuilder_ == null) {
            if (this.cmdCase_ == 10) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 10) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.gameoverPshBuilder_.clear();
         }

         return this;
      }

      public GameoverPsh.GameoverPshBuilder getGameoverPshBuilder() {
         return (GameoverPsh.GameoverPshBuilder)this.getGameoverPshFieldBuilder().getBuilder();
      }

      public GameoverPshOrBuilder getGameoverPshOrBuilder() {
         if (this.cmdCase_ == 10 && this.gameoverPshBuilder_ != null) {
            return (GameoverPshOrBuilder)this.gameoverPshBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 10 ? (GameoverPsh)this.cmd_ : GameoverPsh.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-10 field builder and makes case 10 active.
       */
      private SingleFieldBuilderV3<GameoverPsh, GameoverPsh.GameoverPshBuilder, GameoverPshOrBuilder> getGameoverPshFieldBuilder() {
         if (this.gameoverPshBuilder_ == null) {
            if (this.cmdCase_ != 10) {
               this.cmd_ = GameoverPsh.getDefaultInstance();
            }

            this.gameoverPshBuilder_ = new SingleFieldBuilderV3<>((GameoverPsh)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 10;
         this.onChanged();
         return this.gameoverPshBuilder_;
      }

      public boolean hasAnswerResult() {
         return this.cmdCase_ == 11;
      }

      /**
       * Same dual-storage lookup for AnswerResult under case 11.
       */
      public AnswerResult getAnswerResult() {
         if (this.answerResultBuilder_ == null) {
            if (this.cmdCase_ == 11) {
               return (AnswerResult)this.cmd_;
            } else {
               return AnswerResult.getDefaultInstance();
            }
         } else if (this.cmdCase_ == 11) {
            return (AnswerResult)this.answerResultBuilder_.getMessage();
         } else {
            return AnswerResult.getDefaultInstance();
         }
      }

      /**
       * Stores value as the field-11 member, replacing any other.
       */
      public DrawSomethingGamePsh.Builder setAnswerResult(AnswerResult value) {
         if (this.answerResultBuilder_ == null) {
            if (value == null) {
               throw null;
            }

            this.cmd_ = value;
            this.onChanged();
         } else {
            this.answerResultBuilder_.setMessage(value);
         }

         this.cmdCase_ = 11;
         return this;
      }

      public DrawSomethingGamePsh.Builder setAnswerResult(AnswerResult.Builder builderForValue) {
         if (this.answerResultBuilder_ == null) {
            this.cmd_ = builderForValue.build();
            this.onChanged();
         } else {
            this.answerResultBuilder_.setMessage(builderForValue.build());
         }

         this.cmdCase_ = 11;
         return this;
      }

      /**
       * Same merge-or-replace rule as field 4. The field-wise merge uses AnswerResult's
       * mergeAnswerResult.
       */
      public DrawSomethingGamePsh.Builder mergeAnswerResult(AnswerResult value) {
         if (this.answerResultBuilder_ == null) {
            if (this.cmdCase_ == 11 && this.cmd_ != AnswerResult.getDefaultInstance()) {
               this.cmd_ = AnswerResult.newBuilder((AnswerResult)this.cmd_).mergeAnswerResult(value).buildPartial();
            } else {
               this.cmd_ = value;
            }

            this.onChanged();
         } else {
            if (this.cmdCase_ == 11) {
               this.answerResultBuilder_.mergeFrom(value);
            } else {
               this.answerResultBuilder_.setMessage(value);
            }
         }

         this.cmdCase_ = 11;
         return this;
      }

      /**
       * Clears field 11 only when active. An existing field builder is emptied regardless.
       */
      public DrawSomethingGamePsh.Builder clearAnswerResult() {
         if (this.answerResultBuilder_ == null) {
            if (this.cmdCase_ == 11) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
               this.onChanged();
            }
         } else {
            if (this.cmdCase_ == 11) {
               this.cmdCase_ = 0;
               this.cmd_ = null;
            }

            this.answerResultBuilder_.clear();
         }

         return this;
      }

      public AnswerResult.Builder getAnswerResultBuilder() {
         return (AnswerResult.Builder)this.getAnswerResultFieldBuilder().getBuilder();
      }

      public AnswerResultOrBuilder getAnswerResultOrBuilder() {
         if (this.cmdCase_ == 11 && this.answerResultBuilder_ != null) {
            return (AnswerResultOrBuilder)this.answerResultBuilder_.getMessageOrBuilder();
         } else {
            return this.cmdCase_ == 11 ? (AnswerResult)this.cmd_ : AnswerResult.getDefaultInstance();
         }
      }

      /**
       * Lazily creates the field-11 field builder and makes case 11 active.
       */
      private SingleFieldBuilderV3<AnswerResult, AnswerResult.Builder, AnswerResultOrBuilder> getAnswerResultFieldBuilder() {
         if (this.answerResultBuilder_ == null) {
            if (this.cmdCase_ != 11) {
               this.cmd_ = AnswerResult.getDefaultInstance();
            }

            this.answerResultBuilder_ = new SingleFieldBuilderV3<>((AnswerResult)this.cmd_, this.getParentForChildren(), this.isClean());
            this.cmd_ = null;
         }

         this.cmdCase_ = 11;
         this.onChanged();
         return this.answerResultBuilder_;
      }

      /**
       * Adds the given unknown fields to those already held. The override only narrows the return
       * type for chaining.
       */
      public final DrawSomethingGamePsh.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (DrawSomethingGamePsh.Builder)super.mergeUnknownFields(unknownFields);
      }

      /**
       * Replaces all held unknown fields with the given set.
       */
      public final DrawSomethingGamePsh.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (DrawSomethingGamePsh.Builder)super.setUnknownFields(unknownFields);
      }
   }
}
