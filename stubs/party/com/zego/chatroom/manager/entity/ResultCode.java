/*
 * Stand-in for the voice-room SDK helper's result code: a code and its message, code 0 being
 * success, as the project's own CodeResult holds them.
 */
package com.zego.chatroom.manager.entity;

import app.result.CodeResult;

public class ResultCode extends CodeResult {
    public static final ResultCode RESULT_CODE_SUCCESS = new ResultCode(0, "success");

    public ResultCode(int code, String msg) {
        super(code, msg);
    }
}
