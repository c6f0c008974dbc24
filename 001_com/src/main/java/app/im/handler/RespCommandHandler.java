/*
 * Reacts to the server's reply commands. A login reply (type 0) reports success or failure to
 * LoginManager and, on success, records a clock offset and a description key in ClockUtils. Send
 * replies (types 1, 3 and 4) pass the result to ChatManager keyed by the command id. Status 0
 * means success and 1 failure; other status values and other reply types do nothing.
 */
package app.im.handler;

import android.os.SystemClock;

import cn.talvafen.imlib.ChatManager;

import com.cynevel.im.protos.CommandMessage;

import app.im.ClockUtils;
import app.im.LoginManager;

import im.util.ImConstants;

/**
 * 收到服务端的回复消息
 */
public class RespCommandHandler extends BaseMessageHandler {

    @Override
    public void handleMessage(CommandMessage commandMsg) {
        // Type and status are read as raw ints, so the cases below compare against numbers rather
        // than enum constants.
        int respCommandType = commandMsg.getRespCommand().getTypeValue();
        int status = commandMsg.getRespCommand().getStatusValue();
        String errorMsg = commandMsg.getRespCommand().getErrorMsg();
        int errorCode = commandMsg.getRespCommand().getErrorCode();
        switch (respCommandType) {
            // 登录回复
            case 0:
                if (1 == status) {
                    ImConstants.logMessage("收到消息 RESP, 登录失败，errorMsg=" + errorMsg);
                    LoginManager.getInstance().onLoginError(errorCode, errorMsg);
                } else if (0 == status) {
                    ImConstants.logMessage("收到消息 RESP, 登录成功");
                    // After success is reported, the offset is server timestamp minus
                    // elapsedRealtime, e.g. 1,000,000 − 200,000 = 800,000; a timestamp of 0 or
                    // less gives an offset of 0.
                    LoginManager.getInstance().onLoginSuccess();
                    // 服务器时间与本地开机时间的差值
                    ClockUtils.timeOffset = commandMsg.getRespCommand().getTimestamp() > 0
                            ? commandMsg.getRespCommand().getTimestamp() - SystemClock.elapsedRealtime() : 0;
                    ClockUtils.timeDescription = commandMsg.getRespCommand().getSauthParam().getKey();
                }
                break;
            // 消息发送回复
            case 1:
            case 3:
            case 4:
                // Failure passes the server's errorMsg to handleSendResult and success passes an
                // empty string, both keyed by cmdId.
                if (1 == status) {
                    ImConstants.logMessage("收到消息 RESP, 发送失败" +
                            " msgId=" + commandMsg.getCmdId() +
                            ", errorMsg=" + errorMsg);
                    // 消息发送失败通知
                    ChatManager.getInstance().handleSendResult(false, commandMsg.getCmdId(), errorMsg);
                } else if (0 == status) {
                    ImConstants.logMessage("收到消息 RESP, 发送成功 msgId=" + commandMsg.getCmdId());
                    // 消息发送成功通知
                    ChatManager.getInstance().handleSendResult(true, commandMsg.getCmdId(), "");
                }
                break;
            default:
                break;
        }
    }

}
