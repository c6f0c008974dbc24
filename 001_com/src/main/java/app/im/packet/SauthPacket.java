/*
 * Authentication packet. The constructor gathers account id, uid, session token and sid into a
 * SauthMessage, whose serialized bytes form the body. buildHeader frames it with an eight-byte
 * header, and getTrailer supplies the single byte that header announces.
 */
package app.im.packet;

import android.text.TextUtils;

import app.im.ClockUtils;

import cn.talvafen.android.net.SoulNetworkSDK;

import com.cynevel.im.protos.SauthMessage;

import im.util.ByteUtils;

/**
 * SauthPacket 鉴权消息
 */
public class SauthPacket extends BasePacket{

    public SauthMessage sauthMessage;

    /**
     * The device id is the network SDK's session token. isRetrying is true whenever
     * ClockUtils.timeDescription is non-empty.
     */
    public SauthPacket(String accountId, String uid, String sid) {
        SauthMessage.Builder builder = SauthMessage.newBuilder();
        builder.setSoulId(accountId)
                .setUid(uid)
                .setDeviceId(SoulNetworkSDK.getInstance().getSessionToken())
                .setSid(sid)
                .setIsRetrying(!TextUtils.isEmpty(ClockUtils.timeDescription));

        sauthMessage = builder.build();
    }

    @Override
    public byte[] buildHeader(int len) {
        // Layout: flag, sub type 1, two body-length bytes, command type 2, two trailer-length
        // bytes, then FLAG_SET.
        byte[] header = new byte[8];
        header[0] = HEADER_FLAG;
        header[1] = SUB_TYPE_ONE;

        byte[] bodyData;
        // A len of zero or less means the serialized SauthMessage is measured; otherwise len is
        // written as given.
        if (len <= 0) {
            bodyData = ByteUtils.shortToBytes(getBody().length);
        } else {
            bodyData = ByteUtils.shortToBytes(len);
        }
        header[2] = bodyData[0];
        header[3] = bodyData[1];

        header[4] = HEADER_TYPE_COMMAND;

        // trailer 长度为 1
        byte[] trailerData = ByteUtils.shortToBytes(1);
        header[5] = trailerData[0];
        header[6] = trailerData[1];

        // Value 1, while the trailer itself holds FLAG_NONE.
        header[7] = FLAG_SET;

        return header;
    }

    public SauthMessage getSauthMessage() {
        return sauthMessage;
    }

    public void setSauthMessage(SauthMessage sauthMessage) {
        this.sauthMessage = sauthMessage;
    }

    @Override
    public byte[] getBody() {
        // Reserializes sauthMessage on each call, so setSauthMessage changes both the body and the
        // measured length.
        return sauthMessage.toByteArray();
    }

    @Override
    public byte[] getHeader(int len) {
        return buildHeader(len);
    }

    @Override
    public String toJson() {
        return super.toJson();
    }

    public byte[] getTrailer() {
        byte[] trailer = new byte[1];
        trailer[0] = FLAG_NONE;
        return trailer;
    }

    @Override
    public int getMsgType() {

        // Fixed type code reported for authentication packets in place of the -1 default.
        return 101;
    }

}
