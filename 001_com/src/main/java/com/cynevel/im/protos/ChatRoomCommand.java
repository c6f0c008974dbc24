/*
 * Holds one chat room command as a protobuf message: an enum kind, five UTF-8 strings, an int64
 * timestamp, a string-to-string map, and a oneof named room whose value is kept in room_ with
 * roomCase_ saying which of three sub-message types it is. Bytes enter through PARSER, which runs
 * the parsing constructor tag by tag; writeTo and getSerializedSize walk the same fields in
 * field-number order and skip default values. The nested Builder keeps a mutable copy of every
 * field, and buildPartial copies them into a new message. String fields hold either a String or a
 * ByteString and swap to whichever form was asked for last. The map is handed from builder to
 * message and then copied by the builder before its next change, so a built message's map is not
 * altered by later builder edits.
 */
package com.cynevel.im.protos;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import app.message.MessageProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * <pre>
 * 聊天室
 * </pre>
 * <p>
 * Protobuf type {@code ChatRoomCommand}
 */
public final class ChatRoomCommand extends
		GeneratedMessageV3 implements
		ChatRoomCommandOrBuilder {
	public static final long serialVersionUID = 0L;

	// Use ChatRoomCommand.newBuilder() to construct.
	public ChatRoomCommand(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Sets the proto3 defaults: enum 0, empty strings, zero timestamp. roomCase_ stays 0 (no oneof
	 * member) and roomMap_ stays null, which internalGetRoomMap reads as an empty map. Both
	 * DEFAULT_INSTANCE and the parsing constructor start from this state.
	 */
	public ChatRoomCommand() {
		type_ = 0;
		roomId_ = "";
		userId_ = "";
		timestamp_ = 0L;
		avatar_ = "";
		bgColor_ = "";
		nickName_ = "";
	}

	/**
	 * Fields whose tags match no case in the parsing switch end up here, so writeTo can emit them
	 * again unchanged and equals and hashCode take them into account.
	 */
	@Override
	public final UnknownFieldSet
	getUnknownFields() {
		return unknownFields;
	}

	/**
	 * Reads one message from the stream. Each tag is the field number shifted left by three, ORed
	 * with the wire type; for example roomId is field 2 with length-delimited wire type 2, giving
	 * 2 * 8 + 2 = 18, and timestamp is field 4 with varint type 0, giving 32. A field seen twice
	 * is handled by protobuf's rules: the last scalar wins, nested messages merge.
	 */
	public ChatRoomCommand(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		this();
		// Fails before any byte is read, with a NullPointerException rather than a protocol error.
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		
		// Bit 0x00000400 records whether roomMap_ has been created during this parse, so only the
		// first map entry allocates a MapField and later entries add to the same one.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at the end of the input, which is how a complete message ends
				// the loop.
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;
					case 8: {
						// The raw number is stored without checking it against Type, so an
						// unlisted value such as 9 stays 9 in type_, is written back out by
						// writeTo, and getType reports it as UNRECOGNIZED.
						int rawValue = input.readEnum();

						type_ = rawValue;
						break;
					}
					case 18: {
						// readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
						// UTF-8, so parsed string fields are stored as decoded Strings.
						String s = input.readStringRequireUtf8();

						roomId_ = s;
						break;
					}
					case 26: {
						String s = input.readStringRequireUtf8();

						userId_ = s;
						break;
					}
					case 32: {

						timestamp_ = input.readInt64();
						break;
					}
					case 42: {
						// When the same oneof member appears again, the new bytes are merged into
						// the one already read, as protobuf requires for repeated embedded
						// messages. If a different member was active, subBuilder stays null and
						// room_ is simply replaced, so for example field 6 arriving after field 5
						// discards the field 5 value.
						ChatRoomMsg.Builder subBuilder = null;
						if (roomCase_ == 5) {
							subBuilder = ((ChatRoomMsg) room_).toBuilder();
						}
						room_ =
								input.readMessage(ChatRoomMsg.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom((ChatRoomMsg) room_);
							room_ = subBuilder.buildPartial();
						}
						// roomCase_ is set only after room_ holds the new object, keeping the two
						// consistent for every getter that casts room_ by case.
						roomCase_ = 5;
						break;
					}
					case 50: {
						// Same merge-or-replace handling as field 5, for the ChatRoomOrder member
						// of the oneof.
						ChatRoomOrder.Builder subBuilder = null;
						if (roomCase_ == 6) {
							subBuilder = ((ChatRoomOrder) room_).toBuilder();
						}
						room_ =
								input.readMessage(ChatRoomOrder.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom((ChatRoomOrder) room_);
							room_ = subBuilder.buildPartial();
						}
						roomCase_ = 6;
						break;
					}
					case 58: {
						// Same merge-or-replace handling as field 5, for the ChatRoomNofity member
						// of the oneof.
						ChatRoomNofity.Builder subBuilder = null;
						if (roomCase_ == 7) {
							subBuilder = ((ChatRoomNofity) room_).toBuilder();
						}
						room_ =
								input.readMessage(ChatRoomNofity.parser(), extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom((ChatRoomNofity) room_);
							room_ = subBuilder.buildPartial();
						}
						roomCase_ = 7;
						break;
					}
					case 66: {
						String s = input.readStringRequireUtf8();

						avatar_ = s;
						break;
					}
					case 74: {
						String s = input.readStringRequireUtf8();

						bgColor_ = s;
						break;
					}
					case 82: {
						String s = input.readStringRequireUtf8();

						nickName_ = s;
						break;
					}
					case 90: {
						// First map entry of this parse: a fresh MapField is created before
						// anything is put into it.
						if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
							roomMap_ = MapField.newMapField(
									RoomMapDefaults.ENTRY_DEFAULT);
							mutable_bitField0_ |= 0x00000400;
						}
						// Each map entry arrives as a small nested message holding a key and a
						// value; put means a key that appears twice keeps the value from its last
						// entry.
						MapEntry<java.lang.String, java.lang.String>
								roomMap__ = input.readMessage(
										RoomMapDefaults.ENTRY_DEFAULT.getParserForType(), extensionRegistry);
						roomMap_.getMutableMap().put(
								roomMap__.getKey(), roomMap__.getValue());
						break;
					}
					default: {
						// Unmatched tags are kept in unknownFields; the call returns false on an
						// end-group tag, which also stops the loop.
						if (!parseUnknownFieldProto3(
								input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaching the half-filled message lets callers such as Builder.mergeFrom keep the
			// fields read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Plain I/O failures are wrapped in the protocol exception type so this constructor
			// throws a single checked type, with the partial message attached as well.
			throw new InvalidProtocolBufferException(
					e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so even a partial message handed out through
			// the exception has its unknown fields set.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor
	getDescriptor() {
		// The descriptor comes from MessageProto and is shared by the message, its Builder and the
		// nested Type enum.
		return MessageProto.chatRoomDescriptor;
	}

	@SuppressWarnings({"rawtypes"})
	@Override
	public MapField internalGetMapField(
			int number) {
		// Reflection asks for map fields by field number; 11 is the only map in this message, and
		// any other number is a programming error reported with a RuntimeException.
		switch (number) {
			case 11:
				return internalGetRoomMap();
			default:
				throw new RuntimeException(
						"Invalid map field number: " + number);
		}
	}

	@Override
	public FieldAccessorTable
	internalGetFieldAccessorTable() {
		// The accessor table is set up lazily on first use and binds reflection access to this
		// class and its Builder.
		return MessageProto.chatRoomTable
				.ensureFieldAccessorsInitialized(
						ChatRoomCommand.class, Builder.class);
	}

	/**
	 * Protobuf enum {@code ChatRoomCommand.Type}
	 */
	public enum Type
			implements ProtocolMessageEnum {
		/**
		 * <code>MSG = 0;</code>
		 * <pre>
		 *聊天消息
		 * </pre>
		 */
		MSG(0),
		/**
		 * <code>ORDER = 1;</code>
		 * <pre>
		 *房间命令
		 * </pre>
		 */
		ORDER(1),
		/**
		 * <code>NOTIFY = 2;</code>
		 * <pre>
		 *提示
		 * </pre>
		 */
		NOTIFY(2),
		/**
		 * <code>PING = 3;</code>
		 */
		PING(3),
		/**
		 * <code>ROOMINFO = 4;</code>
		 */
		ROOMINFO(4),
		/**
		 * Stands for any wire number that has no named constant; it carries -1 because it has no
		 * number of its own.
		 */
		UNRECOGNIZED(-1),
		;

		/**
		 * <code>MSG = 0;</code>
		 * <pre>
		 *聊天消息
		 * </pre>
		 */
		public static final int MSG_VALUE = 0;
		/**
		 * <code>ORDER = 1;</code>
		 * <pre>
		 *房间命令
		 * </pre>
		 */
		public static final int ORDER_VALUE = 1;
		/**
		 * <code>NOTIFY = 2;</code>
		 * <pre>
		 *提示
		 * </pre>
		 */
		public static final int NOTIFY_VALUE = 2;
		/**
		 * <code>PING = 3;</code>
		 */
		public static final int PING_VALUE = 3;
		/**
		 * <code>ROOMINFO = 4;</code>
		 */
		public static final int ROOMINFO_VALUE = 4;

		@Override
		public final int getNumber() {
			// UNRECOGNIZED cannot be turned back into a wire number, so setType(Type.UNRECOGNIZED)
			// fails here rather than store -1.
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
			// Returns null for numbers outside 0..4; getType turns that null into UNRECOGNIZED, so
			// for example 7 leads to UNRECOGNIZED.
			switch (value) {
				case 0:
					return MSG;
				case 1:
					return ORDER;
				case 2:
					return NOTIFY;
				case 3:
					return PING;
				case 4:
					return ROOMINFO;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<Type>
		internalGetValueMap() {
			return VALUE_MAP;
		}

		/**
		 * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber, so
		 * unknown numbers give null here as well.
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
			// Looks the value up by ordinal, so the constants must stay in the same order as the
			// values in the descriptor.
			return getDescriptor().getValues().get(ordinal());
		}

		@Override
		public final Descriptors.EnumDescriptor
		getDescriptorForType() {
			return getDescriptor();
		}

		public static final Descriptors.EnumDescriptor
		getDescriptor() {
			// Type is the first enum nested in ChatRoomCommand's descriptor, hence index 0.
			return ChatRoomCommand.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * values() clones its array on each call, so the array is built once and indexed directly
		 * by valueOf.
		 */
		public static final Type[] VALUES = values();

		public static Type valueOf(
				Descriptors.EnumValueDescriptor desc) {
			// Descriptors belonging to other enums are rejected; index -1 marks an unknown value
			// and maps to UNRECOGNIZED, otherwise the descriptor index selects the constant.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			return VALUES[desc.getIndex()];
		}

		public final int value;

		/**
		 * value is the wire number for the constant; getNumber hands it out for every constant
		 * except UNRECOGNIZED.
		 */
		private Type(int value) {
			this.value = value;
		}
	}

	public int bitField0_;
	/**
	 * roomCase_ says which oneof member room_ holds: 0 none, 5 a ChatRoomMsg, 6 a ChatRoomOrder, 7
	 * a ChatRoomNofity. Only one member can be set at a time, and every cast of room_ in this
	 * class is guarded by a check of this number.
	 */
	public int roomCase_ = 0;
	public Object room_;

	/**
	 * Enum view of roomCase_; each constant's value equals the field number of the oneof member it
	 * names, and 0 means no member is set.
	 */
	public enum RoomCase
			implements Internal.EnumLite {
		CHATROOMMSG(5),
		CHATROOMORDER(6),
		CHATROOMNOFITY(7),
		ROOM_NOT_SET(0);

		public final int value;

		private RoomCase(int value) {
			this.value = value;
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static RoomCase valueOf(int value) {
			return forNumber(value);
		}

		/**
		 * Returns null for any other number; every assignment to roomCase_ in this class uses 0,
		 * 5, 6 or 7, so getRoomCase gives a constant in practice.
		 */
		public static RoomCase forNumber(int value) {
			switch (value) {
				case 5:
					return CHATROOMMSG;
				case 6:
					return CHATROOMORDER;
				case 7:
					return CHATROOMNOFITY;
				case 0:
					return ROOM_NOT_SET;
				default:
					return null;
			}
		}

		@Override
		public int getNumber() {
			return this.value;
		}
	}

	@Override
	public RoomCase
	getRoomCase() {
		// Converts the stored number on each call; nothing is cached.
		return RoomCase.forNumber(
				roomCase_);
	}

	/**
	 * <pre>
	 * 聊天室
	 * </pre>
	 * <p>
	 * Protobuf type {@code ChatRoomCommand}
	 */
	public static final class Builder extends
			GeneratedMessageV3.Builder<Builder> implements
			ChatRoomCommandOrBuilder {
		/**
		 * Builder holds the same fields as the message in mutable form; its descriptor is the same
		 * one the message uses.
		 */
		public static final Descriptors.Descriptor
		getDescriptor() {
			return MessageProto.chatRoomDescriptor;
		}

		@SuppressWarnings({"rawtypes"})
		@Override
		public MapField internalGetMapField(
				int number) {
			// Read-only reflection access to the map; internalGetRoomMap may return a shared empty
			// MapField that must not be changed.
			switch (number) {
				case 11:
					return internalGetRoomMap();
				default:
					throw new RuntimeException(
							"Invalid map field number: " + number);
			}
		}

		@SuppressWarnings({"rawtypes"})
		@Override
		public MapField internalGetMutableMapField(
				int number) {
			// Reflection access for writes; internalGetMutableRoomMap creates the map or copies it
			// first, so the returned MapField can be changed.
			switch (number) {
				case 11:
					return internalGetMutableRoomMap();
				default:
					throw new RuntimeException(
							"Invalid map field number: " + number);
			}
		}

		@Override
		public FieldAccessorTable
		internalGetFieldAccessorTable() {
			// Binds reflection access to the same pair of classes as the message's accessor table.
			return MessageProto.chatRoomTable
					.ensureFieldAccessorsInitialized(
							ChatRoomCommand.class, Builder.class);
		}

		// Construct using ChatRoomCommand.newBuilder()
		public Builder() {
			maybeForceBuilderInitialization();
		}

		public Builder(
				BuilderParent parent) {
			// A parent-aware builder, created by newBuilderForType(parent), reports its changes to
			// the enclosing builder through onChanged.
			super(parent);
			maybeForceBuilderInitialization();
		}

		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				// no field builders are created eagerly
			}
		}

		@Override
		public Builder clear() {
			// Puts every field back to its default. Resetting roomCase_ to 0 is enough to hide any
			// oneof value, because every oneof getter checks roomCase_ first and otherwise returns
			// a default instance.
			super.clear();
			type_ = 0;

			roomId_ = "";

			userId_ = "";

			timestamp_ = 0L;

			avatar_ = "";

			bgColor_ = "";

			nickName_ = "";

			// Goes through the mutable accessor so that a map already shared with a built message
			// is copied before it is emptied, instead of emptying the message's map.
			internalGetMutableRoomMap().clear();
			roomCase_ = 0;
			room_ = null;
			return this;
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return MessageProto.chatRoomDescriptor;
		}

		@Override
		public ChatRoomCommand getDefaultInstanceForType() {
			return ChatRoomCommand.getDefaultInstance();
		}

		@Override
		public ChatRoomCommand build() {
			// build differs from buildPartial only by the initialization check; this message's
			// isInitialized has no branch that returns false, so build returns the same result.
			ChatRoomCommand result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public ChatRoomCommand buildPartial() {
			// Copies every builder field into a new message. For the oneof, only the slot named by
			// roomCase_ is used: the matching field builder's result when one exists, otherwise
			// the plain room_ object.
			ChatRoomCommand result = new ChatRoomCommand(this);
			result.type_ = type_;
			result.roomId_ = roomId_;
			result.userId_ = userId_;
			result.timestamp_ = timestamp_;
			if (roomCase_ == 5) {
				if (chatRoomMsgBuilder_ == null) {
					result.room_ = room_;
				} else {
					result.room_ = chatRoomMsgBuilder_.build();
				}
			}
			if (roomCase_ == 6) {
				if (chatRoomOrderBuilder_ == null) {
					result.room_ = room_;
				} else {
					result.room_ = chatRoomOrderBuilder_.build();
				}
			}
			if (roomCase_ == 7) {
				if (chatRoomNofityBuilder_ == null) {
					result.room_ = room_;
				} else {
					result.room_ = chatRoomNofityBuilder_.build();
				}
			}
			result.avatar_ = avatar_;
			result.bgColor_ = bgColor_;
			result.nickName_ = nickName_;
			// The built message gets the builder's MapField itself, now frozen. The builder's next
			// map change goes through internalGetMutableRoomMap, which sees it is immutable and
			// copies it, so the built message keeps its entries.
			result.roomMap_ = internalGetRoomMap();
			result.roomMap_.makeImmutable();
			// roomCase_ is copied last, after any room_ assignment, so the message's case and
			// value agree.
			result.bitField0_ = 0;
			result.roomCase_ = roomCase_;
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		/**
		 * These overrides only narrow the return type to Builder so calls can be chained; the work
		 * happens in the base class.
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

		@Override
		public Builder mergeFrom(Message other) {
			// A ChatRoomCommand is merged field by field through the typed method below; any other
			// message type goes to the base class's descriptor-driven merge.
			if (other instanceof ChatRoomCommand) {
				return mergeFrom((ChatRoomCommand) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Scalar and string fields are copied only when other holds a non-default value, so other
		 * cannot erase a value with a default. For example, if this builder has roomId "a" and
		 * other has roomId "" and timestamp 5, roomId stays "a" and timestamp becomes 5. The
		 * identity check against the default instance skips all the work when nothing could
		 * change.
		 */
		public Builder mergeFrom(ChatRoomCommand other) {
			if (other == ChatRoomCommand.getDefaultInstance()) return this;
			if (other.type_ != 0) {
				setTypeValue(other.getTypeValue());
			}
			if (!other.getRoomId().isEmpty()) {
				roomId_ = other.roomId_;

				onChanged();
			}
			if (!other.getUserId().isEmpty()) {
				userId_ = other.userId_;

				onChanged();
			}
			if (other.getTimestamp() != 0L) {
				setTimestamp(other.getTimestamp());
			}
			if (!other.getAvatar().isEmpty()) {
				avatar_ = other.avatar_;

				onChanged();
			}
			if (!other.getBgColor().isEmpty()) {
				bgColor_ = other.bgColor_;

				onChanged();
			}
			if (!other.getNickName().isEmpty()) {
				nickName_ = other.nickName_;

				onChanged();
			}
			// Every entry of other's map is added; a key present in both ends up with other's
			// value.
			internalGetMutableRoomMap().mergeFrom(
					other.internalGetRoomMap());
			// The oneof is merged member-wise: the same member is merged into the existing one, a
			// different member replaces it.
			switch (other.getRoomCase()) {
				case CHATROOMMSG: {
					mergeChatRoomMsg(other.getChatRoomMsg());
					break;
				}
				case CHATROOMORDER: {
					mergeChatRoomOrder(other.getChatRoomOrder());
					break;
				}
				case CHATROOMNOFITY: {
					mergeChatRoomNofity(other.getChatRoomNofity());
					break;
				}
				case ROOM_NOT_SET: {
					break;
				}
			}
			// Unknown fields from other are added to this builder's, and onChanged runs once at
			// the end even when no field changed.
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// The message has no required fields, so a builder is complete in any state.
			return true;
		}

		@Override
		public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			// Parses a whole message first and merges it afterwards. If parsing fails, the finally
			// block still merges whatever was read before the error, then the IOException is
			// unwrapped and rethrown, so the builder can be left partly updated after an
			// exception.
			ChatRoomCommand parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (ChatRoomCommand) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Builder-side oneof state; while a field builder exists for the active member, room_ is
		 * null and the value lives in that field builder.
		 */
		public int roomCase_ = 0;
		public Object room_;

		public int bitField0_;

		public RoomCase
		getRoomCase() {
			return RoomCase.forNumber(
					roomCase_);
		}

		/**
		 * Only the case number and room_ are reset; a field builder created earlier stays in place
		 * but is ignored, because every getter checks roomCase_ first.
		 */
		public Builder clearRoom() {
			roomCase_ = 0;
			room_ = null;
			onChanged();
			return this;
		}

		public int type_ = 0;
		/**
		 * <code>ChatRoomCommand.Type type = 1;</code>
		 * <pre>
		 *聊天消息类型
		 * </pre>
		 *
		 * @return The enum numeric value on the wire for type.
		 */
		@Override public int getTypeValue() {
			return type_;
		}
		/**
		 * <code>ChatRoomCommand.Type type = 1;</code>
		 * <pre>
		 *聊天消息类型
		 * </pre>
		 *
		 * @param value The enum numeric value on the wire for a type to set.
		 * @return This builder for chaining.
		 */
		public Builder setTypeValue(int value) {

			// Any int is accepted, including numbers with no Type constant; getType then returns
			// UNRECOGNIZED and the raw number is still written on build.
			type_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>ChatRoomCommand.Type type = 1;</code>
		 * <pre>
		 *聊天消息类型
		 * </pre>
		 *
		 * @return The type.
		 */
		@Override
		public Type getType() {
			@SuppressWarnings("deprecation")
			Type result = Type.valueOf(type_);
			return result == null ? Type.UNRECOGNIZED : result;
		}
		/**
		 * <code>ChatRoomCommand.Type type = 1;</code>
		 * <pre>
		 *聊天消息类型
		 * </pre>
		 *
		 * @param value The type to set.
		 * @return This builder for chaining.
		 */
		public Builder setType(Type value) {
			if (value == null) {
				throw new NullPointerException();
			}

			// getNumber throws for Type.UNRECOGNIZED before type_ is assigned, so a failed call
			// leaves the builder unchanged.
			type_ = value.getNumber();
			onChanged();
			return this;
		}
		/**
		 * <code>ChatRoomCommand.Type type = 1;</code>
		 * <pre>
		 *聊天消息类型
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearType() {

			type_ = 0;
			onChanged();
			return this;
		}

		/**
		 * Holds either a String or a ByteString; each getter converts to the form it returns and
		 * stores that form back, so the field keeps whichever form was requested last.
		 */
		public Object roomId_ = "";
		/**
		 * <code>string roomId = 2;</code>
		 * <pre>
		 *房间ID
		 * </pre>
		 *
		 * @return The roomId.
		 */
		public String getRoomId() {
			// A ByteString here came from setRoomIdBytes or from the getRoomIdBytes cache, both
			// valid UTF-8, so decoding gives back the same text, which is then cached as a String.
			Object ref = roomId_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				roomId_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string roomId = 2;</code>
		 * <pre>
		 *房间ID
		 * </pre>
		 *
		 * @return The bytes for roomId.
		 */
		public ByteString
		getRoomIdBytes() {
			// Encodes the String once and caches the bytes; for example "ab" becomes a 2-byte
			// ByteString, and the next getRoomId decodes it back.
			Object ref = roomId_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				roomId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string roomId = 2;</code>
		 * <pre>
		 *房间ID
		 * </pre>
		 *
		 * @param value The roomId to set.
		 * @return This builder for chaining.
		 */
		public Builder setRoomId(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			roomId_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string roomId = 2;</code>
		 * <pre>
		 *房间ID
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearRoomId() {

			// The default instance's roomId is the empty string set by the no-arg constructor.
			roomId_ = getDefaultInstance().getRoomId();
			onChanged();
			return this;
		}
		/**
		 * <code>string roomId = 2;</code>
		 * <pre>
		 *房间ID
		 * </pre>
		 *
		 * @param value The bytes for roomId to set.
		 * @return This builder for chaining.
		 */
		public Builder setRoomIdBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Throws IllegalArgumentException on malformed UTF-8, so only valid text ever reaches
			// the decoding in getRoomId.
			checkByteStringIsUtf8(value);

			roomId_ = value;
			onChanged();
			return this;
		}

		/**
		 * Same String-or-ByteString storage and caching as roomId_.
		 */
		public Object userId_ = "";
		/**
		 * <code>string userId = 3;</code>
		 * <pre>
		 *用户id
		 * </pre>
		 *
		 * @return The userId.
		 */
		public String getUserId() {
			Object ref = userId_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				userId_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string userId = 3;</code>
		 * <pre>
		 *用户id
		 * </pre>
		 *
		 * @return The bytes for userId.
		 */
		public ByteString
		getUserIdBytes() {
			Object ref = userId_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				userId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string userId = 3;</code>
		 * <pre>
		 *用户id
		 * </pre>
		 *
		 * @param value The userId to set.
		 * @return This builder for chaining.
		 */
		public Builder setUserId(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			userId_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string userId = 3;</code>
		 * <pre>
		 *用户id
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearUserId() {

			userId_ = getDefaultInstance().getUserId();
			onChanged();
			return this;
		}
		/**
		 * <code>string userId = 3;</code>
		 * <pre>
		 *用户id
		 * </pre>
		 *
		 * @param value The bytes for userId to set.
		 * @return This builder for chaining.
		 */
		public Builder setUserIdBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Same UTF-8 check as setRoomIdBytes; invalid bytes are rejected before userId_
			// changes.
			checkByteStringIsUtf8(value);

			userId_ = value;
			onChanged();
			return this;
		}

		public long timestamp_;
		/**
		 * <code>int64 timestamp = 4;</code>
		 * <pre>
		 *消息时间戳
		 * </pre>
		 *
		 * @return The timestamp.
		 */
		@Override
		public long getTimestamp() {
			return timestamp_;
		}
		/**
		 * <code>int64 timestamp = 4;</code>
		 * <pre>
		 *消息时间戳
		 * </pre>
		 *
		 * @param value The timestamp to set.
		 * @return This builder for chaining.
		 */
		public Builder setTimestamp(long value) {

			// Any long is stored; only 0 counts as unset, so it is the one value writeTo leaves
			// out.
			timestamp_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>int64 timestamp = 4;</code>
		 * <pre>
		 *消息时间戳
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearTimestamp() {

			timestamp_ = 0L;
			onChanged();
			return this;
		}

		/**
		 * Created lazily by getChatRoomMsgFieldBuilder; once it exists, the field 5 setters, merge
		 * and getters go through it instead of room_.
		 */
		public SingleFieldBuilderV3<
				ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder> chatRoomMsgBuilder_;
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 *
		 * @return Whether the chatRoomMsg field is set.
		 */
		@Override
		public boolean hasChatRoomMsg() {
			return roomCase_ == 5;
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 *
		 * @return The chatRoomMsg.
		 */
		@Override
		public ChatRoomMsg getChatRoomMsg() {
			// Two storage modes: without a field builder the value is room_, with one it is the
			// builder's current message. In both modes a different active member yields the
			// default instance, not null.
			if (chatRoomMsgBuilder_ == null) {
				if (roomCase_ == 5) {
					return (ChatRoomMsg) room_;
				}
				return ChatRoomMsg.getDefaultInstance();
			} else {
				if (roomCase_ == 5) {
					return chatRoomMsgBuilder_.getMessage();
				}
				return ChatRoomMsg.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		public Builder setChatRoomMsg(ChatRoomMsg value) {
			if (chatRoomMsgBuilder_ == null) {
				// The null check is done here only in the plain-object mode; in field-builder mode
				// the value is handed straight to setMessage.
				if (value == null) {
					throw new NullPointerException();
				}
				room_ = value;
				onChanged();
			} else {
				chatRoomMsgBuilder_.setMessage(value);
			}
			// Setting the case last switches the oneof to field 5 whatever was set before, so a
			// ChatRoomOrder held under case 6 is dropped.
			roomCase_ = 5;
			return this;
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		public Builder setChatRoomMsg(
				ChatRoomMsg.Builder builderForValue) {
			if (chatRoomMsgBuilder_ == null) {
				// build() takes a snapshot, so later changes to builderForValue do not reach this
				// builder.
				room_ = builderForValue.build();
				onChanged();
			} else {
				chatRoomMsgBuilder_.setMessage(builderForValue.build());
			}
			roomCase_ = 5;
			return this;
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		public Builder mergeChatRoomMsg(ChatRoomMsg value) {
			if (chatRoomMsgBuilder_ == null) {
				// Merges only into an existing non-default field 5 value; if another member is
				// active or the value is the default instance, value is stored as is. For example,
				// with case 6 active, merging a ChatRoomMsg leaves room_ = value and roomCase_ =
				// 5.
				if (roomCase_ == 5 &&
						room_ != ChatRoomMsg.getDefaultInstance()) {
					room_ = ChatRoomMsg.newBuilder((ChatRoomMsg) room_)
							.mergeFrom(value).buildPartial();
				} else {
					room_ = value;
				}
				onChanged();
			} else {
				if (roomCase_ == 5) {
					chatRoomMsgBuilder_.mergeFrom(value);
				} else {
					chatRoomMsgBuilder_.setMessage(value);
				}
			}
			roomCase_ = 5;
			return this;
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		public Builder clearChatRoomMsg() {
			// Clears only when field 5 is the active member; in field-builder mode the field
			// builder's contents are cleared regardless.
			if (chatRoomMsgBuilder_ == null) {
				if (roomCase_ == 5) {
					roomCase_ = 0;
					room_ = null;
					onChanged();
				}
			} else {
				if (roomCase_ == 5) {
					roomCase_ = 0;
					room_ = null;
				}
				chatRoomMsgBuilder_.clear();
			}
			return this;
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		public ChatRoomMsg.Builder getChatRoomMsgBuilder() {
			// Calling this switches the oneof to field 5 even if nothing was set, starting from
			// the default message, so hasChatRoomMsg becomes true from the call alone.
			return getChatRoomMsgFieldBuilder().getBuilder();
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		@Override
		public ChatRoomMsgOrBuilder getChatRoomMsgOrBuilder() {
			// Returns the live builder view while a field builder exists, so reads through it see
			// later edits.
			if ((roomCase_ == 5) && (chatRoomMsgBuilder_ != null)) {
				return chatRoomMsgBuilder_.getMessageOrBuilder();
			} else {
				if (roomCase_ == 5) {
					return (ChatRoomMsg) room_;
				}
				return ChatRoomMsg.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
		 */
		private SingleFieldBuilderV3<
				ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder>
		getChatRoomMsgFieldBuilder() {
			// The field builder is seeded with the current field 5 value, or with the default
			// message when another member was active, and room_ is then emptied because the value
			// now lives in the field builder. isClean passes on whether this builder has unsaved
			// changes.
			if (chatRoomMsgBuilder_ == null) {
				if (!(roomCase_ == 5)) {
					room_ = ChatRoomMsg.getDefaultInstance();
				}
				chatRoomMsgBuilder_ = new SingleFieldBuilderV3<
						ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder>(
						(ChatRoomMsg) room_,
						getParentForChildren(),
						isClean());
				room_ = null;
			}
			// Creating or reusing the field builder always makes field 5 the active member.
			roomCase_ = 5;
			onChanged();
			return chatRoomMsgBuilder_;
		}

		/**
		 * Lazily created field builder for the field 6 member, used exactly like the field 5 one.
		 */
		public SingleFieldBuilderV3<
				ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder> chatRoomOrderBuilder_;
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 *
		 * @return Whether the chatRoomOrder field is set.
		 */
		@Override
		public boolean hasChatRoomOrder() {
			return roomCase_ == 6;
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 *
		 * @return The chatRoomOrder.
		 */
		@Override
		public ChatRoomOrder getChatRoomOrder() {
			if (chatRoomOrderBuilder_ == null) {
				if (roomCase_ == 6) {
					return (ChatRoomOrder) room_;
				}
				return ChatRoomOrder.getDefaultInstance();
			} else {
				if (roomCase_ == 6) {
					return chatRoomOrderBuilder_.getMessage();
				}
				return ChatRoomOrder.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		public Builder setChatRoomOrder(ChatRoomOrder value) {
			if (chatRoomOrderBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				room_ = value;
				onChanged();
			} else {
				chatRoomOrderBuilder_.setMessage(value);
			}
			roomCase_ = 6;
			return this;
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		public Builder setChatRoomOrder(
				ChatRoomOrder.Builder builderForValue) {
			if (chatRoomOrderBuilder_ == null) {
				room_ = builderForValue.build();
				onChanged();
			} else {
				chatRoomOrderBuilder_.setMessage(builderForValue.build());
			}
			roomCase_ = 6;
			return this;
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		public Builder mergeChatRoomOrder(ChatRoomOrder value) {
			if (chatRoomOrderBuilder_ == null) {
				// Same merge-or-replace rule as mergeChatRoomMsg, applied to field 6.
				if (roomCase_ == 6 &&
						room_ != ChatRoomOrder.getDefaultInstance()) {
					room_ = ChatRoomOrder.newBuilder((ChatRoomOrder) room_)
							.mergeFrom(value).buildPartial();
				} else {
					room_ = value;
				}
				onChanged();
			} else {
				if (roomCase_ == 6) {
					chatRoomOrderBuilder_.mergeFrom(value);
				} else {
					chatRoomOrderBuilder_.setMessage(value);
				}
			}
			roomCase_ = 6;
			return this;
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		public Builder clearChatRoomOrder() {
			if (chatRoomOrderBuilder_ == null) {
				if (roomCase_ == 6) {
					roomCase_ = 0;
					room_ = null;
					onChanged();
				}
			} else {
				if (roomCase_ == 6) {
					roomCase_ = 0;
					room_ = null;
				}
				chatRoomOrderBuilder_.clear();
			}
			return this;
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		public ChatRoomOrder.Builder getChatRoomOrderBuilder() {
			// As with field 5, asking for the nested builder makes field 6 the active member.
			return getChatRoomOrderFieldBuilder().getBuilder();
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		@Override
		public ChatRoomOrderOrBuilder getChatRoomOrderOrBuilder() {
			if ((roomCase_ == 6) && (chatRoomOrderBuilder_ != null)) {
				return chatRoomOrderBuilder_.getMessageOrBuilder();
			} else {
				if (roomCase_ == 6) {
					return (ChatRoomOrder) room_;
				}
				return ChatRoomOrder.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
		 */
		private SingleFieldBuilderV3<
				ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder>
		getChatRoomOrderFieldBuilder() {
			// Seeds a field builder from the field 6 value or the default message, then moves the
			// value out of room_.
			if (chatRoomOrderBuilder_ == null) {
				if (!(roomCase_ == 6)) {
					room_ = ChatRoomOrder.getDefaultInstance();
				}
				chatRoomOrderBuilder_ = new SingleFieldBuilderV3<
						ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder>(
						(ChatRoomOrder) room_,
						getParentForChildren(),
						isClean());
				room_ = null;
			}
			roomCase_ = 6;
			onChanged();
			return chatRoomOrderBuilder_;
		}

		/**
		 * Lazily created field builder for the field 7 member, used exactly like the field 5 one.
		 */
		public SingleFieldBuilderV3<
				ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder> chatRoomNofityBuilder_;
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 *
		 * @return Whether the chatRoomNofity field is set.
		 */
		@Override
		public boolean hasChatRoomNofity() {
			return roomCase_ == 7;
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 *
		 * @return The chatRoomNofity.
		 */
		@Override
		public ChatRoomNofity getChatRoomNofity() {
			if (chatRoomNofityBuilder_ == null) {
				if (roomCase_ == 7) {
					return (ChatRoomNofity) room_;
				}
				return ChatRoomNofity.getDefaultInstance();
			} else {
				if (roomCase_ == 7) {
					return chatRoomNofityBuilder_.getMessage();
				}
				return ChatRoomNofity.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		public Builder setChatRoomNofity(ChatRoomNofity value) {
			if (chatRoomNofityBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				room_ = value;
				onChanged();
			} else {
				chatRoomNofityBuilder_.setMessage(value);
			}
			roomCase_ = 7;
			return this;
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		public Builder setChatRoomNofity(
				ChatRoomNofity.Builder builderForValue) {
			if (chatRoomNofityBuilder_ == null) {
				room_ = builderForValue.build();
				onChanged();
			} else {
				chatRoomNofityBuilder_.setMessage(builderForValue.build());
			}
			roomCase_ = 7;
			return this;
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		public Builder mergeChatRoomNofity(ChatRoomNofity value) {
			if (chatRoomNofityBuilder_ == null) {
				// Same merge-or-replace rule as mergeChatRoomMsg, applied to field 7.
				if (roomCase_ == 7 &&
						room_ != ChatRoomNofity.getDefaultInstance()) {
					room_ = ChatRoomNofity.newBuilder((ChatRoomNofity) room_)
							.mergeFrom(value).buildPartial();
				} else {
					room_ = value;
				}
				onChanged();
			} else {
				if (roomCase_ == 7) {
					chatRoomNofityBuilder_.mergeFrom(value);
				} else {
					chatRoomNofityBuilder_.setMessage(value);
				}
			}
			roomCase_ = 7;
			return this;
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		public Builder clearChatRoomNofity() {
			if (chatRoomNofityBuilder_ == null) {
				if (roomCase_ == 7) {
					roomCase_ = 0;
					room_ = null;
					onChanged();
				}
			} else {
				if (roomCase_ == 7) {
					roomCase_ = 0;
					room_ = null;
				}
				chatRoomNofityBuilder_.clear();
			}
			return this;
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		public ChatRoomNofity.Builder getChatRoomNofityBuilder() {
			// As with field 5, asking for the nested builder makes field 7 the active member.
			return getChatRoomNofityFieldBuilder().getBuilder();
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		@Override
		public ChatRoomNofityOrBuilder getChatRoomNofityOrBuilder() {
			if ((roomCase_ == 7) && (chatRoomNofityBuilder_ != null)) {
				return chatRoomNofityBuilder_.getMessageOrBuilder();
			} else {
				if (roomCase_ == 7) {
					return (ChatRoomNofity) room_;
				}
				return ChatRoomNofity.getDefaultInstance();
			}
		}
		/**
		 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
		 */
		private SingleFieldBuilderV3<
				ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder>
		getChatRoomNofityFieldBuilder() {
			// Seeds a field builder from the field 7 value or the default message, then moves the
			// value out of room_.
			if (chatRoomNofityBuilder_ == null) {
				if (!(roomCase_ == 7)) {
					room_ = ChatRoomNofity.getDefaultInstance();
				}
				chatRoomNofityBuilder_ = new SingleFieldBuilderV3<
						ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder>(
						(ChatRoomNofity) room_,
						getParentForChildren(),
						isClean());
				room_ = null;
			}
			roomCase_ = 7;
			onChanged();
			return chatRoomNofityBuilder_;
		}

		/**
		 * Same String-or-ByteString storage and caching as roomId_.
		 */
		public Object avatar_ = "";
		/**
		 * <code>string avatar = 8;</code>
		 * <pre>
		 *用户头像
		 * </pre>
		 *
		 * @return The avatar.
		 */
		public String getAvatar() {
			Object ref = avatar_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				avatar_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string avatar = 8;</code>
		 * <pre>
		 *用户头像
		 * </pre>
		 *
		 * @return The bytes for avatar.
		 */
		public ByteString
		getAvatarBytes() {
			Object ref = avatar_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				avatar_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string avatar = 8;</code>
		 * <pre>
		 *用户头像
		 * </pre>
		 *
		 * @param value The avatar to set.
		 * @return This builder for chaining.
		 */
		public Builder setAvatar(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			avatar_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string avatar = 8;</code>
		 * <pre>
		 *用户头像
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearAvatar() {

			avatar_ = getDefaultInstance().getAvatar();
			onChanged();
			return this;
		}
		/**
		 * <code>string avatar = 8;</code>
		 * <pre>
		 *用户头像
		 * </pre>
		 *
		 * @param value The bytes for avatar to set.
		 * @return This builder for chaining.
		 */
		public Builder setAvatarBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			avatar_ = value;
			onChanged();
			return this;
		}

		/**
		 * Same String-or-ByteString storage and caching as roomId_.
		 */
		public Object bgColor_ = "";
		/**
		 * <code>string bgColor = 9;</code>
		 * <pre>
		 *颜色
		 * </pre>
		 *
		 * @return The bgColor.
		 */
		public String getBgColor() {
			Object ref = bgColor_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				bgColor_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string bgColor = 9;</code>
		 * <pre>
		 *颜色
		 * </pre>
		 *
		 * @return The bytes for bgColor.
		 */
		public ByteString
		getBgColorBytes() {
			Object ref = bgColor_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				bgColor_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string bgColor = 9;</code>
		 * <pre>
		 *颜色
		 * </pre>
		 *
		 * @param value The bgColor to set.
		 * @return This builder for chaining.
		 */
		public Builder setBgColor(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			bgColor_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string bgColor = 9;</code>
		 * <pre>
		 *颜色
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearBgColor() {

			bgColor_ = getDefaultInstance().getBgColor();
			onChanged();
			return this;
		}
		/**
		 * <code>string bgColor = 9;</code>
		 * <pre>
		 *颜色
		 * </pre>
		 *
		 * @param value The bytes for bgColor to set.
		 * @return This builder for chaining.
		 */
		public Builder setBgColorBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			bgColor_ = value;
			onChanged();
			return this;
		}

		/**
		 * Same String-or-ByteString storage and caching as roomId_.
		 */
		public Object nickName_ = "";
		/**
		 * <code>string nickName = 10;</code>
		 * <pre>
		 *用户昵称
		 * </pre>
		 *
		 * @return The nickName.
		 */
		public String getNickName() {
			Object ref = nickName_;
			if (!(ref instanceof String)) {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				nickName_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>string nickName = 10;</code>
		 * <pre>
		 *用户昵称
		 * </pre>
		 *
		 * @return The bytes for nickName.
		 */
		public ByteString
		getNickNameBytes() {
			Object ref = nickName_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8(
								(String) ref);
				nickName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>string nickName = 10;</code>
		 * <pre>
		 *用户昵称
		 * </pre>
		 *
		 * @param value The nickName to set.
		 * @return This builder for chaining.
		 */
		public Builder setNickName(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			nickName_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>string nickName = 10;</code>
		 * <pre>
		 *用户昵称
		 * </pre>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearNickName() {

			nickName_ = getDefaultInstance().getNickName();
			onChanged();
			return this;
		}
		/**
		 * <code>string nickName = 10;</code>
		 * <pre>
		 *用户昵称
		 * </pre>
		 *
		 * @param value The bytes for nickName to set.
		 * @return This builder for chaining.
		 */
		public Builder setNickNameBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			nickName_ = value;
			onChanged();
			return this;
		}

		public MapField<
				String, String> roomMap_;
		/**
		 * Read path: a null map is reported as a shared empty MapField without allocating one, so
		 * reads never create the map.
		 */
		private MapField<String, String>
		internalGetRoomMap() {
			if (roomMap_ == null) {
				return MapField.emptyMapField(
						RoomMapDefaults.ENTRY_DEFAULT);
			}
			return roomMap_;
		}
		private MapField<String, String>
		internalGetMutableRoomMap() {
			// onChanged runs before any change and even when the caller only reads through the
			// returned map. A map frozen by buildPartial is copied here, so edits after a build go
			// to the copy and leave the built message's map as it was.
			onChanged();
			;
			if (roomMap_ == null) {
				roomMap_ = MapField.newMapField(
						RoomMapDefaults.ENTRY_DEFAULT);
			}
			if (!roomMap_.isMutable()) {
				roomMap_ = roomMap_.copy();
			}
			return roomMap_;
		}

		@Override
		public int getRoomMapCount() {
			// Counts entries without allocating a map when none exists.
			return internalGetRoomMap().getMap().size();
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */

		@Override
		public boolean containsRoomMap(
				String key) {
			// Keys in this map are never null, so a null key is rejected outright.
			if (key == null) {
				throw new NullPointerException();
			}
			return internalGetRoomMap().getMap().containsKey(key);
		}
		/**
		 * Use {@link #getRoomMapMap()} instead.
		 */
		@Override
		@Deprecated
		public Map<String, String> getRoomMap() {
			return getRoomMapMap();
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */
		@Override

		public Map<String, String> getRoomMapMap() {
			return internalGetRoomMap().getMap();
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */
		@Override

		public String getRoomMapOrDefault(
				String key,
				String defaultValue) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, String> map =
					internalGetRoomMap().getMap();
			// containsKey decides, so a missing key gives defaultValue; for example looking up an
			// absent "k" with default "x" returns "x".
			return map.containsKey(key) ? map.get(key) : defaultValue;
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */
		@Override

		public String getRoomMapOrThrow(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			Map<String, String> map =
					internalGetRoomMap().getMap();
			// A missing key throws IllegalArgumentException with no message.
			if (!map.containsKey(key)) {
				throw new IllegalArgumentException();
			}
			return map.get(key);
		}

		public Builder clearRoomMap() {
			// Goes through the mutable accessor so a map shared with a built message is copied,
			// not emptied.
			internalGetMutableRoomMap().getMutableMap()
					.clear();
			return this;
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */

		public Builder removeRoomMap(
				String key) {
			if (key == null) {
				throw new NullPointerException();
			}
			internalGetMutableRoomMap().getMutableMap()
					.remove(key);
			return this;
		}
		/**
		 * Use alternate mutation accessors instead.
		 */
		@Deprecated
		public Map<String, String>
		getMutableRoomMap() {
			// Gives direct write access to the map; onChanged runs once when the map is handed
			// out, not on each later edit.
			return internalGetMutableRoomMap().getMutableMap();
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */
		public Builder putRoomMap(
				String key,
				String value) {
			// Both key and value are checked before the map is touched, so a rejected call leaves
			// the map unchanged.
			if (key == null) {
				throw new NullPointerException();
			}
			if (value == null) {
				throw new NullPointerException();
			}
			internalGetMutableRoomMap().getMutableMap()
					.put(key, value);
			return this;
		}
		/**
		 * <code>map&lt;string, string&gt; roomMap = 11;</code>
		 */

		public Builder putAllRoomMap(
				Map<String, String> values) {
			// Adds every entry of values, overwriting keys already present.
			internalGetMutableRoomMap().getMutableMap()
					.putAll(values);
			return this;
		}
		@Override
		public final Builder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			// Replaces the builder's unknown fields with the given set using proto3 rules.
			return super.setUnknownFieldsProto3(unknownFields);
		}

		@Override
		public final Builder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}
	}
	public static final int TYPE_FIELD_NUMBER = 1;
	/**
	 * Raw wire number of the command kind; an unlisted number is kept here and surfaces as
	 * UNRECOGNIZED from getType.
	 */
	public int type_;
	/**
	 * <code>ChatRoomCommand.Type type = 1;</code>
	 * <pre>
	 *聊天消息类型
	 * </pre>
	 *
	 * @return The enum numeric value on the wire for type.
	 */
	@Override public int getTypeValue() {
		return type_;
	}
	/**
	 * <code>ChatRoomCommand.Type type = 1;</code>
	 * <pre>
	 *聊天消息类型
	 * </pre>
	 *
	 * @return The type.
	 */
	@Override public Type getType() {
		@SuppressWarnings("deprecation")
		Type result = Type.valueOf(type_);
		return result == null ? Type.UNRECOGNIZED : result;
	}

	public static final int ROOMID_FIELD_NUMBER = 2;
	/**
	 * volatile makes the lazy String/ByteString swap done by the getters visible to other threads;
	 * both forms hold the same text, so a reader sees either one.
	 */
	public volatile Object roomId_;
	/**
	 * <code>string roomId = 2;</code>
	 * <pre>
	 *房间ID
	 * </pre>
	 *
	 * @return The roomId.
	 */
	@Override
	public String getRoomId() {
		// Parsed values are already Strings; a ByteString is present only after getRoomIdBytes
		// cached one, and it is decoded and cached back here.
		Object ref = roomId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			roomId_ = s;
			return s;
		}
	}
	/**
	 * <code>string roomId = 2;</code>
	 * <pre>
	 *房间ID
	 * </pre>
	 *
	 * @return The bytes for roomId.
	 */
	@Override
	public ByteString
	getRoomIdBytes() {
		// Encodes and caches the bytes; writeTo and getSerializedSize call this before writing, so
		// the encoded form is reused instead of computed again.
		Object ref = roomId_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			roomId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int USERID_FIELD_NUMBER = 3;
	/**
	 * Same String-or-ByteString storage, visibility and caching as roomId_.
	 */
	public volatile Object userId_;
	/**
	 * <code>string userId = 3;</code>
	 * <pre>
	 *用户id
	 * </pre>
	 *
	 * @return The userId.
	 */
	@Override
	public String getUserId() {
		Object ref = userId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			userId_ = s;
			return s;
		}
	}
	/**
	 * <code>string userId = 3;</code>
	 * <pre>
	 *用户id
	 * </pre>
	 *
	 * @return The bytes for userId.
	 */
	@Override
	public ByteString
	getUserIdBytes() {
		Object ref = userId_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			userId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int TIMESTAMP_FIELD_NUMBER = 4;
	/**
	 * Only 0 counts as unset for serialization; negative values are written like any other int64.
	 */
	public long timestamp_;
	/**
	 * <code>int64 timestamp = 4;</code>
	 * <pre>
	 *消息时间戳
	 * </pre>
	 *
	 * @return The timestamp.
	 */
	@Override
	public long getTimestamp() {
		return timestamp_;
	}

	public static final int CHATROOMMSG_FIELD_NUMBER = 5;
	/**
	 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
	 *
	 * @return Whether the chatRoomMsg field is set.
	 */
	@Override
	public boolean hasChatRoomMsg() {
		return roomCase_ == 5;
	}
	/**
	 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
	 *
	 * @return The chatRoomMsg.
	 */
	@Override
	public ChatRoomMsg getChatRoomMsg() {
		// Returns the default instance, never null, when field 5 is not the active member.
		if (roomCase_ == 5) {
			return (ChatRoomMsg) room_;
		}
		return ChatRoomMsg.getDefaultInstance();
	}
	/**
	 * <code>ChatRoomMsg chatRoomMsg = 5;</code>
	 */
	@Override
	public ChatRoomMsgOrBuilder getChatRoomMsgOrBuilder() {
		// A built message has no field builders, so the OrBuilder view is the message itself or
		// the default instance.
		if (roomCase_ == 5) {
			return (ChatRoomMsg) room_;
		}
		return ChatRoomMsg.getDefaultInstance();
	}

	public static final int CHATROOMORDER_FIELD_NUMBER = 6;
	/**
	 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
	 *
	 * @return Whether the chatRoomOrder field is set.
	 */
	@Override
	public boolean hasChatRoomOrder() {
		return roomCase_ == 6;
	}
	/**
	 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
	 *
	 * @return The chatRoomOrder.
	 */
	@Override
	public ChatRoomOrder getChatRoomOrder() {
		// Returns the default instance when field 6 is not the active member.
		if (roomCase_ == 6) {
			return (ChatRoomOrder) room_;
		}
		return ChatRoomOrder.getDefaultInstance();
	}
	/**
	 * <code>ChatRoomOrder chatRoomOrder = 6;</code>
	 */
	@Override
	public ChatRoomOrderOrBuilder getChatRoomOrderOrBuilder() {
		if (roomCase_ == 6) {
			return (ChatRoomOrder) room_;
		}
		return ChatRoomOrder.getDefaultInstance();
	}

	public static final int CHATROOMNOFITY_FIELD_NUMBER = 7;
	/**
	 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
	 *
	 * @return Whether the chatRoomNofity field is set.
	 */
	@Override
	public boolean hasChatRoomNofity() {
		return roomCase_ == 7;
	}
	/**
	 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
	 *
	 * @return The chatRoomNofity.
	 */
	@Override
	public ChatRoomNofity getChatRoomNofity() {
		// Returns the default instance when field 7 is not the active member.
		if (roomCase_ == 7) {
			return (ChatRoomNofity) room_;
		}
		return ChatRoomNofity.getDefaultInstance();
	}
	/**
	 * <code>ChatRoomNofity chatRoomNofity = 7;</code>
	 */
	@Override
	public ChatRoomNofityOrBuilder getChatRoomNofityOrBuilder() {
		if (roomCase_ == 7) {
			return (ChatRoomNofity) room_;
		}
		return ChatRoomNofity.getDefaultInstance();
	}

	public static final int AVATAR_FIELD_NUMBER = 8;
	/**
	 * Same String-or-ByteString storage, visibility and caching as roomId_.
	 */
	public volatile Object avatar_;
	/**
	 * <code>string avatar = 8;</code>
	 * <pre>
	 *用户头像
	 * </pre>
	 *
	 * @return The avatar.
	 */
	@Override
	public String getAvatar() {
		Object ref = avatar_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			avatar_ = s;
			return s;
		}
	}
	/**
	 * <code>string avatar = 8;</code>
	 * <pre>
	 *用户头像
	 * </pre>
	 *
	 * @return The bytes for avatar.
	 */
	@Override
	public ByteString
	getAvatarBytes() {
		Object ref = avatar_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			avatar_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int BGCOLOR_FIELD_NUMBER = 9;
	/**
	 * Same String-or-ByteString storage, visibility and caching as roomId_.
	 */
	public volatile Object bgColor_;
	/**
	 * <code>string bgColor = 9;</code>
	 * <pre>
	 *颜色
	 * </pre>
	 *
	 * @return The bgColor.
	 */
	@Override
	public String getBgColor() {
		Object ref = bgColor_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			bgColor_ = s;
			return s;
		}
	}
	/**
	 * <code>string bgColor = 9;</code>
	 * <pre>
	 *颜色
	 * </pre>
	 *
	 * @return The bytes for bgColor.
	 */
	@Override
	public ByteString
	getBgColorBytes() {
		Object ref = bgColor_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			bgColor_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int NICKNAME_FIELD_NUMBER = 10;
	/**
	 * Same String-or-ByteString storage, visibility and caching as roomId_.
	 */
	public volatile Object nickName_;
	/**
	 * <code>string nickName = 10;</code>
	 * <pre>
	 *用户昵称
	 * </pre>
	 *
	 * @return The nickName.
	 */
	@Override
	public String getNickName() {
		Object ref = nickName_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs =
					(ByteString) ref;
			String s = bs.toStringUtf8();
			nickName_ = s;
			return s;
		}
	}
	/**
	 * <code>string nickName = 10;</code>
	 * <pre>
	 *用户昵称
	 * </pre>
	 *
	 * @return The bytes for nickName.
	 */
	@Override
	public ByteString
	getNickNameBytes() {
		Object ref = nickName_;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8(
							(String) ref);
			nickName_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ROOMMAP_FIELD_NUMBER = 11;
	public static final class RoomMapDefaults {
		/**
		 * Prototype map entry with string key and string value, each defaulting to "", used to
		 * create MapFields, parse entries and size them.
		 */
		public static final MapEntry<
				String, String> ENTRY_DEFAULT =
				MapEntry
						.<String, String>newDefaultInstance(
								MessageProto.chatRoomMapEntryDescriptor,
								WireFormat.FieldType.STRING,
								"",
								WireFormat.FieldType.STRING,
								"");
	}
	/**
	 * Null for messages built without any map entries, which internalGetRoomMap treats as empty.
	 */
	public MapField<
			String, String> roomMap_;
	private MapField<String, String>
	internalGetRoomMap() {
		// Same null-as-empty rule as in the Builder, so readers need no null check.
		if (roomMap_ == null) {
			return MapField.emptyMapField(
					RoomMapDefaults.ENTRY_DEFAULT);
		}
		return roomMap_;
	}

	public int getRoomMapCount() {
		return internalGetRoomMap().getMap().size();
	}
	/**
	 * <code>map&lt;string, string&gt; roomMap = 11;</code>
	 */

	@Override
	public boolean containsRoomMap(
			String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		return internalGetRoomMap().getMap().containsKey(key);
	}
	/**
	 * Use {@link #getRoomMapMap()} instead.
	 */
	@Override
	@Deprecated
	public Map<String, String> getRoomMap() {
		return getRoomMapMap();
	}
	/**
	 * <code>map&lt;string, string&gt; roomMap = 11;</code>
	 */
	@Override

	public Map<String, String> getRoomMapMap() {
		return internalGetRoomMap().getMap();
	}
	/**
	 * <code>map&lt;string, string&gt; roomMap = 11;</code>
	 */
	@Override

	public String getRoomMapOrDefault(
			String key,
			String defaultValue) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, String> map =
				internalGetRoomMap().getMap();
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}
	/**
	 * <code>map&lt;string, string&gt; roomMap = 11;</code>
	 */
	@Override

	public String getRoomMapOrThrow(
			String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		Map<String, String> map =
				internalGetRoomMap().getMap();
		if (!map.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		return map.get(key);
	}

	/**
	 * Cache for isInitialized: -1 not yet checked, 1 true, 0 false. With no required fields the
	 * check sets it to 1 and it never becomes 0 here.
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
		// Fields are written in field-number order and default values are skipped, so the default
		// instance writes nothing but its unknown fields. Each emptiness check calls the Bytes
		// getter, which caches the encoded form, so writeString reuses those bytes.
		if (type_ != Type.MSG.getNumber()) {
			output.writeEnum(1, type_);
		}
		if (!getRoomIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 2, roomId_);
		}
		if (!getUserIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 3, userId_);
		}
		if (timestamp_ != 0L) {
			output.writeInt64(4, timestamp_);
		}
		// At most one of these three branches runs, because roomCase_ holds a single value.
		if (roomCase_ == 5) {
			output.writeMessage(5, (ChatRoomMsg) room_);
		}
		if (roomCase_ == 6) {
			output.writeMessage(6, (ChatRoomOrder) room_);
		}
		if (roomCase_ == 7) {
			output.writeMessage(7, (ChatRoomNofity) room_);
		}
		if (!getAvatarBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 8, avatar_);
		}
		if (!getBgColorBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 9, bgColor_);
		}
		if (!getNickNameBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 10, nickName_);
		}
		// Each map entry is written as a nested entry message under field 11, one per key.
		GeneratedMessageV3
				.serializeStringMapTo(
						output,
						internalGetRoomMap(),
						RoomMapDefaults.ENTRY_DEFAULT,
						11);
		// Unknown fields kept from parsing are written after the known fields.
		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// Size is cached in memoizedSize after the first computation, and later calls return it
		// without looking at the fields again.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		// These conditions must match writeTo exactly; if they disagree, length prefixes computed
		// when this message is nested in another are wrong. Worked example: type_ = 2 costs one
		// tag byte plus one varint byte, 2 bytes in all; timestamp 300 costs one tag byte plus a
		// 2-byte varint, 3 bytes.
		if (type_ != Type.MSG.getNumber()) {
			size += CodedOutputStream
					.computeEnumSize(1, type_);
		}
		if (!getRoomIdBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(2, roomId_);
		}
		if (!getUserIdBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(3, userId_);
		}
		if (timestamp_ != 0L) {
			size += CodedOutputStream
					.computeInt64Size(4, timestamp_);
		}
		if (roomCase_ == 5) {
			size += CodedOutputStream
					.computeMessageSize(5, (ChatRoomMsg) room_);
		}
		if (roomCase_ == 6) {
			size += CodedOutputStream
					.computeMessageSize(6, (ChatRoomOrder) room_);
		}
		if (roomCase_ == 7) {
			size += CodedOutputStream
					.computeMessageSize(7, (ChatRoomNofity) room_);
		}
		if (!getAvatarBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(8, avatar_);
		}
		if (!getBgColorBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(9, bgColor_);
		}
		if (!getNickNameBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(10, nickName_);
		}
		// A MapEntry is built for every key just to measure it; the cost is paid once per message
		// because the total is cached below.
		for (Map.Entry<String, String> entry
				: internalGetRoomMap().getMap().entrySet()) {
			MapEntry<String, String>
					roomMap__ = RoomMapDefaults.ENTRY_DEFAULT.newBuilderForType()
							.setKey(entry.getKey())
							.setValue(entry.getValue())
							.build();
			size += CodedOutputStream
					.computeMessageSize(11, roomMap__);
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
		// Objects of other classes are handed to the base class's descriptor-based comparison
		// instead of returning false.
		if (!(obj instanceof ChatRoomCommand)) {
			return super.equals(obj);
		}
		ChatRoomCommand other = (ChatRoomCommand) obj;

		// Strings are compared as decoded text, so one side caching a ByteString and the other a
		// String still compare equal.
		if (type_ != other.type_) return false;
		if (!getRoomId()
				.equals(other.getRoomId())) return false;
		if (!getUserId()
				.equals(other.getUserId())) return false;
		if (getTimestamp()
				!= other.getTimestamp()) return false;
		if (!getAvatar()
				.equals(other.getAvatar())) return false;
		if (!getBgColor()
				.equals(other.getBgColor())) return false;
		if (!getNickName()
				.equals(other.getNickName())) return false;
		if (!internalGetRoomMap().equals(
				other.internalGetRoomMap())) return false;
		// Cases are compared first, so the switch below only compares members of the same kind.
		if (!getRoomCase().equals(other.getRoomCase())) return false;
		switch (roomCase_) {
			case 5:
				if (!getChatRoomMsg()
						.equals(other.getChatRoomMsg())) return false;
				break;
			case 6:
				if (!getChatRoomOrder()
						.equals(other.getChatRoomOrder())) return false;
				break;
			case 7:
				if (!getChatRoomNofity()
						.equals(other.getChatRoomNofity())) return false;
				break;
		}
		if (!unknownFields.equals(other.unknownFields)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// 0 means not yet computed, so a message whose hash really is 0 recomputes it on every
		// call.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		// Each field folds in its field number and then its value with fixed multipliers; int
		// overflow simply wraps.
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + TYPE_FIELD_NUMBER;
		hash = (53 * hash) + type_;
		hash = (37 * hash) + ROOMID_FIELD_NUMBER;
		hash = (53 * hash) + getRoomId().hashCode();
		hash = (37 * hash) + USERID_FIELD_NUMBER;
		hash = (53 * hash) + getUserId().hashCode();
		hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashLong(
				getTimestamp());
		hash = (37 * hash) + AVATAR_FIELD_NUMBER;
		hash = (53 * hash) + getAvatar().hashCode();
		hash = (37 * hash) + BGCOLOR_FIELD_NUMBER;
		hash = (53 * hash) + getBgColor().hashCode();
		hash = (37 * hash) + NICKNAME_FIELD_NUMBER;
		hash = (53 * hash) + getNickName().hashCode();
		// An empty map adds nothing, so a message with no map and one with an empty map hash the
		// same, matching equals.
		if (!internalGetRoomMap().getMap().isEmpty()) {
			hash = (37 * hash) + ROOMMAP_FIELD_NUMBER;
			hash = (53 * hash) + internalGetRoomMap().hashCode();
		}
		// Only the active oneof member contributes, tagged with its own field number.
		switch (roomCase_) {
			case 5:
				hash = (37 * hash) + CHATROOMMSG_FIELD_NUMBER;
				hash = (53 * hash) + getChatRoomMsg().hashCode();
				break;
			case 6:
				hash = (37 * hash) + CHATROOMORDER_FIELD_NUMBER;
				hash = (53 * hash) + getChatRoomOrder().hashCode();
				break;
			case 7:
				hash = (37 * hash) + CHATROOMNOFITY_FIELD_NUMBER;
				hash = (53 * hash) + getChatRoomNofity().hashCode();
				break;
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * Every parseFrom and parseDelimitedFrom variant goes through PARSER; the byte-array,
	 * ByteString and ByteBuffer forms report bad input as InvalidProtocolBufferException.
	 */
	public static ChatRoomCommand parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ChatRoomCommand parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static ChatRoomCommand parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ChatRoomCommand parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static ChatRoomCommand parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static ChatRoomCommand parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * Stream forms declare IOException so read failures from the underlying stream pass through.
	 */
	public static ChatRoomCommand parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static ChatRoomCommand parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix first and parses only that many bytes, so several messages can
	 * follow each other in one stream.
	 */
	public static ChatRoomCommand parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}
	public static ChatRoomCommand parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static ChatRoomCommand parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}
	public static ChatRoomCommand parseFrom(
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
		// toBuilder on the default instance skips merging, so a new builder starts with all
		// defaults.
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(
			ChatRoomCommand prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() {
		// Any other message is copied into the new builder through mergeFrom, which copies only
		// non-default fields.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	public Builder newBuilderForType(
			BuilderParent parent) {
		// The parent passed in receives change notifications from the new builder.
		Builder builder = new Builder(parent);
		return builder;
	}

	public static ChatRoomCommand getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Created once in the static block from the no-arg constructor; mergeFrom and toBuilder
	 * recognise it by identity, not by equals.
	 */
	public static final ChatRoomCommand DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new ChatRoomCommand();
	}

	/**
	 * AbstractParser supplies the byte-array, ByteString, ByteBuffer and stream entry points on
	 * top of parsePartialFrom, which always reads through the parsing constructor.
	 */
	public static final Parser<ChatRoomCommand>
			PARSER = new AbstractParser<ChatRoomCommand>() {
		@Override
		public ChatRoomCommand parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// A fresh message per parse; the constructor reads until the end of the input or an
			// end-group tag.
			return new ChatRoomCommand(input, extensionRegistry);
		}
	};

	public static Parser<ChatRoomCommand> parser() {
		return PARSER;
	}

	@Override
	public Parser<ChatRoomCommand> getParserForType() {
		return PARSER;
	}

	@Override
	public ChatRoomCommand getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
