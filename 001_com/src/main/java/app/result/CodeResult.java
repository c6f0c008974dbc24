/*
 * Pairs an integer code with a message, treats code zero as success, and prints both fields in
 * toString.
 */
package app.result;

import com.zego.chatroom.manager.entity.ResultCode;

public class CodeResult {

    /**
     * SUCCESS is an instance of the imported ResultCode type, not a CodeResult, built with code 0.
     */
    public static final ResultCode SUCCESS = new ResultCode(0, "success");
    public int mCode;
    public String mMsg;

    public CodeResult(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    @Override
    public String toString() {
        return "ResultCode{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
