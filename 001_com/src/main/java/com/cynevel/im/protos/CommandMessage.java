/*
 * Holds one command envelope in protobuf wire format. The envelope has five string fields, two
 * enum fields kept as raw ints and a 64-bit timestamp, plus a oneof slot, cmd_, that carries at
 * most one of seventeen payload messages, chosen by cmdCase_. Bytes come in through the static
 * parseFrom methods, which reach the parsing constructor by way of PARSER; bytes go out through
 * writeTo, and getSerializedSize must skip exactly the fields that writeTo skips. The nested
 * Builder keeps its own copy of every field and may wrap the active payload in a
 * SingleFieldBuilderV3. buildPartial copies everything into a new message.
 */
package com.cynevel.im.protos;

import app.message.MessageProto;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Messages come from three places: DEFAULT_INSTANCE, the parsing constructor reached through
 * PARSER, and Builder.buildPartial. Readers find out which payload is present from cmdCase_ and
 * read it through the typed getters. Each getter falls back to its payload type's default instance
 * instead of returning null.
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        CommandMessageOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use CommandMessage.newBuilder() to construct.
  public CommandMessage(GeneratedMessageV3.Builder<?> builder) {
    // Builder.buildPartial calls this and then assigns every field directly. The superclass
    // constructor takes the builder's unknown fields, so nothing else is copied here.
    super(builder);
  }
  /**
   * Sets the proto3 defaults: empty strings, and 0 for both enums and the timestamp. cmdCase_
   * keeps its initializer 0, so no payload is active. The parsing constructor starts from this
   * state through this(), so any field missing from the input keeps these values.
   */
  public CommandMessage() {
    soulId_ = "";
    cmdId_ = "";
    type_ = 0;
    acceptedMsgId_ = "";
    clientType_ = 0;
    crc_ = "";
    encryptedUserId_ = "";
    timestamp_ = 0L;
  }

  /**
   * Returns the fields read from the wire whose tags matched no case in the parsing constructor.
   * writeTo appends them after the known fields, so unrecognised data survives a parse followed by
   * a re-serialise.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes a whole message one tag at a time until the input reports its end. Each recognised tag
   * stores its value into the matching field, and a later occurrence of a scalar overwrites an
   * earlier one. PARSER.parsePartialFrom is the caller in this class.
   */
  public CommandMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects the bytes of tags that no case below handles. The finally block builds it into
    // unknownFields whether parsing succeeds or fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type. readTag yields 0
        // once the input is exhausted, and the first case turns that into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag not listed goes to the unknown set, for example field 22 with wire type 2 (tag
          // 178). Putting default first changes nothing, because Java matches switch cases by
          // value, not by position.
          default: {
            // The loop also stops when the unknown-field parser returns false, and any input after
            // that point is left unread.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited string.
          // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so a
          // parsed soulId_ is always a decoded String, never a ByteString.
          case 10: {
            String s = input.readStringRequireUtf8();

            soulId_ = s;
            break;
          }
          // Tag 18 = (2 << 3) | 2, which is field 2 (cmd_id) as a length-delimited string, with
          // the same UTF-8 check as soulId.
          case 18: {
            String s = input.readStringRequireUtf8();

            cmdId_ = s;
            break;
          }
          // Tag 24 = (3 << 3) | 0, which is field 3 as a varint. The raw number is stored without
          // checking it against Type, so a value such as 40 survives re-serialisation, and getType
          // reports it as UNRECOGNIZED.
          case 24: {
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          // Tag 34 = (4 << 3) | 2 carries acceptedMsgId as a UTF-8 checked string.
          case 34: {
            String s = input.readStringRequireUtf8();

            acceptedMsgId_ = s;
            break;
          }
          // Tag 42 = (5 << 3) | 2 carries a MsgCommand payload. If a MsgCommand is already the
          // active member, the new bytes are merged into it field by field, as protobuf does for a
          // singular message seen twice. If another member was active, the new payload replaces
          // it.
          case 42: {
            MsgCommand.Builder subBuilder = null;
            // Only a matching cmdCase_ triggers the merge. A RespCommand left by an earlier tag 50
            // is discarded when tag 42 follows, so the last payload tag in the input decides the
            // active member.
            if (cmdCase_ == 5) {
              subBuilder = ((MsgCommand) cmd_).toBuilder();
            }
            // readMessage reads the length prefix and parses exactly that many bytes with
            // MsgCommand's parser, so the payload cannot overrun into the envelope's own fields.
            cmd_ =
                input.readMessage(MsgCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((MsgCommand) cmd_);
              // buildPartial keeps the merged result without an initialization check, in line with
              // the partial parse around it.
              cmd_ = subBuilder.buildPartial();
            }
            // cmdCase_ is set after the payload is stored. If readMessage throws, both cmd_ and
            // cmdCase_ keep their earlier values and stay consistent with each other.
            cmdCase_ = 5;
            break;
          }
          // Tag 50 = (6 << 3) | 2 selects RespCommand, case 6. It merges with an existing
          // RespCommand and otherwise replaces whatever member was active.
          case 50: {
            RespCommand.Builder subBuilder = null;
            if (cmdCase_ == 6) {
              subBuilder = ((RespCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(RespCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((RespCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 6;
            break;
          }
          // Tag 58 = (7 << 3) | 2 selects PshCommand, case 7, with the same merge-or-replace rule.
          case 58: {
            PshCommand.Builder subBuilder = null;
            if (cmdCase_ == 7) {
              subBuilder = ((PshCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(PshCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((PshCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 7;
            break;
          }
          // Tag 66 = (8 << 3) | 2 selects AckCommand, case 8.
          case 66: {
            AckCommand.Builder subBuilder = null;
            if (cmdCase_ == 8) {
              subBuilder = ((AckCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(AckCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((AckCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 8;
            break;
          }
          // Tag 74 = (9 << 3) | 2 selects SyncCommand, case 9.
          case 74: {
            SyncCommand.Builder subBuilder = null;
            if (cmdCase_ == 9) {
              subBuilder = ((SyncCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(SyncCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((SyncCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 9;
            break;
          }
          // Tag 82 = (10 << 3) | 2 selects FinCommand, case 10.
          case 82: {
            FinCommand.Builder subBuilder = null;
            if (cmdCase_ == 10) {
              subBuilder = ((FinCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(FinCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((FinCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 10;
            break;
          }
          // Tag 90 = (11 << 3) | 2 selects NotifyCommand, case 11.
          case 90: {
            NotifyCommand.Builder subBuilder = null;
            if (cmdCase_ == 11) {
              subBuilder = ((NotifyCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(NotifyCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((NotifyCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 11;
            break;
          }
          // Tag 98 = (12 << 3) | 2 selects PushMessage, case 12.
          case 98: {
            PushMessage.Builder subBuilder = null;
            if (cmdCase_ == 12) {
              subBuilder = ((PushMessage) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(PushMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((PushMessage) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 12;
            break;
          }
          // Tag 106 = (13 << 3) | 2 selects SyncFin, case 13.
          case 106: {
            SyncFin.Builder subBuilder = null;
            if (cmdCase_ == 13) {
              subBuilder = ((SyncFin) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(SyncFin.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((SyncFin) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 13;
            break;
          }
          // Tag 114 = (14 << 3) | 2 selects MsgFin, case 14.
          case 114: {
            MsgFin.Builder subBuilder = null;
            if (cmdCase_ == 14) {
              subBuilder = ((MsgFin) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(MsgFin.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((MsgFin) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 14;
            break;
          }
          // Tag 122 = (15 << 3) | 2 selects TransCommand, case 15. This is the last payload tag
          // that fits in a single varint byte.
          case 122: {
            TransCommand.Builder subBuilder = null;
            if (cmdCase_ == 15) {
              subBuilder = ((TransCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(TransCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TransCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 15;
            break;
          }
          // Tag 130 = (16 << 3) | 2 selects ReportCommand, case 16. Tags of 128 and above take two
          // varint bytes (here 0x82 0x01), so from this field on each header costs one more byte.
          case 130: {
            ReportCommand.Builder subBuilder = null;
            if (cmdCase_ == 16) {
              subBuilder = ((ReportCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(ReportCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ReportCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 16;
            break;
          }
          // Tag 138 = (17 << 3) | 2 selects OrderCommand, case 17, the last payload before the
          // scalar fields 18 to 20.
          case 138: {
            OrderCommand.Builder subBuilder = null;
            if (cmdCase_ == 17) {
              subBuilder = ((OrderCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(OrderCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((OrderCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 17;
            break;
          }
          // Tag 144 = (18 << 3) | 0 carries clientType as a raw varint. Like type_, it is stored
          // without validation against ClientType.
          case 144: {
            int rawValue = input.readEnum();

            clientType_ = rawValue;
            break;
          }
          // Tag 154 = (19 << 3) | 2 carries crc as a UTF-8 checked string.
          case 154: {
            String s = input.readStringRequireUtf8();

            crc_ = s;
            break;
          }
          // Tag 162 = (20 << 3) | 2 carries encryptedUserId as a UTF-8 checked string.
          case 162: {
            String s = input.readStringRequireUtf8();

            encryptedUserId_ = s;
            break;
          }
          // Tag 170 = (21 << 3) | 2 selects ChatRoomCommand, case 21. Field numbers 18 to 20
          // belong to scalars, so the oneof numbering jumps from 17 to 21.
          case 170: {
            ChatRoomCommand.Builder subBuilder = null;
            if (cmdCase_ == 21) {
              subBuilder = ((ChatRoomCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(ChatRoomCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ChatRoomCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 21;
            break;
          }
          // Tag 186 = (23 << 3) | 2 selects MapCommand, case 23. No case handles field 22, so such
          // data lands in unknownFields.
          case 186: {
            MapCommand.Builder subBuilder = null;
            if (cmdCase_ == 23) {
              subBuilder = ((MapCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(MapCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((MapCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 23;
            break;
          }
          // Tag 194 = (24 << 3) | 2 selects RoamCommand, case 24.
          case 194: {
            RoamCommand.Builder subBuilder = null;
            if (cmdCase_ == 24) {
              subBuilder = ((RoamCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(RoamCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((RoamCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 24;
            break;
          }
          // Tag 200 = (25 << 3) | 0 carries the timestamp as a plain int64 varint, so a negative
          // value occupies ten bytes on the wire.
          case 200: {

            timestamp_ = input.readInt64();
            break;
          }
          // Tag 210 = (26 << 3) | 2 selects GroupCommand, case 26, the highest field number
          // handled. Its builder type is GroupCommand.GroupCommandBuilder, not a nested Builder.
          case 210: {
            GroupCommand.GroupCommandBuilder subBuilder = null;
            if (cmdCase_ == 26) {
              subBuilder = ((GroupCommand) cmd_).toBuilder();
            }
            cmd_ =
                input.readMessage(GroupCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((GroupCommand) cmd_);
              cmd_ = subBuilder.buildPartial();
            }
            cmdCase_ = 26;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached, so a caller such as Builder.mergeFrom can still
      // keep what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the protobuf exception type, which also carries the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. An unfinished message handed out through an exception
      // therefore still has a non-null unknown field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Shared with Builder.getDescriptor. Type.getDescriptor takes its first enum type from this
   * descriptor.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return MessageProto.commandDescriptor;
  }

  /**
   * Binds the reflection accessor table to this class and to Builder on first use. Later calls
   * return the table that is already set up.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MessageProto.commandTable
        .ensureFieldAccessorsInitialized(
            CommandMessage.class, CommandMessage.Builder.class);
  }

  /**
   * 0 means no payload. Otherwise it is the field number of the active oneof member: 5 to 17, 21,
   * 23, 24 or 26. Every typed getter tests this value before casting cmd_, so the two are always
   * assigned together.
   */
  public int cmdCase_ = 0;
  /**
   * Holds the active payload, or null when cmdCase_ is 0. Its runtime type must match cmdCase_ (a
   * MsgCommand for 5, a GroupCommand for 26, and so on), or the casts in writeTo and the getters
   * throw ClassCastException.
   */
  public Object cmd_;
  /**
   * Names each oneof member by its field number, with CMD_NOT_SET for 0. getCmdCase converts
   * cmdCase_ through forNumber.
   */
  public enum CmdCase
      implements Internal.EnumLite {
    MSGCOMMAND(5),
    RESPCOMMAND(6),
    PSHCOMMAND(7),
    ACKCOMMAND(8),
    SYNCCOMMAND(9),
    FINCOMMAND(10),
    NOTIFYCOMMAND(11),
    PUSHMESSAGE(12),
    SYNCFIN(13),
    MSGFIN(14),
    TRANSCOMMAND(15),
    REPORTCOMMAND(16),
    ORDERCOMMAND(17),
    CHATROOMCOMMAND(21),
    MAPCOMMAND(23),
    ROAMCOMMAND(24),
    GROUPCOMMAND(26),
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
    @Deprecated
    public static CmdCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers that have no member, such as 18, 22 or 25, which are scalar or
     * unused field numbers.
     */
    public static CmdCase forNumber(int value) {
      switch (value) {
        case 5: return MSGCOMMAND;
        case 6: return RESPCOMMAND;
        case 7: return PSHCOMMAND;
        case 8: return ACKCOMMAND;
        case 9: return SYNCCOMMAND;
        case 10: return FINCOMMAND;
        case 11: return NOTIFYCOMMAND;
        case 12: return PUSHMESSAGE;
        case 13: return SYNCFIN;
        case 14: return MSGFIN;
        case 15: return TRANSCOMMAND;
        case 16: return REPORTCOMMAND;
        case 17: return ORDERCOMMAND;
        case 21: return CHATROOMCOMMAND;
        case 23: return MAPCOMMAND;
        case 24: return ROAMCOMMAND;
        case 26: return GROUPCOMMAND;
        case 0: return CMD_NOT_SET;
        default: return null;
      }
    }
    /**
     * Reports the field number, not the ordinal: GROUPCOMMAND gives 26 although it is declared
     * seventeenth.
     */
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Wire values for field 3. Numbers 0 to 17 have names, and any other number read from the wire
   * maps to UNRECOGNIZED. These numbers do not line up with CmdCase (MSG is 0 while MSGCOMMAND is
   * 5), and nothing in this class keeps type_ consistent with cmdCase_.
   */
  public enum Type
      implements ProtocolMessageEnum {
    MSG(0),
    SYNC(1),
    PSH(2),
    ACK(3),
    FIN(4),
    RESP(5),
    NOTIFY(6),
    PUSH(7),
    SYNC_FIN(8),
    MSG_FIN(9),
    FIRST_SYNC(10),
    TRANS_CMD(11),
    REPORT(12),
    ORDER(13),
    CHAT_ROOM(14),
    MAP(15),
    ROAM(16),
    GROUP(17),
    UNRECOGNIZED(-1);

    /**
     * Constants equal to each constant's number, usable as case labels when switching on the raw
     * int from getTypeValue.
     */
    public static final int MSG_VALUE = 0;
    public static final int SYNC_VALUE = 1;
    public static final int PSH_VALUE = 2;
    public static final int ACK_VALUE = 3;
    public static final int FIN_VALUE = 4;
    public static final int RESP_VALUE = 5;
    public static final int NOTIFY_VALUE = 6;
    public static final int PUSH_VALUE = 7;
    public static final int SYNC_FIN_VALUE = 8;
    public static final int MSG_FIN_VALUE = 9;
    public static final int FIRST_SYNC_VALUE = 10;
    public static final int TRANS_CMD_VALUE = 11;
    public static final int REPORT_VALUE = 12;
    public static final int ORDER_VALUE = 13;
    public static final int CHAT_ROOM_VALUE = 14;
    public static final int MAP_VALUE = 15;
    public static final int ROAM_VALUE = 16;
    public static final int GROUP_VALUE = 17;

    /**
     * Lookup the protobuf runtime uses to turn a wire number into a constant. It defers to
     * forNumber, so unknown numbers yield null.
     */
    public static final Internal.EnumLiteMap<Type>
        internalValueMap = new Internal.EnumLiteMap<Type>() {
          @Override
          public Type findValueByNumber(int number) {
            return Type.forNumber(number);
          }
        };
    /**
     * Snapshot of values() in declaration order. valueOf(EnumValueDescriptor) indexes it by the
     * descriptor index, which relies on declaration order matching the descriptor's value order.
     */
    public static final Type[] VALUES = values();
    public final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Maps 0 to 17 to their constants and every other number, including -1, to null. Callers such
     * as getType replace null with UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return MSG;
        case 1: return SYNC;
        case 2: return PSH;
        case 3: return ACK;
        case 4: return FIN;
        case 5: return RESP;
        case 6: return NOTIFY;
        case 7: return PUSH;
        case 8: return SYNC_FIN;
        case 9: return MSG_FIN;
        case 10: return FIRST_SYNC;
        case 11: return TRANS_CMD;
        case 12: return REPORT;
        case 13: return ORDER;
        case 14: return CHAT_ROOM;
        case 15: return MAP;
        case 16: return ROAM;
        case 17: return GROUP;
        default: return null;
      }
    }

    /**
     * Looks up the first enum type declared inside the CommandMessage descriptor, which is the one
     * this enum describes.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return CommandMessage.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }

    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    /**
     * UNRECOGNIZED has no wire number, so asking for one throws. This also makes
     * Builder.setType(UNRECOGNIZED) fail.
     */
    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Indexes the descriptor's values by ordinal, so the constants must stay declared in the same
     * order as in the descriptor.
     */
    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Reverse of getValueDescriptor. It rejects descriptors of other enums, maps index -1 to
     * UNRECOGNIZED and otherwise picks from VALUES by the descriptor's index.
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
  }

  /**
   * Returns CMD_NOT_SET for 0 and the named member otherwise. Every value this class assigns to
   * cmdCase_ has a matching constant.
   */
  @Override
  public CmdCase
  getCmdCase() {
    return CmdCase.forNumber(
        cmdCase_);
  }

  /**
   * The field-number constants also serve as the keys that hashCode mixes in before each field's
   * value.
   */
  public static final int SOULID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Parsing stores a String; a ByteString appears after
   * getSoulIdBytes or when the builder was given bytes. Each getter converts to the form it
   * returns and caches the result back here. volatile makes the cached form visible to other
   * threads, and because both forms carry the same text, a race only repeats a conversion.
   */
  public volatile Object soulId_;
  /**
   * <code>string soulId = 1;</code>
   * @return The soulId.
   */
  @Override
  public String getSoulId() {
    // Reads the field once into a local, so the type check and the cast act on the same object
    // even if another thread swaps the cached form in between.
    Object ref = soulId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // The decoded String replaces the bytes. Every path that stores bytes has required valid
      // UTF-8, so decoding and re-encoding give back the same bytes.
      String s = bs.toStringUtf8();
      soulId_ = s;
      return s;
    }
  }
  /**
   * <code>string soulId = 1;</code>
   * @return The bytes for soulId.
   */
  @Override
  public ByteString
      getSoulIdBytes() {
    // Encodes once and caches the ByteString. writeTo and getSerializedSize call this only to test
    // emptiness, which leaves the field in byte form afterwards.
    Object ref = soulId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      soulId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CMD_ID_FIELD_NUMBER = 2;
  /**
   * cmd_id (field 2) uses the same String-or-ByteString caching as soulId_.
   */
  public volatile Object cmdId_;
  /**
   * <code>string cmd_id = 2;</code>
   * @return The cmdId.
   */
  @Override
  public String getCmdId() {
    // The first read after getCmdIdBytes decodes the bytes back to a String and caches it. Later
    // reads return that String without conversion.
    Object ref = cmdId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      cmdId_ = s;
      return s;
    }
  }
  /**
   * <code>string cmd_id = 2;</code>
   * @return The bytes for cmdId.
   */
  @Override
  public ByteString
      getCmdIdBytes() {
    // After this call cmdId_ holds bytes until the next getCmdId, so the field's form flips to
    // whichever getter ran last.
    Object ref = cmdId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      cmdId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  /**
   * Raw wire number of field 3, kept as an int so that numbers outside Type survive a round trip.
   */
  public int type_;
  /**
   * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    // Returns the raw number even when Type has no constant for it.
    return type_;
  }
  /**
   * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
   * @return The type.
   */
  @Override public Type getType() {
    // valueOf(int) is the deprecated alias of forNumber. A null result, for example for 40,
    // becomes UNRECOGNIZED instead of reaching the caller.
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int ACCEPTEDMSGID_FIELD_NUMBER = 4;
  /**
   * acceptedMsgId (field 4) uses the same caching scheme as soulId_.
   */
  public volatile Object acceptedMsgId_;
  /**
   * <code>string acceptedMsgId = 4;</code>
   * @return The acceptedMsgId.
   */
  @Override
  public String getAcceptedMsgId() {
    Object ref = acceptedMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      acceptedMsgId_ = s;
      return s;
    }
  }
  /**
   * <code>string acceptedMsgId = 4;</code>
   * @return The bytes for acceptedMsgId.
   */
  @Override
  public ByteString
      getAcceptedMsgIdBytes() {
    // Like the other byte getters, this swaps the cached form to ByteString, so writeTo's
    // emptiness test leaves this field in byte form.
    Object ref = acceptedMsgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      acceptedMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 5 is the first oneof member. Its tag on the wire is the single byte 42.
   */
  public static final int MSGCOMMAND_FIELD_NUMBER = 5;
  /**
   * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
   * @return Whether the msgCommand field is set.
   */
  @Override
  public boolean hasMsgCommand() {
    // True only while MsgCommand is the active member. Setting any other member makes this false.
    return cmdCase_ == 5;
  }
  /**
   * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
   * @return The msgCommand.
   */
  @Override
  public MsgCommand getMsgCommand() {
    // Never returns null. When another member is active, or none, the shared MsgCommand default
    // instance comes back, so callers need hasMsgCommand to tell an absent payload from an empty
    // one.
    if (cmdCase_ == 5) {
      return (MsgCommand) cmd_;
    }
    return MsgCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
   */
  @Override
  public MsgCommandOrBuilder getMsgCommandOrBuilder() {
    // Same result as getMsgCommand. A built message has no nested builder to expose.
    if (cmdCase_ == 5) {
      return (MsgCommand) cmd_;
    }
    return MsgCommand.getDefaultInstance();
  }

  /**
   * Field 6, with tag byte 50.
   */
  public static final int RESPCOMMAND_FIELD_NUMBER = 6;
  /**
   * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
   * @return Whether the respCommand field is set.
   */
  @Override
  public boolean hasRespCommand() {
    return cmdCase_ == 6;
  }
  /**
   * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
   * @return The respCommand.
   */
  @Override
  public RespCommand getRespCommand() {
    // Returns the stored RespCommand when cmdCase_ is 6, and RespCommand's default instance
    // otherwise.
    if (cmdCase_ == 6) {
      return (RespCommand) cmd_;
    }
    return RespCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
   */
  @Override
  public RespCommandOrBuilder getRespCommandOrBuilder() {
    if (cmdCase_ == 6) {
      return (RespCommand) cmd_;
    }
    return RespCommand.getDefaultInstance();
  }

  /**
   * Field 7, with tag byte 58.
   */
  public static final int PSHCOMMAND_FIELD_NUMBER = 7;
  /**
   * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
   * @return Whether the pshCommand field is set.
   */
  @Override
  public boolean hasPshCommand() {
    return cmdCase_ == 7;
  }
  /**
   * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
   * @return The pshCommand.
   */
  @Override
  public PshCommand getPshCommand() {
    // A PshCommand is returned only for case 7. On a message whose active member is, say, case 8,
    // this yields the PshCommand default.
    if (cmdCase_ == 7) {
      return (PshCommand) cmd_;
    }
    return PshCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
   */
  @Override
  public PshCommandOrBuilder getPshCommandOrBuilder() {
    if (cmdCase_ == 7) {
      return (PshCommand) cmd_;
    }
    return PshCommand.getDefaultInstance();
  }

  /**
   * Field 8, with tag byte 66.
   */
  public static final int ACKCOMMAND_FIELD_NUMBER = 8;
  /**
   * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
   * @return Whether the ackCommand field is set.
   */
  @Override
  public boolean hasAckCommand() {
    return cmdCase_ == 8;
  }
  /**
   * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
   * @return The ackCommand.
   */
  @Override
  public AckCommand getAckCommand() {
    // The cast is guarded by cmdCase_ == 8 and relies on the rule that cmd_ holds an AckCommand in
    // that case.
    if (cmdCase_ == 8) {
      return (AckCommand) cmd_;
    }
    return AckCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
   */
  @Override
  public AckCommandOrBuilder getAckCommandOrBuilder() {
    if (cmdCase_ == 8) {
      return (AckCommand) cmd_;
    }
    return AckCommand.getDefaultInstance();
  }

  /**
   * Field 9, with tag byte 74.
   */
  public static final int SYNCCOMMAND_FIELD_NUMBER = 9;
  /**
   * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
   * @return Whether the syncCommand field is set.
   */
  @Override
  public boolean hasSyncCommand() {
    return cmdCase_ == 9;
  }
  /**
   * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
   * @return The syncCommand.
   */
  @Override
  public SyncCommand getSyncCommand() {
    // With no member active (cmdCase_ 0) this returns SyncCommand's default, the same as when
    // another member is active.
    if (cmdCase_ == 9) {
      return (SyncCommand) cmd_;
    }
    return SyncCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
   */
  @Override
  public SyncCommandOrBuilder getSyncCommandOrBuilder() {
    if (cmdCase_ == 9) {
      return (SyncCommand) cmd_;
    }
    return SyncCommand.getDefaultInstance();
  }

  /**
   * Field 10, with tag byte 82.
   */
  public static final int FINCOMMAND_FIELD_NUMBER = 10;
  /**
   * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
   * @return Whether the finCommand field is set.
   */
  @Override
  public boolean hasFinCommand() {
    return cmdCase_ == 10;
  }
  /**
   * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
   * @return The finCommand.
   */
  @Override
  public FinCommand getFinCommand() {
    // Returns the FinCommand only when case 10 is active.
    if (cmdCase_ == 10) {
      return (FinCommand) cmd_;
    }
    return FinCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
   */
  @Override
  public FinCommandOrBuilder getFinCommandOrBuilder() {
    if (cmdCase_ == 10) {
      return (FinCommand) cmd_;
    }
    return FinCommand.getDefaultInstance();
  }

  /**
   * Field 11, with tag byte 90.
   */
  public static final int NOTIFYCOMMAND_FIELD_NUMBER = 11;
  /**
   * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
   * @return Whether the notifyCommand field is set.
   */
  @Override
  public boolean hasNotifyCommand() {
    return cmdCase_ == 11;
  }
  /**
   * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
   * @return The notifyCommand.
   */
  @Override
  public NotifyCommand getNotifyCommand() {
    // Returns the NotifyCommand only when case 11 is active.
    if (cmdCase_ == 11) {
      return (NotifyCommand) cmd_;
    }
    return NotifyCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
   */
  @Override
  public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
    if (cmdCase_ == 11) {
      return (NotifyCommand) cmd_;
    }
    return NotifyCommand.getDefaultInstance();
  }

  /**
   * Field 12, with tag byte 98.
   */
  public static final int PUSHMESSAGE_FIELD_NUMBER = 12;
  /**
   * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
   * @return Whether the pushMessage field is set.
   */
  @Override
  public boolean hasPushMessage() {
    return cmdCase_ == 12;
  }
  /**
   * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
   * @return The pushMessage.
   */
  @Override
  public PushMessage getPushMessage() {
    // Returns the PushMessage only when case 12 is active.
    if (cmdCase_ == 12) {
      return (PushMessage) cmd_;
    }
    return PushMessage.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
   */
  @Override
  public PushMessageOrBuilder getPushMessageOrBuilder() {
    if (cmdCase_ == 12) {
      return (PushMessage) cmd_;
    }
    return PushMessage.getDefaultInstance();
  }

  /**
   * Field 13, with tag byte 106.
   */
  public static final int SYNCFIN_FIELD_NUMBER = 13;
  /**
   * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
   * @return Whether the syncFin field is set.
   */
  @Override
  public boolean hasSyncFin() {
    return cmdCase_ == 13;
  }
  /**
   * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
   * @return The syncFin.
   */
  @Override
  public SyncFin getSyncFin() {
    // Returns the SyncFin only when case 13 is active.
    if (cmdCase_ == 13) {
      return (SyncFin) cmd_;
    }
    return SyncFin.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
   */
  @Override
  public SyncFinOrBuilder getSyncFinOrBuilder() {
    if (cmdCase_ == 13) {
      return (SyncFin) cmd_;
    }
    return SyncFin.getDefaultInstance();
  }

  /**
   * Field 14, with tag byte 114.
   */
  public static final int MSGFIN_FIELD_NUMBER = 14;
  /**
   * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
   * @return Whether the msgFin field is set.
   */
  @Override
  public boolean hasMsgFin() {
    return cmdCase_ == 14;
  }
  /**
   * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
   * @return The msgFin.
   */
  @Override
  public MsgFin getMsgFin() {
    // Returns the MsgFin only when case 14 is active.
    if (cmdCase_ == 14) {
      return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
   */
  @Override
  public MsgFinOrBuilder getMsgFinOrBuilder() {
    if (cmdCase_ == 14) {
      return (MsgFin) cmd_;
    }
    return MsgFin.getDefaultInstance();
  }

  /**
   * Field 15, with tag byte 122, the largest one-byte tag among the payload members.
   */
  public static final int TRANSCOMMAND_FIELD_NUMBER = 15;
  /**
   * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
   * @return Whether the transCommand field is set.
   */
  @Override
  public boolean hasTransCommand() {
    return cmdCase_ == 15;
  }
  /**
   * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
   * @return The transCommand.
   */
  @Override
  public TransCommand getTransCommand() {
    // Returns the TransCommand only when case 15 is active.
    if (cmdCase_ == 15) {
      return (TransCommand) cmd_;
    }
    return TransCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
   */
  @Override
  public TransCommandOrBuilder getTransCommandOrBuilder() {
    if (cmdCase_ == 15) {
      return (TransCommand) cmd_;
    }
    return TransCommand.getDefaultInstance();
  }

  /**
   * Field 16, whose tag 130 is written as the two varint bytes 0x82 0x01.
   */
  public static final int REPORTCOMMAND_FIELD_NUMBER = 16;
  /**
   * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
   * @return Whether the reportCommand field is set.
   */
  @Override
  public boolean hasReportCommand() {
    return cmdCase_ == 16;
  }
  /**
   * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
   * @return The reportCommand.
   */
  @Override
  public ReportCommand getReportCommand() {
    // Returns the ReportCommand only when case 16 is active.
    if (cmdCase_ == 16) {
      return (ReportCommand) cmd_;
    }
    return ReportCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
   */
  @Override
  public ReportCommandOrBuilder getReportCommandOrBuilder() {
    if (cmdCase_ == 16) {
      return (ReportCommand) cmd_;
    }
    return ReportCommand.getDefaultInstance();
  }

  /**
   * Field 17, whose tag 138 is written as 0x8A 0x01.
   */
  public static final int ORDERCOMMAND_FIELD_NUMBER = 17;
  /**
   * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
   * @return Whether the orderCommand field is set.
   */
  @Override
  public boolean hasOrderCommand() {
    return cmdCase_ == 17;
  }
  /**
   * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
   * @return The orderCommand.
   */
  @Override
  public OrderCommand getOrderCommand() {
    // Returns the OrderCommand only when case 17 is active.
    if (cmdCase_ == 17) {
      return (OrderCommand) cmd_;
    }
    return OrderCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
   */
  @Override
  public OrderCommandOrBuilder getOrderCommandOrBuilder() {
    if (cmdCase_ == 17) {
      return (OrderCommand) cmd_;
    }
    return OrderCommand.getDefaultInstance();
  }

  /**
   * Field 18 lies between the oneof members 17 and 21 but is an ordinary scalar. Setting it does
   * not affect cmdCase_.
   */
  public static final int CLIENTTYPE_FIELD_NUMBER = 18;
  /**
   * Raw wire number for ClientType. Numbers that ClientType lacks are kept as they are.
   */
  public int clientType_;
  /**
   * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
   * @return The enum numeric value on the wire for clientType.
   */
  @Override public int getClientTypeValue() {
    return clientType_;
  }
  /**
   * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
   * @return The clientType.
   */
  @Override public ClientType getClientType() {
    // Unknown numbers become ClientType.UNRECOGNIZED instead of null, as in getType.
    @SuppressWarnings("deprecation")
    ClientType result = ClientType.valueOf(clientType_);
    return result == null ? ClientType.UNRECOGNIZED : result;
  }

  public static final int CRC_FIELD_NUMBER = 19;
  /**
   * crc (field 19) uses the String-or-ByteString cache described for soulId_.
   */
  public volatile Object crc_;
  /**
   * <code>string crc = 19;</code>
   * @return The crc.
   */
  @Override
  public String getCrc() {
    Object ref = crc_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      crc_ = s;
      return s;
    }
  }
  /**
   * <code>string crc = 19;</code>
   * @return The bytes for crc.
   */
  @Override
  public ByteString
      getCrcBytes() {
    Object ref = crc_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      crc_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ENCRYPTEDUSERID_FIELD_NUMBER = 20;
  /**
   * encryptedUserId (field 20) uses the same cache.
   */
  public volatile Object encryptedUserId_;
  /**
   * <code>string encryptedUserId = 20;</code>
   * @return The encryptedUserId.
   */
  @Override
  public String getEncryptedUserId() {
    Object ref = encryptedUserId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      encryptedUserId_ = s;
      return s;
    }
  }
  /**
   * <code>string encryptedUserId = 20;</code>
   * @return The bytes for encryptedUserId.
   */
  @Override
  public ByteString
      getEncryptedUserIdBytes() {
    Object ref = encryptedUserId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      encryptedUserId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 21, whose tag 170 is written as 0xAA 0x01.
   */
  public static final int CHATROOMCOMMAND_FIELD_NUMBER = 21;
  /**
   * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
   * @return Whether the chatRoomCommand field is set.
   */
  @Override
  public boolean hasChatRoomCommand() {
    return cmdCase_ == 21;
  }
  /**
   * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
   * @return The chatRoomCommand.
   */
  @Override
  public ChatRoomCommand getChatRoomCommand() {
    // Returns the ChatRoomCommand only when case 21 is active.
    if (cmdCase_ == 21) {
      return (ChatRoomCommand) cmd_;
    }
    return ChatRoomCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
   */
  @Override
  public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
    if (cmdCase_ == 21) {
      return (ChatRoomCommand) cmd_;
    }
    return ChatRoomCommand.getDefaultInstance();
  }

  /**
   * Field 23, whose tag 186 is written as 0xBA 0x01. Field 22 has no member.
   */
  public static final int MAPCOMMAND_FIELD_NUMBER = 23;
  /**
   * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
   * @return Whether the mapCommand field is set.
   */
  @Override
  public boolean hasMapCommand() {
    return cmdCase_ == 23;
  }
  /**
   * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
   * @return The mapCommand.
   */
  @Override
  public MapCommand getMapCommand() {
    // Returns the MapCommand only when case 23 is active.
    if (cmdCase_ == 23) {
      return (MapCommand) cmd_;
    }
    return MapCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
   */
  @Override
  public MapCommandOrBuilder getMapCommandOrBuilder() {
    if (cmdCase_ == 23) {
      return (MapCommand) cmd_;
    }
    return MapCommand.getDefaultInstance();
  }

  /**
   * Field 24, whose tag 194 is written as 0xC2 0x01.
   */
  public static final int ROAMCOMMAND_FIELD_NUMBER = 24;
  /**
   * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
   * @return Whether the roamCommand field is set.
   */
  @Override
  public boolean hasRoamCommand() {
    return cmdCase_ == 24;
  }
  /**
   * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
   * @return The roamCommand.
   */
  @Override
  public RoamCommand getRoamCommand() {
    // Returns the RoamCommand only when case 24 is active.
    if (cmdCase_ == 24) {
      return (RoamCommand) cmd_;
    }
    return RoamCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
   */
  @Override
  public RoamCommandOrBuilder getRoamCommandOrBuilder() {
    if (cmdCase_ == 24) {
      return (RoamCommand) cmd_;
    }
    return RoamCommand.getDefaultInstance();
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 25;
  /**
   * Field 25 is a plain int64 outside the oneof. 0 counts as unset and is not written.
   */
  public long timestamp_;
  /**
   * @return The timestamp.
   */
  @Override
  public long getTimestamp() {
    return timestamp_;
  }

  /**
   * Field 26, whose tag 210 is written as 0xD2 0x01. It is the last oneof member.
   */
  public static final int GROUPCOMMAND_FIELD_NUMBER = 26;
  /**
   * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
   * @return Whether the groupCommand field is set.
   */
  @Override
  public boolean hasGroupCommand() {
    return cmdCase_ == 26;
  }
  /**
   * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
   * @return The groupCommand.
   */
  @Override
  public GroupCommand getGroupCommand() {
    // Returns the GroupCommand only when case 26 is active.
    if (cmdCase_ == 26) {
      return (GroupCommand) cmd_;
    }
    return GroupCommand.getDefaultInstance();
  }
  /**
   * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
   */
  @Override
  public GroupCommandOrBuilder getGroupCommandOrBuilder() {
    if (cmdCase_ == 26) {
      return (GroupCommand) cmd_;
    }
    return GroupCommand.getDefaultInstance();
  }

  /**
   * Memo for isInitialized: -1 means not yet computed, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // There are no required fields to check, so the first call records 1 and every later call
    // returns from the memo.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits fields in ascending field-number order. That puts scalars 18 to 20 between payloads 17
   * and 21, and timestamp 25 between payloads 24 and 26. Each condition here must match the one in
   * getSerializedSize, because an enclosing message writes a length prefix computed from that
   * method before these bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Empty strings are skipped as proto3 defaults. The emptiness test converts soulId_ to a
    // ByteString and caches it, so writeString then writes those cached bytes directly.
    if (!getSoulIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, soulId_);
    }
    if (!getCmdIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, cmdId_);
    }
    // MSG is number 0, the proto3 default, so a message of type MSG carries no field 3 at all.
    if (type_ != Type.MSG.getNumber()) {
      output.writeEnum(3, type_);
    }
    if (!getAcceptedMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, acceptedMsgId_);
    }
    // At most one of these payload checks can match, because cmdCase_ holds a single number.
    if (cmdCase_ == 5) {
      output.writeMessage(5, (MsgCommand) cmd_);
    }
    if (cmdCase_ == 6) {
      output.writeMessage(6, (RespCommand) cmd_);
    }
    if (cmdCase_ == 7) {
      output.writeMessage(7, (PshCommand) cmd_);
    }
    if (cmdCase_ == 8) {
      output.writeMessage(8, (AckCommand) cmd_);
    }
    if (cmdCase_ == 9) {
      output.writeMessage(9, (SyncCommand) cmd_);
    }
    if (cmdCase_ == 10) {
      output.writeMessage(10, (FinCommand) cmd_);
    }
    if (cmdCase_ == 11) {
      output.writeMessage(11, (NotifyCommand) cmd_);
    }
    if (cmdCase_ == 12) {
      output.writeMessage(12, (PushMessage) cmd_);
    }
    if (cmdCase_ == 13) {
      output.writeMessage(13, (SyncFin) cmd_);
    }
    if (cmdCase_ == 14) {
      output.writeMessage(14, (MsgFin) cmd_);
    }
    if (cmdCase_ == 15) {
      output.writeMessage(15, (TransCommand) cmd_);
    }
    if (cmdCase_ == 16) {
      output.writeMessage(16, (ReportCommand) cmd_);
    }
    if (cmdCase_ == 17) {
      output.writeMessage(17, (OrderCommand) cmd_);
    }
    // Field 18 is left out when it equals ClientType.APP's number, which this code treats as the
    // default.
    if (clientType_ != ClientType.APP.getNumber()) {
      output.writeEnum(18, clientType_);
    }
    if (!getCrcBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, crc_);
    }
    if (!getEncryptedUserIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 20, encryptedUserId_);
    }
    if (cmdCase_ == 21) {
      output.writeMessage(21, (ChatRoomCommand) cmd_);
    }
    if (cmdCase_ == 23) {
      output.writeMessage(23, (MapCommand) cmd_);
    }
    if (cmdCase_ == 24) {
      output.writeMessage(24, (RoamCommand) cmd_);
    }
    // A zero timestamp is left out. Any other value, negative ones included, is written.
    if (timestamp_ != 0L) {
      output.writeInt64(25, timestamp_);
    }
    if (cmdCase_ == 26) {
      output.writeMessage(26, (GroupCommand) cmd_);
    }
    // Unknown fields go last, after all known fields, whatever their own numbers.
    unknownFields.writeTo(output);
  }

  /**
   * Sums the fields writeTo emits, under the same conditions, and memoizes the total in
   * memoizedSize, where -1 means not yet computed. Example: a message holding only soulId "ab"
   * costs 1 tag byte + 1 length byte + 2 data bytes = 4.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getSoulIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, soulId_);
    }
    if (!getCmdIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, cmdId_);
    }
    if (type_ != Type.MSG.getNumber()) {
      // An enum costs its tag plus the varint of its number: type 5 gives 1 + 1 = 2 bytes.
      size += CodedOutputStream
        .computeEnumSize(3, type_);
    }
    if (!getAcceptedMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, acceptedMsgId_);
    }
    if (cmdCase_ == 5) {
      // A payload costs its tag bytes + the varint of its body length + the body. A 3-byte
      // MsgCommand body costs 1 + 1 + 3 = 5.
      size += CodedOutputStream
        .computeMessageSize(5, (MsgCommand) cmd_);
    }
    if (cmdCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (RespCommand) cmd_);
    }
    if (cmdCase_ == 7) {
      size += CodedOutputStream
        .computeMessageSize(7, (PshCommand) cmd_);
    }
    if (cmdCase_ == 8) {
      size += CodedOutputStream
        .computeMessageSize(8, (AckCommand) cmd_);
    }
    if (cmdCase_ == 9) {
      size += CodedOutputStream
        .computeMessageSize(9, (SyncCommand) cmd_);
    }
    if (cmdCase_ == 10) {
      size += CodedOutputStream
        .computeMessageSize(10, (FinCommand) cmd_);
    }
    if (cmdCase_ == 11) {
      size += CodedOutputStream
        .computeMessageSize(11, (NotifyCommand) cmd_);
    }
    if (cmdCase_ == 12) {
      size += CodedOutputStream
        .computeMessageSize(12, (PushMessage) cmd_);
    }
    if (cmdCase_ == 13) {
      size += CodedOutputStream
        .computeMessageSize(13, (SyncFin) cmd_);
    }
    if (cmdCase_ == 14) {
      size += CodedOutputStream
        .computeMessageSize(14, (MsgFin) cmd_);
    }
    if (cmdCase_ == 15) {
      size += CodedOutputStream
        .computeMessageSize(15, (TransCommand) cmd_);
    }
    if (cmdCase_ == 16) {
      // From field 16 on, the tag takes two bytes, so a 3-byte ReportCommand body costs 2 + 1 + 3
      // = 6.
      size += CodedOutputStream
        .computeMessageSize(16, (ReportCommand) cmd_);
    }
    if (cmdCase_ == 17) {
      size += CodedOutputStream
        .computeMessageSize(17, (OrderCommand) cmd_);
    }
    if (clientType_ != ClientType.APP.getNumber()) {
      // clientType 1 costs 2 tag bytes (tag 144) + 1 value byte = 3, under the same skip rule as
      // writeTo.
      size += CodedOutputStream
        .computeEnumSize(18, clientType_);
    }
    if (!getCrcBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, crc_);
    }
    if (!getEncryptedUserIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(20, encryptedUserId_);
    }
    if (cmdCase_ == 21) {
      size += CodedOutputStream
        .computeMessageSize(21, (ChatRoomCommand) cmd_);
    }
    if (cmdCase_ == 23) {
      size += CodedOutputStream
        .computeMessageSize(23, (MapCommand) cmd_);
    }
    if (cmdCase_ == 24) {
      size += CodedOutputStream
        .computeMessageSize(24, (RoamCommand) cmd_);
    }
    if (timestamp_ != 0L) {
      // Timestamp 1 costs 2 tag bytes + 1 value byte = 3. A negative value costs 2 + 10 = 12,
      // because int64 varints sign-extend to ten bytes.
      size += CodedOutputStream
        .computeInt64Size(25, timestamp_);
    }
    if (cmdCase_ == 26) {
      size += CodedOutputStream
        .computeMessageSize(26, (GroupCommand) cmd_);
    }
    // Unknown fields add their own serialized size.
    size += unknownFields.getSerializedSize();
    // The total is cached for good. Later calls return it without summing again, which assumes the
    // fields do not change after construction.
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when every scalar, the active payload member and its contents, and the
   * unknown fields all match. Strings are compared as decoded text, so a String form and a
   * ByteString form of the same value compare equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects that are not a CommandMessage go to the superclass comparison instead of returning
    // false at once.
    if (!(obj instanceof CommandMessage)) {
      return super.equals(obj);
    }
    CommandMessage other = (CommandMessage) obj;

    boolean result = true;
    result = result && getSoulId()
        .equals(other.getSoulId());
    result = result && getCmdId()
        .equals(other.getCmdId());
    // Enum fields are compared by raw number, so two different unrecognised numbers are unequal
    // even though both read as UNRECOGNIZED.
    result = result && type_ == other.type_;
    result = result && getAcceptedMsgId()
        .equals(other.getAcceptedMsgId());
    result = result && clientType_ == other.clientType_;
    result = result && getCrc()
        .equals(other.getCrc());
    result = result && getEncryptedUserId()
        .equals(other.getEncryptedUserId());
    result = result && (getTimestamp()
        == other.getTimestamp());
    // Payload contents are compared only after the cases agree. Different active members make the
    // messages unequal whatever their contents.
    result = result && getCmdCase().equals(
        other.getCmdCase());
    if (!result) return false;
    // Only the active member's contents are compared. Case 0 has nothing to compare and falls
    // through.
    switch (cmdCase_) {
      case 5:
        result = result && getMsgCommand()
            .equals(other.getMsgCommand());
        break;
      case 6:
        result = result && getRespCommand()
            .equals(other.getRespCommand());
        break;
      case 7:
        result = result && getPshCommand()
            .equals(other.getPshCommand());
        break;
      case 8:
        result = result && getAckCommand()
            .equals(other.getAckCommand());
        break;
      case 9:
        result = result && getSyncCommand()
            .equals(other.getSyncCommand());
        break;
      case 10:
        result = result && getFinCommand()
            .equals(other.getFinCommand());
        break;
      case 11:
        result = result && getNotifyCommand()
            .equals(other.getNotifyCommand());
        break;
      case 12:
        result = result && getPushMessage()
            .equals(other.getPushMessage());
        break;
      case 13:
        result = result && getSyncFin()
            .equals(other.getSyncFin());
        break;
      case 14:
        result = result && getMsgFin()
            .equals(other.getMsgFin());
        break;
      case 15:
        result = result && getTransCommand()
            .equals(other.getTransCommand());
        break;
      case 16:
        result = result && getReportCommand()
            .equals(other.getReportCommand());
        break;
      case 17:
        result = result && getOrderCommand()
            .equals(other.getOrderCommand());
        break;
      case 21:
        result = result && getChatRoomCommand()
            .equals(other.getChatRoomCommand());
        break;
      case 23:
        result = result && getMapCommand()
            .equals(other.getMapCommand());
        break;
      case 24:
        result = result && getRoamCommand()
            .equals(other.getRoamCommand());
        break;
      case 26:
        result = result && getGroupCommand()
            .equals(other.getGroupCommand());
        break;
      case 0:
      default:
    }
    // Unknown fields take part, so two messages that differ only in unrecognised data are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Memoized in memoizedHashCode, where 0 means not computed. A hash that happens to be 0 is
   * therefore recomputed on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor with factor 19. For each field it then multiplies
    // the running hash by 37 and adds the field number, and multiplies that by 53 and adds the
    // value's hash, so the same value in different fields moves the result differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SOULID_FIELD_NUMBER;
    hash = (53 * hash) + getSoulId().hashCode();
    hash = (37 * hash) + CMD_ID_FIELD_NUMBER;
    hash = (53 * hash) + getCmdId().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    hash = (37 * hash) + ACCEPTEDMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getAcceptedMsgId().hashCode();
    hash = (37 * hash) + CLIENTTYPE_FIELD_NUMBER;
    hash = (53 * hash) + clientType_;
    hash = (37 * hash) + CRC_FIELD_NUMBER;
    hash = (53 * hash) + getCrc().hashCode();
    hash = (37 * hash) + ENCRYPTEDUSERID_FIELD_NUMBER;
    hash = (53 * hash) + getEncryptedUserId().hashCode();
    hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit timestamp into an int.
    hash = (53 * hash) + Internal.hashLong(
        getTimestamp());
    // Only the active payload contributes, keyed by its field number, in line with equals
    // comparing only that member.
    switch (cmdCase_) {
      case 5:
        hash = (37 * hash) + MSGCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getMsgCommand().hashCode();
        break;
      case 6:
        hash = (37 * hash) + RESPCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getRespCommand().hashCode();
        break;
      case 7:
        hash = (37 * hash) + PSHCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getPshCommand().hashCode();
        break;
      case 8:
        hash = (37 * hash) + ACKCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getAckCommand().hashCode();
        break;
      case 9:
        hash = (37 * hash) + SYNCCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getSyncCommand().hashCode();
        break;
      case 10:
        hash = (37 * hash) + FINCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getFinCommand().hashCode();
        break;
      case 11:
        hash = (37 * hash) + NOTIFYCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getNotifyCommand().hashCode();
        break;
      case 12:
        hash = (37 * hash) + PUSHMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPushMessage().hashCode();
        break;
      case 13:
        hash = (37 * hash) + SYNCFIN_FIELD_NUMBER;
        hash = (53 * hash) + getSyncFin().hashCode();
        break;
      case 14:
        hash = (37 * hash) + MSGFIN_FIELD_NUMBER;
        hash = (53 * hash) + getMsgFin().hashCode();
        break;
      case 15:
        hash = (37 * hash) + TRANSCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getTransCommand().hashCode();
        break;
      case 16:
        hash = (37 * hash) + REPORTCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getReportCommand().hashCode();
        break;
      case 17:
        hash = (37 * hash) + ORDERCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getOrderCommand().hashCode();
        break;
      case 21:
        hash = (37 * hash) + CHATROOMCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getChatRoomCommand().hashCode();
        break;
      case 23:
        hash = (37 * hash) + MAPCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getMapCommand().hashCode();
        break;
      case 24:
        hash = (37 * hash) + ROAMCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getRoamCommand().hashCode();
        break;
      case 26:
        hash = (37 * hash) + GROUPCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getGroupCommand().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields enter last, with factor 29.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom variant delegates to PARSER, which builds through the parsing constructor. The
   * ByteBuffer, ByteString and byte[] forms report bad input as InvalidProtocolBufferException.
   */
  public static CommandMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommandMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CommandMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommandMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses the whole array as one message. Trailing bytes are read as further fields, not ignored.
   */
  public static CommandMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommandMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms go through parseWithIOException, so real I/O errors reach the caller as
   * IOException rather than as the protobuf exception.
   */
  public static CommandMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CommandMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix, then exactly that many bytes. Several messages can therefore
   * share one stream, one after another.
   */
  public static CommandMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CommandMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Takes a CodedInputStream the caller already wraps. Parsing runs until that stream reports end
   * of input.
   */
  public static CommandMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CommandMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * New builders start from the default instance, which toBuilder turns into a plain empty
   * Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a fresh builder through mergeCommandMessage.
   */
  public static Builder newBuilder(CommandMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeCommandMessage(prototype);
  }
  /**
   * The default instance gets a plain new Builder, and any other message is merged into one.
   * mergeCommandMessage skips empty strings and zeros, so a message whose fields are all defaults
   * also yields a builder with default fields.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCommandMessage(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent builder is told about changes made through this builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.cynevel.im.protos.CommandMessage}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
      Builder> implements
      CommandMessageOrBuilder {
    /**
     * Builder holds a mutable copy of every field, and its string fields use the same
     * String-or-ByteString caching as the message. The payload lives in cmd until a nested
     * SingleFieldBuilderV3 is created for it, after which that nested builder owns it.
     * buildPartial copies all of this into a new message, and the descriptor is the message's own.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MessageProto.commandDescriptor;
    }

    /**
     * The same accessor table as the message, bound to both classes.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MessageProto.commandTable
          .ensureFieldAccessorsInitialized(
              CommandMessage.class, CommandMessage.Builder.class);
    }

    // Construct using CommandMessage.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another builder. Changes reach the parent through
     * onChanged.
     */
    public Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every scalar to its proto3 default and sets the oneof to no member.
     */
    @Override
    public Builder clear() {
      // The superclass clears the unknown fields.
      super.clear();
      soulId_ = "";
      cmdId_ = "";
      type_ = 0;
      acceptedMsgId_ = "";
      clientType_ = 0;
      crc_ = "";
      encryptedUserId_ = "";
      timestamp_ = 0L;
      cmdCase_ = 0;
      cmd = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MessageProto.commandDescriptor;
    }

    @Override
    public CommandMessage getDefaultInstanceForType() {
      return CommandMessage.getDefaultInstance();
    }

    /**
     * isInitialized on the built message always ends true, so this check never throws for
     * CommandMessage.
     */
    @Override
    public CommandMessage build() {
      CommandMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the scalars, then only the active payload. The payload comes from cmd when no nested
     * builder exists for that member, or from building the nested builder. cmdCase_ is copied
     * after the payload so the result's case matches what was placed in cmd_.
     */
    @Override
    public CommandMessage buildPartial() {
      CommandMessage result = new CommandMessage(this);
      result.soulId_ = soulId_;
      result.cmdId_ = cmdId_;
      result.type_ = type_;
      result.acceptedMsgId_ = acceptedMsgId_;
      // Case 5: the MsgCommand comes from cmd, or from msgCommandBuilder.build() once
      // getMsgCommandBuilder has been called.
      if (cmdCase_ == 5) {
        if (msgCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = msgCommandBuilder.build();
        }
      }
      // Case 6 follows the same rule with respCommandBuilder. Only one of these blocks can run,
      // because cmdCase_ holds a single number.
      if (cmdCase_ == 6) {
        if (respCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = respCommandBuilder.build();
        }
      }
      if (cmdCase_ == 7) {
        if (pshCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = pshCommandBuilder.build();
        }
      }
      if (cmdCase_ == 8) {
        if (ackCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = ackCommandBuilder.build();
        }
      }
      if (cmdCase_ == 9) {
        if (syncCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = syncCommandBuilder.build();
        }
      }
      if (cmdCase_ == 10) {
        if (finCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = finCommandBuilder.build();
        }
      }
      if (cmdCase_ == 11) {
        if (notifyCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = notifyCommandBuilder.build();
        }
      }
      // Case 12: a PushMessage edited through getPushMessageBuilder is built here into an
      // immutable copy.
      if (cmdCase_ == 12) {
        if (pushMessageBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = pushMessageBuilder.build();
        }
      }
      if (cmdCase_ == 13) {
        if (syncFinBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = syncFinBuilder.build();
        }
      }
      if (cmdCase_ == 14) {
        if (msgFinBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = msgFinBuilder.build();
        }
      }
      if (cmdCase_ == 15) {
        if (transCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = transCommandBuilder.build();
        }
      }
      if (cmdCase_ == 16) {
        if (reportCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = reportCommandBuilder.build();
        }
      }
      if (cmdCase_ == 17) {
        if (orderCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = orderCommandBuilder.build();
        }
      }
      // Case 21: ChatRoomCommand, taken from cmd or built from chatRoomCommandBuilder.
      if (cmdCase_ == 21) {
        if (chatRoomCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = chatRoomCommandBuilder.build();
        }
      }
      if (cmdCase_ == 23) {
        if (mapCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = mapCommandBuilder.build();
        }
      }
      if (cmdCase_ == 24) {
        if (roamCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = roamCommandBuilder.build();
        }
      }
      // Case 26: the GroupCommand is built from groupCommandBuilder if one exists.
      if (cmdCase_ == 26) {
        if (groupCommandBuilder == null) {
          result.cmd_ = cmd;
        } else {
          result.cmd_ = groupCommandBuilder.build();
        }
      }
      // The remaining scalars are copied after the oneof. String fields go over in whatever form
      // they hold, String or ByteString.
      result.clientType_ = clientType_;
      result.crc_ = crc_;
      result.encryptedUserId_ = encryptedUserId_;
      result.timestamp_ = timestamp_;
      result.cmdCase_ = cmdCase_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * setField and the other reflective overrides around it only delegate to the superclass,
     * narrowing the return type to Builder for chaining.
     */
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
     * Another CommandMessage takes the field-by-field path. Any other message type takes the
     * reflective superclass path.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CommandMessage) {
        return mergeCommandMessage((CommandMessage) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge: each non-empty string and non-zero number in other overwrites this builder's
     * value, while empty or zero values leave this builder's fields as they are. A merge can
     * therefore set a field but never clear it. Example: with this soulId "a", merging other
     * soulId "" keeps "a", and merging "b" gives "b".
     */
    public Builder mergeCommandMessage(CommandMessage other) {
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == CommandMessage.getDefaultInstance()) return this;
      if (!other.getSoulId().isEmpty()) {
        // The raw field is copied, which keeps whichever String or ByteString form other holds and
        // avoids a conversion.
        soulId_ = other.soulId_;
        onChanged();
      }
      if (!other.getCmdId().isEmpty()) {
        cmdId_ = other.cmdId_;
        onChanged();
      }
      if (other.type_ != 0) {
        // Copies the raw number, so an unrecognised type value carries over unchanged.
        setTypeValue(other.getTypeValue());
      }
      if (!other.getAcceptedMsgId().isEmpty()) {
        acceptedMsgId_ = other.acceptedMsgId_;
        onChanged();
      }
      if (other.clientType_ != 0) {
        // clientType uses the raw number too, and 0 counts as unset here.
        setClientTypeValue(other.getClientTypeValue());
      }
      if (!other.getCrc().isEmpty()) {
        crc_ = other.crc_;
        onChanged();
      }
      if (!other.getEncryptedUserId().isEmpty()) {
        encryptedUserId_ = other.encryptedUserId_;
        onChanged();
      }
      if (other.getTimestamp() != 0L) {
        // A zero timestamp in other leaves this builder's timestamp untouched.
        setTimestamp(other.getTimestamp());
      }
      // The other message's active member is merged through the matching mergeXxx method, which
      // also makes it this builder's active member. CMD_NOT_SET falls to default and leaves this
      // builder's payload as it was.
      switch (other.getCmdCase()) {
        case MSGCOMMAND: {
          mergeMsgCommand(other.getMsgCommand());
          break;
        }
        case RESPCOMMAND: {
          mergeRespCommand(other.getRespCommand());
          break;
        }
        case PSHCOMMAND: {
          mergePshCommand(other.getPshCommand());
          break;
        }
        case ACKCOMMAND: {
          mergeAckCommand(other.getAckCommand());
          break;
        }
        case SYNCCOMMAND: {
          mergeSyncCommand(other.getSyncCommand());
          break;
        }
        case FINCOMMAND: {
          mergeFinCommand(other.getFinCommand());
          break;
        }
        case NOTIFYCOMMAND: {
          mergeNotifyCommand(other.getNotifyCommand());
          break;
        }
        case PUSHMESSAGE: {
          mergePushMessage(other.getPushMessage());
          break;
        }
        case SYNCFIN: {
          mergeSyncFin(other.getSyncFin());
          break;
        }
        case MSGFIN: {
          mergeMsgFin(other.getMsgFin());
          break;
        }
        case TRANSCOMMAND: {
          mergeTransCommand(other.getTransCommand());
          break;
        }
        case REPORTCOMMAND: {
          mergeReportCommand(other.getReportCommand());
          break;
        }
        case ORDERCOMMAND: {
          mergeOrderCommand(other.getOrderCommand());
          break;
        }
        case CHATROOMCOMMAND: {
          mergeChatRoomCommand(other.getChatRoomCommand());
          break;
        }
        case MAPCOMMAND: {
          mergeMapCommand(other.getMapCommand());
          break;
        }
        case ROAMCOMMAND: {
          mergeRoamCommand(other.getRoamCommand());
          break;
        }
        case GROUPCOMMAND: {
          mergeGroupCommand(other.getGroupCommand());
          break;
        }
        default: {
          break;
        }
      }
      // Unknown fields from other are added to this builder's unknown fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses input into a temporary message and merges it in. If parsing fails, the finally block
     * still merges whatever was read before the error, and then the IOException propagates, so the
     * builder keeps the partial data.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      CommandMessage parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // getUnfinishedMessage returns the message the parsing constructor attached in its catch
        // blocks.
        parsedMessage = (CommandMessage) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the protobuf exception only
        // wrapped one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCommandMessage(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Case number of the active member in this builder, 0 for none. It uses the same numbering as
     * the message's cmdCase_.
     */
    public int cmdCase_ = 0;
    /**
     * Plain payload value, used while no nested builder exists for the active member. It is set to
     * null once an ensureXxxBuilder method hands the value to a nested builder.
     */
    public Object cmd;

    @Override
    public CmdCase
        getCmdCase() {
      return CmdCase.forNumber(
          cmdCase_);
    }

    /**
     * Sets the case to 0 and drops cmd.
     */
    public Builder clearCmd() {
      cmdCase_ = 0;
      cmd = null;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty string, matching the message default.
     */
    public Object soulId_ = "";
    /**
     * <code>string soulId = 1;</code>
     * @return The soulId.
     */
    @Override
    public String getSoulId() {
      // The same decode-and-cache as the message getter, with the branches in the other order.
      // setSoulId stores a String and setSoulIdBytes stores a ByteString.
      Object ref = soulId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        soulId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string soulId = 1;</code>
     * @return The bytes for soulId.
     */
    @Override
    public ByteString
        getSoulIdBytes() {
      Object ref = soulId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        soulId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string soulId = 1;</code>
     * @param value The soulId to set.
     * @return This builder for chaining.
     */
    public Builder setSoulId(
        String value) {
      // null is rejected. A Java String always encodes to UTF-8, so no further check is needed.
      if (value == null) { throw new NullPointerException(); }
      
      soulId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string soulId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSoulId() {
      
      // Resets to the default instance's value, the empty string, which writeTo then omits.
      soulId_ = getDefaultInstance().getSoulId();
      onChanged();
      return this;
    }
    /**
     * <code>string soulId = 1;</code>
     * @param value The bytes for soulId to set.
     * @return This builder for chaining.
     */
    public Builder setSoulIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // proto3 strings must be UTF-8, so invalid bytes are rejected here rather than failing later
      // when decoded.
      checkByteStringIsUtf8(value);
      
      soulId_ = value;
      onChanged();
      return this;
    }

    /**
     * cmd_id builder field, handled like soulId_.
     */
    public Object cmdId_ = "";
    /**
     * <code>string cmd_id = 2;</code>
     * @return The cmdId.
     */
    @Override
    public String getCmdId() {
      Object ref = cmdId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        cmdId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string cmd_id = 2;</code>
     * @return The bytes for cmdId.
     */
    @Override
    public ByteString
        getCmdIdBytes() {
      Object ref = cmdId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        cmdId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string cmd_id = 2;</code>
     * @param value The cmdId to set.
     * @return This builder for chaining.
     */
    public Builder setCmdId(
        String value) {
      // null is rejected, as in every string setter of this builder.
      if (value == null) { throw new NullPointerException(); }
      
      cmdId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string cmd_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCmdId() {
      
      cmdId_ = getDefaultInstance().getCmdId();
      onChanged();
      return this;
    }
    /**
     * <code>string cmd_id = 2;</code>
     * @param value The bytes for cmdId to set.
     * @return This builder for chaining.
     */
    public Builder setCmdIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8, as for soulId.
      checkByteStringIsUtf8(value);
      
      cmdId_ = value;
      onChanged();
      return this;
    }

    /**
     * Raw number of the type field. 0 is MSG.
     */
    public int type_ = 0;
    /**
     * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      
      // Accepts any int, including numbers that Type lacks. getType then reports UNRECOGNIZED, and
      // the number is still written.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
     * @return The type.
     */
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(Type value) {
      // null is rejected, and UNRECOGNIZED fails as well because its getNumber throws
      // IllegalArgumentException.
      if (value == null) {
        throw new NullPointerException();
      }
      
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.CommandMessage.Type type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      
      // 0 is MSG, the proto3 default, which writeTo omits.
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * acceptedMsgId builder field, handled like soulId_.
     */
    public Object acceptedMsgId_ = "";
    /**
     * <code>string acceptedMsgId = 4;</code>
     * @return The acceptedMsgId.
     */
    @Override
    public String getAcceptedMsgId() {
      Object ref = acceptedMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        acceptedMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string acceptedMsgId = 4;</code>
     * @return The bytes for acceptedMsgId.
     */
    @Override
    public ByteString
        getAcceptedMsgIdBytes() {
      Object ref = acceptedMsgId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        acceptedMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string acceptedMsgId = 4;</code>
     * @param value The acceptedMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setAcceptedMsgId(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      
      acceptedMsgId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string acceptedMsgId = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearAcceptedMsgId() {
      
      // Resets to the empty string, so field 4 disappears from the next serialised form.
      acceptedMsgId_ = getDefaultInstance().getAcceptedMsgId();
      onChanged();
      return this;
    }
    /**
     * <code>string acceptedMsgId = 4;</code>
     * @param value The bytes for acceptedMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setAcceptedMsgIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8.
      checkByteStringIsUtf8(value);
      
      acceptedMsgId_ = value;
      onChanged();
      return this;
    }

    /**
     * Null until getMsgCommandBuilder runs. From then on it, not cmd, holds the MsgCommand
     * whenever case 5 is active.
     */
    public SingleFieldBuilderV3<
        MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder> msgCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     * @return Whether the msgCommand field is set.
     */
    @Override
    public boolean hasMsgCommand() {
      return cmdCase_ == 5;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     * @return The msgCommand.
     */
    @Override
    public MsgCommand getMsgCommand() {
      // Reads from the nested builder when one exists and from cmd otherwise. In both branches a
      // case other than 5 yields the default instance.
      if (msgCommandBuilder == null) {
        if (cmdCase_ == 5) {
          return (MsgCommand) cmd;
        }
        return MsgCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 5) {
          return msgCommandBuilder.getMessage();
        }
        return MsgCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    public Builder setMsgCommand(MsgCommand value) {
      // Makes case 5 active with value, replacing any active member. Without a nested builder, a
      // null value throws NullPointerException.
      if (msgCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        msgCommandBuilder.setMessage(value);
      }
      cmdCase_ = 5;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    public Builder setMsgCommand(
        MsgCommand.Builder builderForValue) {
      // builderForValue is built at once, so later edits to it do not reach this builder.
      if (msgCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        msgCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 5;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    public Builder mergeMsgCommand(MsgCommand value) {
      // Without a nested builder: if MsgCommand is already active and not the shared default
      // instance, the two are merged field by field into a new MsgCommand. Otherwise value simply
      // becomes the payload, replacing any other member. Example: with a RespCommand active,
      // mergeMsgCommand(m) leaves m as the payload and case 5.
      if (msgCommandBuilder == null) {
        if (cmdCase_ == 5 &&
            cmd != MsgCommand.getDefaultInstance()) {
          cmd = MsgCommand.newBuilder((MsgCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 5) {
          msgCommandBuilder.mergeFrom(value);
        }
        msgCommandBuilder.setMessage(value);
      }
      cmdCase_ = 5;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    public Builder clearMsgCommand() {
      // Clears only when case 5 is active. If another member is active, it stays in place.
      if (msgCommandBuilder == null) {
        if (cmdCase_ == 5) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 5) {
          cmdCase_ = 0;
          cmd = null;
        }
        msgCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    public MsgCommand.Builder getMsgCommandBuilder() {
      // Switches the oneof to case 5 and returns a mutable builder for the payload. Edits made
      // through it appear in the next buildPartial.
      return ensureMsgCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    @Override
    public MsgCommandOrBuilder getMsgCommandOrBuilder() {
      // Prefers the nested builder's live view when it exists, so edits made through
      // getMsgCommandBuilder are visible before build.
      if ((cmdCase_ == 5) && (msgCommandBuilder != null)) {
        return msgCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 5) {
          return (MsgCommand) cmd;
        }
        return MsgCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MsgCommand msgCommand = 5;</code>
     */
    private SingleFieldBuilderV3<
        MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder>
    ensureMsgCommandBuilder() {
      // Creates the nested builder on first use. If another member was active, it is discarded and
      // the builder starts from MsgCommand's default instance. If case 5 was active, the existing
      // MsgCommand seeds it.
      if (msgCommandBuilder == null) {
        if (!(cmdCase_ == 5)) {
          cmd = MsgCommand.getDefaultInstance();
        }
        // getParentForChildren lets the nested builder report its edits back to this builder.
        msgCommandBuilder = new SingleFieldBuilderV3<
            MsgCommand, MsgCommand.Builder, MsgCommandOrBuilder>(
                (MsgCommand) cmd,
                getParentForChildren(),
                isClean());
        // Ownership passes to the nested builder, and cmd is cleared so the value is not held in
        // two places.
        cmd = null;
      }
      cmdCase_ = 5;
      onChanged();;
      return msgCommandBuilder;
    }

    /**
     * Nested builder for case 6. It stays null until getRespCommandBuilder is called.
     */
    public SingleFieldBuilderV3<
        RespCommand, RespCommand.Builder, RespCommandOrBuilder> respCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     * @return Whether the respCommand field is set.
     */
    @Override
    public boolean hasRespCommand() {
      return cmdCase_ == 6;
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     * @return The respCommand.
     */
    @Override
    public RespCommand getRespCommand() {
      // Case 6 reads the nested builder's message when that builder exists, and cmd otherwise.
      if (respCommandBuilder == null) {
        if (cmdCase_ == 6) {
          return (RespCommand) cmd;
        }
        return RespCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 6) {
          return respCommandBuilder.getMessage();
        }
        return RespCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    public Builder setRespCommand(RespCommand value) {
      // Makes RespCommand the active member, case 6, replacing whatever member was there.
      if (respCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        respCommandBuilder.setMessage(value);
      }
      cmdCase_ = 6;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    public Builder setRespCommand(
        RespCommand.Builder builderForValue) {
      if (respCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        respCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 6;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    public Builder mergeRespCommand(RespCommand value) {
      // Plain-path merge for case 6: value is merged into an existing non-default RespCommand, and
      // otherwise stored as it is.
      if (respCommandBuilder == null) {
        if (cmdCase_ == 6 &&
            cmd != RespCommand.getDefaultInstance()) {
          cmd = RespCommand.newBuilder((RespCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 6) {
          respCommandBuilder.mergeFrom(value);
        }
        respCommandBuilder.setMessage(value);
      }
      cmdCase_ = 6;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    public Builder clearRespCommand() {
      // A different active member is left alone. Only case 6 is cleared.
      if (respCommandBuilder == null) {
        if (cmdCase_ == 6) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 6) {
          cmdCase_ = 0;
          cmd = null;
        }
        respCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    public RespCommand.Builder getRespCommandBuilder() {
      // Like getMsgCommandBuilder, this drops any other active member and makes case 6 active.
      return ensureRespCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    @Override
    public RespCommandOrBuilder getRespCommandOrBuilder() {
      if ((cmdCase_ == 6) && (respCommandBuilder != null)) {
        return respCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 6) {
          return (RespCommand) cmd;
        }
        return RespCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.RespCommand respCommand = 6;</code>
     */
    private SingleFieldBuilderV3<
        RespCommand, RespCommand.Builder, RespCommandOrBuilder>
    ensureRespCommandBuilder() {
      // The first call seeds the nested builder with the current RespCommand when case 6 is
      // active, and with the default otherwise.
      if (respCommandBuilder == null) {
        if (!(cmdCase_ == 6)) {
          cmd = RespCommand.getDefaultInstance();
        }
        respCommandBuilder = new SingleFieldBuilderV3<
            RespCommand, RespCommand.Builder, RespCommandOrBuilder>(
                (RespCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 6;
      onChanged();;
      return respCommandBuilder;
    }

    /**
     * Nested builder for case 7 (PshCommand).
     */
    public SingleFieldBuilderV3<
        PshCommand, PshCommand.Builder, PshCommandOrBuilder> pshCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     * @return Whether the pshCommand field is set.
     */
    @Override
    public boolean hasPshCommand() {
      return cmdCase_ == 7;
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     * @return The pshCommand.
     */
    @Override
    public PshCommand getPshCommand() {
      if (pshCommandBuilder == null) {
        if (cmdCase_ == 7) {
          return (PshCommand) cmd;
        }
        return PshCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 7) {
          return pshCommandBuilder.getMessage();
        }
        return PshCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    public Builder setPshCommand(PshCommand value) {
      // Setting a PshCommand overwrites cmd, so a previously active payload of another type is
      // lost.
      if (pshCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        pshCommandBuilder.setMessage(value);
      }
      cmdCase_ = 7;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    public Builder setPshCommand(
        PshCommand.Builder builderForValue) {
      // Stores a snapshot of builderForValue, built immediately.
      if (pshCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        pshCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 7;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    public Builder mergePshCommand(PshCommand value) {
      // Merge for case 7 follows the same plain-path rule as mergeMsgCommand.
      if (pshCommandBuilder == null) {
        if (cmdCase_ == 7 &&
            cmd != PshCommand.getDefaultInstance()) {
          cmd = PshCommand.newBuilder((PshCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 7) {
          pshCommandBuilder.mergeFrom(value);
        }
        pshCommandBuilder.setMessage(value);
      }
      cmdCase_ = 7;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    public Builder clearPshCommand() {
      if (pshCommandBuilder == null) {
        if (cmdCase_ == 7) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 7) {
          cmdCase_ = 0;
          cmd = null;
        }
        pshCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    public PshCommand.Builder getPshCommandBuilder() {
      // Calling this switches the active member to PshCommand, even when the caller only means to
      // read.
      return ensurePshCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    @Override
    public PshCommandOrBuilder getPshCommandOrBuilder() {
      if ((cmdCase_ == 7) && (pshCommandBuilder != null)) {
        return pshCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 7) {
          return (PshCommand) cmd;
        }
        return PshCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.PshCommand pshCommand = 7;</code>
     */
    private SingleFieldBuilderV3<
        PshCommand, PshCommand.Builder, PshCommandOrBuilder>
    ensurePshCommandBuilder() {
      // If case 7 is inactive, cmd is replaced by PshCommand's default before being handed to the
      // new nested builder.
      if (pshCommandBuilder == null) {
        if (!(cmdCase_ == 7)) {
          cmd = PshCommand.getDefaultInstance();
        }
        pshCommandBuilder = new SingleFieldBuilderV3<
            PshCommand, PshCommand.Builder, PshCommandOrBuilder>(
                (PshCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 7;
      onChanged();;
      return pshCommandBuilder;
    }

    /**
     * Nested builder for case 8 (AckCommand).
     */
    public SingleFieldBuilderV3<
        AckCommand, AckCommand.Builder, AckCommandOrBuilder> ackCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     * @return Whether the ackCommand field is set.
     */
    @Override
    public boolean hasAckCommand() {
      return cmdCase_ == 8;
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     * @return The ackCommand.
     */
    @Override
    public AckCommand getAckCommand() {
      if (ackCommandBuilder == null) {
        if (cmdCase_ == 8) {
          return (AckCommand) cmd;
        }
        return AckCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 8) {
          return ackCommandBuilder.getMessage();
        }
        return AckCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    public Builder setAckCommand(AckCommand value) {
      // After setMsgCommand, a call here leaves only the AckCommand: the case becomes 8 and cmd
      // now refers to the new value.
      if (ackCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        ackCommandBuilder.setMessage(value);
      }
      cmdCase_ = 8;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    public Builder setAckCommand(
        AckCommand.Builder builderForValue) {
      if (ackCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        ackCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 8;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    public Builder mergeAckCommand(AckCommand value) {
      // An AckCommand already active as the shared default instance is replaced, not merged, which
      // has the same result.
      if (ackCommandBuilder == null) {
        if (cmdCase_ == 8 &&
            cmd != AckCommand.getDefaultInstance()) {
          cmd = AckCommand.newBuilder((AckCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 8) {
          ackCommandBuilder.mergeFrom(value);
        }
        ackCommandBuilder.setMessage(value);
      }
      cmdCase_ = 8;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    public Builder clearAckCommand() {
      // Clearing while another case is active changes nothing and does not call onChanged.
      if (ackCommandBuilder == null) {
        if (cmdCase_ == 8) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 8) {
          cmdCase_ = 0;
          cmd = null;
        }
        ackCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    public AckCommand.Builder getAckCommandBuilder() {
      return ensureAckCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    @Override
    public AckCommandOrBuilder getAckCommandOrBuilder() {
      // Returns a live view from the nested builder only when case 8 is active and that builder
      // exists.
      if ((cmdCase_ == 8) && (ackCommandBuilder != null)) {
        return ackCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 8) {
          return (AckCommand) cmd;
        }
        return AckCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.AckCommand ackCommand = 8;</code>
     */
    private SingleFieldBuilderV3<
        AckCommand, AckCommand.Builder, AckCommandOrBuilder>
    ensureAckCommandBuilder() {
      if (ackCommandBuilder == null) {
        if (!(cmdCase_ == 8)) {
          cmd = AckCommand.getDefaultInstance();
        }
        ackCommandBuilder = new SingleFieldBuilderV3<
            AckCommand, AckCommand.Builder, AckCommandOrBuilder>(
                (AckCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 8;
      onChanged();;
      return ackCommandBuilder;
    }

    /**
     * Nested builder for case 9 (SyncCommand).
     */
    public SingleFieldBuilderV3<
        SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder> syncCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     * @return Whether the syncCommand field is set.
     */
    @Override
    public boolean hasSyncCommand() {
      return cmdCase_ == 9;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     * @return The syncCommand.
     */
    @Override
    public SyncCommand getSyncCommand() {
      if (syncCommandBuilder == null) {
        if (cmdCase_ == 9) {
          return (SyncCommand) cmd;
        }
        return SyncCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 9) {
          return syncCommandBuilder.getMessage();
        }
        return SyncCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    public Builder setSyncCommand(SyncCommand value) {
      // Selects case 9 and stores value in cmd when no nested builder exists.
      if (syncCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        syncCommandBuilder.setMessage(value);
      }
      cmdCase_ = 9;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    public Builder setSyncCommand(
        SyncCommand.Builder builderForValue) {
      if (syncCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        syncCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 9;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    public Builder mergeSyncCommand(SyncCommand value) {
      // Repeated merges into an active SyncCommand accumulate: merging {a} and then {b} gives a
      // payload carrying both, with b's non-default values winning.
      if (syncCommandBuilder == null) {
        if (cmdCase_ == 9 &&
            cmd != SyncCommand.getDefaultInstance()) {
          cmd = SyncCommand.newBuilder((SyncCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 9) {
          syncCommandBuilder.mergeFrom(value);
        }
        syncCommandBuilder.setMessage(value);
      }
      cmdCase_ = 9;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    public Builder clearSyncCommand() {
      if (syncCommandBuilder == null) {
        if (cmdCase_ == 9) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 9) {
          cmdCase_ = 0;
          cmd = null;
        }
        syncCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    public SyncCommand.Builder getSyncCommandBuilder() {
      // Returns a mutable SyncCommand builder, creating it and selecting case 9 if needed.
      return ensureSyncCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    @Override
    public SyncCommandOrBuilder getSyncCommandOrBuilder() {
      if ((cmdCase_ == 9) && (syncCommandBuilder != null)) {
        return syncCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 9) {
          return (SyncCommand) cmd;
        }
        return SyncCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.SyncCommand syncCommand = 9;</code>
     */
    private SingleFieldBuilderV3<
        SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder>
    ensureSyncCommandBuilder() {
      // Seeds from the current SyncCommand only when case 9 is already active.
      if (syncCommandBuilder == null) {
        if (!(cmdCase_ == 9)) {
          cmd = SyncCommand.getDefaultInstance();
        }
        syncCommandBuilder = new SingleFieldBuilderV3<
            SyncCommand, SyncCommand.Builder, SyncCommandOrBuilder>(
                (SyncCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 9;
      onChanged();;
      return syncCommandBuilder;
    }

    /**
     * Nested builder for case 10 (FinCommand).
     */
    public SingleFieldBuilderV3<
        FinCommand, FinCommand.Builder, FinCommandOrBuilder> finCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     * @return Whether the finCommand field is set.
     */
    @Override
    public boolean hasFinCommand() {
      return cmdCase_ == 10;
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     * @return The finCommand.
     */
    @Override
    public FinCommand getFinCommand() {
      if (finCommandBuilder == null) {
        if (cmdCase_ == 10) {
          return (FinCommand) cmd;
        }
        return FinCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 10) {
          return finCommandBuilder.getMessage();
        }
        return FinCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    public Builder setFinCommand(FinCommand value) {
      // Selects case 10, replacing any active payload.
      if (finCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        finCommandBuilder.setMessage(value);
      }
      cmdCase_ = 10;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    public Builder setFinCommand(
        FinCommand.Builder builderForValue) {
      if (finCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        finCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 10;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    public Builder mergeFinCommand(FinCommand value) {
      // Plain-path merge for case 10, as in mergeMsgCommand.
      if (finCommandBuilder == null) {
        if (cmdCase_ == 10 &&
            cmd != FinCommand.getDefaultInstance()) {
          cmd = FinCommand.newBuilder((FinCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 10) {
          finCommandBuilder.mergeFrom(value);
        }
        finCommandBuilder.setMessage(value);
      }
      cmdCase_ = 10;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    public Builder clearFinCommand() {
      // Clears case 10 only when it is active.
      if (finCommandBuilder == null) {
        if (cmdCase_ == 10) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 10) {
          cmdCase_ = 0;
          cmd = null;
        }
        finCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    public FinCommand.Builder getFinCommandBuilder() {
      return ensureFinCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    @Override
    public FinCommandOrBuilder getFinCommandOrBuilder() {
      if ((cmdCase_ == 10) && (finCommandBuilder != null)) {
        return finCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 10) {
          return (FinCommand) cmd;
        }
        return FinCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.FinCommand finCommand = 10;</code>
     */
    private SingleFieldBuilderV3<
        FinCommand, FinCommand.Builder, FinCommandOrBuilder>
    ensureFinCommandBuilder() {
      // The first call moves the payload from cmd into a new nested builder, and cmd becomes null.
      if (finCommandBuilder == null) {
        if (!(cmdCase_ == 10)) {
          cmd = FinCommand.getDefaultInstance();
        }
        finCommandBuilder = new SingleFieldBuilderV3<
            FinCommand, FinCommand.Builder, FinCommandOrBuilder>(
                (FinCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 10;
      onChanged();;
      return finCommandBuilder;
    }

    /**
     * Nested builder for case 11 (NotifyCommand).
     */
    public SingleFieldBuilderV3<
        NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder> notifyCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     * @return Whether the notifyCommand field is set.
     */
    @Override
    public boolean hasNotifyCommand() {
      return cmdCase_ == 11;
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     * @return The notifyCommand.
     */
    @Override
    public NotifyCommand getNotifyCommand() {
      if (notifyCommandBuilder == null) {
        if (cmdCase_ == 11) {
          return (NotifyCommand) cmd;
        }
        return NotifyCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 11) {
          return notifyCommandBuilder.getMessage();
        }
        return NotifyCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    public Builder setNotifyCommand(NotifyCommand value) {
      // Selects case 11, replacing any active payload.
      if (notifyCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        notifyCommandBuilder.setMessage(value);
      }
      cmdCase_ = 11;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    public Builder setNotifyCommand(
        NotifyCommand.Builder builderForValue) {
      if (notifyCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        notifyCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 11;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    public Builder mergeNotifyCommand(NotifyCommand value) {
      // Plain-path merge for case 11.
      if (notifyCommandBuilder == null) {
        if (cmdCase_ == 11 &&
            cmd != NotifyCommand.getDefaultInstance()) {
          cmd = NotifyCommand.newBuilder((NotifyCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 11) {
          notifyCommandBuilder.mergeFrom(value);
        }
        notifyCommandBuilder.setMessage(value);
      }
      cmdCase_ = 11;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    public Builder clearNotifyCommand() {
      if (notifyCommandBuilder == null) {
        if (cmdCase_ == 11) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 11) {
          cmdCase_ = 0;
          cmd = null;
        }
        notifyCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    public NotifyCommand.Builder getNotifyCommandBuilder() {
      // Selecting NotifyCommand this way discards any other active member.
      return ensureNotifyCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    @Override
    public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
      if ((cmdCase_ == 11) && (notifyCommandBuilder != null)) {
        return notifyCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 11) {
          return (NotifyCommand) cmd;
        }
        return NotifyCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.NotifyCommand notifyCommand = 11;</code>
     */
    private SingleFieldBuilderV3<
        NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder>
    ensureNotifyCommandBuilder() {
      // Seeds the nested builder with the NotifyCommand default unless case 11 is already active.
      if (notifyCommandBuilder == null) {
        if (!(cmdCase_ == 11)) {
          cmd = NotifyCommand.getDefaultInstance();
        }
        notifyCommandBuilder = new SingleFieldBuilderV3<
            NotifyCommand, NotifyCommand.Builder, NotifyCommandOrBuilder>(
                (NotifyCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 11;
      onChanged();;
      return notifyCommandBuilder;
    }

    /**
     * Nested builder for case 12 (PushMessage).
     */
    public SingleFieldBuilderV3<
        PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder;
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     * @return Whether the pushMessage field is set.
     */
    @Override
    public boolean hasPushMessage() {
      return cmdCase_ == 12;
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     * @return The pushMessage.
     */
    @Override
    public PushMessage getPushMessage() {
      if (pushMessageBuilder == null) {
        if (cmdCase_ == 12) {
          return (PushMessage) cmd;
        }
        return PushMessage.getDefaultInstance();
      } else {
        if (cmdCase_ == 12) {
          return pushMessageBuilder.getMessage();
        }
        return PushMessage.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    public Builder setPushMessage(PushMessage value) {
      // Selects case 12, replacing any active payload.
      if (pushMessageBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        pushMessageBuilder.setMessage(value);
      }
      cmdCase_ = 12;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    public Builder setPushMessage(
        PushMessage.Builder builderForValue) {
      if (pushMessageBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        pushMessageBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 12;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    public Builder mergePushMessage(PushMessage value) {
      // Plain-path merge for case 12.
      if (pushMessageBuilder == null) {
        if (cmdCase_ == 12 &&
            cmd != PushMessage.getDefaultInstance()) {
          cmd = PushMessage.newBuilder((PushMessage) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 12) {
          pushMessageBuilder.mergeFrom(value);
        }
        pushMessageBuilder.setMessage(value);
      }
      cmdCase_ = 12;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    public Builder clearPushMessage() {
      // Clears case 12 only when it is active.
      if (pushMessageBuilder == null) {
        if (cmdCase_ == 12) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 12) {
          cmdCase_ = 0;
          cmd = null;
        }
        pushMessageBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    public PushMessage.Builder getPushMessageBuilder() {
      return ensurePushMessageBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    @Override
    public PushMessageOrBuilder getPushMessageOrBuilder() {
      if ((cmdCase_ == 12) && (pushMessageBuilder != null)) {
        return pushMessageBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 12) {
          return (PushMessage) cmd;
        }
        return PushMessage.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.PushMessage pushMessage = 12;</code>
     */
    private SingleFieldBuilderV3<
        PushMessage, PushMessage.Builder, PushMessageOrBuilder>
    ensurePushMessageBuilder() {
      // Creates the nested PushMessage builder and hands it the payload held in cmd.
      if (pushMessageBuilder == null) {
        if (!(cmdCase_ == 12)) {
          cmd = PushMessage.getDefaultInstance();
        }
        pushMessageBuilder = new SingleFieldBuilderV3<
            PushMessage, PushMessage.Builder, PushMessageOrBuilder>(
                (PushMessage) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 12;
      onChanged();;
      return pushMessageBuilder;
    }

    /**
     * Nested builder for case 13 (SyncFin).
     */
    public SingleFieldBuilderV3<
        SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder;
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     * @return Whether the syncFin field is set.
     */
    @Override
    public boolean hasSyncFin() {
      return cmdCase_ == 13;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     * @return The syncFin.
     */
    @Override
    public SyncFin getSyncFin() {
      if (syncFinBuilder == null) {
        if (cmdCase_ == 13) {
          return (SyncFin) cmd;
        }
        return SyncFin.getDefaultInstance();
      } else {
        if (cmdCase_ == 13) {
          return syncFinBuilder.getMessage();
        }
        return SyncFin.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    public Builder setSyncFin(SyncFin value) {
      // Selects case 13, replacing any active payload.
      if (syncFinBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        syncFinBuilder.setMessage(value);
      }
      cmdCase_ = 13;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    public Builder setSyncFin(
        SyncFin.Builder builderForValue) {
      if (syncFinBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        syncFinBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 13;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    public Builder mergeSyncFin(SyncFin value) {
      // Plain-path merge for case 13.
      if (syncFinBuilder == null) {
        if (cmdCase_ == 13 &&
            cmd != SyncFin.getDefaultInstance()) {
          cmd = SyncFin.newBuilder((SyncFin) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 13) {
          syncFinBuilder.mergeFrom(value);
        }
        syncFinBuilder.setMessage(value);
      }
      cmdCase_ = 13;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    public Builder clearSyncFin() {
      if (syncFinBuilder == null) {
        if (cmdCase_ == 13) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 13) {
          cmdCase_ = 0;
          cmd = null;
        }
        syncFinBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    public SyncFin.Builder getSyncFinBuilder() {
      // Switches the active member to SyncFin and returns its builder.
      return ensureSyncFinBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
      if ((cmdCase_ == 13) && (syncFinBuilder != null)) {
        return syncFinBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 13) {
          return (SyncFin) cmd;
        }
        return SyncFin.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.SyncFin syncFin = 13;</code>
     */
    private SingleFieldBuilderV3<
        SyncFin, SyncFin.Builder, SyncFinOrBuilder>
    ensureSyncFinBuilder() {
      // Seeds from the current SyncFin only when case 13 is active.
      if (syncFinBuilder == null) {
        if (!(cmdCase_ == 13)) {
          cmd = SyncFin.getDefaultInstance();
        }
        syncFinBuilder = new SingleFieldBuilderV3<
            SyncFin, SyncFin.Builder, SyncFinOrBuilder>(
                (SyncFin) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 13;
      onChanged();;
      return syncFinBuilder;
    }

    /**
     * Nested builder for case 14 (MsgFin).
     */
    public SingleFieldBuilderV3<
        MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder;
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     * @return Whether the msgFin field is set.
     */
    @Override
    public boolean hasMsgFin() {
      return cmdCase_ == 14;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     * @return The msgFin.
     */
    @Override
    public MsgFin getMsgFin() {
      if (msgFinBuilder == null) {
        if (cmdCase_ == 14) {
          return (MsgFin) cmd;
        }
        return MsgFin.getDefaultInstance();
      } else {
        if (cmdCase_ == 14) {
          return msgFinBuilder.getMessage();
        }
        return MsgFin.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    public Builder setMsgFin(MsgFin value) {
      // Selects case 14, replacing any active payload.
      if (msgFinBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        msgFinBuilder.setMessage(value);
      }
      cmdCase_ = 14;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    public Builder setMsgFin(
        MsgFin.Builder builderForValue) {
      if (msgFinBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        msgFinBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 14;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    public Builder mergeMsgFin(MsgFin value) {
      // Plain-path merge for case 14.
      if (msgFinBuilder == null) {
        if (cmdCase_ == 14 &&
            cmd != MsgFin.getDefaultInstance()) {
          cmd = MsgFin.newBuilder((MsgFin) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 14) {
          msgFinBuilder.mergeFrom(value);
        }
        msgFinBuilder.setMessage(value);
      }
      cmdCase_ = 14;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    public Builder clearMsgFin() {
      // Clears case 14 only when it is active.
      if (msgFinBuilder == null) {
        if (cmdCase_ == 14) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 14) {
          cmdCase_ = 0;
          cmd = null;
        }
        msgFinBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    public MsgFin.Builder getMsgFinBuilder() {
      return ensureMsgFinBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    @Override
    public MsgFinOrBuilder getMsgFinOrBuilder() {
      if ((cmdCase_ == 14) && (msgFinBuilder != null)) {
        return msgFinBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 14) {
          return (MsgFin) cmd;
        }
        return MsgFin.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MsgFin msgFin = 14;</code>
     */
    private SingleFieldBuilderV3<
        MsgFin, MsgFin.Builder, MsgFinOrBuilder>
    ensureMsgFinBuilder() {
      // Creates the nested MsgFin builder on first use, and cmd becomes null.
      if (msgFinBuilder == null) {
        if (!(cmdCase_ == 14)) {
          cmd = MsgFin.getDefaultInstance();
        }
        msgFinBuilder = new SingleFieldBuilderV3<
            MsgFin, MsgFin.Builder, MsgFinOrBuilder>(
                (MsgFin) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 14;
      onChanged();;
      return msgFinBuilder;
    }

    /**
     * Nested builder for case 15 (TransCommand).
     */
    public SingleFieldBuilderV3<
        TransCommand, TransCommand.Builder, TransCommandOrBuilder> transCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     * @return Whether the transCommand field is set.
     */
    @Override
    public boolean hasTransCommand() {
      return cmdCase_ == 15;
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     * @return The transCommand.
     */
    @Override
    public TransCommand getTransCommand() {
      if (transCommandBuilder == null) {
        if (cmdCase_ == 15) {
          return (TransCommand) cmd;
        }
        return TransCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 15) {
          return transCommandBuilder.getMessage();
        }
        return TransCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    public Builder setTransCommand(TransCommand value) {
      // Selects case 15, replacing any active payload.
      if (transCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        transCommandBuilder.setMessage(value);
      }
      cmdCase_ = 15;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    public Builder setTransCommand(
        TransCommand.Builder builderForValue) {
      if (transCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        transCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 15;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    public Builder mergeTransCommand(TransCommand value) {
      // Plain-path merge for case 15.
      if (transCommandBuilder == null) {
        if (cmdCase_ == 15 &&
            cmd != TransCommand.getDefaultInstance()) {
          cmd = TransCommand.newBuilder((TransCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 15) {
          transCommandBuilder.mergeFrom(value);
        }
        transCommandBuilder.setMessage(value);
      }
      cmdCase_ = 15;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    public Builder clearTransCommand() {
      if (transCommandBuilder == null) {
        if (cmdCase_ == 15) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 15) {
          cmdCase_ = 0;
          cmd = null;
        }
        transCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    public TransCommand.Builder getTransCommandBuilder() {
      // Switches the active member to TransCommand and returns its builder.
      return ensureTransCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    @Override
    public TransCommandOrBuilder getTransCommandOrBuilder() {
      if ((cmdCase_ == 15) && (transCommandBuilder != null)) {
        return transCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 15) {
          return (TransCommand) cmd;
        }
        return TransCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.TransCommand transCommand = 15;</code>
     */
    private SingleFieldBuilderV3<
        TransCommand, TransCommand.Builder, TransCommandOrBuilder>
    ensureTransCommandBuilder() {
      // Seeds from the current TransCommand only when case 15 is active.
      if (transCommandBuilder == null) {
        if (!(cmdCase_ == 15)) {
          cmd = TransCommand.getDefaultInstance();
        }
        transCommandBuilder = new SingleFieldBuilderV3<
            TransCommand, TransCommand.Builder, TransCommandOrBuilder>(
                (TransCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 15;
      onChanged();;
      return transCommandBuilder;
    }

    /**
     * Nested builder for case 16 (ReportCommand).
     */
    public SingleFieldBuilderV3<
        ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder> reportCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     * @return Whether the reportCommand field is set.
     */
    @Override
    public boolean hasReportCommand() {
      return cmdCase_ == 16;
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     * @return The reportCommand.
     */
    @Override
    public ReportCommand getReportCommand() {
      if (reportCommandBuilder == null) {
        if (cmdCase_ == 16) {
          return (ReportCommand) cmd;
        }
        return ReportCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 16) {
          return reportCommandBuilder.getMessage();
        }
        return ReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    public Builder setReportCommand(ReportCommand value) {
      // Selects case 16, replacing any active payload.
      if (reportCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        reportCommandBuilder.setMessage(value);
      }
      cmdCase_ = 16;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    public Builder setReportCommand(
        ReportCommand.Builder builderForValue) {
      if (reportCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        reportCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 16;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    public Builder mergeReportCommand(ReportCommand value) {
      // Plain-path merge for case 16.
      if (reportCommandBuilder == null) {
        if (cmdCase_ == 16 &&
            cmd != ReportCommand.getDefaultInstance()) {
          cmd = ReportCommand.newBuilder((ReportCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 16) {
          reportCommandBuilder.mergeFrom(value);
        }
        reportCommandBuilder.setMessage(value);
      }
      cmdCase_ = 16;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    public Builder clearReportCommand() {
      // Clears case 16 only when it is active.
      if (reportCommandBuilder == null) {
        if (cmdCase_ == 16) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 16) {
          cmdCase_ = 0;
          cmd = null;
        }
        reportCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    public ReportCommand.Builder getReportCommandBuilder() {
      return ensureReportCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    @Override
    public ReportCommandOrBuilder getReportCommandOrBuilder() {
      if ((cmdCase_ == 16) && (reportCommandBuilder != null)) {
        return reportCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 16) {
          return (ReportCommand) cmd;
        }
        return ReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.ReportCommand reportCommand = 16;</code>
     */
    private SingleFieldBuilderV3<
        ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder>
    ensureReportCommandBuilder() {
      // Creates the nested ReportCommand builder and hands it the payload held in cmd.
      if (reportCommandBuilder == null) {
        if (!(cmdCase_ == 16)) {
          cmd = ReportCommand.getDefaultInstance();
        }
        reportCommandBuilder = new SingleFieldBuilderV3<
            ReportCommand, ReportCommand.Builder, ReportCommandOrBuilder>(
                (ReportCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 16;
      onChanged();;
      return reportCommandBuilder;
    }

    /**
     * Nested builder for case 17 (OrderCommand).
     */
    public SingleFieldBuilderV3<
        OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder> orderCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     * @return Whether the orderCommand field is set.
     */
    @Override
    public boolean hasOrderCommand() {
      return cmdCase_ == 17;
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     * @return The orderCommand.
     */
    @Override
    public OrderCommand getOrderCommand() {
      if (orderCommandBuilder == null) {
        if (cmdCase_ == 17) {
          return (OrderCommand) cmd;
        }
        return OrderCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 17) {
          return orderCommandBuilder.getMessage();
        }
        return OrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    public Builder setOrderCommand(OrderCommand value) {
      // Selects case 17, replacing any active payload.
      if (orderCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        orderCommandBuilder.setMessage(value);
      }
      cmdCase_ = 17;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    public Builder setOrderCommand(
        OrderCommand.Builder builderForValue) {
      if (orderCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        orderCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 17;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    public Builder mergeOrderCommand(OrderCommand value) {
      // Plain-path merge for case 17.
      if (orderCommandBuilder == null) {
        if (cmdCase_ == 17 &&
            cmd != OrderCommand.getDefaultInstance()) {
          cmd = OrderCommand.newBuilder((OrderCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 17) {
          orderCommandBuilder.mergeFrom(value);
        }
        orderCommandBuilder.setMessage(value);
      }
      cmdCase_ = 17;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    public Builder clearOrderCommand() {
      if (orderCommandBuilder == null) {
        if (cmdCase_ == 17) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 17) {
          cmdCase_ = 0;
          cmd = null;
        }
        orderCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    public OrderCommand.Builder getOrderCommandBuilder() {
      // Switches the active member to OrderCommand and returns its builder.
      return ensureOrderCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    @Override
    public OrderCommandOrBuilder getOrderCommandOrBuilder() {
      if ((cmdCase_ == 17) && (orderCommandBuilder != null)) {
        return orderCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 17) {
          return (OrderCommand) cmd;
        }
        return OrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.OrderCommand orderCommand = 17;</code>
     */
    private SingleFieldBuilderV3<
        OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder>
    ensureOrderCommandBuilder() {
      // Seeds from the current OrderCommand only when case 17 is active.
      if (orderCommandBuilder == null) {
        if (!(cmdCase_ == 17)) {
          cmd = OrderCommand.getDefaultInstance();
        }
        orderCommandBuilder = new SingleFieldBuilderV3<
            OrderCommand, OrderCommand.Builder, OrderCommandOrBuilder>(
                (OrderCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 17;
      onChanged();;
      return orderCommandBuilder;
    }

    /**
     * Raw number of clientType. 0 is this builder's reset value.
     */
    public int clientType_ = 0;
    /**
     * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
     * @return The enum numeric value on the wire for clientType.
     */
    @Override public int getClientTypeValue() {
      return clientType_;
    }
    /**
     * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
     * @param value The enum numeric value on the wire for clientType to set.
     * @return This builder for chaining.
     */
    public Builder setClientTypeValue(int value) {
      
      // Accepts any int. getClientType reports numbers that ClientType lacks as UNRECOGNIZED.
      clientType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
     * @return The clientType.
     */
    @Override
    public ClientType getClientType() {
      @SuppressWarnings("deprecation")
      ClientType result = ClientType.valueOf(clientType_);
      return result == null ? ClientType.UNRECOGNIZED : result;
    }
    /**
     * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
     * @param value The clientType to set.
     * @return This builder for chaining.
     */
    public Builder setClientType(ClientType value) {
      // null is rejected. Passing UNRECOGNIZED fails inside getNumber for the same reason as in
      // setType, assuming ClientType follows the same enum pattern as Type.
      if (value == null) {
        throw new NullPointerException();
      }
      
      clientType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ClientType clientType = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientType() {
      
      // Resets to 0, the value mergeCommandMessage also treats as unset.
      clientType_ = 0;
      onChanged();
      return this;
    }

    /**
     * crc builder field, handled like soulId_.
     */
    public Object crc_ = "";
    /**
     * <code>string crc = 19;</code>
     * @return The crc.
     */
    @Override
    public String getCrc() {
      Object ref = crc_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        crc_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string crc = 19;</code>
     * @return The bytes for crc.
     */
    @Override
    public ByteString
        getCrcBytes() {
      Object ref = crc_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        crc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string crc = 19;</code>
     * @param value The crc to set.
     * @return This builder for chaining.
     */
    public Builder setCrc(
        String value) {
      // null is rejected, and the String is stored as it is.
      if (value == null) { throw new NullPointerException(); }
      
      crc_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string crc = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearCrc() {
      
      // Resets to the default instance's crc, the empty string.
      crc_ = getDefaultInstance().getCrc();
      onChanged();
      return this;
    }
    /**
     * <code>string crc = 19;</code>
     * @param value The bytes for crc to set.
     * @return This builder for chaining.
     */
    public Builder setCrcBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8.
      checkByteStringIsUtf8(value);
      
      crc_ = value;
      onChanged();
      return this;
    }

    /**
     * encryptedUserId builder field, handled like soulId_.
     */
    public Object encryptedUserId_ = "";
    /**
     * <code>string encryptedUserId = 20;</code>
     * @return The encryptedUserId.
     */
    @Override
    public String getEncryptedUserId() {
      Object ref = encryptedUserId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        encryptedUserId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string encryptedUserId = 20;</code>
     * @return The bytes for encryptedUserId.
     */
    @Override
    public ByteString
        getEncryptedUserIdBytes() {
      Object ref = encryptedUserId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        encryptedUserId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string encryptedUserId = 20;</code>
     * @param value The encryptedUserId to set.
     * @return This builder for chaining.
     */
    public Builder setEncryptedUserId(
        String value) {
      // null is rejected, and the String is stored as it is.
      if (value == null) { throw new NullPointerException(); }
      
      encryptedUserId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string encryptedUserId = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearEncryptedUserId() {
      
      // Resets to the empty string, so field 20 is omitted on the next write.
      encryptedUserId_ = getDefaultInstance().getEncryptedUserId();
      onChanged();
      return this;
    }
    /**
     * <code>string encryptedUserId = 20;</code>
     * @param value The bytes for encryptedUserId to set.
     * @return This builder for chaining.
     */
    public Builder setEncryptedUserIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8.
      checkByteStringIsUtf8(value);
      
      encryptedUserId_ = value;
      onChanged();
      return this;
    }

    /**
     * Nested builder for case 21 (ChatRoomCommand).
     */
    public SingleFieldBuilderV3<
        ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder> chatRoomCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     * @return Whether the chatRoomCommand field is set.
     */
    @Override
    public boolean hasChatRoomCommand() {
      return cmdCase_ == 21;
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     * @return The chatRoomCommand.
     */
    @Override
    public ChatRoomCommand getChatRoomCommand() {
      if (chatRoomCommandBuilder == null) {
        if (cmdCase_ == 21) {
          return (ChatRoomCommand) cmd;
        }
        return ChatRoomCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 21) {
          return chatRoomCommandBuilder.getMessage();
        }
        return ChatRoomCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public Builder setChatRoomCommand(ChatRoomCommand value) {
      // Selects case 21, replacing any active payload.
      if (chatRoomCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        chatRoomCommandBuilder.setMessage(value);
      }
      cmdCase_ = 21;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public Builder setChatRoomCommand(
        ChatRoomCommand.Builder builderForValue) {
      if (chatRoomCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        chatRoomCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 21;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public Builder mergeChatRoomCommand(ChatRoomCommand value) {
      // Plain-path merge for case 21.
      if (chatRoomCommandBuilder == null) {
        if (cmdCase_ == 21 &&
            cmd != ChatRoomCommand.getDefaultInstance()) {
          cmd = ChatRoomCommand.newBuilder((ChatRoomCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 21) {
          chatRoomCommandBuilder.mergeFrom(value);
        }
        chatRoomCommandBuilder.setMessage(value);
      }
      cmdCase_ = 21;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public Builder clearChatRoomCommand() {
      // Clears case 21 only when it is active.
      if (chatRoomCommandBuilder == null) {
        if (cmdCase_ == 21) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 21) {
          cmdCase_ = 0;
          cmd = null;
        }
        chatRoomCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public ChatRoomCommand.Builder getChatRoomCommandBuilder() {
      return ensureChatRoomCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    @Override
    public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
      if ((cmdCase_ == 21) && (chatRoomCommandBuilder != null)) {
        return chatRoomCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 21) {
          return (ChatRoomCommand) cmd;
        }
        return ChatRoomCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    private SingleFieldBuilderV3<
        ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder>
    ensureChatRoomCommandBuilder() {
      // Seeds from the current ChatRoomCommand only when case 21 is active.
      if (chatRoomCommandBuilder == null) {
        if (!(cmdCase_ == 21)) {
          cmd = ChatRoomCommand.getDefaultInstance();
        }
        chatRoomCommandBuilder = new SingleFieldBuilderV3<
            ChatRoomCommand, ChatRoomCommand.Builder, ChatRoomCommandOrBuilder>(
                (ChatRoomCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 21;
      onChanged();;
      return chatRoomCommandBuilder;
    }

    /**
     * Nested builder for case 23 (MapCommand).
     */
    public SingleFieldBuilderV3<
        MapCommand, MapCommand.Builder, MapCommandOrBuilder> mapCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     * @return Whether the mapCommand field is set.
     */
    @Override
    public boolean hasMapCommand() {
      return cmdCase_ == 23;
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     * @return The mapCommand.
     */
    @Override
    public MapCommand getMapCommand() {
      if (mapCommandBuilder == null) {
        if (cmdCase_ == 23) {
          return (MapCommand) cmd;
        }
        return MapCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 23) {
          return mapCommandBuilder.getMessage();
        }
        return MapCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    public Builder setMapCommand(MapCommand value) {
      // Selects case 23, replacing any active payload.
      if (mapCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        mapCommandBuilder.setMessage(value);
      }
      cmdCase_ = 23;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    public Builder setMapCommand(
        MapCommand.Builder builderForValue) {
      if (mapCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        mapCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 23;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    public Builder mergeMapCommand(MapCommand value) {
      // Plain-path merge for case 23.
      if (mapCommandBuilder == null) {
        if (cmdCase_ == 23 &&
            cmd != MapCommand.getDefaultInstance()) {
          cmd = MapCommand.newBuilder((MapCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 23) {
          mapCommandBuilder.mergeFrom(value);
        }
        mapCommandBuilder.setMessage(value);
      }
      cmdCase_ = 23;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    public Builder clearMapCommand() {
      if (mapCommandBuilder == null) {
        if (cmdCase_ == 23) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 23) {
          cmdCase_ = 0;
          cmd = null;
        }
        mapCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    public MapCommand.Builder getMapCommandBuilder() {
      // Switches the active member to MapCommand and returns its builder.
      return ensureMapCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    @Override
    public MapCommandOrBuilder getMapCommandOrBuilder() {
      if ((cmdCase_ == 23) && (mapCommandBuilder != null)) {
        return mapCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 23) {
          return (MapCommand) cmd;
        }
        return MapCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.MapCommand mapCommand = 23;</code>
     */
    private SingleFieldBuilderV3<
        MapCommand, MapCommand.Builder, MapCommandOrBuilder>
    ensureMapCommandBuilder() {
      // Creates the nested MapCommand builder on first use, and cmd becomes null.
      if (mapCommandBuilder == null) {
        if (!(cmdCase_ == 23)) {
          cmd = MapCommand.getDefaultInstance();
        }
        mapCommandBuilder = new SingleFieldBuilderV3<
            MapCommand, MapCommand.Builder, MapCommandOrBuilder>(
                (MapCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 23;
      onChanged();;
      return mapCommandBuilder;
    }

    /**
     * Nested builder for case 24 (RoamCommand).
     */
    public SingleFieldBuilderV3<
        RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder> roamCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     * @return Whether the roamCommand field is set.
     */
    @Override
    public boolean hasRoamCommand() {
      return cmdCase_ == 24;
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     * @return The roamCommand.
     */
    @Override
    public RoamCommand getRoamCommand() {
      if (roamCommandBuilder == null) {
        if (cmdCase_ == 24) {
          return (RoamCommand) cmd;
        }
        return RoamCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 24) {
          return roamCommandBuilder.getMessage();
        }
        return RoamCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    public Builder setRoamCommand(RoamCommand value) {
      // Selects case 24, replacing any active payload.
      if (roamCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        roamCommandBuilder.setMessage(value);
      }
      cmdCase_ = 24;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    public Builder setRoamCommand(
        RoamCommand.Builder builderForValue) {
      if (roamCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        roamCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 24;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    public Builder mergeRoamCommand(RoamCommand value) {
      // Plain-path merge for case 24.
      if (roamCommandBuilder == null) {
        if (cmdCase_ == 24 &&
            cmd != RoamCommand.getDefaultInstance()) {
          cmd = RoamCommand.newBuilder((RoamCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 24) {
          roamCommandBuilder.mergeFrom(value);
        }
        roamCommandBuilder.setMessage(value);
      }
      cmdCase_ = 24;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    public Builder clearRoamCommand() {
      // Clears case 24 only when it is active.
      if (roamCommandBuilder == null) {
        if (cmdCase_ == 24) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 24) {
          cmdCase_ = 0;
          cmd = null;
        }
        roamCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    public RoamCommand.Builder getRoamCommandBuilder() {
      return ensureRoamCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    @Override
    public RoamCommandOrBuilder getRoamCommandOrBuilder() {
      if ((cmdCase_ == 24) && (roamCommandBuilder != null)) {
        return roamCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 24) {
          return (RoamCommand) cmd;
        }
        return RoamCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.RoamCommand roamCommand = 24;</code>
     */
    private SingleFieldBuilderV3<
        RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder>
    ensureRoamCommandBuilder() {
      // Seeds from the current RoamCommand only when case 24 is active.
      if (roamCommandBuilder == null) {
        if (!(cmdCase_ == 24)) {
          cmd = RoamCommand.getDefaultInstance();
        }
        roamCommandBuilder = new SingleFieldBuilderV3<
            RoamCommand, RoamCommand.Builder, RoamCommandOrBuilder>(
                (RoamCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 24;
      onChanged();;
      return roamCommandBuilder;
    }

    /**
     * Timestamp in the builder. 0 is the default, and writeTo omits it.
     */
    public long timestamp_ ;
    /**
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      
      // Any long is accepted. Negative values are written as ten-byte varints.
      timestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      
      // Resets to 0, which also makes mergeCommandMessage skip this field when merging from a
      // built message.
      timestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Nested builder for case 26, typed with GroupCommand.GroupCommandBuilder.
     */
    public SingleFieldBuilderV3<
        GroupCommand, GroupCommand.GroupCommandBuilder, GroupCommandOrBuilder> groupCommandBuilder;
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     * @return Whether the groupCommand field is set.
     */
    @Override
    public boolean hasGroupCommand() {
      return cmdCase_ == 26;
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     * @return The groupCommand.
     */
    @Override
    public GroupCommand getGroupCommand() {
      if (groupCommandBuilder == null) {
        if (cmdCase_ == 26) {
          return (GroupCommand) cmd;
        }
        return GroupCommand.getDefaultInstance();
      } else {
        if (cmdCase_ == 26) {
          return groupCommandBuilder.getMessage();
        }
        return GroupCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    public Builder setGroupCommand(GroupCommand value) {
      // Selects case 26, replacing any active payload.
      if (groupCommandBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cmd = value;
        onChanged();
      } else {
        groupCommandBuilder.setMessage(value);
      }
      cmdCase_ = 26;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    public Builder setGroupCommand(
        GroupCommand.GroupCommandBuilder builderForValue) {
      if (groupCommandBuilder == null) {
        cmd = builderForValue.build();
        onChanged();
      } else {
        groupCommandBuilder.setMessage(builderForValue.build());
      }
      cmdCase_ = 26;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    public Builder mergeGroupCommand(GroupCommand value) {
      // Plain-path merge for case 26.
      if (groupCommandBuilder == null) {
        if (cmdCase_ == 26 &&
            cmd != GroupCommand.getDefaultInstance()) {
          cmd = GroupCommand.newBuilder((GroupCommand) cmd)
              .mergeFrom(value).buildPartial();
        } else {
          cmd = value;
        }
        onChanged();
      } else {
        if (cmdCase_ == 26) {
          groupCommandBuilder.mergeFrom(value);
        }
        groupCommandBuilder.setMessage(value);
      }
      cmdCase_ = 26;
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    public Builder clearGroupCommand() {
      // Clears case 26 only when it is active.
      if (groupCommandBuilder == null) {
        if (cmdCase_ == 26) {
          cmdCase_ = 0;
          cmd = null;
          onChanged();
        }
      } else {
        if (cmdCase_ == 26) {
          cmdCase_ = 0;
          cmd = null;
        }
        groupCommandBuilder.clear();
      }
      return this;
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    public GroupCommand.GroupCommandBuilder getGroupCommandBuilder() {
      // Switches the active member to GroupCommand and returns its builder.
      return ensureGroupCommandBuilder().getBuilder();
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    @Override
    public GroupCommandOrBuilder getGroupCommandOrBuilder() {
      if ((cmdCase_ == 26) && (groupCommandBuilder != null)) {
        return groupCommandBuilder.getMessageOrBuilder();
      } else {
        if (cmdCase_ == 26) {
          return (GroupCommand) cmd;
        }
        return GroupCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.com.cynevel.im.protos.GroupCommand groupCommand = 26;</code>
     */
    private SingleFieldBuilderV3<
        GroupCommand, GroupCommand.GroupCommandBuilder, GroupCommandOrBuilder>
    ensureGroupCommandBuilder() {
      // Seeds from the current GroupCommand only when case 26 is active, and cmd becomes null
      // afterwards.
      if (groupCommandBuilder == null) {
        if (!(cmdCase_ == 26)) {
          cmd = GroupCommand.getDefaultInstance();
        }
        groupCommandBuilder = new SingleFieldBuilderV3<
            GroupCommand, GroupCommand.GroupCommandBuilder, GroupCommandOrBuilder>(
                (GroupCommand) cmd,
                getParentForChildren(),
                isClean());
        cmd = null;
      }
      cmdCase_ = 26;
      onChanged();;
      return groupCommandBuilder;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown fields through the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared all-default message, used as the base for newBuilder and returned by every
   * getDefaultInstance call.
   */
  public static final CommandMessage DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field holds its proto3 default and no
    // payload is active.
    DEFAULT_INSTANCE = new CommandMessage();
  }

  public static CommandMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Entry point for every parseFrom and parseDelimitedFrom variant. parsePartialFrom builds
   * through the parsing constructor, and the wrapper methods add the initialization check, which
   * never fails here.
   */
  public static final Parser<CommandMessage>
      PARSER = new AbstractParser<CommandMessage>() {
    @Override
    public CommandMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call constructs a new message directly from the stream.
      return new CommandMessage(input, extensionRegistry);
    }
  };

  /**
   * Same instance as PARSER. Enclosing messages that hold a CommandMessage can use it to decode
   * this type.
   */
  public static Parser<CommandMessage> parser() {
    return PARSER;
  }

  /**
   * Instance-level access to the same PARSER, for code that only holds a message object.
   */
  @Override
  public Parser<CommandMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared default, the same object as getDefaultInstance.
   */
  @Override
  public CommandMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
