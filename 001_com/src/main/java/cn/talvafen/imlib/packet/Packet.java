package cn.talvafen.imlib.packet;

/**
 * A frame that the IM connection writes: its header, for the length of the body written, and its body.
 */
public interface Packet {

    byte[] getHeader(int len);

    byte[] getBody();

    String getMsgId();

    int getMsgType();

    int getMsgSubType();
}
