/*
 * Defines the shared header constants and the default behaviour for packets: no header, an empty
 * body, id "0" and type values of -1. Subclasses override buildHeader, getBody and the type
 * getters to supply real framing.
 */
package app.im.packet;

import cn.talvafen.imlib.packet.Packet;

import com.cynevel.im.protos.CommandMessage;

import im.util.IdGenerator;

/**
 * 协议
 */
public class BasePacket implements Packet {
    public static final int PROTOCOL_VERSION = 5;
    /**
     * Matches the five-byte header that CommandPacket builds.
     */
    public static final int COMMAND_HEADER_LENGTH = 5;
    public static final int HEADER_TYPE_COMMAND = 2;
    public static final int SUB_TYPE_NONE = 0;
    public static final int SUB_TYPE_ONE = 1;
    public static final int SUB_TYPE_TWO = 2;
    /**
     * Every shown subclass writes this as its first header byte. It equals PROTOCOL_VERSION but is
     * not final.
     */
    public static byte HEADER_FLAG = PROTOCOL_VERSION;
    public static final int FLAG_DEFAULT = 1;
    public static final int FLAG_SET = 1;
    public static final int FLAG_NONE = 0;

    /**
     * Gives each packet a command builder whose cmdId is a time-based id from IdGenerator.
     */
    public BasePacket() {
        commandBuilder = CommandMessage.newBuilder();
        commandBuilder.setCmdId(IdGenerator.generateTimeBasedId());
    }

    /**
     * Delegates to buildHeader, which returns null here unless a subclass overrides it.
     */
    public byte[] getHeader(int len) {
        return buildHeader(len);
    }

    public byte[] buildHeader(int len){
        return null;
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }

    public String toJson() {
        return null;
    }

    public CommandMessage.Builder commandBuilder;

    public CommandMessage commandMessage;

    @Override
    public String getMsgId() {
        return "0";
    }
    /**
     * 消息类型 SauthPacket、CommandPacket
     */
    public int getMsgType() {
        return -1;
    }
    /**
     * 子消息类型
     */
    public int getMsgSubType() {
        return -1;
    }
}
