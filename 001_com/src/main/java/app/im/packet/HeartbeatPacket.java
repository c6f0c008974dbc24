/*
 * Heartbeat frame: a two-byte header of protocol flag then SUB_TYPE_NONE, with no length field.
 * getBody returns null rather than an empty array, so senders must handle a missing body.
 */
package app.im.packet;

/**
 * 心跳包
 */
public class HeartbeatPacket extends BasePacket{
    @Override
    public byte[] getHeader(int len) {
        byte[] header = new byte[2];
        header[0] = HEADER_FLAG;
        header[1] = SUB_TYPE_NONE;

        return header;
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public String toJson() {
        return null;
    }
}
