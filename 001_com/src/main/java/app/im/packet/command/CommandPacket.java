/*
 * Base for command packets. Subclasses fill the builder commandBuilder2 and build it into
 * commandMessage2, whose bytes form the body. The two-argument constructor stamps the command id,
 * client type and a DES-encrypted, Base64-encoded user id; the no-argument one leaves the builder
 * empty. buildHeader wraps the body in a five-byte header.
 */
package app.im.packet.command;

import android.text.TextUtils;

import app.im.IMClient;
import app.im.packet.BasePacket;

import app.util.base64.Base64Codec;
import im.util.ByteUtils;

import cn.talvafen.imlib.encryption.EncryptUtils;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.CommandMessage;

/**
 * CommandPacket是命令包的基类
 */
public class CommandPacket extends BasePacket {

    public CommandMessage commandMessage2;
    public CommandMessage.Builder commandBuilder2;

    public CommandPacket() {
        commandBuilder2 = CommandMessage.newBuilder();
    }

    @Override
    public byte[] buildHeader(int len) {
        // Layout: flag, HEADER_TYPE_COMMAND, two length bytes, FLAG_DEFAULT. A length of 0 or less
        // means the body size is used.
        byte[] header = new byte[5];

        header[0] = HEADER_FLAG;

        header[1] = HEADER_TYPE_COMMAND;

        byte[] bodyData;
        if (len <= 0) {
            bodyData = ByteUtils.shortToBytes(getBody().length);
        } else {
            bodyData = ByteUtils.shortToBytes(len);
        }

        header[2] = bodyData[0];

        header[3] = bodyData[1];

        header[4] = FLAG_DEFAULT;

        return header;
    }

    @Override
    public byte[] getBody() {
        // commandMessage2 must already be built; subclasses assign it in their constructors.
        return commandMessage2.toByteArray();
    }

    /**
     * 返回 5 字节的包头
     *
     * @param len 包体长度，不大于 0 时取实际包体长度
     * @return 包头
     */
    @Override
    public byte[] getHeader(int len) {
        return buildHeader(len);
    }
    @Override
    public String getMsgId() {
        // Falls back to "0" when there is no built command or its cmdId is empty.
        if (commandMessage2 != null && !TextUtils.isEmpty(commandMessage2.getCmdId())) {
            return commandMessage2.getCmdId();
        }
        return super.getMsgId();
    }
    @Override
    public int getMsgType(){
        if (commandMessage2 != null) {
            return commandMessage2.getTypeValue();
        }
        return super.getMsgType();
    }

    public CommandPacket(String cmdId, String encryptedUserId) {
        // Encryption uses the IMClient context. If it returns null, the encrypted user id is sent
        // as an empty string.
        byte[] bytes = EncryptUtils.encryptByDes(IMClient.getInstance().getContext(), encryptedUserId);
        String base64Str = bytes == null ? "" : Base64Codec.encode(bytes);
        // This constructor does not chain to the no-argument one, so this assignment is the
        // builder's only initialisation. A null cmdId becomes empty.
        commandBuilder2 = CommandMessage.newBuilder().setCmdId(cmdId == null ? "" : cmdId)
                .setClientType(ClientType.APP)
                .setEncryptedUserId(base64Str);
    }
}
