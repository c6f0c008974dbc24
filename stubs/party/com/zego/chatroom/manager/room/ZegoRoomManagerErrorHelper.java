/*
 * Stand-in for the voice-room SDK helper's error helper: turns an SDK error code into a ResultCode
 * that names where it came from; 0 stays success.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public final class ZegoRoomManagerErrorHelper {
    private static ResultCode create(int code, String what) {
        return code == 0 ? ResultCode.RESULT_CODE_SUCCESS : new ResultCode(code, what + " error " + code);
    }

    public static ResultCode createRoomResultCode(int code) {
        return create(code, "room");
    }

    public static ResultCode createResultCodeBySendCmdErrorCode(int code) {
        return create(code, "send custom command");
    }

    public static ResultCode createResultCodeByRoomDisconnectReason(int code) {
        return create(code, "room disconnected");
    }

    public static ResultCode createResultCodeByKickOutReason(int code) {
        return create(code, "kicked out");
    }

    public static ResultCode createResultCodeByRoomTempBrokenReason(int code) {
        return create(code, "room connection broken");
    }

    public static ResultCode createResultCodeByPlayState(int code) {
        return create(code, "play");
    }

    public static ResultCode createResultCodeByPublishState(int code) {
        return create(code, "publish");
    }

    public static ResultCode createResultCodeByLiveEventTempBrokenReason() {
        return new ResultCode(-1, "live connection broken");
    }
}
