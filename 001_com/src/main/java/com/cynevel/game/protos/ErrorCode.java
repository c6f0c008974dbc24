package com.cynevel.game.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

import game.message.GameMessage;

/**
 * Enum whose constants carry wire numbers. The numbers are not contiguous (0, 1, 11, 12, 14,
 * 101–103), so ordinal and number differ. Convert with getNumber and forNumber, never ordinal.
 */
public enum ErrorCode
        implements ProtocolMessageEnum {
    /**
     * <code>OK = 0;</code>
     */
    OK(0),
    /**
     * <code>UNKOWN = 1;</code>
     */
    UNKOWN(1),
    /**
     * <code>LOGIN_ACCOUNT_ERROR = 11;</code>
     */
    LOGIN_ACCOUNT_ERROR(11),
    /**
     * <code>LOGIN_TOKEN_ERROR = 12;</code>
     */
    LOGIN_TOKEN_ERROR(12),
    /**
     * <code>LOGIN_VERSION_ERROR = 14;</code>
     */
    LOGIN_VERSION_ERROR(14),
    /**
     * <code>GAME_QUESTION_ERROR = 101;</code>
     */
    GAME_QUESTION_ERROR(101),
    /**
     * <code>GAME_ANSWER_ERROR = 102;</code>
     */
    GAME_ANSWER_ERROR(102),
    /**
     * <code>GAME_HAS_END = 103;</code>
     */
    GAME_HAS_END(103),
    /**
     * Stands for wire numbers this enum does not list. It has no number of its own, and forNumber
     * never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>OK = 0;</code>
     */
    public static final int OK_VALUE = 0;
    /**
     * <code>UNKOWN = 1;</code>
     */
    public static final int UNKOWN_VALUE = 1;
    /**
     * <code>LOGIN_ACCOUNT_ERROR = 11;</code>
     */
    public static final int LOGIN_ACCOUNT_ERROR_VALUE = 11;
    /**
     * <code>LOGIN_TOKEN_ERROR = 12;</code>
     */
    public static final int LOGIN_TOKEN_ERROR_VALUE = 12;
    /**
     * <code>LOGIN_VERSION_ERROR = 14;</code>
     */
    public static final int LOGIN_VERSION_ERROR_VALUE = 14;
    /**
     * <code>GAME_QUESTION_ERROR = 101;</code>
     */
    public static final int GAME_QUESTION_ERROR_VALUE = 101;
    /**
     * <code>GAME_ANSWER_ERROR = 102;</code>
     */
    public static final int GAME_ANSWER_ERROR_VALUE = 102;
    /**
     * <code>GAME_HAS_END = 103;</code>
     */
    public static final int GAME_HAS_END_VALUE = 103;
    /**
     * Number-to-constant lookup for the protobuf runtime. Like forNumber, it yields null for
     * numbers not listed.
     */
    public static final Internal.EnumLiteMap<
            ErrorCode> internalValueMap =
            new Internal.EnumLiteMap<ErrorCode>() {
                @Override
                public ErrorCode findValueByNumber(int number) {
                    return ErrorCode.forNumber(number);
                }
            };

    /**
     * Indexed by descriptor index, so valueOf(EnumValueDescriptor) depends on the declaration
     * order here matching the descriptor's value order.
     */
    public static final ErrorCode[] VALUES = values();
    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ErrorCode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ErrorCode forNumber(int value) {
        // Unlisted numbers return null, not UNRECOGNIZED; for example, forNumber(13) is null.
        // Callers must null-check.
        switch (value) {
            case 0:
                return OK;
            case 1:
                return UNKOWN;
            case 11:
                return LOGIN_ACCOUNT_ERROR;
            case 12:
                return LOGIN_TOKEN_ERROR;
            case 14:
                return LOGIN_VERSION_ERROR;
            case 101:
                return GAME_QUESTION_ERROR;
            case 102:
                return GAME_ANSWER_ERROR;
            case 103:
                return GAME_HAS_END;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ErrorCode>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * @param desc The descriptor of an enum value of this type.
     * @return The matching enum entry, or UNRECOGNIZED for a value without index.
     */
    public static ErrorCode valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Index -1 marks a value without a slot in this enum.
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Depends on this enum being the first enum type declared in the GameMessage file.
        return GameMessage.getDescriptor().getEnumTypes().get(0);
    }

    @Override
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for one throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
