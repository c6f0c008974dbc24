package com.cynevel.im.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

import app.message.MessageProto;

public enum ClientType implements ProtocolMessageEnum {
    APP(0),
    WEB(1),
    UNRECOGNIZED(-1);

    public final int value;

    ClientType(int value) {
        this.value = value;
    }

    public static ClientType forNumber(int value) {
        switch (value) {
            case 0:
                return APP;
            case 1:
                return WEB;
            default:
                return null;
        }
    }

    public static ClientType valueOf(int value) {
        return forNumber(value);
    }

    public static Descriptors.EnumDescriptor getDescriptor() {
        return MessageProto.fileDescriptor.getEnumTypes().get(0);
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    @Override
    public Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
}
