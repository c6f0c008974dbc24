/*
 * Turns a RespCommand protobuf response into a Serializable plain object, using the static
 * convert. That method copies the type, status, error code, error message and timestamp. Type and
 * status are taken as ints from the protobuf's numeric value getters, so they can be compared
 * directly with the StatusType and Type int constants.
 */
package cn.talvafen.imlib.msg.resp;

import com.cynevel.im.protos.RespCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RespCmdMsg implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
        int STATUS_DONE = 1;
        int STATUS_INIT = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int COMMAND_TYPE_5 = 5;
    }

    /**
     * Needs a non-null respCommand and returns a fresh object on every call, with each field
     * filled through its setter.
     */
    public static RespCmdMsg convert(RespCommand respCommand) {
        RespCmdMsg respCmdMsg = new RespCmdMsg();
        respCmdMsg.setType(respCommand.getTypeValue());
        respCmdMsg.setStatus(respCommand.getStatusValue());
        respCmdMsg.setErrorCode(respCommand.getErrorCode());
        respCmdMsg.setErrorMsg(respCommand.getErrorMsg());
        respCmdMsg.setTimestamp(respCommand.getTimestamp());
        return respCmdMsg;
    }

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private int status;
    private long timestamp;

    public int getType() {
        return type;
    }

    private int type;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
